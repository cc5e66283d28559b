/*
 * Wire protobuf message with no declared fields: everything decoded from the wire is kept only as
 * unknown-field bytes, which encode writes back unchanged and encodedSize reports as the whole
 * size. The Builder and newBuilder only move those bytes between builder and message.
 */
package com.tencent.qqlivekid.protocol.pb.xqeconfig;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class WriteConfigReply extends Message<WriteConfigReply, WriteConfigReply.Builder> {
  public static final ProtoAdapter<WriteConfigReply> ADAPTER = new ProtoAdapter_WriteConfigReply();

  private static final long serialVersionUID = 0L;

  public WriteConfigReply() {
    this(ByteString.EMPTY);
  }

  public WriteConfigReply(ByteString unknownFields) {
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
    // Any two instances compare equal, whatever unknown fields they hold.
    return other instanceof WriteConfigReply;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // There are no fields to print, so the helper gets no builder, only the prefix and the closing
    // brace.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "WriteConfigReply{", '}');
  }

  public static final class Builder extends Message.Builder<WriteConfigReply, Builder> {
    @Override
    public WriteConfigReply build() {
      return new WriteConfigReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WriteConfigReply extends ProtoAdapter<WriteConfigReply> {
    ProtoAdapter_WriteConfigReply() {
      super(FieldEncoding.LENGTH_DELIMITED, WriteConfigReply.class);
    }

    @Override
    public WriteConfigReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag takes this branch, since no field numbers are declared; each value is read
          // with its own encoding and kept for re-encoding.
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
    public void encode(ProtoWriter writer, WriteConfigReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(WriteConfigReply value) {
      return value.unknownFields().size();
    }

    @Override
    public WriteConfigReply redact(WriteConfigReply value) {
      Builder builder = value.newBuilder();
      // Redaction leaves an empty message, because unknown fields are its only content.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
