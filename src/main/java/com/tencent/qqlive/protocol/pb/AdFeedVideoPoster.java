/*
 * Defines an immutable Wire protobuf message for a video card in an ad feed, holding seven
 * optional fields: cover image, video info, video settings, auto-play interval, post-playback
 * mask, exposure type and full-screen card settings. Instances are made either by hand through the
 * nested Builder or by the private adapter's decode, which fills a Builder tag by tag and then
 * calls build. The adapter writes and sizes only non-null fields, keeps unrecognized tags as
 * unknown fields so they survive a round trip, and redact rebuilds a copy with nested messages
 * redacted and unknown fields dropped. Equality and hashing cover all seven fields plus the
 * unknown fields.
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

/**
 * 视频卡片
 */
public final class AdFeedVideoPoster extends Message<AdFeedVideoPoster, AdFeedVideoPoster.Builder> {
  /**
   * The single codec for this type; every instance hands it to the Message superclass, and
   * encoding, decoding and redaction all go through it.
   */
  public static final ProtoAdapter<AdFeedVideoPoster> ADAPTER = new ProtoAdapter_AdFeedVideoPoster();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied by decode or build here: a field whose tag is absent from the input
   * stays null.
   */
  public static final Long DEFAULT_AUTO_PLAY_NEXT_VIDEO_INTERVAL = 0L;

  public static final AdExposureType DEFAULT_EXPOSURE_TYPE = AdExposureType.AD_EXPOSURE_TYPE_UNKNOWN;

  /**
   * 封面图片信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedImagePoster#ADAPTER"
  )
  public final AdFeedImagePoster image_poster;

  /**
   * 视频信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER"
  )
  public final AdFeedVideoInfo video_info;

  /**
   * 视频相关配置
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoProperty#ADAPTER"
  )
  public final AdFeedVideoProperty video_property;

  /**
   * 自动播放下一个视频的时间间隔
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long auto_play_next_video_interval;

  /**
   * 完播后蒙层信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo#ADAPTER"
  )
  public final AdPlayFinishMaskInfo mask_info;

  /**
   * 曝光类型
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.AdExposureType#ADAPTER"
  )
  public final AdExposureType exposure_type;

  /**
   * 全屏播放下的广告卡片配置
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoFullScreenInfo#ADAPTER"
  )
  public final AdFeedVideoFullScreenInfo full_screen_info;

  /**
   * For building in code, where there are no unrecognized tags to carry, so the unknown fields
   * start empty.
   */
  public AdFeedVideoPoster(AdFeedImagePoster image_poster, AdFeedVideoInfo video_info,
      AdFeedVideoProperty video_property, Long auto_play_next_video_interval,
      AdPlayFinishMaskInfo mask_info, AdExposureType exposure_type,
      AdFeedVideoFullScreenInfo full_screen_info) {
    this(image_poster, video_info, video_property, auto_play_next_video_interval, mask_info, exposure_type, full_screen_info, ByteString.EMPTY);
  }

  public AdFeedVideoPoster(AdFeedImagePoster image_poster, AdFeedVideoInfo video_info,
      AdFeedVideoProperty video_property, Long auto_play_next_video_interval,
      AdPlayFinishMaskInfo mask_info, AdExposureType exposure_type,
      AdFeedVideoFullScreenInfo full_screen_info, ByteString unknownFields) {
    // The superclass keeps the unknown fields; encode appends them after the known fields, so tags
    // this class does not recognize are written back out.
    super(ADAPTER, unknownFields);
    this.image_poster = image_poster;
    this.video_info = video_info;
    this.video_property = video_property;
    this.auto_play_next_video_interval = auto_play_next_video_interval;
    this.mask_info = mask_info;
    this.exposure_type = exposure_type;
    this.full_screen_info = full_screen_info;
  }

  @Override
  public Builder newBuilder() {
    // References are copied, not cloned, so the builder and this message share the same nested
    // message objects; these are immutable, so sharing them is harmless.
    Builder builder = new Builder();
    builder.image_poster = image_poster;
    builder.video_info = video_info;
    builder.video_property = video_property;
    builder.auto_play_next_video_interval = auto_play_next_video_interval;
    builder.mask_info = mask_info;
    builder.exposure_type = exposure_type;
    builder.full_screen_info = full_screen_info;
    // Carrying the unknown fields over means toBuilder-then-build keeps tags this class does not
    // recognize.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdFeedVideoPoster)) return false;
    AdFeedVideoPoster o = (AdFeedVideoPoster) other;
    // Unknown fields count toward equality, so two messages with identical known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_poster, o.image_poster)
        && Internal.equals(video_info, o.video_info)
        && Internal.equals(video_property, o.video_property)
        && Internal.equals(auto_play_next_video_interval, o.auto_play_next_video_interval)
        && Internal.equals(mask_info, o.mask_info)
        && Internal.equals(exposure_type, o.exposure_type)
        && Internal.equals(full_screen_info, o.full_screen_info);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, which works
    // because the fields are final. A hash that really comes out as 0 is simply recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 before adding the next field, so the result
      // depends on field order; a null field adds 0.
      result = result * 37 + (image_poster != null ? image_poster.hashCode() : 0);
      result = result * 37 + (video_info != null ? video_info.hashCode() : 0);
      result = result * 37 + (video_property != null ? video_property.hashCode() : 0);
      result = result * 37 + (auto_play_next_video_interval != null ? auto_play_next_video_interval.hashCode() : 0);
      result = result * 37 + (mask_info != null ? mask_info.hashCode() : 0);
      result = result * 37 + (exposure_type != null ? exposure_type.hashCode() : 0);
      result = result * 37 + (full_screen_info != null ? full_screen_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is prefixed with ", " and null fields are left out; the builder, the
    // offsets 0 and 2, the "AdFeedVideoPoster{" header and the closing '}' are then passed to the
    // helper to form the final text.
    if (image_poster != null) builder.append(", image_poster=").append(image_poster);
    if (video_info != null) builder.append(", video_info=").append(video_info);
    if (video_property != null) builder.append(", video_property=").append(video_property);
    if (auto_play_next_video_interval != null) builder.append(", auto_play_next_video_interval=").append(auto_play_next_video_interval);
    if (mask_info != null) builder.append(", mask_info=").append(mask_info);
    if (exposure_type != null) builder.append(", exposure_type=").append(exposure_type);
    if (full_screen_info != null) builder.append(", full_screen_info=").append(full_screen_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedVideoPoster{", '}');
  }

  /**
   * Mutable counterpart used both by callers and by decode; nothing is required and nothing is
   * validated, so build succeeds even with every field null.
   */
  public static final class Builder extends Message.Builder<AdFeedVideoPoster, Builder> {
    public AdFeedImagePoster image_poster;

    public AdFeedVideoInfo video_info;

    public AdFeedVideoProperty video_property;

    public Long auto_play_next_video_interval;

    public AdPlayFinishMaskInfo mask_info;

    public AdExposureType exposure_type;

    public AdFeedVideoFullScreenInfo full_screen_info;

    public Builder() {
    }

    /**
     * 封面图片信息
     */
    public Builder image_poster(AdFeedImagePoster image_poster) {
      this.image_poster = image_poster;
      return this;
    }

    /**
     * 视频信息
     */
    public Builder video_info(AdFeedVideoInfo video_info) {
      this.video_info = video_info;
      return this;
    }

    /**
     * 视频相关配置
     */
    public Builder video_property(AdFeedVideoProperty video_property) {
      this.video_property = video_property;
      return this;
    }

    /**
     * 自动播放下一个视频的时间间隔
     */
    public Builder auto_play_next_video_interval(Long auto_play_next_video_interval) {
      this.auto_play_next_video_interval = auto_play_next_video_interval;
      return this;
    }

    /**
     * 完播后蒙层信息
     */
    public Builder mask_info(AdPlayFinishMaskInfo mask_info) {
      this.mask_info = mask_info;
      return this;
    }

    /**
     * 曝光类型
     */
    public Builder exposure_type(AdExposureType exposure_type) {
      this.exposure_type = exposure_type;
      return this;
    }

    /**
     * 全屏播放下的广告卡片配置
     */
    public Builder full_screen_info(AdFeedVideoFullScreenInfo full_screen_info) {
      this.full_screen_info = full_screen_info;
      return this;
    }

    @Override
    public AdFeedVideoPoster build() {
      // buildUnknownFields gathers whatever addUnknownField calls the decoder made, so
      // unrecognized input reaches the new message.
      return new AdFeedVideoPoster(image_poster, video_info, video_property, auto_play_next_video_interval, mask_info, exposure_type, full_screen_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdFeedVideoPoster extends ProtoAdapter<AdFeedVideoPoster> {
    ProtoAdapter_AdFeedVideoPoster() {
      // LENGTH_DELIMITED because this message is carried on the wire as a length-prefixed nested
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, AdFeedVideoPoster.class);
    }

    @Override
    public int encodedSize(AdFeedVideoPoster value) {
      // Sum of the tagged sizes of the non-null fields plus the raw unknown bytes. For example,
      // auto_play_next_video_interval = 5 costs 2 bytes: one key byte for tag 4 with varint wire
      // type and one varint byte for 5; a negative value costs a key byte plus 10 varint bytes.
      return (value.image_poster != null ? AdFeedImagePoster.ADAPTER.encodedSizeWithTag(1, value.image_poster) : 0)
          + (value.video_info != null ? AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(2, value.video_info) : 0)
          + (value.video_property != null ? AdFeedVideoProperty.ADAPTER.encodedSizeWithTag(3, value.video_property) : 0)
          + (value.auto_play_next_video_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.auto_play_next_video_interval) : 0)
          + (value.mask_info != null ? AdPlayFinishMaskInfo.ADAPTER.encodedSizeWithTag(5, value.mask_info) : 0)
          + (value.exposure_type != null ? AdExposureType.ADAPTER.encodedSizeWithTag(6, value.exposure_type) : 0)
          + (value.full_screen_info != null ? AdFeedVideoFullScreenInfo.ADAPTER.encodedSizeWithTag(7, value.full_screen_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdFeedVideoPoster value) throws IOException {
      // Fields are written in tag order 1 to 7, null ones are skipped, and the preserved unknown
      // bytes go last; encodedSize must stay in step with this method or the length prefix will be
      // wrong.
      if (value.image_poster != null) AdFeedImagePoster.ADAPTER.encodeWithTag(writer, 1, value.image_poster);
      if (value.video_info != null) AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 2, value.video_info);
      if (value.video_property != null) AdFeedVideoProperty.ADAPTER.encodeWithTag(writer, 3, value.video_property);
      if (value.auto_play_next_video_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.auto_play_next_video_interval);
      if (value.mask_info != null) AdPlayFinishMaskInfo.ADAPTER.encodeWithTag(writer, 5, value.mask_info);
      if (value.exposure_type != null) AdExposureType.ADAPTER.encodeWithTag(writer, 6, value.exposure_type);
      if (value.full_screen_info != null) AdFeedVideoFullScreenInfo.ADAPTER.encodeWithTag(writer, 7, value.full_screen_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdFeedVideoPoster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader can check that
      // exactly this message's bytes were read.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a tag appears more than once, the later
      // setter call overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_poster(AdFeedImagePoster.ADAPTER.decode(reader)); break;
          case 2: builder.video_info(AdFeedVideoInfo.ADAPTER.decode(reader)); break;
          case 3: builder.video_property(AdFeedVideoProperty.ADAPTER.decode(reader)); break;
          case 4: builder.auto_play_next_video_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.mask_info(AdPlayFinishMaskInfo.ADAPTER.decode(reader)); break;
          case 6: {
            try {
              builder.exposure_type(AdExposureType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 7: builder.full_screen_info(AdFeedVideoFullScreenInfo.ADAPTER.decode(reader)); break;
          default: {
            // Tags this class does not recognize are read using their own wire encoding and kept
            // as unknown fields, so newer senders' fields survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdFeedVideoPoster redact(AdFeedVideoPoster value) {
      Builder builder = value.newBuilder();
      // Only nested messages are redacted, each through its own adapter; the interval and the
      // exposure enum are copied unchanged.
      if (builder.image_poster != null) builder.image_poster = AdFeedImagePoster.ADAPTER.redact(builder.image_poster);
      if (builder.video_info != null) builder.video_info = AdFeedVideoInfo.ADAPTER.redact(builder.video_info);
      if (builder.video_property != null) builder.video_property = AdFeedVideoProperty.ADAPTER.redact(builder.video_property);
      if (builder.mask_info != null) builder.mask_info = AdPlayFinishMaskInfo.ADAPTER.redact(builder.mask_info);
      if (builder.full_screen_info != null) builder.full_screen_info = AdFeedVideoFullScreenInfo.ADAPTER.redact(builder.full_screen_info);
      // Unknown fields are dropped because their contents cannot be inspected for sensitive data.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
