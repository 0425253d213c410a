package com.garlanix.livewallpaper.christmastree2011;

/**
 * String resource ids. Names such as altersumary and snowcount_noting are kept exactly as spelled
 * because other code and the XML look them up by these names.
 */
public final class R$string {
    public static final int altersumary = 2131099687;
    public static final int alerttitle = 2131099686;
    public static final int app_author = 2131099649;
    public static final int app_description = 2131099650;
    public static final int app_name = 2131099648;
    public static final int back = 2131099698;
    public static final int countdown_off = 2131099672;
    public static final int countdown_on = 2131099673;
    public static final int countdown_pos_seekbar_sumary = 2131099678;
    public static final int countdown_pos_sumary = 2131099677;
    public static final int countdown_pos_title = 2131099676;
    public static final int countdown_preference = 2131099670;
    public static final int countdown_title = 2131099671;
    public static final int date_summary = 2131099675;
    public static final int date_title = 2131099674;
    public static final int howto_nosupport = 2131099684;
    public static final int howto_ok = 2131099685;
    public static final int light_off = 2131099660;
    public static final int light_on = 2131099659;
    public static final int light_title = 2131099658;
    public static final int lock_off = 2131099667;
    public static final int lock_on = 2131099666;
    public static final int lock_title = 2131099665;
    public static final int more = 2131099683;
    public static final int ok = 2131099697;
    public static final int rec_name1 = 2131099680;
    public static final int rec_name2 = 2131099681;
    public static final int rec_name3 = 2131099682;
    public static final int recommand_preference = 2131099679;
    public static final int scene_preference = 2131099664;
    public static final int scene_summary = 2131099669;
    public static final int scene_title = 2131099668;
    public static final int smoke_off = 2131099663;
    public static final int smoke_on = 2131099662;
    public static final int smoke_title = 2131099661;
    public static final int snow_preference = 2131099651;
    public static final int snowcount_dlg_title = 2131099654;
    public static final int snowcount_few = 2131099692;
    public static final int snowcount_many = 2131099690;
    public static final int snowcount_medium = 2131099691;
    public static final int snowcount_noting = 2131099693;
    public static final int snowcount_sumary = 2131099653;
    public static final int snowcount_title = 2131099652;
    public static final int snowspeed_dlg_title = 2131099657;
    public static final int snowspeed_fast = 2131099694;
    public static final int snowspeed_medium = 2131099695;
    public static final int snowspeed_slow = 2131099696;
    public static final int snowspeed_sumary = 2131099656;
    public static final int snowspeed_title = 2131099655;
    public static final int alertno = 2131099689;
    public static final int alertyes = 2131099688;
}
