/*
 * Holds one optional PraiseInfo at tag 1 as an immutable Wire message, together with a builder for
 * copies and a protobuf adapter. Decoding collects the field into a builder and keeps any
 * unrecognised tag as unknown-field bytes. Encoding writes the known field first and then those
 * bytes, so unknown fields come out after tag 1 whatever their original position was.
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

public final class PraiseResponse extends Message<PraiseResponse, PraiseResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<PraiseResponse> ADAPTER = new ProtoAdapter_PraiseResponse();

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.PraiseInfo#ADAPTER"
  )
  public final PraiseInfo praise_info;

  public PraiseResponse(PraiseInfo praise_info) {
    // An empty unknown-field buffer means the encoded size is only that of tag 1, or zero when
    // praise_info is null.
    this(praise_info, ByteString.EMPTY);
  }

  public PraiseResponse(PraiseInfo praise_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.praise_info = praise_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.praise_info = praise_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PraiseResponse)) return false;
    PraiseResponse o = (PraiseResponse) other;
    // Unknown bytes take part in equality, so two responses with the same info but different
    // unknown tags compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(praise_info, o.praise_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 as the "not computed" marker; a true hash
    // of 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (praise_info != null ? praise_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (praise_info != null) builder.append(", praise_info=").append(praise_info);
    // The buffer is either empty or starts with ", "; the call receives that range 0 to 2 along
    // with the prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PraiseResponse{", '}');
  }

  public static final class Builder extends Message.Builder<PraiseResponse, Builder> {
    public PraiseInfo praise_info;

    public Builder() {
    }

    public Builder praise_info(PraiseInfo praise_info) {
      this.praise_info = praise_info;
      return this;
    }

    @Override
    public PraiseResponse build() {
      return new PraiseResponse(praise_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PraiseResponse extends ProtoAdapter<PraiseResponse> {
    ProtoAdapter_PraiseResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PraiseResponse.class);
    }

    @Override
    public int encodedSize(PraiseResponse value) {
      // This sum must agree with what encode writes: the tagged info when it is present, plus the
      // raw unknown bytes.
      return (value.praise_info != null ? PraiseInfo.ADAPTER.encodedSizeWithTag(1, value.praise_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PraiseResponse value) throws IOException {
      if (value.praise_info != null) PraiseInfo.ADAPTER.encodeWithTag(writer, 1, value.praise_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PraiseResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If tag 1 appears more than once, the later decoded info replaces the earlier one
            // instead of being merged into it.
            builder.praise_info(PraiseInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Peeking the wire type lets the raw adapter skip and keep an unrecognised field of
            // any encoding.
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
    public PraiseResponse redact(PraiseResponse value) {
      Builder builder = value.newBuilder();
      // The nested info is redacted by its own adapter and the unknown bytes are dropped, so no
      // unreviewed data is left in the redacted copy.
      if (builder.praise_info != null) builder.praise_info = PraiseInfo.ADAPTER.redact(builder.praise_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
