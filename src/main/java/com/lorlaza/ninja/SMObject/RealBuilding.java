/*
 * A building drawable that can carry a dart image, drawn over it at a random height. The dart's
 * kind, width and height offset are set at construction and read through the getters. DrawBitmap
 * paints the building first, then the dart.
 */
package com.lorlaza.ninja.SMObject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorlaza.ninja.SMObject.Factory.Contants;
import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

/**
 * 真正的建筑物，可以带有飞出物
 *
 */
public class RealBuilding extends DrawObj_Bitmap
{
	private int m_int_kinds = -1;
	//飞出物种类
	private int mDartKind = Contants.ROPEPOINT_NO_KIND;
	private int mDartY = 0;
	private int mDartW = 0;
	private Bitmap mDartBitmap;
	public RealBuilding(int arg_w, int arg_h, Paint arg_paint,
			Bitmap bitmap ,int arg_kinds ,int dartKind , Bitmap dartBitmap) 
	{
		super(arg_w ,  arg_h, arg_paint, bitmap);
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
		mDartKind = dartKind;
		// Math.random is in [0, 1), so the offset runs from 0 to height minus 1; a height of 200
		// and a draw of 0.37 give 74.
		mDartY = (int) (IMAGE_INT_H * Math.random());
		mDartBitmap = dartBitmap;
		// dartBitmap must not be null, because its width is read here.
		mDartW = mDartBitmap.getWidth();
	}

	
	public RealBuilding(Paint arg_paint, Bitmap bitmap ,int arg_kinds,int dartKind,
			Bitmap dartBitmap) {
		super(arg_paint, bitmap);
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
		mDartKind = dartKind;
		// The height here comes from the superclass constructor, and mDartW stays 0.
		mDartY = (int) (IMAGE_INT_H * Math.random());
		mDartBitmap = dartBitmap;
	}
	
	public int getKinds() {
		return m_int_kinds;
	}


	
	public int getDartW() {
		return mDartW;
	}


	public int getDartKinds() 
	{
		return mDartKind;
	}
  
	
	public int getDartY() {
		return mDartY;
	}


	public void setDartKinds(int dartKind) 
	{
		this.mDartKind = dartKind;
	}
	

	public void setKinds(int m_int_kinds) {
		this.m_int_kinds = m_int_kinds;
	}
	
	@Override
	public int DrawBitmap(Canvas can)
	{
		super.DrawBitmap(can);

		// ROPEPOINT_NO_KIND means no dart, so only the building is drawn and 0 is returned.
		if (mDartKind == Contants.ROPEPOINT_NO_KIND) {
			return 0;
		}
		
		// A dart kind with no bitmap returns -1, as does a failed draw; a hidden building returns
		// 0.
		if (mDartBitmap == null) {
			return -1;
		}

		if (IMAGE_VISABLE == true) {
			try {
				can.drawBitmap(mDartBitmap, IMAGE_INT_X, IMAGE_INT_Y + mDartY, IMAGE_PAINT);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return 0;
	}
}
