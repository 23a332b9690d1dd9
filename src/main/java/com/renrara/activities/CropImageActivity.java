/*
 * Lets the user crop the photo of the current placeholder, read from the shared AssetManager map,
 * and on Done puts the cropped bitmap in its place. CropView keeps two rectangles in view
 * coordinates: imageRect, where the photo is drawn fitted and centred, set on each size change,
 * and cropRect, which every touch move keeps inside imageRect. getCroppedBitmap maps cropRect back
 * to the photo's pixels through imageRect's scale.
 */
package com.renrara.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.renrara.application.AssetManager;
import com.renrara.lovephotocollage.R;

/**
 * Crops the photo picked for the current placeholder. Done writes the cropped photo back under
 * the same index and returns RESULT_OK; back returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);

		// Read once and captured, so Done writes under the index the photo came from.
		final int placeholderIndex = AssetManager.getInstance().currentPlaceholderIndex;
		cropView = new CropView(this,
				AssetManager.getInstance().placeholderBitmapMap.get(placeholderIndex));
		((FrameLayout) findViewById(R.id.cropContainer)).addView(cropView);

		Button btnDone = findViewById(R.id.btnCropDone);
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replaces the entry for this index, so later readers of the map get the cropped
				// bitmap.
				AssetManager.getInstance().placeholderBitmapMap.put(placeholderIndex,
						cropView.getCroppedBitmap());
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	/**
	 * Shows the photo fitted to the view with a crop rectangle over it. A drag inside the
	 * rectangle moves it; a drag on its bottom-right corner resizes it.
	 */
	static class CropView extends View {

		private final Bitmap bitmap;
		private final RectF imageRect = new RectF();
		private final RectF cropRect = new RectF();
		private final Paint shadePaint = new Paint();
		private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float handleRadius;
		private final float minCropSize;

		private boolean isResizing;
		private boolean isMoving;
		private float lastX;
		private float lastY;

		CropView(Context context, Bitmap bitmap) {
			super(context);
			this.bitmap = bitmap;
			float density = getResources().getDisplayMetrics().density;
			// The handle's touch radius is 24 dp, and the crop can't shrink below twice that: at
			// density 2, 48 px and 96 px.
			handleRadius = 24 * density;
			minCropSize = 2 * handleRadius;
			shadePaint.setColor(0x99000000);
			borderPaint.setColor(Color.WHITE);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(2 * density);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// Fits the whole photo inside the view with its aspect kept. A 1000x500 photo in an
			// 800x800 view gives scale min(0.8, 1.6) = 0.8, an 800x400 image at left 0, top 200.
			float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
			float left = (w - bitmap.getWidth() * scale) / 2;
			float top = (h - bitmap.getHeight() * scale) / 2;
			imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
			cropRect.set(imageRect);
			// The crop starts inset by a tenth on each side: 80 and 40 px in the example, so
			// (80,240)-(720,560).
			cropRect.inset(imageRect.width() / 10, imageRect.height() / 10);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			canvas.drawBitmap(bitmap, null, imageRect, null);
			// The top and bottom bands span the image's width, and the side bands span only the
			// crop's height, so no area is shaded twice.
			canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shadePaint);
			canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shadePaint);
			canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shadePaint);
			canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shadePaint);
			canvas.drawRect(cropRect, borderPaint);
			// The handle is drawn at half its touch radius, so the touch area is larger than the
			// circle.
			canvas.drawCircle(cropRect.right, cropRect.bottom, handleRadius / 2, borderPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					// A touch near the corner resizes even just outside the rectangle. A touch
					// elsewhere outside clears both flags, so the moves that follow change
					// nothing.
					isResizing = Math.hypot(x - cropRect.right, y - cropRect.bottom) <= handleRadius;
					isMoving = !isResizing && cropRect.contains(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					if (isResizing) {
						// Only right and bottom move, each clamped between the fixed edge plus
						// minCropSize and the image's edge.
						cropRect.right = Math.max(cropRect.left + minCropSize, Math.min(x, imageRect.right));
						cropRect.bottom = Math.max(cropRect.top + minCropSize, Math.min(y, imageRect.bottom));
					} else if (isMoving) {
						// The delta is clamped so the rectangle stays in the image: 10 px from the
						// left edge, a finger move of -30 gives dx = max(-10, -30) = -10.
						float dx = Math.max(imageRect.left - cropRect.left,
								Math.min(x - lastX, imageRect.right - cropRect.right));
						float dy = Math.max(imageRect.top - cropRect.top,
								Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
						cropRect.offset(dx, dy);
					}
					invalidate();
					break;
				default:
					break;
			}
			// Set on every event, ACTION_DOWN included, so the first move's delta is measured from
			// the touch-down point.
			lastX = x;
			lastY = y;
			// Consuming ACTION_DOWN is what makes the following moves arrive here.
			return true;
		}

		/**
		 * The part of the photo inside the crop rectangle, in the photo's own pixels.
		 */
		Bitmap getCroppedBitmap() {
			// Photo pixels per view pixel; the fit keeps the aspect, so one axis gives it. In the
			// example 1000 / 800 = 1.25: left 80 * 1.25 = 100, top (240 - 200) * 1.25 = 50, width
			// 640 * 1.25 = 800, height 320 * 1.25 = 400.
			float scale = bitmap.getWidth() / imageRect.width();
			int left = Math.round((cropRect.left - imageRect.left) * scale);
			int top = Math.round((cropRect.top - imageRect.top) * scale);
			// The min stops rounding from reaching past the photo's edge, where createBitmap would
			// throw IllegalArgumentException.
			int width = Math.min(Math.round(cropRect.width() * scale), bitmap.getWidth() - left);
			int height = Math.min(Math.round(cropRect.height() * scale), bitmap.getHeight() - top);
			return Bitmap.createBitmap(bitmap, left, top, width, height);
		}
	}
}
