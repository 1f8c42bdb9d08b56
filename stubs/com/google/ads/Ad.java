// Stand-in for the ad SDK (not served by any registry): what the game's ad code calls, no more.
package com.google.ads;

public interface Ad {
}
