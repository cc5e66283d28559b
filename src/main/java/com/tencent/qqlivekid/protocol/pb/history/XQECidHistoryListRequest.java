/*
 * Wire protobuf message for the history-list request. It declares no fields of its own, so its
 * whole payload is whatever unknown fields it carries. Three string constants hold the method,
 * service and package names for the remote call; nothing in this class reads them. The builder,
 * adapter and redact all pass only unknown fields through, so encoding a decoded request
 * reproduces its bytes.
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

public final class XQECidHistoryListRequest extends Message<XQECidHistoryListRequest, XQECidHistoryListRequest.Builder> {
  public static final ProtoAdapter<XQECidHistoryListRequest> ADAPTER = new ProtoAdapter_XQECidHistoryListRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "XQECidHistoryList";

  public static final String PB_SERVICE_NAME = "HistoryReadServ";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_read";

  /**
   * A request built this way has no fields at all and encodes to zero bytes.
   */
  public XQECidHistoryListRequest() {
    this(ByteString.EMPTY);
  }

  public XQECidHistoryListRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Unknown fields are the only state, so this is all a copy needs.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof XQECidHistoryListRequest;
  }

  @Override
  public int hashCode() {
    // Hashes only the unknown bytes, since there are no declared fields.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // With no fields to print, only the type name and braces are passed to the helper.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "XQECidHistoryListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<XQECidHistoryListRequest, Builder> {
    @Override
    public XQECidHistoryListRequest build() {
      // Collects any unknown fields added through the builder into the new request.
      return new XQECidHistoryListRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XQECidHistoryListRequest extends ProtoAdapter<XQECidHistoryListRequest> {
    ProtoAdapter_XQECidHistoryListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, XQECidHistoryListRequest.class);
    }

    @Override
    public int encodedSize(XQECidHistoryListRequest value) {
      // The size equals the unknown bytes, because no known field contributes anything.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQECidHistoryListRequest value) throws IOException {
      // Writes the preserved bytes unchanged, in the order they were received.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQECidHistoryListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag lands in the default branch, because the request declares none; each is kept
      // whole so it survives re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must pair with beginMessage so the reader resumes after this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XQECidHistoryListRequest redact(XQECidHistoryListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction discards unknown fields, which here leaves a request with no content.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
