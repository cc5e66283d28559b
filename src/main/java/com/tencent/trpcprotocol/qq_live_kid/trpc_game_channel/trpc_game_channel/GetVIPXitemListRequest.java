/*
 * Defines a request message with no declared fields, together with its Wire adapter and Builder.
 * Everything read from the wire lands in the unknown fields, and encode writes those bytes back
 * unchanged. The encoded form is therefore exactly those bytes, and a request with none encodes to
 * zero bytes.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetVIPXitemListRequest extends Message<GetVIPXitemListRequest, GetVIPXitemListRequest.Builder> {
  public static final ProtoAdapter<GetVIPXitemListRequest> ADAPTER = new ProtoAdapter_GetVIPXitemListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This constructor gives an instance with no unknown fields. The second constructor is the one
   * build uses to keep bytes read from the wire.
   */
  public GetVIPXitemListRequest() {
    this(ByteString.EMPTY);
  }

  public GetVIPXitemListRequest(ByteString unknownFields) {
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
    return other instanceof GetVIPXitemListRequest;
  }

  @Override
  public int hashCode() {
    // With no declared field, the hash comes only from the unknown-field bytes and is recomputed
    // on each call rather than cached.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // There is no field text to pass, so the helper receives only the class prefix and closing
    // brace, with the same 0 and 2 arguments the other messages use.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "GetVIPXitemListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetVIPXitemListRequest, Builder> {
    public Builder() {
    }

    @Override
    public GetVIPXitemListRequest build() {
      return new GetVIPXitemListRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetVIPXitemListRequest extends ProtoAdapter<GetVIPXitemListRequest> {
    ProtoAdapter_GetVIPXitemListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetVIPXitemListRequest.class);
    }

    @Override
    public int encodedSize(GetVIPXitemListRequest value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetVIPXitemListRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetVIPXitemListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The switch has only a default branch. Every tag, whatever its number, is read with the
      // encoding it declares and kept as an unknown field.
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
    public GetVIPXitemListRequest redact(GetVIPXitemListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction leaves an empty request, since unknown fields are all this message can hold.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
