/*
 * Names each frame layout and how many photos it holds; STYLE_ALL uses the no-argument
 * constructor, so its photo count is null.
 */
package com.renrara.enums;

public enum FrameStyleEnum {

	STYLE_2A(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2B(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2C(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2D(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2E(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2F(PhotoNumEnum.TWO_PHOTOS),
	STYLE_2G(PhotoNumEnum.TWO_PHOTOS),

	STYLE_3A(PhotoNumEnum.THREE_PHOTOS),
	STYLE_3B(PhotoNumEnum.THREE_PHOTOS),
	STYLE_3C(PhotoNumEnum.THREE_PHOTOS),

	/**
	 * Callers of getPhotoNum must handle null here.
	 */
	STYLE_ALL;

	private PhotoNumEnum photoNum;

	FrameStyleEnum() {}

	FrameStyleEnum(PhotoNumEnum photoNum) {
		this.photoNum = photoNum;
	}

	public PhotoNumEnum getPhotoNum() {
		return photoNum;
	}

}
