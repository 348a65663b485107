/*
 * Null-safe equality: two nulls are equal, otherwise a.equals(b) decides.
 */
package com.dorlenia.app.dorlenia.bean;

public class Objects {
	private static final String TAG = "Objects";
	
	public static boolean equals(Object a, Object b) {  
        return a == null ? b == null : a.equals(b);  
    }  
}
