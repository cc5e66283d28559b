/*
 * Defines a protobuf message on the Wire runtime holding a repeated string image_url at tag 1 and
 * an optional string text at tag 2. The constructor stores the list through
 * Internal.immutableCopyOf. newBuilder gives the Builder its list through Internal.copyOf.
 * Decoding appends one list element for each tag 1 it meets and sets text from tag 2. Unknown tags
 * are kept and written after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class CPMoreInfo extends Message<CPMoreInfo, CPMoreInfo.Builder> {
  public static final ProtoAdapter<CPMoreInfo> ADAPTER = new ProtoAdapter_CPMoreInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TEXT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> image_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  public CPMoreInfo(List<String> image_url, String text) {
    this(image_url, text, ByteString.EMPTY);
  }

  public CPMoreInfo(List<String> image_url, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // equals, hashCode and toString all read this list without a null check, so they depend on the
    // stored value being non-null.
    this.image_url = Internal.immutableCopyOf("image_url", image_url);
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_url = Internal.copyOf("image_url", image_url);
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CPMoreInfo)) return false;
    CPMoreInfo o = (CPMoreInfo) other;
    // List equality depends on order, so image lists [a, b] and [b, a] make messages that are not
    // equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && image_url.equals(o.image_url)
        && Internal.equals(text, o.text);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // the helper folds the list's hash into the running value and applies the multiplier
      result = LogStringUtil.hashListScaled(image_url, result * 37, 37);
      result = result + (text != null ? text.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, just as encode writes nothing for it.
    if (!image_url.isEmpty()) builder.append(", image_url=").append(image_url);
    if (text != null) builder.append(", text=").append(text);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CPMoreInfo{", '}');
  }

  public static final class Builder extends Message.Builder<CPMoreInfo, Builder> {
    public List<String> image_url;

    public String text;

    public Builder() {
      // Starts with an empty mutable list so that decode can add elements directly without calling
      // the setter.
      image_url = Internal.newMutableList();
    }

    public Builder image_url(List<String> image_url) {
      // Null elements are rejected before the list is stored. The caller's list reference itself
      // is kept, so later changes the caller makes to it show up in the Builder.
      Internal.checkElementsNotNull(image_url);
      this.image_url = image_url;
      return this;
    }

    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public CPMoreInfo build() {
      return new CPMoreInfo(image_url, text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CPMoreInfo extends ProtoAdapter<CPMoreInfo> {
    ProtoAdapter_CPMoreInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, CPMoreInfo.class);
    }

    @Override
    public int encodedSize(CPMoreInfo value) {
      return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.image_url)
          + (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.text) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CPMoreInfo value) throws IOException {
      // Each element is written as its own tag 1 field, in list order; an empty list writes
      // nothing.
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.image_url);
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CPMoreInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 appends an element, so the list keeps the order seen on the wire. If tag 2
          // repeats, only the last text is kept.
          case 1: builder.image_url.add(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
    public CPMoreInfo redact(CPMoreInfo value) {
      Builder builder = value.newBuilder();
      // Redaction drops only the unknown fields; the list and text are kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
