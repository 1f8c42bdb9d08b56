/*
 * Decodes six body-part drawables into a static map keyed by SPIDERMAN_UNIT1–6 (0–5) and produces
 * SpiderManPart objects from them. produceSpiderManPart rotates the stored bitmap a quarter turn
 * about its centre and sizes the part at two thirds of the rotated bitmap. The map must be loaded
 * first, or null comes back.
 */
package com.lorlaza.ninja.SMObject.Factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.lorlaza.ninja.R;
import com.lorlaza.ninja.SMObject.SpiderManPart;

import java.util.HashMap;

public class SpiderManFactory {
	public static final int SPIDERMAN_UNIT_COUNT = 6;
	private static boolean finishMap = false;
	private static HashMap<Integer, Bitmap> IMAGE_MAP = new HashMap<Integer, Bitmap>();
	public static void mapAllUnitOfSpiderMan(Context mContext) {
		try {
			Resources res = mContext.getResources();
			Bitmap bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.uperbody));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT1), bit);
			bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.head));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT2), bit);
			bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.bigleg));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT3), bit);
			bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.smallleg));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT4), bit);
			bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.uperarm));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT5), bit);
			bit = Bitmap.createBitmap(BitmapFactory.decodeResource(res,
					R.drawable.lowarm));
			IMAGE_MAP.put(new Integer(Contants.SPIDERMAN_UNIT6), bit);
			finishMap = true;
		} catch (Exception e) {
			finishMap = false;
			return;
		}
	}

	public static boolean isFinishMap() {
		return finishMap;
	}
	public static SpiderManPart produceSpiderManPart(int windowW, int windowH, int unit_kind) {
		SpiderManPart part = null;
		Bitmap bitmap = IMAGE_MAP.get(new Integer(unit_kind));
		if(bitmap==null) return part;
		else
		{
			// create new bitmap to rotate for view
			
			Matrix matrix = new Matrix();
			// Units 3 and 4 (the bigleg and smallleg drawables) turn -90 degrees; all other units
			// turn +90.
			if(unit_kind== Contants.SPIDERMAN_UNIT3 || unit_kind== Contants.SPIDERMAN_UNIT4)
				matrix.setRotate(-90f, ((float)bitmap.getWidth())/2, ((float)bitmap.getHeight())/2);
			else
				matrix.setRotate(90f, ((float)bitmap.getWidth())/2, ((float)bitmap.getHeight())/2);
			
			try
			{
				// A quarter turn swaps width and height, so a 30x60 bitmap comes out 60x30.
				Bitmap centerBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// createBitmap may return the source itself, so the result replaces bitmap only
				// when it is a distinct object.
				if (bitmap != centerBitmap)
				{
					bitmap.recycle();
					bitmap = centerBitmap;
				}
			}
			catch(OutOfMemoryError ex){/* out of memory: keep the unrotated bitmap */}
			
			Log.i("bm.getWidth()",(bitmap.getWidth()*2/3)+"");
			Log.i("bm.getHeight()",(bitmap.getHeight()*2/3)+"");
			// Integer math multiplies before dividing: a 60x30 rotated bitmap gives a 40x20 part,
			// and a width of 31 gives 62/3 = 20.
			part = new SpiderManPart(bitmap.getWidth()*2/3, bitmap.getHeight()*2/3, null, bitmap, unit_kind);
		}
		return part;
	}
}
