/*
 * Defines a protobuf message with two optional fields: an int32 status code at tag 1 and a string
 * message at tag 2. Instances are immutable. The Builder collects field values and builds a
 * message, and the adapter sizes, encodes, decodes and redacts messages. Decoding reads tags until
 * the reader returns -1 and keeps any unrecognised tag as an unknown field, which is written back
 * out on re-encode. equals and hashCode include these unknown fields.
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

public final class ResponsStatus extends Message<ResponsStatus, ResponsStatus.Builder> {
  public static final ProtoAdapter<ResponsStatus> ADAPTER = new ProtoAdapter_ResponsStatus();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_RSP_CODE = 0;

  public static final String DEFAULT_RSP_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rsp_code;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rsp_msg;

  public ResponsStatus(Integer rsp_code, String rsp_msg) {
    // With no unknown fields, a message built here encodes only tags 1 and 2.
    this(rsp_code, rsp_msg, ByteString.EMPTY);
  }

  public ResponsStatus(Integer rsp_code, String rsp_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rsp_code = rsp_code;
    this.rsp_msg = rsp_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rsp_code = rsp_code;
    builder.rsp_msg = rsp_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResponsStatus)) return false;
    ResponsStatus o = (ResponsStatus) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rsp_code, o.rsp_code)
        && Internal.equals(rsp_msg, o.rsp_msg);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the base class field, and 0 means it has not been computed yet. A
    // message whose real hash is 0 is therefore recomputed on every call.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, with an unknown-fields hash h, a code of 5 and a null message, the result is
      // (h*37+5)*37.
      result = result * 37 + (rsp_code != null ? rsp_code.hashCode() : 0);
      result = result * 37 + (rsp_msg != null ? rsp_msg.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out of the text, so a message with neither field set passes an empty
    // builder to the call below.
    if (rsp_code != null) builder.append(", rsp_code=").append(rsp_code);
    if (rsp_msg != null) builder.append(", rsp_msg=").append(rsp_msg);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResponsStatus{", '}');
  }

  public static final class Builder extends Message.Builder<ResponsStatus, Builder> {
    public Integer rsp_code;

    public String rsp_msg;

    public Builder() {
    }

    public Builder rsp_code(Integer rsp_code) {
      this.rsp_code = rsp_code;
      return this;
    }

    public Builder rsp_msg(String rsp_msg) {
      this.rsp_msg = rsp_msg;
      return this;
    }

    @Override
    public ResponsStatus build() {
      // Unknown fields gathered while decoding are attached here, so they survive a decode and
      // re-encode round trip.
      return new ResponsStatus(rsp_code, rsp_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ResponsStatus extends ProtoAdapter<ResponsStatus> {
    ProtoAdapter_ResponsStatus() {
      // LENGTH_DELIMITED is used because a message is written as a length-prefixed byte block when
      // it is embedded in another message.
      super(FieldEncoding.LENGTH_DELIMITED, ResponsStatus.class);
    }

    @Override
    public int encodedSize(ResponsStatus value) {
      // A null field adds zero bytes, because the size-with-tag helpers skip null values.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.rsp_code)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.rsp_msg)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResponsStatus value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rsp_code);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rsp_msg);
      // Unknown fields follow the known ones, matching the byte count that encodedSize returns.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResponsStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage so the reader stops at this
      // message's boundary.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rsp_code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.rsp_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is peeked first so that the raw value of an unrecognised tag can be
            // consumed and kept.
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
    public ResponsStatus redact(ResponsStatus value) {
      Builder builder = value.newBuilder();
      // Redaction removes only the unknown fields, and both declared fields are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
