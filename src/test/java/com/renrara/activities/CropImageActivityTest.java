/*
 * Checks that the crop rectangle stays on the photo and keeps a least size, read back in photo
 * pixels through getCroppedBitmap. Also checks that PhotoUtils.loadImage halves an image once its
 * pixel count passes the given limit.
 */
package com.renrara.activities;

import static com.renrara.activities.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.renrara.common.utils.PhotoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

	@Test
	public void cropRectangleStaysOnPhotoAndKeepsItsLeastSize() {
		CropImageActivity.CropView cropView = new CropImageActivity.CropView(
				RuntimeEnvironment.getApplication(), Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
		cropView.layout(0, 0, 400, 400);
		// the photo shows at half size from y 50; the rectangle starts 10% inside it
		touch(cropView, android.view.MotionEvent.ACTION_DOWN, 200, 200);
		// The drag is clamped at the photo's edge, so the rectangle keeps 80% of 800 x 600, which
		// is 640 x 480.
		touch(cropView, android.view.MotionEvent.ACTION_MOVE, 400, 0);
		Bitmap moved = cropView.getCroppedBitmap();
		assertEquals(640, moved.getWidth());
		assertEquals(480, moved.getHeight());

		// After the move, (400, 290) is the rectangle's bottom right corner.
		touch(cropView, android.view.MotionEvent.ACTION_DOWN, 400, 290);
		touch(cropView, android.view.MotionEvent.ACTION_MOVE, 0, 0);
		assertEquals(2 * 48, cropView.getCroppedBitmap().getWidth());
	}

	@Test
	public void pickedImageIsSubsampledToMaxPixels() throws Exception {
		android.net.Uri uri = MainActivityTest.pictureOf(android.graphics.Color.RED);
		// A 400 x 300 picture has 120000 pixels; a limit one below that gives width 200, while a
		// limit of exactly 120000 keeps 400.
		Bitmap image = PhotoUtils.loadImage(RuntimeEnvironment.getApplication(), uri, 400 * 300 - 1);
		assertEquals(200, image.getWidth());
		assertEquals(400, PhotoUtils.loadImage(RuntimeEnvironment.getApplication(), uri, 400 * 300).getWidth());
	}
}
