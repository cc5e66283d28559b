/*
 * Holds a protobuf message with an optional integer lineCount, an optional string bgImageUrl and a
 * repeated list of ImageTagText entries, and converts it to and from wire bytes. The nested
 * adapter decodes bytes into a Builder, and build() turns the Builder into an immutable message.
 * newBuilder copies a message back into a Builder for edits, and encode writes it out in tag
 * order. Tags the adapter does not know are carried in unknownFields, so re-encoding keeps them.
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

public final class HowToHotWord extends Message<HowToHotWord, HowToHotWord.Builder> {
  public static final ProtoAdapter<HowToHotWord> ADAPTER = new ProtoAdapter_HowToHotWord();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_LINECOUNT = 0;

  public static final String DEFAULT_BGIMAGEURL = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer lineCount;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String bgImageUrl;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 3
  )
  public final List<ImageTagText> tag_text;

  public HowToHotWord(Integer lineCount, String bgImageUrl, List<ImageTagText> tag_text) {
    this(lineCount, bgImageUrl, tag_text, ByteString.EMPTY);
  }

  public HowToHotWord(Integer lineCount, String bgImageUrl, List<ImageTagText> tag_text,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lineCount = lineCount;
    this.bgImageUrl = bgImageUrl;
    // Stores an unmodifiable copy, so adding to the builder's list after build() does not change
    // this message.
    this.tag_text = Internal.immutableCopyOf("tag_text", tag_text);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lineCount = lineCount;
    builder.bgImageUrl = bgImageUrl;
    // Copies back into a mutable list, so edits through the builder leave this message's list
    // untouched.
    builder.tag_text = Internal.copyOf("tag_text", tag_text);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HowToHotWord)) return false;
    HowToHotWord o = (HowToHotWord) other;
    // Unknown fields are compared too, so messages with the same three known fields but different
    // preserved unknown bytes are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lineCount, o.lineCount)
        && Internal.equals(bgImageUrl, o.bgImageUrl)
        && tag_text.equals(o.tag_text);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really is 0 is recomputed on each call. Each field is folded in after a multiply
    // by 37; for example, with unknown-field hash u, lineCount 2 gives u*37+2.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lineCount != null ? lineCount.hashCode() : 0);
      result = result * 37 + (bgImageUrl != null ? bgImageUrl.hashCode() : 0);
      result = result * 37 + tag_text.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lineCount != null) builder.append(", lineCount=").append(lineCount);
    if (bgImageUrl != null) builder.append(", bgImageUrl=").append(bgImageUrl);
    if (!tag_text.isEmpty()) builder.append(", tag_text=").append(tag_text);
    // Replaces the leading ", " with the type prefix and closes with the suffix
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "HowToHotWord{", '}');
  }

  public static final class Builder extends Message.Builder<HowToHotWord, Builder> {
    public Integer lineCount;

    public String bgImageUrl;

    public List<ImageTagText> tag_text;

    public Builder() {
      // Starts with an empty mutable list so decode can append tag-3 entries straight onto it.
      tag_text = Internal.newMutableList();
    }

    public Builder lineCount(Integer lineCount) {
      this.lineCount = lineCount;
      return this;
    }

    public Builder bgImageUrl(String bgImageUrl) {
      this.bgImageUrl = bgImageUrl;
      return this;
    }

    public Builder tag_text(List<ImageTagText> tag_text) {
      // Null elements are rejected here, at the call, rather than later when the message is built.
      Internal.checkElementsNotNull(tag_text);
      this.tag_text = tag_text;
      return this;
    }

    @Override
    public HowToHotWord build() {
      return new HowToHotWord(lineCount, bgImageUrl, tag_text, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HowToHotWord extends ProtoAdapter<HowToHotWord> {
    ProtoAdapter_HowToHotWord() {
      super(FieldEncoding.LENGTH_DELIMITED, HowToHotWord.class);
    }

    @Override
    public int encodedSize(HowToHotWord value) {
      // Must match encode byte for byte, since this size frames the message when it is
      // length-prefixed inside another. Null fields cost nothing. lineCount 1 costs one key byte
      // plus one varint byte, 2 in total. bgImageUrl "abc" costs key, length and three bytes, 5 in
      // total.
      return (value.lineCount != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.lineCount) : 0)
          + (value.bgImageUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bgImageUrl) : 0)
          + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.tag_text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HowToHotWord value) throws IOException {
      if (value.lineCount != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.lineCount);
      if (value.bgImageUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bgImageUrl);
      // Each list element is written as its own tag-3 record, so an empty list writes nothing.
      ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.tag_text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HowToHotWord decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lineCount(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.bgImageUrl(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-3 occurrence appends one entry, while a repeated tag 1 or 2 overwrites,
          // leaving the last value read.
          case 3: builder.tag_text.add(ImageTagText.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read with the raw adapter for its wire type and kept, so encode
            // writes it back unchanged.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public HowToHotWord redact(HowToHotWord value) {
      Builder builder = value.newBuilder();
      // Each ImageTagText is redacted with its own adapter and unknown fields are dropped;
      // lineCount and bgImageUrl pass through unchanged.
      Internal.redactElements(builder.tag_text, ImageTagText.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
