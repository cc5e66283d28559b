/*
 * Bundles an Action, an integer type, user info, two promotion blocks, pick info and ad info for
 * one immersive item, and converts it to and from JCE tags 0 to 6. Every tag is optional on read.
 * Nested structs are decoded through the static cache_ templates and written only when non-null,
 * while type is always written. promotionInfo and floatPromotionInfo share a struct type but use
 * separate templates and tags 3 and 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersiveInfo extends JceStruct
{
  /**
   * cache_action is initialised inline, and the other templates in the static block at the end of
   * the class. Java runs both in textual order during class initialisation, so all are set before
   * readFrom can be called.
   */
  static Action cache_action = new Action();
  static ActorInfo cache_userInfo;
  static ImmersivePromotionInfo cache_promotionInfo;
  static ImmersivePromotionInfo cache_floatPromotionInfo;
  static PickInfo cache_pickInfo;
  static ImmersiveAdInfo cache_immersiveAdInfo;
  public Action action;
  public ImmersiveAdInfo immersiveAdInfo;
  public ActorInfo userInfo;
  public ImmersivePromotionInfo promotionInfo;
  public ImmersivePromotionInfo floatPromotionInfo;
  public PickInfo pickInfo;
  public int type;

  public ImmersiveInfo()
  {
    this.action = null;
    this.type = 0;
    this.userInfo = null;
    this.promotionInfo = null;
    this.floatPromotionInfo = null;
    this.pickInfo = null;
    this.immersiveAdInfo = null;
  }

  public ImmersiveInfo(Action action, int type, ActorInfo userInfo, ImmersivePromotionInfo promotionInfo, ImmersivePromotionInfo floatPromotionInfo, PickInfo pickInfo, ImmersiveAdInfo immersiveAdInfo)
  {
    this.action = action;
    this.type = type;
    this.userInfo = userInfo;
    this.promotionInfo = promotionInfo;
    this.floatPromotionInfo = floatPromotionInfo;
    this.pickInfo = pickInfo;
    this.immersiveAdInfo = immersiveAdInfo;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.action = ((Action)stream.read(cache_action, 0, false));
    // If tag 1 is absent, type keeps its current value, because that value is passed as the
    // default.
    this.type = stream.read(this.type, 1, false);
    this.userInfo = ((ActorInfo)stream.read(cache_userInfo, 2, false));
    this.promotionInfo = ((ImmersivePromotionInfo)stream.read(cache_promotionInfo, 3, false));
    this.floatPromotionInfo = ((ImmersivePromotionInfo)stream.read(cache_floatPromotionInfo, 4, false));
    this.pickInfo = ((PickInfo)stream.read(cache_pickInfo, 5, false));
    this.immersiveAdInfo = ((ImmersiveAdInfo)stream.read(cache_immersiveAdInfo, 6, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.action != null)
      stream.write(this.action, 0);
    stream.write(this.type, 1);
    if (this.userInfo != null)
      stream.write(this.userInfo, 2);
    if (this.promotionInfo != null)
      stream.write(this.promotionInfo, 3);
    if (this.floatPromotionInfo != null)
      stream.write(this.floatPromotionInfo, 4);
    if (this.pickInfo != null)
      stream.write(this.pickInfo, 5);
    if (this.immersiveAdInfo != null)
      stream.write(this.immersiveAdInfo, 6);
  }

  static
  {
    cache_userInfo = new ActorInfo();
    cache_promotionInfo = new ImmersivePromotionInfo();
    cache_floatPromotionInfo = new ImmersivePromotionInfo();
    cache_pickInfo = new PickInfo();
    cache_immersiveAdInfo = new ImmersiveAdInfo();
  }
}
