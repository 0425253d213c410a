package com.garlanix.livewallpaper.christmastree2011;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageOptionPreference extends Preference {
	/**
	 * If an "img" attribute is missing or 0, icon is used.
	 */
	private int imageResId = R.drawable.icon;
	private int textResId = 0;

	public ImageOptionPreference(Context context) {
		super(context);
	}

	public ImageOptionPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are read with a null namespace, so in the XML they must not carry a
		// prefix.
		imageResId = attrs.getAttributeResourceValue(null, "img", 0);
		if (imageResId == 0) {
			imageResId = R.drawable.icon;
		}
		// A "txt" value of 0 means no text, and onBindView then leaves the text view as it is.
		textResId = attrs.getAttributeResourceValue(null, "txt", 0);
	}

	public ImageOptionPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		imageResId = attrs.getAttributeResourceValue(null, "img", 0);
		if (imageResId == 0) {
			imageResId = R.drawable.icon;
		}
		textResId = attrs.getAttributeResourceValue(null, "txt", 0);
	}

	@Override
	public boolean isPersistent() {
		// This preference only shows an image and text and never stores a value.
		return false;
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The bound layout must contain pref_img, and pref_title when txt is set. Otherwise
		// findViewById returns null and the call throws.
		ImageView iconImage = (ImageView) view.findViewById(R.id.pref_img);
		iconImage.setImageResource(imageResId);
		if (textResId != 0) {
			TextView textTV = (TextView) view.findViewById(R.id.pref_title);
			textTV.setText(textResId);
		}
	}
}
