package com.tencent.qqlive.multimedia.tvkplayer.logic;

/**
 * state 1 is open and 2 is closed. Times come from elapsedRealtime in milliseconds.
 */
class TVKNetworkStateCheck$SecondBufferEntry
{
  long startTime;
  long endTime;
  int state;
}
