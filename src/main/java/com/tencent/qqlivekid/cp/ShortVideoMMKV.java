/*
 * Stores a like flag for each id in KidMMKV.
 */
package com.tencent.qqlivekid.cp;

import com.tencent.qqlivekid.mmkv.KidMMKV;

/**
 *  外界调用时，id需要保证全局唯一，否则会有key值相同的情况
 * 点赞存储
 */

public class ShortVideoMMKV extends KidMMKV {

    /**
     * Joined directly to the id with no separator to form the storage key.
     */
    private static final String LIKE_STORAGE_PREFIX  = "like_storage_prefix";

    /**
     * 获得key对应的value
     */
    public static boolean isLike(String id) {
        // Returns false for an id that has never been stored.
        return getBoolen(LIKE_STORAGE_PREFIX + id, false);
    }

    /**
     * 设置key对应的value
     */
    public static void putLike(String id, boolean value) {
        putBoolen(LIKE_STORAGE_PREFIX + id, value);
    }


}
