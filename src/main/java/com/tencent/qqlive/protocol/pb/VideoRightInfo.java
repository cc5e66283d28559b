/*
 * Holds one protobuf message of twelve optional fields, created through the nested Builder and
 * read or written by the nested ProtoAdapter_VideoRightInfo. Decoding walks the tagged fields into
 * a Builder, whose build() calls the full constructor; encoding and size calculation skip every
 * null field and then append the unknown fields kept from decoding. equals, hashCode, newBuilder
 * and toString all cover the same twelve fields plus the unknown fields, so a new field must be
 * added to each of them and to decode, encode and encodedSize. redact returns a copy with the
 * nested error_info redacted and the unknown fields dropped.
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

public final class VideoRightInfo extends Message<VideoRightInfo, VideoRightInfo.Builder> {
   /**
    * The single adapter instance for this type; each constructor hands it to the Message
    * superclass, and it does all wire reading, writing and sizing below.
    */
   public static final ProtoAdapter<VideoRightInfo> ADAPTER = new VideoRightInfo.ProtoAdapter_VideoRightInfo();
   /**
    * None of these DEFAULT_ values is applied by the constructors or by build(), so a field that
    * was never set or decoded stays null rather than taking its default.
    */
   public static final Integer DEFAULT_CID_PAY_TYPE;
   public static final VideoItemCloundResourcesState DEFAULT_CLOUD_RES;
   public static final Integer DEFAULT_COPY_RIGHT;
   public static final Boolean DEFAULT_IS_PUGC_KNOWLEDGE;
   public static final Integer DEFAULT_PAY_TYPE;
   public static final String DEFAULT_PREVIEW_BUTTON_TITLE = "";
   public static final Long DEFAULT_PREVIEW_PLAY_TIME;
   public static final String DEFAULT_PUGC_PAY_BAR_PROMOTION_TIPS = "";
   public static final VideoItemShowState DEFAULT_SHOW_STATE;
   public static final String DEFAULT_WEB_PLAY_URL = "";
   public static final VideoItemVidEncryptState DEFAULT_VID_ENCRYPT;
   /**
    * Fixed at zero so that serialized instances stay compatible as long as the field set is
    * unchanged.
    */
   private static final long serialVersionUID = 0L;
   /**
    * Each tag number here must match the case label in decode and the tag passed in encode and
    * encodedSize; a mismatch makes the field read back into the wrong slot or land among the
    * unknown fields.
    */
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 10
   )
   public final Integer cid_pay_type;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoItemCloundResourcesState#ADAPTER",
      tag = 12
   )
   public final VideoItemCloundResourcesState cloud_res;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
   )
   public final Integer copy_right;
   /**
    * The only field that holds a nested message rather than a scalar or enum, which is why redact
    * treats it specially.
    */
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayCopyRightErrorInfo#ADAPTER",
      tag = 7
   )
   public final VideoPlayCopyRightErrorInfo error_info;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 8
   )
   public final Boolean is_pugc_knowledge;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
   )
   public final Integer pay_type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
   )
   public final String preview_button_title;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 3
   )
   public final Long preview_play_time;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 9
   )
   public final String pugc_pay_bar_promotion_tips;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoItemShowState#ADAPTER",
      tag = 5
   )
   public final VideoItemShowState show_state;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
   )
   public final String web_play_url;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoItemVidEncryptState#ADAPTER",
      tag = 11
   )
   public final VideoItemVidEncryptState vid_encrypt;

   static {
      // Zero is boxed once, and copy_right and cid_pay_type then reuse that same Integer object as
      // their defaults.
      DEFAULT_PAY_TYPE = Integer.valueOf(0);
      DEFAULT_COPY_RIGHT = DEFAULT_PAY_TYPE;
      DEFAULT_PREVIEW_PLAY_TIME = Long.valueOf(0L);
      DEFAULT_SHOW_STATE = VideoItemShowState.VIDEO_ITEM_SHOW_STATE_UNSPECIFIED;
      DEFAULT_IS_PUGC_KNOWLEDGE = Boolean.valueOf(false);
      DEFAULT_CID_PAY_TYPE = DEFAULT_COPY_RIGHT;
      DEFAULT_VID_ENCRYPT = VideoItemVidEncryptState.VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN;
      DEFAULT_CLOUD_RES = VideoItemCloundResourcesState.VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW;
   }

   /**
    * Convenience form for callers with no unknown fields: it passes ByteString.EMPTY so that
    * equals and hashCode see an empty unknown-field set.
    */
   public VideoRightInfo(Integer pay_type, Integer copy_right, Long preview_play_time, String preview_button_title, VideoItemShowState show_state, String web_play_url, VideoPlayCopyRightErrorInfo error_info, Boolean is_pugc_knowledge, String pugc_pay_bar_promotion_tips, Integer cid_pay_type, VideoItemVidEncryptState vid_encrypt, VideoItemCloundResourcesState cloud_res) {
      this(pay_type, copy_right, preview_play_time, preview_button_title, show_state, web_play_url, error_info, is_pugc_knowledge, pugc_pay_bar_promotion_tips, cid_pay_type, vid_encrypt, cloud_res, ByteString.EMPTY);
   }

   /**
    * Stores each argument as given, with no null checks and no defaults, so any field may be null;
    * unknownFields carries tags this class does not model, so a decode followed by an encode keeps
    * them.
    */
   public VideoRightInfo(Integer pay_type, Integer copy_right, Long preview_play_time, String preview_button_title, VideoItemShowState show_state, String web_play_url, VideoPlayCopyRightErrorInfo error_info, Boolean is_pugc_knowledge, String pugc_pay_bar_promotion_tips, Integer cid_pay_type, VideoItemVidEncryptState vid_encrypt, VideoItemCloundResourcesState cloud_res, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.pay_type = pay_type;
      this.copy_right = copy_right;
      this.preview_play_time = preview_play_time;
      this.preview_button_title = preview_button_title;
      this.show_state = show_state;
      this.web_play_url = web_play_url;
      this.error_info = error_info;
      this.is_pugc_knowledge = is_pugc_knowledge;
      this.pugc_pay_bar_promotion_tips = pugc_pay_bar_promotion_tips;
      this.cid_pay_type = cid_pay_type;
      this.vid_encrypt = vid_encrypt;
      this.cloud_res = cloud_res;
   }

   /**
    * Two messages are equal only when their unknown fields and all twelve fields compare equal
    * through Internal.equals; any object that is not a VideoRightInfo, null included, gives false.
    */
   public boolean equals(Object other) {
      boolean same = true;
      boolean result;
      if(other != this) {
         if(!(other instanceof VideoRightInfo)) {
            result = false;
         } else {
            VideoRightInfo info = (VideoRightInfo)other;
            // The unknown fields are compared first, so two messages with identical known fields
            // still differ if one kept extra tags from the wire.
            if(!this.unknownFields().equals(info.unknownFields()) || !Internal.equals(this.pay_type, info.pay_type) || !Internal.equals(this.copy_right, info.copy_right) || !Internal.equals(this.preview_play_time, info.preview_play_time) || !Internal.equals(this.preview_button_title, info.preview_button_title) || !Internal.equals(this.show_state, info.show_state) || !Internal.equals(this.web_play_url, info.web_play_url) || !Internal.equals(this.error_info, info.error_info) || !Internal.equals(this.is_pugc_knowledge, info.is_pugc_knowledge) || !Internal.equals(this.pugc_pay_bar_promotion_tips, info.pugc_pay_bar_promotion_tips) || !Internal.equals(this.cid_pay_type, info.cid_pay_type) || !Internal.equals(this.vid_encrypt, info.vid_encrypt) || !Internal.equals(this.cloud_res, info.cloud_res)) {
               same = false;
            }

            result = same;
         }
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Caches its result in the inherited hashCode field, so the fields are combined only on the
    * first call; a sum that happens to come out as zero is indistinguishable from not cached and
    * is recomputed on every call.
    */
   public int hashCode() {
      int result = this.hashCode;
      if(result == 0) {
         result = this.unknownFields().hashCode();
         // Each step multiplies the running value by 37 and adds the field hash, with 0 for a null
         // field; for example a running value of 10 and pay_type 5 give 10 * 37 + 5 = 375.
         result = result * 37 + (this.pay_type != null ? this.pay_type.hashCode() : 0);
         result = result * 37 + (this.copy_right != null ? this.copy_right.hashCode() : 0);
         result = result * 37 + (this.preview_play_time != null ? this.preview_play_time.hashCode() : 0);
         result = result * 37 + (this.preview_button_title != null ? this.preview_button_title.hashCode() : 0);
         result = result * 37 + (this.show_state != null ? this.show_state.hashCode() : 0);
         result = result * 37 + (this.web_play_url != null ? this.web_play_url.hashCode() : 0);
         result = result * 37 + (this.error_info != null ? this.error_info.hashCode() : 0);
         result = result * 37 + (this.is_pugc_knowledge != null ? this.is_pugc_knowledge.hashCode() : 0);
         result = result * 37 + (this.pugc_pay_bar_promotion_tips != null ? this.pugc_pay_bar_promotion_tips.hashCode() : 0);
         result = result * 37 + (this.cid_pay_type != null ? this.cid_pay_type.hashCode() : 0);
         result = result * 37 + (this.vid_encrypt != null ? this.vid_encrypt.hashCode() : 0);
         result = result * 37 + (this.cloud_res != null ? this.cloud_res.hashCode() : 0);
         this.hashCode = result;
      }

      return result;
   }

   /**
    * Copies every field reference and the unknown fields into a fresh Builder, so editing the
    * builder never changes this message; error_info is the same object in both.
    */
   public Builder newBuilder() {
      VideoRightInfo.Builder builder = new VideoRightInfo.Builder();
      builder.pay_type = this.pay_type;
      builder.copy_right = this.copy_right;
      builder.preview_play_time = this.preview_play_time;
      builder.preview_button_title = this.preview_button_title;
      builder.show_state = this.show_state;
      builder.web_play_url = this.web_play_url;
      builder.error_info = this.error_info;
      builder.is_pugc_knowledge = this.is_pugc_knowledge;
      builder.pugc_pay_bar_promotion_tips = this.pugc_pay_bar_promotion_tips;
      builder.cid_pay_type = this.cid_pay_type;
      builder.vid_encrypt = this.vid_encrypt;
      builder.cloud_res = this.cloud_res;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   /**
    * Each non-null field adds a ", name=value" segment in tag order, and null fields are left out
    * of the text entirely.
    */
   public String toString() {
      StringBuilder builder = new StringBuilder();
      if(this.pay_type != null) {
         builder.append(", pay_type=").append(this.pay_type);
      }

      if(this.copy_right != null) {
         builder.append(", copy_right=").append(this.copy_right);
      }

      if(this.preview_play_time != null) {
         builder.append(", preview_play_time=").append(this.preview_play_time);
      }

      if(this.preview_button_title != null) {
         builder.append(", preview_button_title=").append(this.preview_button_title);
      }

      if(this.show_state != null) {
         builder.append(", show_state=").append(this.show_state);
      }

      if(this.web_play_url != null) {
         builder.append(", web_play_url=").append(this.web_play_url);
      }

      if(this.error_info != null) {
         builder.append(", error_info=").append(this.error_info);
      }

      if(this.is_pugc_knowledge != null) {
         builder.append(", is_pugc_knowledge=").append(this.is_pugc_knowledge);
      }

      if(this.pugc_pay_bar_promotion_tips != null) {
         builder.append(", pugc_pay_bar_promotion_tips=").append(this.pugc_pay_bar_promotion_tips);
      }

      if(this.cid_pay_type != null) {
         builder.append(", cid_pay_type=").append(this.cid_pay_type);
      }

      if(this.vid_encrypt != null) {
         builder.append(", vid_encrypt=").append(this.vid_encrypt);
      }

      if(this.cloud_res != null) {
         builder.append(", cloud_res=").append(this.cloud_res);
      }

      // Replaces the leading ", " with the class prefix and closes with '}'
      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoRightInfo{", '}');
   }

   /**
    * Mutable counterpart of the message: the public fields can be set directly or through the
    * chaining setters, and build() freezes the current values.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoRightInfo, VideoRightInfo.Builder> {
      public Integer cid_pay_type;
      public VideoItemCloundResourcesState cloud_res;
      public Integer copy_right;
      public VideoPlayCopyRightErrorInfo error_info;
      public Boolean is_pugc_knowledge;
      public Integer pay_type;
      public String preview_button_title;
      public Long preview_play_time;
      public String pugc_pay_bar_promotion_tips;
      public VideoItemShowState show_state;
      public VideoItemVidEncryptState vid_encrypt;
      public String web_play_url;

      /**
       * Every setter stores its argument unchanged, null included, and returns this so calls can
       * be chained.
       */
      public VideoRightInfo.Builder cid_pay_type(Integer cid_pay_type) {
         this.cid_pay_type = cid_pay_type;
         return this;
      }

      public VideoRightInfo.Builder cloud_res(VideoItemCloundResourcesState cloud_res) {
         this.cloud_res = cloud_res;
         return this;
      }

      /**
       * Passes the fields in the full constructor's parameter order, which differs from the
       * alphabetical order of the builder's own fields; reordering either list silently swaps
       * values of the same type.
       */
      public VideoRightInfo build() {
         return new VideoRightInfo(this.pay_type, this.copy_right, this.preview_play_time, this.preview_button_title, this.show_state, this.web_play_url, this.error_info, this.is_pugc_knowledge, this.pugc_pay_bar_promotion_tips, this.cid_pay_type, this.vid_encrypt, this.cloud_res, super.buildUnknownFields());
      }

      public VideoRightInfo.Builder copy_right(Integer copy_right) {
         this.copy_right = copy_right;
         return this;
      }

      public VideoRightInfo.Builder error_info(VideoPlayCopyRightErrorInfo error_info) {
         this.error_info = error_info;
         return this;
      }

      public VideoRightInfo.Builder is_pugc_knowledge(Boolean is_pugc_knowledge) {
         this.is_pugc_knowledge = is_pugc_knowledge;
         return this;
      }

      public VideoRightInfo.Builder pay_type(Integer pay_type) {
         this.pay_type = pay_type;
         return this;
      }

      public VideoRightInfo.Builder preview_button_title(String preview_button_title) {
         this.preview_button_title = preview_button_title;
         return this;
      }

      public VideoRightInfo.Builder preview_play_time(Long preview_play_time) {
         this.preview_play_time = preview_play_time;
         return this;
      }

      public VideoRightInfo.Builder pugc_pay_bar_promotion_tips(String pugc_pay_bar_promotion_tips) {
         this.pugc_pay_bar_promotion_tips = pugc_pay_bar_promotion_tips;
         return this;
      }

      public VideoRightInfo.Builder show_state(VideoItemShowState show_state) {
         this.show_state = show_state;
         return this;
      }

      public VideoRightInfo.Builder vid_encrypt(VideoItemVidEncryptState vid_encrypt) {
         this.vid_encrypt = vid_encrypt;
         return this;
      }

      public VideoRightInfo.Builder web_play_url(String web_play_url) {
         this.web_play_url = web_play_url;
         return this;
      }
   }

   private static final class ProtoAdapter_VideoRightInfo extends ProtoAdapter<VideoRightInfo> {
      ProtoAdapter_VideoRightInfo() {
         // Length-delimited because a message is written as a nested byte block when it appears
         // inside another message.
         super(FieldEncoding.LENGTH_DELIMITED, VideoRightInfo.class);
      }

      /**
       * Fills a fresh Builder field by field until the reader signals the end of this message,
       * then builds it; when a tag repeats, the later value replaces the earlier one through the
       * setter.
       */
      public VideoRightInfo decode(ProtoReader reader) throws IOException {
         VideoRightInfo.Builder builder = new VideoRightInfo.Builder();
         // The token marks where this message began and must be handed back to endMessage so the
         // reader can check that it stopped at the message boundary.
         long token = reader.beginMessage();

         while(true) {
            int tag = reader.nextTag();
            // nextTag returns -1 once the current message's bytes are used up, which is the only
            // way out of this loop.
            if(tag == -1) {
               reader.endMessage(token);
               return builder.build();
            }

            switch(tag) {
            case 1:
               builder.pay_type(ProtoAdapter.INT32.decode(reader));
               break;
            case 2:
               builder.copy_right(ProtoAdapter.INT32.decode(reader));
               break;
            case 3:
               builder.preview_play_time(ProtoAdapter.INT64.decode(reader));
               break;
            case 4:
               builder.preview_button_title(ProtoAdapter.STRING.decode(reader));
               break;
            case 5:
               // An enum number this build does not know raises EnumConstantNotFoundException; it
               // is stored as an unknown VARINT field under the same tag so that re-encoding
               // writes it back, while show_state itself stays as it was.
               try {
                  builder.show_state(VideoItemShowState.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 6:
               builder.web_play_url(ProtoAdapter.STRING.decode(reader));
               break;
            case 7:
               // Reads the nested message through its own adapter, which consumes exactly its
               // length-delimited block.
               builder.error_info(VideoPlayCopyRightErrorInfo.ADAPTER.decode(reader));
               break;
            case 8:
               builder.is_pugc_knowledge(ProtoAdapter.BOOL.decode(reader));
               break;
            case 9:
               builder.pugc_pay_bar_promotion_tips(ProtoAdapter.STRING.decode(reader));
               break;
            case 10:
               builder.cid_pay_type(ProtoAdapter.INT32.decode(reader));
               break;
            case 11:
               // Same unknown-enum handling as tag 5: an unrecognized number keeps its tag and raw
               // value among the unknown fields.
               try {
                  builder.vid_encrypt(VideoItemVidEncryptState.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            case 12:
               // Same unknown-enum handling again for tag 12.
               try {
                  builder.cloud_res(VideoItemCloundResourcesState.ADAPTER.decode(reader));
               } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                  builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
               }
               break;
            default:
               // Any tag not listed above is read in its raw wire form and kept as an unknown
               // field, so messages from a newer schema pass through without loss.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }
      }

      /**
       * Writes fields in ascending tag order and skips each null one; the unknown fields go last,
       * so an unknown enum value kept for tag 5 is written after tag 12.
       */
      public void encode(ProtoWriter writer, VideoRightInfo info) throws IOException {
         if(info.pay_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, info.pay_type);
         }

         if(info.copy_right != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 2, info.copy_right);
         }

         if(info.preview_play_time != null) {
            ProtoAdapter.INT64.encodeWithTag(writer, 3, info.preview_play_time);
         }

         if(info.preview_button_title != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 4, info.preview_button_title);
         }

         if(info.show_state != null) {
            VideoItemShowState.ADAPTER.encodeWithTag(writer, 5, info.show_state);
         }

         if(info.web_play_url != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 6, info.web_play_url);
         }

         if(info.error_info != null) {
            VideoPlayCopyRightErrorInfo.ADAPTER.encodeWithTag(writer, 7, info.error_info);
         }

         if(info.is_pugc_knowledge != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 8, info.is_pugc_knowledge);
         }

         if(info.pugc_pay_bar_promotion_tips != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 9, info.pugc_pay_bar_promotion_tips);
         }

         if(info.cid_pay_type != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 10, info.cid_pay_type);
         }

         if(info.vid_encrypt != null) {
            VideoItemVidEncryptState.ADAPTER.encodeWithTag(writer, 11, info.vid_encrypt);
         }

         if(info.cloud_res != null) {
            VideoItemCloundResourcesState.ADAPTER.encodeWithTag(writer, 12, info.cloud_res);
         }

         // Without this line, unknown tags kept during decode would be lost on every decode and
         // encode round trip.
         writer.writeBytes(info.unknownFields());
      }

      /**
       * Must add up to exactly the bytes that encode writes, since the size is written ahead of a
       * nested message's body; each term follows the same null test as encode and counts tag plus
       * value.
       */
      public int encodedSize(VideoRightInfo info) {
         // Zero, used as the size of cloud_res when that field is null.
         byte emptySize = 0;
         int payTypeSize;
         if(info.pay_type != null) {
            payTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(1, info.pay_type);
         } else {
            payTypeSize = 0;
         }

         int copyRightSize;
         if(info.copy_right != null) {
            copyRightSize = ProtoAdapter.INT32.encodedSizeWithTag(2, info.copy_right);
         } else {
            copyRightSize = 0;
         }

         int previewPlayTimeSize;
         if(info.preview_play_time != null) {
            previewPlayTimeSize = ProtoAdapter.INT64.encodedSizeWithTag(3, info.preview_play_time);
         } else {
            previewPlayTimeSize = 0;
         }

         int previewButtonTitleSize;
         if(info.preview_button_title != null) {
            previewButtonTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(4, info.preview_button_title);
         } else {
            previewButtonTitleSize = 0;
         }

         int showStateSize;
         if(info.show_state != null) {
            showStateSize = VideoItemShowState.ADAPTER.encodedSizeWithTag(5, info.show_state);
         } else {
            showStateSize = 0;
         }

         int webPlayUrlSize;
         if(info.web_play_url != null) {
            webPlayUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(6, info.web_play_url);
         } else {
            webPlayUrlSize = 0;
         }

         int errorInfoSize;
         if(info.error_info != null) {
            errorInfoSize = VideoPlayCopyRightErrorInfo.ADAPTER.encodedSizeWithTag(7, info.error_info);
         } else {
            errorInfoSize = 0;
         }

         int isPugcKnowledgeSize;
         if(info.is_pugc_knowledge != null) {
            isPugcKnowledgeSize = ProtoAdapter.BOOL.encodedSizeWithTag(8, info.is_pugc_knowledge);
         } else {
            isPugcKnowledgeSize = 0;
         }

         int promotionTipsSize;
         if(info.pugc_pay_bar_promotion_tips != null) {
            promotionTipsSize = ProtoAdapter.STRING.encodedSizeWithTag(9, info.pugc_pay_bar_promotion_tips);
         } else {
            promotionTipsSize = 0;
         }

         int cidPayTypeSize;
         if(info.cid_pay_type != null) {
            cidPayTypeSize = ProtoAdapter.INT32.encodedSizeWithTag(10, info.cid_pay_type);
         } else {
            cidPayTypeSize = 0;
         }

         int vidEncryptSize;
         if(info.vid_encrypt != null) {
            vidEncryptSize = VideoItemVidEncryptState.ADAPTER.encodedSizeWithTag(11, info.vid_encrypt);
         } else {
            vidEncryptSize = 0;
         }

         int cloudResSize;
         if(info.cloud_res != null) {
            cloudResSize = VideoItemCloundResourcesState.ADAPTER.encodedSizeWithTag(12, info.cloud_res);
         } else {
            cloudResSize = emptySize;
         }

         // The total is the unknown-field byte count plus all twelve field sizes; each
         // multiplication by 1 leaves its value unchanged, so for example pay_type 3 bytes,
         // copy_right 2 bytes, nothing else and no unknown fields gives 5.
         return info.unknownFields().size() + (((((((isPugcKnowledgeSize + (errorInfoSize + (webPlayUrlSize + (showStateSize + (previewButtonTitleSize + (previewPlayTimeSize + (payTypeSize + copyRightSize) * 1) * 1) * 1) * 1) * 1) * 1) * 1 + promotionTipsSize) * 1 + cidPayTypeSize) * 1 + vidEncryptSize) * 1 + cloudResSize) * 1));
      }

      /**
       * Builds a copy rather than changing the message: only error_info is passed through its own
       * redact, and every other field is kept as is.
       */
      public VideoRightInfo redact(VideoRightInfo info) {
         VideoRightInfo.Builder builder = info.newBuilder();
         if(builder.error_info != null) {
            builder.error_info = VideoPlayCopyRightErrorInfo.ADAPTER.redact(builder.error_info);
         }

         // Unknown fields are dropped, since their contents cannot be inspected and so cannot be
         // redacted.
         builder.clearUnknownFields();
         return builder.build();
      }
   }
}
