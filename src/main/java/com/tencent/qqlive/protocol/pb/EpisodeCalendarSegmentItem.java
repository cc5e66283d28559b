/*
 * Defines an immutable protobuf message, read and written with the Wire library, that holds one
 * calendar segment's display data: eight strings (texts, colors and a pattern image URL) and two
 * int32 counts. Instances are made through the nested Builder, either by hand or by the private
 * adapter's decode, which reads tagged fields from a ProtoReader into a Builder and then calls
 * build. The adapter's encodedSize and encode walk the same tags 1 to 10 in the same order and
 * skip null fields in the same way, so the two must be changed together. Tags this class does not
 * define are kept as raw bytes and written back after the known fields.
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

public final class EpisodeCalendarSegmentItem extends Message<EpisodeCalendarSegmentItem, EpisodeCalendarSegmentItem.Builder> {
  /**
   * Shared by every instance: each constructor passes it to the Message superclass, and the
   * WireField annotations name adapters in this same Class#ADAPTER form.
   */
  public static final ProtoAdapter<EpisodeCalendarSegmentItem> ADAPTER = new ProtoAdapter_EpisodeCalendarSegmentItem();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build never substitute these values. A field absent from the input or left unset on
   * the Builder stays null, so readers must treat null as "not sent".
   */
  public static final String DEFAULT_LEFT_TEXT = "";

  public static final String DEFAULT_RIGHT_TEXT = "";

  public static final String DEFAULT_LEFT_TEXT_COLOR = "";

  public static final String DEFAULT_RIGHT_TEXT_COLOR = "";

  public static final String DEFAULT_BG_GRADIENT_BEGIN_COLOR = "";

  public static final String DEFAULT_BG_GRADIENT_END_COLOR = "";

  public static final String DEFAULT_BORDER_COLOR = "";

  public static final String DEFAULT_PATTERN_IMAGE_URL = "";

  /**
   * The counts default to 0 here, but an unsent count is still null at runtime, and unboxing it to
   * int would throw NullPointerException.
   */
  public static final Integer DEFAULT_START_COUNT = 0;

  public static final Integer DEFAULT_END_COUNT = 0;

  /**
   * 左边的文字
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_text;

  /**
   * 右边的文字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_text;

  /**
   * 左边的文字颜色
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String left_text_color;

  /**
   * 右边的文字颜色
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String right_text_color;

  /**
   * 背景渐变的开始颜色
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_gradient_begin_color;

  /**
   * 背景渐变的结束颜色
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_gradient_end_color;

  /**
   * 边框的颜色
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String border_color;

  /**
   * 图案图片的地址
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pattern_image_url;

  /**
   * 起始计数
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer start_count;

  /**
   * 结束计数
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer end_count;

  /**
   * Convenience constructor for hand-built items: it supplies ByteString.EMPTY as the unknown
   * fields, so the result encodes only the ten known tags.
   */
  public EpisodeCalendarSegmentItem(String left_text, String right_text, String left_text_color,
      String right_text_color, String bg_gradient_begin_color, String bg_gradient_end_color,
      String border_color, String pattern_image_url, Integer start_count, Integer end_count) {
    this(left_text, right_text, left_text_color, right_text_color, bg_gradient_begin_color, bg_gradient_end_color, border_color, pattern_image_url, start_count, end_count, ByteString.EMPTY);
  }

  public EpisodeCalendarSegmentItem(String left_text, String right_text, String left_text_color,
      String right_text_color, String bg_gradient_begin_color, String bg_gradient_end_color,
      String border_color, String pattern_image_url, Integer start_count, Integer end_count,
      ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes, and unknownFields() returns
    // those bytes to equals, hashCode, encode and newBuilder.
    super(ADAPTER, unknownFields);
    this.left_text = left_text;
    this.right_text = right_text;
    this.left_text_color = left_text_color;
    this.right_text_color = right_text_color;
    this.bg_gradient_begin_color = bg_gradient_begin_color;
    this.bg_gradient_end_color = bg_gradient_end_color;
    this.border_color = border_color;
    this.pattern_image_url = pattern_image_url;
    this.start_count = start_count;
    this.end_count = end_count;
  }

  /**
   * Copies every field and the unknown bytes into a fresh Builder, so changing the builder and
   * calling build yields a new item while this one stays unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.left_text = left_text;
    builder.right_text = right_text;
    builder.left_text_color = left_text_color;
    builder.right_text_color = right_text_color;
    builder.bg_gradient_begin_color = bg_gradient_begin_color;
    builder.bg_gradient_end_color = bg_gradient_end_color;
    builder.border_color = border_color;
    builder.pattern_image_url = pattern_image_url;
    builder.start_count = start_count;
    builder.end_count = end_count;
    // Without this line, decoding, editing and re-encoding would lose any fields from a newer
    // schema.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EpisodeCalendarSegmentItem)) return false;
    EpisodeCalendarSegmentItem o = (EpisodeCalendarSegmentItem) other;
    // Unknown fields count toward equality, so two items with identical known fields but different
    // unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(left_text, o.left_text)
        && Internal.equals(right_text, o.right_text)
        && Internal.equals(left_text_color, o.left_text_color)
        && Internal.equals(right_text_color, o.right_text_color)
        && Internal.equals(bg_gradient_begin_color, o.bg_gradient_begin_color)
        && Internal.equals(bg_gradient_end_color, o.bg_gradient_end_color)
        && Internal.equals(border_color, o.border_color)
        && Internal.equals(pattern_image_url, o.pattern_image_url)
        && Internal.equals(start_count, o.start_count)
        && Internal.equals(end_count, o.end_count);
  }

  @Override
  public int hashCode() {
    // The hashCode field is a cache inherited from Message, where 0 means "not yet computed". The
    // value is built once and reused, and a result that really is 0 is just recomputed on each
    // call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0. For
      // example, a running value of 2 followed by a field hashing to 5 gives 2 * 37 + 5 = 79.
      // Overflow wraps as Java int arithmetic, which does no harm to a hash.
      result = result * 37 + (left_text != null ? left_text.hashCode() : 0);
      result = result * 37 + (right_text != null ? right_text.hashCode() : 0);
      result = result * 37 + (left_text_color != null ? left_text_color.hashCode() : 0);
      result = result * 37 + (right_text_color != null ? right_text_color.hashCode() : 0);
      result = result * 37 + (bg_gradient_begin_color != null ? bg_gradient_begin_color.hashCode() : 0);
      result = result * 37 + (bg_gradient_end_color != null ? bg_gradient_end_color.hashCode() : 0);
      result = result * 37 + (border_color != null ? border_color.hashCode() : 0);
      result = result * 37 + (pattern_image_url != null ? pattern_image_url.hashCode() : 0);
      result = result * 37 + (start_count != null ? start_count.hashCode() : 0);
      result = result * 37 + (end_count != null ? end_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each with a leading ", ". An item whose fields are all null
    // leaves the buffer empty.
    if (left_text != null) builder.append(", left_text=").append(left_text);
    if (right_text != null) builder.append(", right_text=").append(right_text);
    if (left_text_color != null) builder.append(", left_text_color=").append(left_text_color);
    if (right_text_color != null) builder.append(", right_text_color=").append(right_text_color);
    if (bg_gradient_begin_color != null) builder.append(", bg_gradient_begin_color=").append(bg_gradient_begin_color);
    if (bg_gradient_end_color != null) builder.append(", bg_gradient_end_color=").append(bg_gradient_end_color);
    if (border_color != null) builder.append(", border_color=").append(border_color);
    if (pattern_image_url != null) builder.append(", pattern_image_url=").append(pattern_image_url);
    if (start_count != null) builder.append(", start_count=").append(start_count);
    if (end_count != null) builder.append(", end_count=").append(end_count);
    // The call gets the buffer, the range 0 to 2 that covers the first field's leading ", ", the
    // class-name prefix and the closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "EpisodeCalendarSegmentItem{", '}');
  }

  /**
   * Mutable staging area whose public fields can be set directly or through the chaining setters.
   * Nothing is validated, so any field may be left null.
   */
  public static final class Builder extends Message.Builder<EpisodeCalendarSegmentItem, Builder> {
    public String left_text;

    public String right_text;

    public String left_text_color;

    public String right_text_color;

    public String bg_gradient_begin_color;

    public String bg_gradient_end_color;

    public String border_color;

    public String pattern_image_url;

    public Integer start_count;

    public Integer end_count;

    public Builder() {
    }

    /**
     * 左边的文字
     */
    public Builder left_text(String left_text) {
      this.left_text = left_text;
      return this;
    }

    /**
     * 右边的文字
     */
    public Builder right_text(String right_text) {
      this.right_text = right_text;
      return this;
    }

    /**
     * 左边的文字颜色
     */
    public Builder left_text_color(String left_text_color) {
      this.left_text_color = left_text_color;
      return this;
    }

    /**
     * 右边的文字颜色
     */
    public Builder right_text_color(String right_text_color) {
      this.right_text_color = right_text_color;
      return this;
    }

    /**
     * 背景渐变的开始颜色
     */
    public Builder bg_gradient_begin_color(String bg_gradient_begin_color) {
      this.bg_gradient_begin_color = bg_gradient_begin_color;
      return this;
    }

    /**
     * 背景渐变的结束颜色
     */
    public Builder bg_gradient_end_color(String bg_gradient_end_color) {
      this.bg_gradient_end_color = bg_gradient_end_color;
      return this;
    }

    /**
     * 边框的颜色
     */
    public Builder border_color(String border_color) {
      this.border_color = border_color;
      return this;
    }

    /**
     * 图案图片的地址
     */
    public Builder pattern_image_url(String pattern_image_url) {
      this.pattern_image_url = pattern_image_url;
      return this;
    }

    /**
     * 起始计数
     */
    public Builder start_count(Integer start_count) {
      this.start_count = start_count;
      return this;
    }

    /**
     * 结束计数
     */
    public Builder end_count(Integer end_count) {
      this.end_count = end_count;
      return this;
    }

    @Override
    public EpisodeCalendarSegmentItem build() {
      // Passes the unknown fields gathered by addUnknownField or addUnknownFields along with the
      // ten known values.
      return new EpisodeCalendarSegmentItem(left_text, right_text, left_text_color, right_text_color, bg_gradient_begin_color, bg_gradient_end_color, border_color, pattern_image_url, start_count, end_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EpisodeCalendarSegmentItem extends ProtoAdapter<EpisodeCalendarSegmentItem> {
    ProtoAdapter_EpisodeCalendarSegmentItem() {
      // LENGTH_DELIMITED means that when this item is nested in another message, it is written as
      // a tagged, length-prefixed run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarSegmentItem.class);
    }

    @Override
    public int encodedSize(EpisodeCalendarSegmentItem value) {
      // The result must equal the byte count that encode writes, because a length-delimited value
      // is preceded by this size. For example, left_text "abc" costs 5 bytes: one key byte (1 << 3
      // | 2 = 10), one length byte and three payload bytes. A start_count of 5 costs 2 bytes: key
      // 72 (9 << 3 | 0) and one varint byte. A negative count takes 10 payload bytes as an int32
      // varint.
      return (value.left_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.left_text) : 0)
          + (value.right_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.right_text) : 0)
          + (value.left_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.left_text_color) : 0)
          + (value.right_text_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.right_text_color) : 0)
          + (value.bg_gradient_begin_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.bg_gradient_begin_color) : 0)
          + (value.bg_gradient_end_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg_gradient_end_color) : 0)
          + (value.border_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.border_color) : 0)
          + (value.pattern_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.pattern_image_url) : 0)
          + (value.start_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.start_count) : 0)
          + (value.end_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.end_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodeCalendarSegmentItem value) throws IOException {
      // Fields are written in ascending tag order, and null ones are skipped entirely, matching
      // the null checks in encodedSize.
      if (value.left_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.left_text);
      if (value.right_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.right_text);
      if (value.left_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.left_text_color);
      if (value.right_text_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.right_text_color);
      if (value.bg_gradient_begin_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.bg_gradient_begin_color);
      if (value.bg_gradient_end_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg_gradient_end_color);
      if (value.border_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.border_color);
      if (value.pattern_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pattern_image_url);
      if (value.start_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 9, value.start_count);
      if (value.end_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.end_count);
      // Unknown bytes are appended after all known fields, so a decode and re-encode moves them to
      // the end even if they arrived between known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodeCalendarSegmentItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token marks this message's bounds. nextTag returns -1 once they are reached, and
      // endMessage closes the same scope, so the two calls must stay paired.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, it is decoded twice and the setter keeps the later value.
          case 1: builder.left_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.right_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.left_text_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.right_text_color(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.bg_gradient_begin_color(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.bg_gradient_end_color(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.border_color(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.pattern_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.start_count(ProtoAdapter.INT32.decode(reader)); break;
          case 10: builder.end_count(ProtoAdapter.INT32.decode(reader)); break;
          // Tags this schema does not define are read with the raw adapter for their wire type and
          // stored, so data from a newer sender survives a round trip instead of being dropped.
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
    public EpisodeCalendarSegmentItem redact(EpisodeCalendarSegmentItem value) {
      // No field here is marked for redaction, so redacting only drops the unknown fields and
      // keeps all ten values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
