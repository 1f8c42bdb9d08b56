/*
 * Decodes three body-part drawables into a static map keyed 0–2 and records in finishMap whether
 * all three loaded; the class offers no method that reads the map back out, only the load status.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlaza.ninja.R;

import java.util.HashMap;

public class KillerFactory {
	public static final int KILLER_KINDS_COUNT = 3;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	
	public static void mapAllKindsOfKiller(Context mContext) {
		try {
			Resources res = mContext.getResources();
			Bitmap bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.head));
			// Keys are the literals 0, 1 and 2 rather than Contants values, matching
			// KILLER_KINDS_COUNT of 3.
			IMAGE_MAP.put(new Integer(0), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.lowarm));
			IMAGE_MAP.put(new Integer(1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.smallleg));
			IMAGE_MAP.put(new Integer(2), bit);
			finishMap = true;
		} catch (Exception e) {
			finishMap = false;
			return;
		}
	}

	public static boolean isFinishMap() {
		return finishMap;
	}

}
