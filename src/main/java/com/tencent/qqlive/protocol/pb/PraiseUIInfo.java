/*
 * Holds one optional 64-bit praise count at tag 1 as an immutable Wire message, with a builder for
 * changes. Its adapter writes the count as a protobuf varint and reads it back. Any tag other than
 * 1 is kept as unknown bytes and re-emitted after the count on encode.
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

public final class PraiseUIInfo extends Message<PraiseUIInfo, PraiseUIInfo.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PraiseUIInfo> ADAPTER = new ProtoAdapter_PraiseUIInfo();

  /**
   * The constructor does not apply this default, so a decoded message with no tag 1 has a null
   * count, not 0.
   */
  public static final Long DEFAULT_PRAISE_COUNT = 0L;

  /**
   * 点赞总计数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long praise_count;

  public PraiseUIInfo(Long praise_count) {
    this(praise_count, ByteString.EMPTY);
  }

  public PraiseUIInfo(Long praise_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.praise_count = praise_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.praise_count = praise_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseUIInfo)) return false;
    PraiseUIInfo o = (PraiseUIInfo) other;
    // The count is compared with Internal.equals, so two messages whose counts are both null
    // compare equal on that field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(praise_count, o.praise_count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null count adds 0, so it hashes the same as a message with no count field.
      result = result * 37 + (praise_count != null ? praise_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (praise_count != null) builder.append(", praise_count=").append(praise_count);
    // Each present field is prefixed with ", ", and the call is given offset 0 and length 2 of
    // that prefix, together with the class name and a closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiseUIInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PraiseUIInfo, Builder> {
    /**
     * 点赞总计数
     */
    public Long praise_count;

    public Builder() {
    }

    /**
     * 点赞总计数
     */
    public Builder praise_count(Long praise_count) {
      this.praise_count = praise_count;
      return this;
    }

    @Override
    public PraiseUIInfo build() {
      return new PraiseUIInfo(praise_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PraiseUIInfo extends ProtoAdapter<PraiseUIInfo> {
    ProtoAdapter_PraiseUIInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseUIInfo.class);
    }

    @Override
    public int encodedSize(PraiseUIInfo value) {
      // INT64 is a plain varint: a count of 5 costs 1 key byte plus 1 value byte, which is 2,
      // while a negative count such as -1 takes 10 value bytes, which is 11 in all.
      return (value.praise_count != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.praise_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PraiseUIInfo value) throws IOException {
      if (value.praise_count != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.praise_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseUIInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A repeated tag 1 leaves only the last count read.
            builder.praise_count(ProtoAdapter.INT64.decode(reader));
            break;
          }
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The raw adapter for the peeked encoding consumes the unknown field so that the loop
            // stays aligned on the next tag.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public PraiseUIInfo redact(PraiseUIInfo value) {
      Builder builder = value.newBuilder();
      // The count has no nested message to redact, so redaction only drops the unknown bytes and
      // keeps the count.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
