/*
 * Immutable protobuf message wrapping one optional Action under tag 1. The Builder creates
 * instances, and ADAPTER encodes and decodes them. On decode, tags other than 1 are kept as raw
 * unknown fields and written back unchanged by encode. encodedSize mirrors encode by skipping a
 * null action and adding the unknown bytes. redact delegates to Action's adapter for the nested
 * value.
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

public final class ClipShareRecognizeResponse extends Message<ClipShareRecognizeResponse, ClipShareRecognizeResponse.Builder> {
  public static final ProtoAdapter<ClipShareRecognizeResponse> ADAPTER = new ProtoAdapter_ClipShareRecognizeResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
  )
  public final Action action;

  public ClipShareRecognizeResponse(Action action) {
    // New messages built this way carry no unknown fields.
    this(action, ByteString.EMPTY);
  }

  public ClipShareRecognizeResponse(Action action, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.action = action;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.action = action;
    // Unknown fields move to the builder too, so rebuilding a copy does not lose unrecognised
    // tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClipShareRecognizeResponse)) return false;
    ClipShareRecognizeResponse o = (ClipShareRecognizeResponse) other;
    // Equality requires both the same unknown-field bytes and equal actions, with two nulls
    // counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(action, o.action);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the field inherited from Message, and 0 is treated as not yet
    // computed. A null action contributes 0 to the fold.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (action != null ? action.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (action != null) builder.append(", action=").append(action);
    // The action part begins with ", ", and the range 0 to 2 spans that separator. If action is
    // null, only the surrounding class text remains.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ClipShareRecognizeResponse{", '}');
  }

  public static final class Builder extends Message.Builder<ClipShareRecognizeResponse, Builder> {
    public Action action;

    public Builder() {
    }

    public Builder action(Action action) {
      this.action = action;
      return this;
    }

    @Override
    public ClipShareRecognizeResponse build() {
      return new ClipShareRecognizeResponse(action, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClipShareRecognizeResponse extends ProtoAdapter<ClipShareRecognizeResponse> {
    ProtoAdapter_ClipShareRecognizeResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ClipShareRecognizeResponse.class);
    }

    @Override
    public int encodedSize(ClipShareRecognizeResponse value) {
      // The nested Action's size comes from its own adapter, including tag and length prefix, and
      // is 0 when action is null.
      return (value.action != null ? Action.ADAPTER.encodedSizeWithTag(1, value.action) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClipShareRecognizeResponse value) throws IOException {
      if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 1, value.action);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClipShareRecognizeResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message. A second tag 1 replaces the
      // first action.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.action(Action.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter matching their wire encoding, so the
            // reader stays aligned on the next tag.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Returns the reader to the enclosing message's bounds, using the token from beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClipShareRecognizeResponse redact(ClipShareRecognizeResponse value) {
      Builder builder = value.newBuilder();
      // The nested action is redacted by Action.ADAPTER, and unknown fields are dropped before
      // rebuilding.
      if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
