package com.tencent.qqlivekid.theme;

/**
 * Integer module type constants for theme modules, grouped under ModType.
 */
public class ThemeConstants {
    public static class ModType {
        public static final int MT_RECENT_CARDS = 3601; // 最近卡片模块
        public static final int MT_RECENT_COURSES_MODULE = 3602; // 最近课程模块
    }
}
