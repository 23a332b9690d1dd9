package com.renrara.common.objects;

import com.renrara.common.enums.PhotoPlaceholderShapeEnum;

/**
 * Where a photo goes in a frame. It is given in the frame's pixels, x and y being the
 * placeholder's centre, and kept as fractions of the frame's width and height, so that it fits a
 * frame shown at any size.
 */
public class PhotoPlaceholderParams {

	private final float x;
	private final float y;
	private final float width;
	private final float height;
	private final float rotation;
	private PhotoPlaceholderShapeEnum shape = PhotoPlaceholderShapeEnum.RECTANGLE;

	public PhotoPlaceholderParams(int x, int y, int width, int height, float rotation,
			int frameWidth, int frameHeight) {
		this.x = (x - width / 2f) / frameWidth;
		this.y = (y - height / 2f) / frameHeight;
		this.width = (float) width / frameWidth;
		this.height = (float) height / frameHeight;
		this.rotation = rotation;
	}

	/**
	 * The left edge, as a fraction of the frame's width.
	 */
	public float getX() {
		return x;
	}

	/**
	 * The top edge, as a fraction of the frame's height.
	 */
	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}

	public PhotoPlaceholderShapeEnum getShape() {
		return shape;
	}

	public PhotoPlaceholderParams setShape(PhotoPlaceholderShapeEnum shape) {
		this.shape = shape;
		return this;
	}
}
