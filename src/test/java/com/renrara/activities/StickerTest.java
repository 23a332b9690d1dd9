/*
 * Robolectric tests for stickers in the collage editor, drawn with native graphics so pixel reads
 * are meaningful. openStickerTab opens the editor for style 0 and shows the sticker bar.
 * placeSticker clicks a sticker and returns the content view's last child. inEdit and corner read
 * the sticker's private isInEdit, matrix and bitmap fields by reflection, so renaming those fields
 * breaks these tests. The tests cover browsing groups, placing stickers, moving, resizing,
 * flipping and deleting them, passing touches through, and saving and clearing.
 */
package com.renrara.activities;

import static com.renrara.activities.MainActivityTest.assertNear;
import static com.renrara.activities.MainActivityTest.content;
import static com.renrara.activities.MainActivityTest.openEditor;
import static com.renrara.activities.MainActivityTest.placeholders;
import static com.renrara.activities.MainActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrara.application.AssetManager;
import com.renrara.enums.AssetEnum;
import com.renrara.lovephotocollage.R;
import com.renrara.sticker.view.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

	static MainActivity openStickerTab() {
		MainActivity activity = openEditor(0).get();
		activity.findViewById(R.id.btnSelectSticker).performClick();
		return activity;
	}

	static StickerView placeSticker(MainActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.stickerContent);
		grid.performItemClick(null, position, position);
		MainActivityTest.idle();
		// Relies on a newly placed sticker being added as the content view's last child.
		return (StickerView) content(activity).getChildAt(content(activity).getChildCount() - 1);
	}

	static boolean inEdit(StickerView sticker) {
		// Reflection reads the flag without any public accessor on the view.
		return ReflectionHelpers.getField(sticker, "isInEdit");
	}

	/**
	 * Where the sticker's corner (0 for top left, 4 for bottom right) lies in the view.
	 */
	static float[] corner(StickerView sticker, int index) {
		Matrix matrix = ReflectionHelpers.getField(sticker, "matrix");
		Bitmap bitmap = ReflectionHelpers.getField(sticker, "bitmap");
		// Holds three corners of the bitmap: top left at 0, top right at 2 and bottom right at 4;
		// index must be one of these even values, and it picks x at index and y at index + 1.
		float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight()};
		// Maps the corners into view coordinates; with an identity matrix and a 160 by 160 bitmap,
		// index 4 gives (160, 160).
		matrix.mapPoints(points);
		return new float[] {points[index], points[index + 1]};
	}

	static void drag(View view, float fromX, float fromY, float toX, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		// A single move step, so the view sees one jump from the start point to the end point.
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	@Test
	public void stickerTabShowsGroupsAndFirstGroupsStickers() throws Exception {
		MainActivity activity = openStickerTab();
		ViewGroup groups = activity.findViewById(R.id.stickerPreviewLayout);
		assertEquals(View.VISIBLE, groups.getVisibility());
		// Expects eight group buttons, with the first selected when the tab opens.
		assertEquals(8, groups.getChildCount());
		assertTrue(groups.getChildAt(0).isSelected());
		GridView grid = activity.findViewById(R.id.stickerContent);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stickerLayout).getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		// Compares one pixel of the first grid item with the first animal sticker loaded straight
		// from assets, so the grid shows the first group's stickers in order.
		assertNear(AssetManager.getInstance().loadBitmap(AssetEnum.STICKER_LOVE_ANIMAL_01).getPixel(80, 80),
				((Bitmap) grid.getAdapter().getItem(0)).getPixel(80, 80));
	}

	@Test
	public void anotherGroupShowsItsStickers() throws Exception {
		MainActivity activity = openStickerTab();
		ViewGroup groups = activity.findViewById(R.id.stickerPreviewLayout);
		// Choosing the fourth group should select it, clear the first, and refill the grid with
		// that group's stickers.
		groups.getChildAt(3).performClick();
		GridView grid = activity.findViewById(R.id.stickerContent);
		assertTrue(groups.getChildAt(3).isSelected() && !groups.getChildAt(0).isSelected());
		assertNear(AssetManager.getInstance().loadBitmap(AssetEnum.STICKER_LOVE_CUTE_01).getPixel(80, 80),
				((Bitmap) grid.getAdapter().getItem(0)).getPixel(80, 80));
	}

	@Test
	public void tappedStickerIsPlacedInEditModeAndHidesBar() {
		MainActivity activity = openStickerTab();
		StickerView first = placeSticker(activity, 0);
		assertTrue(inEdit(first));
		// Placing a sticker hides both the preview strip and the sticker bar.
		assertEquals(View.GONE, activity.findViewById(R.id.previewScrollView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.stickerLayout).getVisibility());
		// first shown at its size times the view's width over 1024, centred
		float[] topLeft = corner(first, 0);
		// The sticker is scaled to 160 times width/1024 and centred, so its left edge is half the
		// leftover width; for a width of 1024 it is 160 wide and starts at 432.
		assertEquals((first.getWidth() - 160 * first.getWidth() / 1024f) / 2, topLeft[0], 0.5f);

		// Reopens the bar so a second sticker can be picked; placing it should move edit mode off
		// the first sticker.
		activity.findViewById(R.id.btnShowHideSelection).performClick();
		StickerView second = placeSticker(activity, 1);
		assertTrue(inEdit(second));
		assertFalse(inEdit(first));
	}

	@Test
	public void placedStickerMovesResizesFlipsAndDeletes() {
		MainActivity activity = openStickerTab();
		StickerView sticker = placeSticker(activity, 0);
		float[] centre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
		drag(sticker, centre[0], centre[1], centre[0] + 20, centre[1]);
		// After a 20-pixel drag from the centre, the top-left x should sit 25 pixels left of the
		// drop point.
		assertEquals(centre[0] + 20 - 25, corner(sticker, 0)[0], 0.5f);

		float[] resize = corner(sticker, 4);
		// Dragging the bottom-right handle by (+30, -10) should move that corner by exactly that
		// offset.
		drag(sticker, resize[0], resize[1], resize[0] + 30, resize[1] - 10);
		assertEquals(resize[0] + 30, corner(sticker, 4)[0], 0.5f);
		assertEquals(resize[1] - 10, corner(sticker, 4)[1], 0.5f);

		float[] flip = corner(sticker, 2);
		// A down on the top-right corner toggles isFlipped, and a second down toggles it back.
		touch(sticker, MotionEvent.ACTION_DOWN, flip[0], flip[1]);
		assertTrue(ReflectionHelpers.<Boolean>getField(sticker, "isFlipped"));
		touch(sticker, MotionEvent.ACTION_DOWN, flip[0], flip[1]);
		assertFalse(ReflectionHelpers.<Boolean>getField(sticker, "isFlipped"));
		// Flipping must not detach the sticker from the content view.
		assertEquals(content(activity), sticker.getParent());

		// Tapping the photo panel ends edit mode; a down 20 pixels right of centre lands on the
		// moved sticker and starts it again.
		activity.findViewById(R.id.photoPanel).performClick();
		assertFalse(inEdit(sticker));
		touch(sticker, MotionEvent.ACTION_DOWN, sticker.getWidth() / 2f + 20, sticker.getHeight() / 2f);
		assertTrue(inEdit(sticker));

		float[] delete = corner(sticker, 0);
		// A down on the top-left corner should remove the sticker from its parent.
		touch(sticker, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
		assertEquals(null, sticker.getParent());
	}

	@Test
	public void touchOutsideStickerReachesPlaceholderBelow() {
		MainActivity activity = openStickerTab();
		placeSticker(activity, 0);
		View placeholder = placeholders(activity).get(0);
		// A quarter of the way across the first placeholder; getX and getY are relative to its
		// parent, and the touch sent to the content view assumes that is its parent.
		float x = placeholder.getX() + placeholder.getWidth() / 4f;
		float y = placeholder.getY() + placeholder.getHeight() / 2f;
		touch(content(activity), MotionEvent.ACTION_DOWN, x, y);
		touch(content(activity), MotionEvent.ACTION_UP, x, y);
		MainActivityTest.idle();
		// Request code 110 shows the tap reached the placeholder and it asked for a permission.
		assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void clearRemovesStickersAndSaveLeavesOutEditMarks() throws Exception {
		MainActivity activity = openStickerTab();
		StickerView sticker = placeSticker(activity, 0);
		// The resize handle's position is taken in view coordinates before saving.
		float[] resize = corner(sticker, 4);
		MainActivityTest.grantStorage();
		Bitmap saved = BitmapFactory.decodeStream(
				new FileInputStream(MainActivityTest.save(activity, R.id.btnSave)));
		// The saved image should show the sticker's pixel at the view centre.
		assertNear(AssetManager.getInstance().loadBitmap(AssetEnum.STICKER_LOVE_ANIMAL_01).getPixel(80, 80),
				saved.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
		// Only the red channel is compared with that of the given colour; where the resize handle
		// was drawn, the saved pixel must differ from it.
		assertNotEquals(Color.red(0xff388e3c), Color.red(saved.getPixel((int) resize[0], (int) resize[1])));

		// Clear should detach every placed sticker, this one included.
		activity.findViewById(R.id.btnClear).performClick();
		assertEquals(null, sticker.getParent());
	}
}
