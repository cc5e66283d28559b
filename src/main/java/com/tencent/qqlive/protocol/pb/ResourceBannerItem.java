/*
 * Immutable Wire protobuf message for a resource banner item, with twelve optional fields tagged 1
 * to 12: an enum, nested messages, plain strings and a string-to-string map. Instances come from
 * Builder.build or from the nested adapter's decode, which fills a fresh Builder one tagged record
 * at a time and builds it at the end of the message. encode writes the set fields back in tag
 * order and then the unknown bytes kept from decoding, and encodedSize must add up exactly what
 * encode writes. newBuilder turns an instance back into a mutable Builder, and redact uses that
 * path too. equals and hashCode cover every field plus the preserved unknown bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.Map;

import okio.ByteString;

public final class ResourceBannerItem extends Message<ResourceBannerItem, ResourceBannerItem.Builder> {
   /**
    * One shared codec for this message type. Each constructor call hands it to the Message
    * superclass, so serializing any instance goes through ProtoAdapter_ResourceBannerItem.
    */
   public static final ProtoAdapter<ResourceBannerItem> ADAPTER = new ProtoAdapter_ResourceBannerItem();
   /**
    * Assigned in the static block below to the enum's unknown constant, rather than inline.
    */
   public static final ResourceActionType DEFAULT_ACTION_TYPE;
   public static final String DEFAULT_CONTEXT_INFO = "";
   public static final String DEFAULT_REPORT_KEY = "";
   public static final String DEFAULT_REPORT_PARAMS = "";
   public static final String DEFAULT_RESOURCE_ITEM_ID = "";
   private static final long serialVersionUID = 0L;
   /**
    * Tag 1. A number on the wire that has no ResourceActionType constant never lands here; decode
    * keeps it among the unknown fields instead.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ResourceActionType#ADAPTER",
      tag = 1
   )
   public final ResourceActionType action_type;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ResourceActionBarInfo#ADAPTER",
      tag = 2
   )
   public final ResourceActionBarInfo action_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.AppInfo#ADAPTER",
      tag = 3
   )
   public final AppInfo app_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.MarketInfo#ADAPTER",
      tag = 4
   )
   public final MarketInfo market_info;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
   )
   public final String context_info;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
   )
   public final String report_key;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
   )
   public final String report_params;
   /**
    * Tag 8, with string keys and string values. equals, hashCode and toString use it without a
    * null check, so it is expected to be non-null. The constructor stores it as an unmodifiable
    * copy.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
   )
   public final Map<String, String> report_dict;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.GameBookInfo#ADAPTER",
      tag = 9
   )
   public final GameBookInfo game_book_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.HalfScreenInfo#ADAPTER",
      tag = 10
   )
   public final HalfScreenInfo half_screen_info;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 11
   )
   public final String resource_item_id;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.MarkInfo#ADAPTER",
      tag = 12
   )
   public final MarkInfo mark_info;

   static {
      DEFAULT_ACTION_TYPE = ResourceActionType.RESOURCE_ACTION_TYPE_UNKNOWN;
   }

   /**
    * Convenience form for building in code: no unknown fields, so it passes ByteString.EMPTY.
    */
   public ResourceBannerItem(ResourceActionType action_type, ResourceActionBarInfo action_info, AppInfo app_info, MarketInfo market_info, String context_info, String report_key, String report_params, Map<String, String> report_dict, GameBookInfo game_book_info, HalfScreenInfo half_screen_info, String resource_item_id, MarkInfo mark_info) {
      this(action_type, action_info, app_info, market_info, context_info, report_key, report_params, report_dict, game_book_info, half_screen_info, resource_item_id, mark_info, ByteString.EMPTY);
   }

   /**
    * Stores each argument by reference, except report_dict. It is copied into an unmodifiable map,
    * so later changes to the caller's map, such as a reused Builder's, do not reach this instance.
    */
   public ResourceBannerItem(ResourceActionType action_type, ResourceActionBarInfo action_info, AppInfo app_info, MarketInfo market_info, String context_info, String report_key, String report_params, Map<String, String> report_dict, GameBookInfo game_book_info, HalfScreenInfo half_screen_info, String resource_item_id, MarkInfo mark_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.action_type = action_type;
      this.action_info = action_info;
      this.app_info = app_info;
      this.market_info = market_info;
      this.context_info = context_info;
      this.report_key = report_key;
      this.report_params = report_params;
      this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
      this.game_book_info = game_book_info;
      this.half_screen_info = half_screen_info;
      this.resource_item_id = resource_item_id;
      this.mark_info = mark_info;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof ResourceBannerItem)) {
            result = false;
         } else {
            ResourceBannerItem item = (ResourceBannerItem)other;
            // Checks unknown bytes first, then every field in tag order. Internal.equals counts
            // two nulls as equal, so an unset field matches only another unset field. report_dict
            // is compared directly because it is never null here.
            if(!this.unknownFields().equals(item.unknownFields()) || !Internal.equals(this.action_type, item.action_type) || !Internal.equals(this.action_info, item.action_info) || !Internal.equals(this.app_info, item.app_info) || !Internal.equals(this.market_info, item.market_info) || !Internal.equals(this.context_info, item.context_info) || !Internal.equals(this.report_key, item.report_key) || !Internal.equals(this.report_params, item.report_params) || !this.report_dict.equals(item.report_dict) || !Internal.equals(this.game_book_info, item.game_book_info) || !Internal.equals(this.half_screen_info, item.half_screen_info) || !Internal.equals(this.resource_item_id, item.resource_item_id) || !Internal.equals(this.mark_info, item.mark_info)) {
               result = false;
            }
         }
      }

      return result;
   }

   public int hashCode() {
      // The cached value lives in Message's hashCode field, and 0 means "not yet computed". A
      // message whose real hash is 0 is recomputed on every call, with the same result. Each step
      // multiplies the running value by 37 and adds the next field's hash, or 0 for null. For
      // example, unknown hash 0 with only action_type set to hash h gives h·37^11 at the end,
      // wrapping on int overflow.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + (this.action_type != null ? this.action_type.hashCode() : 0);
         result = result * 37 + (this.action_info != null ? this.action_info.hashCode() : 0);
         result = result * 37 + (this.app_info != null ? this.app_info.hashCode() : 0);
         result = result * 37 + (this.market_info != null ? this.market_info.hashCode() : 0);
         result = result * 37 + (this.context_info != null ? this.context_info.hashCode() : 0);
         result = result * 37 + (this.report_key != null ? this.report_key.hashCode() : 0);
         result = result * 37 + (this.report_params != null ? this.report_params.hashCode() : 0);
         result = result * 37 + this.report_dict.hashCode();
         result = result * 37 + (this.game_book_info != null ? this.game_book_info.hashCode() : 0);
         result = result * 37 + (this.half_screen_info != null ? this.half_screen_info.hashCode() : 0);
         result = result * 37 + (this.resource_item_id != null ? this.resource_item_id.hashCode() : 0);
         result = result * 37 + (this.mark_info != null ? this.mark_info.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * The nested values are shared rather than deep-copied, which is fine because they are
    * immutable messages. The map gets a mutable copy, so edits through the builder cannot touch
    * this instance's unmodifiable map.
    */
   public ResourceBannerItem.Builder newBuilder() {
      ResourceBannerItem.Builder builder = new ResourceBannerItem.Builder();
      builder.action_type = this.action_type;
      builder.action_info = this.action_info;
      builder.app_info = this.app_info;
      builder.market_info = this.market_info;
      builder.context_info = this.context_info;
      builder.report_key = this.report_key;
      builder.report_params = this.report_params;
      builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
      builder.game_book_info = this.game_book_info;
      builder.half_screen_info = this.half_screen_info;
      builder.resource_item_id = this.resource_item_id;
      builder.mark_info = this.mark_info;
      // Carrying the unknown bytes over means a decode, newBuilder and build round trip still
      // re-encodes fields this code does not know.
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Only non-null fields and a non-empty map are printed, each with a ", " prefix. Unknown fields
    * are never shown.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.action_type != null) {
         builder.append(", action_type=").append(this.action_type);
      }

      if(this.action_info != null) {
         builder.append(", action_info=").append(this.action_info);
      }

      if(this.app_info != null) {
         builder.append(", app_info=").append(this.app_info);
      }

      if(this.market_info != null) {
         builder.append(", market_info=").append(this.market_info);
      }

      if(this.context_info != null) {
         builder.append(", context_info=").append(this.context_info);
      }

      if(this.report_key != null) {
         builder.append(", report_key=").append(this.report_key);
      }

      if(this.report_params != null) {
         builder.append(", report_params=").append(this.report_params);
      }

      if(!this.report_dict.isEmpty()) {
         builder.append(", report_dict=").append(this.report_dict);
      }

      if(this.game_book_info != null) {
         builder.append(", game_book_info=").append(this.game_book_info);
      }

      if(this.half_screen_info != null) {
         builder.append(", half_screen_info=").append(this.half_screen_info);
      }

      if(this.resource_item_id != null) {
         builder.append(", resource_item_id=").append(this.resource_item_id);
      }

      if(this.mark_info != null) {
         builder.append(", mark_info=").append(this.mark_info);
      }

      // Replace the leading ", " with the class name prefix
      StringBuilder result = builder.replace(0, 2, "ResourceBannerItem{");
      // With only report_key="a", the text ", report_key=a" becomes
      // "ResourceBannerItem{report_key=a}". With nothing set, the builder is empty, and
      // StringBuilder.replace clamps the end index to the length, so the result is
      // "ResourceBannerItem{}".
      result.append('}');
      return result.toString();
   }

   /**
    * Converts between ResourceBannerItem and the protobuf wire format. Each field's value is
    * handed to that field type's own adapter.
    */
   private static final class ProtoAdapter_ResourceBannerItem extends ProtoAdapter<ResourceBannerItem> {
      /**
       * Built once in the constructor and reused by encodedSize, encode and decode. Each map entry
       * travels as its own tag-8 record.
       */
      private final ProtoAdapter<Map<String, String>> report_dict;

      ProtoAdapter_ResourceBannerItem() {
         // LENGTH_DELIMITED means that when this message is nested inside another, it is written
         // as a length prefix followed by its bytes.
         super(FieldEncoding.LENGTH_DELIMITED, ResourceBannerItem.class);
         ProtoAdapter<String> keyAdapter = ProtoAdapter.STRING;
         ProtoAdapter<String> valueAdapter = ProtoAdapter.STRING;
         this.report_dict = ProtoAdapter.newMapAdapter(keyAdapter, valueAdapter);
      }

      /**
       * Must match encode byte for byte, because a writer uses this size for the length prefix. A
       * null field counts 0, under the same conditions encode uses to skip it.
       */
      public int encodedSize(ResourceBannerItem item) {
         int appInfoSize = 0;
         int actionTypeSize;
         if(item.action_type != null) {
            actionTypeSize = ResourceActionType.ADAPTER.encodedSizeWithTag(1, item.action_type);
         } else {
            actionTypeSize = 0;
         }

         int actionInfoSize;
         if(item.action_info != null) {
            actionInfoSize = ResourceActionBarInfo.ADAPTER.encodedSizeWithTag(2, item.action_info);
         } else {
            actionInfoSize = 0;
         }

         if(item.app_info != null) {
            appInfoSize = AppInfo.ADAPTER.encodedSizeWithTag(3, item.app_info);
         }

         // Unknown bytes are counted at their raw size, since encode writes them verbatim. The map
         // adapter adds one tagged record per entry, so an empty map adds nothing.
         return item.unknownFields().size() + appInfoSize + (actionInfoSize + actionTypeSize) + (item.market_info != null?MarketInfo.ADAPTER.encodedSizeWithTag(4, item.market_info):0) + (item.context_info != null?ProtoAdapter.STRING.encodedSizeWithTag(5, item.context_info):0) + (item.report_key != null?ProtoAdapter.STRING.encodedSizeWithTag(6, item.report_key):0) + (item.report_params != null?ProtoAdapter.STRING.encodedSizeWithTag(7, item.report_params):0) + this.report_dict.encodedSizeWithTag(8, item.report_dict) + (item.game_book_info != null?GameBookInfo.ADAPTER.encodedSizeWithTag(9, item.game_book_info):0) + (item.half_screen_info != null?HalfScreenInfo.ADAPTER.encodedSizeWithTag(10, item.half_screen_info):0) + (item.resource_item_id != null?ProtoAdapter.STRING.encodedSizeWithTag(11, item.resource_item_id):0) + (item.mark_info != null?MarkInfo.ADAPTER.encodedSizeWithTag(12, item.mark_info):0);
      }

      /**
       * Builds a copy for safe display. Each non-null nested message is passed through its own
       * adapter's redact, while the enum, strings and map are left as they are. The input instance
       * is not changed.
       */
      public ResourceBannerItem redact(ResourceBannerItem item) {
         ResourceBannerItem.Builder builder = item.newBuilder();
         if(builder.action_info != null) {
            builder.action_info = ResourceActionBarInfo.ADAPTER.redact(builder.action_info);
         }

         if(builder.app_info != null) {
            builder.app_info = AppInfo.ADAPTER.redact(builder.app_info);
         }

         if(builder.market_info != null) {
            builder.market_info = MarketInfo.ADAPTER.redact(builder.market_info);
         }

         if(builder.game_book_info != null) {
            builder.game_book_info = GameBookInfo.ADAPTER.redact(builder.game_book_info);
         }

         if(builder.half_screen_info != null) {
            builder.half_screen_info = HalfScreenInfo.ADAPTER.redact(builder.half_screen_info);
         }

         if(builder.mark_info != null) {
            builder.mark_info = MarkInfo.ADAPTER.redact(builder.mark_info);
         }

         // Unknown bytes cannot be inspected field by field, so they are all dropped from the
         // redacted copy.
         builder.clearUnknownFields();
         return builder.build();
      }

      public ResourceBannerItem decode(ProtoReader reader) throws IOException {
         ResourceBannerItem.Builder builder = new ResourceBannerItem.Builder();
         // The token from beginMessage has to go back to endMessage, so that the reader can
         // confirm it consumed exactly this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // A tag of -1 means the bytes of this message are used up.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               try {
                  builder.action_type(ResourceActionType.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 2:
               // Setters overwrite, so if a tag occurs more than once, the last record wins.
               // Nested messages are replaced, not merged.
               builder.action_info(ResourceActionBarInfo.ADAPTER.decode(reader));
               break;
            case 3:
               builder.app_info(AppInfo.ADAPTER.decode(reader));
               break;
            case 4:
               builder.market_info(MarketInfo.ADAPTER.decode(reader));
               break;
            case 5:
               builder.context_info(ProtoAdapter.STRING.decode(reader));
               break;
            case 6:
               builder.report_key(ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               builder.report_params(ProtoAdapter.STRING.decode(reader));
               break;
            case 8:
               // Each record holds one entry, and putAll merges it into the builder's map. If a
               // key repeats, the later value wins.
               builder.report_dict.putAll(this.report_dict.decode(reader));
               break;
            case 9:
               builder.game_book_info(GameBookInfo.ADAPTER.decode(reader));
               break;
            case 10:
               builder.half_screen_info(HalfScreenInfo.ADAPTER.decode(reader));
               break;
            case 11:
               builder.resource_item_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 12:
               builder.mark_info(MarkInfo.ADAPTER.decode(reader));
               break;
            default:
               // For a tag this version does not define, the raw value is read by its wire
               // encoding and stored, so the field survives a re-encode.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Writes fields in ascending tag order and skips nulls, then appends the unknown bytes. Any
       * change here must be mirrored in encodedSize.
       */
      public void encode(ProtoWriter writer, ResourceBannerItem item) throws IOException {
         if(item.action_type != null) {
            ResourceActionType.ADAPTER.encodeWithTag(writer, 1, item.action_type);
         }

         if(item.action_info != null) {
            ResourceActionBarInfo.ADAPTER.encodeWithTag(writer, 2, item.action_info);
         }

         if(item.app_info != null) {
            AppInfo.ADAPTER.encodeWithTag(writer, 3, item.app_info);
         }

         if(item.market_info != null) {
            MarketInfo.ADAPTER.encodeWithTag(writer, 4, item.market_info);
         }

         if(item.context_info != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, item.context_info);
         }

         if(item.report_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, item.report_key);
         }

         if(item.report_params != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 7, item.report_params);
         }

         // Called even for an empty map, which simply writes no records.
         this.report_dict.encodeWithTag(writer, 8, item.report_dict);
         if(item.game_book_info != null) {
            GameBookInfo.ADAPTER.encodeWithTag(writer, 9, item.game_book_info);
         }

         if(item.half_screen_info != null) {
            HalfScreenInfo.ADAPTER.encodeWithTag(writer, 10, item.half_screen_info);
         }

         if(item.resource_item_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 11, item.resource_item_id);
         }

         if(item.mark_info != null) {
            MarkInfo.ADAPTER.encodeWithTag(writer, 12, item.mark_info);
         }

         writer.writeBytes(item.unknownFields());
      }
   }

   /**
    * A mutable staging area whose fields are public and whose setters return this for chaining.
    * Nothing is validated except in report_dict(), and build accepts any combination of nulls.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<ResourceBannerItem, ResourceBannerItem.Builder> {
      public ResourceActionBarInfo action_info;
      public ResourceActionType action_type;
      public AppInfo app_info;
      public String context_info;
      public GameBookInfo game_book_info;
      public HalfScreenInfo half_screen_info;
      public MarkInfo mark_info;
      public MarketInfo market_info;
      public String report_key;
      public String report_params;
      public String resource_item_id;
      /**
       * Starts as an empty mutable map, so decode can call putAll on it directly.
       */
      public Map<String, String> report_dict = Internal.newMutableMap();

      public ResourceBannerItem.Builder action_info(ResourceActionBarInfo action_info) {
         this.action_info = action_info;
         return this;
      }

      public ResourceBannerItem.Builder action_type(ResourceActionType action_type) {
         this.action_type = action_type;
         return this;
      }

      public ResourceBannerItem.Builder app_info(AppInfo app_info) {
         this.app_info = app_info;
         return this;
      }

      /**
       * Passes the current map to the constructor, which copies it. This builder can therefore
       * keep being changed and built again without affecting earlier results.
       */
      public ResourceBannerItem build() {
         return new ResourceBannerItem(this.action_type, this.action_info, this.app_info, this.market_info, this.context_info, this.report_key, this.report_params, this.report_dict, this.game_book_info, this.half_screen_info, this.resource_item_id, this.mark_info, super.buildUnknownFields());
      }

      public ResourceBannerItem.Builder context_info(String context_info) {
         this.context_info = context_info;
         return this;
      }

      public ResourceBannerItem.Builder game_book_info(GameBookInfo game_book_info) {
         this.game_book_info = game_book_info;
         return this;
      }

      public ResourceBannerItem.Builder half_screen_info(HalfScreenInfo half_screen_info) {
         this.half_screen_info = half_screen_info;
         return this;
      }

      public ResourceBannerItem.Builder mark_info(MarkInfo mark_info) {
         this.mark_info = mark_info;
         return this;
      }

      public ResourceBannerItem.Builder market_info(MarketInfo market_info) {
         this.market_info = market_info;
         return this;
      }

      public ResourceBannerItem.Builder report_dict(Map<String, String> report_dict) {
         // Rejects a map that contains a null key or value. After that the caller's map is held by
         // reference, not copied, so changes made to it before build are picked up.
         Internal.checkElementsNotNull(report_dict);
         this.report_dict = report_dict;
         return this;
      }

      public ResourceBannerItem.Builder report_key(String report_key) {
         this.report_key = report_key;
         return this;
      }

      public ResourceBannerItem.Builder report_params(String report_params) {
         this.report_params = report_params;
         return this;
      }

      public ResourceBannerItem.Builder resource_item_id(String resource_item_id) {
         this.resource_item_id = resource_item_id;
         return this;
      }
   }
}
