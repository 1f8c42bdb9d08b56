/*
 * Holds a building shadow bitmap, drawn by the superclass, plus a kind value that callers read and
 * set.
 */
package com.lorlaza.ninja.SMObject;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

/**
 * 建筑物阴影
 *
 */
public class BuildingShadow extends DrawObj_Bitmap
{
	private int m_int_kinds = -1;
	/**
	 * Position and size are written after the superclass constructor runs, so these arguments set
	 * the final bounds.
	 */
	public BuildingShadow(int arg_x, int arg_y, int arg_w, int arg_h,
			Paint arg_paint, Bitmap bitmap,int arg_kinds ) {
		super(arg_w , arg_h, arg_paint, bitmap);
		IMAGE_INT_X = arg_x;
		IMAGE_INT_Y = arg_y;
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
	}

	public BuildingShadow(int arg_w, int arg_h, Paint arg_paint,
			Bitmap bitmap ,int arg_kinds) {
		super(arg_w ,  arg_h, arg_paint, bitmap);
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
	}

	
	/**
	 * Size is left to the superclass constructor, and no position is set.
	 */
	public BuildingShadow(Paint arg_paint, Bitmap bitmap ,int arg_kinds) {
		super(arg_paint, bitmap);
		IMAGE_PAINT = arg_paint;
		m_int_kinds = arg_kinds;
	}
	
	public int getKinds() {
		return m_int_kinds;
	}

	public void setKinds(int m_int_kinds) {
		this.m_int_kinds = m_int_kinds;
	}
}
