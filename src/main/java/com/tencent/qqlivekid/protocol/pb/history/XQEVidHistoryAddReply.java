/*
 * Represents an empty reply to adding a video history entry. It declares no fields, so its whole
 * content is whatever unknown fields arrived on the wire. Decoding stores every tag as an unknown
 * field, and encoding writes those bytes back unchanged, so the message round-trips data it does
 * not understand.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQEVidHistoryAddReply extends Message<XQEVidHistoryAddReply, XQEVidHistoryAddReply.Builder> {
  public static final ProtoAdapter<XQEVidHistoryAddReply> ADAPTER = new ProtoAdapter_XQEVidHistoryAddReply();

  private static final long serialVersionUID = 0L;

  public XQEVidHistoryAddReply() {
    this(ByteString.EMPTY);
  }

  public XQEVidHistoryAddReply(ByteString unknownFields) {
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
    return other instanceof XQEVidHistoryAddReply;
  }

  @Override
  public int hashCode() {
    // Not cached: the hash is taken from the unknown-field bytes on every call.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty, so replacing its first two characters just inserts the prefix, and the
    // result is always "XQEVidHistoryAddReply{}".
    return builder.replace(0, 2, "XQEVidHistoryAddReply{").append('}').toString();
  }

  private static final class ProtoAdapter_XQEVidHistoryAddReply extends ProtoAdapter<XQEVidHistoryAddReply> {
    ProtoAdapter_XQEVidHistoryAddReply() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEVidHistoryAddReply.class);
    }

    @Override
    public int encodedSize(XQEVidHistoryAddReply value) {
      // The size is exactly the stored unknown bytes, for example 0 for a reply that arrived
      // empty.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEVidHistoryAddReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEVidHistoryAddReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // With no declared fields, every tag falls to this default branch and is kept as an
          // unknown field.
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
    public XQEVidHistoryAddReply redact(XQEVidHistoryAddReply value) {
      Builder builder = value.newBuilder();
      // With unknown fields cleared, redaction leaves nothing and returns an empty reply.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<XQEVidHistoryAddReply, Builder> {
    @Override
    public XQEVidHistoryAddReply build() {
      return new XQEVidHistoryAddReply(super.buildUnknownFields());
    }
  }
}
