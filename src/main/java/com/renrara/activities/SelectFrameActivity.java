/*
 * Shows the frame style picker: sets up an AdMob banner and StartApp native ads, applies the main
 * font, loads the layout preview bitmaps and hands them to the inherited grid. For the chosen
 * style index, loadAssets loads background items, frame items and stickers into the shared asset
 * manager, and startNextActivity opens MainActivity with that index. Going back unloads those
 * three asset types before the default back handling.
 */
package com.renrara.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.renrara.application.AssetManager;
import com.renrara.common.activities.AbstractSelectStyleActivity;
import com.renrara.common.utils.FontUtils;
import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.lovephotocollage.R;
import com.renrara.objects.FrameStyle;

import java.util.HashMap;
import java.util.List;

/**
 * Screen to select the frame style
 */
public class SelectFrameActivity extends AbstractSelectStyleActivity {
    /**
     * Number of StartApp native ads requested, each with 340x340 images.
     */
    private static final int NATIVE_AD_NUMBER = 2;

    @Override
    protected void initializeContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_frame);
        // init admob banner ad
        initAdmobBannerAd(findViewById(R.id.adView));

        // init and load startapp native ad with app id, number of native ads and image size
        initStartAppNativeAd(this.getString(R.string.startapp_app_id), NATIVE_AD_NUMBER, NativeAdPreferences.NativeAdBitmapSize.SIZE340X340);

        // set main font to selected font
        FontUtils.setFontForViewGroup(findViewById(R.id.activitySelectFrameRootLayout), AssetManager.getInstance().fontMain);

        frameGridView = findViewById(R.id.frameContent);
        // reload frame style bitmaps for preview
        try {
            // A failure only shows a toast; the grid is still filled with whatever LAYOUTS bitmaps
            // the manager holds.
            AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.LAYOUTS);
        } catch (Exception e) {
            Toast.makeText(this, "Load frame preview error!", Toast.LENGTH_SHORT).show();
        }
        List<Bitmap> frameLayoutBitmaps = AssetManager.getInstance().getLoadedAssets(AssetTypeEnum.LAYOUTS);
        initializeGridViewDataWithBitmaps(frameLayoutBitmaps);
    }

    @Override
    protected boolean isFirstTimeAppOpen() {
        return AssetManager.getInstance().isFirstTimeAppOpen;
    }

    protected void loadAssets() throws Exception {
        // selectedFrameStyleIndex must be a valid index into FrameStyle.availableStyles, or get
        // throws.
        FrameStyle frameStyle = FrameStyle.availableStyles.get(selectedFrameStyleIndex);
        // configure the assets which should be load for the next activity
        HashMap<AssetTypeEnum, List<AssetEnum>> assetEnumMap = new HashMap<AssetTypeEnum, List<AssetEnum>>(4);
        assetEnumMap.put(AssetTypeEnum.BACKGROUND_ITEM, AssetEnum.getAssetsOfType(AssetTypeEnum.BACKGROUND_ITEM));
        assetEnumMap.put(AssetTypeEnum.BACKGROUND, AssetEnum.getAssetsOfTypeAndFrameStyle(AssetTypeEnum.BACKGROUND, frameStyle.getFrameStyleEnum()));
        assetEnumMap.put(AssetTypeEnum.FRAME_ITEM, AssetEnum.getAssetsOfType(AssetTypeEnum.FRAME_ITEM));
        assetEnumMap.put(AssetTypeEnum.FRAME, AssetEnum.getAssetsOfTypeAndFrameStyle(AssetTypeEnum.FRAME, frameStyle.getFrameStyleEnum()));

        // Loads the background and frame item lists from the map, then every asset in the sticker
        // folder; any exception reaches the caller, as the method declares throws Exception.
        AssetManager.getInstance().loadAssets(assetEnumMap.get(AssetTypeEnum.BACKGROUND_ITEM));
        AssetManager.getInstance().loadAssets(assetEnumMap.get(AssetTypeEnum.FRAME_ITEM));
        AssetManager.getInstance().loadAssetsInFolder(AssetTypeEnum.STICKER);
    }

    @Override
    public void onBackPressed() {
        // Releases the three asset types loadAssets loads, before the base class handles the back
        // press.
        AssetManager.getInstance().unloadAssets(AssetTypeEnum.FRAME_ITEM);
        AssetManager.getInstance().unloadAssets(AssetTypeEnum.BACKGROUND_ITEM);
        AssetManager.getInstance().unloadAssets(AssetTypeEnum.STICKER);
        super.onBackPressed();
    }

    protected void startNextActivity() {
        Intent nextActivity = new Intent(this, MainActivity.class);
        // The chosen index travels under the key "frameStyleIndex", so the receiving screen must
        // read that same key.
        nextActivity.putExtra("frameStyleIndex", selectedFrameStyleIndex);
        startActivity(nextActivity);
    }
}
