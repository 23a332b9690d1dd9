/*
 * Catalogues the image assets as enum constants that pair a file name with an asset type and, for
 * frames and backgrounds, a frame style or, for stickers, a sticker group. Callers pick assets
 * through the two static filters. Both scan values() in declaration order and return a new
 * ArrayList, so list order follows the order of the constants below. getPath then joins a folder
 * path with the file name, taking the folder from the sticker group for stickers and from the
 * asset type for everything else. Each constant's fields are set by one of three constructors, and
 * whichever of frameStyle or stickerGroup that constructor does not set stays null.
 */
package com.renrara.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * The constants fall into seven blocks: 70 two-photo frames (styles 2A to 2G, ten each), 30
 * three-photo frames (3A to 3C, ten each), 84 two-photo backgrounds and 36 three-photo backgrounds
 * (twelve per style), 10 frame items, 12 background items and 8 stickers, 250 in all. Inserting a
 * constant mid-block changes the ordinals of those after it and the order the filters return.
 */
public enum AssetEnum {
    // Frame 2-photos
    FRAME_2A_01("frame_2a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    /**
     * For frames and backgrounds the file name is the constant name in lower case plus .png, e.g.
     * FRAME_2A_02 maps to frame_2a_02.png.
     */
    FRAME_2A_02("frame_2a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_03("frame_2a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_04("frame_2a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_05("frame_2a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_06("frame_2a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_07("frame_2a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_08("frame_2a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_09("frame_2a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    FRAME_2A_10("frame_2a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2A),
    /**
     * A new style letter starts a new block; getAssetsOfTypeAndFrameStyle(FRAME, STYLE_2B) returns
     * exactly FRAME_2B_01 to FRAME_2B_10, in this order.
     */
    FRAME_2B_01("frame_2b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_02("frame_2b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_03("frame_2b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_04("frame_2b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_05("frame_2b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_06("frame_2b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_07("frame_2b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_08("frame_2b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_09("frame_2b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2B_10("frame_2b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2B),
    FRAME_2C_01("frame_2c_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_02("frame_2c_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_03("frame_2c_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_04("frame_2c_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_05("frame_2c_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_06("frame_2c_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_07("frame_2c_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_08("frame_2c_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_09("frame_2c_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2C_10("frame_2c_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2C),
    FRAME_2D_01("frame_2d_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_02("frame_2d_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_03("frame_2d_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_04("frame_2d_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_05("frame_2d_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_06("frame_2d_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_07("frame_2d_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_08("frame_2d_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_09("frame_2d_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2D_10("frame_2d_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2D),
    FRAME_2E_01("frame_2e_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_02("frame_2e_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_03("frame_2e_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_04("frame_2e_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_05("frame_2e_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_06("frame_2e_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_07("frame_2e_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_08("frame_2e_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_09("frame_2e_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2E_10("frame_2e_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2E),
    FRAME_2F_01("frame_2f_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_02("frame_2f_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_03("frame_2f_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_04("frame_2f_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_05("frame_2f_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_06("frame_2f_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_07("frame_2f_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_08("frame_2f_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_09("frame_2f_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2F_10("frame_2f_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2F),
    FRAME_2G_01("frame_2g_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_02("frame_2g_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_03("frame_2g_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_04("frame_2g_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_05("frame_2g_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_06("frame_2g_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_07("frame_2g_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_08("frame_2g_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_09("frame_2g_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    FRAME_2G_10("frame_2g_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_2G),
    // Frame 3-photos
    FRAME_3A_01("frame_3a_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    /**
     * Three-photo frames carry STYLE_3A to STYLE_3C, and the filter compares styles by equality,
     * so asking for a three-photo style never returns a two-photo frame.
     */
    FRAME_3A_02("frame_3a_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_03("frame_3a_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_04("frame_3a_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_05("frame_3a_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_06("frame_3a_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_07("frame_3a_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_08("frame_3a_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_09("frame_3a_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3A_10("frame_3a_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3A),
    FRAME_3B_01("frame_3b_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_02("frame_3b_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_03("frame_3b_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_04("frame_3b_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_05("frame_3b_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_06("frame_3b_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_07("frame_3b_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_08("frame_3b_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_09("frame_3b_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3B_10("frame_3b_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3B),
    FRAME_3C_01("frame_3c_01.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_02("frame_3c_02.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_03("frame_3c_03.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_04("frame_3c_04.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_05("frame_3c_05.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_06("frame_3c_06.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_07("frame_3c_07.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_08("frame_3c_08.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_09("frame_3c_09.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    FRAME_3C_10("frame_3c_10.png", AssetTypeEnum.FRAME, FrameStyleEnum.STYLE_3C),
    // BG 2-photos
    BG_2A_01("bg_2a_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    /**
     * Backgrounds reuse the frame styles, so a frame and a background for one layout come from two
     * calls to getAssetsOfTypeAndFrameStyle with the same style and different types; each style
     * offers twelve backgrounds against ten frames.
     */
    BG_2A_02("bg_2a_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_03("bg_2a_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_04("bg_2a_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_05("bg_2a_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_06("bg_2a_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_07("bg_2a_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_08("bg_2a_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_09("bg_2a_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_10("bg_2a_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_11("bg_2a_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2A_12("bg_2a_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2A),
    BG_2B_01("bg_2b_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_02("bg_2b_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_03("bg_2b_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_04("bg_2b_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_05("bg_2b_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_06("bg_2b_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_07("bg_2b_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_08("bg_2b_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_09("bg_2b_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_10("bg_2b_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_11("bg_2b_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2B_12("bg_2b_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2B),
    BG_2C_01("bg_2c_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_02("bg_2c_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_03("bg_2c_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_04("bg_2c_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_05("bg_2c_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_06("bg_2c_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_07("bg_2c_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_08("bg_2c_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_09("bg_2c_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_10("bg_2c_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_11("bg_2c_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2C_12("bg_2c_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2C),
    BG_2D_01("bg_2d_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_02("bg_2d_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_03("bg_2d_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_04("bg_2d_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_05("bg_2d_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_06("bg_2d_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_07("bg_2d_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_08("bg_2d_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_09("bg_2d_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_10("bg_2d_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_11("bg_2d_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2D_12("bg_2d_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2D),
    BG_2E_01("bg_2e_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_02("bg_2e_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_03("bg_2e_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_04("bg_2e_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_05("bg_2e_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_06("bg_2e_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_07("bg_2e_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_08("bg_2e_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_09("bg_2e_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_10("bg_2e_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_11("bg_2e_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2E_12("bg_2e_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2E),
    BG_2F_01("bg_2f_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_02("bg_2f_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_03("bg_2f_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_04("bg_2f_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_05("bg_2f_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_06("bg_2f_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_07("bg_2f_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_08("bg_2f_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_09("bg_2f_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_10("bg_2f_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_11("bg_2f_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2F_12("bg_2f_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2F),
    BG_2G_01("bg_2g_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_02("bg_2g_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_03("bg_2g_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_04("bg_2g_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_05("bg_2g_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_06("bg_2g_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_07("bg_2g_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_08("bg_2g_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_09("bg_2g_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_10("bg_2g_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_11("bg_2g_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    BG_2G_12("bg_2g_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_2G),
    // BG 3-photos
    BG_3A_01("bg_3a_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_02("bg_3a_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_03("bg_3a_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_04("bg_3a_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_05("bg_3a_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_06("bg_3a_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_07("bg_3a_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_08("bg_3a_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_09("bg_3a_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_10("bg_3a_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_11("bg_3a_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    BG_3A_12("bg_3a_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3A),
    /**
     * getAssetsOfTypeAndFrameStyle(BACKGROUND, STYLE_3B) returns BG_3B_01 to BG_3B_12, twelve
     * entries.
     */
    BG_3B_01("bg_3b_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_02("bg_3b_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_03("bg_3b_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_04("bg_3b_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_05("bg_3b_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_06("bg_3b_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_07("bg_3b_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_08("bg_3b_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_09("bg_3b_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_10("bg_3b_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_11("bg_3b_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3B_12("bg_3b_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3B),
    BG_3C_01("bg_3c_01.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_02("bg_3c_02.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_03("bg_3c_03.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_04("bg_3c_04.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_05("bg_3c_05.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_06("bg_3c_06.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_07("bg_3c_07.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_08("bg_3c_08.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_09("bg_3c_09.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_10("bg_3c_10.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_11("bg_3c_11.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    BG_3C_12("bg_3c_12.png", AssetTypeEnum.BACKGROUND, FrameStyleEnum.STYLE_3C),
    // Frame Items
    FRAME_ITEM_01("fi_01.png", AssetTypeEnum.FRAME_ITEM),
    /**
     * Frame items use the two-argument constructor, so frameStyle is null:
     * getAssetsOfTypeAndFrameStyle(FRAME_ITEM, STYLE_2A) returns an empty list, while
     * getAssetsOfType(FRAME_ITEM) returns all ten.
     */
    FRAME_ITEM_02("fi_02.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_03("fi_03.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_04("fi_04.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_05("fi_05.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_06("fi_06.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_07("fi_07.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_08("fi_08.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_09("fi_09.png", AssetTypeEnum.FRAME_ITEM),
    FRAME_ITEM_10("fi_10.png", AssetTypeEnum.FRAME_ITEM),
    // Background Items
    BACKGROUND_ITEM_01("bi_01.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    /**
     * Background items are the only .jpg files in this enum; like frame items they have no style
     * or group, and getPath resolves them through the BACKGROUND_ITEM type's folder path.
     */
    BACKGROUND_ITEM_02("bi_02.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_03("bi_03.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_04("bi_04.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_05("bi_05.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_06("bi_06.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_07("bi_07.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_08("bi_08.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_09("bi_09.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_10("bi_10.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_11("bi_11.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    BACKGROUND_ITEM_12("bi_12.jpg", AssetTypeEnum.BACKGROUND_ITEM),
    // Sticker
    STICKER_LOVE_ANIMAL_01("love_ani_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_ANIMAL),
    /**
     * Stickers use the third constructor, so stickerGroup is set and frameStyle is null; getPath
     * reads their folder from the group rather than from the STICKER type.
     */
    STICKER_LOVE_COUPLE_01("love_couple_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_COUPLE),
    STICKER_LOVE_CUPID_01("love_cupid_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_CUPID),
    STICKER_LOVE_CUTE_01("sun_1.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_CUTE),
    STICKER_LOVE_DECOR_01("love_decor_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_DECOR),
    STICKER_LOVE_LABEL_01("love_label_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_LABEL),
    STICKER_LOVE_TEDDY_01("love_teddy_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_TEDDY),
    STICKER_LOVE_TEXT_01("love_text_01.png", AssetTypeEnum.STICKER, StickerGroupEnum.LOVE_TEXT);

    /**
     * Holds the image file name, not the constant identifier: FRAME_2A_01.name is frame_2a_01.png
     * while FRAME_2A_01.name() is FRAME_2A_01, because this field sits beside the name() method
     * every enum inherits.
     */
    public String name;
    /**
     * Decides which filter results include the asset and, in getPath, which folder is used unless
     * the type is STICKER. This field and the three beside it are public and not final, so a write
     * to them is seen by every later caller.
     */
    public AssetTypeEnum assetType;
    /**
     * Null for assets built with the two-argument or sticker constructor; the style filter
     * compares it with ==, so a null here only matches a null style argument.
     */
    public FrameStyleEnum frameStyle;
    /**
     * Set only by the sticker constructor and null otherwise; getPath dereferences it for STICKER
     * assets, so a STICKER constant built any other way would throw NullPointerException there.
     */
    public StickerGroupEnum stickerGroup;

    /**
     * Used for frame items and background items, which belong to no frame style and no sticker
     * group.
     */
    AssetEnum(String name, AssetTypeEnum assetType) {
        this.name = name;
        this.assetType = assetType;
    }

    /**
     * Used for frames and backgrounds; the style is what getAssetsOfTypeAndFrameStyle matches
     * against.
     */
    AssetEnum(String name, AssetTypeEnum assetType, FrameStyleEnum frameStyle) {
        this.name = name;
        this.assetType = assetType;
        this.frameStyle = frameStyle;
    }

    /**
     * Used for stickers, the only type whose getPath reads stickerGroup.
     */
    AssetEnum(String name, AssetTypeEnum assetType, StickerGroupEnum stickerGroup) {
        this.name = name;
        this.assetType = assetType;
        this.stickerGroup = stickerGroup;
    }

    /**
     * Keeps assets of the given type whose style is either the requested one or STYLE_ALL, so a
     * STYLE_ALL asset would be offered for every style. Example: (BACKGROUND, STYLE_2A) walks all
     * 250 constants and keeps BG_2A_01 to BG_2A_12, twelve entries.
     */
    public static List<AssetEnum> getAssetsOfTypeAndFrameStyle(AssetTypeEnum assetType, FrameStyleEnum frameStyle) {
        // A new list on each call, so a caller can change it without affecting later calls.
        List<AssetEnum> result = new ArrayList<>();

        // values() yields constants in declaration order, which fixes the order of the result.
        for (AssetEnum asset : AssetEnum.values()) {
            // Both checks are identity comparisons on enum constants, and the type check
            // short-circuits the style check; a null style argument matches only assets without a
            // style, e.g. (FRAME_ITEM, null) returns all ten frame items.
            if (asset.assetType == assetType && (asset.frameStyle == FrameStyleEnum.STYLE_ALL || asset.frameStyle == frameStyle)) {
                result.add(asset);
            }
        }

        // Empty rather than null when nothing matches, such as a type that has no constants of the
        // requested style.
        return result;
    }

    /**
     * Filters on type alone, ignoring style and group: BACKGROUND yields all 120 backgrounds of
     * both photo counts, from BG_2A_01 through BG_3C_12.
     */
    public static List<AssetEnum> getAssetsOfType(AssetTypeEnum assetType) {
        List<AssetEnum> result = new ArrayList<>();

        // Scans every constant on each call; nothing is cached between calls.
        for (AssetEnum asset : AssetEnum.values()) {
            if (asset.assetType == assetType) {
                result.add(asset);
            }
        }

        // Returns a new, possibly empty list in declaration order.
        return result;
    }

    /**
     * Builds the location by plain string concatenation, so the folder path must already end with
     * any separator needed before the file name.
     */
    public String getPath() {
        // Stickers take their folder from the sticker group and all other types from the asset
        // type; for FRAME_2A_01 the result is the FRAME folder path followed directly by
        // frame_2a_01.png.
        return assetType == AssetTypeEnum.STICKER ? stickerGroup.getFolderPath()+name : assetType.getFolderPath() + name;
    }
}
