/*
 * Immutable protobuf message carrying one optional string, share_text, under tag 1. The Builder
 * assembles instances, and ADAPTER converts them to and from the wire format. On decode, tags
 * other than 1 are stored as raw unknown fields. encode writes them back after share_text, and
 * encodedSize counts their bytes so the two stay consistent.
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

public final class ClipShareRecognizeRequest extends Message<ClipShareRecognizeRequest, ClipShareRecognizeRequest.Builder> {
  public static final ProtoAdapter<ClipShareRecognizeRequest> ADAPTER = new ProtoAdapter_ClipShareRecognizeRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors, so an unset share_text remains null rather than "".
   */
  public static final String DEFAULT_SHARE_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_text;

  public ClipShareRecognizeRequest(String share_text) {
    // Starts with no unknown fields, for messages created in code rather than decoded.
    this(share_text, ByteString.EMPTY);
  }

  public ClipShareRecognizeRequest(String share_text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.share_text = share_text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.share_text = share_text;
    // Carrying the unknown fields over keeps unrecognised tags when a copy is modified and
    // rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ClipShareRecognizeRequest)) return false;
    ClipShareRecognizeRequest o = (ClipShareRecognizeRequest) other;
    // Unknown fields count toward equality, so matching share_text alone is not enough.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(share_text, o.share_text);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. A genuine
    // hash of 0 is recomputed on every call, and a null share_text contributes 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (share_text != null ? share_text.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (share_text != null) builder.append(", share_text=").append(share_text);
    // share_text is appended with a leading ", ", which the range 0 to 2 spans. With share_text
    // null the builder is empty.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ClipShareRecognizeRequest{", '}');
  }

  public static final class Builder extends Message.Builder<ClipShareRecognizeRequest, Builder> {
    public String share_text;

    public Builder() {
    }

    public Builder share_text(String share_text) {
      this.share_text = share_text;
      return this;
    }

    @Override
    public ClipShareRecognizeRequest build() {
      return new ClipShareRecognizeRequest(share_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ClipShareRecognizeRequest extends ProtoAdapter<ClipShareRecognizeRequest> {
    ProtoAdapter_ClipShareRecognizeRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ClipShareRecognizeRequest.class);
    }

    @Override
    public int encodedSize(ClipShareRecognizeRequest value) {
      // A null share_text adds nothing, matching encode, which skips it. Unknown fields add their
      // raw byte count.
      return (value.share_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.share_text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ClipShareRecognizeRequest value) throws IOException {
      if (value.share_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.share_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ClipShareRecognizeRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1. If tag 1 appears twice, the later string replaces
      // the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.share_text(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is consumed with the raw adapter for its wire encoding and kept as an
            // unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage, using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ClipShareRecognizeRequest redact(ClipShareRecognizeRequest value) {
      // share_text is kept as is, and only the unrecognised fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
