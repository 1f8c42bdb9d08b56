/*
 * Runs the game loop on its own thread. surfaceCreated starts the thread and surfaceDestroyed
 * stops it and waits for it to end. surfaceChanged records the canvas size that subclasses draw
 * to.
 */
package com.lorlaza.ninja.android.game.surface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game loop: while the surface exists, its own thread calls doRun over and over; doRun paces
 * itself. pauseRun and resumeRun stop and restart the calls without ending the thread.
 */
public abstract class GameSurface extends SurfaceView implements SurfaceHolder.Callback
{
	protected SurfaceHolder holder;
	protected int CanvasWidth;
	protected int CanvasHeight;

	private Thread mThread = null;
	/**
	 * Volatile because the callbacks write these flags on the UI thread while the loop thread
	 * reads them.
	 */
	private volatile boolean mRunning = false;
	private volatile boolean mPaused = false;

	public GameSurface(Context context, AttributeSet attrs) {
		super(context, attrs);
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
	}

	public abstract void doRun();

	public void setSurfaceSizeWhenChanged(int width, int height) {
		CanvasWidth = width;
		CanvasHeight = height;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mRunning = true;
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (mRunning) {
					if (!mPaused) {
						doRun();
					}
					try {
						// The short sleep keeps the loop from spinning while paused. An interrupt
						// during it ends the thread.
						Thread.sleep(5);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "GameSurface");
		mThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		setSurfaceSizeWhenChanged(width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mRunning = false;
		if (mThread != null) {
			try {
				// Joining makes sure no doRun call is still running when the callback returns and
				// the surface goes away.
				mThread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt flag that the catch cleared.
				Thread.currentThread().interrupt();
			}
			mThread = null;
		}
	}

	public void pauseRun() {
		mPaused = true;
	}

	public void resumeRun() {
		mPaused = false;
	}
}
