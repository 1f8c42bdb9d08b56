/*
 * Menu button drawn as a background bitmap with an optional centered icon, text, or icon followed
 * by text, and hit-tested against its rectangle. The constructor fixes the size and kind and
 * prepares the icon. The position comes later through the inherited IMAGE_INT_X and IMAGE_INT_Y,
 * which start at -1, and every draw and touch method reads those fields. One Paint and one Rect
 * are reused across all draw calls.
 */
package com.lorlaza.ninja.Menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

public class MenuItem extends DrawObj_Bitmap{
	private int m_int_kinds=-1;
	private Paint p=new Paint();
	private Rect rect=new Rect();
	private int textWidth=0;
	private int textHight=0;
	public MenuItem(int arg_w,int arg_h,Paint arg_paint,Bitmap bitmap,int arg_kinds,Bitmap content) {
		super(arg_w,arg_h,arg_paint,bitmap);
		IMAGE_INT_X=-1;
		IMAGE_INT_Y=-1;
		IMAGE_INT_W=arg_w;
		IMAGE_INT_H=arg_h;
		IMAGE_PAINT=arg_paint;
		m_int_kinds=arg_kinds;
		p.setTextSize(14);
		// Text height is measured once here, from "s" at size 14, and every text draw reuses it
		// for vertical centering, even after a different typeface is set.
		p.getTextBounds("s", 0, 1, rect);
		textHight = rect.height();

		Log.i("MenuContants", "MenuContants");
        if(content!=null)
        {
            // Icons wider than the item are scaled to a fixed 150x30, not proportionally; icons no
            // wider than the item are kept as given.
            if(content.getWidth()>IMAGE_INT_W)
            {
            	Log.i("HIGH_SCORE", "1009");
            	mContent=Bitmap.createScaledBitmap(content, 150, 30, true);
            }
            else
                mContent=content;
        }
        else
        	mContent=content;

		
	}

	/*
	  @param c
	  @param text
	  
	  Draw MenuItem with One Text Typeface: font
	*/
	public void DrawMenuWithOneText(Canvas c,String text,Typeface tf,int alpha){
		DrawBitmap(c);
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.setAlpha(alpha);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// Baseline is Y + (H - textHight)/2 + textHight; with H=60 and textHight=10 the text sits
		// at Y+35, centered vertically.
		c.drawText(text, IMAGE_INT_X+((IMAGE_INT_W-textWidth)/2), IMAGE_INT_Y+((IMAGE_INT_H-textHight)/2)+textHight,p );
	}

	/*
		  @param c
		  @param text
		  
		  Draw MenuItem with Content
		*/
	public void DrawMenuWithContent(Canvas c,String text,Typeface tf,int alpha){
		// The background is drawn first so the icon, centered on both axes, lands on top of it.
		DrawBitmap(c);
		if (mContent == null)
			return;
		if (IMAGE_VISABLE == false)
			return;
		try{
			c.drawBitmap(mContent, IMAGE_INT_X+((IMAGE_INT_W-mContent.getWidth())/2), IMAGE_INT_Y+((IMAGE_INT_H-mContent.getHeight())/2), IMAGE_PAINT);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}
	public void DrawMenuWithoutBack(Canvas c,String text,Typeface tf,int alpha){
		if (mContent == null)
			return;
		if (IMAGE_VISABLE == false)
			return;
		try{
			c.drawBitmap(mContent, IMAGE_INT_X, IMAGE_INT_Y, IMAGE_PAINT);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
	}
	/*
	  @param c
	  @param text
	  
	  Draw MenuItem with Content
	*/
	public void DrawMenuWithContentAndText(Canvas c,String text,Typeface tf,int alpha){
		DrawBitmap(c);
		p.setColor(Color.BLACK);
		p.setTypeface(tf);
		p.setAlpha(alpha);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		int sW =0;
		int sH =0;
		if (mContent != null)
			sW=mContent.getWidth();
		// sH is the combined width of icon and text, and the pair is centered with the icon at
		// toff and the text at ioff just after it. For example, with W=200, a 40-pixel icon and
		// 60-pixel text, toff=X+50 and ioff=X+90.
		sH=textWidth+sW;
		int toff=IMAGE_INT_X+((IMAGE_INT_W-sH)/2);
		int ioff=IMAGE_INT_X+((IMAGE_INT_W-sH)/2)+sW;
		// Text is drawn before the content and visibility checks, so it still appears when there
		// is no icon, and is then centered alone because sW stays 0.
		c.drawText(text, ioff, IMAGE_INT_Y+(IMAGE_INT_H-textHight)/2+textHight,p );
		if (mContent == null)
			return;
		if (IMAGE_VISABLE == false)
			return;
		try{
		c.drawBitmap(mContent, toff, IMAGE_INT_Y+((IMAGE_INT_H-mContent.getHeight())/2), IMAGE_PAINT);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//val m_int_kind type
	public int getKinds(){return m_int_kinds;}
	public void setKinds(int m_int_kinds) {this.m_int_kinds = m_int_kinds;}
	
	//TOUCH DISTINGUISHING
	public boolean isOnTouched(int x,int y){
		// Returns false whenever either coordinate is exactly 0. Edges are inclusive, so with
		// X=100 and W=200 a touch at x=300 still counts as a hit.
		if (this.IMAGE_INT_X==0||this.IMAGE_INT_Y==0) return false;
		int left=this.IMAGE_INT_X;
		int right=left+this.IMAGE_INT_W;
		int top=this.IMAGE_INT_Y;
		int bottom=top+this.IMAGE_INT_H;
		return x>=left&&x<=right&&y>=top&&y<=bottom;
	}
	private Bitmap mContent;
}
