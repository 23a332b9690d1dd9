/*
 * Tests the collage editor with native graphics and provides static helpers that other tests
 * reuse. openEditor reaches the editor through the frame picking screen. pickPhoto, returnFrom and
 * placePhoto drive the gallery pick, the crop screen and the result that comes back into a
 * placeholder. Pixel checks compare a point of a shown or saved image with the same point of an
 * asset, allowing small drift where drawing scales. Picked photos are read back through
 * AssetManager.placeholderBitmapMap, keyed by placeholder index.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrara.application.AssetManager;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.enums.AssetEnum;
import com.renrara.lovephotocollage.R;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.objects.FrameStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/**
	 * Robolectric records a permission request as a started activity with this action.
	 */
	private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The intent comes from SelectFrameActivityTest picking the given style. setup runs the editor
	 * through resume, and idling lets posted layout finish.
	 */
	static ActivityController<MainActivity> openEditor(int styleIndex) {
		Intent intent = SelectFrameActivityTest.pickStyle(SelectFrameActivityTest.startFromMainMenu(), styleIndex);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		idle();
		return controller;
	}

	static ViewGroup content(Activity activity) {
		return activity.findViewById(R.id.imgContentRootView);
	}

	/**
	 * Keeps child order, so index 0 is the first placeholder in the content view.
	 */
	static List<PhotoPlaceholderLayout> placeholders(Activity activity) {
		List<PhotoPlaceholderLayout> placeholders = new ArrayList<>();
		for (int i = 0; i < content(activity).getChildCount(); i++) {
			if (content(activity).getChildAt(i) instanceof PhotoPlaceholderLayout) {
				placeholders.add((PhotoPlaceholderLayout) content(activity).getChildAt(i));
			}
		}
		return placeholders;
	}

	/**
	 * The frame view: the placeholders, the background and then the frame are the first children.
	 */
	static Bitmap shownFrame(MainActivity activity) {
		// With two placeholders the frame is child 3: the placeholders are at 0 and 1 and the
		// background at 2.
		int frameIndex = placeholders(activity).size() + 1;
		return ((BitmapDrawable) ((ImageView) content(activity).getChildAt(frameIndex)).getDrawable()).getBitmap();
	}

	static Bitmap shownBackground(MainActivity activity) {
		ImageView background = activity.findViewById(R.id.image_content_id);
		return ((BitmapDrawable) background.getDrawable()).getBitmap();
	}

	static int pixelOf(AssetEnum asset) throws Exception {
		// Shown bitmaps are sampled at the same point (8, 8), so equal pixels tie a view to an
		// asset.
		return AssetManager.getInstance().loadBitmap(asset).getPixel(8, 8);
	}

	static void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	static Uri pictureOf(int color) throws Exception {
		// A solid 400 x 300 PNG in a temp file, handed over as a file URI the way a gallery result
		// would be.
		Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream outputStream = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		}
		return Uri.fromFile(file);
	}

	/**
	 * Picks a photo of that colour from the gallery for the placeholder and returns the crop
	 * screen that opens for it.
	 */
	static ActivityController<CropImageActivity> pickPhoto(MainActivity activity, int index, int color) throws Exception {
		// Storage must already be granted, or the click asks for permission instead of starting
		// the pick.
		placeholders(activity).get(index).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Feeding the pick result back makes the editor start the crop screen for a result; that
		// screen is then built and set up.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureOf(color)));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(CropImageActivity.class, crop).setup();
	}

	static void returnFrom(MainActivity activity, CropImageActivity crop) {
		// Hands the crop screen's own result code and data back to the editor as if it had
		// finished.
		shadowOf(activity).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		idle();
	}

	/**
	 * Drawing scales the art, so a colour may differ a little in each channel.
	 */
	static void assertNear(int expected, int actual) {
		// Sums the channel differences: (255, 0, 0) against (250, 3, 2) gives 5 + 3 + 2 = 10,
		// which passes because it is under 12.
		int difference = Math.abs(Color.red(expected) - Color.red(actual))
				+ Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual), difference < 12);
	}

	static PhotoMultitouchView placePhoto(MainActivity activity, int index, int color) throws Exception {
		grantStorage();
		CropImageActivity crop = pickPhoto(activity, index, color).get();
		crop.findViewById(R.id.btnCropDone).performClick();
		returnFrom(activity, crop);
		// A placed photo becomes the placeholder's first child.
		return (PhotoMultitouchView) placeholders(activity).get(index).getChildAt(0);
	}

	static void touch(View view, int action, float x, float y) {
		// One pointer at (x, y) with down time 0 and no meta state, routed by dispatchTouchEvent
		// as the framework would route it.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
	}

	@Test
	public void editorShowsFirstBackgroundAndFrameOverOvalPlaceholders() throws Exception {
		MainActivity activity = openEditor(0).get();
		assertEquals(pixelOf(AssetEnum.BG_2A_01), shownBackground(activity).getPixel(8, 8));
		assertEquals(pixelOf(AssetEnum.FRAME_2A_01), shownFrame(activity).getPixel(8, 8));

		View background = activity.findViewById(R.id.image_content_id);
		List<PhotoPlaceholderLayout> placeholders = placeholders(activity);
		assertEquals(2, placeholders.size());
		PhotoPlaceholderParams params = FrameStyle.availableStyles.get(0).getPhotoPlaceholders().get(1);
		// FrameStyle gives the centre of the second oval at (769, 375) in a 1024 x 1024 frame
		assertEquals(769 / 1024f * background.getWidth(),
				placeholders.get(1).getX() + placeholders.get(1).getWidth() / 2f, 1.5f);
		assertEquals(375 / 1024f * background.getHeight(),
				placeholders.get(1).getY() + placeholders.get(1).getHeight() / 2f, 1.5f);
		// The placeholder width is the style's relative width times the background width, rounded.
		assertEquals(Math.round(params.getWidth() * background.getWidth()), placeholders.get(1).getWidth());

		ViewGroup frameBar = activity.findViewById(R.id.framePreviewLayout);
		// The frame bar holds ten previews and is visible from the start.
		assertEquals(10, frameBar.getChildCount());
		assertEquals(View.VISIBLE, frameBar.getVisibility());
	}

	@Test
	public void pickedAndCroppedPhotoGoesIntoPlaceholderAndMoves() throws Exception {
		MainActivity activity = openEditor(0).get();
		placeholders(activity).get(1).performClick();
		// Without storage permission, the first tap requests it with code 110 and starts no pick.
		assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);
		assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

		grantStorage();
		// Robolectric does not answer the request by itself, so both the grant and the callback
		// are done here.
		activity.onRequestPermissionsResult(110, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureOf(Color.BLUE)));
		// The picked photo is stored under key 1, its placeholder's index, and fits within the
		// screen's pixel count.
		Bitmap picked = AssetManager.getInstance().placeholderBitmapMap.get(1);
		assertTrue(picked.getWidth() * picked.getHeight()
				<= AssetManager.getInstance().screenWidth * AssetManager.getInstance().screenHeight);

		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
				shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
		crop.findViewById(R.id.btnCropDone).performClick();
		Bitmap cropped = AssetManager.getInstance().placeholderBitmapMap.get(1);
		// The done button replaces the entry with the smaller cropped bitmap before the result
		// goes back.
		assertTrue(cropped.getWidth() < picked.getWidth() && cropped.getHeight() < picked.getHeight());
		returnFrom(activity, crop);

		PhotoMultitouchView photo = (PhotoMultitouchView) placeholders(activity).get(1).getChildAt(0);
		// A 50 pixel drag must change what the photo view draws.
		Bitmap before = drawn(photo);
		touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
		touch(photo, MotionEvent.ACTION_MOVE, 60, 10);
		touch(photo, MotionEvent.ACTION_UP, 60, 10);
		assertFalse(before.sameAs(drawn(photo)));
	}

	static Bitmap drawn(View view) {
		// Renders the view at its laid-out size into a new bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void backOnCropScreenPlacesNothing() throws Exception {
		MainActivity activity = openEditor(0).get();
		grantStorage();
		ActivityController<CropImageActivity> crop = pickPhoto(activity, 0, Color.BLUE);
		// Back leaves the crop screen without the done button; its result is still passed back,
		// and the placeholder gets no child.
		crop.get().onBackPressed();
		returnFrom(activity, crop.get());
		assertEquals(0, placeholders(activity).get(0).getChildCount());
	}

	@Test
	public void tabsAndPreviewsPickFrameAndBackground() throws Exception {
		MainActivity activity = openEditor(0).get();
		activity.findViewById(R.id.btnSelectFrame).performClick();
		ViewGroup frameBar = activity.findViewById(R.id.framePreviewLayout);
		frameBar.getChildAt(2).performClick();
		assertEquals(pixelOf(AssetEnum.FRAME_2A_03), shownFrame(activity).getPixel(8, 8));
		assertTrue(frameBar.getChildAt(2).isSelected());

		activity.findViewById(R.id.btnSelectBackground).performClick();
		ViewGroup backgroundBar = activity.findViewById(R.id.backgroundPreviewLayout);
		assertEquals(View.VISIBLE, backgroundBar.getVisibility());
		assertEquals(View.GONE, frameBar.getVisibility());
		backgroundBar.getChildAt(4).performClick();
		// Clicking 4 and then 5 checks that the selection moves to 5 rather than adding to 4.
		backgroundBar.getChildAt(5).performClick();
		assertEquals(pixelOf(AssetEnum.BG_2A_06), shownBackground(activity).getPixel(8, 8));
		assertTrue(backgroundBar.getChildAt(5).isSelected());
		assertFalse(backgroundBar.getChildAt(4).isSelected());
	}

	@Test
	public void mixPicksAnotherFrameAndBackground() throws Exception {
		MainActivity activity = openEditor(0).get();
		activity.findViewById(R.id.btnMixPhoto).performClick();
		// Mix must land on a frame and a background other than the first ones, judged by pixel (8,
		// 8).
		assertNotEquals(pixelOf(AssetEnum.FRAME_2A_01), shownFrame(activity).getPixel(8, 8));
		assertNotEquals(pixelOf(AssetEnum.BG_2A_01), shownBackground(activity).getPixel(8, 8));
	}

	@Test
	public void showHideButtonHidesAndShowsTheBar() {
		MainActivity activity = openEditor(0).get();
		View bar = activity.findViewById(R.id.previewScrollView);
		activity.findViewById(R.id.btnShowHideSelection).performClick();
		assertEquals(View.GONE, bar.getVisibility());
		activity.findViewById(R.id.btnShowHideSelection).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void clearRemovesPhotosAndKeepsPlaceholders() throws Exception {
		MainActivity activity = openEditor(0).get();
		placePhoto(activity, 0, Color.BLUE);
		activity.findViewById(R.id.btnClear).performClick();
		// Clear removes the photos and empties the stored bitmaps but keeps both placeholders.
		assertEquals(2, placeholders(activity).size());
		assertEquals(0, placeholders(activity).get(0).getChildCount());
		assertTrue(AssetManager.getInstance().placeholderBitmapMap.isEmpty());
	}

	/**
	 * Saves the collage and returns the written image file.
	 */
	static File save(MainActivity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		idle();
		// The saved path is read from the toast, from its first slash to the end.
		String toast = ShadowToast.getTextOfLatestToast().toString();
		return new File(toast.substring(toast.indexOf('/')));
	}

	@Test
	public void saveWritesCollageToPictures() throws Exception {
		MainActivity activity = openEditor(0).get();
		placePhoto(activity, 1, Color.BLUE);
		File file = save(activity, R.id.btnSave);
		assertEquals(android.os.Environment.getExternalStoragePublicDirectory(
				android.os.Environment.DIRECTORY_PICTURES), file.getParentFile());
		Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(file));
		View background = activity.findViewById(R.id.image_content_id);
		assertEquals(background.getWidth(), saved.getWidth());
		// Three points check the layers: a corner of the frame, the centre of the blue
		// placeholder, and a point near the top middle where the background shows.
		assertNear(pixelOf(AssetEnum.FRAME_2A_01), saved.getPixel(4, 4));
		View placeholder = placeholders(activity).get(1);
		assertNear(Color.BLUE, saved.getPixel((int) placeholder.getX() + placeholder.getWidth() / 2,
				(int) placeholder.getY() + placeholder.getHeight() / 2));
		assertNear(pixelOf(AssetEnum.BG_2A_01), saved.getPixel(saved.getWidth() / 2, 40));
	}

	@Test
	public void shareSendsSavedFile() {
		MainActivity activity = openEditor(0).get();
		grantStorage();
		// Sharing saves first, so storage is granted and the file is found through the same toast.
		File file = save(activity, R.id.btnShare);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backAsksToLeaveRateOrStay() throws Exception {
		MainActivity activity = openEditor(0).get();
		placePhoto(activity, 0, Color.BLUE);
		// The neutral button opens the store and the negative one keeps the editor open. The
		// positive one finishes the editor and clears the placed photos.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals(AssetManager.getInstance().appLinkOnStore, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		assertTrue(AssetManager.getInstance().placeholderBitmapMap.isEmpty());
	}

	@Test
	public void recreatedEditorRestoresPlacedPhotos() throws Exception {
		ActivityController<MainActivity> controller = openEditor(0);
		placePhoto(controller.get(), 1, Color.BLUE);
		// Recreation makes a new activity instance, and only the photo placed in placeholder 1
		// comes back.
		controller.recreate();
		idle();
		assertTrue(placeholders(controller.get()).get(1).getChildAt(0) instanceof PhotoMultitouchView);
		assertEquals(0, placeholders(controller.get()).get(0).getChildCount());
	}

	@Test
	public void refusedPermissionOnlyToasts() {
		MainActivity activity = openEditor(0).get();
		// Saving without storage permission requests it with code 111, and a denial then gives
		// only a toast.
		activity.findViewById(R.id.btnSave).performClick();
		activity.onRequestPermissionsResult(111, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals(activity.getString(R.string.msg_permission_denied), ShadowToast.getTextOfLatestToast());
		assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
		// The permission request is the only activity started, so no save or share follows the
		// denial.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
