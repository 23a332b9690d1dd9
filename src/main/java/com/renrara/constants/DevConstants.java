package com.renrara.constants;

import com.renrara.enums.FrameStyleEnum;

public class DevConstants {

	/**
	 * In debug mode the collage editor opens with this style instead of the picked one. Null keeps
	 * the picked style.
	 */
	public static final FrameStyleEnum DEBUG_INIT_FRAME_STYLE = null;
}
