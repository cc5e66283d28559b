package com.tencent.qqlive.multimedia.tvkplayer.logic;

public interface TVKNetworkStateCheck$SecondBufferMsgLis
{
  /**
   * Receives the second-buffer share of the window, always within 1..100.
   */
  void secondBufferTimePercent(int paramInt);
}
