/*
 * Settings screen that puts a banner ad above the preference list built from R.xml.setting and
 * reacts to taps on particular preference keys. Store-link keys fire ACTION_VIEW intents, "scene"
 * starts PicselectActivity for a result under PICK_IMG, and "pro" shows a confirm dialog whose
 * listeners get this activity. The picked scene arrives in onActivityResult and is saved as the
 * "scene" int in the default shared preferences.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class ChristmasTreeSetting extends PreferenceActivity {
    /**
     * Request code that pairs startActivityForResult for the scene picker with the check in
     * onActivityResult; any other code or a cancelled pick leaves the stored scene unchanged.
     */
    private static final int PICK_IMG = 2;
    private LinearLayout layout = null;
    private AdView adView = null;
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == PICK_IMG && resultCode == RESULT_OK) {
            // The scene comes back as an int extra; 1 is read only if the picker put none.
            int scene = intent.getIntExtra(PicselectActivity.return_IMG, 1);
            Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("scene", scene);
            // commit writes the preference synchronously and returns whether it succeeded; that
            // result is ignored here.
            editor.commit();
        }
    }
    
    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        layout = new LinearLayout(this);
        layout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // The ad is added to the layout before the list, so it sits at the top of the screen.
        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        adView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        AdRequest adRequest = new AdRequest();
        adView.loadAd(adRequest);
        layout.addView(adView);
        
        ListView listView = new ListView(this);
        // PreferenceActivity looks for its list under android.R.id.list, so this id is what makes
        // the preferences appear inside this custom layout; the content view must be set before
        // addPreferencesFromResource fills that list.
        listView.setId(android.R.id.list);
        listView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        listView.setDrawSelectorOnTop(false);
        layout.addView(listView);
        
        setContentView(layout);    
        addPreferencesFromResource(R.xml.setting);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate never got as far as creating the ad.
        if (adView != null) {
            adView.destroy();
        }
    }
    
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, final Preference preference) {
        String key = preference.getKey();
        // Keys "more" and "rec1" to "rec3" open market pages. The market: scheme needs a store app
        // that handles it; without one the tap does nothing.
        if("more".equals(key)){
            Uri marketUri = Uri.parse("market://search?q=pub:\"Sample Publisher\"");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try { startActivity(marketIntent); } catch (ActivityNotFoundException e) { }
        } else if("rec1".equals(key)){
            Uri marketUri = Uri.parse("market://details?id=com.example.livewallpaper.easter");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try { startActivity(marketIntent); } catch (ActivityNotFoundException e) { }
        } else if("rec2".equals(key)){
            Uri marketUri = Uri.parse("market://details?id=com.example.livewallpaper.christmastree");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try { startActivity(marketIntent); } catch (ActivityNotFoundException e) { }
        } else if("rec3".equals(key)){
            Uri marketUri = Uri.parse("market://details?id=com.example.livewallpaper.love");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            try { startActivity(marketIntent); } catch (ActivityNotFoundException e) { }
        } else if("scene".equals(key)){
            // The picker's reply comes back through onActivityResult with PICK_IMG.
            Intent intent = new Intent(ChristmasTreeSetting.this, PicselectActivity.class);
            startActivityForResult(intent, PICK_IMG);
        } else if("pro".equals(key)){
            new AlertDialog.Builder(this)
                            .setTitle(R.string.alerttitle)
                            .setMessage(R.string.altersumary)
                            .setPositiveButton(R.string.alertyes, new ProDialogPositiveListener(this))
                            .setNegativeButton(R.string.alertno, new ProDialogNegativeListener(this))
                            .create()
                            .show();                
        }
        // Every key, handled above or not, still goes to the superclass, so its normal preference
        // handling also runs.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }
    
    
}
