/*
 * Holds a reply made of message text, an integer code and an optional CoverCard payload, and
 * converts it to and from protocol buffer bytes through the Wire library. The nested adapter reads
 * fields by tag into a Builder, and the Builder's build produces the immutable reply. Encoding
 * writes the same tags back, followed by any preserved unknown bytes. newBuilder copies a reply
 * into a Builder so a changed copy can be made, and redact reuses that path to drop unknown fields
 * and redact the nested card.
 */
package com.tencent.qqlivekid.protocol.pb.game__cards;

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

public final class CoverCardReply extends Message<CoverCardReply, CoverCardReply.Builder> {
  public static final ProtoAdapter<CoverCardReply> ADAPTER = new ProtoAdapter_CoverCardReply();

  private static final long serialVersionUID = 0L;

  /**
   * Neither this nor DEFAULT_MSG is applied by this class: a reply decoded without tag 1 or 2
   * keeps msg or code null, so readers must handle null rather than expect these defaults.
   */
  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.game__cards.CoverCard#ADAPTER"
  )
  public final CoverCard data;

  public CoverCardReply(String msg, Integer code, CoverCard data) {
    this(msg, code, data, ByteString.EMPTY);
  }

  /**
   * The Builder and the decoder call this form so that tags this class does not know survive a
   * decode and are written back by encode.
   */
  public CoverCardReply(String msg, Integer code, CoverCard data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.msg = msg;
    this.code = code;
    this.data = data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.msg = msg;
    builder.code = code;
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoverCardReply)) return false;
    CoverCardReply o = (CoverCardReply) other;
    // Unknown fields take part in equality, so two replies with the same msg, code and data but
    // different unrecognized bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg)
        && Internal.equals(code, o.code)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, and 0 means not yet computed, so a
    // result of 0 is recomputed on every call. Example: with code 5, msg and data null, and
    // unknown-field hash h, the result is ((h*37)*37+5)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (msg != null ? msg.hashCode() : 0);
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (msg != null) builder.append(", msg=").append(msg);
    if (code != null) builder.append(", code=").append(code);
    if (data != null) builder.append(", data=").append(data);
    // The helper receives the buffer, the range 0 to 2 covering the first entry's separator, the
    // type-name prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverCardReply{", '}');
  }

  public static final class Builder extends Message.Builder<CoverCardReply, Builder> {
    public String msg;

    public Integer code;

    public CoverCard data;

    public Builder() {
    }

    public Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    public Builder data(CoverCard data) {
      this.data = data;
      return this;
    }

    @Override
    public CoverCardReply build() {
      return new CoverCardReply(msg, code, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoverCardReply extends ProtoAdapter<CoverCardReply> {
    ProtoAdapter_CoverCardReply() {
      super(FieldEncoding.LENGTH_DELIMITED, CoverCardReply.class);
    }

    @Override
    public int encodedSize(CoverCardReply value) {
      // Sums the tag, length and payload bytes of each present field, matching what encode writes.
      // Example: code 5 costs 2 bytes (tag byte 16 plus varint 5), and msg "ab" costs 4 (tag byte
      // 10, length 2, two bytes).
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
          + (value.data != null ? CoverCard.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoverCardReply value) throws IOException {
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      if (value.data != null) CoverCard.ADAPTER.encodeWithTag(writer, 3, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoverCardReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. If a tag repeats, the
      // later value overwrites the earlier one, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.data(CoverCard.ADAPTER.decode(reader)); break;
          default: {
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
    public CoverCardReply redact(CoverCardReply value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested card through its own adapter; msg and code are kept as
      // they are.
      if (builder.data != null) builder.data = CoverCard.ADAPTER.redact(builder.data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
