/*
 * An empty protobuf request for the GetAllConfig call, with no declared fields. Every tag read on
 * decode is kept as an unknown field and written back unchanged on encode. The three PB_ constants
 * name a package, service and method, but nothing here reads them. A request built with no
 * arguments has empty unknown fields and encodes to zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_child_proof_config;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetAllConfigRequest extends Message<GetAllConfigRequest, GetAllConfigRequest.Builder> {
  public static final String PB_METHOD_NAME = "GetAllConfig";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_child_proof_config";

  public static final String PB_SERVICE_NAME = "ConfigRead";

  public static final ProtoAdapter<GetAllConfigRequest> ADAPTER = new ProtoAdapter_GetAllConfigRequest();

  private static final long serialVersionUID = 0L;

  public GetAllConfigRequest() {
    this(ByteString.EMPTY);
  }

  public GetAllConfigRequest(ByteString unknownFields) {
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
    return other instanceof GetAllConfigRequest;
  }

  @Override
  public int hashCode() {
    // The hash depends only on the unknown-field bytes and, unlike the other messages, is not
    // cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0, 2, "GetAllConfigRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetAllConfigRequest, Builder> {
    @Override
    public GetAllConfigRequest build() {
      return new GetAllConfigRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetAllConfigRequest extends ProtoAdapter<GetAllConfigRequest> {
    ProtoAdapter_GetAllConfigRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetAllConfigRequest.class);
    }

    @Override
    public int encodedSize(GetAllConfigRequest value) {
      // The size is just the unknown bytes, for example 0 for a fresh request.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetAllConfigRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetAllConfigRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag takes the unknown-field path: its wire type is peeked, the raw value is read
      // with the matching adapter, and it is stored under the same tag.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetAllConfigRequest redact(GetAllConfigRequest value) {
      Builder builder = value.newBuilder();
      // Unknown fields are the only content, so redaction leaves an empty request.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
