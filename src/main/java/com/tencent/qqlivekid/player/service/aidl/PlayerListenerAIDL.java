/*
 * Gives IPlayerListenerAIDL.Stub a concrete do-nothing implementation: each void callback has an
 * empty body and each boolean callback returns false, whatever its arguments. Because it is a
 * Stub, an instance can be handed over as a Binder. A caller can subclass it and override just the
 * callbacks it needs.
 */
package com.tencent.qqlivekid.player.service.aidl;

import android.os.RemoteException;

import com.tencent.qqlivekid.offline.client.cachechoice.BaseCacheItemWrapper;

public class PlayerListenerAIDL extends IPlayerListenerAIDL.Stub {

	@Override
	public void onVideoPreparing() throws RemoteException {

	}

	@Override
	public void onVideoPrepared() throws RemoteException {

	}

	@Override
	public void onSeekComplete() throws RemoteException {

	}

	/**
	 * Returns false for every message and wrapper, null ones included.
	 */
	@Override
	public boolean onError(byte[] msg, BaseCacheItemWrapper wrapper) throws RemoteException {
		return false;
	}

	@Override
	public void onStartTiming(BaseCacheItemWrapper wrapper) throws RemoteException {

	}

	@Override
	public boolean onPlayNext() throws RemoteException {
		return false;
	}

	@Override
	public boolean onPlayPrevious() throws RemoteException {
		return false;
	}

	@Override
	public boolean onInfo(int what, String json) throws RemoteException {
		return false;
	}

	@Override
	public void onNetVideoInfo(byte[] videoInfo) throws RemoteException {

	}

	@Override
	public void onCompletion(BaseCacheItemWrapper videoInfo, int errcode) throws RemoteException {

	}

	@Override
	public void onPlayerRelease() throws RemoteException {

	}

	@Override
	public void onStopTiming(BaseCacheItemWrapper wrapper, int watch) throws RemoteException {

	}

	@Override
	public void onPermissionTimeout() throws RemoteException {

	}
}
