/*
 * Robolectric tests for the frame-style picker screen, reached the way a user reaches it, through
 * the greeting screen's Start button. startFromMainMenu builds the screen from the intent that
 * button fires. pickStyle clicks one grid item and returns the next intent the screen started, or
 * null if it started none. The tests read loaded-asset lists from the AssetManager singleton, so
 * they check how picking and leaving the screen change what that instance holds.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renrara.application.AssetManager;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SelectFrameActivityTest {

	/**
	 * Opens the frame-style screen as the main menu's Start button does.
	 */
	static SelectFrameActivity startFromMainMenu() {
		// setupActivity takes the greeting screen through create, start and resume, so the Start
		// button exists and is wired before it is clicked.
		GreetingsActivity greetings = Robolectric.setupActivity(GreetingsActivity.class);
		greetings.findViewById(R.id.btnStart).performClick();
		// Building the picker from the recorded intent keeps any extras the Start button puts on
		// it.
		Intent intent = shadowOf(greetings).getNextStartedActivity();
		SelectFrameActivity activity = Robolectric.buildActivity(SelectFrameActivity.class, intent).setup().get();
		// Drains the main looper so anything posted during setup has run before the caller looks
		// at the grid.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Taps the preview of this style and returns the intent that opens the collage editor.
	 */
	static Intent pickStyle(SelectFrameActivity activity, int styleIndex) {
		GridView grid = activity.findViewById(R.id.frameContent);
		// Fires the item-click listener directly, with position and id both set to the index and
		// no child view, so no layout or touch is needed.
		grid.performItemClick(null, styleIndex, styleIndex);
		// Returns null when the click started nothing, which failedLoadToastsAndStays relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void gridShowsOnePreviewPerFrameStyle() {
		SelectFrameActivity activity = startFromMainMenu();
		GridView grid = activity.findViewById(R.id.frameContent);
		assertEquals(10, grid.getAdapter().getCount());
		assertTrue(grid.getHeight() > 0);
		// A child count of ten besides an adapter count of ten means every preview is laid out at
		// once, which needs the grid to have real height.
		assertEquals(10, grid.getChildCount());
		View preview = grid.getChildAt(0);
		// Sends a real down and up 4 pixels inside the first preview, so the tap goes through the
		// grid's own touch handling; getX and getY are in the grid's coordinates because the
		// preview is its child.
		MainActivityTest.touch(grid, MotionEvent.ACTION_DOWN, preview.getX() + 4, preview.getY() + 4);
		MainActivityTest.touch(grid, MotionEvent.ACTION_UP, preview.getX() + 4, preview.getY() + 4);
		// Moves the looper clock on a second so the click the list posts after a tap gets to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickedStyleOpensEditorWithItsPlaceholders() {
		SelectFrameActivity activity = startFromMainMenu();
		Intent twoPhotos = pickStyle(activity, 1);
		// The -1 default tells a missing extra apart from a real index.
		assertEquals(1, twoPhotos.getIntExtra("frameStyleIndex", -1));
		assertEquals(10, AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.FRAME_ITEM).size());
		assertEquals(12, AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.BACKGROUND_ITEM).size());

		// Style 8's intent builds a real editor, which should hold exactly three photo
		// placeholders.
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, pickStyle(activity, 8)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = editor.findViewById(R.id.imgContentRootView);
		int placeholders = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			// Counts only placeholder children, because the content root can hold other views too.
			placeholders += content.getChildAt(i) instanceof PhotoPlaceholderLayout ? 1 : 0;
		}
		assertEquals(3, placeholders);
	}

	@Test
	public void backReturnsToMenuAndUnloadsItems() {
		SelectFrameActivity activity = startFromMainMenu();
		// A style is picked first so the asset lists are filled before back is pressed.
		pickStyle(activity, 0);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertTrue(AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.FRAME_ITEM).isEmpty());
		assertTrue(AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.BACKGROUND_ITEM).isEmpty());
		assertTrue(AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.STICKER).isEmpty());
	}

	@Test
	public void failedLoadToastsAndStays() {
		SelectFrameActivity activity = startFromMainMenu();
		// Index 10 is one past the last of the ten previews, so no intent is expected, only the
		// error toast.
		assertEquals(null, pickStyle(activity, 10));
		assertEquals(activity.getString(R.string.msg_load_asset_error), ShadowToast.getTextOfLatestToast());
	}
}
