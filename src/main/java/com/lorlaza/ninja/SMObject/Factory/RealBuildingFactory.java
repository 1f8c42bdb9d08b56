/*
 * Loads five building drawables (keys 0–4) and four dart drawables (keys 25–28) into one static
 * map, then builds RealBuilding objects that pair a building bitmap with an optional dart. Both
 * produce methods return null when the kind has no bitmap. The window-size overload always
 * attaches DART_4, while the other attaches it at random. Loading must finish first, since the
 * dart bitmap comes from the same map.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorlaza.ninja.R;
import com.lorlaza.ninja.SMObject.RealBuilding;

import java.util.HashMap;

public class RealBuildingFactory {
	public static final int REALBUILDING_KINDS_COUNT = 5;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	
	public static void mapAllKindsOfRealBuiding(Context mContext) {
		try {
			Resources res = mContext.getResources();
			Bitmap bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_1));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_2));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND2), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_3));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND3), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_4));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND4), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bamboo_5));
			IMAGE_MAP.put(new Integer(Contants.REALBUILDING_KIND5), bit);
			
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.dart_1));
			IMAGE_MAP.put(new Integer(Contants.DART_1), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.dart_2));
			IMAGE_MAP.put(new Integer(Contants.DART_2), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.dart_3));
			IMAGE_MAP.put(new Integer(Contants.DART_3), bit);
			bit= Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.dart_clock));
			IMAGE_MAP.put(new Integer(Contants.DART_4), bit);
			
			// Reached only when all nine decodes succeed.
			finishMap = true;
		} catch (Exception e) {
			finishMap = false;
			return;
		}
	}

	public static boolean isFinishMap() {
		return finishMap;
	}
	public static RealBuilding produceRealBuildingByKindsID(int windowW, int windowH, int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		Bitmap bit = null;
		// Default when no dart is attached: the building is then built with this -1 kind and a
		// null dart bitmap.
		int dart_kind = Contants.ROPEPOINT_NO_KIND;
		if(bitmap==null) return null;
		else
		{
			// this variant always carries the clock dart
			dart_kind = Contants.DART_4;
			bit = IMAGE_MAP.get(new Integer(dart_kind));
		}
		return new RealBuilding(windowW, windowH, null, bitmap, kinds, dart_kind, bit);
	}
	public static RealBuilding produceRealBuildingByKindsID(int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		Bitmap bit = null;
		int dart_kind = Contants.ROPEPOINT_NO_KIND;
		if(bitmap==null) return null;
		else
		{
			// Math.random() times 10 truncates to 0–9, and %8 folds 8 and 9 onto 0 and 1. The test
			// i<4 then holds for raw values 0, 1, 2, 3, 8 and 9, so six of ten outcomes (about
			// 60%) get the dart.
			int i= ((int)(10*Math.random())%8);
			if(i<4) { // randomly attach the clock dart
				dart_kind = Contants.DART_4;
				bit = IMAGE_MAP.get(new Integer(dart_kind));
			}
		}
		// With no dart, dart_kind stays ROPEPOINT_NO_KIND and bit stays null.
		return new RealBuilding(null, bitmap, kinds, dart_kind, bit);
	}
}
