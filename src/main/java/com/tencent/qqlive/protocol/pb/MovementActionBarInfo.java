/*
 * Wraps one optional Button (tag 1) in an immutable Wire protobuf message. It is built through the
 * nested Builder or a constructor. The nested adapter writes the button if present and then any
 * preserved unknown bytes, and reading does the reverse. Redaction redacts the button through its
 * own adapter and drops unknown fields.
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

public final class MovementActionBarInfo extends Message<MovementActionBarInfo, MovementActionBarInfo.Builder> {
  public static final ProtoAdapter<MovementActionBarInfo> ADAPTER = new ProtoAdapter_MovementActionBarInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
  )
  public final Button button;

  public MovementActionBarInfo(Button button) {
    this(button, ByteString.EMPTY);
  }

  public MovementActionBarInfo(Button button, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Null is allowed and means the button is absent; nothing for it is written on encode.
    this.button = button;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.button = button;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MovementActionBarInfo)) return false;
    MovementActionBarInfo o = (MovementActionBarInfo) other;
    // Equal only when both the button, compared null-safely, and the preserved unknown bytes
    // match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(button, o.button);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With no button, the hash is just the unknown-field hash times 37.
      result = result * 37 + (button != null ? button.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Without a button the builder stays empty, and the utility receives only the class prefix and
    // closing brace.
    if (button != null) builder.append(", button=").append(button);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MovementActionBarInfo{", '}');
  }

  public static final class Builder extends Message.Builder<MovementActionBarInfo, Builder> {
    public Button button;

    public Builder() {
    }

    public Builder button(Button button) {
      this.button = button;
      return this;
    }

    @Override
    public MovementActionBarInfo build() {
      // Gathers the unknown fields collected during decode or copied by newBuilder.
      return new MovementActionBarInfo(button, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MovementActionBarInfo extends ProtoAdapter<MovementActionBarInfo> {
    ProtoAdapter_MovementActionBarInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MovementActionBarInfo.class);
    }

    @Override
    public int encodedSize(MovementActionBarInfo value) {
      // Must equal the bytes written by encode: zero for a null button, else the tagged button,
      // plus unknown bytes.
      return (value.button != null ? Button.ADAPTER.encodedSizeWithTag(1, value.button) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MovementActionBarInfo value) throws IOException {
      // The known field goes first and the unknown bytes follow, so a decoded and re-encoded
      // message keeps its unrecognized tags.
      if (value.button != null) Button.ADAPTER.encodeWithTag(writer, 1, value.button);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MovementActionBarInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the later button replaces the earlier one.
          case 1: builder.button(Button.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are kept so they survive re-encoding; redact is what drops them.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public MovementActionBarInfo redact(MovementActionBarInfo value) {
      Builder builder = value.newBuilder();
      // The null check is needed because the adapter's redact is only called on a present button.
      if (builder.button != null) builder.button = Button.ADAPTER.redact(builder.button);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
