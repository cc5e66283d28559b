/*
 * Protobuf response message that defines no fields. Every tag it meets is decoded as an unknown
 * field, and encode writes those bytes back unchanged. Its encoded size is just the size of the
 * kept bytes, so an instance holding none encodes to zero bytes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class ModifyVideoInfoResponse extends Message<ModifyVideoInfoResponse, ModifyVideoInfoResponse.Builder> {
  public static final ProtoAdapter<ModifyVideoInfoResponse> ADAPTER = new ProtoAdapter_ModifyVideoInfoResponse();

  private static final long serialVersionUID = 0L;

  public ModifyVideoInfoResponse() {
    this(ByteString.EMPTY);
  }

  public ModifyVideoInfoResponse(ByteString unknownFields) {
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
    // Only the type is checked, so any two instances compare equal whatever unknown bytes they
    // hold.
    return other instanceof ModifyVideoInfoResponse;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The builder is empty at this point, so replace clamps its end index to 0 and the result is
    // always ModifyVideoInfoResponse{}.
    return builder.replace(0, 2, "ModifyVideoInfoResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModifyVideoInfoResponse, Builder> {
    public Builder() {
    }

    @Override
    public ModifyVideoInfoResponse build() {
      return new ModifyVideoInfoResponse(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModifyVideoInfoResponse extends ProtoAdapter<ModifyVideoInfoResponse> {
    ProtoAdapter_ModifyVideoInfoResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyVideoInfoResponse.class);
    }

    @Override
    public int encodedSize(ModifyVideoInfoResponse value) {
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyVideoInfoResponse value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyVideoInfoResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Since no tag is known, the loop stores every field it reads, and input with no fields
      // yields an instance holding no unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ModifyVideoInfoResponse redact(ModifyVideoInfoResponse value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so the redacted copy encodes to zero bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
