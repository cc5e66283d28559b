/*
 * Wraps one optional flag reporting whether new styles are available, as a Wire protobuf message
 * with a builder and a codec. decode fills a Builder from tag 1 and keeps any other tags as
 * unknown fields. build() then creates the immutable message, and encode writes the flag followed
 * by those unknown bytes.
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

import okio.ByteString;

/**
 * 样式更新检测结果
 */
public final class StyleCollectionCheckResult extends Message<StyleCollectionCheckResult, StyleCollectionCheckResult.Builder> {
  public static final ProtoAdapter<StyleCollectionCheckResult> ADAPTER = new ProtoAdapter_StyleCollectionCheckResult();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not used by this class, so a missing flag stays null rather than false;
   * callers testing for false should also handle null.
   */
  public static final Boolean DEFAULT_HAS_NEW_STYLE = false;

  /**
   * 是否有新样式
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 1
  )
  public final Boolean has_new_style;

  /**
   * Creates a message with no unknown fields.
   */
  public StyleCollectionCheckResult(Boolean has_new_style) {
    this(has_new_style, ByteString.EMPTY);
  }

  public StyleCollectionCheckResult(Boolean has_new_style, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.has_new_style = has_new_style;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.has_new_style = has_new_style;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleCollectionCheckResult)) return false;
    StyleCollectionCheckResult o = (StyleCollectionCheckResult) other;
    // Unknown fields count toward equality along with the flag, and a null flag equals only
    // another null flag.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(has_new_style, o.has_new_style);
  }

  @Override
  public int hashCode() {
    // Results are cached in the inherited hashCode field, with 0 meaning not yet computed. For
    // example, with unknown-fields hash h and has_new_style true, the result is h*37 + 1231
    // (Boolean.TRUE.hashCode()).
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (has_new_style != null ? has_new_style.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (has_new_style != null) builder.append(", has_new_style=").append(has_new_style);
    // Replaces the leading ", "; when the flag is null the output is StyleCollectionCheckResult{}.
    return builder.replace(0, 2, "StyleCollectionCheckResult{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleCollectionCheckResult, Builder> {
    public Boolean has_new_style;

    public Builder() {
    }

    /**
     * 是否有新样式
     */
    public Builder has_new_style(Boolean has_new_style) {
      this.has_new_style = has_new_style;
      return this;
    }

    @Override
    public StyleCollectionCheckResult build() {
      return new StyleCollectionCheckResult(has_new_style, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StyleCollectionCheckResult extends ProtoAdapter<StyleCollectionCheckResult> {
    ProtoAdapter_StyleCollectionCheckResult() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleCollectionCheckResult.class);
    }

    @Override
    public int encodedSize(StyleCollectionCheckResult value) {
      int size = 0;
      // A null flag is neither counted nor written, so false and null encode differently: false
      // writes tag 1 with value 0, while null writes nothing at all.
      size += value.has_new_style != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.has_new_style) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleCollectionCheckResult value) throws IOException {
      if (value.has_new_style != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.has_new_style);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StyleCollectionCheckResult decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1; if tag 1 appears twice, the later value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.has_new_style(ProtoAdapter.BOOL.decode(reader)); break;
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
    public StyleCollectionCheckResult redact(StyleCollectionCheckResult value) {
      // No field is redacted; the copy keeps the flag and only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
