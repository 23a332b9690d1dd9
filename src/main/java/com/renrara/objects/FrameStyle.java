/*
 * Holds the catalogue of predefined photo frame layouts, where each FrameStyle pairs a
 * FrameStyleEnum with the list of placeholders that receive photos. A static initializer fills the
 * public availableStyles list once, when the class is initialised, so it is ready before any code
 * reads it. The list holds ten styles in enum order: seven with two oval placeholders, then three
 * with three. STYLE_ALL gets no entry.
 */
package com.renrara.objects;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;
import com.renrara.common.objects.PhotoPlaceholderParams;
import com.renrara.enums.FrameStyleEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameStyle {

	private FrameStyleEnum frameStyleEnum;

	private List<PhotoPlaceholderParams> photoPlaceholders;

	/**
	 * Shared by every caller, and it is a plain ArrayList, so anything added or removed here is
	 * seen everywhere.
	 */
	public static List<FrameStyle> availableStyles;

	static {
		initializeFrameStyle();
	}
	
	/**
	 * Keeps the given list without copying it; a null list would make getPhotoNumber throw
	 * NullPointerException.
	 */
	public FrameStyle(FrameStyleEnum frameType, List<PhotoPlaceholderParams> photoPlaceholders) {
		this.frameStyleEnum = frameType;
		this.photoPlaceholders = photoPlaceholders;
	}

	private static void initializeFrameStyle() {
		availableStyles = new ArrayList<>();

		//--------------------------------
		//2 photos styles
		//--------------------------------
		//2 photos style 1
		List<PhotoPlaceholderParams> photoList2A = Arrays.asList(
				new PhotoPlaceholderParams(258, 592, 632, 458, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(769, 375, 550, 511, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		// Every placeholder here passes the same trailing 0.0F, 1024, 1024 and differs only in its
		// first four values; the result of setShape is what goes into the list.
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2A, photoList2A));
		//2 photos style 2
		List<PhotoPlaceholderParams> photoList2B = Arrays.asList(
				new PhotoPlaceholderParams(226, 611, 635, 609, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(823, 344, 673, 623, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2B, photoList2B));
		//2 photos style 3
		List<PhotoPlaceholderParams> photoList2C = Arrays.asList(
				new PhotoPlaceholderParams(243, 737, 771, 594, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(728, 318, 673, 588, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2C, photoList2C));
		//2 photos style 4
		List<PhotoPlaceholderParams> photoList2D = Arrays.asList(
				new PhotoPlaceholderParams(308, 271, 563, 622, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(715, 726, 587, 592, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2D, photoList2D));
		//2 photos style 5
		List<PhotoPlaceholderParams> photoList2E = Arrays.asList(
				new PhotoPlaceholderParams(314, 257, 575, 594, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(707, 708, 630, 553, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2E, photoList2E));
		//2 photos style 6
		List<PhotoPlaceholderParams> photoList2F = Arrays.asList(
				new PhotoPlaceholderParams(291, 708, 575, 594, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(696, 296, 602, 553, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2F, photoList2F));
		//2 photos style 7
		List<PhotoPlaceholderParams> photoList2G = Arrays.asList(
				new PhotoPlaceholderParams(372, 357, 747, 700, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(768, 786, 513, 445, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_2G, photoList2G));

		//--------------------------------
		//3 photos styles
		//--------------------------------
		//3 photos style 1
		List<PhotoPlaceholderParams> photoList3A = Arrays.asList(
				new PhotoPlaceholderParams(326, 740, 679, 529, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(785, 455, 438, 411, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(357, 209, 552, 490, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		// Three-photo styles follow the two-photo ones, so STYLE_3A sits at index 7 and the list
		// is grouped by photo count.
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3A, photoList3A));
		//3 photos style 2
		List<PhotoPlaceholderParams> photoList3B = Arrays.asList(
				new PhotoPlaceholderParams(800, 771, 689, 501, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(196, 608, 503, 386, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(605, 250, 647, 665, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3B, photoList3B));
		//3 photos style 3
		List<PhotoPlaceholderParams> photoList3C = Arrays.asList(
				new PhotoPlaceholderParams(217, 762, 689, 501, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(790, 673, 436, 438, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL),
				new PhotoPlaceholderParams(436, 250, 660, 665, 0.0F, 1024, 1024)
				.setShape(PhotoPlaceholderShapeEnum.OVAL));
		// Last entry, at index 9; a search of availableStyles for STYLE_ALL finds nothing.
		availableStyles.add(new FrameStyle(FrameStyleEnum.STYLE_3C, photoList3C));
	}

	/**
	 * Counts the placeholders rather than reading FrameStyleEnum.getPhotoNum; for STYLE_3B this
	 * gives 3, agreeing with THREE_PHOTOS, though nothing checks that the two stay in step.
	 */
	public int getPhotoNumber() {
		return photoPlaceholders.size();
	}

	public FrameStyleEnum getFrameStyleEnum() {
		return frameStyleEnum;
	}

	/**
	 * Returns the stored list itself; for built-in styles it comes from Arrays.asList, so set
	 * works but add or remove throws UnsupportedOperationException.
	 */
	public List<PhotoPlaceholderParams> getPhotoPlaceholders() {
		return photoPlaceholders;
	}

}
