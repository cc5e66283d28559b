/*
 * Pairs an optional video category enum (tag 1) with an optional nested DetailFlowDataKeyInfo
 * message (tag 2) as an immutable protobuf message, and keeps unrecognized fields as raw bytes.
 * The nested Builder collects values, build() freezes them together with any collected unknown
 * fields, and newBuilder() goes the other way. ADAPTER encodes tag 1, then tag 2, then the kept
 * unknown bytes. It hands the nested message to DetailFlowDataKeyInfo.ADAPTER for sizing,
 * encoding, decoding and redaction. Enum numbers that VideoDetailCategoryType does not list are
 * not lost on decode but moved into the unknown fields.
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
 * 视频的类别
 */
public final class VideoDetailCategoryInfo extends Message<VideoDetailCategoryInfo, VideoDetailCategoryInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<VideoDetailCategoryInfo> ADAPTER = new ProtoAdapter_VideoDetailCategoryInfo();

  /**
   * decode leaves video_category null when tag 1 is missing; no code in this class applies this
   * constant.
   */
  public static final VideoDetailCategoryType DEFAULT_VIDEO_CATEGORY = VideoDetailCategoryType.VIDEO_DETAIL_CATEGORY_TYPE_UNSPECIFIED;

  /**
   * 视频的分类
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.VideoDetailCategoryType#ADAPTER"
  )
  public final VideoDetailCategoryType video_category;

  /**
   * 详情流数据键信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailFlowDataKeyInfo#ADAPTER"
  )
  public final DetailFlowDataKeyInfo data_key_info;

  public VideoDetailCategoryInfo(VideoDetailCategoryType video_category,
      DetailFlowDataKeyInfo data_key_info) {
    this(video_category, data_key_info, ByteString.EMPTY);
  }

  public VideoDetailCategoryInfo(VideoDetailCategoryType video_category,
      DetailFlowDataKeyInfo data_key_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.video_category = video_category;
    this.data_key_info = data_key_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_category = video_category;
    builder.data_key_info = data_key_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailCategoryInfo)) return false;
    VideoDetailCategoryInfo o = (VideoDetailCategoryInfo) other;
    // Equality covers the unknown fields as well as both known ones, and data_key_info is compared
    // through its own equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_category, o.video_category)
        && Internal.equals(data_key_info, o.data_key_info);
  }

  @Override
  public int hashCode() {
    // Computed once and kept in the inherited hashCode field, with 0 standing for not yet
    // computed; each field is folded in with the multiplier 37, and a null field contributes 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_category != null ? video_category.hashCode() : 0);
      result = result * 37 + (data_key_info != null ? data_key_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out of the text instead of being printed as null.
    if (video_category != null) builder.append(", video_category=").append(video_category);
    if (data_key_info != null) builder.append(", data_key_info=").append(data_key_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailCategoryInfo{", '}');
  }

  public static final class Builder extends Message.Builder<VideoDetailCategoryInfo, Builder> {
    public VideoDetailCategoryType video_category;

    public DetailFlowDataKeyInfo data_key_info;

    public Builder() {
    }

    /**
     * 视频的分类
     */
    public Builder video_category(VideoDetailCategoryType video_category) {
      this.video_category = video_category;
      return this;
    }

    /**
     * 详情流数据键信息
     */
    public Builder data_key_info(DetailFlowDataKeyInfo data_key_info) {
      this.data_key_info = data_key_info;
      return this;
    }

    @Override
    public VideoDetailCategoryInfo build() {
      return new VideoDetailCategoryInfo(video_category, data_key_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoDetailCategoryInfo extends ProtoAdapter<VideoDetailCategoryInfo> {
    ProtoAdapter_VideoDetailCategoryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailCategoryInfo.class);
    }

    @Override
    public int encodedSize(VideoDetailCategoryInfo value) {
      // The sum of what encode writes: each non-null field costs its key plus its encoded value,
      // the nested message also pays for its length prefix, and the unknown bytes count at their
      // exact size.
      return (value.video_category != null ? VideoDetailCategoryType.ADAPTER.encodedSizeWithTag(1, value.video_category) : 0)
          + (value.data_key_info != null ? DetailFlowDataKeyInfo.ADAPTER.encodedSizeWithTag(2, value.data_key_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailCategoryInfo value) throws IOException {
      // Fields go on the wire as tag 1, tag 2, then unknown fields; decode does not depend on this
      // order, but the same message always produces the same bytes.
      if (value.video_category != null) VideoDetailCategoryType.ADAPTER.encodeWithTag(writer, 1, value.video_category);
      if (value.data_key_info != null) DetailFlowDataKeyInfo.ADAPTER.encodeWithTag(writer, 2, value.data_key_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailCategoryInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end of this message with -1; a tag seen twice keeps its
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // For a number that is not among VideoDetailCategoryType's constants, the enum
              // adapter throws instead of returning; reading 7 here, for example, leaves
              // video_category null and stores 7 as an unknown varint under tag 1, so re-encoding
              // writes it back.
              builder.video_category(VideoDetailCategoryType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The nested message is decoded by its own adapter within its length prefix; a second
          // tag 2 replaces the first value rather than merging with it.
          case 2: builder.data_key_info(DetailFlowDataKeyInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognized tags are read with the raw adapter for their wire type and kept in the
            // builder's unknown fields.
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
    public VideoDetailCategoryInfo redact(VideoDetailCategoryInfo value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into the nested message through its adapter, while the enum value is
      // kept unchanged; unknown fields at this level are then dropped.
      if (builder.data_key_info != null) builder.data_key_info = DetailFlowDataKeyInfo.ADAPTER.redact(builder.data_key_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
