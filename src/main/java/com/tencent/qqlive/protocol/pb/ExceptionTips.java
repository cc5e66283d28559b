/*
 * Carries a tip's content as an immutable Wire protobuf message with tags 1 to 7: a resource URL
 * and an integer type, two text lines with their colors, and an optional RichButton. The Builder
 * gathers the values. The nested adapter encodes each non-null field in tag order and then appends
 * any unknown bytes retained from decoding, so unrecognized tags survive a round trip. newBuilder
 * turns a message back into a Builder, and redact uses that builder to produce a copy whose button
 * is redacted and whose unknown fields are removed.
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

public final class ExceptionTips extends Message<ExceptionTips, ExceptionTips.Builder> {
  public static final ProtoAdapter<ExceptionTips> ADAPTER = new ProtoAdapter_ExceptionTips();

  private static final long serialVersionUID = 0L;

  /**
   * A field absent from the wire stays null after decode, because build() copies the builder
   * fields as they are and does not substitute these constants.
   */
  public static final String DEFAULT_RESOURCE_URL = "";

  public static final Integer DEFAULT_RESOURCE_TYPE = 0;

  public static final String DEFAULT_FIRST_LINE = "";

  public static final String DEFAULT_SECOND_LINE = "";

  public static final String DEFAULT_FIRST_LINE_COLOR = "";

  public static final String DEFAULT_SECOND_LINE_COLOR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String resource_url;

  /**
   * This is a boxed Integer so that null can mean the field was not sent; encode and encodedSize
   * then skip it, while an explicit 0 is still written.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer resource_type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line;

  /**
   * The button is a nested message and is the only field that redact processes.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.RichButton#ADAPTER"
  )
  public final RichButton button;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String first_line_color;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String second_line_color;

  public ExceptionTips(String resource_url, Integer resource_type, String first_line,
      String second_line, RichButton button, String first_line_color,
      String second_line_color) {
    // Messages created through this constructor carry no unknown fields.
    this(resource_url, resource_type, first_line, second_line, button, first_line_color, second_line_color, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the raw bytes of tags that decode did not recognize, and encode appends
   * them after tags 1 to 7.
   */
  public ExceptionTips(String resource_url, Integer resource_type, String first_line,
      String second_line, RichButton button, String first_line_color,
      String second_line_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.resource_url = resource_url;
    this.resource_type = resource_type;
    this.first_line = first_line;
    this.second_line = second_line;
    this.button = button;
    this.first_line_color = first_line_color;
    this.second_line_color = second_line_color;
  }

  @Override
  public Builder newBuilder() {
    // These assignments copy references, so the RichButton is shared between this message and the
    // new builder.
    Builder builder = new Builder();
    builder.resource_url = resource_url;
    builder.resource_type = resource_type;
    builder.first_line = first_line;
    builder.second_line = second_line;
    builder.button = button;
    builder.first_line_color = first_line_color;
    builder.second_line_color = second_line_color;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExceptionTips)) return false;
    ExceptionTips o = (ExceptionTips) other;
    // Unknown bytes are compared first, so messages with identical known fields but different
    // retained unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(resource_url, o.resource_url)
        && Internal.equals(resource_type, o.resource_type)
        && Internal.equals(first_line, o.first_line)
        && Internal.equals(second_line, o.second_line)
        && Internal.equals(button, o.button)
        && Internal.equals(first_line_color, o.first_line_color)
        && Internal.equals(second_line_color, o.second_line_color);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. The
    // seven fields are folded in declaration order with multiplier 37 and each null field
    // contributes 0, so a message whose hash comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (resource_url != null ? resource_url.hashCode() : 0);
      result = result * 37 + (resource_type != null ? resource_type.hashCode() : 0);
      result = result * 37 + (first_line != null ? first_line.hashCode() : 0);
      result = result * 37 + (second_line != null ? second_line.hashCode() : 0);
      result = result * 37 + (button != null ? button.hashCode() : 0);
      result = result * 37 + (first_line_color != null ? first_line_color.hashCode() : 0);
      result = result * 37 + (second_line_color != null ? second_line_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Null fields are left out of the text. Each present field is prefixed with ", ", and the
    // offsets 0 and 2 passed to LogStringUtil along with the type name and closing brace span the
    // first field's leading separator.
    StringBuilder builder = new StringBuilder();
    if (resource_url != null) builder.append(", resource_url=").append(resource_url);
    if (resource_type != null) builder.append(", resource_type=").append(resource_type);
    if (first_line != null) builder.append(", first_line=").append(first_line);
    if (second_line != null) builder.append(", second_line=").append(second_line);
    if (button != null) builder.append(", button=").append(button);
    if (first_line_color != null) builder.append(", first_line_color=").append(first_line_color);
    if (second_line_color != null) builder.append(", second_line_color=").append(second_line_color);
    return LogStringUtil.replaceAndAppendChar(builder, 0,2,"ExceptionTips{", '}');
  }

  public static final class Builder extends Message.Builder<ExceptionTips, Builder> {
    public String resource_url;

    public Integer resource_type;

    public String first_line;

    public String second_line;

    public RichButton button;

    public String first_line_color;

    public String second_line_color;

    public Builder() {
    }

    public Builder resource_url(String resource_url) {
      this.resource_url = resource_url;
      return this;
    }

    public Builder resource_type(Integer resource_type) {
      this.resource_type = resource_type;
      return this;
    }

    public Builder first_line(String first_line) {
      this.first_line = first_line;
      return this;
    }

    public Builder second_line(String second_line) {
      this.second_line = second_line;
      return this;
    }

    public Builder button(RichButton button) {
      this.button = button;
      return this;
    }

    public Builder first_line_color(String first_line_color) {
      this.first_line_color = first_line_color;
      return this;
    }

    public Builder second_line_color(String second_line_color) {
      this.second_line_color = second_line_color;
      return this;
    }

    @Override
    public ExceptionTips build() {
      // No required-field check is made here, so any builder field left unset reaches the message
      // as null.
      return new ExceptionTips(resource_url, resource_type, first_line, second_line, button, first_line_color, second_line_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ExceptionTips extends ProtoAdapter<ExceptionTips> {
    ProtoAdapter_ExceptionTips() {
      super(FieldEncoding.LENGTH_DELIMITED, ExceptionTips.class);
    }

    @Override
    public int encodedSize(ExceptionTips value) {
      // Each present field adds its tag, its length or varint, and its body. For example,
      // resource_url "abc" takes 1 tag byte, 1 length byte and 3 bytes, 5 in all, while
      // resource_type 1 takes 2 bytes. A negative resource_type encoded as INT32 is sign-extended
      // to a 10-byte varint, 11 bytes with its tag.
      return (value.resource_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.resource_url) : 0)
          + (value.resource_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.resource_type) : 0)
          + (value.first_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.first_line) : 0)
          + (value.second_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.second_line) : 0)
          + (value.button != null ? RichButton.ADAPTER.encodedSizeWithTag(5, value.button) : 0)
          + (value.first_line_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.first_line_color) : 0)
          + (value.second_line_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.second_line_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ExceptionTips value) throws IOException {
      // Fields are written in tag order, and the bytes written must match encodedSize, since a
      // length-delimited parent writes that size before this body.
      if (value.resource_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.resource_url);
      if (value.resource_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.resource_type);
      if (value.first_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.first_line);
      if (value.second_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.second_line);
      if (value.button != null) RichButton.ADAPTER.encodeWithTag(writer, 5, value.button);
      if (value.first_line_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.first_line_color);
      if (value.second_line_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.second_line_color);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ExceptionTips decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop, which stops when
      // nextTag returns -1 at the end of this message's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that is seen more than once overwrites the earlier value, so the last occurrence
          // wins, the button included.
          case 1: builder.resource_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.resource_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.first_line(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.second_line(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.button(RichButton.ADAPTER.decode(reader)); break;
          case 6: builder.first_line_color(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.second_line_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored, so a
            // field this type has no member for is kept and rewritten by encode instead of being
            // lost.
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
    public ExceptionTips redact(ExceptionTips value) {
      // Only the nested button is redacted; the strings and resource_type are copied unchanged,
      // and clearing unknown fields leaves a copy that encodes at most tags 1 to 7.
      Builder builder = value.newBuilder();
      if (builder.button != null) builder.button = RichButton.ADAPTER.redact(builder.button);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
