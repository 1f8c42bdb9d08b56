/*
 * Draws white text over the bitmap this item inherits, either one line centred in the item's own
 * rectangle or many wrapped lines stacked upward from the bottom of the screen. Both draw methods
 * share one Paint and one Rect, so the typeface and alpha set by the last call stay on the Paint.
 * The line height is measured once when the item is built. The stacked mode calls staticLayout,
 * which splits the text to a pixel width using the Paint's breakText.
 */
package com.lorlaza.ninja.txt;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.lorlaza.ninja.android.game.Draws.DrawObj_Bitmap;

import java.util.ArrayList;

public class TextItem extends DrawObj_Bitmap {

	private Paint p = new Paint();
	private Rect rect = new Rect();
	private int textWidth = 0;
	private int textHight = 0;

	/**
	 * Size and position fields are filled directly; the position starts at -1 until other code
	 * moves the item.
	 */
	public TextItem(int arg_w, int arg_h, Paint arg_paint, float textSize) {
		super(arg_w, arg_h, arg_paint);
		this.IMAGE_INT_X = -1;
		this.IMAGE_INT_Y = -1;
		this.IMAGE_INT_W = arg_w;
		this.IMAGE_INT_H = arg_h;
		this.IMAGE_PAINT = arg_paint;
		p.setTextSize(textSize);
		p.getTextBounds("s", 0, 1, rect);
		p.setAntiAlias(true);
		// Height of "s" at this text size, kept as the fixed line height for centring and line
		// spacing.
		textHight = rect.height();
	}

	/**
	 * 页面一次显示一行文字，文字进行居中显示
	 */
	public void DrawTextWithOneText(Canvas c, String text, Typeface tf, int alpha) {
		DrawBitmap(c);
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.setAlpha(alpha);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// Example: W=200, textWidth=80 gives x=X+60; H=50, textHight=10 gives baseline
		// Y+20+10=Y+30.
		c.drawText(text, IMAGE_INT_X + (IMAGE_INT_W - textWidth) / 2, IMAGE_INT_Y + (IMAGE_INT_H - textHight) / 2 + textHight, p);
	}
	
	/**
	 * 文字按屏幕宽度分行，从屏幕底部向上显示
	 */
	public void DrawTextWithOneText(Canvas c, String text, Typeface tf, int alpha, int SCREEN_W, int SCREEN_H) {
		DrawBitmap(c);
		p.setColor(Color.WHITE);
		p.setTypeface(tf);
		p.setAlpha(alpha);
		p.getTextBounds(text, 0, text.length(), rect);
		textWidth = rect.width();
		// Wraps to the screen width less 10, matching the 5-pixel left margin used for x.
		ArrayList<String> values = staticLayout(SCREEN_W - 10, text);
		// An empty string gives an empty list, so nothing is drawn beyond the bitmap.
		if (values == null || values.size() <= 0) {
			return;
		} else {
			int len = values.size();
			int x = 5;
			for (int i = 0; i < len; i++) {
				// The last line sits lowest; with len=3 and textHight=10, baselines are
				// SCREEN_H-48, SCREEN_H-34 and SCREEN_H-20.
				c.drawText(values.get(i), x, SCREEN_H - 6 - (len - i) * (textHight + 4), p);
			}
		}
	}

	/**
	 * Repeatedly asks breakText how many characters fit from temp onward. A newline inside that
	 * chunk ends the line and is dropped. Otherwise, if more text follows, the line ends just
	 * after its last space, which stays on the line, so "ab cd" with four fitting characters gives
	 * "ab " then "cd". A space at index 0, or no space, forces a hard cut.
	 */
	public ArrayList<String> staticLayout(int lineWidth, String str) {
		ArrayList<String> al = new ArrayList<String>();
		int bPoint = 0, temp = 0;
		CharSequence paintText = str;
		float[] width = new float[1];
		int paintSize = paintText.length();
		while (temp < paintSize) {
			bPoint = p.breakText(paintText, temp, paintSize, true, lineWidth, width);
			str = paintText.subSequence(temp, temp + bPoint).toString();
			int k = str.indexOf('\n');
			int spacePosition = str.lastIndexOf(' ');
			if (k >= 0 ) {
				// break at the newline and skip it
				al.add(paintText.subSequence(temp, temp + k) + "");
				temp += k + 1;
				continue;
			} else if (temp + bPoint < paintSize){
				// more text follows: prefer breaking after the last space
				if (spacePosition <= 0) {
					al.add(paintText.subSequence(temp, temp + bPoint) + "");
					temp += bPoint;
					continue;
				}
				al.add(paintText.subSequence(temp, temp + spacePosition + 1) + "");
				temp += spacePosition + 1;
				continue;
			} else {
				al.add(paintText.subSequence(temp, temp + bPoint) + "");
				temp += bPoint;
				continue;
			}
		}
		return al;
	}

}
