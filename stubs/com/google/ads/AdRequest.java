// Stand-in for the ad SDK (not served by any registry): what the game's ad code calls, no more.
package com.google.ads;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	/**
	 * No ad is fetched, test or live.
	 */
	public void setTesting(boolean testing) {
	}
}
