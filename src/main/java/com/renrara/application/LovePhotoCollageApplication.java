package com.renrara.application;

import android.app.Application;

/**
 * Sets up the app-wide state once, before any screen starts.
 */
public class LovePhotoCollageApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AssetManager.initialize(this);
	}
}
