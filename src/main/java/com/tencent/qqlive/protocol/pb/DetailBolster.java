/*
 * Holds one optional RichButton and converts it to and from the protobuf wire format through the
 * Wire library. The nested adapter writes the button under tag 1, followed by any bytes the
 * message kept from tags it doesn't know. Its decoder fills a Builder, and build() turns that into
 * an immutable instance. newBuilder() and build() round-trip both the field and the unknown bytes,
 * which redact() relies on to drop unknown data and pass the button to RichButton's own redaction.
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

public final class DetailBolster extends Message<DetailBolster, DetailBolster.Builder> {
  /**
   * Single shared codec for this type; every instance hands it to the Message superclass, and
   * other messages name it by the string in their WireField annotations.
   */
  public static final ProtoAdapter<DetailBolster> ADAPTER = new ProtoAdapter_DetailBolster();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.RichButton#ADAPTER"
  )
  public final RichButton bolster_button;

  public DetailBolster(RichButton bolster_button) {
    this(bolster_button, ByteString.EMPTY);
  }

  public DetailBolster(RichButton bolster_button, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bolster_button = bolster_button;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bolster_button = bolster_button;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DetailBolster)) return false;
    DetailBolster o = (DetailBolster) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bolster_button, o.bolster_button);
  }

  @Override
  public int hashCode() {
    // Message caches the hash in its hashCode field, with 0 meaning not yet computed, so a hash
    // that really works out to 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (bolster_button != null ? bolster_button.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null button is left out; each appended entry starts with ", ", and the 0 and 2 passed to
    // LogStringUtil span that leading separator of the first entry.
    if (bolster_button != null) builder.append(", bolster_button=").append(bolster_button);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailBolster{", '}');
  }

  public static final class Builder extends Message.Builder<DetailBolster, Builder> {
    public RichButton bolster_button;

    public Builder() {
    }

    public Builder bolster_button(RichButton bolster_button) {
      this.bolster_button = bolster_button;
      return this;
    }

    @Override
    public DetailBolster build() {
      return new DetailBolster(bolster_button, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DetailBolster extends ProtoAdapter<DetailBolster> {
    ProtoAdapter_DetailBolster() {
      super(FieldEncoding.LENGTH_DELIMITED, DetailBolster.class);
    }

    @Override
    public int encodedSize(DetailBolster value) {
      // The size counts the one-byte key for tag 1, the length varint and RichButton's own bytes,
      // plus the kept unknown bytes; a null button adds 0. It must match exactly what encode
      // writes.
      return (value.bolster_button != null ? RichButton.ADAPTER.encodedSizeWithTag(1, value.bolster_button) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DetailBolster value) throws IOException {
      if (value.bolster_button != null) RichButton.ADAPTER.encodeWithTag(writer, 1, value.bolster_button);
      // Unknown bytes are written after the known field, so fields this class can't name survive a
      // decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DetailBolster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if tag 1 appears twice, the later
      // button replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bolster_button(RichButton.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and stored on the builder, which build()
            // turns into the message's unknown-field bytes.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must be given the token from beginMessage, after the loop has consumed every field.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DetailBolster redact(DetailBolster value) {
      Builder builder = value.newBuilder();
      // The nested button is redacted by its own adapter, and the unknown bytes are then cleared
      // so none are carried into the redacted copy.
      if (builder.bolster_button != null) builder.bolster_button = RichButton.ADAPTER.redact(builder.bolster_button);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
