/*
 * Presents a remote ITimecostReportAIDL as a local ITimecostReport for
 * PlayManager.getTimecostReport, which builds it only around a non-null reference. Each getter
 * makes one remote call inside a try block. On any Throwable it prints the stack trace and returns
 * null for strings or 0 for numbers, so callers never see an exception but cannot tell a failure
 * from a real zero.
 */
package com.tencent.httpproxy.service;

import com.tencent.httpproxy.aidl.ITimecostReportAIDL;
import com.tencent.httpproxy.apiinner.ITimecostReport;

class TimecostReportWrapper
  implements ITimecostReport
{
  final PlayManager manager;
  /**
   * Expected to be non-null; if it were null, each getter's call would throw inside its try block
   * and fall back to the default.
   */
  final ITimecostReportAIDL timeCostReportAIDL;
  
  TimecostReportWrapper(PlayManager manager, ITimecostReportAIDL timeCostReportAIDL)
  {
    this.manager = manager;
    this.timeCostReportAIDL = timeCostReportAIDL;
  }
  
  @Override
  public String getCDNID()
  {
    // null on failure, which the caller cannot tell apart from a null answer from the remote side.
    String result = null;
    try
    {
      result = this.timeCostReportAIDL.getCDNID();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * index is overwritten with the result, so a failed call returns 0, not the index that was
   * passed in.
   */
  @Override
  public int getConnectTime(int index)
  {
    try
    {
      index = this.timeCostReportAIDL.getConnectTime(index);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      index = 0;
    }
    return index;
  }
  
  @Override
  public int getDNSTime(int index)
  {
    try
    {
      // Example: getDNSTime(2) returns whatever the remote call gives for index 2, or 0 if the
      // call throws; the 2 itself is never returned.
      index = this.timeCostReportAIDL.getDNSTime(index);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      index = 0;
    }
    return index;
  }
  
  @Override
  public int getDataRecvTime(int index)
  {
    try
    {
      index = this.timeCostReportAIDL.getDataRecvTime(index);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      index = 0;
    }
    return index;
  }
  
  @Override
  public int getErrorCode(int index)
  {
    try
    {
      index = this.timeCostReportAIDL.getErrorCode(index);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      index = 0;
    }
    return index;
  }
  
  @Override
  public int getM3U8()
  {
    // There is no argument to reuse, so a separate local holds the result; it is assigned on both
    // paths, so it needs no initializer.
    int result;
    try
    {
      result = this.timeCostReportAIDL.getM3U8();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      result = 0;
    }
    return result;
  }
  
  @Override
  public String getPlayURL()
  {
    String result = null;
    try
    {
      result = this.timeCostReportAIDL.getPlayURL();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  @Override
  public int getTS(int index)
  {
    try
    {
      // Follows the same overwrite-then-default rule as the other indexed getters.
      index = this.timeCostReportAIDL.getTS(index);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      index = 0;
    }
    return index;
  }
  
  @Override
  public int getkey()
  {
    int result;
    try
    {
      result = this.timeCostReportAIDL.getkey();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      result = 0;
    }
    return result;
  }
  
  @Override
  public int getvinfo()
  {
    int result;
    try
    {
      result = this.timeCostReportAIDL.getvinfo();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      result = 0;
    }
    return result;
  }
  
  @Override
  public int syncTime()
  {
    int result;
    try
    {
      result = this.timeCostReportAIDL.syncTime();
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      result = 0;
    }
    return result;
  }
}
