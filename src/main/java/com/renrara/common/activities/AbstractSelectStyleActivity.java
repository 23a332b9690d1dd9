package com.renrara.common.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renrara.common.R;
import com.renrara.common.widget.StickerAdapter;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.List;

/**
 * A grid of style previews: a tap picks the style, loads what the next screen needs and opens it.
 */
public abstract class AbstractSelectStyleActivity extends AbstractActivity {

	/**
	 * The width in pixels that the frames' art is made for.
	 */
	private static final int FRAME_WIDTH = 1024;

	protected GridView frameGridView;
	protected int selectedFrameStyleIndex;

	protected void initAdmobBannerAd(AdView adView) {
		if (!isFirstTimeAppOpen()) {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	protected void initStartAppNativeAd(String appId, int count,
			NativeAdPreferences.NativeAdBitmapSize size) {
		StartAppSDK.init(this, appId);
		StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
		if (!isFirstTimeAppOpen()) {
			startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(count).setPrimaryImageSize(size));
		}
	}

	/**
	 * The grid shows one preview per bitmap, in list order; the position of a tapped preview
	 * becomes the selected style index.
	 */
	protected void initializeGridViewDataWithBitmaps(final List<Bitmap> bitmaps) {
		// The previews are cells like the stickers': one frame_item per bitmap, fitted to it.
		frameGridView.setAdapter(new StickerAdapter(this, bitmaps, FRAME_WIDTH));
		frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedFrameStyleIndex = position;
				try {
					loadAssets();
				} catch (Exception e) {
					Toast.makeText(AbstractSelectStyleActivity.this, R.string.msg_load_asset_error,
							Toast.LENGTH_SHORT).show();
					return;
				}
				startNextActivity();
			}
		});
	}

	protected abstract void loadAssets() throws Exception;

	protected abstract void startNextActivity();
}
