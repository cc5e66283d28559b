/*
 * Holds an immutable protobuf message of four optional strings (title, two colors and an image
 * URL), used as a sub-message of VIPActivityEntry, and converts it to and from the wire format
 * through the Wire library. Decoding fills a Builder and then calls build(); newBuilder() copies
 * an instance back into a Builder for edits. Tags the adapter does not recognize are kept as
 * unknown fields and are written back after the known fields on encode.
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

public final class VIPActivityEntryItem extends Message<VIPActivityEntryItem, VIPActivityEntryItem.Builder> {
  /**
   * Codec that VIPActivityEntry's adapter calls for tags 1 and 2; it is also passed to the
   * superclass so each instance can serialize itself.
   */
  public static final ProtoAdapter<VIPActivityEntryItem> ADAPTER = new ProtoAdapter_VIPActivityEntryItem();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults: a string tag that is missing leaves its field null, and
   * encode then skips it.
   */
  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TITLE_COLOR = "";

  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_BACKGROUND_COLOR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_color;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String background_color;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  public VIPActivityEntryItem(String title, String title_color, String background_color,
      String image_url) {
    this(title, title_color, background_color, image_url, ByteString.EMPTY);
  }

  /**
   * No argument is checked, so any may be null; unknownFields holds raw bytes of unrecognized
   * tags, which encode appends unchanged.
   */
  public VIPActivityEntryItem(String title, String title_color, String background_color,
      String image_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.title_color = title_color;
    this.background_color = background_color;
    this.image_url = image_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.title_color = title_color;
    builder.background_color = background_color;
    builder.image_url = image_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VIPActivityEntryItem)) return false;
    VIPActivityEntryItem o = (VIPActivityEntryItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(title_color, o.title_color)
        && Internal.equals(background_color, o.background_color)
        && Internal.equals(image_url, o.image_url);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
      result = result * 37 + (background_color != null ? background_color.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (title_color != null) builder.append(", title_color=").append(title_color);
    if (background_color != null) builder.append(", background_color=").append(background_color);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VIPActivityEntryItem{", '}');
  }

  /**
   * Mutable holder whose public fields may be set directly or through chained setters; build()
   * does no validation.
   */
  public static final class Builder extends Message.Builder<VIPActivityEntryItem, Builder> {
    public String title;

    public String title_color;

    public String background_color;

    public String image_url;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder title_color(String title_color) {
      this.title_color = title_color;
      return this;
    }

    public Builder background_color(String background_color) {
      this.background_color = background_color;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    @Override
    public VIPActivityEntryItem build() {
      return new VIPActivityEntryItem(title, title_color, background_color, image_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VIPActivityEntryItem extends ProtoAdapter<VIPActivityEntryItem> {
    ProtoAdapter_VIPActivityEntryItem() {
      // LENGTH_DELIMITED because, when nested, the item is written as a length-prefixed block of
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, VIPActivityEntryItem.class);
    }

    @Override
    public int encodedSize(VIPActivityEntryItem value) {
      // Must equal what encode writes, since a parent's length prefix comes from it. Example:
      // title="abc" alone costs one tag byte, one length byte and three content bytes, 5 in total,
      // plus the byte count of the unknown fields.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
          + (value.background_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.background_color) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VIPActivityEntryItem value) throws IOException {
      // Writes tags 1 to 4 in order with nulls skipped, then the stored unknown bytes.
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
      if (value.background_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.background_color);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VIPActivityEntryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this item's bounds; a repeated tag keeps its
      // last value because the setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.background_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // For an unrecognized tag, its wire encoding picks a raw adapter, so the value is kept
            // and re-encoded without knowing its type.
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
    public VIPActivityEntryItem redact(VIPActivityEntryItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
