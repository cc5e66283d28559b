/*
 * Protobuf enum of block-layout kinds, each tied to a fixed wire number. getValue gives the number
 * written on the wire, and fromValue maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CollectionBlocksLayoutType implements WireEnum {
  COLLECTION_BLOCKS_LAYOUT_TYPE_UNSPECIFIED(0),

  COLLECTION_BLOCKS_LAYOUT_TYPE_ADAPTIVE_FLOW(1),

  COLLECTION_BLOCKS_LAYOUT_TYPE_TOP_FIX_BOTTOM_ADAPTIVE_FLOW(2),

  COLLECTION_BLOCKS_LAYOUT_TYPE_TOP_FIX_BOTTOM_HORIZONTAL_SCROLL(3),

  /**
   * The wire numbers are not contiguous: 1000 follows 3.
   */
  COLLECTION_BLOCKS_LAYOUT_TYPE_USER_CENTER_VIP_LIST(1000);

  public static final ProtoAdapter<CollectionBlocksLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(CollectionBlocksLayoutType.class);

  private final int value;

  CollectionBlocksLayoutType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number not listed, such as 4 or 999, so callers must handle null.
   */
  public static CollectionBlocksLayoutType fromValue(int value) {
    switch (value) {
      case 0: return COLLECTION_BLOCKS_LAYOUT_TYPE_UNSPECIFIED;
      case 1: return COLLECTION_BLOCKS_LAYOUT_TYPE_ADAPTIVE_FLOW;
      case 2: return COLLECTION_BLOCKS_LAYOUT_TYPE_TOP_FIX_BOTTOM_ADAPTIVE_FLOW;
      case 3: return COLLECTION_BLOCKS_LAYOUT_TYPE_TOP_FIX_BOTTOM_HORIZONTAL_SCROLL;
      case 1000: return COLLECTION_BLOCKS_LAYOUT_TYPE_USER_CENTER_VIP_LIST;
      default: return null;
    }
  }
}
