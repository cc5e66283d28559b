/*
 * Each instance runs the module's init and then builds its own VBPersonalizeManager. The four
 * getters forward to that manager unchanged, with no caching, copying or null handling of their
 * own.
 */
package com.tencent.qqlive.modules.vb.personalize.service;

import com.tencent.qqlive.modules.vb.personalize.export.VBBucketInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBFlagInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBPortraitInfo;
import com.tencent.qqlive.modules.vb.personalize.export.VBUserStatusInfo;
import com.tencent.qqlive.modules.vb.personalize.impl.VBPersonalizeManager;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;

/**
 * Registered with RAFT as the personal data service: sets the module up, then answers from
 * VBPersonalizeManager.
 */
@RServiceImpl(bindInterface = IVBPersonalizeService.class)
public class VBPersonalizeService implements IVBPersonalizeService {
    /**
     * Final and set once in the constructor, so every call on this service goes to the same
     * manager.
     */
    private final VBPersonalizeManager mManager;

    public VBPersonalizeService() {
        // Must run before the manager is constructed, so whatever init sets up is already in place
        // when the manager is built.
        VBPersonalizeServiceInitTask.init();
        mManager = new VBPersonalizeManager();
    }

    @Override
    public VBBucketInfo getBucketInfo() {
        return mManager.getBucketInfo();
    }

    @Override
    public VBFlagInfo getFlagInfo() {
        return mManager.getFlagInfo();
    }

    @Override
    public List<VBPortraitInfo> getPortraitInfoList() {
        return mManager.getPortraitInfoList();
    }

    @Override
    public VBUserStatusInfo getUserStatusInfo() {
        return mManager.getUserStatusInfo();
    }
}
