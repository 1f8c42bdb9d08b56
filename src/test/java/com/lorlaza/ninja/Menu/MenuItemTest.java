/*
 * Builds menu items directly and inspects the stored icon by reflection, with no game running.
 */
package com.lorlaza.ninja.Menu;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A menu item's icon: scaled when wider than the item, and left out when there is none. */
@RunWith(RobolectricTestRunner.class)
public class MenuItemTest {
	private static Bitmap image(int w, int h) {
		return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void aWideIconIsScaledAndAMissingOneLeavesTheText() {
		MenuItem wide = new MenuItem(140, 40, null, image(140, 40), 0, image(300, 60));
		// A 300x60 icon given to a 140-wide item is stored 150 pixels wide.
		assertEquals(150, ((Bitmap) ReflectionHelpers.getField(wide, "mContent")).getWidth());
		MenuItem none = new MenuItem(140, 40, null, image(140, 40), 0, null);
		none.Move(10, 10);
		// Passes when drawing an item with no icon throws nothing.
		none.DrawMenuWithContentAndText(new Canvas(image(480, 320)), "4s", null, 255);
	}
}
