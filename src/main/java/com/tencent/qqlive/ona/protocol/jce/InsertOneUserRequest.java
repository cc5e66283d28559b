/*
 * Carries a version, a user id, two short codes and optional STWxToken and STPtLoginToken structs,
 * encoded as JCE tags 1 to 6. Numbering starts at 1 and no tag 0 is read or written, so a peer
 * must use the same numbering.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class InsertOneUserRequest extends JceStruct
{
  static STPtLoginToken cache_stPtLoginToken = new STPtLoginToken();
  static STWxToken cache_stWxToken = new STWxToken();
  public short cFrom;
  public short cType;
  public int dwVersion;
  public long dwUserId;
  public STPtLoginToken stPtLoginToken;
  public STWxToken stWxToken;

  public InsertOneUserRequest()
  {
    this.dwVersion = 0;
    this.dwUserId = 0L;
    this.cFrom = 0;
    this.cType = 0;
    this.stWxToken = null;
    this.stPtLoginToken = null;
  }

  public InsertOneUserRequest(int dwVersion, long dwUserId, short cFrom, short cType, STWxToken stWxToken, STPtLoginToken stPtLoginToken)
  {
    this.dwVersion = dwVersion;
    this.dwUserId = dwUserId;
    this.cFrom = cFrom;
    this.cType = cType;
    this.stWxToken = stWxToken;
    this.stPtLoginToken = stPtLoginToken;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Tags 1 to 3 are required. cType at tag 4 is optional on read and keeps its current value
    // when absent, even though writeTo always emits it.
    this.dwVersion = stream.read(this.dwVersion, 1, true);
    this.dwUserId = stream.read(this.dwUserId, 2, true);
    this.cFrom = stream.read(this.cFrom, 3, true);
    this.cType = stream.read(this.cType, 4, false);
    this.stWxToken = ((STWxToken)stream.read(cache_stWxToken, 5, false));
    this.stPtLoginToken = ((STPtLoginToken)stream.read(cache_stPtLoginToken, 6, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dwVersion, 1);
    stream.write(this.dwUserId, 2);
    stream.write(this.cFrom, 3);
    stream.write(this.cType, 4);
    // The token structs are emitted only when set. On read, the static templates tell stream.read
    // which struct type tags 5 and 6 hold.
    if (this.stWxToken != null)
      stream.write(this.stWxToken, 5);
    if (this.stPtLoginToken != null)
      stream.write(this.stPtLoginToken, 6);
  }
}
