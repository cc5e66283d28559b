/*
 * Names three kinds of special display element by fixed wire numbers 0, 1 and 2, and maps between
 * those numbers and the constants for the protobuf codec.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 资源展示的特殊展示元素类型
 */
public enum ResourceSpecialDisplayItemType implements WireEnum {
  /**
   * 未知类型
   */
  RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_UNKNOWN(0),

  /**
   * 运营轮播
   */
  RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_OPERATE_CAROUSEL(1),

  /**
   * 下拉刷新
   */
  RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_PULL_REFRESH(2);

  public static final ProtoAdapter<ResourceSpecialDisplayItemType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceSpecialDisplayItemType.class);

  private final int value;

  ResourceSpecialDisplayItemType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ResourceSpecialDisplayItemType fromValue(int value) {
    // Numbers outside 0 to 2 give null, so callers must handle an unrecognised type rather than
    // assume a constant.
    switch(value) {
      case 0: return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_UNKNOWN;
      case 1: return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_OPERATE_CAROUSEL;
      case 2: return RESOURCE_SPECIAL_DISPLAY_ITEM_TYPE_PULL_REFRESH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // Returns the wire number given at construction; it matches the ordinal only because the
    // constants are declared in numeric order.
    return value;
  }
}
