/*
 * Adapts a local IAdvDownloadListener to the AIDL stub so the remote play manager can report that
 * all ad downloads finished; with a null listener, the callback does nothing.
 */
package com.tencent.httpproxy.service;

import com.tencent.httpproxy.aidl.IAdvDownloadListenerAIDL;
import com.tencent.httpproxy.apiinner.IAdvDownloadListener;

class AdvDownloadListenerStub
  extends IAdvDownloadListenerAIDL.Stub
{
  final IAdvDownloadListener listener;
  final PlayManager manager;
  
  AdvDownloadListenerStub(PlayManager manager, IAdvDownloadListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  
  @Override
  public void onAllAdvDownloadFinish()
  {
    if (this.listener != null) {
      this.listener.onAllAdvDownloadFinish();
    }
  }
}
