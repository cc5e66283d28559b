/*
 * Four update hooks, one per kind of personal data, matching the four getters of
 * IVBPersonalizeService; each hook receives the new value.
 */
package com.tencent.qqlive.modules.vb.personalize.export;

import java.util.List;

/**
 * Told when the user's personal data changes.
 */
public interface IVBPersonalizeCallback {
    void onBucketInfoUpdated(VBBucketInfo bucketInfo);

    void onFlagInfoUpdated(VBFlagInfo flagInfo);

    void onPortraitInfoUpdated(List<VBPortraitInfo> portraitInfoList);

    void onUserStatusInfoUpdated(VBUserStatusInfo userStatusInfo);
}
