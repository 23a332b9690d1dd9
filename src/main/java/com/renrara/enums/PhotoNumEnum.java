package com.renrara.enums;

//Number of photos contained in 1 frame
public enum PhotoNumEnum {
	
	/**
	 * Constants are listed in increasing photo count, so each ordinal is the count minus one.
	 * Reordering them changes ordinal().
	 */
	ONE_PHOTO,
	
	TWO_PHOTOS,
	
	THREE_PHOTOS;

}
