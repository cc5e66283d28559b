/*
 * Holds three optional ImageTagText values under tags 1, 2 and 3 as an immutable Wire protobuf
 * message. The three fields are handled the same way throughout: null means absent and adds
 * nothing to equality, hash, text, size or output. The Builder sets any subset of them, and build
 * passes them with collected unknown fields to the constructor. The nested adapter encodes in tag
 * order followed by unknown bytes, decodes tags back into the Builder, and redacts each present
 * tag through ImageTagText's adapter.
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

public final class MultiStateTagInfo extends Message<MultiStateTagInfo, MultiStateTagInfo.Builder> {
  public static final ProtoAdapter<MultiStateTagInfo> ADAPTER = new ProtoAdapter_MultiStateTagInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText default_tag;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText positive_tag;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
  )
  public final ImageTagText negative_tag;

  public MultiStateTagInfo(ImageTagText default_tag, ImageTagText positive_tag,
      ImageTagText negative_tag) {
    this(default_tag, positive_tag, negative_tag, ByteString.EMPTY);
  }

  public MultiStateTagInfo(ImageTagText default_tag, ImageTagText positive_tag,
      ImageTagText negative_tag, ByteString unknownFields) {
    // The nested messages are stored as given, since they are immutable Wire messages themselves.
    super(ADAPTER, unknownFields);
    this.default_tag = default_tag;
    this.positive_tag = positive_tag;
    this.negative_tag = negative_tag;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.default_tag = default_tag;
    builder.positive_tag = positive_tag;
    builder.negative_tag = negative_tag;
    // Copies preserved unknown bytes so a message rebuilt from this Builder still carries them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MultiStateTagInfo)) return false;
    MultiStateTagInfo o = (MultiStateTagInfo) other;
    // Unknown bytes and all three tags, each compared null-safely, must match for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(default_tag, o.default_tag)
        && Internal.equals(positive_tag, o.positive_tag)
        && Internal.equals(negative_tag, o.negative_tag);
  }

  @Override
  public int hashCode() {
    // Zero marks an uncomputed hash. Starting from unknown hash U with tag hashes D, P and N, the
    // result is ((U * 37 + D) * 37 + P) * 37 + N, where a missing tag counts as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (default_tag != null ? default_tag.hashCode() : 0);
      result = result * 37 + (positive_tag != null ? positive_tag.hashCode() : 0);
      result = result * 37 + (negative_tag != null ? negative_tag.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Fields are appended in tag order. Only present ones appear, so with just negative_tag set
    // the text is ", negative_tag=..." before the utility turns the leading ", " into the class
    // prefix.
    if (default_tag != null) builder.append(", default_tag=").append(default_tag);
    if (positive_tag != null) builder.append(", positive_tag=").append(positive_tag);
    if (negative_tag != null) builder.append(", negative_tag=").append(negative_tag);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "MultiStateTagInfo{", '}');
  }

  public static final class Builder extends Message.Builder<MultiStateTagInfo, Builder> {
    public ImageTagText default_tag;

    public ImageTagText positive_tag;

    public ImageTagText negative_tag;

    public Builder() {
    }

    public Builder default_tag(ImageTagText default_tag) {
      this.default_tag = default_tag;
      return this;
    }

    public Builder positive_tag(ImageTagText positive_tag) {
      this.positive_tag = positive_tag;
      return this;
    }

    public Builder negative_tag(ImageTagText negative_tag) {
      this.negative_tag = negative_tag;
      return this;
    }

    @Override
    public MultiStateTagInfo build() {
      // The fields are copied as they stand, so any left unset stay null in the message.
      return new MultiStateTagInfo(default_tag, positive_tag, negative_tag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MultiStateTagInfo extends ProtoAdapter<MultiStateTagInfo> {
    ProtoAdapter_MultiStateTagInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MultiStateTagInfo.class);
    }

    @Override
    public int encodedSize(MultiStateTagInfo value) {
      // Each present tag adds its tagged size, and the sum must match encode byte for byte. With
      // only positive_tag set, only the tag-2 size and the unknown bytes are counted.
      return (value.default_tag != null ? ImageTagText.ADAPTER.encodedSizeWithTag(1, value.default_tag) : 0)
          + (value.positive_tag != null ? ImageTagText.ADAPTER.encodedSizeWithTag(2, value.positive_tag) : 0)
          + (value.negative_tag != null ? ImageTagText.ADAPTER.encodedSizeWithTag(3, value.negative_tag) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MultiStateTagInfo value) throws IOException {
      // Written in tag order 1, 2, 3, skipping nulls, with unknown bytes last.
      if (value.default_tag != null) ImageTagText.ADAPTER.encodeWithTag(writer, 1, value.default_tag);
      if (value.positive_tag != null) ImageTagText.ADAPTER.encodeWithTag(writer, 2, value.positive_tag);
      if (value.negative_tag != null) ImageTagText.ADAPTER.encodeWithTag(writer, 3, value.negative_tag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MultiStateTagInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag number replaces the earlier value for that field instead of merging.
          case 1: builder.default_tag(ImageTagText.ADAPTER.decode(reader)); break;
          case 2: builder.positive_tag(ImageTagText.ADAPTER.decode(reader)); break;
          case 3: builder.negative_tag(ImageTagText.ADAPTER.decode(reader)); break;
          default: {
            // Any tag other than 1, 2 or 3 is kept as an unknown field with its wire encoding, so
            // it can be written back unchanged.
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
    public MultiStateTagInfo redact(MultiStateTagInfo value) {
      Builder builder = value.newBuilder();
      // Each tag is checked for null first, since redact is only called on a present message.
      if (builder.default_tag != null) builder.default_tag = ImageTagText.ADAPTER.redact(builder.default_tag);
      if (builder.positive_tag != null) builder.positive_tag = ImageTagText.ADAPTER.redact(builder.positive_tag);
      if (builder.negative_tag != null) builder.negative_tag = ImageTagText.ADAPTER.redact(builder.negative_tag);
      // Unknown fields are dropped after the three tags are redacted, and build then freezes the
      // result into a new message.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
