/*
 * Carries a server reply made of an error message string, an INT32 error code and an optional
 * CoverInfoList result set, encoded as Wire protobuf fields 1 to 3. Field 3 is a nested message,
 * so sizing, encoding, decoding and redaction hand it to CoverInfoList.ADAPTER, which in turn
 * hands each entry to CoverInfo.ADAPTER. Fields left unset stay null through the Builder and are
 * left out on the wire, and decode leaves any field missing from the input as null. Unknown tags
 * are preserved and re-emitted after the known fields.
 */
package com.tencent.qqlivekid.protocol.pb.game_chan;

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
 * 返回内容
 */
public final class CoversWithTheaterTypeReply extends Message<CoversWithTheaterTypeReply, CoversWithTheaterTypeReply.Builder> {
  public static final ProtoAdapter<CoversWithTheaterTypeReply> ADAPTER = new ProtoAdapter_CoversWithTheaterTypeReply();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MSG = "";

  public static final Integer DEFAULT_CODE = 0;

  /**
   * 错误信息
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String msg;

  /**
   * 错误码
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  /**
   * 本次请求结果集
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlivekid.protocol.pb.game_chan.CoverInfoList#ADAPTER"
  )
  public final CoverInfoList data;

  public CoversWithTheaterTypeReply(String msg, Integer code, CoverInfoList data) {
    this(msg, code, data, ByteString.EMPTY);
  }

  /**
   * All three fields may be null and nothing here checks that code or data is present, so readers
   * must null-check before using data.cover_infos.
   */
  public CoversWithTheaterTypeReply(String msg, Integer code, CoverInfoList data, ByteString unknownFields) {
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
    // The builder gets the same CoverInfoList instance; assigning a new list through data() leaves
    // this reply unchanged.
    builder.data = data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CoversWithTheaterTypeReply)) return false;
    CoversWithTheaterTypeReply o = (CoversWithTheaterTypeReply) other;
    // data compares through CoverInfoList.equals, so two replies whose lists hold equal covers in
    // the same order are equal even when the lists are different objects.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(msg, o.msg)
        && Internal.equals(code, o.code)
        && Internal.equals(data, o.data);
  }

  @Override
  public int hashCode() {
    // Uses the inherited cached hashCode, and the nested list contributes through its own cached
    // data.hashCode().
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
    return builder.replace(0, 2, "CoversWithTheaterTypeReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CoversWithTheaterTypeReply, Builder> {
    public String msg;

    public Integer code;

    public CoverInfoList data;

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

    public Builder data(CoverInfoList data) {
      this.data = data;
      return this;
    }

    @Override
    public CoversWithTheaterTypeReply build() {
      return new CoversWithTheaterTypeReply(msg, code, data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoversWithTheaterTypeReply extends ProtoAdapter<CoversWithTheaterTypeReply> {
    ProtoAdapter_CoversWithTheaterTypeReply() {
      super(FieldEncoding.LENGTH_DELIMITED, CoversWithTheaterTypeReply.class);
    }

    @Override
    public int encodedSize(CoversWithTheaterTypeReply value) {
      // INT32 writes a negative code as a ten-byte varint, so code = -1 costs 1 tag byte + 10 = 11
      // bytes, while code = 0 still costs 2 because only null is skipped; data adds a tag, a
      // length prefix and the list's own size.
      return (value.msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.msg) : 0)
          + (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.code) : 0)
          + (value.data != null ? CoverInfoList.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoversWithTheaterTypeReply value) throws IOException {
      if (value.msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.msg);
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.code);
      // Field 3 is written length-delimited, with the prefix taken from CoverInfoList.ADAPTER's
      // encodedSize, which must agree with what its encode writes.
      if (value.data != null) CoverInfoList.ADAPTER.encodeWithTag(writer, 3, value.data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoversWithTheaterTypeReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          // The nested list is read within its own message bounds by CoverInfoList.ADAPTER; a
          // second tag 3 replaces the earlier list rather than adding to it.
          case 3: builder.data(CoverInfoList.ADAPTER.decode(reader)); break;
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
    public CoversWithTheaterTypeReply redact(CoversWithTheaterTypeReply value) {
      Builder builder = value.newBuilder();
      // Only the nested list needs redacting; the null check keeps a missing result set missing
      // instead of handing null to the adapter.
      if (builder.data != null) builder.data = CoverInfoList.ADAPTER.redact(builder.data);
      // Clearing comes after the nested redaction and drops this reply's own unknown fields, while
      // msg and code are kept unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
