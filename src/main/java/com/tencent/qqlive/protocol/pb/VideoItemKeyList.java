/*
 * Holds two optional string keys as a Wire protocol buffer message and converts it to and from the
 * wire format through the nested adapter. Decoding reads tags into a Builder, and build() turns
 * the Builder into an immutable instance. Encoding and size computation walk the same two fields
 * in tag order, then append any unknown fields kept from decoding. Equality and the cached hash
 * code both include those unknown-field bytes, so two instances with the same keys but different
 * preserved extra fields are not equal.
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

public final class VideoItemKeyList extends Message<VideoItemKeyList, VideoItemKeyList.Builder> {
   /**
    * Single shared adapter that every constructor passes to the base Message; encoding and
    * decoding of this type go through it.
    */
   public static final ProtoAdapter<VideoItemKeyList> ADAPTER = new VideoItemKeyList.ProtoAdapter_VideoItemKeyList();
   /**
    * These defaults are not applied by the shown decode or Builder: a field absent from the input
    * stays null, not empty.
    */
   public static final String DEFAULT_PROMOTION_APP_KEY = "";
   public static final String DEFAULT_VIDEO_END_RECOMMEND_KEY = "";
   private static final long serialVersionUID = 0L;
   /**
    * Tag 2 on the wire even though it is declared first here; the tag, not the declaration order,
    * fixes the numbering.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String promotion_app_key;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
   )
   public final String video_end_recommend_key;

   /**
    * Creates an instance with no preserved unknown fields.
    */
   public VideoItemKeyList(String videoEndRecommendKey, String promotionAppKey) {
      this(videoEndRecommendKey, promotionAppKey, ByteString.EMPTY);
   }

   public VideoItemKeyList(String videoEndRecommendKey, String promotionAppKey, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.video_end_recommend_key = videoEndRecommendKey;
      this.promotion_app_key = promotionAppKey;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once; otherwise the other object must be the same type and match
      // on the unknown-field bytes and on both keys.
      boolean result = true;
      if(other != this) {
         if(other instanceof VideoItemKeyList) {
            VideoItemKeyList list = (VideoItemKeyList)other;
            if(!this.unknownFields().equals(list.unknownFields()) || !Internal.equals(this.video_end_recommend_key, list.video_end_recommend_key) || !Internal.equals(this.promotion_app_key, list.promotion_app_key)) {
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
      // The result is cached in the base class's hashCode field, where 0 means not yet computed,
      // so a message whose hash really is 0 is recomputed on every call. The formula is (U*37 +
      // A)*37 + B: U, A and B are the hashes of the unknown fields, video_end_recommend_key and
      // promotion_app_key, with a null key counting as 0. Int overflow simply wraps.
      int result = this.hashCode;
      if(result == 0) {
         int fieldHash = 0;
         if(this.video_end_recommend_key != null) {
            fieldHash = this.video_end_recommend_key.hashCode();
         }

         result = (this.unknownFields().hashCode() * 37 + fieldHash) * 37;
         fieldHash = 0;
         if(this.promotion_app_key != null) {
            fieldHash = this.promotion_app_key.hashCode();
         }

         result += fieldHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public VideoItemKeyList.Builder newBuilder() {
      // Copies the current values into a fresh Builder, so a modified copy can be built without
      // touching this immutable instance.
      VideoItemKeyList.Builder builder = new VideoItemKeyList.Builder();
      builder.video_end_recommend_key = this.video_end_recommend_key;
      builder.promotion_app_key = this.promotion_app_key;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      // Each present field is appended with a leading two-character separator, and the call below
      // is given positions 0 and 2 together with the class-name prefix and the closing brace. Null
      // fields are left out entirely.
      StringBuilder builder = new StringBuilder();
      if(this.video_end_recommend_key != null) {
         builder.append(", video_end_recommend_key=");
         builder.append(this.video_end_recommend_key);
      }

      if(this.promotion_app_key != null) {
         builder.append(", promotion_app_key=");
         builder.append(this.promotion_app_key);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoItemKeyList{", '}');
   }

   private static final class ProtoAdapter_VideoItemKeyList extends ProtoAdapter<VideoItemKeyList> {
      ProtoAdapter_VideoItemKeyList() {
         // Length-delimited encoding lets this message be nested as a field of other messages.
         super(FieldEncoding.LENGTH_DELIMITED, VideoItemKeyList.class);
      }

      @Override
      public VideoItemKeyList decode(ProtoReader reader) throws IOException {
         VideoItemKeyList.Builder builder = new VideoItemKeyList.Builder();
         // The token from beginMessage must be passed back to endMessage once nextTag reports -1,
         // which marks the end of this message's bytes.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // If a tag appears more than once, the later value overwrites the earlier one in
               // the builder.
               builder.video_end_recommend_key(ProtoAdapter.STRING.decode(reader));
               break;
            case 2:
               builder.promotion_app_key(ProtoAdapter.STRING.decode(reader));
               break;
            default:
               // Unrecognized tags are read with the raw adapter for their wire type and kept in
               // the builder, so they survive a decode-then-encode round trip.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, VideoItemKeyList list) throws IOException {
         // Null fields are skipped, so an absent key produces no bytes. Known fields go out in tag
         // order, followed by the preserved unknown bytes unchanged.
         if(list.video_end_recommend_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, list.video_end_recommend_key);
         }

         if(list.promotion_app_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, list.promotion_app_key);
         }

         writer.writeBytes(list.unknownFields());
      }

      @Override
      public int encodedSize(VideoItemKeyList list) {
         // Must agree byte for byte with encode. Example: video_end_recommend_key "abc" and
         // nothing else gives 1 tag byte + 1 length byte + 3 data bytes = 5, plus the
         // unknown-field length.
         int promotionSize = 0;
         int recommendSize;
         if(list.video_end_recommend_key != null) {
            recommendSize = ProtoAdapter.STRING.encodedSizeWithTag(1, list.video_end_recommend_key);
         } else {
            recommendSize = 0;
         }

         if(list.promotion_app_key != null) {
            promotionSize = ProtoAdapter.STRING.encodedSizeWithTag(2, list.promotion_app_key);
         }

         return list.unknownFields().size() + (promotionSize + recommendSize);
      }

      @Override
      public VideoItemKeyList redact(VideoItemKeyList list) {
         // Both keys are kept as they are; only unknown fields are dropped.
         VideoItemKeyList.Builder builder = list.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable counterpart filled by decode and newBuilder; its fields start as null, and each
    * build() call creates a new instance from the current values.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoItemKeyList, VideoItemKeyList.Builder> {
      public String promotion_app_key;
      public String video_end_recommend_key;

      @Override
      public VideoItemKeyList build() {
         return new VideoItemKeyList(this.video_end_recommend_key, this.promotion_app_key, super.buildUnknownFields());
      }

      public VideoItemKeyList.Builder promotion_app_key(String promotion_app_key) {
         this.promotion_app_key = promotion_app_key;
         return this;
      }

      public VideoItemKeyList.Builder video_end_recommend_key(String video_end_recommend_key) {
         this.video_end_recommend_key = video_end_recommend_key;
         return this;
      }
   }
}
