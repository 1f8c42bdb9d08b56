package com.lorlaza.ninja;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's side: starting a child activity (LocalActivityManager) does not take the SDK
 * sandbox path, whose system context Robolectric leaves null.
 */
@Implements(className = "com.android.sdksandbox.flags.Flags", isInAndroidSdk = false)
public class SandboxFlagsShadow {
	@Implementation
	protected static boolean sandboxActivitySdkBasedContext() {
		return false;
	}
}
