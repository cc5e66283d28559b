/*
 * Validation rules for an event, encoded as a JCE struct with an id and type, a business id,
 * frequency, an exposure cap, start and end times and reporting data. Only the unique id and event
 * type are required on read. The numeric fields are primitives, so writeTo always emits them,
 * while the optional strings are left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class EventValidateInfo extends JceStruct
{
  public String businessId = "";
  public long endTime = 0L;
  public int eventType = 0;
  public long frequency = 0L;
  public int maxExposeCount = 0;
  public String reportKey = "";
  public String reportParams = "";
  public long startTime = 0L;
  public String uniqueId = "";

  public EventValidateInfo()
  {
  }

  public EventValidateInfo(String uniqueId, int eventType, String businessId, long frequency, int maxExposeCount, long startTime, long endTime, String reportKey, String reportParams)
  {
    this.uniqueId = uniqueId;
    this.eventType = eventType;
    this.businessId = businessId;
    this.frequency = frequency;
    this.maxExposeCount = maxExposeCount;
    this.startTime = startTime;
    this.endTime = endTime;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.uniqueId = inputStream.readString(0, true);
    this.eventType = inputStream.read(this.eventType, 1, true);
    this.businessId = inputStream.readString(2, false);
    // Each optional number is read with its current value as the fallback, so a fresh instance
    // with tags 3 to 6 absent keeps frequency, maxExposeCount, startTime and endTime at 0.
    this.frequency = inputStream.read(this.frequency, 3, false);
    this.maxExposeCount = inputStream.read(this.maxExposeCount, 4, false);
    this.startTime = inputStream.read(this.startTime, 5, false);
    this.endTime = inputStream.read(this.endTime, 6, false);
    this.reportKey = inputStream.readString(7, false);
    this.reportParams = inputStream.readString(8, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.uniqueId, 0);
    outputStream.write(this.eventType, 1);
    if (this.businessId != null)
      outputStream.write(this.businessId, 2);
    // Written even when 0, so the reader receives an explicit 0 and cannot tell it from an unset
    // default.
    outputStream.write(this.frequency, 3);
    outputStream.write(this.maxExposeCount, 4);
    outputStream.write(this.startTime, 5);
    outputStream.write(this.endTime, 6);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 7);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 8);
  }
}
