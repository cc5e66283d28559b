/*
 * Defines a weekly report request that declares no fields, as a Wire protobuf message. Its only
 * content is the unknown fields met while decoding. The adapter keeps each of them and writes them
 * back unchanged on encode, and the encoded size is just their byte count. Redacting yields a
 * request with no unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class WeeklyReportRequest extends Message<WeeklyReportRequest, WeeklyReportRequest.Builder> {
  public static final ProtoAdapter<WeeklyReportRequest> ADAPTER = new ProtoAdapter_WeeklyReportRequest();

  private static final long serialVersionUID = 0L;

  public WeeklyReportRequest() {
    // Used for an empty request; it delegates with an empty ByteString.
    this(ByteString.EMPTY);
  }

  public WeeklyReportRequest(ByteString unknownFields) {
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
    return other instanceof WeeklyReportRequest;
  }

  @Override
  public int hashCode() {
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // With no fields to list, only the class-name prefix and closing brace are passed to
    // LogStringUtil.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "WeeklyReportRequest{", '}');
  }

  public static final class Builder extends Message.Builder<WeeklyReportRequest, Builder> {
    public Builder() {
    }

    @Override
    public WeeklyReportRequest build() {
      return new WeeklyReportRequest(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WeeklyReportRequest extends ProtoAdapter<WeeklyReportRequest> {
    ProtoAdapter_WeeklyReportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, WeeklyReportRequest.class);
    }

    @Override
    public int encodedSize(WeeklyReportRequest value) {
      // A request built with the no-argument constructor encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WeeklyReportRequest value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WeeklyReportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag counts as unknown here. Each is decoded with the raw adapter for its wire type
      // and added to the builder, so empty input yields a request whose unknown fields are empty.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WeeklyReportRequest redact(WeeklyReportRequest value) {
      Builder builder = value.newBuilder();
      // Clearing the unknown fields leaves nothing, so a redacted request always encodes to zero
      // bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
