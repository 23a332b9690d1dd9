/*
 * Tests the greeting screen: the rotating demo photos, the rating reminder driven by stored
 * preferences, the about dialog, and the buttons that open store links or the frame screen.
 * Helpers start the activity and idle the main looper so posted work runs. The opened link is read
 * as the data of the next started VIEW intent. Tests that depend on stored counts or flags write
 * the preferences and initialise AssetManager before starting the activity.
 */
package com.renrara.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrara.application.AssetManager;
import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotocollage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GreetingsActivityTest {

	private GreetingsActivity start() {
		GreetingsActivity activity = Robolectric.setupActivity(GreetingsActivity.class);
		// Idling runs the work the activity posted while starting, before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Bitmap shown(ImageView imageView) {
		// The cast assumes the view holds a BitmapDrawable; callers then use assertSame to check
		// for the very bitmap AssetManager loaded.
		return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
	}

	private static String openedLink(GreetingsActivity activity) {
		// Idles first so that a link opened from posted work has been started.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Fails at once when the click started something other than a VIEW intent.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void demoPhotosComeInAndGoOutInTurn() {
		GreetingsActivity activity = start();
		List<Bitmap> photos = AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.PROMOTION);
		// The rotation checks below need exactly three promotion photos.
		assertEquals(3, photos.size());
		ImageView first = activity.findViewById(R.id.ivDemoPhotos);
		assertSame(photos.get(0), shown(first));
		assertSame(photos.get(1), shown(activity.findViewById(R.id.ivDemoPhotos2)));

		// the first view goes out, then takes the next photo and comes in
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		// After 3500 ms the first view, which began on photo 0, shows photo 2, the one after the
		// second view's photo 1.
		assertSame(photos.get(2), shown(first));
	}

	@Test
	public void ratingReminderShowsAtNthStartAndItsRateOpensStore() {
		// Confirms that no dialog is showing before this activity starts.
		assertNull(ShadowDialog.getLatestDialog());
		// An open count of 4 is stored so that this start shows the reminder.
		PreferencesUtils.writeIntValue(RuntimeEnvironment.getApplication(), "app.num.times.opened", 4);
		AssetManager.initialize(RuntimeEnvironment.getApplication());
		GreetingsActivity activity = start();
		AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(reminder).getTitle());

		reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(AssetManager.getInstance().appLinkOnStore, openedLink(activity));
		// Rating from the reminder also stores the rated flag, which the next test shows stops
		// later reminders.
		assertTrue(PreferencesUtils.readBooleanValue(activity, "app.rating.success", false));
	}

	@Test
	public void ratingReminderNotShownOnceRated() {
		// With the rated flag set, even an open count of 9 shows no reminder.
		PreferencesUtils.writeBooleanValue(RuntimeEnvironment.getApplication(), "app.rating.success", true);
		PreferencesUtils.writeIntValue(RuntimeEnvironment.getApplication(), "app.num.times.opened", 9);
		AssetManager.initialize(RuntimeEnvironment.getApplication());
		start();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void infoShowsAboutDialogWhoseRateOpensStoreAndRecordsRating() {
		GreetingsActivity activity = start();
		activity.findViewById(R.id.btnInfo).performClick();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.about_app_info),
				((TextView) about.findViewById(R.id.tvAppInfo)).getText().toString());
		// A TextView's links respond to taps only when a movement method is set.
		assertNotNull(((TextView) about.findViewById(R.id.tvContactEmail)).getMovementMethod());

		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(AssetManager.getInstance().appLinkOnStore, openedLink(activity));
		assertTrue(PreferencesUtils.readBooleanValue(activity, "app.rating.success", false));
	}

	@Test
	public void startOpensFrameStyleScreen() {
		GreetingsActivity activity = start();
		activity.findViewById(R.id.btnStart).performClick();
		assertEquals(SelectFrameActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateOpensStorePageOfThisPackageAndRecordsRating() {
		GreetingsActivity activity = start();
		activity.findViewById(R.id.btnRate).performClick();
		// The store link is built from this package name.
		assertEquals("https://play.google.com/store/apps/details?id=com.renrara.lovephotocollage",
				openedLink(activity));
		assertTrue(PreferencesUtils.readBooleanValue(activity, "app.rating.success", false));
	}

	@Test
	public void moreAppsOpensPublisherPage() {
		GreetingsActivity activity = start();
		activity.findViewById(R.id.btnMoreApps).performClick();
		assertEquals(AssetManager.getInstance().publisherLinkOnStore, openedLink(activity));
	}

	@Test
	public void demoPhotoTapOpensPickedPromoLink() {
		GreetingsActivity activity = start();
		activity.findViewById(R.id.layoutPromotePics).performClick();
		// two photos shown from three: the shared index is 2, so the link index wraps to 0
		assertEquals(activity.getResources().getStringArray(R.array.promo_app_links)[0],
				openedLink(activity));
	}

	@Test
	public void linkThatNoAppOpensToasts() {
		GreetingsActivity activity = start();
		// checkActivities(true) makes a start that no activity resolves throw
		// ActivityNotFoundException, and the screen answers that with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.btnMoreApps).performClick();
		assertEquals(activity.getString(R.string.msg_cannot_open_link), ShadowToast.getTextOfLatestToast());
	}
}
