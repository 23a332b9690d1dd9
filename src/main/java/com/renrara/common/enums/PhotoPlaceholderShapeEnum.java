package com.renrara.common.enums;

/**
 * The shape a placeholder clips its photo to.
 */
public enum PhotoPlaceholderShapeEnum {

	RECTANGLE,

	OVAL;
}
