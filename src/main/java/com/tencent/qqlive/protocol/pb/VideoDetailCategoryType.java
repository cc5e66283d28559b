/*
 * Lists the category values a video detail can carry (unspecified, long and short), each bound to
 * its protobuf number through getValue().
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 视频详情返回的类型分类,长短视频
 */
public enum VideoDetailCategoryType implements WireEnum {
  /**
   * 未指定,保留值
   */
  VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED(0),

  /**
   * 长视频
   */
  VIDEO_DETAIL_CATEGORY_TYPE_LONG(1),

  /**
   * 短视频
   */
  VIDEO_DETAIL_CATEGORY_TYPE_SHORT(2);

  /**
   * Enum codec used by VideoDetailCategoryInfo's adapter; an unknown number that reaches it
   * surfaces there as EnumConstantNotFoundException.
   */
  public static final ProtoAdapter<VideoDetailCategoryType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoDetailCategoryType.class);

  private final int value;

  private VideoDetailCategoryType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static VideoDetailCategoryType fromValue(int value) {
    // Must list every constant's number; any other value, such as 3, returns null.
    switch (value) {
      case 0: return VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED;
      case 1: return VIDEO_DETAIL_CATEGORY_TYPE_LONG;
      case 2: return VIDEO_DETAIL_CATEGORY_TYPE_SHORT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
