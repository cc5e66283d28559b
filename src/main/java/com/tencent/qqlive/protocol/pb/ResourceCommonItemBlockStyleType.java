/*
 * Wire enum of block styles for common resource items. Each constant carries a fixed wire number
 * from 0 to 9, and ADAPTER and fromValue convert between the constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceCommonItemBlockStyleType implements WireEnum {
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_UNKNOWN(0),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_TITLE(1),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BANNER(2),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_ACTIVITY_PROMOTION(3),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_OPERATE_CAROUSEL(4),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_INS_BANNER(5),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_BIG(6),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_LITTLE(7),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_BOX(8),
   RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_TITLE(9);

   /**
    * Built from the enum class, it writes getValue() as a varint. When it reads a number with no
    * constant, it reports this with ProtoAdapter.EnumConstantNotFoundException, the exception a
    * message decoder catches in order to keep such values as unknown fields.
    */
   public static final ProtoAdapter<ResourceCommonItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceCommonItemBlockStyleType.class);
   /**
    * This is the number written on the wire, which is separate from ordinal(). Reordering the
    * constants therefore does not change encoding.
    */
   private final int value;

   private ResourceCommonItemBlockStyleType(int value) {
      this.value = value;
   }

   /**
    * Maps a wire number to its constant. For example, 5 gives
    * RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_INS_BANNER and 0 gives the UNKNOWN constant.
    */
   public static ResourceCommonItemBlockStyleType fromValue(int value) {
      ResourceCommonItemBlockStyleType type;
      switch(value) {
      case 0:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_UNKNOWN;
         break;
      case 1:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_TITLE;
         break;
      case 2:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_RECOMMEND_BANNER;
         break;
      case 3:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_ACTIVITY_PROMOTION;
         break;
      case 4:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_OPERATE_CAROUSEL;
         break;
      case 5:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_INS_BANNER;
         break;
      case 6:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_BIG;
         break;
      case 7:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_WELFARE_CENTER_LITTLE;
         break;
      case 8:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_BOX;
         break;
      case 9:
         type = RESOURCE_COMMON_ITEM_BLOCK_STYLE_TYPE_USER_CENTER_TITLE;
         break;
      default:
         // Any number outside 0 to 9, such as 10 or -1, yields null rather than the UNKNOWN
         // constant, so callers must check for null.
         type = null;
      }

      return type;
   }

   public int getValue() {
      return this.value;
   }
}
