/*
 * Holds one Bitmap in a static field, shared through static set and get methods.
 */
package com.dorlenia.app.activity;

import android.graphics.Bitmap;

public class BitMapStore {
	private static Bitmap myLogo = null;
	
	public static void setBitmap(Bitmap bmp1){
		myLogo = bmp1;
	}
	
	public static Bitmap getBitmap(){
		return myLogo;
	}
}
