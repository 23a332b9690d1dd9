package com.renrara.common.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.renrara.common.R;

/**
 * What every screen shares: the content is set up in initializeContentView, and ads are neither
 * requested nor shown on the app's first start.
 */
public abstract class AbstractActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeContentView(savedInstanceState);
	}

	protected abstract void initializeContentView(Bundle savedInstanceState);

	protected abstract boolean isFirstTimeAppOpen();

	/**
	 * Opens the link in whatever app on the device can view it.
	 */
	public void redirectTo(String link) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, R.string.msg_cannot_open_link, Toast.LENGTH_SHORT).show();
		}
	}
}
