package com.tj.zgnews.utils;

/**
 * 配置
 */

public class GlideCatchConfig {
    /**
     * 目录的名字
     */
    public static final String GLIDE_CARCH_DIR="image_catch";
    /**
     * 目录缓存的最大值
     */
    public static final int GLIDE_CATCH_SIZE=150*1000*1000;
}
