/*
 * Tests the AssetManager singleton. Loading a type's assets replaces that type's list, keeps the
 * order the assets were given in, and unloading empties it. Folder loads take sticker sub-folders
 * in name order, and an asset path that does not exist throws an IOException.
 */
package com.renrara.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renrara.enums.AssetEnum;
import com.renrara.enums.AssetTypeEnum;
import com.renrara.enums.StickerGroupEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetManagerTest {

	/**
	 * Holds the shared instance, so what one test loads is seen through the same object.
	 */
	private final AssetManager assets = AssetManager.getInstance();

	@Test
	public void loadingTypeAgainReplacesItsListAndUnloadEmptiesIt() throws Exception {
		assertTrue(assets.getLoadedAssets(AssetTypeEnum.FRAME_ITEM).isEmpty());
		assets.loadAssets(AssetEnum.getAssetsOfType(AssetTypeEnum.FRAME_ITEM));
		// Loading two frame items after all of them should leave exactly those two, in the order
		// given, with FRAME_ITEM_03 first.
		assets.loadAssets(Arrays.asList(AssetEnum.FRAME_ITEM_03, AssetEnum.FRAME_ITEM_01));
		List<android.graphics.Bitmap> items = assets.getLoadedAssets(AssetTypeEnum.FRAME_ITEM);
		assertEquals(2, items.size());
		// sameAs compares size, config and pixels, so the two bitmaps need not be the same object.
		assertTrue(assets.loadBitmap(AssetEnum.FRAME_ITEM_03).sameAs(items.get(0)));
		assets.unloadAssets(AssetTypeEnum.FRAME_ITEM);
		assertTrue(assets.getLoadedAssets(AssetTypeEnum.FRAME_ITEM).isEmpty());
	}

	@Test
	public void folderLoadsTakeSubFoldersInNameOrder() throws Exception {
		assets.loadAssetsInFolder(AssetTypeEnum.STICKER);
		List<android.graphics.Bitmap> stickers = assets.getLoadedAssets(AssetTypeEnum.STICKER);
		// Three stickers per group, with groups joined in order, so group g fills indexes 3g to 3g
		// + 2; for example group 2 covers 6 to 8.
		assertEquals(3 * StickerGroupEnum.values().length, stickers.size());
		// Indexed by enum ordinal, so the enum order must match the folders' name order.
		List<android.graphics.Bitmap> firsts = assets.loadFirstAssetInStickerFolders();
		for (StickerGroupEnum group : StickerGroupEnum.values()) {
			List<android.graphics.Bitmap> inGroup = assets.loadBitmapsInFolder(group.getFolderPath());
			assertTrue(firsts.get(group.ordinal()).sameAs(stickers.get(3 * group.ordinal())));
			assertTrue(firsts.get(group.ordinal()).sameAs(inGroup.get(0)));
			assertTrue(stickers.get(3 * group.ordinal() + 2).sameAs(inGroup.get(2)));
		}
	}

	@Test
	public void missingAssetThrows() {
		try {
			// An unknown path has to raise IOException rather than return a value.
			assets.loadBitmap("frames/none.png");
			fail();
		} catch (IOException expected) {
		}
	}
}
