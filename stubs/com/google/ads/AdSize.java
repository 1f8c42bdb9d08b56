// Stand-in for the ad SDK (not served by any registry): what the game's ad code calls, no more.
package com.google.ads;

public class AdSize {
	public static final AdSize IAB_BANNER = new AdSize(468, 60);

	final int mWidth;
	final int mHeight;

	private AdSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}
}
