package com.lorlaza.ninja;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's side: a child activity's getParent() is the group that hosts it, as on a device.
 */
@Implements(Activity.class)
public class ChildActivityShadow extends ShadowActivity {
	@RealObject
	private Activity mRealActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(mRealActivity, "mParent");
	}
}
