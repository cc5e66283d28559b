/*
 * Carries background styling, namely a colour string, two image URL strings and a nested
 * Operation, and serialises it as a protobuf message through the Wire library. The immutable
 * message and its Builder copy values both ways through newBuilder() and build(). The private
 * adapter writes and reads tags 1 to 4 in order. Unrecognised tags are kept as raw unknown-field
 * bytes and written back on the next encode. redact() returns a copy with the Operation redacted
 * by its own adapter and the unknown fields removed.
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

public final class BackgroundInfo extends Message<BackgroundInfo, BackgroundInfo.Builder> {
  /**
   * Shared adapter instance. It is passed to the superclass in the constructor and referenced as
   * "BackgroundInfo#ADAPTER" from other messages' field annotations.
   */
  public static final ProtoAdapter<BackgroundInfo> ADAPTER = new ProtoAdapter_BackgroundInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are not applied anywhere in this class; an absent field decodes as
   * null rather than as an empty string.
   */
  public static final String DEFAULT_BACKGROUND_COLOR = "";

  public static final String DEFAULT_IMAGE_URL1 = "";

  public static final String DEFAULT_IMAGE_URL2 = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url1;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url2;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  public BackgroundInfo(String background_color, String image_url1, String image_url2,
      Operation operation) {
    // Convenience form that starts with no unknown fields.
    this(background_color, image_url1, image_url2, operation, ByteString.EMPTY);
  }

  public BackgroundInfo(String background_color, String image_url1, String image_url2,
      Operation operation, ByteString unknownFields) {
    // The superclass stores the adapter and the unknown bytes; encode() writes these bytes back
    // after the known fields.
    super(ADAPTER, unknownFields);
    this.background_color = background_color;
    this.image_url1 = image_url1;
    this.image_url2 = image_url2;
    this.operation = operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.background_color = background_color;
    builder.image_url1 = image_url1;
    builder.image_url2 = image_url2;
    builder.operation = operation;
    // Carries the unknown bytes into the builder so a rebuilt copy still re-encodes unrecognised
    // tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BackgroundInfo)) return false;
    BackgroundInfo o = (BackgroundInfo) other;
    // Unknown fields take part in equality, so identical known fields are not enough for two
    // messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(image_url1, o.image_url1)
        && Internal.equals(image_url2, o.image_url2)
        && Internal.equals(operation, o.operation);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. The
    // fields are final, so the cached value stays valid.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in tag order, multiplying by 37 each time and using 0 for null.
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (image_url1 != null ? image_url1.hashCode() : 0);
      result = result * 37 + (image_url2 != null ? image_url2.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each preceded by ", ". The helper is then given the
    // leading two-character range, the class-name prefix and a closing brace.
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (image_url1 != null) builder.append(", image_url1=").append(image_url1);
    if (image_url2 != null) builder.append(", image_url2=").append(image_url2);
    if (operation != null) builder.append(", operation=").append(operation);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "BackgroundInfo{", '}');
  }

  private static final class ProtoAdapter_BackgroundInfo extends ProtoAdapter<BackgroundInfo> {
    ProtoAdapter_BackgroundInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, BackgroundInfo.class);
    }

    @Override
    public int encodedSize(BackgroundInfo value) {
      // The total is the sum of the tagged sizes of the present fields plus the raw unknown bytes.
      // For example, a background_color of "#fff" adds 1 tag byte, 1 length byte and 4 data bytes,
      // 6 in all.
      return (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_color) : 0)
          + (value.image_url1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url1) : 0)
          + (value.image_url2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.image_url2) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(4, value.operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BackgroundInfo value) throws IOException {
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_color);
      if (value.image_url1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url1);
      if (value.image_url2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.image_url2);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 4, value.operation);
      // Unknown bytes go last, copied exactly as they were read.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BackgroundInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag() reports -1 at the end of this message's bytes. A repeated
      // tag overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.image_url1(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.image_url2(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.operation(Operation.ADAPTER.decode(reader)); break;
          // Any other tag is decoded with the raw adapter for its wire type and kept as an unknown
          // field instead of being discarded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage() must be returned here to restore the reader's outer limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BackgroundInfo redact(BackgroundInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested Operation is redacted; the three strings are copied unchanged.
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      // Unknown fields are removed so that unrecognised data cannot pass through a redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable builder with public fields and chaining setters. It does no validation, and null
   * leaves a field absent from the encoded output.
   */
  public static final class Builder extends Message.Builder<BackgroundInfo, Builder> {
    public String background_color;

    public String image_url1;

    public String image_url2;

    public Operation operation;

    public Builder() {
    }

    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    public Builder image_url1(String image_url1) {
      this.image_url1 = image_url1;
      return this;
    }

    public Builder image_url2(String image_url2) {
      this.image_url2 = image_url2;
      return this;
    }

    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    @Override
    public BackgroundInfo build() {
      // Creates a new immutable message from the current values and the unknown fields collected
      // so far.
      return new BackgroundInfo(background_color, image_url1, image_url2, operation, super.buildUnknownFields());
    }
  }
}
