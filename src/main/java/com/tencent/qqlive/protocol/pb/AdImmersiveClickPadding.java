/*
 * Defines a protobuf message, built on the Wire library, that carries one optional int32 field,
 * `top`, with tag 1. Instances are immutable. The Builder collects a value and any unknown fields,
 * and `build()` creates the message. The nested adapter writes `top` only when it is non-null,
 * then the retained unknown-field bytes. When decoding, it keeps tag 1 and saves every other tag
 * as an unknown field, so those fields are written back out unchanged.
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

/**
 * 点击沉浸式广告的padding大小
 */
public final class AdImmersiveClickPadding extends Message<AdImmersiveClickPadding, AdImmersiveClickPadding.Builder> {
  public static final ProtoAdapter<AdImmersiveClickPadding> ADAPTER = new ProtoAdapter_AdImmersiveClickPadding();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_TOP = 0;

  /**
   * top_padding
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer top;

  public AdImmersiveClickPadding(Integer top) {
    // With no unknown fields supplied, the message starts with an empty byte string, so it
    // re-encodes to the `top` field alone.
    this(top, ByteString.EMPTY);
  }

  public AdImmersiveClickPadding(Integer top, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.top = top;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Copying both `top` and the unknown fields means `newBuilder().build()` yields a message
    // equal to this one.
    builder.top = top;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdImmersiveClickPadding)) return false;
    AdImmersiveClickPadding o = (AdImmersiveClickPadding) other;
    // Unknown fields count toward equality, so two messages with the same `top` but different
    // extra bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(top, o.top);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited `hashCode` field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (top != null ? top.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null `top` leaves the builder empty, so only the class name and braces are printed.
    if (top != null) builder.append(", top=").append(top);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdImmersiveClickPadding{", '}');
  }

  public static final class Builder extends Message.Builder<AdImmersiveClickPadding, Builder> {
    public Integer top;

    public Builder() {
    }

    /**
     * top_padding
     */
    public Builder top(Integer top) {
      this.top = top;
      return this;
    }

    @Override
    public AdImmersiveClickPadding build() {
      return new AdImmersiveClickPadding(top, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdImmersiveClickPadding extends ProtoAdapter<AdImmersiveClickPadding> {
    ProtoAdapter_AdImmersiveClickPadding() {
      super(FieldEncoding.LENGTH_DELIMITED, AdImmersiveClickPadding.class);
    }

    @Override
    public int encodedSize(AdImmersiveClickPadding value) {
      // This must match exactly what `encode` writes: the tag and varint for `top` when present,
      // plus the raw unknown-field bytes.
      return (value.top != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.top) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdImmersiveClickPadding value) throws IOException {
      if (value.top != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.top);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdImmersiveClickPadding decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned by `beginMessage` must be passed to `endMessage` after the loop;
      // `nextTag` returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.top(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire type and kept, rather than
            // skipped.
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
    public AdImmersiveClickPadding redact(AdImmersiveClickPadding value) {
      Builder builder = value.newBuilder();
      // Redaction removes only the unknown fields; `top` is kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
