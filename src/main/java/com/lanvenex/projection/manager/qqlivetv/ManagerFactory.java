/*
 * Hands out one shared player manager per transport: QQLive LAN, QQLive WAN or DLNA. A device
 * counts as QQLive when its wrapped device is a DeviceInfo, and its link type then picks LAN or
 * WAN; a null wrapper or any other device gets the DLNA manager. Each manager is built lazily on
 * first request and wired to the PlayerListenerDispatcher singleton, so every player callback
 * flows through that one dispatcher.
 */
package com.lanvenex.projection.manager.qqlivetv;

import com.lanvenex.icsdk.common.Constants;
import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.inter.IPlayerManager;
import com.lanvenex.projection.manager.PlayerListenerDispatcher;
import com.lanvenex.projection.manager.dlna.DlnaPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.lan.QQLiveLANPlayerManager;
import com.lanvenex.projection.manager.qqlivetv.wan.QQLiveWANPlayerManager;
import com.lanvenex.transmissionsdk.api.model.DeviceInfo;

public class ManagerFactory {

    /**
     * Cached instances, null until first requested and never cleared here.
     */
    private static IPlayerManager mQQLiveLANPlayerManager;
    private static IPlayerManager mQQLiveWANPlayerManager;
    private static IPlayerManager mDlnaPlayerManager;

    private static boolean isQQLiveTV(DeviceWrapper deviceWrapper) {
        return deviceWrapper != null && deviceWrapper.getDevice() instanceof DeviceInfo;
    }

    /**
     * Synchronized so concurrent callers can't each build a copy of the same manager. For example,
     * link type 3 returns the LAN manager, while 2, or an unexpected 4, falls to the WAN branch.
     */
    public static synchronized IPlayerManager playerCreate(DeviceWrapper deviceWrapper) {
        if (isQQLiveTV(deviceWrapper)) {
            int linkType = deviceWrapper.getLinkType();
            if (linkType == Constants.TYPE_SUPPORT_QQLIVE_LAN || linkType == Constants.TYPE_SUPPORT_QQLIVE_ALL) {
                if (mQQLiveLANPlayerManager == null) {
                    mQQLiveLANPlayerManager = new QQLiveLANPlayerManager();
                    // The listener is attached only at creation, so later calls reuse the existing
                    // wiring.
                    mQQLiveLANPlayerManager.setPlayerListener(PlayerListenerDispatcher.getInstance());
                }
                return mQQLiveLANPlayerManager;
            } else {
                if (mQQLiveWANPlayerManager == null) {
                    mQQLiveWANPlayerManager = new QQLiveWANPlayerManager();
                    mQQLiveWANPlayerManager.setPlayerListener(PlayerListenerDispatcher.getInstance());
                }
                return mQQLiveWANPlayerManager;
            }
        } else {
            if (mDlnaPlayerManager == null) {
                mDlnaPlayerManager = new DlnaPlayerManager();
                mDlnaPlayerManager.setPlayerListener(PlayerListenerDispatcher.getInstance());
            }
            return mDlnaPlayerManager;
        }
    }
}
