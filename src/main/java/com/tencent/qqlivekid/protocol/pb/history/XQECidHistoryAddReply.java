/*
 * Wire protobuf message with no declared fields, used as a reply with no content. Anything found
 * on the wire is kept as unknown fields, so the adapter's size, encode and decode work only on
 * those bytes. Built in code, it is empty and encodes to zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class XQECidHistoryAddReply extends Message<XQECidHistoryAddReply, XQECidHistoryAddReply.Builder> {
  public static final ProtoAdapter<XQECidHistoryAddReply> ADAPTER = new ProtoAdapter_XQECidHistoryAddReply();

  private static final long serialVersionUID = 0L;

  /**
   * The no-argument form gives a reply with ByteString.EMPTY, the usual value when building one in
   * code.
   */
  public XQECidHistoryAddReply() {
    this(ByteString.EMPTY);
  }

  public XQECidHistoryAddReply(ByteString unknownFields) {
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
    // With no declared fields, equality checks only that the other object is of this type; unknown
    // fields are not compared.
    return other instanceof XQECidHistoryAddReply;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // No field values exist, so only the class prefix and closing brace are handed to the helper.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "XQECidHistoryAddReply{", '}');
  }

  public static final class Builder extends Message.Builder<XQECidHistoryAddReply, Builder> {
    @Override
    public XQECidHistoryAddReply build() {
      // The result holds only the unknown fields added to this builder, or none.
      return new XQECidHistoryAddReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XQECidHistoryAddReply extends ProtoAdapter<XQECidHistoryAddReply> {
    ProtoAdapter_XQECidHistoryAddReply() {
      super(FieldEncoding.LENGTH_DELIMITED, XQECidHistoryAddReply.class);
    }

    @Override
    public int encodedSize(XQECidHistoryAddReply value) {
      // Size is the length of the unknown fields alone, so an empty reply encodes to 0 bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQECidHistoryAddReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQECidHistoryAddReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag falls to this branch, since none is declared; each value is read by its wire
          // type and kept.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XQECidHistoryAddReply redact(XQECidHistoryAddReply value) {
      // Dropping the unknown fields leaves an empty reply, equal to new XQECidHistoryAddReply().
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
