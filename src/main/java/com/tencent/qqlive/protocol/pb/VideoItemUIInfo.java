/*
 * Groups a poster, player UI info, offline cache info, float UI info and an optional int into one
 * Wire protocol buffer message, using tags 1 to 5. Four of the fields are other generated
 * messages, so decode, encode, encodedSize and redact hand each of them to the nested type's own
 * ADAPTER. Only show_attent_progress is treated as a scalar. Decoding fills a Builder whose
 * build() yields the immutable instance, and encoding writes the fields in tag order followed by
 * any unknown fields preserved from decoding. Equality and the cached hash code cover all five
 * fields plus those unknown bytes.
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

public final class VideoItemUIInfo extends Message<VideoItemUIInfo, VideoItemUIInfo.Builder> {
   /**
    * Shared adapter passed to the base Message by the constructors.
    */
   public static final ProtoAdapter<VideoItemUIInfo> ADAPTER = new VideoItemUIInfo.ProtoAdapter_VideoItemUIInfo();
   /**
    * This default of 0 is not applied by decode or the Builder; an absent show_attent_progress
    * stays null.
    */
   public static final Integer DEFAULT_SHOW_ATTENT_PROGRESS = Integer.valueOf(0);
   private static final long serialVersionUID = 0L;
   /**
    * Fields are declared out of tag order. The tags, not the declaration order, fix the wire
    * layout, and the constructor takes its arguments in tag order 1 to 5.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoOfflineCacheInfo#ADAPTER",
      tag = 3
   )
   public final VideoOfflineCacheInfo offline_cache_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayerUIInfo#ADAPTER",
      tag = 2
   )
   public final VideoPlayerUIInfo player_ui_info;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER",
      tag = 1
   )
   public final Poster poster;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.FloatUIInfo#ADAPTER",
      tag = 4
   )
   public final FloatUIInfo float_ui_info;
   /**
    * Encoded as a varint; a negative value is sign-extended and takes 10 bytes after the tag.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
   )
   public final Integer show_attent_progress;

   /**
    * Creates an instance with no preserved unknown fields; the parameters follow tag order.
    */
   public VideoItemUIInfo(Poster poster, VideoPlayerUIInfo playerUiInfo, VideoOfflineCacheInfo offlineCacheInfo, FloatUIInfo floatUiInfo, Integer showAttentProgress) {
      this(poster, playerUiInfo, offlineCacheInfo, floatUiInfo, showAttentProgress, ByteString.EMPTY);
   }

   public VideoItemUIInfo(Poster poster, VideoPlayerUIInfo playerUiInfo, VideoOfflineCacheInfo offlineCacheInfo, FloatUIInfo floatUiInfo, Integer showAttentProgress, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.poster = poster;
      this.player_ui_info = playerUiInfo;
      this.offline_cache_info = offlineCacheInfo;
      this.float_ui_info = floatUiInfo;
      this.show_attent_progress = showAttentProgress;
   }

   @Override
   public boolean equals(Object other) {
      // Identity returns true at once; otherwise all five fields and the unknown-field bytes must
      // match.
      boolean result = true;
      if(other != this) {
         if(other instanceof VideoItemUIInfo) {
            VideoItemUIInfo info = (VideoItemUIInfo)other;
            if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.poster, info.poster) || !Internal.equals(this.player_ui_info, info.player_ui_info) || !Internal.equals(this.offline_cache_info, info.offline_cache_info) || !Internal.equals(this.float_ui_info, info.float_ui_info) || !Internal.equals(this.show_attent_progress, info.show_attent_progress)) {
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
      // Uses cached, result and partial as scratch variables, but the value is a plain fold over
      // the fields in tag order. It starts with h = U, the unknown-field hash, then sets h = h*37
      // + field hash for poster, player_ui_info, offline_cache_info, float_ui_info and
      // show_attent_progress, with each null counting as 0. A stored 0 means not yet computed, so
      // a true hash of 0 is recomputed on each call.
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         result = 0;
         if(this.poster != null) {
            result = this.poster.hashCode();
         }

         // U*37 plus the poster hash, then multiplied by 37 again to make room for player_ui_info.
         cached = (this.unknownFields().hashCode() * 37 + result) * 37;
         if(this.player_ui_info != null) {
            result = this.player_ui_info.hashCode();
         } else {
            result = 0;
         }

         result = (cached + result) * 37;
         if(this.offline_cache_info != null) {
            cached = this.offline_cache_info.hashCode();
         } else {
            cached = 0;
         }

         // Running value after offline_cache_info, already multiplied by 37 for float_ui_info.
         int partial = (result + cached) * 37;
         if(this.float_ui_info != null) {
            result = this.float_ui_info.hashCode();
         } else {
            result = 0;
         }

         cached = (partial + result) * 37;
         if(this.show_attent_progress != null) {
            result = this.show_attent_progress.hashCode();
         } else {
            result = 0;
         }

         // The last field's hash is added without a further multiply. Example: U = 1 with all five
         // fields null gives 37^5 = 69343957.
         result += cached;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public VideoItemUIInfo.Builder newBuilder() {
      // The nested messages are assigned by reference into the fresh builder, along with the int
      // and the unknown fields.
      VideoItemUIInfo.Builder builder = new VideoItemUIInfo.Builder();
      builder.poster = this.poster;
      builder.player_ui_info = this.player_ui_info;
      builder.offline_cache_info = this.offline_cache_info;
      builder.float_ui_info = this.float_ui_info;
      builder.show_attent_progress = this.show_attent_progress;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public String toString() {
      // Nested messages appear through their own toString, and null fields are omitted. Each part
      // begins with the two-character separator that matches the 0 and 2 passed below.
      StringBuilder builder = new StringBuilder();
      if(this.poster != null) {
         builder.append(", poster=");
         builder.append(this.poster);
      }

      if(this.player_ui_info != null) {
         builder.append(", player_ui_info=");
         builder.append(this.player_ui_info);
      }

      if(this.offline_cache_info != null) {
         builder.append(", offline_cache_info=");
         builder.append(this.offline_cache_info);
      }

      if(this.float_ui_info != null) {
         builder.append(", float_ui_info=");
         builder.append(this.float_ui_info);
      }

      if(this.show_attent_progress != null) {
         builder.append(", show_attent_progress=");
         builder.append(this.show_attent_progress);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoItemUIInfo{", '}');
   }

   /**
    * Mutable builder used by decode, newBuilder and redact; redact writes its public fields
    * directly instead of calling the setters.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoItemUIInfo, VideoItemUIInfo.Builder> {
      public FloatUIInfo float_ui_info;
      public VideoOfflineCacheInfo offline_cache_info;
      public VideoPlayerUIInfo player_ui_info;
      public Poster poster;
      public Integer show_attent_progress;

      @Override
      public VideoItemUIInfo build() {
         return new VideoItemUIInfo(this.poster, this.player_ui_info, this.offline_cache_info, this.float_ui_info, this.show_attent_progress, super.buildUnknownFields());
      }

      public VideoItemUIInfo.Builder float_ui_info(FloatUIInfo float_ui_info) {
         this.float_ui_info = float_ui_info;
         return this;
      }

      public VideoItemUIInfo.Builder offline_cache_info(VideoOfflineCacheInfo offline_cache_info) {
         this.offline_cache_info = offline_cache_info;
         return this;
      }

      public VideoItemUIInfo.Builder player_ui_info(VideoPlayerUIInfo player_ui_info) {
         this.player_ui_info = player_ui_info;
         return this;
      }

      public VideoItemUIInfo.Builder poster(Poster poster) {
         this.poster = poster;
         return this;
      }

      public VideoItemUIInfo.Builder show_attent_progress(Integer show_attent_progress) {
         this.show_attent_progress = show_attent_progress;
         return this;
      }
   }

   private static final class ProtoAdapter_VideoItemUIInfo extends ProtoAdapter<VideoItemUIInfo> {
      ProtoAdapter_VideoItemUIInfo() {
         // Length-delimited encoding lets this message itself be nested inside a parent message.
         super(FieldEncoding.LENGTH_DELIMITED, VideoItemUIInfo.class);
      }

      @Override
      public VideoItemUIInfo decode(ProtoReader reader) throws IOException {
         VideoItemUIInfo.Builder builder = new VideoItemUIInfo.Builder();
         // The token from beginMessage must be handed back to endMessage once nextTag returns -1
         // at the end of this message.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               // Each nested field is decoded by the nested type's adapter. A repeated tag
               // replaces the earlier value in the builder rather than combining with it.
               builder.poster(Poster.ADAPTER.decode(reader));
               break;
            case 2:
               builder.player_ui_info(VideoPlayerUIInfo.ADAPTER.decode(reader));
               break;
            case 3:
               builder.offline_cache_info(VideoOfflineCacheInfo.ADAPTER.decode(reader));
               break;
            case 4:
               builder.float_ui_info(FloatUIInfo.ADAPTER.decode(reader));
               break;
            case 5:
               builder.show_attent_progress(ProtoAdapter.INT32.decode(reader));
               break;
            default:
               // Unknown tags are read raw according to their wire type and kept, so they are
               // written back on encode.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      @Override
      public void encode(ProtoWriter writer, VideoItemUIInfo info) throws IOException {
         // Null fields produce no bytes. Fields go out in tag order 1 to 5, then the unknown bytes
         // unchanged.
         if(info.poster != null) {
            Poster.ADAPTER.encodeWithTag(writer, 1, info.poster);
         }

         if(info.player_ui_info != null) {
            VideoPlayerUIInfo.ADAPTER.encodeWithTag(writer, 2, info.player_ui_info);
         }

         if(info.offline_cache_info != null) {
            VideoOfflineCacheInfo.ADAPTER.encodeWithTag(writer, 3, info.offline_cache_info);
         }

         if(info.float_ui_info != null) {
            FloatUIInfo.ADAPTER.encodeWithTag(writer, 4, info.float_ui_info);
         }

         if(info.show_attent_progress != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 5, info.show_attent_progress);
         }

         writer.writeBytes(info.unknownFields());
      }

      @Override
      public int encodedSize(VideoItemUIInfo info) {
         // Sum of each present field's tagged size plus the unknown bytes, which must equal what
         // encode writes. tailSize collects tags 4 and 5. Example: only show_attent_progress = 5
         // gives 1 tag byte + 1 varint byte = 2; with -1 it becomes 1 + 10 = 11.
         int tailSize = 0;
         int posterSize;
         if(info.poster != null) {
            posterSize = Poster.ADAPTER.encodedSizeWithTag(1, info.poster);
         } else {
            posterSize = 0;
         }

         int playerSize;
         if(info.player_ui_info != null) {
            playerSize = VideoPlayerUIInfo.ADAPTER.encodedSizeWithTag(2, info.player_ui_info);
         } else {
            playerSize = 0;
         }

         int offlineSize;
         if(info.offline_cache_info != null) {
            offlineSize = VideoOfflineCacheInfo.ADAPTER.encodedSizeWithTag(3, info.offline_cache_info);
         } else {
            offlineSize = 0;
         }

         if(info.float_ui_info != null) {
            tailSize = FloatUIInfo.ADAPTER.encodedSizeWithTag(4, info.float_ui_info);
         }

         if(info.show_attent_progress != null) {
            tailSize += ProtoAdapter.INT32.encodedSizeWithTag(5, info.show_attent_progress);
         }

         return info.unknownFields().size() + (tailSize + (offlineSize + (playerSize + posterSize)));
      }

      @Override
      public VideoItemUIInfo redact(VideoItemUIInfo info) {
         // Each non-null nested message is replaced by its own adapter's redacted copy;
         // show_attent_progress is kept unchanged.
         VideoItemUIInfo.Builder builder = info.newBuilder();
         if(builder.poster != null) {
            builder.poster = Poster.ADAPTER.redact(builder.poster);
         }

         if(builder.player_ui_info != null) {
            builder.player_ui_info = VideoPlayerUIInfo.ADAPTER.redact(builder.player_ui_info);
         }

         if(builder.offline_cache_info != null) {
            builder.offline_cache_info = VideoOfflineCacheInfo.ADAPTER.redact(builder.offline_cache_info);
         }

         if(builder.float_ui_info != null) {
            builder.float_ui_info = FloatUIInfo.ADAPTER.redact(builder.float_ui_info);
         }

         // Unknown fields at this level are cleared after the nested replacements, on the same
         // builder.
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
