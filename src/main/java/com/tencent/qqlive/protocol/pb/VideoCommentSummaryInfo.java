/*
 * Holds one optional 64-bit comment count as an immutable protobuf message, and keeps any fields
 * it does not recognize as raw bytes. Values come in through the nested Builder or are decoded by
 * ADAPTER, whose decode fills a Builder tag by tag before build() freezes it. ADAPTER's encode
 * writes field 1 and then the kept unknown bytes. newBuilder() copies a message back into a
 * Builder, so an edit goes message, then builder, then a new message.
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

public final class VideoCommentSummaryInfo extends Message<VideoCommentSummaryInfo, VideoCommentSummaryInfo.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The one codec for this type; it is passed to the superclass constructor, so every
   * serialization of an instance goes through it.
   */
  public static final ProtoAdapter<VideoCommentSummaryInfo> ADAPTER = new ProtoAdapter_VideoCommentSummaryInfo();

  /**
   * Decoding leaves comment_count null when tag 1 is absent; no code in this class fills in this
   * constant.
   */
  public static final Long DEFAULT_COMMENT_COUNT = 0L;

  /**
   * 评论数量
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long comment_count;

  public VideoCommentSummaryInfo(Long comment_count) {
    this(comment_count, ByteString.EMPTY);
  }

  public VideoCommentSummaryInfo(Long comment_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.comment_count = comment_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.comment_count = comment_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCommentSummaryInfo)) return false;
    VideoCommentSummaryInfo o = (VideoCommentSummaryInfo) other;
    // Unknown fields take part in equality, so two messages with the same count but different
    // unrecognized bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(comment_count, o.comment_count);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed; the fields are
    // final, so the cache cannot go stale, and a hash that really is 0 is just recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (comment_count != null ? comment_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null count is left out of the text instead of being printed as null.
    if (comment_count != null) builder.append(", comment_count=").append(comment_count);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoCommentSummaryInfo{", '}');
  }

  /**
   * Mutable counterpart with public fields; set them directly or through the chained setter, and
   * each build() creates a new message from the current values.
   */
  public static final class Builder extends Message.Builder<VideoCommentSummaryInfo, Builder> {
    public Long comment_count;

    public Builder() {
    }

    /**
     * 评论数量
     */
    public Builder comment_count(Long comment_count) {
      this.comment_count = comment_count;
      return this;
    }

    @Override
    public VideoCommentSummaryInfo build() {
      return new VideoCommentSummaryInfo(comment_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoCommentSummaryInfo extends ProtoAdapter<VideoCommentSummaryInfo> {
    ProtoAdapter_VideoCommentSummaryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCommentSummaryInfo.class);
    }

    @Override
    public int encodedSize(VideoCommentSummaryInfo value) {
      // Must agree byte for byte with encode: a null count adds nothing, while a present count,
      // even 0, costs one key byte plus its varint, so 0 gives 2 bytes, 300 gives 3, and any
      // negative value takes a 10-byte varint for 11.
      return (value.comment_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.comment_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCommentSummaryInfo value) throws IOException {
      if (value.comment_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.comment_count);
      // Unknown bytes go after the known field, so a message that is decoded and then re-encoded
      // keeps fields this class does not recognize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCommentSummaryInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a repeated tag 1 simply overwrites
      // the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.comment_count(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept rather than
            // skipped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; the token must be the one beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoCommentSummaryInfo redact(VideoCommentSummaryInfo value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; comment_count has no redaction rule and is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
