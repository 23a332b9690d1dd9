/*
 * Maps each asset kind to its storage folder, a path ending in a slash, and lets a value test
 * whether it belongs to a given set of kinds.
 */
package com.renrara.enums;

public enum AssetTypeEnum {

	FRAME("frames/"),
	FRAME_ITEM("frame-items/"),
	BACKGROUND("backgrounds/"),
	BACKGROUND_ITEM("background-items/"),
	STICKER("stickers/"),
	LAYOUTS("layouts/"),
	PROMOTION("promotions/");

	private String folderPath;

	AssetTypeEnum(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getFolderPath() {
		return folderPath;
	}
	
	/**
	 * Compares by identity, which is exact for enum constants; with no arguments it returns false.
	 */
	public boolean isIn(AssetTypeEnum... assetTypes) {
        for (AssetTypeEnum otherType : assetTypes) {
            if (this == otherType) {
                return true;
            }
        }
        return false;
    }

}
