// Stand-in for the StartApp SDK's native ads: it loads none and makes no network call.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class StartAppNativeAd {

	public StartAppNativeAd(Context context) {
	}

	public void loadAd(NativeAdPreferences preferences) {
	}
}
