/*
 * An activity that only runs the base onCreate and sets no layout.
 */
package com.lorlaza.ninja;

import android.app.Activity;
import android.os.Bundle;

public class SpiderStartMenu extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
}
