/*
 * Holds one sprite's box, speeds, paint, visibility and an optional rotation matrix. Move,
 * MoveBySpeed and Resize change the box. One DrawBitmap stretches the bitmap into the box and
 * turns it about the box's centre when a matrix is set. The other places the bitmap with a
 * caller's matrix and ignores the position and the stored matrix.
 */
package com.lorlaza.ninja.android.game.Draws;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A sprite: a bitmap drawn into the box IMAGE_INT_X, IMAGE_INT_Y, IMAGE_INT_W, IMAGE_INT_H, moved
 * directly or by its speeds. Draw methods return 0 when drawn and -1 when there is nothing to draw
 * or drawing failed.
 */
public class DrawObj_Bitmap
{
	/**
	 * The box in canvas pixels: X and Y are the top left corner, W and H the drawn size the bitmap
	 * is stretched to.
	 */
	protected int IMAGE_INT_X = 0;
	protected int IMAGE_INT_Y = 0;
	protected int IMAGE_INT_W = 0;
	protected int IMAGE_INT_H = 0;
	/**
	 * Added to X and Y once per MoveBySpeed call, so a speed of 3 moves the sprite 3 pixels each
	 * call.
	 */
	protected int IMAGE_INT_SPEEDX = 0;
	protected int IMAGE_INT_SPEEDY = 0;
	protected Paint IMAGE_PAINT = null;
	/**
	 * When false, both DrawBitmap variants return -1 and draw nothing.
	 */
	protected boolean IMAGE_VISABLE = true;
	protected Bitmap IMAGE_BITMAP = null;
	/**
	 * Rotation about the origin, as SpiderMan2 builds it; applied about the sprite's centre.
	 */
	private Matrix mMatrix = null;

	public DrawObj_Bitmap() {
	}

	public DrawObj_Bitmap(int arg_w, int arg_h, Paint arg_paint) {
		this(arg_w, arg_h, arg_paint, null);
	}

	public DrawObj_Bitmap(int arg_w, int arg_h, Paint arg_paint, Bitmap bitmap) {
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
		IMAGE_PAINT = arg_paint;
		IMAGE_BITMAP = bitmap;
	}

	/**
	 * Takes the bitmap's own size.
	 */
	public DrawObj_Bitmap(Paint arg_paint, Bitmap bitmap) {
		// The bitmap must not be null here, since its size is read.
		this(bitmap.getWidth(), bitmap.getHeight(), arg_paint, bitmap);
	}

	/**
	 * A width or height of -1 means the bitmap's own.
	 */
	public DrawObj_Bitmap(int arg_x, int arg_y, int arg_w, int arg_h, Paint arg_paint, Bitmap bitmap) {
		// The bitmap is read only for a side given as -1, so it may be null when neither side is
		// -1.
		this(arg_w == -1 ? bitmap.getWidth() : arg_w, arg_h == -1 ? bitmap.getHeight() : arg_h,
				arg_paint, bitmap);
		IMAGE_INT_X = arg_x;
		IMAGE_INT_Y = arg_y;
	}

	public int Move(int arg_x, int arg_y) {
		IMAGE_INT_X = arg_x;
		IMAGE_INT_Y = arg_y;
		return 0;
	}

	public int MoveBySpeed() {
		IMAGE_INT_X += IMAGE_INT_SPEEDX;
		IMAGE_INT_Y += IMAGE_INT_SPEEDY;
		return 0;
	}

	public void Resize(int arg_w, int arg_h) {
		IMAGE_INT_W = arg_w;
		IMAGE_INT_H = arg_h;
	}

	public void ChangeByMatrix(Matrix matrix) {
		mMatrix = matrix;
	}

	public int DrawBitmap(Canvas can) {
		if (IMAGE_BITMAP == null || !IMAGE_VISABLE) {
			return -1;
		}
		// Saving and restoring keeps the rotation from reaching later draws on the same canvas.
		can.save();
		if (mMatrix != null) {
			// Working on a copy leaves the stored matrix unchanged. The box centre is moved to the
			// origin, rotated, then moved back. With X=100 and W=40, the centre x of 120 maps to
			// 0, stays 0 and returns to 120, so the centre stays fixed.
			Matrix m = new Matrix(mMatrix);
			m.preTranslate(-(IMAGE_INT_X + IMAGE_INT_W / 2f), -(IMAGE_INT_Y + IMAGE_INT_H / 2f));
			m.postTranslate(IMAGE_INT_X + IMAGE_INT_W / 2f, IMAGE_INT_Y + IMAGE_INT_H / 2f);
			can.concat(m);
		}
		can.drawBitmap(IMAGE_BITMAP, null, new Rect(IMAGE_INT_X, IMAGE_INT_Y,
				IMAGE_INT_X + IMAGE_INT_W, IMAGE_INT_Y + IMAGE_INT_H), IMAGE_PAINT);
		can.restore();
		return 0;
	}

	public int DrawBitmap(Canvas can, int arg_x, int arg_y) {
		// The new position is kept for later draws.
		Move(arg_x, arg_y);
		return DrawBitmap(can);
	}

	/**
	 * Draws at the drawn size, placed by the given matrix.
	 */
	public int DrawBitmap(Canvas can, Matrix matrix) {
		if (IMAGE_BITMAP == null || !IMAGE_VISABLE) {
			return -1;
		}
		Matrix m = new Matrix(matrix);
		// Scales bitmap pixels to the drawn size before the caller's matrix applies; a
		// 100-pixel-wide bitmap with W=50 gets 0.5.
		m.preScale((float) IMAGE_INT_W / IMAGE_BITMAP.getWidth(), (float) IMAGE_INT_H / IMAGE_BITMAP.getHeight());
		can.drawBitmap(IMAGE_BITMAP, m, IMAGE_PAINT);
		return 0;
	}

	public void setBITMAP(Bitmap bitmap) {
		IMAGE_BITMAP = bitmap;
	}

	public void setIMAGE_PAINT(Paint image_paint) {
		IMAGE_PAINT = image_paint;
	}

	public int getIMAGE_INT_X() {
		return IMAGE_INT_X;
	}

	public void setIMAGE_INT_X(int image_int_x) {
		IMAGE_INT_X = image_int_x;
	}

	public int getIMAGE_INT_Y() {
		return IMAGE_INT_Y;
	}

	public void setIMAGE_INT_Y(int image_int_y) {
		IMAGE_INT_Y = image_int_y;
	}

	public int getIMAGE_INT_W() {
		return IMAGE_INT_W;
	}

	public void setIMAGE_INT_W(int image_int_w) {
		IMAGE_INT_W = image_int_w;
	}

	public int getIMAGE_INT_H() {
		return IMAGE_INT_H;
	}

	public void setIMAGE_INT_H(int image_int_h) {
		IMAGE_INT_H = image_int_h;
	}

	public void setIMAGE_INT_SPEEDX(int image_int_speedx) {
		IMAGE_INT_SPEEDX = image_int_speedx;
	}

	public void setIMAGE_INT_SPEEDY(int image_int_speedy) {
		IMAGE_INT_SPEEDY = image_int_speedy;
	}
}
