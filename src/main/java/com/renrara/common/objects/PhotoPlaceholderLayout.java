/*
 * Clips everything the layout draws, background and children alike, to an oval or a rectangle
 * filling the view; the shape comes from the params.
 */
package com.renrara.common.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.RelativeLayout;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;

/**
 * Holds the photo of one placeholder and clips its background and photo to the placeholder's
 * shape.
 */
public class PhotoPlaceholderLayout extends RelativeLayout {

	private final PhotoPlaceholderParams params;
	private final Path clipPath = new Path();

	public PhotoPlaceholderLayout(Context context, PhotoPlaceholderParams params) {
		super(context);
		this.params = params;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Reset first, or the shape for the old size would stay in the path alongside the new one.
		clipPath.reset();
		if (params.getShape() == PhotoPlaceholderShapeEnum.OVAL) {
			clipPath.addOval(0, 0, w, h, Path.Direction.CW);
		} else {
			clipPath.addRect(0, 0, w, h, Path.Direction.CW);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Restoring keeps the clip from reaching whatever the canvas draws after this view.
		int saveCount = canvas.save();
		canvas.clipPath(clipPath);
		super.draw(canvas);
		canvas.restoreToCount(saveCount);
	}
}
