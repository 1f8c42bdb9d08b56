/*
 * Selector row with a fixed 260x60 area: a background bitmap, left and right arrow images, and up
 * to three lines of black bold text. The title sits near the top, the content in the middle and
 * the description at the bottom. isLeftTouched and isRightTouched test 30x30 zones at the two ends
 * of the row, and getKinds reports the row's ID. The position is set later through IMAGE_INT_X and
 * IMAGE_INT_Y, which start at -1.
 */
package com.lorlaza.ninja.Menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

public class MenuSelecteItem extends DrawObj_Bitmap{
	private int m_int_kinds=-1;
	private Paint p=new Paint();
	private Rect rect=new Rect();
	private int textWidth=0;
	private int textHight=0;
	public MenuSelecteItem(Paint arg_paint,Bitmap bitmap,int arg_kinds, Bitmap arrow_1, Bitmap arrow_2) {
		super(arg_paint,bitmap);
		IMAGE_INT_X=-1;
		IMAGE_INT_Y=-1;
		// The size is fixed here regardless of the bitmap, and the drawing offsets and touch zones
		// below assume these 260x60 dimensions.
		IMAGE_INT_W=260;
		IMAGE_INT_H=60;
		IMAGE_PAINT=arg_paint;
		m_int_kinds=arg_kinds;
		p.setFakeBoldText(true);
		p.setTextSize(15);
		p.getTextBounds("s", 0, 1, rect);
		textHight = rect.height();
		mArrow_1 = arrow_1;
		mArrow_2 = arrow_2;
	}

	/*
	  @param c
	  @param text
	  
	  Draw MenuItem with One Text Typeface: font
	*/
	public void DrawTitle(Canvas c,String text,Typeface tf){
		p.setColor(Color.BLACK);
		p.setTypeface(tf);
		p.setFakeBoldText(true);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// The title baseline sits textHight+9 below the top edge, near the top of the 60-pixel
		// area.
		c.drawText(text, IMAGE_INT_X+((IMAGE_INT_W-textWidth)/2), IMAGE_INT_Y+textHight+9,p );
	}

	/*
	  @param c
	  @param text
	  
	  Draw MenuItem with One Text Typeface: font
	*/
	public void DrawContent(Canvas c,String text,Typeface tf){
		p.setColor(Color.BLACK);
		p.setTypeface(tf);
		p.setFakeBoldText(true);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// Same vertical centering as MenuItem, shifted 2 pixels lower.
		c.drawText(text, IMAGE_INT_X+((IMAGE_INT_W-textWidth)/2), IMAGE_INT_Y+((IMAGE_INT_H-textHight)/2)+textHight+2,p );
	}
	
	public void DrawDescribe(Canvas c,String text,Typeface tf){
		p.setColor(Color.BLACK);
		p.setTypeface(tf);
		p.setFakeBoldText(true);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// Baseline sits 2 pixels above the bottom edge.
		c.drawText(text, IMAGE_INT_X+((IMAGE_INT_W-textWidth)/2), IMAGE_INT_Y+IMAGE_INT_H-2,p );
	}
	
	//val m_int_kind type
	public int getKinds(){return m_int_kinds;}
	public void setKinds(int m_int_kinds) {this.m_int_kinds = m_int_kinds;}
	
	//TOUCH DISTINGUISHING
	public boolean isLeftTouched(int x,int y){
		// The zone spans x from X to X+30 and y from Y+16 to Y+46, edges inclusive; returns false
		// if either coordinate is exactly 0.
		if (this.IMAGE_INT_X==0||this.IMAGE_INT_Y==0) return false;
		int left=this.IMAGE_INT_X;
		int right=left+30;
		int top=this.IMAGE_INT_Y+16;
		int bottom=top+30;
		return x>=left&&x<=right&&y>=top&&y<=bottom;
	}
	

	public boolean isRightTouched(int x,int y){
		if (this.IMAGE_INT_X==0||this.IMAGE_INT_Y==0) return false;
		// Mirrors isLeftTouched against the right edge; with the fixed width, x runs from X+230 to
		// X+260.
		int right=this.IMAGE_INT_X+IMAGE_INT_W;
		int left=right-30;
		int top=this.IMAGE_INT_Y+16;
		int bottom=top+30;
		return x>=left&&x<=right&&y>=top&&y<=bottom;
	}

    @Override
    public int DrawBitmap(Canvas can)
    {
    	// The base draw's return value is ignored. This returns -1 when an arrow is missing or
    	// drawing one threw, and arrow 2 is skipped whenever arrow 1 is missing. It returns 0
    	// otherwise, including when the item is invisible.
    	super.DrawBitmap( can);
        if (mArrow_1 == null)
            return -1;
        if(IMAGE_VISABLE){
	    	try{
	            can.drawBitmap(mArrow_1, IMAGE_INT_X+15, IMAGE_INT_Y+23, IMAGE_PAINT);
	        }
	        catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
        }
        if (mArrow_2 == null)
            return -1;
        if(IMAGE_VISABLE){
	    	try{
	            // The right arrow ends 10 pixels inside the right edge, so its x depends on its
	            // own width; the left arrow starts 15 pixels in.
	            can.drawBitmap(mArrow_2, IMAGE_INT_X+IMAGE_INT_W-10-mArrow_2.getWidth(), IMAGE_INT_Y+23, IMAGE_PAINT);
	        }
	        catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
        }
        return 0;
    }
	private Bitmap mArrow_1;
	private Bitmap mArrow_2;
}
