/*
 * Defines an immutable protobuf message that carries one optional string, errMsg, at tag 1, with a
 * Builder for constructing it and a Wire adapter for size, encode, decode and redact. The
 * adapter's decode fills a fresh Builder and build() produces the message; newBuilder() reverses
 * this for editing. Unrecognized tags survive as unknown-field bytes and count toward equals and
 * hashCode.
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

public final class PublishDeleteVideoResponse extends Message<PublishDeleteVideoResponse, PublishDeleteVideoResponse.Builder> {
  public static final ProtoAdapter<PublishDeleteVideoResponse> ADAPTER = new ProtoAdapter_PublishDeleteVideoResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructors nor the Builder apply this value; an absent errMsg decodes to null.
   */
  public static final String DEFAULT_ERRMSG = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String errMsg;

  public PublishDeleteVideoResponse(String errMsg) {
    this(errMsg, ByteString.EMPTY);
  }

  public PublishDeleteVideoResponse(String errMsg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errMsg = errMsg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errMsg = errMsg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishDeleteVideoResponse)) return false;
    PublishDeleteVideoResponse o = (PublishDeleteVideoResponse) other;
    // Two responses are equal only when errMsg matches null-safely and their unknown-field bytes
    // are identical.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errMsg, o.errMsg);
  }

  @Override
  public int hashCode() {
    // Cached in the field inherited from Message, where zero triggers computation; with
    // unknown-fields hash h and errMsg hash e the result is h * 37 + e, and a null errMsg adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errMsg != null ? errMsg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-null errMsg adds text, and that piece starts with the two characters ", ",
    // matching the 0 to 2 range passed along with the prefix and closing brace.
    if (errMsg != null) builder.append(", errMsg=").append(errMsg);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishDeleteVideoResponse{", '}');
  }

  public static final class Builder extends Message.Builder<PublishDeleteVideoResponse, Builder> {
    public String errMsg;

    public Builder() {
    }

    public Builder errMsg(String errMsg) {
      this.errMsg = errMsg;
      return this;
    }

    @Override
    public PublishDeleteVideoResponse build() {
      return new PublishDeleteVideoResponse(errMsg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishDeleteVideoResponse extends ProtoAdapter<PublishDeleteVideoResponse> {
    ProtoAdapter_PublishDeleteVideoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishDeleteVideoResponse.class);
    }

    @Override
    public int encodedSize(PublishDeleteVideoResponse value) {
      return (value.errMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.errMsg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishDeleteVideoResponse value) throws IOException {
      // Tag 1 is written only when errMsg is non-null; the stored unknown fields follow as raw
      // bytes.
      if (value.errMsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.errMsg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishDeleteVideoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one read is kept.
          case 1: builder.errMsg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded by their wire encoding and stored on the builder so encode
            // can write them back.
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
    public PublishDeleteVideoResponse redact(PublishDeleteVideoResponse value) {
      // Clears just the unknown fields; errMsg carries no redaction mark and is kept as is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
