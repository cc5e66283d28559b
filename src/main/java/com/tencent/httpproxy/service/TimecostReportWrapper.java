package com.tencent.httpproxy.service;

import com.tencent.httpproxy.aidl.ITimecostReportAIDL;
import com.tencent.httpproxy.apiinner.ITimecostReport;

/**
 * Adapts the remote time-cost report to ITimecostReport. PlayManager creates it only with a
 * non-null proxy, and every getter is a separate remote call.
 */
class TimecostReportWrapper
  implements ITimecostReport
{
  final PlayManager manager;
  final ITimecostReportAIDL timeCostReportAIDL;
  
  TimecostReportWrapper(PlayManager paramPlayManager, ITimecostReportAIDL paramITimecostReportAIDL)
  {
    this.manager = paramPlayManager;
    this.timeCostReportAIDL = paramITimecostReportAIDL;
  }
  
  @Override
  public String getCDNID()
  {
    // null is returned when the remote call fails.
    String str = null;
    try
    {
      String str2 = this.timeCostReportAIDL.getCDNID();
      str = str2;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return str;
  }
  
  /**
   * paramInt is overwritten with the result, so a failed call returns 0, not the index that was
   * passed in.
   */
  @Override
  public int getConnectTime(int paramInt)
  {
    try
    {
      int i = this.timeCostReportAIDL.getConnectTime(paramInt);
      paramInt = i;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      paramInt = 0;
    }
    return paramInt;
  }
  
  /**
   * On failure the result is 0, not the passed argument.
   */
  @Override
  public int getDNSTime(int paramInt)
  {
    try
    {
      int i = this.timeCostReportAIDL.getDNSTime(paramInt);
      paramInt = i;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      paramInt = 0;
    }
    return paramInt;
  }
  
  /**
   * On failure the result is 0, not the passed argument.
   */
  @Override
  public int getDataRecvTime(int paramInt)
  {
    try
    {
      int i = this.timeCostReportAIDL.getDataRecvTime(paramInt);
      paramInt = i;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      paramInt = 0;
    }
    return paramInt;
  }
  
  /**
   * On failure the result is 0, so it cannot be told apart from a remote error code of 0.
   */
  @Override
  public int getErrorCode(int paramInt)
  {
    try
    {
      int i = this.timeCostReportAIDL.getErrorCode(paramInt);
      paramInt = i;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      paramInt = 0;
    }
    return paramInt;
  }
  
  /**
   * Any failure yields 0.
   */
  @Override
  public int getM3U8()
  {
    int i;
    try
    {
      i = this.timeCostReportAIDL.getM3U8();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      i = 0;
    }
    return i;
  }
  
  @Override
  public String getPlayURL()
  {
    // null is returned when the remote call fails.
    String str = null;
    try
    {
      String str2 = this.timeCostReportAIDL.getPlayURL();
      str = str2;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
    return str;
  }
  
  /**
   * On failure the result is 0, not the passed argument.
   */
  @Override
  public int getTS(int paramInt)
  {
    try
    {
      int i = this.timeCostReportAIDL.getTS(paramInt);
      paramInt = i;
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      paramInt = 0;
    }
    return paramInt;
  }
  
  /**
   * Any failure yields 0.
   */
  @Override
  public int getkey()
  {
    int i;
    try
    {
      i = this.timeCostReportAIDL.getkey();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      i = 0;
    }
    return i;
  }
  
  /**
   * Any failure yields 0.
   */
  @Override
  public int getvinfo()
  {
    int i;
    try
    {
      i = this.timeCostReportAIDL.getvinfo();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      i = 0;
    }
    return i;
  }
  
  /**
   * Any failure yields 0.
   */
  @Override
  public int syncTime()
  {
    int i;
    try
    {
      i = this.timeCostReportAIDL.syncTime();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      i = 0;
    }
    return i;
  }
}
