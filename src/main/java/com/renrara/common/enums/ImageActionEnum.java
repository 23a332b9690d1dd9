package com.renrara.common.enums;

/**
 * What the user asked to do with the collage.
 */
public enum ImageActionEnum {

	OPEN_IMAGE,

	CLEAR_IMAGE,

	SAVE_IMAGE,

	SHARE_IMAGE;
}
