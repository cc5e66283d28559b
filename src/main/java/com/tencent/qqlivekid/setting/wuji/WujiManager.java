/*
 * Stores and reads the wuji debug environment choice in the shared KVService under KEY_WUJI_ENV,
 * falling back to WUJI_ENV_RELEASE when nothing is stored. One lazily created instance is reached
 * through getInstance.
 */
package com.tencent.qqlivekid.setting.wuji;

import com.tencent.qqlivekid.raft.kv.KVService;

/**
 * 用来控制wuji的debug相兴
 */

public class WujiManager {

    public static final String KEY_WUJI_ENV = "key_wuji_env";
    public static final String WUJI_ENV_TEST = "wuji_env_test";

    public static final String WUJI_ENV_RELEASE = "wuji_env_release";

    /**
     * Class initialization of this holder creates INSTANCE on the first getInstance call, with no
     * explicit locking.
     */
    private static class InstanceHolder {
        private static final WujiManager INSTANCE = new WujiManager();
    }

    public static WujiManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public String getWujiEnv() {
        return KVService.getKVService().getString(KEY_WUJI_ENV, WUJI_ENV_RELEASE);
    }

    public void setWujiEnv(String wujiEnv) {
        KVService.getKVService().put(KEY_WUJI_ENV, wujiEnv);
    }

    public boolean isRelease() {
        return true;
    }
}
