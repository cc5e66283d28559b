/*
 * Defines a protobuf request message with no declared fields, serialized through Wire. Its only
 * content is the unknown-field bytes: the adapter writes them back unchanged, decode routes every
 * incoming tag into them, and Builder wraps whatever was collected into a new instance.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class GetFilterInfoRequest extends Message<GetFilterInfoRequest, GetFilterInfoRequest.Builder> {
  /**
   * Package, service and method names held as string constants; no code in this class reads them.
   */
  public static final String PB_METHOD_NAME = "GetFilterInfo";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String PB_SERVICE_NAME = "ChannelService";

  public static final ProtoAdapter<GetFilterInfoRequest> ADAPTER = new ProtoAdapter_GetFilterInfoRequest();

  private static final long serialVersionUID = 0L;

  public GetFilterInfoRequest() {
    this(ByteString.EMPTY);
  }

  /**
   * Keeps the bytes of fields this schema does not declare, so a decoded message re-encodes with
   * them intact; the no-argument constructor passes ByteString.EMPTY.
   */
  public GetFilterInfoRequest(ByteString unknownFields) {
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
    if (other == this) return true;
    if (!(other instanceof GetFilterInfoRequest)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // The hash depends only on the unknown-field bytes because there are no declared fields, so
    // two instances with no unknown fields hash alike.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0,2,"GetFilterInfoRequest{",'}');
  }

  private static final class ProtoAdapter_GetFilterInfoRequest extends ProtoAdapter<GetFilterInfoRequest> {
    ProtoAdapter_GetFilterInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFilterInfoRequest.class);
    }

    @Override
    public int encodedSize(GetFilterInfoRequest value) {
      int size = 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetFilterInfoRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFilterInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the current message, so each field is read once; on empty
      // input the loop never runs and build yields a message with empty unknown fields.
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
    public GetFilterInfoRequest redact(GetFilterInfoRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetFilterInfoRequest, Builder> {
    @Override
    public GetFilterInfoRequest build() {
      return new GetFilterInfoRequest(super.buildUnknownFields());
    }
  }
}
