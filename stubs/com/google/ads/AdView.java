// Stand-in for the ad SDK (not served by any registry): a plain box marked as the ad space.
// Nothing is fetched: every load answers its listener that no ad was received.
package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize mSize;
	private final Paint mPaint = new Paint();
	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mSize = AdSize.IAB_BANNER;
	}

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		mSize = size;
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (mListener != null) {
			mListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(resolveSize(mSize.mWidth, widthMeasureSpec),
				resolveSize(mSize.mHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		mPaint.setColor(Color.DKGRAY);
		canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
		mPaint.setColor(Color.WHITE);
		mPaint.setTextSize(16);
		mPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad space", getWidth() / 2f, getHeight() / 2f + 6, mPaint);
	}
}
