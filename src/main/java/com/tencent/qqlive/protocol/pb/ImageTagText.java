/*
 * Wire protobuf message with seven optional fields, tags 1 to 7: two strings, an operation, extra
 * data, a position enum and two colour messages. Any of these fields is null when absent. The
 * Builder gathers values, build() turns them into an immutable message, and newBuilder() copies
 * them back for editing. The nested adapter, exposed as ADAPTER, hands each field to its own
 * type's adapter. Unknown tags and unrecognised position numbers are kept as unknown fields, so
 * re-encoding preserves them.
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

public final class ImageTagText extends Message<ImageTagText, ImageTagText.Builder> {
  public static final ProtoAdapter<ImageTagText> ADAPTER = new ProtoAdapter_ImageTagText();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and Builder do not substitute these defaults. An unset field stays null and is
   * left out of the encoding, so a reader who wants a default must apply it.
   */
  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_IMG_URL = "";

  public static final ImageTagPosition DEFAULT_TAG_POSITION = ImageTagPosition.IMAGE_TAG_POSTION_UNSPECIFIED;

  /**
   * 标签文案
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  /**
   * 标签图
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String img_url;

  /**
   * 点击操作信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  /**
   * Tag 4, a nested message that redact() passes through ExtraData.ADAPTER.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  /**
   * Tag 5, an enum. A wire number with no ImageTagPosition constant is not set here; decode()
   * keeps it among the unknown fields instead.
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagPosition#ADAPTER"
  )
  public final ImageTagPosition tag_position;

  /**
   * Tag 6, a nested message redacted like the other message fields.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.GradientColor#ADAPTER"
  )
  public final GradientColor bg_color;

  /**
   * Tag 7, a nested message redacted through UnColor.ADAPTER.
   */
  @WireField(
      tag = 7,
      adapter = "com.tencent.qqlive.protocol.pb.UnColor#ADAPTER"
  )
  public final UnColor tintColor;

  public ImageTagText(String text, String img_url, Operation operation, ExtraData extra_data,
      ImageTagPosition tag_position, GradientColor bg_color, UnColor tintColor) {
    // Builds without unknown fields; an empty ByteString stands for none.
    this(text, img_url, operation, extra_data, tag_position, bg_color, tintColor, ByteString.EMPTY);
  }

  public ImageTagText(String text, String img_url, Operation operation, ExtraData extra_data,
      ImageTagPosition tag_position, GradientColor bg_color, UnColor tintColor,
      ByteString unknownFields) {
    // Values are stored as given, with no null checks or defaulting.
    super(ADAPTER, unknownFields);
    this.text = text;
    this.img_url = img_url;
    this.operation = operation;
    this.extra_data = extra_data;
    this.tag_position = tag_position;
    this.bg_color = bg_color;
    this.tintColor = tintColor;
  }

  /**
   * Copies every field reference and the unknown fields, so build() on an unchanged builder yields
   * a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.img_url = img_url;
    builder.operation = operation;
    builder.extra_data = extra_data;
    builder.tag_position = tag_position;
    builder.bg_color = bg_color;
    builder.tintColor = tintColor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageTagText)) return false;
    ImageTagText o = (ImageTagText) other;
    // Unknown fields take part in equality, so messages with identical known fields but different
    // unknown bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(img_url, o.img_url)
        && Internal.equals(operation, o.operation)
        && Internal.equals(extra_data, o.extra_data)
        && Internal.equals(tag_position, o.tag_position)
        && Internal.equals(bg_color, o.bg_color)
        && Internal.equals(tintColor, o.tintColor);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not computed. Each step folds in
    // one field as result*37 + h, with null counting as 0, in the same order as equals().
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (img_url != null ? img_url.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      result = result * 37 + (tag_position != null ? tag_position.hashCode() : 0);
      result = result * 37 + (bg_color != null ? bg_color.hashCode() : 0);
      result = result * 37 + (tintColor != null ? tintColor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only non-null fields are printed, each prefixed by ", ". The call below gets the span 0 to 2
    // of that separator along with the type-name prefix and closing brace.
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (img_url != null) builder.append(", img_url=").append(img_url);
    if (operation != null) builder.append(", operation=").append(operation);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    if (tag_position != null) builder.append(", tag_position=").append(tag_position);
    if (bg_color != null) builder.append(", bg_color=").append(bg_color);
    if (tintColor != null) builder.append(", tintColor=").append(tintColor);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageTagText{", '}');
  }

  public static final class Builder extends Message.Builder<ImageTagText, Builder> {
    public String text;

    public String img_url;

    public Operation operation;

    public ExtraData extra_data;

    public ImageTagPosition tag_position;

    public GradientColor bg_color;

    public UnColor tintColor;

    /**
     * Every field starts null, so a builder with nothing set builds a message whose encoding is
     * empty.
     */
    public Builder() {
    }

    /**
     * 标签文案
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    /**
     * 标签图
     */
    public Builder img_url(String img_url) {
      this.img_url = img_url;
      return this;
    }

    /**
     * 点击操作信息
     */
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    public Builder tag_position(ImageTagPosition tag_position) {
      this.tag_position = tag_position;
      return this;
    }

    public Builder bg_color(GradientColor bg_color) {
      this.bg_color = bg_color;
      return this;
    }

    public Builder tintColor(UnColor tintColor) {
      this.tintColor = tintColor;
      return this;
    }

    @Override
    public ImageTagText build() {
      // Passes along the unknown fields collected in the builder; this is how decode() keeps
      // unrecognised tags.
      return new ImageTagText(text, img_url, operation, extra_data, tag_position, bg_color, tintColor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageTagText extends ProtoAdapter<ImageTagText> {
    ProtoAdapter_ImageTagText() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageTagText.class);
    }

    @Override
    public int encodedSize(ImageTagText value) {
      // Must match encode() exactly. Each present field adds its tagged size, each absent field
      // adds 0, and the raw unknown-field length is added last.
      return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
          + (value.img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.img_url) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.operation) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(4, value.extra_data) : 0)
          + (value.tag_position != null ? ImageTagPosition.ADAPTER.encodedSizeWithTag(5, value.tag_position) : 0)
          + (value.bg_color != null ? GradientColor.ADAPTER.encodedSizeWithTag(6, value.bg_color) : 0)
          + (value.tintColor != null ? UnColor.ADAPTER.encodedSizeWithTag(7, value.tintColor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageTagText value) throws IOException {
      // Fields are written in tag order and only when non-null. An empty string is still written,
      // because only null is skipped.
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      if (value.img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.img_url);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.operation);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 4, value.extra_data);
      if (value.tag_position != null) ImageTagPosition.ADAPTER.encodeWithTag(writer, 5, value.tag_position);
      if (value.bg_color != null) GradientColor.ADAPTER.encodeWithTag(writer, 6, value.bg_color);
      if (value.tintColor != null) UnColor.ADAPTER.encodeWithTag(writer, 7, value.tintColor);
      // Unknown fields go last, as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageTagText decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. If a tag repeats, the setter overwrites
      // the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.operation(Operation.ADAPTER.decode(reader)); break;
          case 4: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          case 5: {
            // An ImageTagPosition number with no constant raises EnumConstantNotFoundException.
            // Its raw number is then stored as a varint unknown field under tag 5, so encode()
            // writes it back unchanged.
            try {
              builder.tag_position(ImageTagPosition.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.bg_color(GradientColor.ADAPTER.decode(reader)); break;
          case 7: builder.tintColor(UnColor.ADAPTER.decode(reader)); break;
          // Any other tag is read by its peeked wire encoding and kept as an unknown field rather
          // than rejected.
          default: {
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
    public ImageTagText redact(ImageTagText value) {
      // Works on a builder copy, so the input message is unchanged. Nested message fields are
      // replaced by their redacted forms, while text, img_url and tag_position are kept as they
      // are. All unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      if (builder.bg_color != null) builder.bg_color = GradientColor.ADAPTER.redact(builder.bg_color);
      if (builder.tintColor != null) builder.tintColor = UnColor.ADAPTER.redact(builder.tintColor);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
