/*
 * Tests that PhotoMultitouchView scales a photo to cover the view and that two fingers zoom and
 * rotate it. The test reads the view's private matrix once and checks it again after the gesture,
 * so it expects the view to update that same Matrix in place. event builds a multi-pointer
 * MotionEvent from x,y pairs, giving the pointers ids 0 upward.
 */
package com.renrara.multitouchimage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhotoMultitouchViewTest {

	static MotionEvent event(int action, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The arguments are down time, event time, action, pointer count, properties, coords, meta
		// state, button state, x and y precision 1, device id, edge flags, source and flags, all
		// otherwise 0.
		return MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void photoCoversViewAndTwoFingersZoomAndRotateIt() {
		Bitmap photo = Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888);
		PhotoMultitouchView view = new PhotoMultitouchView(RuntimeEnvironment.getApplication(),
				new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), photo));
		// A 50 by 100 photo in a 100 by 100 view needs scale max(100/50, 100/100) = 2 to cover the
		// view.
		view.layout(0, 0, 100, 100);
		Matrix matrix = ReflectionHelpers.getField(view, "matrix");
		float[] vector = {1, 0};
		// mapVectors ignores translation, so the result is the pure scale and rotation.
		matrix.mapVectors(vector);
		assertEquals(2, vector[0], 0.01f);

		view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 40, 50));
		// Pointer index 1 is packed into the action bits; the two fingers start 20 pixels apart.
		view.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 50, 60, 50));
		// The spread grows from 20 to 40, doubling the zoom from 2 to 4.
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 50, 70, 50));
		// The distance stays 40 but the line turns a quarter turn, so (1, 0) maps to about (0, 4).
		view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 30, 50, 70));
		vector = new float[] {1, 0};
		matrix.mapVectors(vector);
		assertEquals(0, vector[0], 0.01f);
		assertEquals(4, vector[1], 0.01f);
	}
}
