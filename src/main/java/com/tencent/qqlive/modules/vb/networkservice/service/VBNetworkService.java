/*
 * Implements the network service by passing each call unchanged to the VBNetworkServiceManager
 * singleton, held in mManager and taken once at construction. The class keeps no state or logic of
 * its own. Two methods map to differently named manager methods: getServerDomain to
 * getDefaultServerDomain, and registerFrontBackgroundListener to registerStageChangeListener.
 */
package com.tencent.qqlive.modules.vb.networkservice.service;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkListener;
import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkStateListener;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkNacListInfo;
import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkRequest;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkServiceManager;
import com.tencent.raft.raftannotation.RServiceImpl;

import java.util.List;
import java.util.Map;

/**
 * Registered with RAFT as the network service. The module is set up (from the app's RAFT config)
 * before the manager is first used, and every call goes to VBNetworkServiceManager.
 */
@RServiceImpl(bindInterface = IVBNetworkService.class)
public class VBNetworkService implements IVBNetworkService {
    private final VBNetworkServiceManager mManager;

    public VBNetworkService() {
        // Runs before getInstance so the singleton fetched on the next line is taken only after
        // setup. Swapping these two lines would capture the manager before the module is
        // initialized.
        VBNetworkServiceInitTask.ensureInit();
        mManager = VBNetworkServiceManager.getInstance();
    }

    @Override
    public void sendRequest(VBNetworkRequest request, IVBNetworkListener listener, Map<String, String> properties) {
        mManager.sendRequest(request, listener, properties);
    }

    @Override
    public void cancel(int requestId) {
        mManager.cancel(requestId);
    }

    @Override
    public int getAutoIncrementId() {
        return mManager.getAutoIncrementId();
    }

    @Override
    public String getClientV4Ip() {
        return mManager.getClientV4Ip();
    }

    @Override
    public String getServerDomain() {
        // Returns the manager's default domain.
        return mManager.getDefaultServerDomain();
    }

    @Override
    public List<String> getDomainList() {
        return mManager.getDomainList();
    }

    @Override
    public int getOperatorType() {
        return mManager.getOperatorType();
    }

    @Override
    public void setNacList(Map<String, VBNetworkNacListInfo> nacMap) {
        mManager.setNacList(nacMap);
    }

    @Override
    public void registerNetworkStateListener(IVBNetworkStateListener listener) {
        mManager.registerNetworkStateListener(listener);
    }

    @Override
    public void registerFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener) {
        // Foreground/background listeners go to the manager's stage-change registration.
        mManager.registerStageChangeListener(listener);
    }

    @Override
    public void startMonitor() {
        mManager.startMonitor();
    }
}
