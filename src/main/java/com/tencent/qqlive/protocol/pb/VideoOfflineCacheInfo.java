/*
 * Holds three optional values as an immutable Wire protobuf message and converts it to and from
 * the wire format under tags 1, 2 and 3. Decoding goes through the nested adapter, which fills a
 * Builder tag by tag and then calls build. Encoding and encodedSize read the message's fields
 * directly. A null field counts as absent, so encode, encodedSize, toString and hashCode all skip
 * it. Tags the adapter does not know are kept as raw unknown-field bytes; these are carried
 * through newBuilder, compared by equals and written back after the known fields.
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

public final class VideoOfflineCacheInfo extends Message<VideoOfflineCacheInfo, VideoOfflineCacheInfo.Builder> {
   /**
    * Single codec for this type. Both constructors pass it to the Message superclass, so every
    * instance encodes and decodes through it.
    */
   public static final ProtoAdapter<VideoOfflineCacheInfo> ADAPTER = new VideoOfflineCacheInfo.ProtoAdapter_VideoOfflineCacheInfo();
   /**
    * Declared defaults only. Neither build nor the constructors apply them, so a field that was
    * never set stays null instead of taking these values.
    */
   public static final Boolean DEFAULT_COPY_RIGHT = Boolean.valueOf(false);
   public static final String DEFAULT_CACHE_DATA_KEY = "";
   public static final Integer DEFAULT_CACHE_ITEM_COUNT = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
   )
   public final Boolean copy_right;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
   )
   public final String cache_data_key;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 3
   )
   public final Integer cache_item_count;

   /**
    * For messages created in code. There are no unknown fields, so equals and hashCode depend only
    * on the three values.
    */
   public VideoOfflineCacheInfo(Boolean copy_right, String cache_data_key, Integer cache_item_count) {
      this(copy_right, cache_data_key, cache_item_count, ByteString.EMPTY);
   }

   /**
    * Stores the given references unchanged, null included. No value is checked or replaced by a
    * default.
    */
   public VideoOfflineCacheInfo(Boolean copy_right, String cache_data_key, Integer cache_item_count, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.copy_right = copy_right;
      this.cache_data_key = cache_data_key;
      this.cache_item_count = cache_item_count;
   }

   @Override
   public VideoOfflineCacheInfo.Builder newBuilder() {
      VideoOfflineCacheInfo.Builder builder = new VideoOfflineCacheInfo.Builder();
      builder.copy_right = this.copy_right;
      builder.cache_data_key = this.cache_data_key;
      builder.cache_item_count = this.cache_item_count;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof VideoOfflineCacheInfo)) {
            return false;
         }

         VideoOfflineCacheInfo info = (VideoOfflineCacheInfo)other;
         // Internal.equals treats two nulls as equal. Unknown-field bytes also count, so two
         // messages with the same three values but different unknown fields are not equal.
         if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.copy_right, info.copy_right) || !Internal.equals(this.cache_data_key, info.cache_data_key) || !Internal.equals(this.cache_item_count, info.cache_item_count)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      int itemCountHash = 0;
      // The Message superclass caches the hash in a field where 0 means not yet computed. A
      // message whose real hash is 0 is therefore recomputed on every call, giving the same result
      // each time.
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         int unknownHash = this.unknownFields().hashCode();
         int copyRightHash;
         if(this.copy_right != null) {
            copyRightHash = this.copy_right.hashCode();
         } else {
            copyRightHash = 0;
         }

         int dataKeyHash;
         if(this.cache_data_key != null) {
            dataKeyHash = this.cache_data_key.hashCode();
         } else {
            dataKeyHash = 0;
         }

         if(this.cache_item_count != null) {
            itemCountHash = this.cache_item_count.hashCode();
         }

         result = (dataKeyHash + (copyRightHash + unknownHash * 37) * 37) * 37 + itemCountHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Only non-null fields are appended, each starting with a comma and space. The helper call
      // below receives the type prefix, the closing brace and the indexes 0 and 2.
      if(this.copy_right != null) {
         builder.append(", copy_right=").append(this.copy_right);
      }

      if(this.cache_data_key != null) {
         builder.append(", cache_data_key=").append(this.cache_data_key);
      }

      if(this.cache_item_count != null) {
         builder.append(", cache_item_count=").append(this.cache_item_count);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoOfflineCacheInfo{", '}');
   }

   private static final class ProtoAdapter_VideoOfflineCacheInfo extends ProtoAdapter<VideoOfflineCacheInfo> {
      ProtoAdapter_VideoOfflineCacheInfo() {
         super(FieldEncoding.LENGTH_DELIMITED, VideoOfflineCacheInfo.class);
      }

      @Override
      public VideoOfflineCacheInfo decode(ProtoReader reader) throws IOException {
         VideoOfflineCacheInfo.Builder builder = new VideoOfflineCacheInfo.Builder();

         long token;
         int tag;
         // Reads tags until nextTag returns -1 at the end of this message. If a tag appears twice,
         // the later value wins, because each builder setter overwrites the field.
         for(token = reader.beginMessage(); (tag = reader.nextTag()) != -1; ) {
            switch(tag) {
            case 1:
               builder.copy_right(ProtoAdapter.BOOL.decode(reader));
               break;
            case 2:
               builder.cache_data_key(ProtoAdapter.STRING.decode(reader));
               break;
            case 3:
               builder.cache_item_count(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // Any other tag is read with the raw adapter for its wire encoding and kept as an
               // unknown field, so data from a newer schema survives a decode and re-encode.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         // Must be given the token from beginMessage; it closes the length-delimited block this
         // message occupies.
         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, VideoOfflineCacheInfo info) throws IOException {
         // Null fields are left out entirely. A field set to false, 0 or an empty string is still
         // written with its tag.
         if(info.copy_right != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 1, info.copy_right);
         }

         if(info.cache_data_key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, info.cache_data_key);
         }

         if(info.cache_item_count != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 3, info.cache_item_count);
         }

         // Unknown fields are written after the known ones, wherever they appeared in the input.
         writer.writeBytes(info.unknownFields());
      }

      @Override
      public int encodedSize(VideoOfflineCacheInfo info) {
         // Must match encode byte for byte, because Wire writes this size as the length prefix
         // when the message is nested. For example, copy_right true costs 2 bytes (one tag byte
         // and one varint byte). A negative cache_item_count costs 1 + 10 bytes, because INT32
         // sign-extends negatives to a 10-byte varint.
         int copyRightSize;
         if(info.copy_right != null) {
            copyRightSize = ProtoAdapter.BOOL.encodedSizeWithTag(1, info.copy_right);
         } else {
            copyRightSize = 0;
         }

         int dataKeySize;
         if(info.cache_data_key != null) {
            dataKeySize = ProtoAdapter.STRING.encodedSizeWithTag(2, info.cache_data_key);
         } else {
            dataKeySize = 0;
         }

         int itemCountSize;
         if(info.cache_item_count != null) {
            itemCountSize = ProtoAdapter.INT32.encodedSizeWithTag(3, info.cache_item_count);
         } else {
            itemCountSize = 0;
         }

         return info.unknownFields().size() + (dataKeySize + copyRightSize + itemCountSize);
      }

      @Override
      public VideoOfflineCacheInfo redact(VideoOfflineCacheInfo info) {
         // None of the three fields is marked redacted, so all values are kept and only the
         // unknown fields are dropped.
         VideoOfflineCacheInfo.Builder builder = info.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable collector used by decode and newBuilder. Setters return this for chaining, and the
    * public fields can also be assigned directly.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoOfflineCacheInfo, VideoOfflineCacheInfo.Builder> {
      public String cache_data_key;
      public Integer cache_item_count;
      public Boolean copy_right;

      public VideoOfflineCacheInfo.Builder cache_data_key(String cache_data_key) {
         this.cache_data_key = cache_data_key;
         return this;
      }

      public VideoOfflineCacheInfo.Builder cache_item_count(Integer cache_item_count) {
         this.cache_item_count = cache_item_count;
         return this;
      }

      @Override
      public VideoOfflineCacheInfo build() {
         // The values are immutable Boolean, String and Integer objects, so later setter calls on
         // this builder do not change a message that was already built.
         return new VideoOfflineCacheInfo(this.copy_right, this.cache_data_key, this.cache_item_count, this.buildUnknownFields());
      }

      public VideoOfflineCacheInfo.Builder copy_right(Boolean copy_right) {
         this.copy_right = copy_right;
         return this;
      }
   }
}
