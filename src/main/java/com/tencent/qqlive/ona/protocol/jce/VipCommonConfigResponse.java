/*
 * Returns an error code with four optional configuration structs as a JCE struct over tags 0 to 4:
 * spokesperson, promotion, exclusive privilege and PUGC video promotion. Only errCode is written
 * unconditionally and required on read. Each struct field is written only when non-null. Four
 * static instances, shared by all objects, serve readFrom as prototypes naming the struct type of
 * each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipCommonConfigResponse extends JceStruct
{
  public int errCode = 0;
  public VipSpokesPersonConfig spokesPersonConfig = null;
  public VipPromotionInfoConfig promotionInfoConfig = null;
  public VipExclusivePrivilegeInfoConfig exclusivePrivilegeInfoConfig = null;
  public PUGCVideoPromotionInfoConfig pugcVideoPromotionInfoConfig = null;

  /**
   * Created once when the class loads; they are templates for readFrom, not defaults for the
   * fields, which start as null.
   */
  static VipSpokesPersonConfig cache_spokesPersonConfig = new VipSpokesPersonConfig();
  static VipPromotionInfoConfig cache_promotionInfoConfig = new VipPromotionInfoConfig();
  static VipExclusivePrivilegeInfoConfig cache_exclusivePrivilegeInfoConfig = new VipExclusivePrivilegeInfoConfig();
  static PUGCVideoPromotionInfoConfig cache_pugcVideoPromotionInfoConfig = new PUGCVideoPromotionInfoConfig();

  public VipCommonConfigResponse()
  {
  }

  public VipCommonConfigResponse(int errCode, VipSpokesPersonConfig spokesPersonConfig, VipPromotionInfoConfig promotionInfoConfig, VipExclusivePrivilegeInfoConfig exclusivePrivilegeInfoConfig, PUGCVideoPromotionInfoConfig pugcVideoPromotionInfoConfig)
  {
    this.errCode = errCode;
    this.spokesPersonConfig = spokesPersonConfig;
    this.promotionInfoConfig = promotionInfoConfig;
    this.exclusivePrivilegeInfoConfig = exclusivePrivilegeInfoConfig;
    this.pugcVideoPromotionInfoConfig = pugcVideoPromotionInfoConfig;
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Tag 0 is always present in the output, so readFrom's required tag 0 is met by anything this
    // method writes.
    stream.write(this.errCode, 0);
    if (null != this.spokesPersonConfig)
      stream.write(this.spokesPersonConfig, 1);
    if (null != this.promotionInfoConfig)
      stream.write(this.promotionInfoConfig, 2);
    if (null != this.exclusivePrivilegeInfoConfig)
      stream.write(this.exclusivePrivilegeInfoConfig, 3);
    if (null != this.pugcVideoPromotionInfoConfig)
      stream.write(this.pugcVideoPromotionInfoConfig, 4);
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding fails when tag 0 is missing. Each of tags 1 to 4 may be absent, and each field is
    // assigned whatever the stream returns for its tag, with the matching cache_ instance giving
    // the struct type.
    this.errCode = stream.read(this.errCode, 0, true);
    this.spokesPersonConfig = ((VipSpokesPersonConfig)stream.read(cache_spokesPersonConfig, 1, false));
    this.promotionInfoConfig = ((VipPromotionInfoConfig)stream.read(cache_promotionInfoConfig, 2, false));
    this.exclusivePrivilegeInfoConfig = ((VipExclusivePrivilegeInfoConfig)stream.read(cache_exclusivePrivilegeInfoConfig, 3, false));
    this.pugcVideoPromotionInfoConfig = ((PUGCVideoPromotionInfoConfig)stream.read(cache_pugcVideoPromotionInfoConfig, 4, false));
  }
}
