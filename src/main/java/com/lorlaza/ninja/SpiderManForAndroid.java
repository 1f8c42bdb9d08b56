/*
 * Runs the game in a fullscreen landscape activity: it sets up the window, initializes Scoreloop
 * high scores with twelve modes, inflates the layout, and gives the game view a Handler through
 * which it can show or hide the ad banner. Lifecycle callbacks are forwarded to the game view:
 * resume, pause after stopping the shared music player, and destroy, after which the process is
 * killed.
 */
package com.lorlaza.ninja;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lorlaza.ninja.googlead.AdCompoundManager;
import com.lorlaza.ninja.music.SinglePlayer;
import com.scoreloop.android.coreui.ScoreloopManager;

public class SpiderManForAndroid extends Activity {
	private SpiderManView mSMView;
	private AdCompoundManager mAdManager = null;
	public static final int HIDEAD = 1;
	public static final int SHOWAD = 2;
	
	Handler myHandler = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);  
    	// Window features must be requested before setContentView below, or Android throws.
    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	// Hide the title bar
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Set the view to fullscreen, hiding the time and battery
    	// indicators at the top and bottom of the screen
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

         // enter your game id and game secret here
         String GAME_ID = "YOUR_GAME_ID";
         String GAME_SECRET = "YOUR_GAME_SECRET";
         ScoreloopManager.init(this, GAME_ID, GAME_SECRET);
         // the number of modes supported by the highscore lists
         ScoreloopManager.setNumberOfModes(12);
    	
    	setContentView(R.layout.main);	
    	mAdManager = new AdCompoundManager(this, false);
    	mAdManager.initAdViewFromXml(R.id.admob_ad);
    	// The banner starts hidden and stays so until the view sends SHOWAD.
    	mAdManager.hideAd();
    	// Created in onCreate, this Handler is bound to the main thread's looper, so messages from
    	// the game view change ad visibility on the UI thread.
    	myHandler = new Handler() {
    			@Override
    			public void handleMessage(Message msg) {
    				// Any other message code is ignored.
    				switch (msg.what)
    				{
    					case HIDEAD:
    						mAdManager.hideAd();
    						break;
    					case SHOWAD:
    						mAdManager.showAd();
    						break;
    				}
    			}
    		};		
        mSMView = (SpiderManView) findViewById(R.id.SpiderManViewId);     
        // pass the ad handler to the game view
        mSMView.postad(myHandler);
    }
 
    @Override
    protected void onStart()
    {
        super.onStart();          
    }
    
    protected void onResume()
    {
        if (mSMView != null){
            mSMView.resume();
        }
        super.onResume();
    } 
    protected void onPause()
    {
		// Background music is stopped before the view pauses.
		SinglePlayer.getInstance().stop();
 	 	Log.i("stop background","stop background"); 
        if (mSMView != null){
            mSMView.pause();
        }
        super.onPause();
    }

    protected void onDestroy()
    {
        if (mSMView != null){
            mSMView.destroy();
        }
        super.onDestroy();
        // Ending the process means static state, such as the SinglePlayer instance, does not carry
        // over into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
