/*
 * Holds one display element (image and background URLs, title, subtitle, title color, an image
 * style, a label list and an int-keyed map of extra data) as an immutable Wire protobuf message.
 * Instances come from Builder or from the nested adapter, which reads tags into a fresh Builder
 * and calls build. newBuilder turns an instance back into an editable Builder. The adapter's
 * encodedSize and encode walk the same fields in the same order, and unknown tags read during
 * decoding are kept and written back after the known fields.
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
import java.util.Map;

import okio.ByteString;

/**
 * 资源展示元素定义
 */
public final class ResourceDisplayItem extends Message<ResourceDisplayItem, ResourceDisplayItem.Builder> {

  /**
   * Single shared codec instance; the tag numbers in the field annotations below must match the
   * ones this adapter reads and writes.
   */
  public static final ProtoAdapter<ResourceDisplayItem> ADAPTER = new ProtoAdapter_ResourceDisplayItem();

  private static final long serialVersionUID = 0L;

  /**
   * Fields missing from the wire stay null in both the constructor and the decoder; these
   * constants are not filled in automatically.
   */
  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final ImageStyleType DEFAULT_IMAGE_STYLE_TYPE = ImageStyleType.IMAGE_STYLE_TYPE_UNKNOWN;

  public static final String DEFAULT_BG_IMAGE_URL = "";

  public static final String DEFAULT_TITLE_COLOR = "";

  /**
   * 图片url
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 标签
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.MarkLabelList#ADAPTER"
  )
  public final MarkLabelList mark_label_list;

  /**
   * 标题
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 子标题
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  /**
   * 图片展示样式
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageStyleType#ADAPTER"
  )
  public final ImageStyleType image_style_type;

  /**
   * 背景图
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String bg_image_url;

  /**
   * 标题颜色
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_color;

  /**
   * 额外展示信息
   * key，extra_display_info_type
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Map<Integer, Any> extra_display_info;

  /**
   * Form for messages made in code, with no unknown fields attached.
   */
  public ResourceDisplayItem(String image_url, MarkLabelList mark_label_list, String title, String sub_title, ImageStyleType image_style_type, String bg_image_url, String title_color, Map<Integer, Any> extra_display_info) {
    this(image_url, mark_label_list, title, sub_title, image_style_type, bg_image_url, title_color, extra_display_info, ByteString.EMPTY);
  }

  public ResourceDisplayItem(String image_url, MarkLabelList mark_label_list, String title, String sub_title, ImageStyleType image_style_type, String bg_image_url, String title_color, Map<Integer, Any> extra_display_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.mark_label_list = mark_label_list;
    this.title = title;
    this.sub_title = sub_title;
    this.image_style_type = image_style_type;
    this.bg_image_url = bg_image_url;
    this.title_color = title_color;
    // Only the map goes through a copy; the other fields are stored as given, including null.
    // equals, hashCode and toString call the map directly, so this is the one field expected to be
    // non-null.
    this.extra_display_info = Internal.immutableCopyOf("extra_display_info", extra_display_info);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = image_url;
    builder.mark_label_list = mark_label_list;
    builder.title = title;
    builder.sub_title = sub_title;
    builder.image_style_type = image_style_type;
    builder.bg_image_url = bg_image_url;
    builder.title_color = title_color;
    // The builder gets its own mutable copy of the map, so edits to it cannot reach this message.
    // Unknown fields are carried over so a rebuild keeps them.
    builder.extra_display_info = Internal.copyOf("extra_display_info", extra_display_info);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceDisplayItem)) return false;
    ResourceDisplayItem o = (ResourceDisplayItem) other;
    // Unknown fields take part in equality, so two items with the same known fields but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(mark_label_list, o.mark_label_list)
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(image_style_type, o.image_style_type)
        && Internal.equals(bg_image_url, o.bg_image_url)
        && Internal.equals(title_color, o.title_color)
        && extra_display_info.equals(o.extra_display_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
    // message whose real hash is 0 is recomputed on every call, which gives the same result
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds in one field as result*37 + fieldHash, with null counting as 0; for
      // example, an unknown-fields hash of 1 and a null image_url give 37 after this line.
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (mark_label_list != null ? mark_label_list.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (image_style_type != null ? image_style_type.hashCode() : 0);
      result = result * 37 + (bg_image_url != null ? bg_image_url.hashCode() : 0);
      result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
      result = result * 37 + extra_display_info.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each fragment starts with a two-character ", " separator and null fields are skipped; the
    // helper call below is given the range 0 to 2, which spans the separator of the first fragment
    // written.
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (mark_label_list != null) builder.append(", mark_label_list=").append(mark_label_list);
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (image_style_type != null) builder.append(", image_style_type=").append(image_style_type);
    if (bg_image_url != null) builder.append(", bg_image_url=").append(bg_image_url);
    if (title_color != null) builder.append(", title_color=").append(title_color);
    if (!extra_display_info.isEmpty()) builder.append(", extra_display_info=").append(extra_display_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResourceDisplayItem{", '}');
  }

  private static final class ProtoAdapter_ResourceDisplayItem extends ProtoAdapter<ResourceDisplayItem> {
    /**
     * Map entries are coded with INT32 keys and Any values; this one adapter is reused for the
     * size, encode and decode of tag 9.
     */
    private final ProtoAdapter<Map<Integer, Any>> extra_display_info = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Any.ADAPTER);

    ProtoAdapter_ResourceDisplayItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceDisplayItem.class);
    }

    @Override
    public int encodedSize(ResourceDisplayItem value) {
      // Must add up exactly the bytes encode writes, field for field, because the total is used as
      // the message length; a field added to one method and not the other would corrupt the
      // output.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.mark_label_list != null ? MarkLabelList.ADAPTER.encodedSizeWithTag(2, value.mark_label_list) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.sub_title) : 0)
          + (value.image_style_type != null ? ImageStyleType.ADAPTER.encodedSizeWithTag(5, value.image_style_type) : 0)
          + (value.bg_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.bg_image_url) : 0)
          + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title_color) : 0)
          + extra_display_info.encodedSizeWithTag(9, value.extra_display_info)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResourceDisplayItem value) throws IOException {
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.mark_label_list != null) MarkLabelList.ADAPTER.encodeWithTag(writer, 2, value.mark_label_list);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.sub_title);
      if (value.image_style_type != null) ImageStyleType.ADAPTER.encodeWithTag(writer, 5, value.image_style_type);
      if (value.bg_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.bg_image_url);
      // Tag 7 is not a known field here, so it is written only if it arrived as an unknown field.
      if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title_color);
      // Unlike the other fields, the map is written without a null check.
      extra_display_info.encodeWithTag(writer, 9, value.extra_display_info);
      // Unknown fields go last, as raw bytes that already carry the tags they were read with.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResourceDisplayItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. When a scalar tag repeats, its
      // setter overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.mark_label_list(MarkLabelList.ADAPTER.decode(reader)); break;
          case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              // A number that ImageStyleType does not define throws instead of returning. Catching
              // it and storing the raw number as a varint unknown field keeps the value, so encode
              // writes it back out unchanged.
              builder.image_style_type(ImageStyleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: builder.bg_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-9 occurrence is merged into the builder's map with putAll, so entries
          // accumulate and a later entry with the same key replaces an earlier one.
          case 9: builder.extra_display_info.putAll(extra_display_info.decode(reader)); break;
          default: {
            // Any other tag, including 7, is read by its wire type and kept as an unknown field
            // instead of failing the decode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read; the token must be the one beginMessage returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ResourceDisplayItem redact(ResourceDisplayItem value) {
      // Redaction works on a builder copy, so the value passed in is left unchanged.
      Builder builder = value.newBuilder();
      // Only the nested label list and the map values go to their own adapters for redaction; the
      // strings and the enum are kept as they are.
      if (builder.mark_label_list != null) builder.mark_label_list = MarkLabelList.ADAPTER.redact(builder.mark_label_list);
      Internal.redactElements(builder.extra_display_info, Any.ADAPTER);
      // The redacted copy keeps no unknown fields at all.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ResourceDisplayItem, Builder> {
    public String image_url;

    public MarkLabelList mark_label_list;

    public String title;

    public String sub_title;

    public ImageStyleType image_style_type;

    public String bg_image_url;

    public String title_color;

    public Map<Integer, Any> extra_display_info;

    public Builder() {
      // The map starts empty and mutable so decode can putAll into it without calling the setter
      // first.
      extra_display_info = Internal.newMutableMap();
    }

    /**
     * 图片url
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 标签
     */
    public Builder mark_label_list(MarkLabelList mark_label_list) {
      this.mark_label_list = mark_label_list;
      return this;
    }

    /**
     * 标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 子标题
     */
    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    /**
     * 图片展示样式
     */
    public Builder image_style_type(ImageStyleType image_style_type) {
      this.image_style_type = image_style_type;
      return this;
    }

    /**
     * 背景图
     */
    public Builder bg_image_url(String bg_image_url) {
      this.bg_image_url = bg_image_url;
      return this;
    }

    /**
     * 标题颜色
     */
    public Builder title_color(String title_color) {
      this.title_color = title_color;
      return this;
    }

    /**
     * 额外展示信息
     * key，extra_display_info_type
     */
    public Builder extra_display_info(Map<Integer, Any> extra_display_info) {
      // Rejects a map holding null entries, then stores the given map itself; build copies it into
      // the message.
      Internal.checkElementsNotNull(extra_display_info);
      this.extra_display_info = extra_display_info;
      return this;
    }

    @Override
    public ResourceDisplayItem build() {
      // Unknown fields gathered by addUnknownField during decoding, or copied in by newBuilder,
      // are attached here.
      return new ResourceDisplayItem(image_url, mark_label_list, title, sub_title, image_style_type, bg_image_url, title_color, extra_display_info, super.buildUnknownFields());
    }
  }
}
