// Stand-in for the StartApp SDK's native ad request settings.
package com.startapp.android.publish.nativead;

public class NativeAdPreferences {

	public enum NativeAdBitmapSize {
		SIZE340X340
	}

	public NativeAdPreferences setAdsNumber(int adsNumber) {
		return this;
	}

	public NativeAdPreferences setPrimaryImageSize(NativeAdBitmapSize primaryImageSize) {
		return this;
	}
}
