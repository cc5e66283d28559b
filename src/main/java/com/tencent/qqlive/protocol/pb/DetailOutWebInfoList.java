/*
 * Holds an immutable Wire message with a repeated list of OutWebSourceList entries and an optional
 * toast_info string. The nested Builder gathers values, and build freezes the list into an
 * immutable copy. The private adapter encodes fields in tag order, decodes by appending each tag-1
 * record to the builder's list, and redacts by redacting each list element and dropping unknown
 * fields.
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
import java.util.List;

import okio.ByteString;

public final class DetailOutWebInfoList extends Message<DetailOutWebInfoList, DetailOutWebInfoList.Builder> {
   public static final ProtoAdapter<DetailOutWebInfoList> ADAPTER = new DetailOutWebInfoList.ProtoAdapter_DetailOutWebInfoList();
   private static final long serialVersionUID = 0L;
   public static final String DEFAULT_TOAST_INFO = "";
   /**
    * Each element is written as its own tag-1 record, so an empty list encodes to nothing and the
    * order on the wire follows the list order.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.OutWebSourceList#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 1
   )
   public final List<OutWebSourceList> source_list;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String toast_info;

   public DetailOutWebInfoList(List<OutWebSourceList> source_list, String toast_info) {
      this(source_list, toast_info, ByteString.EMPTY);
   }

   public DetailOutWebInfoList(List<OutWebSourceList> source_list, String toast_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // A null list throws a NullPointerException naming source_list, so the field is never null;
      // the copy is immutable.
      this.source_list = Internal.immutableCopyOf("source_list", source_list);
      this.toast_info = toast_info;
   }

   public DetailOutWebInfoList.Builder newBuilder() {
      DetailOutWebInfoList.Builder builder = new DetailOutWebInfoList.Builder();
      // Copied into a fresh mutable list so changes made through the builder do not reach this
      // instance.
      builder.source_list = Internal.copyOf("source_list", this.source_list);
      builder.toast_info = this.toast_info;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof DetailOutWebInfoList)) {
         return false;
      } else {
         DetailOutWebInfoList o = (DetailOutWebInfoList)other;
         // Lists compare element by element in order, so the same entries in a different order
         // make two messages unequal; unknown fields are compared as well.
         return this.unknownFields().equals(o.unknownFields()) && this.source_list.equals(o.source_list) && Internal.equals(this.toast_info, o.toast_info);
      }
   }

   public int hashCode() {
      // 0 means not yet computed; after the first computation the value is stored and reused,
      // which holds because all fields are final.
      int result = this.hashCode;
      if (result == 0) {
         result = this.unknownFields().hashCode();
         result = result * 37 + this.source_list.hashCode();
         result = result * 37 + (this.toast_info != null ? this.toast_info.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      if (!this.source_list.isEmpty()) {
         builder.append(", source_list=");
         builder.append(this.source_list);
      }

      if (this.toast_info != null) {
         builder.append(", toast_info=");
         builder.append(this.toast_info);
      }

      // The range 0 to 2 covers the ", " before the first appended field; an empty list is left
      // out of the text.
      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailOutWebInfoList{", '}');
   }

   private static final class ProtoAdapter_DetailOutWebInfoList extends ProtoAdapter<DetailOutWebInfoList> {
      ProtoAdapter_DetailOutWebInfoList() {
         super(FieldEncoding.LENGTH_DELIMITED, DetailOutWebInfoList.class);
      }

      public int encodedSize(DetailOutWebInfoList value) {
         // asRepeated sizes each element with its own tag and length: two elements of 3 encoded
         // bytes each count 2 × (1 tag + 1 length + 3) = 10 bytes.
         int size = OutWebSourceList.ADAPTER.asRepeated().encodedSizeWithTag(1, value.source_list);
         size += value.toast_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.toast_info) : 0;
         return size + value.unknownFields().size();
      }

      public void encode(ProtoWriter writer, DetailOutWebInfoList value) throws IOException {
         OutWebSourceList.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.source_list);
         if (value.toast_info != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.toast_info);
         }

         writer.writeBytes(value.unknownFields());
      }

      public DetailOutWebInfoList decode(ProtoReader reader) throws IOException {
         DetailOutWebInfoList.Builder builder = new DetailOutWebInfoList.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if (tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each tag-1 record holds one element, appended in arrival order, so the decoded
               // list keeps the sender's order.
               builder.source_list.add(OutWebSourceList.ADAPTER.decode(reader));
               break;
            case 2:
               builder.toast_info(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unrecognized tags are read raw and kept as unknown fields so encode can write
               // them back.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               Object value = fieldEncoding.rawProtoAdapter().decode(reader);
               builder.addUnknownField(tag, fieldEncoding, value);
            }
         }
      }

      public DetailOutWebInfoList redact(DetailOutWebInfoList value) {
         DetailOutWebInfoList.Builder builder = value.newBuilder();
         // Replaces every list element in place with its redacted form; toast_info is kept
         // unchanged.
         Internal.redactElements(builder.source_list, OutWebSourceList.ADAPTER);
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<DetailOutWebInfoList, DetailOutWebInfoList.Builder> {
      public List<OutWebSourceList> source_list;
      public String toast_info;

      public Builder() {
         // Starts with an empty mutable list so decode can add to it directly.
         this.source_list = Internal.newMutableList();
      }

      public DetailOutWebInfoList.Builder source_list(List<OutWebSourceList> source_list) {
         // Rejects null elements up front; the list passed in is kept as is until build copies it.
         Internal.checkElementsNotNull(source_list);
         this.source_list = source_list;
         return this;
      }

      public DetailOutWebInfoList.Builder toast_info(String toast_info) {
         this.toast_info = toast_info;
         return this;
      }

      public DetailOutWebInfoList build() {
         return new DetailOutWebInfoList(this.source_list, this.toast_info, super.buildUnknownFields());
      }
   }
}
