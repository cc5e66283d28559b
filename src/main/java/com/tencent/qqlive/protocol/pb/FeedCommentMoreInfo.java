/*
 * Carries the total comment count for a feed as an immutable protobuf message with two optional
 * fields, a base-info message and an int64 count, each null when absent. Values enter through
 * Builder or the constructors, and newBuilder() copies an instance back for editing. The nested
 * adapter writes and reads the wire form, hands base_info to FeedBaseInfo.ADAPTER, and keeps
 * unrecognized tags as unknown fields.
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

public final class FeedCommentMoreInfo extends Message<FeedCommentMoreInfo, FeedCommentMoreInfo.Builder> {
  public static final ProtoAdapter<FeedCommentMoreInfo> ADAPTER = new ProtoAdapter_FeedCommentMoreInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not read anywhere in this class; a missing tag 2 decodes to a null comment_num, not to this 0.
   */
  public static final Long DEFAULT_COMMENT_NUM = 0L;

  /**
   * Feed基本信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
  )
  public final FeedBaseInfo base_info;

  /**
   * 评论总条数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long comment_num;

  public FeedCommentMoreInfo(FeedBaseInfo base_info, Long comment_num) {
    // Starts with no unknown fields, which equals() and hashCode() both take into account.
    this(base_info, comment_num, ByteString.EMPTY);
  }

  public FeedCommentMoreInfo(FeedBaseInfo base_info, Long comment_num, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.comment_num = comment_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.comment_num = comment_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedCommentMoreInfo)) return false;
    FeedCommentMoreInfo o = (FeedCommentMoreInfo) other;
    // Besides the two fields, the unknown-field bytes must match too, so messages decoded from
    // payloads with different extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(comment_num, o.comment_num);
  }

  @Override
  public int hashCode() {
    // A result of 0 means not yet computed, so it is computed once and then reused, which is valid
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (comment_num != null ? comment_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (comment_num != null) builder.append(", comment_num=").append(comment_num);
    // The range 0 to 2 passed here matches the ", " that begins whichever field was appended
    // first.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedCommentMoreInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FeedCommentMoreInfo, Builder> {
    public FeedBaseInfo base_info;

    public Long comment_num;

    public Builder() {
    }

    /**
     * Feed基本信息
     */
    public Builder base_info(FeedBaseInfo base_info) {
      this.base_info = base_info;
      return this;
    }

    /**
     * 评论总条数
     */
    public Builder comment_num(Long comment_num) {
      this.comment_num = comment_num;
      return this;
    }

    @Override
    public FeedCommentMoreInfo build() {
      // Passes along the unknown fields collected on this builder, so decode followed by build
      // keeps tags beyond 1 and 2.
      return new FeedCommentMoreInfo(base_info, comment_num, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedCommentMoreInfo extends ProtoAdapter<FeedCommentMoreInfo> {
    ProtoAdapter_FeedCommentMoreInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCommentMoreInfo.class);
    }

    @Override
    public int encodedSize(FeedCommentMoreInfo value) {
      // The sum must match what encode() writes, because an enclosing message uses it as the
      // length prefix. For example, comment_num = 300 takes 1 tag byte plus a 2-byte varint, 3
      // bytes in all.
      return (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.comment_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.comment_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedCommentMoreInfo value) throws IOException {
      if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.comment_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.comment_num);
      // Unknown fields are written after the known tags as the exact bytes they were read as.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCommentMoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() returns -1 at this message's boundary; if tag 2 appears
      // twice, the last count read wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_info(FeedBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.comment_num(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Skipping an unrecognized field still requires reading it with the adapter for its
            // wire type, otherwise the next tag would be read from the middle of its payload.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FeedCommentMoreInfo redact(FeedCommentMoreInfo value) {
      Builder builder = value.newBuilder();
      // comment_num is kept unchanged, only the nested base_info passes through its own redaction,
      // and unknown fields are cleared.
      if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
