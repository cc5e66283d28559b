/*
 * Holds an optional string name plus a map from string keys to nested style-map messages, and
 * encodes and decodes it as protobuf with Wire. The adapter reads bytes into a Builder whose
 * build() freezes the map into the immutable message, and newBuilder() hands back a mutable copy.
 * Only tags 1 and 3 are read as fields. Anything else, tag 2 included, is carried as unknown bytes
 * and written out again after the known fields.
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

public final class CSSStruct extends Message<CSSStruct, CSSStruct.Builder> {
  public static final ProtoAdapter<CSSStruct> ADAPTER = new ProtoAdapter_CSSStruct();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_CSS_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String css_name;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.CommonStyleMap#ADAPTER",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, CommonStyleMap> style_sheet;

  public CSSStruct(String css_name, Map<String, CommonStyleMap> style_sheet) {
    this(css_name, style_sheet, ByteString.EMPTY);
  }

  public CSSStruct(String css_name, Map<String, CommonStyleMap> style_sheet, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.css_name = css_name;
    // Takes an unmodifiable copy of the map, so the message can't be changed afterwards through
    // the builder or the caller.
    this.style_sheet = Internal.immutableCopyOf("style_sheet", style_sheet);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.css_name = css_name;
    builder.style_sheet = Internal.copyOf("style_sheet", style_sheet);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CSSStruct)) return false;
    CSSStruct o = (CSSStruct) other;
    // Unknown fields take part in equality, and a null name equals only another null name.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(css_name, o.css_name)
        && style_sheet.equals(o.style_sheet);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null name adds 0. For example, hashes of 1 for unknown fields, 0 for the name and 4 for
      // the map give (1*37+0)*37+4 = 1373.
      result = result * 37 + (css_name != null ? css_name.hashCode() : 0);
      result = result * 37 + style_sheet.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null name and an empty map are both left out of the text.
    if (css_name != null) builder.append(", css_name=").append(css_name);
    if (!style_sheet.isEmpty()) builder.append(", style_sheet=").append(style_sheet);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CSSStruct{", '}');
  }

  public static final class Builder extends Message.Builder<CSSStruct, Builder> {
    public String css_name;

    public Map<String, CommonStyleMap> style_sheet;

    public Builder() {
      // Starts as an empty mutable map so decode can add entries with putAll.
      style_sheet = Internal.newMutableMap();
    }

    public Builder css_name(String css_name) {
      this.css_name = css_name;
      return this;
    }

    public Builder style_sheet(Map<String, CommonStyleMap> style_sheet) {
      // The map is kept by reference; the copy is made in build().
      Internal.checkElementsNotNull(style_sheet);
      this.style_sheet = style_sheet;
      return this;
    }

    @Override
    public CSSStruct build() {
      return new CSSStruct(css_name, style_sheet, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CSSStruct extends ProtoAdapter<CSSStruct> {
    private final ProtoAdapter<Map<String, CommonStyleMap>> style_sheet = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, CommonStyleMap.ADAPTER);

    ProtoAdapter_CSSStruct() {
      super(FieldEncoding.LENGTH_DELIMITED, CSSStruct.class);
    }

    @Override
    public int encodedSize(CSSStruct value) {
      // A null name contributes no bytes and is not written, so encodedSize and encode agree; the
      // map is sized and written under tag 3.
      return (value.css_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.css_name) : 0)
          + style_sheet.encodedSizeWithTag(3, value.style_sheet)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CSSStruct value) throws IOException {
      if (value.css_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.css_name);
      style_sheet.encodeWithTag(writer, 3, value.style_sheet);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CSSStruct decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 keeps only the last name read.
          case 1: builder.css_name(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 record decodes to one key and its nested style map, and a later value for
          // the same key replaces the earlier one.
          case 3: builder.style_sheet.putAll(style_sheet.decode(reader)); break;
          default: {
            // Any other tag is read by its wire type and kept so it can be encoded again.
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
    public CSSStruct redact(CSSStruct value) {
      Builder builder = value.newBuilder();
      // Each nested style map in the builder's map is replaced by its redacted form. The original
      // struct is untouched because newBuilder made a fresh copy, and the name is kept.
      Internal.redactElements(builder.style_sheet, CommonStyleMap.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
