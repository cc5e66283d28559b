/*
 * Holds a message with an optional category name under tag 1 and an optional show_out_side flag
 * under tag 2, and converts it to and from protobuf wire bytes with Wire's built-in string and
 * bool adapters. The Builder gathers values and build() produces the immutable message, which
 * PublishVideoCategoryInfo nests under its tag 2. The private adapter decodes into a Builder,
 * encodes the non-null fields followed by any preserved unknown fields, and computes the matching
 * encoded size.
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

import okio.ByteString;

public final class PublishVideoCategoryUiInfo extends Message<PublishVideoCategoryUiInfo, PublishVideoCategoryUiInfo.Builder> {
   public static final ProtoAdapter<PublishVideoCategoryUiInfo> ADAPTER = new ProtoAdapter_PublishVideoCategoryUiInfo();
   /**
    * Decoding does not apply these defaults: a field missing from the input stays null in the
    * built message rather than taking these values.
    */
   public static final String DEFAULT_CATEGORY_NAME = "";
   public static final Boolean DEFAULT_SHOW_OUT_SIDE = Boolean.valueOf(false);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String category_name;
   /**
    * Boxed so it has three states: null means absent and is not encoded, while an explicit false
    * is encoded and survives a round trip.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
   )
   public final Boolean show_out_side;

   public PublishVideoCategoryUiInfo(String category_name, Boolean show_out_side) {
      this(category_name, show_out_side, ByteString.EMPTY);
   }

   public PublishVideoCategoryUiInfo(String category_name, Boolean show_out_side, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.category_name = category_name;
      this.show_out_side = show_out_side;
   }

   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof PublishVideoCategoryUiInfo)) {
            result = false;
         } else {
            PublishVideoCategoryUiInfo info = (PublishVideoCategoryUiInfo)other;
            // Unknown fields count toward equality as well, and a null field equals only another
            // null field.
            if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.category_name, info.category_name) || !Internal.equals(this.show_out_side, info.show_out_side)) {
               result = false;
            }
         }
      }

      return result;
   }

   public int hashCode() {
      // Cached in the inherited hashCode field with 0 meaning not yet computed, so a hash that
      // really equals 0 is recomputed on each call.
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         int fieldHash;
         if(this.category_name != null) {
            fieldHash = this.category_name.hashCode();
         } else {
            fieldHash = 0;
         }

         // Combines as (u*37 + n)*37 + f for the unknown-field, name and flag hashes, with null
         // fields counting as 0; for example u=1, n=2, f=3 gives 1446.
         int partial = fieldHash + this.unknownFields().hashCode() * 37;
         if(this.show_out_side != null) {
            fieldHash = this.show_out_side.hashCode();
         } else {
            fieldHash = 0;
         }

         this.hashCode = partial * 37 + fieldHash;
         result = this.hashCode;
      }

      return result;
   }

   public PublishVideoCategoryUiInfo.Builder newBuilder() {
      PublishVideoCategoryUiInfo.Builder builder = new PublishVideoCategoryUiInfo.Builder();
      builder.category_name = this.category_name;
      builder.show_out_side = this.show_out_side;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The name is appended without quotes, and the leading ", " of the first present field sits
      // in the span 0 to 2 handed to the helper below.
      if(this.category_name != null) {
         builder.append(", category_name=");
         builder.append(this.category_name);
      }

      if(this.show_out_side != null) {
         builder.append(", show_out_side=");
         builder.append(this.show_out_side);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishVideoCategoryUiInfo{", '}');
   }

   public static final class Builder extends Message.Builder<PublishVideoCategoryUiInfo, PublishVideoCategoryUiInfo.Builder> {
      public String category_name;
      public Boolean show_out_side;

      public PublishVideoCategoryUiInfo build() {
         // Fields never set stay null and are left out on encode.
         return new PublishVideoCategoryUiInfo(this.category_name, this.show_out_side, this.buildUnknownFields());
      }

      public PublishVideoCategoryUiInfo.Builder category_name(String category_name) {
         this.category_name = category_name;
         return this;
      }

      public PublishVideoCategoryUiInfo.Builder show_out_side(Boolean show_out_side) {
         this.show_out_side = show_out_side;
         return this;
      }
   }

   private static final class ProtoAdapter_PublishVideoCategoryUiInfo extends ProtoAdapter<PublishVideoCategoryUiInfo> {
      ProtoAdapter_PublishVideoCategoryUiInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, PublishVideoCategoryUiInfo.class);
      }

      public PublishVideoCategoryUiInfo decode(ProtoReader reader) throws IOException {
         PublishVideoCategoryUiInfo.Builder builder = new PublishVideoCategoryUiInfo.Builder();
         // beginMessage and endMessage must be paired; nextTag returning -1 means this message's
         // bytes are used up.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A repeated tag overwrites the earlier value, so the last occurrence in the input
               // wins.
               builder.category_name(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.show_out_side(ProtoAdapter.BOOL.decode(reader));
               break;
            default:
               // An unrecognised tag is kept as raw bytes for its wire encoding and written back
               // by encode().
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      public void encode(ProtoWriter writer, PublishVideoCategoryUiInfo info) throws IOException {
         // Null fields produce no bytes; an explicitly set false flag is still written.
         if(info.category_name != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, info.category_name);
         }

         if(info.show_out_side != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, info.show_out_side);
         }

         // Preserved unknown fields are written last, after the known fields.
         writer.writeBytes(info.unknownFields());
      }

      /**
       * Has to equal the byte count encode() produces, adding each non-null field with its tag to
       * the raw unknown-field length.
       */
      public int encodedSize(PublishVideoCategoryUiInfo info) {
         int showOutSideSize = 0;
         int categoryNameSize;
         if(info.category_name != null) {
            categoryNameSize = ProtoAdapter.STRING.encodedSizeWithTag(1, info.category_name);
         } else {
            categoryNameSize = 0;
         }

         if(info.show_out_side != null) {
            showOutSideSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, info.show_out_side);
         }

         return info.unknownFields().size() + (categoryNameSize + showOutSideSize);
      }

      public PublishVideoCategoryUiInfo redact(PublishVideoCategoryUiInfo info) {
         // Neither field is redacted, so the result differs from the input only in having its
         // unknown fields cleared.
         PublishVideoCategoryUiInfo.Builder builder = info.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
