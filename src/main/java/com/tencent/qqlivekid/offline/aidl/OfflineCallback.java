/*
 * Implements every IOfflineCallback method as a no-op, so a client can subclass it, override only
 * the events it needs, and pass it to registerOfflineCallback; incoming calls run on the client's
 * binder threads.
 */
package com.tencent.qqlivekid.offline.aidl;

import android.os.RemoteException;

public class OfflineCallback extends IOfflineCallback.Stub {

    @Override
    public void onTaskStatusChange(String groupId, String vid, String cid, int status, int errorCode) throws RemoteException {

    }

    @Override
    public void onSwitchStorageCompleted(String mountKey, int errorCode) throws RemoteException {

    }

    @Override
    public void onDownloadProgress(String id, String format, long downloadedSize, int speed, int normalSpeed, long totalSize, long totalDuration) throws RemoteException {

    }

    @Override
    public void onDeviceChange() throws RemoteException {

    }

    @Override
    public void onFreeDownloadChange(boolean isFreeDownload) throws RemoteException {

    }

    @Override
    public void onCheckFinalInitByOuter() throws RemoteException {

    }

    @Override
    public void onP2PConfigFinish() throws RemoteException {

    }
}
