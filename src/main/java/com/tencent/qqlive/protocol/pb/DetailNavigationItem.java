/*
 * Holds one immutable Wire protocol-buffer message with seven fields: three optional strings, a
 * DetailNavigationItemType enum, two string-to-string maps and a nested Operation message. Values
 * are built through the nested Builder, whose build call hands every field to the full
 * constructor, which freezes both maps into immutable copies. The private adapter turns instances
 * into bytes and back: decode fills a fresh Builder tag by tag and ends with build, encode and
 * encodedSize walk the same fields in tag order, and redact returns a copy with Operation redacted
 * and unknown fields dropped. newBuilder goes the other way, copying an instance into an editable
 * Builder.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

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

public final class DetailNavigationItem extends Message<DetailNavigationItem, DetailNavigationItem.Builder> {
   public static final ProtoAdapter<DetailNavigationItem> ADAPTER = new DetailNavigationItem.ProtoAdapter_DetailNavigationItem();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_TITLE = "";
   public static final String DEFAULT_DATA_KEY = "";
   /**
    * Set in the static block at the end of the class to the enum constant whose wire number is 0.
    */
   public static final DetailNavigationItemType DEFAULT_NAVIGATION_ITEM_TYPE;
   public static final String DEFAULT_DATA_TYPE = "";
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String title;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String data_key;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.DetailNavigationItemType#ADAPTER",
      tag = 3
   )
   public final DetailNavigationItemType navigation_item_type;
   /**
    * On the wire each map entry is its own tag-4 record, so an empty map writes nothing; once
    * built, the field is never null.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
   )
   public final Map<String, String> report_dict;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
   )
   public final String data_type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
   )
   public final Map<String, String> page_context;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER",
      tag = 7
   )
   public final Operation operation;

   /**
    * Passes ByteString.EMPTY so unknownFields() is never null for messages created without unknown
    * data.
    */
   public DetailNavigationItem(String title, String data_key, DetailNavigationItemType navigation_item_type, Map<String, String> report_dict, String data_type, Map<String, String> page_context, Operation operation) {
      this(title, data_key, navigation_item_type, report_dict, data_type, page_context, operation, ByteString.EMPTY);
   }

   public DetailNavigationItem(String title, String data_key, DetailNavigationItemType navigation_item_type, Map<String, String> report_dict, String data_type, Map<String, String> page_context, Operation operation, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.title = title;
      this.data_key = data_key;
      this.navigation_item_type = navigation_item_type;
      // immutableCopyOf throws a NullPointerException naming the field when the map is null, and
      // freezes a copy so later changes to a Builder's map cannot reach this instance.
      this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
      this.data_type = data_type;
      this.page_context = Internal.immutableCopyOf("page_context", page_context);
      this.operation = operation;
   }

   public DetailNavigationItem.Builder newBuilder() {
      DetailNavigationItem.Builder builder = new DetailNavigationItem.Builder();
      builder.title = this.title;
      builder.data_key = this.data_key;
      builder.navigation_item_type = this.navigation_item_type;
      // Maps are copied into mutable maps so edits through the builder leave this instance
      // untouched; unknown fields are carried over so a message built from the builder still
      // re-encodes them.
      builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
      builder.data_type = this.data_type;
      builder.page_context = Internal.copyOf("page_context", this.page_context);
      builder.operation = this.operation;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof DetailNavigationItem)) {
         return false;
      } else {
         DetailNavigationItem o = (DetailNavigationItem)other;
         // Unknown fields count toward equality, so two items with the same known fields but
         // different unrecognized bytes are not equal; the maps are compared without null checks
         // because the constructor never leaves them null.
         return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.title, o.title) && Internal.equals(this.data_key, o.data_key) && Internal.equals(this.navigation_item_type, o.navigation_item_type) && this.report_dict.equals(o.report_dict) && Internal.equals(this.data_type, o.data_type) && this.page_context.equals(o.page_context) && Internal.equals(this.operation, o.operation);
      }
   }

   public int hashCode() {
      // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
      // message whose hash really comes out as 0 is recomputed on each call, which gives the same
      // answer because every field is final.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // Each step multiplies by 37 and adds the next field's hash, using 0 for a null field, so
         // field order matters: swapping the values of title and data_key generally changes the
         // result.
         result = result * 37 + (this.title != null ? this.title.hashCode() : 0);
         result = result * 37 + (this.data_key != null ? this.data_key.hashCode() : 0);
         result = result * 37 + (this.navigation_item_type != null ? this.navigation_item_type.hashCode() : 0);
         result = result * 37 + this.report_dict.hashCode();
         result = result * 37 + (this.data_type != null ? this.data_type.hashCode() : 0);
         result = result * 37 + this.page_context.hashCode();
         result = result * 37 + (this.operation != null ? this.operation.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Every present field is appended with a leading ", ", and empty maps are left out just like
      // null fields.
      if (this.title != null) {
         builder.append(", title=");
         builder.append(this.title);
      }

      if (this.data_key != null) {
         builder.append(", data_key=");
         builder.append(this.data_key);
      }

      if (this.navigation_item_type != null) {
         builder.append(", navigation_item_type=");
         builder.append(this.navigation_item_type);
      }

      if (!this.report_dict.isEmpty()) {
         builder.append(", report_dict=");
         builder.append(this.report_dict);
      }

      if (this.data_type != null) {
         builder.append(", data_type=");
         builder.append(this.data_type);
      }

      if (!this.page_context.isEmpty()) {
         builder.append(", page_context=");
         builder.append(this.page_context);
      }

      if (this.operation != null) {
         builder.append(", operation=");
         builder.append(this.operation);
      }

      // The range 0 to 2 covers the ", " that starts the first appended field, passed along with
      // the class-name prefix and the closing brace.
      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailNavigationItem{", '}');
   }

   static {
      DEFAULT_NAVIGATION_ITEM_TYPE = DetailNavigationItemType.DETAIL_NAVIGATION_ITEM_TYPE_UNSPECIFIED;
   }

   private static final class ProtoAdapter_DetailNavigationItem extends ProtoAdapter<DetailNavigationItem> {
      /**
       * One map adapter per map field, each writing an entry as a nested key/value record; held as
       * instance fields so they are created once per adapter rather than on every call.
       */
      private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      ProtoAdapter_DetailNavigationItem() {
         super(FieldEncoding.LENGTH_DELIMITED, DetailNavigationItem.class);
      }

      /**
       * Must count exactly what encode writes, field for field: a title of "ab" adds 4 bytes (one
       * tag byte, one length byte, two characters), and navigation_item_type NAVI_ITEM (3) adds 2
       * (tag byte plus one varint byte). Unknown field bytes are added raw because encode copies
       * them verbatim.
       */
      public int encodedSize(DetailNavigationItem value) {
         int size = value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0;
         size += value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0;
         size += value.navigation_item_type != null ? DetailNavigationItemType.ADAPTER.encodedSizeWithTag(3, value.navigation_item_type) : 0;
         size += this.report_dict.encodedSizeWithTag(4, value.report_dict);
         size += value.data_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.data_type) : 0;
         size += this.page_context.encodedSizeWithTag(6, value.page_context);
         size += value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(7, value.operation) : 0;
         return size + value.unknownFields().size();
      }

      /**
       * Fields go out in tag order and null scalars are skipped; the map adapters write one record
       * per entry, so empty maps emit nothing. Unknown fields kept from decoding are written last.
       */
      public void encode(ProtoWriter writer, DetailNavigationItem value) throws IOException {
         if (value.title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
         }

         if (value.data_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
         }

         if (value.navigation_item_type != null) {
            DetailNavigationItemType.ADAPTER.encodeWithTag(writer, 3, value.navigation_item_type);
         }

         this.report_dict.encodeWithTag(writer, 4, value.report_dict);
         if (value.data_type != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 5, value.data_type);
         }

         this.page_context.encodeWithTag(writer, 6, value.page_context);
         if (value.operation != null) {
            Operation.ADAPTER.encodeWithTag(writer, 7, value.operation);
         }

         writer.writeBytes(value.unknownFields());
      }

      public DetailNavigationItem decode(ProtoReader reader) throws IOException {
         DetailNavigationItem.Builder builder = new DetailNavigationItem.Builder();
         // beginMessage returns a token that endMessage must receive once nextTag reports -1,
         // which marks the end of this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.title(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.data_key(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               try {
                  // A wire number with no matching constant raises EnumConstantNotFoundException;
                  // the number is then stored as a varint unknown field instead of being lost, so
                  // it survives re-encoding while navigation_item_type keeps its previous value.
                  builder.navigation_item_type(DetailNavigationItemType.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 4:
               // Each tag-4 record carries one entry, so entries are merged one at a time; a key
               // seen twice keeps the later value.
               builder.report_dict.putAll(this.report_dict.decode(reader));
               break;
            case 5:
               builder.data_type(ProtoAdapter.STRING.decode(reader));
               break;
            case 6:
               builder.page_context.putAll(this.page_context.decode(reader));
               break;
            case 7:
               // A second tag-7 record replaces the earlier Operation instead of being combined
               // with it.
               builder.operation(Operation.ADAPTER.decode(reader));
               break;
            default:
               // Any other tag is read raw according to its wire encoding and kept as an unknown
               // field, so encode writes it back unchanged.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public DetailNavigationItem redact(DetailNavigationItem value) {
         // Only operation goes through redaction; the strings, enum and maps are copied as they
         // are, and clearing unknown fields means the result re-encodes only known fields.
         DetailNavigationItem.Builder builder = value.newBuilder();
         if (builder.operation != null) {
            builder.operation = Operation.ADAPTER.redact(builder.operation);
         }

         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable counterpart of the message; its fields are public and may be set directly, and each
    * build call produces a new, independent message from the current state because the constructor
    * copies both maps.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<DetailNavigationItem, DetailNavigationItem.Builder> {
      public String title;
      public String data_key;
      public DetailNavigationItemType navigation_item_type;
      public Map<String, String> report_dict;
      public String data_type;
      public Map<String, String> page_context;
      public Operation operation;

      public Builder() {
         // Maps start empty and mutable so decode can putAll into them without a null check.
         this.report_dict = Internal.newMutableMap();
         this.page_context = Internal.newMutableMap();
      }

      public DetailNavigationItem.Builder title(String title) {
         this.title = title;
         return this;
      }

      public DetailNavigationItem.Builder data_key(String data_key) {
         this.data_key = data_key;
         return this;
      }

      public DetailNavigationItem.Builder navigation_item_type(DetailNavigationItemType navigation_item_type) {
         this.navigation_item_type = navigation_item_type;
         return this;
      }

      public DetailNavigationItem.Builder report_dict(Map<String, String> report_dict) {
         // Rejects null keys or values up front; the map passed in is kept as is, not copied,
         // until build freezes a copy.
         Internal.checkElementsNotNull(report_dict);
         this.report_dict = report_dict;
         return this;
      }

      public DetailNavigationItem.Builder data_type(String data_type) {
         this.data_type = data_type;
         return this;
      }

      public DetailNavigationItem.Builder page_context(Map<String, String> page_context) {
         Internal.checkElementsNotNull(page_context);
         this.page_context = page_context;
         return this;
      }

      public DetailNavigationItem.Builder operation(Operation operation) {
         this.operation = operation;
         return this;
      }

      public DetailNavigationItem build() {
         // buildUnknownFields gathers everything added through addUnknownField and
         // addUnknownFields.
         return new DetailNavigationItem(this.title, this.data_key, this.navigation_item_type, this.report_dict, this.data_type, this.page_context, this.operation, super.buildUnknownFields());
      }
   }
}
