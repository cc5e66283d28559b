/*
 * Wire enum of keys numbered 0, 1 and 1001 to 1004. Each constant stores its number for getValue,
 * and fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 每个枚举值标识一个module_extra_info中的一个键
 */
public enum ModuleExtraInfoKey implements WireEnum {
  MODULE_EXTRA_KEY_UNSPECIFIED(0),

  /**
   * 详情页模块信息
   */
  MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO(1),

  /**
   * 悬浮模块信息
   */
  MODULE_EXTRA_INFO_KEY_FLOAT_MODULE_INFO(1001),

  /**
   * 动态布局模块信息
   */
  MODULE_EXTRA_INFO_KEY_DYNAMIC_MODULE_INFO(1002),

  /**
   * 静态布局模块信息
   */
  MODULE_EXTRA_INFO_KEY_STATIC_MODULE_INFO(1003),

  /**
   * 可刷新模块信息
   */
  MODULE_EXTRA_INFO_KEY_REFRESH_MODULE_INFO(1004);

  /**
   * Codec for this enum when it appears as a message field.
   */
  public static final ProtoAdapter<ModuleExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(ModuleExtraInfoKey.class);

  private final int value;

  ModuleExtraInfoKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup by wire number. Numbers outside the six cases, such as 2 or 1005, return null.
   * A new constant needs both a number not used by the others and a matching case here.
   */
  public static ModuleExtraInfoKey fromValue(int value) {
    switch (value) {
      case 0: return MODULE_EXTRA_KEY_UNSPECIFIED;
      case 1: return MODULE_EXTRA_INFO_KEY_DETAIL_MODULE_INFO;
      case 1001: return MODULE_EXTRA_INFO_KEY_FLOAT_MODULE_INFO;
      case 1002: return MODULE_EXTRA_INFO_KEY_DYNAMIC_MODULE_INFO;
      case 1003: return MODULE_EXTRA_INFO_KEY_STATIC_MODULE_INFO;
      case 1004: return MODULE_EXTRA_INFO_KEY_REFRESH_MODULE_INFO;
      default: return null;
    }
  }
}
