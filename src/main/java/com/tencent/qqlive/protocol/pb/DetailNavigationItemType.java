/*
 * Lists the navigation item kinds a DetailNavigationItem can carry, each tied to a fixed wire
 * number from 0 to 4, with a shared adapter that encodes each constant by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailNavigationItemType implements WireEnum {
   DETAIL_NAVIGATION_ITEM_TYPE_UNSPECIFIED(0),
   DETAIL_NAVIGATION_ITEM_TYPE_VIDEO(1),
   DETAIL_NAVIGATION_ITEM_TYPE_COVER(2),
   DETAIL_NAVIGATION_ITEM_TYPE_NAVI_ITEM(3),
   DETAIL_NAVIGATION_ITEM_TYPE_COMMON(4);

   public static final ProtoAdapter<DetailNavigationItemType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailNavigationItemType.class);
   private final int value;

   private DetailNavigationItemType(int value) {
      this.value = value;
   }

   public int getValue() {
      return this.value;
   }

   /**
    * Maps a wire number back to its constant, returning null for any number outside 0 to 4.
    */
   public static DetailNavigationItemType fromValue(int value) {
      switch(value) {
      case 0:
         return DETAIL_NAVIGATION_ITEM_TYPE_UNSPECIFIED;
      case 1:
         return DETAIL_NAVIGATION_ITEM_TYPE_VIDEO;
      case 2:
         return DETAIL_NAVIGATION_ITEM_TYPE_COVER;
      case 3:
         return DETAIL_NAVIGATION_ITEM_TYPE_NAVI_ITEM;
      case 4:
         return DETAIL_NAVIGATION_ITEM_TYPE_COMMON;
      default:
         return null;
      }
   }
}
