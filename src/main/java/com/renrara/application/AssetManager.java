package com.renrara.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.renrara.common.utils.PreferencesUtils;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.enums.StickerGroupEnum;
import com.renrara.lovephotocollage.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the app-wide state: fonts, start counters, store links, screen size, the loaded asset
 * bitmaps and the photos picked for the placeholders. The application creates it once at start.
 */
public class AssetManager {

	private static final String FIRST_TIME_APP_OPEN_KEY = "app.first.time.open";
	private static final String NUM_TIMES_OPENED_KEY = "app.num.times.opened";

	private static AssetManager instance;

	public Typeface fontMain;
	public Typeface fontIcon;

	public boolean isFirstTimeAppOpen;
	public int numTimesActivityOpened;
	public boolean isDebugMode;

	public String appLinkOnStore;
	public String publisherLinkOnStore;

	public int screenWidth;
	public int screenHeight;

	/**
	 * Photos picked for the placeholders, keyed by placeholder index. It outlives the activities,
	 * so a recreated collage screen reads them back.
	 */
	public Map<Integer, Bitmap> placeholderBitmapMap = new HashMap<>();
	public int currentPlaceholderIndex;

	private final Context context;
	private final Map<AssetTypeEnum, List<Bitmap>> loadedAssets = new HashMap<>();

	private AssetManager(Context context) {
		this.context = context;
		fontMain = Typeface.createFromAsset(context.getAssets(), "fonts/main.ttf");
		fontIcon = Typeface.createFromAsset(context.getAssets(), "fonts/icon.ttf");

		isFirstTimeAppOpen = PreferencesUtils.readBooleanValue(context, FIRST_TIME_APP_OPEN_KEY, true);
		PreferencesUtils.writeBooleanValue(context, FIRST_TIME_APP_OPEN_KEY, false);
		numTimesActivityOpened = PreferencesUtils.readIntValue(context, NUM_TIMES_OPENED_KEY, 0) + 1;
		PreferencesUtils.writeIntValue(context, NUM_TIMES_OPENED_KEY, numTimesActivityOpened);

		isDebugMode = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		appLinkOnStore = context.getString(R.string.app_link_on_google_play, context.getPackageName());
		publisherLinkOnStore = context.getString(R.string.publisher_link_on_google_play);

		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}

	/**
	 * Called once by the application with its own context.
	 */
	public static void initialize(Context applicationContext) {
		instance = new AssetManager(applicationContext);
	}

	public static AssetManager getInstance() {
		return instance;
	}

	/**
	 * Loads every image in the type's folder and its sub-folders, in file-name order, and keeps
	 * them as the type's loaded list.
	 */
	public void loadAssetsInFolder(AssetTypeEnum assetType) throws IOException {
		List<String> paths = new ArrayList<>();
		listImages(assetType.getFolderPath(), paths);
		List<Bitmap> bitmaps = new ArrayList<>(paths.size());
		for (String path : paths) {
			bitmaps.add(loadBitmap(path));
		}
		loadedAssets.put(assetType, bitmaps);
	}

	/**
	 * Loads these assets in list order and keeps them as their type's loaded list, in place of
	 * any list loaded before.
	 */
	public void loadAssets(List<AssetEnum> assets) throws IOException {
		List<Bitmap> bitmaps = new ArrayList<>(assets.size());
		for (AssetEnum asset : assets) {
			bitmaps.add(loadBitmap(asset));
		}
		loadedAssets.put(assets.get(0).assetType, bitmaps);
	}

	public List<Bitmap> getLoadedAssets(AssetTypeEnum assetType) {
		List<Bitmap> bitmaps = loadedAssets.get(assetType);
		return bitmaps != null ? bitmaps : new ArrayList<Bitmap>();
	}

	public void unloadAssets(AssetTypeEnum assetType) {
		loadedAssets.remove(assetType);
	}

	public Bitmap loadBitmap(AssetEnum asset) throws IOException {
		return loadBitmap(asset.getPath());
	}

	public Bitmap loadBitmap(String path) throws IOException {
		try (InputStream inputStream = context.getAssets().open(path)) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			if (bitmap == null) {
				throw new IOException("Cannot decode asset " + path);
			}
			return bitmap;
		}
	}

	/**
	 * Loads the images directly in this folder, in file-name order.
	 */
	public List<Bitmap> loadBitmapsInFolder(String folderPath) throws IOException {
		List<Bitmap> bitmaps = new ArrayList<>();
		for (String path : listFolder(folderPath)) {
			if (isImage(path)) {
				bitmaps.add(loadBitmap(path));
			}
		}
		return bitmaps;
	}

	/**
	 * One bitmap per sticker group, in the enum's order: the first image of its folder.
	 */
	public List<Bitmap> loadFirstAssetInStickerFolders() throws IOException {
		List<Bitmap> bitmaps = new ArrayList<>(StickerGroupEnum.values().length);
		for (StickerGroupEnum stickerGroup : StickerGroupEnum.values()) {
			List<String> paths = new ArrayList<>();
			listImages(stickerGroup.getFolderPath(), paths);
			bitmaps.add(loadBitmap(paths.get(0)));
		}
		return bitmaps;
	}

	/**
	 * Adds the image paths below the folder to the list, each folder's entries in name order.
	 */
	private void listImages(String folderPath, List<String> paths) throws IOException {
		for (String path : listFolder(folderPath)) {
			if (isImage(path)) {
				paths.add(path);
			} else {
				listImages(path + "/", paths);
			}
		}
	}

	private List<String> listFolder(String folderPath) throws IOException {
		String[] names = context.getAssets().list(folderPath.substring(0, folderPath.length() - 1));
		Arrays.sort(names);
		List<String> paths = new ArrayList<>(names.length);
		for (String name : names) {
			paths.add(folderPath + name);
		}
		return paths;
	}

	private static boolean isImage(String path) {
		String lowerCasePath = path.toLowerCase();
		return lowerCasePath.endsWith(".png") || lowerCasePath.endsWith(".jpg");
	}
}
