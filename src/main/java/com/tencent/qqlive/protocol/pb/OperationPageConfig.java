/*
 * Defines an immutable protobuf message holding one optional 64-bit page refresh interval, with a
 * Wire adapter that encodes it under tag 1 and a builder that assembles it. Decoding reads tags
 * into a fresh Builder until the reader reports the end. Any other tag is kept as raw unknown
 * bytes, which encode writes back after the known field. Equality and hashing include those
 * unknown bytes.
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

public final class OperationPageConfig extends Message<OperationPageConfig, OperationPageConfig.Builder> {
  public static final ProtoAdapter<OperationPageConfig> ADAPTER = new ProtoAdapter_OperationPageConfig();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied automatically: an absent field decodes to null, not 0, so readers
   * must fall back to this value themselves.
   */
  public static final Long DEFAULT_PAGE_REFRESH_INTERVAL = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long page_refresh_interval;

  public OperationPageConfig(Long page_refresh_interval) {
    this(page_refresh_interval, ByteString.EMPTY);
  }

  public OperationPageConfig(Long page_refresh_interval, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_refresh_interval = page_refresh_interval;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_refresh_interval = page_refresh_interval;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OperationPageConfig)) return false;
    OperationPageConfig o = (OperationPageConfig) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_refresh_interval, o.page_refresh_interval);
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 cannot be told apart from "not yet computed", so in that case it is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null interval adds 0, and Long.valueOf(0).hashCode() is also 0, so null and 0 hash the
      // same even though equals tells them apart.
      result = result * 37 + (page_refresh_interval != null ? page_refresh_interval.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a null interval nothing is appended, so the builder stays empty before it is wrapped.
    if (page_refresh_interval != null) builder.append(", page_refresh_interval=").append(page_refresh_interval);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OperationPageConfig{", '}');
  }

  private static final class ProtoAdapter_OperationPageConfig extends ProtoAdapter<OperationPageConfig> {
    ProtoAdapter_OperationPageConfig() {
      super(FieldEncoding.LENGTH_DELIMITED, OperationPageConfig.class);
    }

    @Override
    public int encodedSize(OperationPageConfig value) {
      // INT64 is varint-encoded, so a negative interval takes ten bytes plus the one-byte key for
      // tag 1, while small positive values take fewer; null adds nothing.
      return (value.page_refresh_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.page_refresh_interval) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OperationPageConfig value) throws IOException {
      if (value.page_refresh_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.page_refresh_interval);
      // Unknown fields are written last, after the known field, as the raw bytes collected while
      // decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OperationPageConfig decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_refresh_interval(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any tag other than 1 is read according to its wire type and kept, so a newer
            // sender's fields survive a decode and encode round trip.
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
    public OperationPageConfig redact(OperationPageConfig value) {
      Builder builder = value.newBuilder();
      // No declared field is marked for redaction, so redacting only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<OperationPageConfig, Builder> {
    public Long page_refresh_interval;

    /**
     * Passing null clears the field, so encode then leaves tag 1 out entirely.
     */
    public Builder page_refresh_interval(Long page_refresh_interval) {
      this.page_refresh_interval = page_refresh_interval;
      return this;
    }

    @Override
    public OperationPageConfig build() {
      return new OperationPageConfig(page_refresh_interval, super.buildUnknownFields());
    }
  }
}
