/*
 * Lists the configuration commands as protobuf enum constants, each bound to the integer it
 * carries on the wire. ADAPTER encodes and decodes them through Wire, and fromValue maps a wire
 * integer back to its constant.
 */
package com.tencent.qqlivekid.protocol.pb.xqeconfig;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 配置命令枚举
 */
public enum ConfigCMD implements WireEnum {
  /**
   * 全量配置
   */
  ALL_CONFIG(0),

  /**
   * 单日观看时长上限
   */
  DAILY_WATCH_TIME_MAX(2),

  /**
   * 护眼距离下限
   */
  EYE_PROTECT_DISTANCE_MIN(3),

  /**
   * 护眼自动开启
   */
  EYE_PROTECT_AUTO_OPEN(4),

  /**
   * 视频裁短开关
   */
  VIDEO_CLIP_SWITCH(5),

  /**
   * 音画开关
   */
  XQE_IMAGE_SOUND_SWITCH(6),

  /**
   * 坐姿提醒开关
   */
  SITTING_POSTURE_SWITCH(7),

  /**
   * 远近提醒开关
   */
  DISTANT_INDICATION_SWITCH(8),

  /**
   * 护眼开关
   */
  EYE_PROTECT_SWITCH(9),

  /**
   * 个性化推荐开关
   */
  PERSONALIZED_RECOMMENDATION_SWITCH(10);

  public static final ProtoAdapter<ConfigCMD> ADAPTER = ProtoAdapter.newEnumAdapter(ConfigCMD.class);

  private final int value;

  ConfigCMD(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ConfigCMD fromValue(int value) {
    // Maps the wire number to its constant. No constant uses 1, so fromValue(1) returns null, as
    // does any number outside 0 and 2 to 10, and callers must handle that null.
    switch (value) {
      case 0: return ALL_CONFIG;
      case 2: return DAILY_WATCH_TIME_MAX;
      case 3: return EYE_PROTECT_DISTANCE_MIN;
      case 4: return EYE_PROTECT_AUTO_OPEN;
      case 5: return VIDEO_CLIP_SWITCH;
      case 6: return XQE_IMAGE_SOUND_SWITCH;
      case 7: return SITTING_POSTURE_SWITCH;
      case 8: return DISTANT_INDICATION_SWITCH;
      case 9: return EYE_PROTECT_SWITCH;
      case 10: return PERSONALIZED_RECOMMENDATION_SWITCH;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
