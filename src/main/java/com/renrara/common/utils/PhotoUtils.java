package com.renrara.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renrara.common.R;

import java.io.IOException;
import java.io.InputStream;

public class PhotoUtils {

	/**
	 * The size in pixels of a preview in the selection bars.
	 */
	public static int getImagePreviewSize(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.image_preview_size);
	}

	/**
	 * Scales the image to fit a square of this size, keeping its aspect.
	 */
	public static Bitmap scaleImage(Bitmap bitmap, int size) {
		float scale = Math.min((float) size / bitmap.getWidth(), (float) size / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	/**
	 * Decodes the image behind the Uri, subsampled so that it has no more than maxPixels pixels.
	 */
	public static Bitmap loadImage(Context context, Uri uri, int maxPixels) throws IOException {
		ContentResolver contentResolver = context.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream inputStream = contentResolver.openInputStream(uri)) {
			BitmapFactory.decodeStream(inputStream, null, options);
		}
		options.inSampleSize = 1;
		while ((long) (options.outWidth / options.inSampleSize)
				* (options.outHeight / options.inSampleSize) > maxPixels) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		try (InputStream inputStream = contentResolver.openInputStream(uri)) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			if (bitmap == null) {
				throw new IOException("Cannot decode image " + uri);
			}
			return bitmap;
		}
	}
}
