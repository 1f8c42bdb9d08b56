/*
 * Loads three cloud drawables into a static map keyed by CLOUD_KIND1–3 (0–2) and turns a kind ID
 * into a Cloud that wraps the stored bitmap. The load must happen before produceCloudByKindsID,
 * which returns null for any kind not in the map.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlaza.ninja.R;
import com.lorlaza.ninja.SMObject.Cloud;

import java.util.HashMap;

public class CloudFactory {
	public static final int CLOUD_KINDS_COUNT = 3;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	
	public static void mapAllKindsOfCloud(Context mContext) {
		try {
			Resources res = mContext.getResources();
			Bitmap bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.cloud1));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.cloud2));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND2), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.cloud3));
			IMAGE_MAP.put(new Integer(Contants.CLOUD_KIND3), bit);
			// Set only after all three decodes succeed; a failure leaves earlier entries in place
			// but reports false.
			finishMap = true;
		} catch (Exception e) {
			finishMap = false;
			return;
		}
	}

	public static boolean isFinishMap() {
		return finishMap;
	}
	public static Cloud produceCloudByKindsID(int windowW, int windowH, int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		if(bitmap!=null) return new Cloud(windowW, windowH, null, bitmap, kinds);
		return null;
	}

}
