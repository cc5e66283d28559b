/*
 * Defines an empty request message for the latest-version query, together with its Wire protobuf
 * adapter. It declares no fields, so encoding writes only any unknown bytes that were kept, and
 * decoding routes every tag into those unknown bytes. A plain new GetLatestVersionRequest()
 * therefore encodes to zero bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqeUpdate;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetLatestVersionRequest extends Message<GetLatestVersionRequest, GetLatestVersionRequest.Builder> {
  public static final ProtoAdapter<GetLatestVersionRequest> ADAPTER = new ProtoAdapter_GetLatestVersionRequest();

  private static final long serialVersionUID = 0L;

  public GetLatestVersionRequest() {
    this(ByteString.EMPTY);
  }

  /**
   * unknownFields is the only state this message holds.
   */
  public GetLatestVersionRequest(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * With no declared fields, any GetLatestVersionRequest instance compares equal to any other
   * here.
   */
  @Override
  public boolean equals(Object other) {
    return other instanceof GetLatestVersionRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0, 2, "GetLatestVersionRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetLatestVersionRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetLatestVersionRequest build() {
      return new GetLatestVersionRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetLatestVersionRequest extends ProtoAdapter<GetLatestVersionRequest> {
    ProtoAdapter_GetLatestVersionRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetLatestVersionRequest.class);
    }

    @Override
    public int encodedSize(GetLatestVersionRequest value) {
      // The size is just the unknown bytes, so a request built with the no-argument constructor is
      // 0 bytes long.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetLatestVersionRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetLatestVersionRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // There are no known tags, so every tag read falls to the default branch and is stored as an
      // unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened by beginMessage using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetLatestVersionRequest redact(GetLatestVersionRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
