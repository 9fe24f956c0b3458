/*
 * Keeps a fixed size that overrides the layout's measure specs once set.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The intro's VideoView (layout main, surface_view); it measures to the size set last with
 * setDimensions, or as a VideoView does until then.
 */
public class VideoViewCustom extends VideoView {
	private int width = 0;
	private int height = 0;

	public VideoViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDimensions(int w, int h) {
		width = w;
		height = h;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both must be positive: setDimensions(1280, 720) measures 1280x720 whatever the specs,
		// while a 0 in either goes back to VideoView's own measuring.
		if (width > 0 && height > 0)
			setMeasuredDimension(width, height);
		else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
