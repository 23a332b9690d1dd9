// Stand-in for the StartApp SDK's full-screen and splash ads: it delivers and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context) {
	}

	/**
	 * Shows no splash: there is no ad to wait for.
	 */
	public static void showSplash(Activity activity, Bundle savedInstanceState, int splashLayoutRes) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
