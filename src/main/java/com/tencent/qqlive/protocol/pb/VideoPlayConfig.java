/*
 * Holds seven optional playback settings as an immutable Wire protobuf message under tags 1 to 7,
 * plus two nested enums that map constants to integer wire values. Decoding fills a Builder tag by
 * tag and calls build, while encoding and encodedSize read the message's fields and skip every
 * null one. Tag 4 is decoded through the PlayEndType adapter. An integer it does not recognise is
 * kept as an unknown varint field instead of failing the decode. Unknown tags are stored as raw
 * bytes, carried through newBuilder, compared by equals, written back after the known fields and
 * removed by redact.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class VideoPlayConfig extends Message<VideoPlayConfig, VideoPlayConfig.Builder> {
   /**
    * Single codec for this type. Both constructors pass it to the Message superclass.
    */
   public static final ProtoAdapter<VideoPlayConfig> ADAPTER = new VideoPlayConfig.ProtoAdapter_VideoPlayConfig();
   /**
    * Declared defaults only. Neither build nor the constructors apply them, so an unset field
    * stays null.
    */
   public static final Integer DEFAULT_IS_AUTO_PLAY = Integer.valueOf(0);
   public static final Boolean DEFAULT_IS_AUTO_PLAY_NEXT = Boolean.valueOf(false);
   /**
    * These five blank finals get their values in the static block below, from constants declared
    * above them.
    */
   public static final Boolean DEFAULT_IS_LOOP_PLAY;
   public static final VideoPlayConfig.PlayEndType DEFAULT_PLAY_END_TYPE;
   public static final Boolean DEFAULT_IS_AUTO_MUTE;
   public static final Integer DEFAULT_PLAY_DELAY;
   public static final Boolean DEFAULT_IS_SHOW_MUTE_BTN;
   private static final long serialVersionUID = 0L;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
   )
   public final Integer is_auto_play;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 2
   )
   public final Boolean is_auto_play_next;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 3
   )
   public final Boolean is_loop_play;
   @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig$PlayEndType#ADAPTER",
      tag = 4
   )
   public final VideoPlayConfig.PlayEndType play_end_type;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 5
   )
   public final Boolean is_auto_mute;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 6
   )
   public final Integer play_delay;
   @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 7
   )
   public final Boolean is_show_mute_btn;

   static {
      // Each assignment reads a constant assigned on an earlier line, so this order must be kept.
      // Every boolean default ends up false, taken from DEFAULT_IS_AUTO_PLAY_NEXT, and
      // DEFAULT_PLAY_DELAY ends up 0, taken from DEFAULT_IS_AUTO_PLAY.
      DEFAULT_IS_LOOP_PLAY = DEFAULT_IS_AUTO_PLAY_NEXT;
      // PLAY_END_TYPE_UNSPECIFIED carries wire value 0.
      DEFAULT_PLAY_END_TYPE = VideoPlayConfig.PlayEndType.PLAY_END_TYPE_UNSPECIFIED;
      DEFAULT_IS_AUTO_MUTE = DEFAULT_IS_LOOP_PLAY;
      DEFAULT_PLAY_DELAY = DEFAULT_IS_AUTO_PLAY;
      DEFAULT_IS_SHOW_MUTE_BTN = DEFAULT_IS_AUTO_MUTE;
   }

   /**
    * Creates a message with no unknown fields, so equals and hashCode depend only on the seven
    * values.
    */
   public VideoPlayConfig(Integer is_auto_play, Boolean is_auto_play_next, Boolean is_loop_play, VideoPlayConfig.PlayEndType play_end_type, Boolean is_auto_mute, Integer play_delay, Boolean is_show_mute_btn) {
      this(is_auto_play, is_auto_play_next, is_loop_play, play_end_type, is_auto_mute, play_delay, is_show_mute_btn, ByteString.EMPTY);
   }

   /**
    * Stores each reference unchanged, null included, with no checks or defaults. Because
    * play_end_type is typed, it can hold only one of the three constants or null; an unrecognised
    * wire number never reaches it.
    */
   public VideoPlayConfig(Integer is_auto_play, Boolean is_auto_play_next, Boolean is_loop_play, VideoPlayConfig.PlayEndType play_end_type, Boolean is_auto_mute, Integer play_delay, Boolean is_show_mute_btn, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.is_auto_play = is_auto_play;
      this.is_auto_play_next = is_auto_play_next;
      this.is_loop_play = is_loop_play;
      this.play_end_type = play_end_type;
      this.is_auto_mute = is_auto_mute;
      this.play_delay = play_delay;
      this.is_show_mute_btn = is_show_mute_btn;
   }

   @Override
   public VideoPlayConfig.Builder newBuilder() {
      // Copies all seven values and the unknown bytes, so building it unchanged gives an equal
      // message. A play_end_type number that was unrecognised at decode travels along inside the
      // unknown bytes.
      VideoPlayConfig.Builder builder = new VideoPlayConfig.Builder();
      builder.is_auto_play = this.is_auto_play;
      builder.is_auto_play_next = this.is_auto_play_next;
      builder.is_loop_play = this.is_loop_play;
      builder.play_end_type = this.play_end_type;
      builder.is_auto_mute = this.is_auto_mute;
      builder.play_delay = this.play_delay;
      builder.is_show_mute_btn = this.is_show_mute_btn;
      builder.addUnknownFields(this.unknownFields());
      return builder;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(other != this) {
         if(!(other instanceof VideoPlayConfig)) {
            return false;
         }

         VideoPlayConfig o = (VideoPlayConfig)other;
         // Each field is compared null-safely through Internal.equals. Unknown bytes count too, so
         // an unrecognised tag-4 value kept as unknown makes two otherwise equal messages differ.
         if(!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.is_auto_play, o.is_auto_play) || !Internal.equals(this.is_auto_play_next, o.is_auto_play_next) || !Internal.equals(this.is_loop_play, o.is_loop_play) || !Internal.equals(this.play_end_type, o.play_end_type) || !Internal.equals(this.is_auto_mute, o.is_auto_mute) || !Internal.equals(this.play_delay, o.play_delay) || !Internal.equals(this.is_show_mute_btn, o.is_show_mute_btn)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      // The superclass caches the hash, and 0 means not yet computed. A message whose real hash is
      // 0 is recomputed on every call, with the same result.
      int cached = this.hashCode;
      int result = cached;
      if(cached == 0) {
         int unknownHash = this.unknownFields().hashCode();
         int autoPlayHash;
         if(this.is_auto_play != null) {
            autoPlayHash = this.is_auto_play.hashCode();
         } else {
            autoPlayHash = 0;
         }

         int autoPlayNextHash;
         if(this.is_auto_play_next != null) {
            autoPlayNextHash = this.is_auto_play_next.hashCode();
         } else {
            autoPlayNextHash = 0;
         }

         int loopPlayHash;
         if(this.is_loop_play != null) {
            loopPlayHash = this.is_loop_play.hashCode();
         } else {
            loopPlayHash = 0;
         }

         int playEndTypeHash;
         if(this.play_end_type != null) {
            playEndTypeHash = this.play_end_type.hashCode();
         } else {
            playEndTypeHash = 0;
         }

         int autoMuteHash;
         if(this.is_auto_mute != null) {
            autoMuteHash = this.is_auto_mute.hashCode();
         } else {
            autoMuteHash = 0;
         }

         int playDelayHash;
         if(this.play_delay != null) {
            playDelayHash = this.play_delay.hashCode();
         } else {
            playDelayHash = 0;
         }

         int showMuteBtnHash;
         if(this.is_show_mute_btn != null) {
            showMuteBtnHash = this.is_show_mute_btn.hashCode();
         } else {
            showMuteBtnHash = 0;
         }

         // Applies seven multiply-by-37 steps in field order, starting from unknownHash and
         // wrapping on overflow. PlayEndType contributes the enum's identity hashCode, so this
         // result can differ between processes even for equal content.
         result = (playDelayHash + (autoMuteHash + (playEndTypeHash + (loopPlayHash + (autoPlayNextHash + (autoPlayHash + unknownHash * 37) * 37) * 37) * 37) * 37) * 37) * 37 + showMuteBtnHash;
         this.hashCode = result;
      }

      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Only non-null fields appear, each starting with a comma and space. play_end_type prints as
      // its constant name, because the enum does not override toString.
      if(this.is_auto_play != null) {
         builder.append(", is_auto_play=").append(this.is_auto_play);
      }

      if(this.is_auto_play_next != null) {
         builder.append(", is_auto_play_next=").append(this.is_auto_play_next);
      }

      if(this.is_loop_play != null) {
         builder.append(", is_loop_play=").append(this.is_loop_play);
      }

      if(this.play_end_type != null) {
         builder.append(", play_end_type=").append(this.play_end_type);
      }

      if(this.is_auto_mute != null) {
         builder.append(", is_auto_mute=").append(this.is_auto_mute);
      }

      if(this.play_delay != null) {
         builder.append(", play_delay=").append(this.play_delay);
      }

      if(this.is_show_mute_btn != null) {
         builder.append(", is_show_mute_btn=").append(this.is_show_mute_btn);
      }

      return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoPlayConfig{", '}');
   }

   /**
    * Maps three constants to wire integers 0, 1 and 2. Wire's enum adapter converts incoming
    * integers back into constants through fromValue.
    */
   public static enum AutoPlayType implements WireEnum {
      AUTO_PLAY_TYPE_NONE(0),
      AUTO_PLAY_TYPE_WIFI(1),
      AUTO_PLAY_TYPE_4G(2);

      public static final ProtoAdapter<VideoPlayConfig.AutoPlayType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPlayConfig.AutoPlayType.class);
      private final int value;

      private AutoPlayType(int value) {
         this.value = value;
      }

      /**
       * Returns null for any integer other than 0, 1 or 2, negatives included, so callers must
       * check the result.
       */
      public static VideoPlayConfig.AutoPlayType fromValue(int value) {
         VideoPlayConfig.AutoPlayType type;
         switch(value) {
         case 0:
            type = AUTO_PLAY_TYPE_NONE;
            break;
         case 1:
            type = AUTO_PLAY_TYPE_WIFI;
            break;
         case 2:
            type = AUTO_PLAY_TYPE_4G;
            break;
         default:
            type = null;
         }

         return type;
      }

      @Override
      public int getValue() {
         return this.value;
      }
   }

   private static final class ProtoAdapter_VideoPlayConfig extends ProtoAdapter<VideoPlayConfig> {
      ProtoAdapter_VideoPlayConfig() {
         super(FieldEncoding.LENGTH_DELIMITED, VideoPlayConfig.class);
      }

      @Override
      public VideoPlayConfig decode(ProtoReader reader) throws IOException {
         VideoPlayConfig.Builder builder = new VideoPlayConfig.Builder();

         long token;
         int tag;
         // Loops until nextTag returns -1. If a tag appears twice, the later value replaces the
         // earlier one, because each setter overwrites the builder field.
         for(token = reader.beginMessage(); (tag = reader.nextTag()) != -1; ) {
            // Every known case must leave through break knownTag or continue. A case that does
            // neither falls through to the next case or into the unknown-field step.
            knownTag: {
               switch(tag) {
               case 1:
                  builder.is_auto_play(ProtoAdapter.INT32.decode(reader));
                  break knownTag;
               case 2:
                  builder.is_auto_play_next(ProtoAdapter.BOOL.decode(reader));
                  break knownTag;
               case 3:
                  builder.is_loop_play(ProtoAdapter.BOOL.decode(reader));
                  break knownTag;
               case 4:
                  // Uses continue instead of break knownTag to skip the unknown-field step. For an
                  // integer other than 0, 1 or 2, the enum adapter throws. The raw number is then
                  // stored as an unknown VARINT under tag 4 so encode writes it back, and
                  // play_end_type keeps its earlier value, which is null unless set before.
                  try {
                     builder.play_end_type(VideoPlayConfig.PlayEndType.ADAPTER.decode(reader));
                     continue;
                  } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                     builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
                     continue;
                  }
               case 5:
                  builder.is_auto_mute(ProtoAdapter.BOOL.decode(reader));
                  break knownTag;
               case 6:
                  builder.play_delay(ProtoAdapter.INT32.decode(reader));
                  break knownTag;
               case 7:
                  builder.is_show_mute_btn(ProtoAdapter.BOOL.decode(reader));
                  break knownTag;
               }

               // Reached only for tags outside 1 to 7. The field is read with the raw adapter for
               // its wire encoding and kept as unknown bytes.
               FieldEncoding encoding = reader.peekFieldEncoding();
               builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
            }
         }

         // Must be given the token from beginMessage; it closes this message's length-delimited
         // block.
         reader.endMessage(token);
         return builder.build();
      }

      @Override
      public void encode(ProtoWriter writer, VideoPlayConfig value) throws IOException {
         // Fields are written in tag order and only when non-null. A value of false or 0 is still
         // written with its tag.
         if(value.is_auto_play != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_auto_play);
         }

         if(value.is_auto_play_next != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_auto_play_next);
         }

         if(value.is_loop_play != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_loop_play);
         }

         if(value.play_end_type != null) {
            // Writes the constant's getValue as a varint, so PLAY_END_TYPE_NOT_PLAY goes out as 2,
            // not as its ordinal or name.
            VideoPlayConfig.PlayEndType.ADAPTER.encodeWithTag(writer, 4, value.play_end_type);
         }

         if(value.is_auto_mute != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_auto_mute);
         }

         if(value.play_delay != null) {
            ProtoAdapter.INT32.encodeWithTag(writer, 6, value.play_delay);
         }

         if(value.is_show_mute_btn != null) {
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_show_mute_btn);
         }

         // Unknown bytes go last. An unrecognised tag-4 number kept at decode therefore follows
         // tag 7 on output instead of sitting in its original place.
         writer.writeBytes(value.unknownFields());
      }

      @Override
      public int encodedSize(VideoPlayConfig config) {
         // Must match encode byte for byte, because Wire uses this size as the length prefix when
         // the message is nested. For example, is_auto_play 1 costs 2 bytes (tag plus one varint
         // byte), play_end_type MASK also costs 2, and play_delay -1 costs 11, because INT32
         // sign-extends negatives to a 10-byte varint.
         int autoPlaySize;
         if(config.is_auto_play != null) {
            autoPlaySize = ProtoAdapter.INT32.encodedSizeWithTag(1, config.is_auto_play);
         } else {
            autoPlaySize = 0;
         }

         int autoPlayNextSize;
         if(config.is_auto_play_next != null) {
            autoPlayNextSize = ProtoAdapter.BOOL.encodedSizeWithTag(2, config.is_auto_play_next);
         } else {
            autoPlayNextSize = 0;
         }

         int loopPlaySize;
         if(config.is_loop_play != null) {
            loopPlaySize = ProtoAdapter.BOOL.encodedSizeWithTag(3, config.is_loop_play);
         } else {
            loopPlaySize = 0;
         }

         int playEndTypeSize;
         if(config.play_end_type != null) {
            playEndTypeSize = VideoPlayConfig.PlayEndType.ADAPTER.encodedSizeWithTag(4, config.play_end_type);
         } else {
            playEndTypeSize = 0;
         }

         int autoMuteSize;
         if(config.is_auto_mute != null) {
            autoMuteSize = ProtoAdapter.BOOL.encodedSizeWithTag(5, config.is_auto_mute);
         } else {
            autoMuteSize = 0;
         }

         int playDelaySize;
         if(config.play_delay != null) {
            playDelaySize = ProtoAdapter.INT32.encodedSizeWithTag(6, config.play_delay);
         } else {
            playDelaySize = 0;
         }

         int showMuteBtnSize;
         if(config.is_show_mute_btn != null) {
            showMuteBtnSize = ProtoAdapter.BOOL.encodedSizeWithTag(7, config.is_show_mute_btn);
         } else {
            showMuteBtnSize = 0;
         }

         // The grouping only adds the seven field sizes to the length of the unknown bytes; the
         // order of addition does not matter.
         return config.unknownFields().size() + (playDelaySize + (autoMuteSize + (playEndTypeSize + (autoPlaySize + autoPlayNextSize + loopPlaySize)))) + showMuteBtnSize;
      }

      @Override
      public VideoPlayConfig redact(VideoPlayConfig config) {
         // No field is marked redacted, so all seven values are kept. Only the unknown bytes are
         // dropped, including any unrecognised play_end_type number stored there.
         VideoPlayConfig.Builder builder = config.newBuilder();
         builder.clearUnknownFields();
         return builder.build();
      }
   }

   /**
    * Mutable collector used by decode and newBuilder. Setters return this for chaining, and the
    * public fields can be assigned directly.
    */
   public static final class Builder extends com.squareup.wire.Message.Builder<VideoPlayConfig, VideoPlayConfig.Builder> {
      public Boolean is_auto_mute;
      public Integer is_auto_play;
      public Boolean is_auto_play_next;
      public Boolean is_loop_play;
      public Boolean is_show_mute_btn;
      public Integer play_delay;
      public VideoPlayConfig.PlayEndType play_end_type;

      public VideoPlayConfig.Builder is_auto_mute(Boolean is_auto_mute) {
         this.is_auto_mute = is_auto_mute;
         return this;
      }

      public VideoPlayConfig.Builder is_auto_play(Integer is_auto_play) {
         this.is_auto_play = is_auto_play;
         return this;
      }

      public VideoPlayConfig.Builder is_auto_play_next(Boolean is_auto_play_next) {
         this.is_auto_play_next = is_auto_play_next;
         return this;
      }

      public VideoPlayConfig.Builder is_loop_play(Boolean is_loop_play) {
         this.is_loop_play = is_loop_play;
         return this;
      }

      public VideoPlayConfig.Builder is_show_mute_btn(Boolean is_show_mute_btn) {
         this.is_show_mute_btn = is_show_mute_btn;
         return this;
      }

      public VideoPlayConfig.Builder play_delay(Integer play_delay) {
         this.play_delay = play_delay;
         return this;
      }

      public VideoPlayConfig.Builder play_end_type(VideoPlayConfig.PlayEndType play_end_type) {
         this.play_end_type = play_end_type;
         return this;
      }

      @Override
      public VideoPlayConfig build() {
         // The values are immutable boxed types or enum constants, so later changes to this
         // builder do not alter a message already built.
         return new VideoPlayConfig(this.is_auto_play, this.is_auto_play_next, this.is_loop_play, this.play_end_type, this.is_auto_mute, this.play_delay, this.is_show_mute_btn, this.buildUnknownFields());
      }
   }

   /**
    * Constants that tag 4 carries on the wire as 0, 1 and 2.
    */
   public static enum PlayEndType implements WireEnum {
      PLAY_END_TYPE_UNSPECIFIED(0),
      PLAY_END_TYPE_MASK(1),
      PLAY_END_TYPE_NOT_PLAY(2);

      /**
       * Wire's enum adapter writes getValue as a varint. On decode it throws
       * EnumConstantNotFoundException when fromValue returns null, which the tag-4 case catches.
       */
      public static final ProtoAdapter<VideoPlayConfig.PlayEndType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPlayConfig.PlayEndType.class);
      private final int value;

      private PlayEndType(int value) {
         this.value = value;
      }

      /**
       * Returns null for any integer other than 0, 1 or 2. The enum adapter turns that null into
       * the exception handled during decode.
       */
      public static VideoPlayConfig.PlayEndType fromValue(int value) {
         VideoPlayConfig.PlayEndType type;
         switch(value) {
         case 0:
            type = PLAY_END_TYPE_UNSPECIFIED;
            break;
         case 1:
            type = PLAY_END_TYPE_MASK;
            break;
         case 2:
            type = PLAY_END_TYPE_NOT_PLAY;
            break;
         default:
            type = null;
         }

         return type;
      }

      @Override
      public int getValue() {
         // The wire number comes from the constructor argument, not from the ordinal, so
         // reordering the constants does not change the encoding.
         return this.value;
      }
   }
}
