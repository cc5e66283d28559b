/*
 * Wraps one optional string, scene_information, as a Wire protocol buffer message under tag 1. The
 * nested adapter decodes bytes into the Builder, and build() produces the immutable instance.
 * encode and encodedSize write or measure that single field, followed by any unknown fields
 * preserved from decoding. Equality and the cached hash include those unknown bytes as well as the
 * string.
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

public final class VideoItemTransferInfo extends Message<VideoItemTransferInfo, VideoItemTransferInfo.Builder> {
   public static final ProtoAdapter<VideoItemTransferInfo> ADAPTER = new VideoItemTransferInfo.ProtoAdapter_VideoItemTransferInfo();
   /**
    * Not applied by the shown decode or Builder; an absent field is left null.
    */
   public static final String DEFAULT_SCENE_INFORMATION = "";
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String scene_information;

   /**
    * Starts with no preserved unknown fields.
    */
   public VideoItemTransferInfo(String sceneInformation) {
      this(sceneInformation, ByteString.EMPTY);
   }

   public VideoItemTransferInfo(String sceneInformation, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.scene_information = sceneInformation;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once; otherwise the other object must be the same type with equal
      // unknown-field bytes and an equal scene_information.
      boolean result = true;
      if(other != this) {
         if(other instanceof VideoItemTransferInfo) {
            VideoItemTransferInfo info = (VideoItemTransferInfo)other;
            if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.scene_information, info.scene_information)) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // Cached the same way as the other messages: 0 means not yet computed. With one field the
      // formula is U*37 + S, where U is the unknown-field hash and S is the string's hash, or 0
      // when the string is null. There is no trailing multiply because no further field follows.
      int result = this.hashCode;
      if(result == 0) {
         int fieldHash = 0;
         if(this.scene_information != null) {
            fieldHash = this.scene_information.hashCode();
         }

         result = this.unknownFields().hashCode() * 37 + fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public VideoItemTransferInfo.Builder newBuilder() {
      VideoItemTransferInfo.Builder builder = new VideoItemTransferInfo.Builder();
      builder.scene_information = this.scene_information;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      // Only a non-null value contributes text; it carries a two-character leading separator,
      // matching the 0 and 2 passed to the call below.
      StringBuilder builder = new StringBuilder();
      if(this.scene_information != null) {
         builder.append(", scene_information=");
         builder.append(this.scene_information);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoItemTransferInfo{", '}');
   }

   private static final class ProtoAdapter_VideoItemTransferInfo extends ProtoAdapter<VideoItemTransferInfo> {
      ProtoAdapter_VideoItemTransferInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, VideoItemTransferInfo.class);
      }

      @Override
      public VideoItemTransferInfo decode(ProtoReader reader) throws IOException {
         VideoItemTransferInfo.Builder builder = new VideoItemTransferInfo.Builder();
         // The token from beginMessage must be handed back to endMessage when nextTag returns -1.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // A repeated tag 1 overwrites the earlier value.
               builder.scene_information(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Other tags are kept in the builder as raw unknown fields, so re-encoding writes
               // them back.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, VideoItemTransferInfo info) throws IOException {
         // A null value is skipped; the unknown bytes follow unchanged.
         if(info.scene_information != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, info.scene_information);
         }

         writer.writeBytes(info.unknownFields());
      }

      @Override
      public int encodedSize(VideoItemTransferInfo info) {
         // Must match what encode writes. Example: scene_information "hello" costs 1 tag byte + 1
         // length byte + 5 bytes = 7, plus the unknown-field length.
         int sceneSize;
         if(info.scene_information != null) {
            sceneSize = ProtoAdapter.STRING.encodedSizeWithTag(1, info.scene_information);
         } else {
            sceneSize = 0;
         }

         return info.unknownFields().size() + sceneSize;
      }

      @Override
      public VideoItemTransferInfo redact(VideoItemTransferInfo info) {
         // The string itself is kept; only unknown fields are removed.
         VideoItemTransferInfo.Builder builder = info.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable builder filled by decode or newBuilder; its field stays null until set.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoItemTransferInfo, VideoItemTransferInfo.Builder> {
      public String scene_information;

      @Override
      public VideoItemTransferInfo build() {
         return new VideoItemTransferInfo(this.scene_information, super.buildUnknownFields());
      }

      public VideoItemTransferInfo.Builder scene_information(String scene_information) {
         this.scene_information = scene_information;
         return this;
      }
   }
}
