/*
 * Scene picker screen: a gallery shows four preview images, four slot images act as on/off
 * markers, and the OK and more buttons get listeners that hold this activity. setImage and
 * ResetImage are public so other classes can switch the markers, and an activity result with
 * request code 1 is passed back to the caller as a URI string before this screen closes.
 */
package com.garlanix.livewallpaper.christmastree2011;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;

public class PicselectActivity extends Activity
{
	ImageView slotOne = null;
	ImageView slotTwo = null;
	ImageView slotThree = null;
	ImageView slotFour = null;

	Gallery gallery = null;
	
	Button firstButton = null;
	Button secondButton = null;
	
	/**
	 * Result extra key. The OK button puts the chosen index here as an int.
	 */
	public static final String return_IMG = "return_IMG";
	
	int selectedIndex = 0;
	
	LayoutInflater inflater = null;
	
	/**
	 * Turns every marker off; calling it before setImage leaves exactly one marker on.
	 */
	public void ResetImage() {
		slotOne.setImageDrawable(getResources().getDrawable(
				R.drawable.off));
		slotTwo.setImageDrawable(getResources().getDrawable(
				R.drawable.off));
		slotThree.setImageDrawable(getResources().getDrawable(
				R.drawable.off));
		slotFour.setImageDrawable(getResources().getDrawable(
				R.drawable.off));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {    	
		// -1 is the value of RESULT_OK. A result with no data URI would make uri.toString() throw.
		if (requestCode == 1 && resultCode == -1) {
			Uri uri = data.getData();
			Intent i = new Intent();
			// Passes the chosen URI back as a string extra under return_IMG, then closes with
			// RESULT_OK.
			i.putExtra(return_IMG, uri.toString());
			setResult(RESULT_OK, i);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; the platform throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		setContentView(R.layout.picselect);

		slotOne = (ImageView) findViewById(R.id.spot_one);
		slotTwo = (ImageView) findViewById(R.id.spot_two);
		slotThree = (ImageView) findViewById(R.id.spot_three);
		slotFour = (ImageView) findViewById(R.id.spot_four);
		gallery = (Gallery) findViewById(R.id.preview_gallery);
		
		firstButton = (Button)findViewById(R.id.ok);
		firstButton.setOnClickListener(new FirstButtonClickListener(this));
		
		secondButton = (Button)findViewById(R.id.more);
		secondButton.setOnClickListener(new SecondButtonClickListener(this));

		ImageGalleryAdapter imgList = new ImageGalleryAdapter(this);
		
		ArrayList<Integer> imgArrayList = new ArrayList<Integer>();
		// Gallery positions 0 to 3 show image3, image4, image2 and image1 in that order.
		imgArrayList.add(new Integer(R.drawable.image3));
		imgArrayList.add(new Integer(R.drawable.image4));
		imgArrayList.add(new Integer(R.drawable.image2));
		imgArrayList.add(new Integer(R.drawable.image1));
		
		imgList.setItems(imgArrayList);
		gallery.setAdapter(imgList);
		gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this));
		
	}
	
	public void setImage(int index) {
		// Indices outside 0 to 3 change nothing.
		if(index == 0) {
			slotOne.setImageDrawable(getResources().getDrawable(R.drawable.on));
		} else if(index == 1){
			slotTwo.setImageDrawable(getResources().getDrawable(R.drawable.on));
		} else if(index == 2){
			slotThree.setImageDrawable(getResources().getDrawable(R.drawable.on));
		} else if(index == 3){
			slotFour.setImageDrawable(getResources().getDrawable(R.drawable.on));
		}
	}
}
