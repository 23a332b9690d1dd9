package com.renrara.common.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

	/**
	 * Sets the font of every TextView below the group, buttons included, at any depth.
	 */
	public static void setFontForViewGroup(ViewGroup viewGroup, Typeface typeface) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup) {
				setFontForViewGroup((ViewGroup) child, typeface);
			}
		}
	}
}
