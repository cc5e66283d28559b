/*
 * Holds one comment feed entry as an immutable protobuf message with three optional fields: a
 * base-info message, a comment-feed message and an int32 position, each null when absent. Builder
 * collects values and build() freezes them together with any unknown fields, while newBuilder()
 * copies an instance back into a Builder. The nested adapter turns instances into wire bytes and
 * back, hands the two message fields to FeedBaseInfo.ADAPTER and CommentFeed.ADAPTER, and redact()
 * walks into those same nested messages.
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

public final class FeedCommentInfo extends Message<FeedCommentInfo, FeedCommentInfo.Builder> {
  public static final ProtoAdapter<FeedCommentInfo> ADAPTER = new ProtoAdapter_FeedCommentInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads this constant: when tag 3 is absent, decode leaves
   * comment_feed_index null, so callers that want 0 must apply it themselves.
   */
  public static final Integer DEFAULT_COMMENT_FEED_INDEX = 0;

  /**
   * Feed基本信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
  )
  public final FeedBaseInfo base_info;

  /**
   * 评论Feed数据
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.CommentFeed#ADAPTER"
  )
  public final CommentFeed comment_feed_info;

  /**
   * 评论Feed坐标
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer comment_feed_index;

  public FeedCommentInfo(FeedBaseInfo base_info, CommentFeed comment_feed_info,
      Integer comment_feed_index) {
    // Starts with ByteString.EMPTY for unknown fields, so a hand-built message equals a decoded
    // one only if the decoded bytes had no unrecognized tags.
    this(base_info, comment_feed_info, comment_feed_index, ByteString.EMPTY);
  }

  public FeedCommentInfo(FeedBaseInfo base_info, CommentFeed comment_feed_info,
      Integer comment_feed_index, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.base_info = base_info;
    this.comment_feed_info = comment_feed_info;
    this.comment_feed_index = comment_feed_index;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.base_info = base_info;
    builder.comment_feed_info = comment_feed_info;
    builder.comment_feed_index = comment_feed_index;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedCommentInfo)) return false;
    FeedCommentInfo o = (FeedCommentInfo) other;
    // Unknown fields take part in equality, so two messages with the same three fields still
    // differ if one was decoded from bytes that held an extra tag.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(base_info, o.base_info)
        && Internal.equals(comment_feed_info, o.comment_feed_info)
        && Internal.equals(comment_feed_index, o.comment_feed_index);
  }

  @Override
  public int hashCode() {
    // The result is cached in the superclass field, where 0 means not yet computed; the fields are
    // final, so a cached value never goes stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
      result = result * 37 + (comment_feed_info != null ? comment_feed_info.hashCode() : 0);
      result = result * 37 + (comment_feed_index != null ? comment_feed_index.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (base_info != null) builder.append(", base_info=").append(base_info);
    if (comment_feed_info != null) builder.append(", comment_feed_info=").append(comment_feed_info);
    if (comment_feed_index != null) builder.append(", comment_feed_index=").append(comment_feed_index);
    // Each present field was appended with a leading ", ", and the range 0 to 2 passed here covers
    // exactly that first separator; with every field null, nothing was appended.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedCommentInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FeedCommentInfo, Builder> {
    public FeedBaseInfo base_info;

    public CommentFeed comment_feed_info;

    public Integer comment_feed_index;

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
     * 评论Feed数据
     */
    public Builder comment_feed_info(CommentFeed comment_feed_info) {
      this.comment_feed_info = comment_feed_info;
      return this;
    }

    /**
     * 评论Feed坐标
     */
    public Builder comment_feed_index(Integer comment_feed_index) {
      this.comment_feed_index = comment_feed_index;
      return this;
    }

    @Override
    public FeedCommentInfo build() {
      // Unknown fields gathered by decode or newBuilder() are carried into the new instance, so
      // round-tripping keeps tags this class does not know.
      return new FeedCommentInfo(base_info, comment_feed_info, comment_feed_index, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedCommentInfo extends ProtoAdapter<FeedCommentInfo> {
    ProtoAdapter_FeedCommentInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedCommentInfo.class);
    }

    @Override
    public int encodedSize(FeedCommentInfo value) {
      // This must agree byte for byte with encode(), because a parent message writes this size as
      // the length prefix. For example, comment_feed_index = 5 costs 1 tag byte plus 1 varint byte
      // = 2, while a negative index takes 10 varint bytes, since INT32 sign-extends.
      return (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
          + (value.comment_feed_info != null ? CommentFeed.ADAPTER.encodedSizeWithTag(2, value.comment_feed_info) : 0)
          + (value.comment_feed_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.comment_feed_index) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedCommentInfo value) throws IOException {
      if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
      if (value.comment_feed_info != null) CommentFeed.ADAPTER.encodeWithTag(writer, 2, value.comment_feed_info);
      if (value.comment_feed_index != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.comment_feed_index);
      // Raw unknown bytes go last, after the known tags, so re-encoding a decoded message keeps
      // fields this schema lacks.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedCommentInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; a repeated tag calls the setter
      // again, so the later value replaces the earlier one rather than merging.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.base_info(FeedBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.comment_feed_info(CommentFeed.ADAPTER.decode(reader)); break;
          case 3: builder.comment_feed_index(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unrecognized tag is read with the raw adapter for its wire type and stored, so
            // the reader stays aligned and the bytes survive re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Uses the token from beginMessage() to check that reading stopped exactly at the end of
      // this nested message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FeedCommentInfo redact(FeedCommentInfo value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted recursively through their own adapters; comment_feed_index is
      // copied unchanged, and unknown fields are dropped since their contents cannot be inspected.
      if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
      if (builder.comment_feed_info != null) builder.comment_feed_info = CommentFeed.ADAPTER.redact(builder.comment_feed_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
