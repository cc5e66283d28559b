/*
 * Holds a response pairing an error code with an optional nested VoteData, and converts it to and
 * from the JCE tagged form. writeTo emits tag 0 and, when set, tag 1, and readFrom reads them back
 * with only tag 0 required.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class GetVoteResponse extends JceStruct
  implements Cloneable
{
  /**
   * Shared template passed to stream.read so tag 1 decodes as VoteData; it is never stored in the
   * field.
   */
  static VoteData cache_voteData = new VoteData();
  public int errCode = 0;
  public VoteData voteData = null;

  public GetVoteResponse()
  {
  }

  public GetVoteResponse(int errCode, VoteData voteData)
  {
    this.errCode = errCode;
    this.voteData = voteData;
  }

  public String className()
  {
    return "jce.GetVoteResponse";
  }

  /**
   * Shallow copy via Object.clone, so the copy and original share one VoteData; null is returned
   * only if cloning is refused.
   */
  public Object clone()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
    }
    return null;
  }

  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(this.errCode, "errCode");
    displayer.display(this.voteData, "voteData");
  }

  public void displaySimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(this.errCode, true);
    displayer.displaySimple(this.voteData, false);
  }

  /**
   * A null argument gives false; otherwise both fields must match under JceUtil.equals.
   */
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    GetVoteResponse response = (GetVoteResponse)other;
    return (JceUtil.equals(this.errCode, response.errCode)) && (JceUtil.equals(this.voteData, response.voteData));
  }

  public String fullClassName()
  {
    return "com.tencent.qqlivekid.protocol.jce.GetVoteResponse";
  }

  public int getErrCode()
  {
    return this.errCode;
  }

  public VoteData getVoteData()
  {
    return this.voteData;
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * errCode is required at tag 0; voteData at tag 1 is optional, and the general struct result is
   * cast back to VoteData.
   */
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.voteData = ((VoteData)stream.read(cache_voteData, 1, false));
  }

  public void setErrCode(int errCode)
  {
    this.errCode = errCode;
  }

  public void setVoteData(VoteData voteData)
  {
    this.voteData = voteData;
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // A null voteData is left out of the message entirely, which the optional read of tag 1
    // accepts.
    if (this.voteData != null)
      stream.write(this.voteData, 1);
  }
}
