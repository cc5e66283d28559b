/*
 * Wraps a string-to-string map, sent under tag 1, as the body of an immutable Wire protobuf
 * message. The constructor freezes a copy of the map, newBuilder hands back a mutable copy, and
 * the nested adapter builds messages from the wire by merging entries into the builder's map.
 * Unrecognised tags are kept as unknown fields and written back after the map.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class GetAppVideoPreAuthRequest extends Message<GetAppVideoPreAuthRequest, GetAppVideoPreAuthRequest.Builder> {
   public static final ProtoAdapter<GetAppVideoPreAuthRequest> ADAPTER = new GetAppVideoPreAuthRequest.ProtoAdapter_GetAppVideoPreAuthRequest();
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final Map<String, String> video_info;

   /**
    * Convenience form with no unknown fields, for requests built in code rather than decoded.
    */
   public GetAppVideoPreAuthRequest(Map<String, String> video_info) {
      this(video_info, ByteString.EMPTY);
   }

   public GetAppVideoPreAuthRequest(Map<String, String> video_info, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      // Stores an immutable copy, so later changes to the caller's map do not reach the message,
      // and the message's map cannot be modified.
      this.video_info = Internal.immutableCopyOf("video_info", video_info);
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof GetAppVideoPreAuthRequest)) {
         return false;
      } else {
         GetAppVideoPreAuthRequest o = (GetAppVideoPreAuthRequest)other;
         // Unknown fields are compared before the map, so equal maps with different unrecognised
         // bytes make the messages unequal.
         return !this.unknownFields().equals(o.unknownFields())?false:this.video_info.equals(o.video_info);
      }
   }

   @Override
   public int hashCode() {
      // Zero marks the cached hash as not yet computed; the result is unknownFields' hash times 37
      // plus the map's hash.
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode() * 37 + this.video_info.hashCode();
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public GetAppVideoPreAuthRequest.Builder newBuilder() {
      GetAppVideoPreAuthRequest.Builder builder = new GetAppVideoPreAuthRequest.Builder();
      // A mutable copy, so edits to the builder leave this message untouched.
      builder.video_info = Internal.copyOf("video_info", this.video_info);
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // An empty map is left out of the text entirely.
      if(!this.video_info.isEmpty()) {
         builder.append(", video_info=");
         builder.append(this.video_info);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetAppVideoPreAuthRequest{", '}');
   }

   public static final class Builder extends com.squareup.wire.Message.Builder<GetAppVideoPreAuthRequest, GetAppVideoPreAuthRequest.Builder> {
      /**
       * Starts as an empty mutable map so the decoder can merge entries into it directly without a
       * setter call.
       */
      public Map<String, String> video_info = Internal.newMutableMap();

      public GetAppVideoPreAuthRequest.Builder video_info(Map<String, String> video_info) {
         // Rejects null keys or values here, before they can reach the message.
         Internal.checkElementsNotNull(video_info);
         // The builder keeps the caller's map itself, so changes the caller makes to that map
         // before build() show up in the built message.
         this.video_info = video_info;
         return this;
      }

      @Override
      public GetAppVideoPreAuthRequest build() {
         return new GetAppVideoPreAuthRequest(this.video_info, this.buildUnknownFields());
      }
   }

   private static final class ProtoAdapter_GetAppVideoPreAuthRequest extends ProtoAdapter<GetAppVideoPreAuthRequest> {
      /**
       * Shared map adapter whose keys and values are both protobuf strings, used for sizing,
       * encoding and decoding tag 1.
       */
      private final ProtoAdapter<Map<String, String>> video_info = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

      ProtoAdapter_GetAppVideoPreAuthRequest() {
         super(FieldEncoding.LENGTH_DELIMITED, GetAppVideoPreAuthRequest.class);
      }

      @Override
      public int encodedSize(GetAppVideoPreAuthRequest value) {
         return this.video_info.encodedSizeWithTag(1, value.video_info) + value.unknownFields().size();
      }

      @Override
      public GetAppVideoPreAuthRequest decode(ProtoReader reader) throws IOException {
         GetAppVideoPreAuthRequest.Builder builder = new GetAppVideoPreAuthRequest.Builder();
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each map entry arrives as its own tag-1 record, so entries are merged with
               // putAll; a key seen twice keeps the later value.
               builder.video_info.putAll(this.video_info.decode(reader));
               break;
            default:
               // Other tags are read with the raw adapter for their wire type and kept, so unknown
               // data survives a decode and re-encode.
               FieldEncoding fieldEncoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, GetAppVideoPreAuthRequest value) throws IOException {
         // The map is written first under tag 1, and the unknown-field bytes follow unchanged.
         this.video_info.encodeWithTag(writer, 1, value.video_info);
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public GetAppVideoPreAuthRequest redact(GetAppVideoPreAuthRequest value) {
         // Only unknown fields are removed; the map entries remain in the redacted copy.
         GetAppVideoPreAuthRequest.Builder builder = value.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
