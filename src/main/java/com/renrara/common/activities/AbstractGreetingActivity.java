package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.renrara.common.R;
import com.renrara.common.utils.PreferencesUtils;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * The main menu's base: the StartApp ads and the reminder to rate the app.
 */
public abstract class AbstractGreetingActivity extends AbstractActivity {

	/**
	 * The rating reminder shows at every start whose number is a multiple of this.
	 */
	protected static final int RATING_REMINDER_INTERVAL = 5;

	protected static final String RATING_SUCCESS_KEY = "app.rating.success";

	protected StartAppAd startAppAd;

	protected void initStartAppAd(String appId) {
		StartAppSDK.init(this, appId);
		startAppAd = new StartAppAd(this);
	}

	protected void showStartAppSplashAd(int layoutRes, Bundle savedInstanceState) {
		if (!isFirstTimeAppOpen()) {
			StartAppAd.showSplash(this, savedInstanceState, layoutRes);
		}
	}

	/**
	 * Asks the user to rate the app at every RATING_REMINDER_INTERVAL-th start, until the user has
	 * rated it.
	 */
	protected void showRatingReminder(int numTimesOpened) {
		if (numTimesOpened % RATING_REMINDER_INTERVAL != 0
				|| PreferencesUtils.readBooleanValue(this, RATING_SUCCESS_KEY, false)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getAppName());
		builder.setIcon(getAppIcon());
		builder.setMessage(R.string.rating_reminder_message);
		builder.setPositiveButton(R.string.rate_app, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				redirectTo(getString(R.string.app_link_on_google_play, getPackageName()));
				PreferencesUtils.writeBooleanValue(getApplicationContext(), RATING_SUCCESS_KEY, true);
			}
		});
		builder.setNegativeButton(R.string.not_now, null);
		builder.show();
	}

	public abstract String getAppName();

	public abstract int getAppIcon();
}
