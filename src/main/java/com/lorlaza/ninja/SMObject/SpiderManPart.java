/*
 * A body-part drawable with a fixed size and a stored kind value.
 */
package com.lorlaza.ninja.SMObject;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

public class SpiderManPart extends DrawObj_Bitmap
{

	private int m_int_kinds = -1;
	
	public SpiderManPart(int arg_w , int arg_h ,
						 Paint arg_paint ,
						 Bitmap bitmap ,
						 int arg_kinds)
	{
		super(arg_w , arg_h, arg_paint, bitmap);
		
		// All three branches assign the same width and height, so arg_kinds only ends up in
		// m_int_kinds.
		if(arg_kinds == 1)
		{
	      IMAGE_INT_H = arg_h;
		  IMAGE_INT_W = arg_w;
		}
		else if(arg_kinds == 0)
		{
		  IMAGE_INT_H = arg_h;
		  IMAGE_INT_W = arg_w; 
		}
		else
		{
		  IMAGE_INT_H = arg_h;
		  IMAGE_INT_W = arg_w;
		}
		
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
