/*
 * Builds Buiding objects from bitmaps kept in a static map keyed by kind ID;
 * produceBuildingByKindsID returns null whenever no bitmap is stored for the requested kind, so
 * callers must check the result.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorlaza.ninja.SMObject.Buiding;

import java.util.HashMap;

public class BuildingFactory {
	public static final int BUILDING_KINDS_COUNT = 5;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	public static void mapAllKindsOfWindowBuildingPart(Context mContext) {

	}

	public static boolean isFinishMap() {
		return finishMap;
	}
	public static Buiding produceBuildingByKindsID(int windowW, int windowH, int row, int column, int kinds) {
		Bitmap bitmap = IMAGE_MAP.get(new Integer(kinds));
		if(bitmap!=null) return new Buiding(windowW, windowH, bitmap, row, column, kinds);
		return null;
	}
}
