package com.tencent.qqlivekid.finger;

import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;

/**
 * Told when the child picks another item in a finger video list.
 */
public interface ChangeCallback {
    void onChangeCallBack(int position, ChangeSource source, FingerCacheItemWrapper wrapper);
}
