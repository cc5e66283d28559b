/*
 * Request message with no fields of its own; its constants name the service, the method and the
 * package that the request belongs to. Any bytes it receives are stored as unknown fields and
 * written back unchanged. Its adapter's size and encode cover only those bytes, so an instance
 * built with no unknown fields encodes to zero bytes.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ReqGetJoinAlertStatus extends Message<ReqGetJoinAlertStatus, ReqGetJoinAlertStatus.Builder> {
  public static final ProtoAdapter<ReqGetJoinAlertStatus> ADAPTER = new ProtoAdapter_ReqGetJoinAlertStatus();

  private static final long serialVersionUID = 0L;

  public static final String PB_SERVICE_NAME = "JoinAlert";

  public static final String PB_METHOD_NAME = "GetJoinAlertStatus";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public ReqGetJoinAlertStatus() {
    // Creates a request with no unknown fields.
    this(ByteString.EMPTY);
  }

  public ReqGetJoinAlertStatus(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Only the unknown bytes exist to copy into the builder.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ReqGetJoinAlertStatus;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // No fields exist to append, so LogStringUtil receives only the range 0 to 2, the class prefix
    // and the closing brace.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "ReqGetJoinAlertStatus{", '}');
  }

  public static final class Builder extends Message.Builder<ReqGetJoinAlertStatus, Builder> {
    public Builder() {
    }

    @Override
    public ReqGetJoinAlertStatus build() {
      // Only unknown fields accumulated in the builder reach the new message.
      return new ReqGetJoinAlertStatus(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ReqGetJoinAlertStatus extends ProtoAdapter<ReqGetJoinAlertStatus> {
    ProtoAdapter_ReqGetJoinAlertStatus() {
      super(FieldEncoding.LENGTH_DELIMITED, ReqGetJoinAlertStatus.class);
    }

    @Override
    public int encodedSize(ReqGetJoinAlertStatus value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ReqGetJoinAlertStatus value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ReqGetJoinAlertStatus decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch, so every tag read is treated as unknown. Each value
      // is read raw to advance the reader and is kept for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token from beginMessage so reading returns to the enclosing message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ReqGetJoinAlertStatus redact(ReqGetJoinAlertStatus value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown bytes leaves a message with no content.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
