package com.renrara.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renrara.common.R;
import com.renrara.common.enums.ImageActionEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The collage editor's base: permissions, picking a photo, saving and sharing the collage, and
 * the interstitial ad shown after a save or share.
 */
public abstract class AbstractCollageActivity extends AbstractActivity {

	/**
	 * The request code of the gallery pick, handled in onActivityResult.
	 */
	protected static final int REQUEST_OPEN_PHOTO = 100;

	/**
	 * The action that waits for a permission; it is carried out once the permission is granted.
	 */
	protected ImageActionEnum recentAction;

	private InterstitialAd interstitialAd;

	protected void initAdmobInterstitialAd(String adUnitId) {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(adUnitId);
		if (!isFirstTimeAppOpen()) {
			interstitialAd.loadAd(new AdRequest.Builder().build());
		}
	}

	protected void showToast(String message) {
		showToast(message, Toast.LENGTH_SHORT);
	}

	protected void showToast(String message, int duration) {
		Toast.makeText(this, message, duration).show();
	}

	/**
	 * True when the permission is granted. Otherwise it shows the rationale where Android asks
	 * for one, requests the permission and returns false.
	 */
	protected boolean checkIfPermissionGranted(String permission, int requestCode, String rationale) {
		if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		if (shouldShowRequestPermissionRationale(permission)) {
			showToast(rationale, Toast.LENGTH_LONG);
		}
		requestPermissions(new String[] {permission}, requestCode);
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showToast(getString(R.string.msg_permission_denied));
		} else if (recentAction == ImageActionEnum.OPEN_IMAGE) {
			takeOpenPhotoAction();
		} else if (recentAction == ImageActionEnum.SAVE_IMAGE
				|| recentAction == ImageActionEnum.SHARE_IMAGE) {
			takeSaveOrShareAction();
		}
	}

	protected void takeOpenPhotoAction() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, REQUEST_OPEN_PHOTO);
	}

	/**
	 * Saves the collage, and shares it for SHARE_IMAGE. The drawing is posted, so that it happens
	 * after the caller has taken the stickers out of edit mode.
	 */
	protected void takeSaveOrShareAction() {
		final ImageActionEnum action = recentAction;
		getImageWrapperView().post(new Runnable() {
			@Override
			public void run() {
				File imageFile;
				try {
					imageFile = saveImage(drawContentImage());
				} catch (IOException e) {
					showToast(getString(R.string.msg_save_image_error));
					return;
				}
				showToast(getString(R.string.msg_image_saved, imageFile.getAbsolutePath()));
				if (action == ImageActionEnum.SHARE_IMAGE) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
					startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
				}
				if (!isFirstTimeAppOpen() && interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}

	/**
	 * Draws the wrapper view, cut to the bounds of its content image.
	 */
	private Bitmap drawContentImage() {
		View wrapperView = getImageWrapperView();
		View contentView = wrapperView.findViewById(getContentImageViewId());
		Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-contentView.getLeft(), -contentView.getTop());
		wrapperView.draw(canvas);
		return bitmap;
	}

	/**
	 * Writes the image as a PNG file in the public Pictures folder and makes it known to the media
	 * scanner.
	 */
	private File saveImage(Bitmap bitmap) throws IOException {
		File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		folder.mkdirs();
		File imageFile = new File(folder, "collage_" + System.currentTimeMillis() + ".png");
		try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		}
		MediaScannerConnection.scanFile(this, new String[] {imageFile.getAbsolutePath()}, null, null);
		return imageFile;
	}

	/**
	 * Asks whether to leave the screen: the positive button leaves, the neutral one rates the app
	 * and the negative one stays.
	 */
	protected void showDialogBackConfirm(DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener neutralListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.msg_back_confirm);
		builder.setPositiveButton(R.string.leave, positiveListener);
		builder.setNeutralButton(R.string.rate_app, neutralListener);
		builder.setNegativeButton(R.string.stay, null);
		builder.show();
	}

	protected abstract View getImageWrapperView();

	protected abstract int getContentImageViewId();
}
