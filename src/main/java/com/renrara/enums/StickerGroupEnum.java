package com.renrara.enums;

/**
 * The sticker groups, in the order of the sticker group bar. Each group's stickers sit in their
 * own folder under stickers/.
 */
public enum StickerGroupEnum {

	LOVE_ANIMAL("stickers/love_animal/"),
	LOVE_COUPLE("stickers/love_couple/"),
	LOVE_CUPID("stickers/love_cupid/"),
	LOVE_CUTE("stickers/love_cute/"),
	LOVE_DECOR("stickers/love_decor/"),
	LOVE_LABEL("stickers/love_label/"),
	LOVE_TEDDY("stickers/love_teddy/"),
	LOVE_TEXT("stickers/love_text/");

	/**
	 * Ends with "/", so a file name can be appended directly.
	 */
	private String folderPath;

	StickerGroupEnum(String folderPath) {
		this.folderPath = folderPath;
	}

	public String getFolderPath() {
		return folderPath;
	}
}
