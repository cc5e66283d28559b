/*
 * Holds one immutable style payload as a Wire protobuf message: a version string, an integer type,
 * and four repeated lists of section and block styles, two of them holding styles to remove. The
 * nested adapter reads wire bytes into a Builder tag by tag and then calls build(), which runs the
 * constructor that freezes each list. encode writes the fields back in tag order, followed by any
 * unrecognised bytes. newBuilder goes the other way, copying the frozen lists into mutable ones so
 * a message can be edited and rebuilt.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class StyleCollection extends Message<StyleCollection, StyleCollection.Builder> {
  /**
   * Single shared codec: the constructor hands this same instance to the Message superclass, and
   * encode, decode and redact all run through it.
   */
  public static final ProtoAdapter<StyleCollection> ADAPTER = new ProtoAdapter_StyleCollection();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied in this class, so an absent style_version or data_type stays null
   * after decode or build; callers that want the fallback must read these constants themselves.
   */
  public static final String DEFAULT_STYLE_VERSION = "";

  public static final Integer DEFAULT_DATA_TYPE = 0;

  /**
   * 样式版本号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String style_version;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer data_type;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SectionStyle> section_styles;

  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlockStyle> block_styles;

  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.SectionStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<SectionStyle> removed_section_styles;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.BlockStyle#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<BlockStyle> removed_block_styles;

  /**
   * Convenience constructor for messages with no unknown fields; it passes ByteString.EMPTY so
   * unknownFields() always has a value.
   */
  public StyleCollection(String style_version, Integer data_type,
      List<SectionStyle> section_styles, List<BlockStyle> block_styles,
      List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles) {
    this(style_version, data_type, section_styles, block_styles, removed_section_styles, removed_block_styles, ByteString.EMPTY);
  }

  public StyleCollection(String style_version, Integer data_type,
      List<SectionStyle> section_styles, List<BlockStyle> block_styles,
      List<SectionStyle> removed_section_styles, List<BlockStyle> removed_block_styles,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.style_version = style_version;
    this.data_type = data_type;
    // Each list is replaced by an immutable copy, so later changes to a builder's list cannot
    // reach this message.
    this.section_styles = Internal.immutableCopyOf("section_styles", section_styles);
    this.block_styles = Internal.immutableCopyOf("block_styles", block_styles);
    this.removed_section_styles = Internal.immutableCopyOf("removed_section_styles", removed_section_styles);
    this.removed_block_styles = Internal.immutableCopyOf("removed_block_styles", removed_block_styles);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.style_version = style_version;
    builder.data_type = data_type;
    // Mutable copies are needed because the message's own lists are immutable, while builder code
    // such as decode appends to these lists with add().
    builder.section_styles = Internal.copyOf("section_styles", section_styles);
    builder.block_styles = Internal.copyOf("block_styles", block_styles);
    builder.removed_section_styles = Internal.copyOf("removed_section_styles", removed_section_styles);
    builder.removed_block_styles = Internal.copyOf("removed_block_styles", removed_block_styles);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleCollection)) return false;
    StyleCollection o = (StyleCollection) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognised bytes are unequal; the lists compare element by element, in order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(style_version, o.style_version)
        && Internal.equals(data_type, o.data_type)
        && section_styles.equals(o.section_styles)
        && block_styles.equals(o.block_styles)
        && removed_section_styles.equals(o.removed_section_styles)
        && removed_block_styles.equals(o.removed_block_styles);
  }

  @Override
  public int hashCode() {
    // Results are cached in the hashCode field inherited from Message, where 0 means not yet
    // computed, so a message whose real hash is 0 recomputes it on every call. Starting from the
    // unknown-fields hash h, each of the six fields is folded in as h*37+x.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (style_version != null ? style_version.hashCode() : 0);
      result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
      result = result * 37 + section_styles.hashCode();
      result = result * 37 + block_styles.hashCode();
      result = result * 37 + removed_section_styles.hashCode();
      result = result * 37 + removed_block_styles.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (style_version != null) builder.append(", style_version=").append(style_version);
    if (data_type != null) builder.append(", data_type=").append(data_type);
    if (!section_styles.isEmpty()) builder.append(", section_styles=").append(section_styles);
    if (!block_styles.isEmpty()) builder.append(", block_styles=").append(block_styles);
    if (!removed_section_styles.isEmpty()) builder.append(", removed_section_styles=").append(removed_section_styles);
    if (!removed_block_styles.isEmpty()) builder.append(", removed_block_styles=").append(removed_block_styles);
    // Every appended part starts with ", ", so replacing the first two characters drops that
    // separator: ", style_version=v1, data_type=2" becomes StyleCollection{style_version=v1,
    // data_type=2}. When nothing was appended, replace clamps to the empty length and gives
    // StyleCollection{}.
    return builder.replace(0, 2, "StyleCollection{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleCollection, Builder> {
    public String style_version;

    public Integer data_type;

    public List<SectionStyle> section_styles;

    public List<BlockStyle> block_styles;

    public List<SectionStyle> removed_section_styles;

    public List<BlockStyle> removed_block_styles;

    /**
     * Lists start empty and mutable so that decode can add() repeated elements one at a time
     * without a null check.
     */
    public Builder() {
      section_styles = Internal.newMutableList();
      block_styles = Internal.newMutableList();
      removed_section_styles = Internal.newMutableList();
      removed_block_styles = Internal.newMutableList();
    }

    /**
     * 样式版本号
     */
    public Builder style_version(String style_version) {
      this.style_version = style_version;
      return this;
    }

    public Builder data_type(Integer data_type) {
      this.data_type = data_type;
      return this;
    }

    /**
     * Rejects a list that contains a null element, then keeps the caller's list object itself, so
     * any change the caller makes to it before build() still shows up.
     */
    public Builder section_styles(List<SectionStyle> section_styles) {
      Internal.checkElementsNotNull(section_styles);
      this.section_styles = section_styles;
      return this;
    }

    public Builder block_styles(List<BlockStyle> block_styles) {
      Internal.checkElementsNotNull(block_styles);
      this.block_styles = block_styles;
      return this;
    }

    public Builder removed_section_styles(List<SectionStyle> removed_section_styles) {
      Internal.checkElementsNotNull(removed_section_styles);
      this.removed_section_styles = removed_section_styles;
      return this;
    }

    public Builder removed_block_styles(List<BlockStyle> removed_block_styles) {
      Internal.checkElementsNotNull(removed_block_styles);
      this.removed_block_styles = removed_block_styles;
      return this;
    }

    @Override
    public StyleCollection build() {
      // buildUnknownFields gathers whatever addUnknownField collected during decode or newBuilder,
      // so unrecognised tags survive a decode and re-encode.
      return new StyleCollection(style_version, data_type, section_styles, block_styles, removed_section_styles, removed_block_styles, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StyleCollection extends ProtoAdapter<StyleCollection> {
    ProtoAdapter_StyleCollection() {
      // LENGTH_DELIMITED means that when this message is nested in another, it is written as a
      // length prefix followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, StyleCollection.class);
    }

    @Override
    public int encodedSize(StyleCollection value) {
      // Must match encode field for field, because the total is used as the length prefix and any
      // mismatch would break the framing. Null scalars add 0, and empty lists also add 0 because
      // no tag is written for them.
      int size = 0;
      size += value.style_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.style_version) : 0;
      size += value.data_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.data_type) : 0;
      size += SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(3, value.section_styles);
      size += BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(4, value.block_styles);
      size += SectionStyle.ADAPTER.asRepeated().encodedSizeWithTag(5, value.removed_section_styles);
      size += BlockStyle.ADAPTER.asRepeated().encodedSizeWithTag(6, value.removed_block_styles);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleCollection value) throws IOException {
      // Nulls are skipped so absent fields stay absent on the wire. Each list element is written
      // as its own tag 3 to 6 record, and the unknown bytes go last.
      if (value.style_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.style_version);
      if (value.data_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.data_type);
      SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.section_styles);
      BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.block_styles);
      SectionStyle.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.removed_section_styles);
      BlockStyle.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.removed_block_styles);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StyleCollection decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. A repeated list tag appends another
      // element, but a repeated scalar tag overwrites, so the last style_version or data_type seen
      // wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.style_version(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_type(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.section_styles.add(SectionStyle.ADAPTER.decode(reader)); break;
          case 4: builder.block_styles.add(BlockStyle.ADAPTER.decode(reader)); break;
          case 5: builder.removed_section_styles.add(SectionStyle.ADAPTER.decode(reader)); break;
          case 6: builder.removed_block_styles.add(BlockStyle.ADAPTER.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire type and stored rather
          // than skipped, so fields this class does not know survive a round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the token it returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StyleCollection redact(StyleCollection value) {
      // Works on a builder copy so the original message is untouched. Each nested style is
      // redacted through its own adapter and unknown fields are dropped, while style_version and
      // data_type are kept as they are.
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.section_styles, SectionStyle.ADAPTER);
      Internal.redactElements(builder.block_styles, BlockStyle.ADAPTER);
      Internal.redactElements(builder.removed_section_styles, SectionStyle.ADAPTER);
      Internal.redactElements(builder.removed_block_styles, BlockStyle.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
