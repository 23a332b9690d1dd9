// Stand-in for the Google Mobile Ads SDK's banner view: an empty view that requests and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows no ad, so it takes no height, as a banner with no ad loaded.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
	}

	/**
	 * Delivers no ad and makes no network call.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
