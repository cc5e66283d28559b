/*
 * Wire protobuf message with no declared fields. Every tag read is kept as an unknown field, and
 * encoding writes those bytes back unchanged. The Builder only gathers unknown fields, and build
 * wraps them in an immutable message. A message made with the no-argument constructor encodes to
 * zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetUserInfoReply extends Message<SetUserInfoReply, SetUserInfoReply.Builder> {
  public static final ProtoAdapter<SetUserInfoReply> ADAPTER = new ProtoAdapter_SetUserInfoReply();

  private static final long serialVersionUID = 0L;

  public SetUserInfoReply() {
    this(ByteString.EMPTY);
  }

  public SetUserInfoReply(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof SetUserInfoReply;
  }

  @Override
  public int hashCode() {
    // The hash is cached like in the other messages, with 0 meaning not yet computed; only the
    // unknown bytes feed it.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0, 2, "SetUserInfoReply{", '}');
  }

  private static final class ProtoAdapter_SetUserInfoReply extends ProtoAdapter<SetUserInfoReply> {
    ProtoAdapter_SetUserInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SetUserInfoReply.class);
    }

    @Override
    public int encodedSize(SetUserInfoReply value) {
      // The encoded size is just the length of the unknown bytes, which is 0 for a message built
      // with the no-argument constructor.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetUserInfoReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetUserInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no known tags the switch has only a default branch, so every field, whatever its tag,
      // is read with the raw adapter for its wire type and stored.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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
    public SetUserInfoReply redact(SetUserInfoReply value) {
      // Redacting drops every unknown field, which leaves an empty message.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SetUserInfoReply, Builder> {
    @Override
    public SetUserInfoReply build() {
      return new SetUserInfoReply(super.buildUnknownFields());
    }
  }
}
