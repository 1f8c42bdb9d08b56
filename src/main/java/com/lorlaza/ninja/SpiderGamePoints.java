package com.lorlaza.ninja;

import android.app.Activity;
import android.os.Bundle;

public class SpiderGamePoints extends Activity  {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // super.onCreate must run first; no content view is set afterwards.
	    super.onCreate(savedInstanceState);
	}
			
	
}
