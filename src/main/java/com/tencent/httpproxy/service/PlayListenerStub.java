/*
 * Receives play callbacks from the remote play manager through the AIDL stub and forwards each one
 * to the wrapped IPlayListener. PlayManager.setPlayListener creates one of these for each
 * registration, passing itself and the caller's listener, which may be null. While the listener is
 * null, each event method does nothing and each query method returns zero, so the remote side
 * still gets an answer to every query.
 */
package com.tencent.httpproxy.service;

import com.tencent.httpproxy.aidl.IPlayListenerAIDL;
import com.tencent.httpproxy.apiinner.IPlayListener;

import java.util.List;

class PlayListenerStub
  extends IPlayListenerAIDL.Stub
{
  /**
   * May be null; every method below checks it before forwarding anything.
   */
  final IPlayListener listener;
  final PlayManager manager;
  
  PlayListenerStub(PlayManager manager, IPlayListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  
  @Override
  public long getAdvRemainTime()
  {
    // Zero is the answer to a query when no listener is set; getCurrentPosition,
    // getCurrentPlayClipNo and getPlayerBufferLength follow the same rule.
    return this.listener == null ? 0L : this.listener.getAdvRemainTime();
  }
  
  @Override
  public long getCurrentPosition()
  {
    return this.listener == null ? 0L : this.listener.getCurrentPosition();
  }
  
  @Override
  public int getCurrentPlayClipNo()
  {
    return this.listener == null ? 0 : this.listener.getCurrentPlayClipNo();
  }
  
  @Override
  public long getPlayerBufferLength()
  {
    return this.listener == null ? 0L : this.listener.getPlayerBufferLength();
  }
  
  @Override
  public void onCurrentPlayClipConnectFailed(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onCurrentPlayClipConnectFailed(paramInt);
    }
  }
  
  @Override
  public void onCurrentPlayClipConnectSuccess(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onCurrentPlayClipConnectSuccess(paramInt);
    }
  }
  
  @Override
  public void onCurrentPlayClipDownLoadFinish(int paramInt1, int paramInt2)
  {
    if (this.listener != null) {
      this.listener.onCurrentPlayClipDownLoadFinish(paramInt1, paramInt2);
    }
  }
  
  @Override
  public void onCurrentVideoAllDownloadFinish(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onCurrentVideoAllDownloadFinish(paramInt);
    }
  }
  
  @Override
  public void onLoopAdvStartPlay(String paramString)
  {
    if (this.listener != null) {
      this.listener.onLoopAdvStartPlay(paramString);
    }
  }
  
  @Override
  public void onLoopVideoStartPlay(String paramString)
  {
    if (this.listener != null) {
      this.listener.onLoopVideoStartPlay(paramString);
    }
  }
  
  @Override
  public void onPlayByUrlError(String paramString1, String paramString2)
  {
    if (this.listener != null) {
      this.listener.onPlayByUrlError(paramString1, paramString2);
    }
  }
  
  @Override
  public void onPlayCallback(int paramInt, List paramList)
  {
    // The listener check comes first, so with no listener the method returns before the list is
    // touched; an empty list has no first entry to pass on, so it is dropped as well.
    if ((this.listener == null) || (paramList.isEmpty())) {
      return;
    }
    // up to three list entries are passed on, missing ones as null
    if (paramList.size() == 1) {
      // Example: a list of two entries [a, b] becomes onPlayCallback(code, a, b, null); a list of
      // four or more entries matches no branch, so nothing is forwarded.
      this.listener.onPlayCallback(paramInt, paramList.get(0), null, null);
    } else if (paramList.size() == 2) {
      this.listener.onPlayCallback(paramInt, paramList.get(0), paramList.get(1), null);
    } else if (paramList.size() == 3) {
      this.listener.onPlayCallback(paramInt, paramList.get(0), paramList.get(1), paramList.get(2));
    }
  }
  
  @Override
  public void onPlayError(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onPlayError(paramInt);
    }
  }
  
  @Override
  public void onPlayInfoData(int paramInt, String paramString)
  {
    if (this.listener != null) {
      this.listener.onPlayInfoData(paramInt, paramString);
    }
  }
  
  @Override
  public void onPlayInfoError(int paramInt1, int paramInt2, String paramString)
  {
    if (this.listener != null) {
      this.listener.onPlayInfoError(paramInt1, paramInt2, paramString);
    }
  }
  
  @Override
  public void onPlayProgress(long paramLong1, long paramLong2)
  {
    // Both positions are forwarded unchanged, with no range check here.
    if (this.listener != null) {
      this.listener.onPlayProgress(paramLong1, paramLong2);
    }
  }
  
  @Override
  public void onPlayRequestError(String paramString, int paramInt)
  {
    if (this.listener != null) {
      this.listener.onPlayRequestError(paramString, paramInt);
    }
  }
}
