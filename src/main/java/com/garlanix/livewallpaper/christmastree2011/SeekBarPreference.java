/*
 * An integer preference edited in a dialog with a seek bar and large text showing the value plus a
 * suffix. Its default and maximum come from android-namespace XML attributes, 50 and 100 if
 * absent. Each bar move is persisted at once. OK commits the value and notifies listeners. Cancel
 * restores savedProgress, the value held when the dialog opened, and the seek bar listener writes
 * that value back.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private Context context;
    private String dialogMessage;
    private int maxValue;
    private int progress = 1;
    private int savedProgress = 1;
    private int defaultValue = 1;
    private String suffix = "";
    private SeekBar seekBar = null;
    private TextView valueView = null;
    private TextView titleView = null;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // A missing dialogMessage yields resource id 0 and an empty message.
        int mDialogMessageId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "dialogMessage", 0);
        if (mDialogMessageId != 0) {
            this.dialogMessage = context.getResources().getString(mDialogMessageId);
        } else {
            this.dialogMessage = "";
        }
        // The suffix may be null, in which case the value is shown on its own.
        this.suffix = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text");
        this.defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
        this.maxValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override // android.preference.Preference
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue);
        if (restore) {
            // When restoring, a non-persisting preference starts at 1 rather than at the XML
            // default.
            this.progress = shouldPersist() ? getPersistedInt(this.defaultValue) : 1;
        } else {
            this.progress = ((Integer) defaultValue).intValue();
        }
        this.savedProgress = this.progress;
    }

    @Override // android.preference.DialogPreference
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(this.context);
        // Vertical layout (orientation 1). The value text is centred horizontally (gravity 1), and
        // both it and the seek bar fill the width (-1) with wrapped height (-2).
        layout.setOrientation(1);
        layout.setPadding(6, 6, 6, 6);
        this.titleView = new TextView(this.context);
        if (this.dialogMessage != null) {
            this.titleView.setText(this.dialogMessage);
        }
        layout.addView(this.titleView);
        this.valueView = new TextView(this.context);
        this.valueView.setGravity(1);
        this.valueView.setTextSize(32.0f);
        layout.addView(this.valueView, new LinearLayout.LayoutParams(-1, -2));
        this.seekBar = new SeekBar(this.context);
        this.seekBar.setOnSeekBarChangeListener(this);
        layout.addView(this.seekBar, new LinearLayout.LayoutParams(-1, -2));
        // Re-reads the stored value each time the dialog is built and records it as the restore
        // point for cancel.
        if (shouldPersist()) {
            this.progress = getPersistedInt(this.defaultValue);
        }
        this.savedProgress = this.progress;
        this.seekBar.setMax(this.maxValue);
        this.seekBar.setProgress(this.progress);
        return layout;
    }

    @Override // android.preference.DialogPreference
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            this.savedProgress = this.progress;
            SharedPreferences.Editor editor = getEditor();
            editor.putInt(getKey(), this.progress);
            editor.commit();
            callChangeListener(new Integer(this.progress));
        } else {
            this.progress = this.savedProgress;
            // Moving the seek bar back fires onProgressChanged, which persists the restored value
            // over the writes made while dragging.
            setProgress(this.progress);
        }
        super.onDialogClosed(positiveResult);
    }

    @Override // android.preference.DialogPreference
    protected void onBindDialogView(View dialog) {
        super.onBindDialogView(dialog);
        this.seekBar.setMax(this.maxValue);
        this.seekBar.setProgress(this.progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        String t = String.valueOf(value);
        this.valueView.setText(this.suffix == null ? t : t.concat(this.suffix));
        if (shouldPersist()) {
            persistInt(value);
        }
        this.progress = value;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seek) {
    }

    public void setMax(int max) {
        this.maxValue = max;
    }

    public int getMax() {
        return this.maxValue;
    }

    /**
     * Before the dialog view exists the seek bar is null and only the field changes.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.seekBar != null) {
            this.seekBar.setProgress(this.progress);
        }
    }

    public int getProgress() {
        return this.progress;
    }
}
