/*
 * Decodes ten drawables into a static map keyed by the shadow kind IDs from Contants (10–14 and
 * 20–24) and hands out BuildingShadow objects that wrap them. mapAllKindsOfBuildingShadow must run
 * before either produce method, because both only read the map and return null for a kind with no
 * stored bitmap. isFinishMap tells callers whether the last load got through every entry.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlaza.ninja.R;
import com.lorlaza.ninja.SMObject.BuildingShadow;

import java.util.HashMap;

public class BuildingShadowFactory {
	public static final int BUILDINGSHADOW_KINDS_COUNT = 5;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	
	public static void mapAllKindsOfBuildingShadow(Context mContext) {
		try {
			Resources res = mContext.getResources();
			// If decodeResource yields null, createBitmap throws on it, and the catch below turns
			// that into a failed load.
			Bitmap bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_1));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_2));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND2), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_3));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND3), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_4));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND4), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_5));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_I_KIND5), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_6));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_7));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND2), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_8));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND3), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_9));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND4), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_alpha_10));
			IMAGE_MAP.put(new Integer(Contants.BUILDINGSHADOW_II_KIND5), bit);
			finishMap = true;
		} catch (Exception e) {
			// Entries stored before the failing decode stay in the map, so some kinds can still be
			// produced while finishMap reads false.
			finishMap = false;
			return;
		}
	}

	public static boolean isFinishMap() {
		return finishMap;
	}
	/**
	 * Overload that takes the window size; the third constructor argument is passed as null here
	 * and in the overload below.
	 */
	public static BuildingShadow produceBuildingShadowByKindsID(int windowW, int windowH, int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		if(bitmap!=null) return new BuildingShadow(windowW, windowH, null, bitmap, kinds);
		return null;
	}
	/**
	 * Same lookup as above, for callers that have no window size to pass.
	 */
	public static BuildingShadow produceBuildingShadowByKindsID(int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		if(bitmap!=null) return new BuildingShadow(null, bitmap, kinds);
		return null;
	}
}
