/*
 * Runs the collage editor screen, stacking photo placeholders, a background image, a frame image
 * and stickers as children of one RelativeLayout. The frame style chosen by the launching intent
 * picks which background and frame bitmaps can be shown, and the thumbnails in a three-tab
 * selection bar (frame, background, sticker group) swap those images or add stickers. Tapping a
 * placeholder opens the image picker; onActivityResult stores the bitmap in the AssetManager
 * singleton's placeholderBitmapMap, starts CropImageActivity with request 101, then places the
 * result in that placeholder. Loaded photos live in that singleton map, and only the selected
 * placeholder index and frame size go into the Bundle, so photos can be restored when the activity
 * is recreated.
 */
package com.renrara.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractCollageActivity;
import com.renrara.common.enums.ImageActionEnum;
import com.renrara.common.objects.PhotoPlaceholderLayout;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.common.utils.FontUtils;
import com.renrara.common.utils.PhotoUtils;
import com.renrara.common.widget.StickerAdapter;
import com.renrara.constants.DevConstants;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.enums.StickerGroupEnum;
import com.renrara.lovephotocollage.R;
import com.renrara.multitouchimage.PhotoMultitouchView;
import com.renrara.objects.FrameStyle;
import com.renrara.sticker.view.StickerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends AbstractCollageActivity {

	/**
	 * Bundle keys for state written in onSaveInstanceState and read back in
	 * setupPhotoPlaceholders.
	 */
	private static final String SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY = "selectedPhotoPlaceholderIndex";

	private static final String FRAME_SCREEN_WIDTH = "frameScreenWidth";
	private static final String FRAME_SCREEN_HEIGHT = "frameScreenHeight";
	private ImageView frameImageView;
	private ImageView backgroundImageView;

	private TextView btnShowHideSelectBar;
	private TextView btnSelectFrame;
	private TextView btnSelectBackground;
	private TextView btnSelectSticker;
	private LinearLayout frameSelectionLayout;
	private LinearLayout backgroundSelectionLayout;
	private LinearLayout stickerGroupSelectionLayout;
	private HorizontalScrollView selectionBar;
	private RelativeLayout photoRootView;
	/**
	 * Starts true to match the selection bar being made visible in initializeContentView.
	 */
	private boolean isShowSelectionBar = true;

	/**
	 * Stickers currently on the canvas, kept so CLEAR_IMAGE can remove them all and deletion can
	 * drop one.
	 */
	private List<StickerView> addedStickerViews;
	private StickerView currentEditStickerView;
	private RelativeLayout stickerSelectionLayout;
	private StickerGroupEnum currentStickerGroup;
	/**
	 * Per-group cache of sticker bitmaps, filled the first time a group is shown so each folder is
	 * read at most once.
	 */
	private Map<StickerGroupEnum, List<Bitmap>> stickerMap;
	private GridView stickerGridView;

	/**
	 * Maps each asset type to its list of assets; the *_ITEM lists feed the thumbnails and the
	 * FRAME/BACKGROUND lists, filtered by frame style, hold the full images that a thumbnail index
	 * is looked up in.
	 */
	private HashMap<AssetTypeEnum, List<AssetEnum>> assetEnumMap;

	private FrameStyle frameStyle;
	private List<PhotoPlaceholderLayout> photoPlaceholderLayouts;
	private List<PhotoMultitouchView> addedPhotoViews;
	/**
	 * Index of the placeholder last tapped, used when the picked image comes back; survives
	 * recreation through the Bundle.
	 */
	private int selectedPlaceholderIndex;

	@Override
	protected void initializeContentView(Bundle savedInstanceState) {

		setContentView(R.layout.activity_main);

		initAdmobInterstitialAd(getString(R.string.admob_interstitial_ad_unit_id));

		FontUtils.setFontForViewGroup(findViewById(R.id.activityMainRootLayout),
				AssetManager.getInstance().fontMain);

		// Must run before initializePhotoContent, since setupBackground and setupFrame read
		// assetEnumMap.
		initializeAssets();

		photoRootView = findViewById(R.id.imgContentRootView);
		RelativeLayout photoPanel = findViewById(R.id.photoPanel);
		photoPanel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on empty panel space ends sticker editing so the sticker's edit controls
				// are hidden.
				focusOffStickerView();
			}
		});
		addedPhotoViews = new ArrayList<>();
		addedStickerViews = new ArrayList<>();

		TextView btnClear = findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.CLEAR_IMAGE);
			}
		});

		TextView btnSave = findViewById(R.id.btnSave);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SAVE_IMAGE);
			}
		});

		TextView btnShare = findViewById(R.id.btnShare);
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleImageAction(ImageActionEnum.SHARE_IMAGE);
			}
		});

		selectionBar = findViewById(R.id.previewScrollView);
		frameSelectionLayout = findViewById(R.id.framePreviewLayout);
		backgroundSelectionLayout = findViewById(R.id.backgroundPreviewLayout);
		stickerGroupSelectionLayout = findViewById(R.id.stickerPreviewLayout);
		stickerSelectionLayout = findViewById(R.id.stickerLayout);
		stickerGridView = findViewById(R.id.stickerContent);

		selectionBar.setVisibility(View.VISIBLE);
		frameSelectionLayout.setVisibility(View.VISIBLE);
		backgroundSelectionLayout.setVisibility(View.GONE);
		stickerGroupSelectionLayout.setVisibility(View.GONE);
		stickerSelectionLayout.setVisibility(View.GONE);

		btnShowHideSelectBar = findViewById(R.id.btnShowHideSelection);
		btnShowHideSelectBar.setTypeface(AssetManager.getInstance().fontIcon);
		btnShowHideSelectBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				focusOffStickerView();
				toggleShowHideSelectionBar();
			}
		});

		TextView btnMix = findViewById(R.id.btnMixPhoto);
		btnMix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				focusOffStickerView();
				Random random = new Random();
				// nextInt(size - 1) + 1 picks an index from 1 to size - 1, never 0; with 5 items,
				// nextInt(4) gives 0..3, shifted to 1..4. The count must be at least two, because
				// nextInt needs a positive bound. The index is then looked up in the frame-style
				// BACKGROUND/FRAME lists by updatePhotoBySelectedItem.
				int bgIndex = random.nextInt(assetEnumMap.get(AssetTypeEnum.BACKGROUND_ITEM)
						.size() - 1) + 1;
				int frameIndex = random.nextInt(assetEnumMap.get(AssetTypeEnum.FRAME_ITEM)
						.size() - 1) + 1;
				updatePhotoBySelectedItem(backgroundImageView, AssetTypeEnum.BACKGROUND_ITEM, bgIndex);
				updatePhotoBySelectedItem(frameImageView, AssetTypeEnum.FRAME_ITEM, frameIndex);
			}
		});

		btnSelectFrame = findViewById(R.id.btnSelectFrame);
		// The frame tab starts selected, matching frameSelectionLayout being the only visible
		// selection layout.
		btnSelectFrame.setSelected(true);
		btnSelectFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				focusOffStickerView();
				btnSelectFrame.setSelected(true);
				btnSelectBackground.setSelected(false);
				btnSelectSticker.setSelected(false);
				showAndUpdateSelectionBar();
			}
		});
		btnSelectBackground = findViewById(R.id.btnSelectBackground);
		btnSelectBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				focusOffStickerView();
				btnSelectFrame.setSelected(false);
				btnSelectBackground.setSelected(true);
				btnSelectSticker.setSelected(false);
				showAndUpdateSelectionBar();
			}
		});

		btnSelectSticker = findViewById(R.id.btnSelectSticker);
		btnSelectSticker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				focusOffStickerView();
				btnSelectFrame.setSelected(false);
				btnSelectBackground.setSelected(false);
				btnSelectSticker.setSelected(true);
				showAndUpdateSelectionBar();
			}
		});

		// Runs last because it needs photoRootView and the selection layouts found above.
		initializePhotoContent(savedInstanceState);
	}

	private void initializeAssets() {

		// Defaults to style 0 when the intent carries no index; in debug mode a configured style
		// replaces it.
		int styleIndex = getIntent().getIntExtra("frameStyleIndex", 0);
		if (AssetManager.getInstance().isDebugMode
				&& (null != DevConstants.DEBUG_INIT_FRAME_STYLE)) {
			styleIndex = DevConstants.DEBUG_INIT_FRAME_STYLE.ordinal();
		}
		frameStyle = FrameStyle.availableStyles.get(styleIndex);
		assetEnumMap = new HashMap<>(4);
		assetEnumMap.put(AssetTypeEnum.BACKGROUND_ITEM,
				AssetEnum.getAssetsOfType(AssetTypeEnum.BACKGROUND_ITEM));
		assetEnumMap.put(AssetTypeEnum.BACKGROUND,
				AssetEnum.getAssetsOfTypeAndFrameStyle(AssetTypeEnum.BACKGROUND,
						frameStyle.getFrameStyleEnum()));
		assetEnumMap.put(AssetTypeEnum.FRAME_ITEM,
				AssetEnum.getAssetsOfType(AssetTypeEnum.FRAME_ITEM));
		assetEnumMap.put(AssetTypeEnum.FRAME,
				AssetEnum.getAssetsOfTypeAndFrameStyle(AssetTypeEnum.FRAME,
						frameStyle.getFrameStyleEnum()));

		// A loading failure only shows a toast; setup continues, so later lookups may find empty
		// lists.
		try {
			AssetManager.getInstance().loadAssets(assetEnumMap.get(AssetTypeEnum.BACKGROUND_ITEM));
			AssetManager.getInstance().loadAssets(assetEnumMap.get(AssetTypeEnum.FRAME_ITEM));
			AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.STICKER);

		} catch (Exception e) {
			showToast(getString(R.string.msg_load_asset_error), Toast.LENGTH_LONG);
		}
	}

	/**
	 * Adds the background first; the rest of the content is sized from it, so the order matters.
	 */
	private void initializePhotoContent(Bundle savedInstanceState) {
		setupBackground();

		if (savedInstanceState == null) {
			// With no saved state the background has not been laid out yet and its width and
			// height are still 0, so setupFrameContent is posted to run after layout. With saved
			// state the stored sizes are used and setup runs at once.
			backgroundImageView.post(new Runnable() {
				@Override
				public void run() {
					Log.i("CollageActivity", "Setup frame content with savedInstanceState null");
					setupFrameContent(null);
				}
			});
		} else {
			Log.i("CollageActivity", "Setup frame content with savedInstanceState not null");
			setupFrameContent(savedInstanceState);
		}
	}

	private void setupBackground() {
		Bitmap initBackground = null;
		try {
			initBackground =
					AssetManager.getInstance().loadBitmap(
							assetEnumMap.get(AssetTypeEnum.BACKGROUND).get(0));
		} catch (Exception e) {
			// On failure initBackground stays null and the view is still added, just with no
			// image.
			showToast("Initialize background error!");
		}
		backgroundImageView = new ImageView(this);
		// This id is what getContentImageViewId returns to the base class.
		backgroundImageView.setId(R.id.image_content_id);
		backgroundImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backgroundImageView.setImageBitmap(initBackground);
		backgroundImageView.setAdjustViewBounds(true);

		RelativeLayout.LayoutParams layoutParam =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoRootView.addView(backgroundImageView, layoutParam);
	}

	/**
	 * setupFrame must come before setupPhotoPlaceholders, which brings frameImageView to the
	 * front, and both image views must exist before the selection layouts capture them as click
	 * targets. stickerMap is created before initializeStickerContent reads it.
	 */
	private void setupFrameContent(Bundle savedInstanceState) {

		setupFrame();
		setupPhotoPlaceholders(savedInstanceState);
		initializeSelectionLayout(R.id.framePreviewLayout, AssetTypeEnum.FRAME_ITEM, frameImageView);
		initializeSelectionLayout(R.id.backgroundPreviewLayout, AssetTypeEnum.BACKGROUND_ITEM,
				backgroundImageView);
		stickerMap = new HashMap<>();
		initializeStickerGroups();
		initializeStickerContent(currentStickerGroup);
	}

	/**
	 * Builds one clickable layout per placeholder in the frame style. Position and size are
	 * fractions of the content size scaled to pixels, and when restoring, any photo kept in the
	 * AssetManager map for that index is placed back.
	 */
	private void setupPhotoPlaceholders(Bundle savedInstanceState) {

		photoPlaceholderLayouts = new ArrayList<>();

		if (savedInstanceState != null) {
			selectedPlaceholderIndex =
					savedInstanceState.getInt(SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY);
			Log.i("CollageActivity",
					"Get selectedPlaceholderIndex from saved instance state: "
							+ selectedPlaceholderIndex);
		}

		for (final PhotoPlaceholderParams photoPlaceholderParam : frameStyle
				.getPhotoPlaceholders()) {
			PhotoPlaceholderLayout placeholderLayout =
					new PhotoPlaceholderLayout(this, photoPlaceholderParam);
			// indexOf returns the first equal element, so the index matches the loop position
			// unless two params compare equal.
			final int placeholderIndex =
					frameStyle.getPhotoPlaceholders().indexOf(photoPlaceholderParam);
			placeholderLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// store selected photo placeholder index
					selectedPlaceholderIndex = placeholderIndex;
					Log.i("CollageActivity",
							"Stored currentPlaceholderIndex: " + selectedPlaceholderIndex);

					handleImageAction(ImageActionEnum.OPEN_IMAGE);
				}
			});

			placeholderLayout.setBackgroundResource(R.drawable.photo_placeholder_style);
			placeholderLayout.setRotation(photoPlaceholderParam.getRotation());

			int photoWidth;
			int photoHeight;
			// A fresh start measures the laid-out background; a restore uses the frame size saved
			// in onSaveInstanceState, since views are not measured yet at that point.
			if (savedInstanceState == null) {
				photoWidth = backgroundImageView.getWidth();
				photoHeight = backgroundImageView.getHeight();
			} else {
				photoWidth = savedInstanceState.getInt(FRAME_SCREEN_WIDTH);
				photoHeight = savedInstanceState.getInt(FRAME_SCREEN_HEIGHT);
			}

			Log.i("CollageActivity", String.format("Get photo content size (w,h): (%d, %d)", photoWidth,
					photoHeight));

			// Size rounds to nearest while position truncates: width 1080 with fraction 0.333
			// gives 359.64 + 0.5 → 360 px wide, and x 1080 × 0.333 → 359.
			int widthInPixel = (int) (photoWidth * photoPlaceholderParam.getWidth() + 0.5f);
			int heightInPixel = (int) (photoHeight * photoPlaceholderParam.getHeight() + 0.5f);
			int xInPixel = (int) (photoWidth * photoPlaceholderParam.getX());
			int yInPixel = (int) (photoHeight * photoPlaceholderParam.getY());

			RelativeLayout.LayoutParams photoParam =
					new RelativeLayout.LayoutParams(widthInPixel, heightInPixel);

			placeholderLayout.setX(xInPixel);
			placeholderLayout.setY(yInPixel);
			photoPlaceholderLayouts.add(placeholderLayout);
			photoRootView.addView(placeholderLayout, photoParam);

			// Bitmaps are not put in the Bundle; they are read back from the singleton map kept
			// across recreation.
			if (savedInstanceState != null) {
				Bitmap addedPhoto =
						AssetManager.getInstance().placeholderBitmapMap.get(placeholderIndex);
				if (addedPhoto != null) {
					Log.i("CollageActivity", String.format("Restore edited placeholders[%d].", placeholderIndex));
					addPhotoMultitouchView(addedPhoto, placeholderIndex);
				}
			}
		}

		// bringChildToFront moves a child to the end of the draw order, so the final order is
		// placeholders, then background, then frame on top. Stickers added later go above all
		// three.
		photoRootView.bringChildToFront(backgroundImageView);
		photoRootView.bringChildToFront(frameImageView);
		photoRootView.requestLayout();
		photoRootView.invalidate();
	}

	/**
	 * Loads the first FRAME asset of the style into a full-width, content-height ImageView. On a
	 * load failure it is added with no image.
	 */
	private void setupFrame() {
		frameImageView = new ImageView(this);
		frameImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		Bitmap initFrame = null;
		try {
			initFrame =
					AssetManager.getInstance().loadBitmap(assetEnumMap.get(AssetTypeEnum.FRAME).get(0));
		} catch (Exception e) {
			showToast("Initialize frame error!");
		}
		frameImageView.setImageBitmap(initFrame);
		frameImageView.setAdjustViewBounds(true);
		RelativeLayout.LayoutParams frameParam =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoRootView.addView(frameImageView, frameParam);
	}

	/**
	 * Fills a selection layout with one thumbnail per loaded asset of assetType. A click marks
	 * only that thumbnail selected and loads the matching full image into viewToBeUpdated. The
	 * thumbnail position is the index passed on.
	 */
	private void initializeSelectionLayout(int layoutId, final AssetTypeEnum assetType,
			final View viewToBeUpdated) {
		LinearLayout layout = this.findViewById(layoutId);
		LayoutInflater layoutInflater = this.getLayoutInflater();
		// The thumbnail list and the full-image list are separate, so a position here is used as
		// an index into the FRAME or BACKGROUND list of the style.
		List<Bitmap> items = AssetManager.getInstance().getLoadedAssets(assetType);
		int imageSize = PhotoUtils.getImagePreviewSize(this);

		final List<ImageView> images = new ArrayList<>(items.size());
		for (int i = 0; i < items.size(); i++) {
			final Bitmap bitmap = items.get(i);
			final int currentIndex = i;
			final ImageView imageView =
					layoutInflater.inflate(com.renrara.common.R.layout.frame_item, layout, false)
							.findViewById(com.renrara.common.R.id.frameItem);
			Bitmap scaledAsset = PhotoUtils.scaleImage(bitmap, imageSize);
			imageView.setImageBitmap(scaledAsset);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (ImageView view : images) {
						view.setSelected(false);
					}
					imageView.setSelected(true);
					updatePhotoBySelectedItem((ImageView) viewToBeUpdated, assetType, currentIndex);
				}
			});
			images.add(imageView);
			layout.addView(imageView);
		}
	}

	/**
	 * Maps an *_ITEM type to its full-image type and loads the asset at selectIndex into the view.
	 * Any other type leaves mainType null, so the lookup fails. That failure, an index out of
	 * range or a load error is caught and only logged and toasted.
	 */
	private void updatePhotoBySelectedItem(ImageView imageViewToBeUpdated,
			AssetTypeEnum assetType, int selectIndex) {

		AssetTypeEnum mainType = null;
		switch (assetType) {
			case FRAME_ITEM:
				mainType = AssetTypeEnum.FRAME;
				break;
			case BACKGROUND_ITEM:
				mainType = AssetTypeEnum.BACKGROUND;
				break;
			default:
				break;
		}

		try {
			String assetPath = assetEnumMap.get(mainType).get(selectIndex).getPath();
			imageViewToBeUpdated.setImageBitmap(AssetManager.getInstance().loadBitmap(assetPath));
		} catch (Exception e) {
			Log.e("CollageActivity", "Update photo content error", e);
			showToast("Update photo content error!");
		}
	}

	/**
	 * Builds one thumbnail per StickerGroupEnum from the first image of each sticker folder, with
	 * LOVE_ANIMAL selected. A click switches the current group and rebuilds the grid. If loading
	 * fails the method returns before setting currentStickerGroup.
	 */
	private void initializeStickerGroups() {
		List<Bitmap> firstStickerInGroups;
		try {
			firstStickerInGroups = AssetManager.getInstance().loadFirstAssetInStickerFolders();
		} catch (Exception e) {
			Log.e("CollageActivity", "Load sticker images error!", e);
			showToast("Load sticker images error!");
			return;
		}
		currentStickerGroup = StickerGroupEnum.LOVE_ANIMAL;

		LayoutInflater layoutInflater = this.getLayoutInflater();
		final int stickerPreviewSize = PhotoUtils.getImagePreviewSize(this);
		final List<ImageView> stickerGroupImages =
				new ArrayList<>(StickerGroupEnum.values().length);

		// for all group init first index
		for (final StickerGroupEnum stickerGroupEnum : StickerGroupEnum.values()) {
			final ImageView imgThumb =
					layoutInflater.inflate(com.renrara.common.R.layout.frame_item,
							stickerGroupSelectionLayout, false)
							.findViewById(com.renrara.common.R.id.frameItem);

			imgThumb.getLayoutParams().width = stickerPreviewSize;
			imgThumb.getLayoutParams().height = stickerPreviewSize;

			try {
				// The list is indexed by enum ordinal, so loadFirstAssetInStickerFolders must
				// return groups in enum declaration order; a missing or bad entry hits the catch,
				// and break stops adding the remaining groups.
				Bitmap stickerBitmap = firstStickerInGroups.get(stickerGroupEnum.ordinal());
				Bitmap scaledAsset = PhotoUtils.scaleImage(stickerBitmap, stickerPreviewSize);
				imgThumb.setImageBitmap(scaledAsset);
			} catch (Exception e) {
				Log.e("CollageActivity", "Load sticker assets error!", e);
				showToast("Load sticker assets error!");
				break;
			}

			imgThumb.setSelected(stickerGroupEnum == currentStickerGroup);
			imgThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (ImageView view : stickerGroupImages) {
						view.setSelected(false);
					}
					currentStickerGroup = stickerGroupEnum;
					imgThumb.setSelected(true);
					initializeStickerContent(stickerGroupEnum);
				}
			});
			stickerGroupImages.add(imgThumb);
			stickerGroupSelectionLayout.addView(imgThumb);
		}
	}

	/**
	 * Shows the stickers of one group in the grid, loading and caching the folder on first use.
	 * Tapping a sticker adds it to the canvas and toggles the bar, which hides it if it was
	 * showing.
	 */
	private void initializeStickerContent(final StickerGroupEnum stickerGroup) {

		try {
			// containsKey, not a null check, decides cache hits, so a group whose folder loaded
			// once is never read again.
			if (!stickerMap.containsKey(stickerGroup)) {
				Log.i("CollageActivity", String.format(
						"Sticker in group %s has NOT been loaded yet, now load them...",
						stickerGroup));
				List<Bitmap> stickersInGroup =
						AssetManager.getInstance().loadBitmapsInFolder(stickerGroup.getFolderPath());
				stickerMap.put(stickerGroup, stickersInGroup);
				Log.i("CollageActivity", String.format("Sticker in group %s has been loaded.", stickerGroup));
			}
		} catch (Exception e) {
			Log.e("CollageActivity", "Load sticker assets error!", e);
			showToast("Load sticker assets error!");
			return;
		}

		StickerAdapter stickerAdapter =
				new StickerAdapter(this, stickerMap.get(stickerGroup),
						1024);
		stickerAdapter.notifyDataSetChanged();
		stickerGridView.setAdapter(stickerAdapter);
		stickerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addStickerView(photoRootView, stickerMap.get(stickerGroup).get(position));
				toggleShowHideSelectionBar();
			}
		});
		stickerGridView.invalidateViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// The frame width and height are saved so a recreated activity can size placeholders
		// before layout.
		outState.putInt(FRAME_SCREEN_WIDTH, frameImageView.getWidth());
		outState.putInt(FRAME_SCREEN_HEIGHT, frameImageView.getHeight());
		outState.putInt(SELECTED_PHOTO_PLACEHOLDER_INDEX_KEY, selectedPlaceholderIndex);

		Log.i("CollageActivity", String.format("Save instance state select place holder index: %d",
				selectedPlaceholderIndex));

		super.onSaveInstanceState(outState);
	}

	/**
	 * Two-step photo flow: REQUEST_OPEN_PHOTO loads the chosen image and starts cropping under
	 * request 101. Request 101 then reads the bitmap back through
	 * AssetManager.currentPlaceholderIndex and adds it to that placeholder.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		switch (requestCode) {
			case REQUEST_OPEN_PHOTO:
				if (resultCode == RESULT_OK) {
					Uri imageUri = imageReturnedIntent.getData();
					if (imageUri != null) {
						try {
							// The screen's pixel count (width × height) is passed as the size
							// argument to loadImage.
							Bitmap selectedBitmap =
									PhotoUtils.loadImage(
											this,
											imageUri,
											AssetManager.getInstance().screenWidth
													* AssetManager.getInstance().screenHeight);
							// store the loaded bitmap for the selected placeholder
							AssetManager.getInstance().placeholderBitmapMap.put(
									selectedPlaceholderIndex, selectedBitmap);
							// The index is kept in the singleton as well, so the 101 branch finds
							// the bitmap by the same key.
							AssetManager.getInstance().currentPlaceholderIndex =
									selectedPlaceholderIndex;
							Log.i("CollageActivity", String.format(
									"Put bitmap %s to map with index key %d", selectedBitmap,
									selectedPlaceholderIndex));
							Log.i("CollageActivity",
									"placeholderBitmapMap size: "
											+ AssetManager.getInstance().placeholderBitmapMap.size());

							// start the crop action right away
							Intent intent = new Intent(this, CropImageActivity.class);
							startActivityForResult(intent, 101);
						} catch (IOException e) {
							Log.e("CollageActivity", "Open image error!", e);
							showToast("Open image error!");
						}
					}
				}
				break;
			case 101:
				// On cancel nothing is added to the view, but the bitmap stored before cropping
				// stays in placeholderBitmapMap, so a later recreation restores it.
				if (resultCode == RESULT_CANCELED) {

				} else if (resultCode == RESULT_OK) {
					Bitmap croppedPhoto =
							AssetManager.getInstance().placeholderBitmapMap.get(AssetManager
									.getInstance().currentPlaceholderIndex);

					addPhotoMultitouchView(croppedPhoto, AssetManager.getInstance().currentPlaceholderIndex);
				}
				break;
		}
	}

	/**
	 * Routes an action. Open checks read-storage permission (request 110), save and share check
	 * write-storage permission (request 111), and clear removes every photo and sticker view and
	 * empties the placeholder map. When permission is not yet granted nothing more happens here.
	 * The action is first recorded in the inherited recentAction field, and sticker editing ends
	 * in every case.
	 */
	private void handleImageAction(ImageActionEnum action) {

		recentAction = action;
		if (action == ImageActionEnum.OPEN_IMAGE) {
			if (!checkIfPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE,
					110,
					getString(com.renrara.common.R.string.request_read_storage_permission_rationale))) {

			} else {
				takeOpenPhotoAction();
			}
		} else if (action == ImageActionEnum.CLEAR_IMAGE) {
			removeViews(addedPhotoViews);
			removeViews(addedStickerViews);
			AssetManager.getInstance().placeholderBitmapMap.clear();
		} else if (action == ImageActionEnum.SAVE_IMAGE || action == ImageActionEnum.SHARE_IMAGE) {
			if (!checkIfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
					111,
					getString(com.renrara.common.R.string.request_write_storage_permission_rationale))) {

			} else {
				takeSaveOrShareAction();
			}
		}

		focusOffStickerView();
	}

	private void focusOffStickerView() {
		if (currentEditStickerView != null) {
			currentEditStickerView.setInEdit(false);
		}
	}

	/**
	 * Removes each view from its parent and empties the list through the iterator, which avoids a
	 * ConcurrentModificationException. Each view must still have a ViewGroup parent.
	 */
	private <V extends View> void removeViews(List<V> views) {
		Iterator<V> iterator = views.iterator();
		while (iterator.hasNext()) {
			View removeView = iterator.next();
			((ViewGroup) removeView.getParent()).removeView(removeView);
			iterator.remove();
		}
	}

	/**
	 * Fills the placeholder with a multitouch view of the bitmap. A second photo for the same
	 * placeholder is added on top of the first rather than replacing it, and both are tracked for
	 * clearing.
	 */
	private void addPhotoMultitouchView(Bitmap photoBitmap, int photoPlaceholderIndex) {
		final PhotoMultitouchView photoView =
				new PhotoMultitouchView(this, new BitmapDrawable(getResources(), photoBitmap));
		photoView.setBackgroundColor(ContextCompat.getColor(this, R.color.photo_placehodler_pressed));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Log.i("CollageActivity",
				String.format("Add bitmap %s to placeholders[%d]", photoBitmap,
						photoPlaceholderIndex));
		photoPlaceholderLayouts.get(photoPlaceholderIndex).addView(photoView, lp);
		addedPhotoViews.add(photoView);
	}

	/**
	 * Each sticker view is sized to the background's current width and height and becomes the one
	 * in edit mode, so any earlier sticker leaves edit mode.
	 */
	private void addStickerView(final ViewGroup parentViewGroup, Bitmap stickerBitmap) {
		final StickerView stickerView =
				new StickerView(this);
		stickerView.setBitmap(stickerBitmap, 1024);
		stickerView.setOperationListener(new StickerView.OperationListener() {

			@Override
			public void onDeleteClick() {
				// Deleting drops the sticker from the tracking list too, so a later clear does not
				// try to remove it again.
				addedStickerViews.remove(stickerView);
				parentViewGroup.removeView(stickerView);
			}

			@Override
			public void onEdit(StickerView stickerView) {
				// currentEditStickerView is already set, because setCurrentEdit runs when each
				// sticker is added, before any edit callback.
				currentEditStickerView.setInEdit(false);
				currentEditStickerView = stickerView;
				currentEditStickerView.setInEdit(true);
			}
		});
		RelativeLayout.LayoutParams layoutParam =
				new RelativeLayout.LayoutParams(backgroundImageView.getWidth(),
						backgroundImageView.getHeight());
		parentViewGroup.addView(stickerView, layoutParam);

		addedStickerViews.add(stickerView);
		setCurrentEdit(stickerView);
	}

	/**
	 * Turns off the previous sticker's edit mode before switching, so at most one sticker is in
	 * edit mode.
	 */
	private void setCurrentEdit(StickerView stickerView) {
		focusOffStickerView();
		currentEditStickerView = stickerView;
		stickerView.setInEdit(true);
	}

	/**
	 * Flips the bar. The sticker grid is shown only when the sticker-group row is visible, and it
	 * is always hidden with the bar.
	 */
	private void toggleShowHideSelectionBar() {
		isShowSelectionBar = (!isShowSelectionBar);
		btnShowHideSelectBar.setText(isShowSelectionBar ? R.string.icon_show_bar
				: R.string.icon_hide_bar);
		if (isShowSelectionBar) {
			selectionBar.setVisibility(View.VISIBLE);
			if (stickerGroupSelectionLayout.getVisibility() == View.VISIBLE) {
				stickerSelectionLayout.setVisibility(View.VISIBLE);
			}
		} else {
			selectionBar.setVisibility(View.GONE);
			if (stickerSelectionLayout.getVisibility() == View.VISIBLE) {
				stickerSelectionLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Always shows the bar and shows only the layouts of the selected tab. For the sticker tab
	 * both the group row and the sticker grid appear.
	 */
	private void showAndUpdateSelectionBar() {

		selectionBar.setVisibility(View.VISIBLE);
		isShowSelectionBar = true;
		btnShowHideSelectBar.setText(isShowSelectionBar ? R.string.icon_show_bar
				: R.string.icon_hide_bar);
		frameSelectionLayout.setVisibility(btnSelectFrame.isSelected() ? View.VISIBLE : View.GONE);
		backgroundSelectionLayout.setVisibility(btnSelectBackground.isSelected() ? View.VISIBLE : View.GONE);
		stickerGroupSelectionLayout
				.setVisibility(btnSelectSticker.isSelected() ? View.VISIBLE : View.GONE);
		stickerSelectionLayout
				.setVisibility(!(btnSelectSticker.isSelected()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Asks for confirmation before leaving. Confirming clears the placeholder bitmaps, unloads
	 * frame and background assets and finishes; the neutral button opens the app's store link.
	 */
	@Override
	public void onBackPressed() {

		DialogInterface.OnClickListener positiveButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Also clear temporary placeholder bitmap map
				AssetManager.getInstance().placeholderBitmapMap.clear();
				// Also unload frame and background assets
				unloadAssets();

				finish();
			}
		};

		DialogInterface.OnClickListener neutralButtonListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				MainActivity.this.redirectTo(AssetManager.getInstance().appLinkOnStore);
			}
		};

		showDialogBackConfirm(positiveButtonListener, neutralButtonListener);
	}

	/**
	 * Only the FRAME and BACKGROUND types are unloaded; item thumbnails and stickers are not
	 * unloaded here.
	 */
	private void unloadAssets() {
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.FRAME);
		AssetManager.getInstance().unloadAssets(AssetTypeEnum.BACKGROUND);
	}

	@Override
	protected View getImageWrapperView() {
		return photoRootView;
	}

	@Override
	protected int getContentImageViewId() {
		return R.id.image_content_id;
	}

	@Override
	protected boolean isFirstTimeAppOpen() {
		return AssetManager.getInstance().isFirstTimeAppOpen;
	}
}
