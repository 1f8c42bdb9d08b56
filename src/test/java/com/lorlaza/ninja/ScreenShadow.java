/*
 * Gives SurfaceView a double-buffered 480x320 screen under Robolectric. The game draws through the
 * holder into a back bitmap, and posting copies it to a front bitmap and counts a frame. Drawing
 * the view, or copy(), reads only the front bitmap. Both that copy and those reads lock the front
 * bitmap, so a reader never sees half of a copy. The holder's callbacks hear nothing until
 * create() is called.
 */
package com.lorlaza.ninja;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's screen for a SurfaceView: its holder draws into a 480x320 bitmap, and what was last
 * posted is shown when the view hierarchy is drawn.
 */
@Implements(SurfaceView.class)
public class ScreenShadow extends ShadowSurfaceView {
	public static final int WIDTH = 480;
	public static final int HEIGHT = 320;

	private final Screen mScreen = new Screen();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return mScreen;
	}

	@Implementation
	public void draw(Canvas canvas) {
		mScreen.show(canvas);
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		mScreen.show(canvas);
	}

	public Screen getScreen() {
		return mScreen;
	}

	public static class Screen implements SurfaceHolder {
		private final List<Callback> mCallbacks = new ArrayList<>();
		/**
		 * The back bitmap takes each frame as it is drawn, so the front one changes only when a
		 * whole frame is posted.
		 */
		private final Bitmap mBack = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		private final Bitmap mFront = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		/**
		 * Volatile because the drawing thread writes these while another thread reads them.
		 */
		private volatile int mFrames;
		private volatile boolean mCreated;

		/** The surface appears: the holder's callbacks hear that it was created and sized. */
		public void create() {
			mCreated = true;
			// Iterating over a copy lets a callback add or remove callbacks without a
			// ConcurrentModificationException.
			for (Callback callback : new ArrayList<>(mCallbacks)) {
				callback.surfaceCreated(this);
				// The size is always WIDTH by HEIGHT, because setFixedSize and setFormat do
				// nothing here.
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
			}
		}

		public void destroy() {
			// mCreated makes a second destroy, or a destroy before create, a no-op, so
			// surfaceDestroyed is heard at most once per create.
			if (mCreated) {
				mCreated = false;
				for (Callback callback : new ArrayList<>(mCallbacks)) {
					callback.surfaceDestroyed(this);
				}
			}
		}

		public int frames() {
			return mFrames;
		}

		/** A copy of what the screen shows now. */
		public Bitmap copy() {
			synchronized (mFront) {
				return mFront.copy(Bitmap.Config.ARGB_8888, false);
			}
		}

		void show(Canvas canvas) {
			synchronized (mFront) {
				canvas.drawBitmap(mFront, 0, 0, null);
			}
		}

		@Override
		public Canvas lockCanvas() {
			// Every lock wraps the same back bitmap in a new Canvas and does not clear it, so the
			// last frame's pixels remain until drawn over.
			return new Canvas(mBack);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored and the whole back bitmap is handed out.
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (mFront) {
				new Canvas(mFront).drawBitmap(mBack, 0, 0, null);
			}
			// The count rises only after the copy is done, so a frames() value above an earlier
			// reading means a new frame is already in front.
			mFrames++;
		}

		@Override
		public void addCallback(Callback callback) {
			mCallbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			mCallbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
