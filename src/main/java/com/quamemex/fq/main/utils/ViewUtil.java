/*
 * Measures a view with zero-size unspecified specs to read its natural height.
 */
package com.quamemex.fq.main.utils;

import android.view.View;

public class ViewUtil {
	 public static int getViewHeight(View view) {  
	        view.measure(0,0);//以 UNSPECIFIED 模式测量后再取高度
	       return view.getMeasuredHeight();  
	    }  
}
