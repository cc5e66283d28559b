/*
 * Read-only access to the user's personal data: nothing here sets a value. VBPersonalizeService
 * answers every getter by delegating to its own VBPersonalizeManager and returns whatever the
 * manager gives.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;

import java.util.List;

/**
 * The personal data service: the user's bucket, flags, portrait and status.
 */
public interface IVBPersonalizeService {
    VBBucketInfo getBucketInfo();

    VBFlagInfo getFlagInfo();

    List<VBPortraitInfo> getPortraitInfoList();

    VBUserStatusInfo getUserStatusInfo();
}
