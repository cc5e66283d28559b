/*
 * Links an account id to an account type as a JCE struct. Both fields are required on read and
 * written unconditionally, type at tag 0 and account id at tag 1, in the same order in both
 * methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ExtentAccount extends JceStruct
{
  public String accountId = "";
  public int type = 0;

  public ExtentAccount()
  {
  }

  public ExtentAccount(int type, String accountId)
  {
    this.type = type;
    this.accountId = accountId;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.type = inputStream.read(this.type, 0, true);
    this.accountId = inputStream.readString(1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.type, 0);
    outputStream.write(this.accountId, 1);
  }
}
