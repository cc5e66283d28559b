package com.tencent.qqlive.multimedia.tvkplayer.logic;

public interface TVKSecondBufferCheck$SecondBufferMsgLis
{
  public abstract long getCurrentPos();
  public abstract long getDuration();

  /**
   * As called by TVKSecondBufferCheck, tstart is a System.currentTimeMillis value and tstop is the
   * playback position.
   */
  public abstract void secondBufferStart(long tstart, long tstop);
  
  public abstract void secondBufferStop(long tpos);
  
  public abstract void seekBufferStart(long tpos);
  
  public abstract void seekBufferStop(long tpos);
}
