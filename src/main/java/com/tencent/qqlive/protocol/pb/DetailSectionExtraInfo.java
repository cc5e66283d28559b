/*
 * Holds one of three kinds of section detail (video list, cover list or common list) as a Wire
 * protobuf message in which at most one of the three may be set. The Builder setters clear the
 * other two choices, and the constructor rejects more than one non-null value, so a message built
 * either way keeps that rule. The nested adapter writes whichever field is set under tags 1 to 3,
 * then the raw unknown-field bytes. On decode it reads tags through the same setters and keeps any
 * unrecognized tag as unknown data, so that data is written out again on encode. Built instances
 * are immutable, and newBuilder copies their values back out for edits.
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

public final class DetailSectionExtraInfo extends Message<DetailSectionExtraInfo, DetailSectionExtraInfo.Builder> {
  /**
   * Shared codec used by the base Message for serialization; the fields below name the matching
   * ADAPTER of each nested type in the same way.
   */
  public static final ProtoAdapter<DetailSectionExtraInfo> ADAPTER = new ProtoAdapter_DetailSectionExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 视频栏目信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DetailVideoListSectionInfo#ADAPTER"
  )
  public final DetailVideoListSectionInfo video_list_section_info;

  /**
   * 封面栏目信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.DetailCoverListSectionInfo#ADAPTER"
  )
  public final DetailCoverListSectionInfo cover_list_section_info;

  /**
   * 通用栏目信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.DetailCommonListSectionInfo#ADAPTER"
  )
  public final DetailCommonListSectionInfo common_list_section_info;

  public DetailSectionExtraInfo(DetailVideoListSectionInfo video_list_section_info, DetailCoverListSectionInfo cover_list_section_info, DetailCommonListSectionInfo common_list_section_info) {
    this(video_list_section_info, cover_list_section_info, common_list_section_info, ByteString.EMPTY);
  }

  /**
   * Both public constructors end here; unknownFields carries bytes for tags this class does not
   * model, so they survive a decode and re-encode round trip.
   */
  public DetailSectionExtraInfo(DetailVideoListSectionInfo video_list_section_info, DetailCoverListSectionInfo cover_list_section_info, DetailCommonListSectionInfo common_list_section_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Enforces the one-of rule. For example, passing a video list and a cover list together counts
    // 2 and throws, while passing all nulls counts 0 and yields an empty message. This matters
    // when a caller fills the Builder's public fields directly instead of using the clearing
    // setters.
    if (Internal.countNonNull(video_list_section_info, cover_list_section_info, common_list_section_info) > 1) {
      throw new IllegalArgumentException("at most one of video_list_section_info, cover_list_section_info, common_list_section_info may be non-null");
    }
    this.video_list_section_info = video_list_section_info;
    this.cover_list_section_info = cover_list_section_info;
    this.common_list_section_info = common_list_section_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.video_list_section_info = video_list_section_info;
    builder.cover_list_section_info = cover_list_section_info;
    builder.common_list_section_info = common_list_section_info;
    // Unknown fields are carried over so that a message rebuilt from this builder still encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailSectionExtraInfo)) return false;
    DetailSectionExtraInfo o = (DetailSectionExtraInfo) other;
    // Unknown bytes take part in equality, so two messages with the same three fields but
    // different unknown data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(video_list_section_info, o.video_list_section_info)
        && Internal.equals(cover_list_section_info, o.cover_list_section_info)
        && Internal.equals(common_list_section_info, o.common_list_section_info);
  }

  @Override
  public int hashCode() {
    // hashCode is a cache field inherited from Message, where 0 means not yet computed; a message
    // whose hash really works out to 0 is therefore recomputed on every call. Caching is valid
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (video_list_section_info != null ? video_list_section_info.hashCode() : 0);
      result = result * 37 + (cover_list_section_info != null ? cover_list_section_info.hashCode() : 0);
      result = result * 37 + (common_list_section_info != null ? common_list_section_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields are appended, each starting with the two-character separator ", "; the 0 and
    // 2 passed below span that leading separator, alongside the class-name prefix and the closing
    // brace.
    StringBuilder builder = new StringBuilder();
    if (video_list_section_info != null) builder.append(", video_list_section_info=").append(video_list_section_info);
    if (cover_list_section_info != null) builder.append(", cover_list_section_info=").append(cover_list_section_info);
    if (common_list_section_info != null) builder.append(", common_list_section_info=").append(common_list_section_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailSectionExtraInfo{", '}');
  }

  /**
   * Mutable counterpart used by decode and newBuilder. Its public fields can also be assigned
   * without the clearing setters, in which case build() throws if more than one is set.
   */
  public static final class Builder extends Message.Builder<DetailSectionExtraInfo, Builder> {
    public DetailVideoListSectionInfo video_list_section_info;

    public DetailCoverListSectionInfo cover_list_section_info;

    public DetailCommonListSectionInfo common_list_section_info;

    public Builder() {
    }

    /**
     * 视频栏目信息
     */
    public Builder video_list_section_info(DetailVideoListSectionInfo video_list_section_info) {
      // Selecting one choice discards the other two, so the last setter called wins: calling video
      // then cover leaves only cover. The two setters below follow the same pattern.
      this.video_list_section_info = video_list_section_info;
      this.cover_list_section_info = null;
      this.common_list_section_info = null;
      return this;
    }

    /**
     * 封面栏目信息
     */
    public Builder cover_list_section_info(DetailCoverListSectionInfo cover_list_section_info) {
      this.cover_list_section_info = cover_list_section_info;
      this.video_list_section_info = null;
      this.common_list_section_info = null;
      return this;
    }

    /**
     * 通用栏目信息
     */
    public Builder common_list_section_info(DetailCommonListSectionInfo common_list_section_info) {
      this.common_list_section_info = common_list_section_info;
      this.video_list_section_info = null;
      this.cover_list_section_info = null;
      return this;
    }

    @Override
    public DetailSectionExtraInfo build() {
      // buildUnknownFields gathers everything added through addUnknownField or addUnknownFields
      // into the ByteString that the message keeps.
      return new DetailSectionExtraInfo(video_list_section_info, cover_list_section_info, common_list_section_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailSectionExtraInfo extends ProtoAdapter<DetailSectionExtraInfo> {
    ProtoAdapter_DetailSectionExtraInfo() {
      // LENGTH_DELIMITED because a nested occurrence of this message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, DetailSectionExtraInfo.class);
    }

    @Override
    public int encodedSize(DetailSectionExtraInfo value) {
      // Must agree byte for byte with encode, because the writer relies on this size for the
      // length prefix when the message is nested. Unset fields add 0, and unknown bytes count at
      // their raw size.
      return (value.video_list_section_info != null ? DetailVideoListSectionInfo.ADAPTER.encodedSizeWithTag(1, value.video_list_section_info) : 0)
          + (value.cover_list_section_info != null ? DetailCoverListSectionInfo.ADAPTER.encodedSizeWithTag(2, value.cover_list_section_info) : 0)
          + (value.common_list_section_info != null ? DetailCommonListSectionInfo.ADAPTER.encodedSizeWithTag(3, value.common_list_section_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailSectionExtraInfo value) throws IOException {
      if (value.video_list_section_info != null) DetailVideoListSectionInfo.ADAPTER.encodeWithTag(writer, 1, value.video_list_section_info);
      if (value.cover_list_section_info != null) DetailCoverListSectionInfo.ADAPTER.encodeWithTag(writer, 2, value.cover_list_section_info);
      if (value.common_list_section_info != null) DetailCommonListSectionInfo.ADAPTER.encodeWithTag(writer, 3, value.common_list_section_info);
      // Unknown bytes are appended after the known fields, whatever position they held in the
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailSectionExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the loop so that nextTag returns -1 at the end of this
      // message rather than reading on into an enclosing message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Routed through the one-of setters, so if the input carries several of tags 1 to 3, say
          // tag 1 then tag 3, only the last decoded (here the common list) remains and build()
          // does not throw.
          case 1: builder.video_list_section_info(DetailVideoListSectionInfo.ADAPTER.decode(reader)); break;
          case 2: builder.cover_list_section_info(DetailCoverListSectionInfo.ADAPTER.decode(reader)); break;
          case 3: builder.common_list_section_info(DetailCommonListSectionInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored by
            // tag, so a field this class does not model is written out again on encode.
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
    public DetailSectionExtraInfo redact(DetailSectionExtraInfo value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted by its own adapter, and only the one that is set is
      // touched.
      if (builder.video_list_section_info != null) builder.video_list_section_info = DetailVideoListSectionInfo.ADAPTER.redact(builder.video_list_section_info);
      if (builder.cover_list_section_info != null) builder.cover_list_section_info = DetailCoverListSectionInfo.ADAPTER.redact(builder.cover_list_section_info);
      if (builder.common_list_section_info != null) builder.common_list_section_info = DetailCommonListSectionInfo.ADAPTER.redact(builder.common_list_section_info);
      // The redacted copy keeps no unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
