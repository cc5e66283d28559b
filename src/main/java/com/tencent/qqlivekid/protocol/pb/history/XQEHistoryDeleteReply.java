/*
 * Wire protobuf message for the history-delete reply. It has no declared fields, so it carries
 * only unknown fields. decode keeps every tag it reads as an unknown field, encode writes them
 * back unchanged, and redact empties them, so a redacted reply always encodes to zero bytes.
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

public final class XQEHistoryDeleteReply extends Message<XQEHistoryDeleteReply, XQEHistoryDeleteReply.Builder> {
  public static final ProtoAdapter<XQEHistoryDeleteReply> ADAPTER = new ProtoAdapter_XQEHistoryDeleteReply();

  private static final long serialVersionUID = 0L;

  /**
   * A reply built this way holds nothing and encodes to zero bytes.
   */
  public XQEHistoryDeleteReply() {
    this(ByteString.EMPTY);
  }

  public XQEHistoryDeleteReply(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copies the unknown bytes, the reply's only data, into the new builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof XQEHistoryDeleteReply;
  }

  @Override
  public int hashCode() {
    // The hash comes only from the unknown bytes, as there are no fields.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // Prints only the type name and braces, because there are no fields to show.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "XQEHistoryDeleteReply{", '}');
  }

  public static final class Builder extends Message.Builder<XQEHistoryDeleteReply, Builder> {
    @Override
    public XQEHistoryDeleteReply build() {
      // Wraps whatever unknown fields were gathered during decode.
      return new XQEHistoryDeleteReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XQEHistoryDeleteReply extends ProtoAdapter<XQEHistoryDeleteReply> {
    ProtoAdapter_XQEHistoryDeleteReply() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEHistoryDeleteReply.class);
    }

    @Override
    public int encodedSize(XQEHistoryDeleteReply value) {
      // The reply's wire size is just its preserved unknown bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEHistoryDeleteReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEHistoryDeleteReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; each tag is decoded with the raw adapter for its wire type
      // and stored, not skipped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage with the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XQEHistoryDeleteReply redact(XQEHistoryDeleteReply value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
