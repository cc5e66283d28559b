/*
 * Defines an immutable protobuf message with two optional strings, a group id at tag 1 and a
 * filter key at tag 2, plus the Wire adapter and builder that move it to and from wire bytes.
 * Decoding fills the Builder one tag at a time, and build() creates the message. Encoding and size
 * calculation write each non-null string in tag order, followed by the unknown fields kept from
 * decoding.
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

public final class FilterGroupInfo extends Message<FilterGroupInfo, FilterGroupInfo.Builder> {
   public static final ProtoAdapter<FilterGroupInfo> ADAPTER = new ProtoAdapter_FilterGroupInfo();
   public static final String DEFAULT_FILTER_KEY = "";
   public static final String DEFAULT_GROUP_ID = "";
   private static final long serialVersionUID = 0L;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
   public final String group_id;
   @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
   public final String filter_key;

   /**
    * For messages built in code. No unknown fields are attached.
    */
   public FilterGroupInfo(String group_id, String filter_key) {
      this(group_id, filter_key, ByteString.EMPTY);
   }

   /**
    * Strings are stored as given, so either may be null. Decode never reads the DEFAULT_
    * constants, so a tag missing from the input leaves its field null.
    */
   public FilterGroupInfo(String group_id, String filter_key, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.group_id = group_id;
      this.filter_key = filter_key;
   }

   /**
    * Copies both strings and the unknown fields into a fresh builder, leaving this message
    * unchanged.
    */
   public FilterGroupInfo.Builder newBuilder() {
      FilterGroupInfo.Builder builder = new FilterGroupInfo.Builder();
      builder.group_id = this.group_id;
      builder.filter_key = this.filter_key;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof FilterGroupInfo)) {
         return false;
      } else {
         FilterGroupInfo o = (FilterGroupInfo)other;
         // Unknown fields count toward equality, and Internal.equals treats two null strings as
         // equal.
         return !this.unknownFields().equals(o.unknownFields()) ||
                 !Internal.equals(this.group_id, o.group_id) ||
                 !Internal.equals(this.filter_key, o.filter_key) ? false : true;
      }
   }

   public int hashCode() {
      int result = this.hashCode;
      // Cached in the inherited hashCode field, with 0 meaning not computed yet, so a true hash of
      // 0 is recomputed on each call.
      if (result == 0) {
         result = this.unknownFields().hashCode();
         // With unknown-field hash u, group hash g and filter hash f (each 0 for null), the result
         // is (u*37+g)*37+f. For example, u=1, g=2, f=3 gives (37+2)*37+3 = 1446.
         result = result * 37 + (this.group_id != null ? this.group_id.hashCode() : 0);
         result = result * 37 + (this.filter_key != null ? this.filter_key.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Null fields are skipped, and each present field is appended with a leading comma and space.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (this.group_id != null) {
         builder.append(", group_id=").append(this.group_id);
      }

      if (this.filter_key != null) {
         builder.append(", filter_key=").append(this.filter_key);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FilterGroupInfo{", '}');
   }

   private static final class ProtoAdapter_FilterGroupInfo extends ProtoAdapter<FilterGroupInfo> {
      ProtoAdapter_FilterGroupInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, FilterGroupInfo.class);
      }

      public int encodedSize(FilterGroupInfo value) {
         // Has to match encode exactly. A null string adds 0 bytes, and unknown fields add their
         // raw length.
         return (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.group_id) : 0) +
                 (value.filter_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.filter_key) : 0) +
                 value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, FilterGroupInfo value) throws IOException {
         if (value.group_id != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.group_id);
         }

         if (value.filter_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.filter_key);
         }

         // Unknown fields go last, as the raw bytes kept by decode.
         writer.writeBytes(value.unknownFields());
      }

      public FilterGroupInfo decode(ProtoReader reader) throws IOException {
         FilterGroupInfo.Builder builder = new FilterGroupInfo.Builder();
         // The token must be returned to endMessage when nextTag gives -1.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a tag repeats in the input, the later value overwrites the earlier one in the
               // builder.
               builder.group_id(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.filter_key(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unknown tags are read by their wire encoding and kept, so encode writes them back
               // out.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      /**
       * Both strings are kept unchanged, and only the unknown fields are dropped.
       */
      public FilterGroupInfo redact(FilterGroupInfo value) {
         FilterGroupInfo.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable holder filled by decode or newBuilder. Setters chain and accept null.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<FilterGroupInfo, FilterGroupInfo.Builder> {
      public String group_id;
      public String filter_key;

      public FilterGroupInfo.Builder group_id(String group_id) {
         this.group_id = group_id;
         return this;
      }

      public FilterGroupInfo.Builder filter_key(String filter_key) {
         this.filter_key = filter_key;
         return this;
      }

      /**
       * buildUnknownFields gathers the unknown fields added to this builder, and the strings pass
       * through as they are.
       */
      public FilterGroupInfo build() {
         return new FilterGroupInfo(this.group_id, this.filter_key, super.buildUnknownFields());
      }
   }
}
