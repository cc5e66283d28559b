/*
 * Defines an immutable protobuf message with one optional string at tag 1, a Builder that
 * assembles it, and a Wire adapter that sizes, writes, reads and redacts it. Decoding fills a
 * Builder whose build() calls the two-argument constructor, while newBuilder() copies a message
 * back into an editable Builder. Tags other than 1 are kept as unknown-field bytes, which count in
 * equality and hashing and are written out again on encode.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class PublishDeleteVideoRequest extends Message<PublishDeleteVideoRequest, PublishDeleteVideoRequest.Builder> {
  /**
   * Single adapter shared by all instances; each constructor passes it to Message, so serializing
   * any instance goes through it.
   */
  public static final ProtoAdapter<PublishDeleteVideoRequest> ADAPTER = new ProtoAdapter_PublishDeleteVideoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies this default, so an unset dataKey stays null.
   */
  public static final String DEFAULT_DATAKEY = "";

  /**
   * Package, service and method names are kept as constants; no code in this class reads them.
   */
  public static final String PB_METHOD_NAME = "doPublishDeleteVideo";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "PublishDeledateService";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String dataKey;

  public PublishDeleteVideoRequest(String dataKey) {
    this(dataKey, ByteString.EMPTY);
  }

  public PublishDeleteVideoRequest(String dataKey, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.dataKey = dataKey;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dataKey = dataKey;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishDeleteVideoRequest)) return false;
    PublishDeleteVideoRequest o = (PublishDeleteVideoRequest) other;
    // Internal.equals compares dataKey null-safely, and the unknown-field bytes must match too, so
    // messages with equal dataKey but different extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dataKey, o.dataKey);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result; 0 means not yet computed, so a hash that
    // truly works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (dataKey != null ? dataKey.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (dataKey != null) builder.append(", dataKey=").append(dataKey);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishDeleteVideoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<PublishDeleteVideoRequest, Builder> {
    public String dataKey;

    public Builder() {
    }

    public Builder dataKey(String dataKey) {
      this.dataKey = dataKey;
      return this;
    }

    @Override
    public PublishDeleteVideoRequest build() {
      return new PublishDeleteVideoRequest(dataKey, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishDeleteVideoRequest extends ProtoAdapter<PublishDeleteVideoRequest> {
    ProtoAdapter_PublishDeleteVideoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishDeleteVideoRequest.class);
    }

    @Override
    public int encodedSize(PublishDeleteVideoRequest value) {
      // Must agree with encode: a null dataKey adds no bytes, and unknown fields count at their
      // raw length.
      return (value.dataKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.dataKey) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishDeleteVideoRequest value) throws IOException {
      if (value.dataKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dataKey);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishDeleteVideoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 when the message ends; if tag 1 appears more than once, each later
      // value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.dataKey(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by its wire encoding and kept as an unknown field, so encode
            // writes it back unchanged.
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
    public PublishDeleteVideoRequest redact(PublishDeleteVideoRequest value) {
      // dataKey carries no redaction mark, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
