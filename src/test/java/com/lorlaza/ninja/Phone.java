package com.lorlaza.ninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * Plays the phone for the game in Robolectric: it launches SpiderManForAndroid on a 480x320
 * landscape screen, gives each game view its surface, runs the main looper beside the game's own
 * thread, passes touches, puts each screen that the game starts in front, and saves shots.
 */
public class Phone {
	private final Deque<ActivityController<? extends Activity>> mScreens = new ArrayDeque<>();
	private android.widget.Toast mToast;
	private long mToastShown;
	/** The real time up to which the main looper's clock has been run. */
	private long mClock;

	public Phone() {
		// The host accepts the placeholder sounds.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		open(Robolectric.buildActivity(SpiderManForAndroid.class));
	}

	private void open(ActivityController<? extends Activity> controller) {
		mScreens.push(controller.setup());
		surface(front(), true);
		idle();
	}

	public Activity front() {
		return mScreens.isEmpty() ? null : mScreens.peek().get();
	}

	public SpiderManForAndroid game() {
		return (SpiderManForAndroid) mScreens.peekLast().get();
	}

	public SpiderManView gameView() {
		return (SpiderManView) game().findViewById(R.id.SpiderManViewId);
	}

	public ScreenShadow.Screen screen() {
		return screen(gameView());
	}

	private static ScreenShadow.Screen screen(SurfaceView view) {
		return ((ScreenShadow) Shadow.extract(view)).getScreen();
	}

	private static void surface(Activity activity, boolean created) {
		SurfaceView view = findSurface(activity.getWindow().getDecorView());
		if (view != null && created) {
			screen(view).create();
		} else if (view != null) {
			screen(view).destroy();
		}
	}

	private static SurfaceView findSurface(View view) {
		if (view instanceof SurfaceView) {
			return (SurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Lets the main looper's clock run with the real one, beside the game's thread, for ms. */
	public void run(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	private void idle() {
		long now = System.currentTimeMillis();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(mClock == 0 ? 0 : now - mClock));
		mClock = now;
		follow();
	}

	/** Waits, with a bound, until the condition holds; false if it never did. */
	public boolean waitFor(BooleanSupplier condition, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(20);
		}
		return true;
	}

	/** Waits until the game has drawn a few new frames, so that it has seen what came before. */
	public boolean frames(int count) {
		final int target = screen().frames() + count;
		return waitFor(() -> screen().frames() >= target, 10000);
	}

	/** Starts what the front screen asked to start, and takes away a finished screen. */
	private void follow() {
		if (ShadowToast.getLatestToast() != mToast) {
			mToast = ShadowToast.getLatestToast();
			mToastShown = SystemClock.uptimeMillis();
		}
		Activity front = front();
		if (front == null) {
			return;
		}
		if (front.isFinishing()) {
			leave();
			mScreens.pop().destroy();
			if (!mScreens.isEmpty()) {
				show();
			}
			return;
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			leave();
			try {
				open(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The player leaves the front screen (for another screen or app), and later comes back to it. */
	public void leave() {
		mScreens.peek().pause();
		surface(front(), false);
		mScreens.peek().stop();
	}

	public void comeBack() {
		show();
		idle();
	}

	private void show() {
		mScreens.peek().restart().start().resume();
		surface(front(), true);
	}

	public void tap(int x, int y) {
		touch(x, y, 0);
	}

	public void hold(int x, int y) {
		touch(x, y, 1000);
	}

	/** A showing dialog's window, else the front screen's. */
	private View window() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return front().getWindow().getDecorView();
	}

	/** Where a window stands: a dialog at the centre of the screen. */
	private static int left(View window) {
		return window.getWidth() < ScreenShadow.WIDTH ? (ScreenShadow.WIDTH - window.getWidth()) / 2 : 0;
	}

	private static int top(View window) {
		return window.getWidth() < ScreenShadow.WIDTH ? (ScreenShadow.HEIGHT - window.getHeight()) / 2 : 0;
	}

	private void touch(int x, int y, long heldMs) {
		View window = window();
		x -= left(window);
		y -= top(window);
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(heldMs + 20);
		long up = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Types into the field that has the focus. */
	public void type(String text) {
		View focus = front().getWindow().getDecorView().findFocus();
		if (focus instanceof EditText) {
			((EditText) focus).append(text);
		}
		idle();
	}

	public void back() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		} else {
			front().onBackPressed();
		}
		idle();
	}

	/** What the front screen shows: its views, its surface, a dialog over them and a toast while it lasts. */
	public Bitmap shot() {
		Bitmap shot = Bitmap.createBitmap(ScreenShadow.WIDTH, ScreenShadow.HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		front().getWindow().getDecorView().draw(canvas);
		View window = window();
		if (window != front().getWindow().getDecorView()) {
			canvas.translate(left(window), top(window));
			window.draw(canvas);
			canvas.translate(-left(window), -top(window));
		}
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && SystemClock.uptimeMillis() - mToastShown < 3500) {
			Paint paint = new Paint();
			paint.setTextSize(14);
			paint.setColor(Color.argb(200, 0, 0, 0));
			canvas.drawRect(0, shot.getHeight() - 30, shot.getWidth(), shot.getHeight(), paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(toast.toString(), 10, shot.getHeight() - 10, paint);
		}
		return shot;
	}

	public File save(String name) throws IOException {
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Closes whatever is still open, from the front. */
	public void close() {
		while (!mScreens.isEmpty()) {
			front().finish();
			follow();
		}
	}
}
