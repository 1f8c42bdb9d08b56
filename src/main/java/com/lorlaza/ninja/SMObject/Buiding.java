/*
 * Builds a building from a grid of identical window tiles and keeps the tiles in step with it.
 * Each move, speed, position and size change goes to the building through the superclass and then
 * to every tile. Tile (i, j) sits j tile widths right of and i tile heights below the building's
 * corner. The drawing methods draw only the tiles, so the building's own bitmap is not painted
 * here.
 */
package com.lorlaza.ninja.SMObject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

/**
 * Draws as a grid of row by column window tiles that share one bitmap, and its own size is the
 * size of the whole grid.
 */
public class Buiding extends DrawObj_Bitmap
{
	/**
	 * Kind value for the building; the constructor passes the same value to every tile.
	 */
	private int m_int_kinds = -1; 

	/**
	 * 长
	 */
	private int mRow;
	
	/**
	 * 宽
	 */
	private int mColumn;
	
	private WindowBuilding[][] wbs = null;
	/**
	 * 
	 * @param arg_w 窗口宽度
	 * @param arg_h 窗口高度
	 * @param bitmap 窗口bitmap
	 * @param row 长
	 * @param column 宽
	 */
	public Buiding(int arg_w ,int arg_h ,
						Bitmap bitmap ,
						int row ,int column , 
						int arg_kinds)
	{   
     
		// A row or column of zero gives an empty grid, so every loop below does nothing; a
		// negative value throws NegativeArraySizeException.
		wbs = new WindowBuilding[row][column];
		
		for(int i=0;i<row;i++)
		{
			for(int j=0;j<column;j++)
			{
				wbs[i][j] = new WindowBuilding(arg_w, arg_h, null, bitmap, arg_kinds);
			}
		}
		
		
		mRow = row;
		mColumn = column;
		// Size of the whole grid: 20 by 30 tiles in 4 rows and 3 columns make a building 60 wide
		// and 120 high. The constructor gives the tiles no position; Move or setIMAGE_INT_X/Y lays
		// them out.
		IMAGE_INT_W = column * arg_w;
		IMAGE_INT_H = row * arg_h;
		m_int_kinds = arg_kinds;
	}
	
	
	@Override
	public int Move(int arg_x, int arg_y) 
	{
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				// With 20 by 30 tiles, Move(100, 50) puts the tile at row 2, column 1 at (120,
				// 110).
				wbs[i][j].Move(wbs[i][j].getIMAGE_INT_W() * j + arg_x, wbs[i][j].getIMAGE_INT_H() * i + arg_y);
			}
		}
		
		// The tiles are moved first, then the building's own position.
		return super.Move(arg_x, arg_y);
	}
	
	@Override
	public int MoveBySpeed() {
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].MoveBySpeed();
			}
		}
		
		return super.MoveBySpeed();
	}


	@Override
	public void setIMAGE_INT_SPEEDX(int image_int_speedx) {
		
		super.setIMAGE_INT_SPEEDX(image_int_speedx);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].setIMAGE_INT_SPEEDX(image_int_speedx);
			}
		}
	}


	@Override
	public void setIMAGE_INT_SPEEDY(int image_int_speedy) {
		super.setIMAGE_INT_SPEEDY(image_int_speedy);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].setIMAGE_INT_SPEEDY(image_int_speedy);
			}
		}
	}


	@Override
	public void setIMAGE_INT_X(int image_int_x) 
	{
		super.setIMAGE_INT_X(image_int_x);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].setIMAGE_INT_X(wbs[i][j].getIMAGE_INT_W() * j + image_int_x);
			}
		}
	}


	@Override
	public void setIMAGE_INT_Y(int image_int_y)
	{
		super.setIMAGE_INT_Y(image_int_y);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].setIMAGE_INT_Y(wbs[i][j].getIMAGE_INT_H() * i + image_int_y);
			}
		}
	}


	@Override
	public void setIMAGE_INT_W(int image_int_w) 
	{
		super.setIMAGE_INT_W(image_int_w);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				// Integer division: a width of 100 over 3 columns gives 33-pixel tiles, which span
				// 99 pixels while the building keeps 100. The loop never runs when mColumn is 0,
				// so it never divides by zero.
				wbs[i][j].setIMAGE_INT_W(image_int_w / mColumn);
			}
		}
	}


	@Override
	public void setIMAGE_INT_H(int image_int_h) 
	{
		super.setIMAGE_INT_H(image_int_h);
		
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].setIMAGE_INT_H(image_int_h / mRow);
			}
		}
	}


	@Override
	public int DrawBitmap(Canvas can) 
	{
        // Each tile is drawn where it already sits, so this depends on an earlier Move or
        // setIMAGE_INT_X/Y; the result is always 0.
        for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				wbs[i][j].DrawBitmap(can);
			}
		}
        
        return 0;
	}


	@Override
	public int DrawBitmap(Canvas can, int arg_x, int arg_y) 
	{
		for(int i=0;i<mRow;i++)
		{
			for(int j=0;j<mColumn;j++)
			{
				// Lays the tiles out from (arg_x, arg_y) with the same offsets as Move.
				wbs[i][j].DrawBitmap(can,wbs[i][j].getIMAGE_INT_W() * j + arg_x,wbs[i][j].getIMAGE_INT_H() * i + arg_y);
			}
		}
		return 0;
	}


	public int getKinds() 
	{
		return m_int_kinds;
	}


	public void setKinds(int m_int_kinds) 
	{
		this.m_int_kinds = m_int_kinds;
	}
	
	/**
	 * 窗户
	 */
	class WindowBuilding extends DrawObj_Bitmap
	{
		private int mKinds = -1;
		public WindowBuilding(int arg_x, int arg_y, int arg_w, int arg_h,
				Paint arg_paint, Bitmap bitmap ,int arg_kinds ) {
			super(arg_w , arg_h, arg_paint, bitmap);
			IMAGE_INT_X = arg_x;
			IMAGE_INT_Y = arg_y;
			IMAGE_INT_W = arg_w;
			IMAGE_INT_H = arg_h;
			IMAGE_PAINT = arg_paint;
			mKinds = arg_kinds;
		}

		public WindowBuilding(int arg_w, int arg_h, Paint arg_paint,
				Bitmap bitmap ,int arg_kinds) {
			super(arg_w ,  arg_h, arg_paint, bitmap);
			IMAGE_INT_W = arg_w;
			IMAGE_INT_H = arg_h;
			IMAGE_PAINT = arg_paint;
			mKinds = arg_kinds;
		}

		
		public int getKinds() {
			return mKinds;
		}

		public void setKinds(int m_int_kinds) {
			this.mKinds = m_int_kinds;
		}
	}
}
