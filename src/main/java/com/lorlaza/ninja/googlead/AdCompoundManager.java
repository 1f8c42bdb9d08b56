package com.lorlaza.ninja.googlead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Wraps one banner AdView. Every show or hide call acts on whichever view the last create or init
 * call set, so one of those must run first.
 */
public class AdCompoundManager{
		
		private static final String ADMOB_PUB_ID = "YOUR_ADMOB_PUBLISHER_ID";
		
		private RelativeLayout _adHolder;
		private AdView _admobView;
		private Activity _activity;
		AdRequest adRequest;
    	
		/*
		 * constructor takes the activity and a bottom flag; the flag is currently unused
		 */
		public AdCompoundManager(Activity activity, boolean bottom) {
	        super();

	        //construct
	        _activity = activity;
	    }
		
		
		/**
		 * called to create AdView programmatically
		 */
		public void createAdView(LinearLayout layout_c, int index)
		{
			// create the ad view
		    initAdViewByCode(_activity);
		    // The holder is inserted, not the AdView itself, so the banner keeps its own
		    // WRAP_CONTENT size inside the caller's layout.
		    layout_c.addView(_adHolder, index);		    	
		}
		
		
		public void createAdView(RelativeLayout layout_c, RelativeLayout.LayoutParams params)
		{
			// create the ad view
		    initAdViewByCode(_activity);
		    layout_c.addView(_adHolder, params);		    	
		}
		
		
		/**
		 * The id must name an AdView in the activity's current content view, or the cast and the
		 * listener call fail.
		 */
		public void initAdViewFromXml(int ADMOB_Layout_ID){
			//called to get AdView from an existing XML layout resource
	 	    //AdView
	 	    _admobView = ((AdView)_activity.findViewById(ADMOB_Layout_ID));
	 	    _admobView.setAdListener(_admobListener);
		}
		
		
		private void initAdViewByCode(final Activity activity)
		{
			//called to initialize AdView programmatically
		    _admobView = new AdView(activity, AdSize.IAB_BANNER, ADMOB_PUB_ID);
		    
		    // create a layout
		    _adHolder = new RelativeLayout(activity);
		    ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		    _adHolder.addView(_admobView, param);
					    		    
		    _admobView.setAdListener(_admobListener);		    	
		}
		

		 public void showAd(){
			 	//call to show an ad
			 	_admobView.setVisibility(View.VISIBLE);
			 	// The request is built once and reused on every later showAd call.
			 	if (adRequest == null){
		        adRequest = new AdRequest();
		        adRequest.setTesting(false);	
			 	}
		        // Each call starts a fresh load, even when a banner is already showing.
		        _admobView.loadAd(adRequest);
		    }
		 
		 public void hideAd(){
			 	//call to hide that ad
		        _admobView.setVisibility(View.GONE);
		    }
		 
		/*
		 * if you want to add action after the feed back of AdView
		 * make modifications on this method
		 */
		 private AdListener _admobListener= new AdListener() {
		 		
		        @Override
		        public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		        	// case of Failure
		        	
		        }
		       		
				@Override
				public void onPresentScreen(Ad ad) {
					// case of presentation
					
				}
		
				@Override
				public void onDismissScreen(Ad ad) {
					// ad dismissed
					
				}
		
				@Override
				public void onLeaveApplication(Ad ad) {
					// case inter application
					
				}
		
				@Override
				public void onReceiveAd(Ad ad) {
					// case of success
					
				}
		
		    };
}
