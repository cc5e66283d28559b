/*
 * Forwards prepare results from the remote play manager to a local IPrepareListener.
 * PlayManager.setPrepareListener builds one even for a null listener, and in that case both
 * callbacks do nothing.
 */
package com.tencent.httpproxy.service;

import com.tencent.httpproxy.aidl.IPrepareListenerAIDL;
import com.tencent.httpproxy.apiinner.IPrepareListener;

class PrepareListenerStub
  extends IPrepareListenerAIDL.Stub
{
  final IPrepareListener listener;
  final PlayManager manager;
  
  PrepareListenerStub(PlayManager manager, IPrepareListener listener)
  {
    this.manager = manager;
    this.listener = listener;
  }
  
  @Override
  public void onPrepareError(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onPrepareError(paramInt);
    }
  }
  
  @Override
  public void onPrepareOK(int paramInt)
  {
    if (this.listener != null) {
      this.listener.onPrepareOK(paramInt);
    }
  }
}
