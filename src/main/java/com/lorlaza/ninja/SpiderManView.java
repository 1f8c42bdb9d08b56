/*
 * A surface view that drives a SpiderEngine through menus, splash, play and result screens,
 * keeping its place in mMenuStatus. onTouchEvent records the tap position and changes the menu
 * state. On the next frame, doRun (overridden from GameSurface) reads that position and state
 * while holding a lock on holder, and clears the tap once it is used. Frames are spaced at least
 * SpiderEngine.Period milliseconds apart. SHOWAD and HIDEAD messages go to the handler given to
 * postad, so postad must be called before the first splash or game over.
 */
package com.lorlaza.ninja;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.lorlaza.ninja.Menu.MenuContants;
import com.lorlaza.ninja.android.game.surface.GameSurface;
import com.lorlaza.ninja.gameengine.SpiderEngine;
import com.lorlaza.ninja.gameengine.SpiderSetting;
import com.lorlaza.ninja.music.SinglePlayer;
import com.scoreloop.android.coreui.HighscoresActivity;
import com.scoreloop.android.coreui.ProfileActivity;
import com.scoreloop.android.coreui.ScoreloopManager;

public class SpiderManView extends GameSurface {

	/**
	 * Game engine, created in the constructor and given the landscape screen size in
	 * surfaceCreated.
	 */
	private SpiderEngine mSE;
	private Context mContex;
	/**
	 * Screen size in landscape order, so width is the larger side; it sets where the pause
	 * button's touch area is.
	 */
	private int mScreenWidth;
	private int mScreenHight;
	/**
	 * Counts engine steps taken while paused; a tap that dismisses the splash resets it to 0.
	 */
	private int mSteptime = 0;
	/**
	 * Time of the last frame that got a canvas, compared against SpiderEngine.Period.
	 */
	private long mLastTime;
	/**
	 * Last tap position, written by onTouchEvent and read by doRun; a coordinate of 0 means no
	 * pending tap, so doRun ignores a tap at x 0 or y 0 during play.
	 */
	private int mInputX = 0;
	private int mInputY = 0;

	/**
	 * Current menu state, one of the constants below; it starts at no_menu.
	 */
	private int mMenuStatus = -1;
	private Handler mMainHandler = null;

	/**
	 * Set once SHOWAD has been sent for the current game over.
	 */
	private boolean mOverFlag = false;
	private AudioManager mAudio;
	/**
	 * 1 means sound on and 0 means the music stream is muted; passed to drawMainMenu.
	 */
	private int mVolumnType = 1;

	private boolean over = false;

	public static final int on_start = 10;
	public static final int on_option = 11;
	public static final int on_highscore = 12;
	public static final int on_help = 13;
	public static final int no_menu = -1;
	public static final int on_back = 14;
	public static final int on_restart = 15;
	public static final int on_submit = 16;
	public static final int on_splash = 17;
	public static final int on_splashed = 18;

	/**
	 * post handler from main
	 * */
	public void postad(Handler mainhandler) {
		// doRun sends messages through this handler without checking for null.
		mMainHandler = mainhandler;
	}

	@Override
	public void doRun() {

		// A call sooner than Period ms after mLastTime does nothing, so this method can be called
		// as often as the loop likes.
		long curtime = System.currentTimeMillis();
		// limit the interval between each frame
		if ((curtime - mLastTime) >= SpiderEngine.Period) {
			Canvas c = null;
			int gamemode = 0;
			try {
				synchronized (holder) {
					// The very first frame only locks and posts a canvas to clear the first-begin
					// flag.
					if (mSE.isFirstBegin()) {
						c = holder.lockCanvas();
						mSE.setFirstBegin(false);
						holder.unlockCanvasAndPost(c);
						mLastTime = curtime;
						return;
					}

					// draw main menu
					if (!mSE.isPlaying()) {
						mSE.stepForBegining();
						c = holder.lockCanvas();
						// draw main menu
						if (mMenuStatus != on_splash && mMenuStatus != on_splashed) {
							if (mMenuStatus == on_option) {
								mSE.drawOption(c);
							} else {
								mSE.drawMainMenu(c,mVolumnType);
							}
						}
						// on_start draws the splash once, sends SHOWAD and moves to on_splash;
						// it only leaves on_splash when a touch arrives after the splash has
						// finished.
						if (mMenuStatus == on_start) {
							mSE.drawSplash(c);
							
							mMainHandler.sendMessage(mMainHandler
									.obtainMessage(SpiderManForAndroid.SHOWAD));
							mMenuStatus = on_splash;
						}
						if (mMenuStatus == on_splash) {
							mSE.drawSplash(c);
						}
						if (mMenuStatus == on_splashed) {
							// HIDEAD is sent on every frame until drawSwitchSmooth reports the
							// transition done; only then does play begin.
							mMainHandler
            						.sendMessage(mMainHandler
            								.obtainMessage(SpiderManForAndroid.HIDEAD));
							if (mSE.drawSwitchSmooth(c)) {
								mSE.setPlaying(true);
								mSE.reset();
								mMenuStatus = no_menu;
							}
							// The splash is reset on every transition frame, so a later on_start
							// shows it from the beginning.
							mSE.resetSplash();
						}
						holder.unlockCanvasAndPost(c);
						mLastTime = curtime;
						return;
					}

					// Pause button area: a strip 80 px wide at the bottom right, between 10 and 30
					// px above the bottom edge; on an 800x480 screen that is x 721..799 and y
					// 451..469. The tap is cleared so it never reaches step.
					if (mInputX < mScreenWidth && mInputX > (mScreenWidth - 80)
							&& mInputY < (mScreenHight - 10)
							&& mInputY > (mScreenHight - 30)) {
						if (mSE.isPaused()) {
							mInputX = 0;
							mInputY = 0;
							mSE.reStart();

						} else {
							mSE.pauseGame();
							mInputX = 0;
							mInputY = 0;
						}

					}
					if (!mSE.isPaused()) {
						// A pending tap is passed to the engine and then cleared; without a tap
						// the engine just advances.
						if (mInputX != 0 && mInputY != 0) {
							Log.d("input", mInputX + "\t," + mInputY);
							mSE.step(mInputX, mInputY);
							mInputX = 0;
							mInputY = 0;
						} else {
							mSE.step();
						}
					} else {
						// While paused, the engine is stepped once; mSteptime then blocks repeats
						// until the next splash dismissal, and the pause area's next touch resumes.
						if (mSteptime == 0) {
							mSE.step();
							mSteptime++;
						}
					}
					
					if (mSE.isOver()) {
						// mOverFlag makes SHOWAD go out once per game over; drawing the game
						// again clears it.
						if (!mOverFlag) {
							mMainHandler
									.sendMessage(mMainHandler
											.obtainMessage(SpiderManForAndroid.SHOWAD));
							mOverFlag = true;
						}
						c = holder.lockCanvas();
						// The result-menu choice is acted on only when drawResult returns true;
						// otherwise any chosen option is dropped back to no_menu.
						if (mSE.drawResult(c)) {
							if (mMenuStatus == on_restart) { 				
								// Restart goes back to on_splash with playing off, so the splash
								// shows again and a tap after it finishes starts a new game.
								mMenuStatus = on_splash;
								mSE.setPlaying(false);
							} else if (mMenuStatus == on_back) {
								mMainHandler
										.sendMessage(mMainHandler
												.obtainMessage(SpiderManForAndroid.HIDEAD));

								mInputX = 0;
								mInputY = 0;
								mSE.backToMain();
								mSE.setPlaying(false);
								mMenuStatus = no_menu;
								// Background music is started again on return to the main menu.
								SinglePlayer.getInstance().start(getContext(),
										R.raw.background);
							} else if (mMenuStatus == on_submit) {
								int result_dis = mSE.getResultDistance();
								int result_tim = mSE.getResultTime();

								gamemode = SpiderSetting.GAME_MODE;
								// The Scoreloop mode is the game mode minus 100. A mode not listed
								// sends nothing and leaves the state at on_submit.
								switch (gamemode) {
									// distance based modes
									case SpiderSetting.rope_1:
									case SpiderSetting.rope_3:
									case SpiderSetting.rope_10:
									case SpiderSetting.time_10:
									case SpiderSetting.time_30:
									case SpiderSetting.time_60:
									case SpiderSetting.free_easy:
									case SpiderSetting.free_normal:
									case SpiderSetting.free_hard:
										ScoreloopManager.submitScore(result_dis,
												gamemode - 100,
												ScoreloopManager
														.getSubmitObserver());
										mMenuStatus = no_menu;
										break;
	
									// time based modes
									case SpiderSetting.distance_1000:
									case SpiderSetting.distance_3000:
									case SpiderSetting.distance_10000:
										ScoreloopManager.submitScore(result_tim,
												gamemode - 100,
												ScoreloopManager
														.getSubmitObserver());
										mMenuStatus = no_menu;
										break;
								}
							}
						} else{
							mMenuStatus = no_menu;
						}
						holder.unlockCanvasAndPost(c);	
					} else {
						c = holder.lockCanvas();
						mSE.drawGame(c);
						holder.unlockCanvasAndPost(c);
						if (mOverFlag) {
							mOverFlag = false;
						}
					}
				}
			} catch (IllegalArgumentException e) {
				// A lock or post failure is only logged; the frame is dropped.
				e.printStackTrace();
			} finally {
				// mLastTime moves on only when a canvas was obtained, so a frame that got no
				// canvas is tried again on the next call.
				if (c != null) {
					mLastTime = curtime;
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int eventaction = event.getAction();

		boolean handled = false;
		// During the on_splashed transition, touches are not recorded, but they still reach super.
		if (mMenuStatus != on_splashed) {
			switch (eventaction) {
			case MotionEvent.ACTION_DOWN:
				// Only ACTION_DOWN is handled. Every branch that acts clears the position, so
				// doRun does not also treat a menu tap as game input or a pause press.
				mInputX = (int) event.getX();
				mInputY = (int) event.getY();
				if (!mSE.isPlaying()) {
					if (mMenuStatus == on_splash) {
						// A tap before the splash has finished is ignored.
						if (mSE.isSplashFinished()) {
							mMenuStatus = on_splashed;
							handled = false;
							mSteptime = 0;
						}
					} else if (mMenuStatus == on_option) {
						// The engine's own option handling gets the first chance at the tap;
						// otherwise the option-menu hit test decides.
						if (mSE.doMenuItemOnSelected(mInputX, mInputY)) {
							mInputX = 0;
							mInputY = 0;
						} else if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_OPTION) == MenuContants.BACKMAINFROMOPTION_ONTOUCH) {
							Log.d("SpiderManView",
									"back main from option menu touched");
							mMenuStatus = no_menu;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						} else if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_OPTION) == MenuContants.EDITPROFILE_ONTOUCH) {
							Log.d("SpiderManView", "edit profile touched");
							mContex.startActivity(new Intent(mContex,
									ProfileActivity.class));
							mMenuStatus = on_option;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
					} else {
						// These checks are separate ifs; a match sets the position to 0 before the
						// next check runs.
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_MAIN) == MenuContants.START_ONTOUCH) {
							Log.d("main menu", " start on touch");
							mMenuStatus = on_start;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_MAIN) == MenuContants.OPTION_ONTOUCH) {
							Log.d("main menu", " option on touch");
							mMenuStatus = on_option;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_MAIN) == MenuContants.HIGHSCORE_ONTOUCH) {
							Log.d("main menu", " highscore ontouch");
							SinglePlayer.getInstance().stop();
							mContex.startActivity(new Intent(mContex,
									HighscoresActivity.class));
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_MAIN) == MenuContants.HELP_ONTOUCH) {
							Log.d("main menu", " help ontouch");
							new AlertDialog.Builder(mContex)
									.setTitle("Help")
									.setMessage(
											"Touch on a bamboo to throw a rope\n"
											+ "Touch again anywhere to release the rope\n"
											+ "The greater the distance to the bamboo the longer the rope will be.")
									.setPositiveButton("confirm",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).show();
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}

						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_MAIN) == MenuContants.VOLUMN_ONTOUCH) {
							// Toggles sound: the value 0 mutes the music stream and 1 unmutes it.
							mVolumnType = (mVolumnType == 0) ? 1 : 0;
							handled = true;
							if (mVolumnType == 0) {
								isVolumn(true);
							} else {
								isVolumn(false);
							}
						}
					}
				} else {
					// result screen menu
					if (mSE.isOver()) {
						// Result-menu taps count only once the engine reports game over; they just
						// set the state that doRun acts on.
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_RESULT) == MenuContants.RESTART_ONTOUCH) {
							mMenuStatus = on_restart;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_RESULT) == MenuContants.BACKTOMAIN_ONTOUCH) {
							Log.d("SpiderManView", "back to main menu touched");
							mMenuStatus = on_back;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
						if (mSE.whatMenuOnTouched(mInputX, mInputY,
								MenuContants.MENU_RESULT) == MenuContants.SUBMIT_ONTOUCH) {
							Log.d("SpiderManView", "submit menu touched");
							mMenuStatus = on_submit;
							mInputX = 0;
							mInputY = 0;
							handled = true;
						}
					}
				}
				break;
			default:
				break;
			}
			// A click sound confirms a handled tap; dismissing the splash leaves handled false, so
			// it makes no sound.
			if (handled)
				mSE.playSound(SpiderEngine.SOUND_BREAKLINE);
		}
		return super.onTouchEvent(event);

	}
	
	/**
	 * Mutes the music stream when flag is true and unmutes it otherwise.
	 */
	private void isVolumn(boolean flag) {
		if (flag == true) {
			mAudio.setStreamMute(AudioManager.STREAM_MUSIC, true);
		} else {
			mAudio.setStreamMute(AudioManager.STREAM_MUSIC, false);
		}
	}

	/**
	 * reads the screen size, stored in landscape orientation
	 * 
	 * @param context
	 * @param atname
	 */
	public SpiderManView(Context context, AttributeSet atname) {
		super(context, atname);
		mContex = context;
		mAudio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		mScreenWidth = ((WindowManager) mContex
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
		mScreenHight = ((WindowManager) mContex
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getHeight();
		// Swaps the sides into landscape order; for example, 480x800 becomes width 800 and height
		// 480.
		if (mScreenHight > mScreenWidth) {
			int temp = mScreenWidth;
			mScreenWidth = mScreenHight;
			mScreenHight = temp;
		}
		mSE = new SpiderEngine();
		mLastTime = System.currentTimeMillis();
	}

	@Override
	public void setSurfaceSizeWhenChanged(int width, int height) {
		// Takes the same lock doRun holds while drawing.
		synchronized (holder) {
			CanvasWidth = width;
			CanvasHeight = height;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d("andrew", "SpiderManView GameSurface");
		if (mSE != null) {
			// The engine is set up before super.surfaceCreated runs and uses the swapped screen
			// size, not the surface size.
			mSE.init(mContex, mScreenWidth, mScreenHight, 10, 5);
		}
		super.surfaceCreated(holder);
	}

	/**
	 * release the engine when the surface is destroyed
	 * */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		// Engine resources are released after the base class has handled the destroyed surface.
		destroy();
	}

	/**
	 * destroy the engine resources
	 * */
	public void destroy() {
		if (mSE != null) {
			mSE.destroy();
		}
	}

	/**
	 * pause the thread
	 * */
	public void pause() {
		// Stops the run loop, then calls the same reStart that doRun uses to leave the paused
		// state.
		pauseRun();
		mSE.reStart();
	}

	/**
	 * resume the thread
	 * */
	public void resume() {
		resumeRun();
		if (mSE != null) {
			// Stops background music if a game is in progress when the view resumes.
			if (mSE.isPlaying()) {
				SinglePlayer.getInstance().stop();
			}
		}
	}
}
