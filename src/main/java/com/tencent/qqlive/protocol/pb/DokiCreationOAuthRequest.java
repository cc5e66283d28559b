/*
 * Wire protobuf message with no declared fields, so its whole content is whatever unknown fields
 * it carries. The adapter decodes every tag into the builder's unknown-field buffer and encode
 * writes those bytes back unchanged, making the encoded size equal to their length. An instance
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

public final class DokiCreationOAuthRequest extends Message<DokiCreationOAuthRequest, DokiCreationOAuthRequest.Builder> {
  public static final ProtoAdapter<DokiCreationOAuthRequest> ADAPTER = new ProtoAdapter_DokiCreationOAuthRequest();

  /**
   * String constants giving the package, service and method names; nothing in this class reads
   * them.
   */
  public static final String PB_METHOD_NAME = "doDokiCreationOAuthName";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "DokiCreationOAuthService";

  private static final long serialVersionUID = 0L;

  public DokiCreationOAuthRequest() {
    this(ByteString.EMPTY);
  }

  public DokiCreationOAuthRequest(ByteString unknownFields) {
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
    return other instanceof DokiCreationOAuthRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0, 2, "DokiCreationOAuthRequest{", '}');
  }

  public static final class Builder extends Message.Builder<DokiCreationOAuthRequest, Builder> {
    @Override
    public DokiCreationOAuthRequest build() {
      return new DokiCreationOAuthRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiCreationOAuthRequest extends ProtoAdapter<DokiCreationOAuthRequest> {
    ProtoAdapter_DokiCreationOAuthRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiCreationOAuthRequest.class);
    }

    @Override
    public int encodedSize(DokiCreationOAuthRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiCreationOAuthRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiCreationOAuthRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // With no declared tags the switch has only a default branch: each field, whatever its
      // number, is read by the raw adapter for its wire type and kept as unknown.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closing with the token from beginMessage restores the reader to the enclosing message's
      // limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiCreationOAuthRequest redact(DokiCreationOAuthRequest value) {
      Builder builder = value.newBuilder();
      // With no declared fields, clearing the unknown ones leaves the redacted copy empty.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
