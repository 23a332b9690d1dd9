/*
 * Draws one drawable through a single Matrix and changes that matrix from touch input.
 * onSizeChanged resets the matrix so the photo covers the view, and onDraw applies it.
 * onTouchEvent adds translations, scales and rotations after the current matrix, so each step acts
 * in view coordinates on top of earlier ones. The last* fields hold the previous finger position,
 * spacing and angle between events.
 */
package com.renrara.multitouchimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a photo that first fills the view; one finger moves it, two fingers zoom and rotate it.
 */
public class PhotoMultitouchView extends View {

	private final Drawable drawable;
	private final Matrix matrix = new Matrix();

	private float lastX;
	private float lastY;
	private float lastDistance;
	private float lastAngle;

	public PhotoMultitouchView(Context context, Drawable drawable) {
		super(context);
		this.drawable = drawable;
		// Bounds at the intrinsic size keep the drawable in its own pixel coordinates, which the
		// matrix then maps into the view.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	}

	/**
	 * The photo is scaled to cover the view and centred in it.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int photoWidth = drawable.getIntrinsicWidth();
		int photoHeight = drawable.getIntrinsicHeight();
		// The larger ratio covers the whole view and crops the other side: a 400 x 300 view and an
		// 800 x 400 photo give max(0.5, 0.75) = 0.75, so the photo shows at 600 x 300.
		float scale = Math.max((float) w / photoWidth, (float) h / photoHeight);
		matrix.setScale(scale, scale);
		// In that example the shift is ((400 - 600) / 2, 0) = (-100, 0).
		matrix.postTranslate((w - photoWidth * scale) / 2, (h - photoHeight * scale) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.concat(matrix);
		drawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				lastDistance = distance(event);
				lastAngle = angle(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// the finger that stays goes on moving the photo
				int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
				// With two fingers down, the lifted finger is still in this event, so the other of
				// indices 0 and 1 is the one that stays.
				lastX = event.getX(remainingIndex);
				lastY = event.getY(remainingIndex);
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() >= 2) {
					float distance = distance(event);
					float angle = angle(event);
					float centreX = (event.getX(0) + event.getX(1)) / 2;
					float centreY = (event.getY(0) + event.getY(1)) / 2;
					// Each step scales by new spacing over last spacing, so the steps multiply:
					// spacing 100 then 150 scales by 1.5 about the midpoint of fingers 0 and 1.
					matrix.postScale(distance / lastDistance, distance / lastDistance, centreX, centreY);
					matrix.postRotate(angle - lastAngle, centreX, centreY);
					lastDistance = distance;
					lastAngle = angle;
				} else {
					matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					lastX = event.getX();
					lastY = event.getY();
				}
				invalidate();
				break;
			default:
				break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(
				Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
