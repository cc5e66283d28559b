/*
 * Wire protobuf message holding one repeated field of ImageInfo entries under tag 1. A Builder
 * collects entries, build() turns them into an immutable message, and newBuilder() goes back the
 * other way with a mutable copy. The nested adapter, exposed as ADAPTER, sizes, writes and reads
 * the wire form. It sends each list element to ImageInfo.ADAPTER and keeps any unrecognised tags
 * as unknown fields, so a decode-then-encode round trip does not drop them.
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

public final class ImageInfoList extends Message<ImageInfoList, ImageInfoList.Builder> {
  public static final ProtoAdapter<ImageInfoList> ADAPTER = new ProtoAdapter_ImageInfoList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ImageInfo> images;

  public ImageInfoList(List<ImageInfo> images) {
    this(images, ByteString.EMPTY);
  }

  public ImageInfoList(List<ImageInfo> images, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stored as an immutable copy, so later changes to the caller's list or a Builder's list do
    // not reach this message.
    this.images = Internal.immutableCopyOf("images", images);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.images = Internal.copyOf("images", images);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageInfoList)) return false;
    ImageInfoList o = (ImageInfoList) other;
    return unknownFields().equals(o.unknownFields())
        && images.equals(o.images);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + images.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The list is printed only when non-empty, prefixed with ", ". The call below is given the
    // span 0 to 2 of that leading separator, together with the type-name prefix and the closing
    // brace.
    if (!images.isEmpty()) builder.append(", images=").append(images);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageInfoList{", '}');
  }

  public static final class Builder extends Message.Builder<ImageInfoList, Builder> {
    public List<ImageInfo> images;

    public Builder() {
      // Starts as a mutable list because decode() appends entries straight into it.
      images = Internal.newMutableList();
    }

    public Builder images(List<ImageInfo> images) {
      // Rejects null elements but keeps the given list itself; build() makes the immutable copy.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    @Override
    public ImageInfoList build() {
      return new ImageInfoList(images, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageInfoList extends ProtoAdapter<ImageInfoList> {
    ProtoAdapter_ImageInfoList() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageInfoList.class);
    }

    @Override
    public int encodedSize(ImageInfoList value) {
      // Must agree with encode(): each element is counted with its own tag-1 header, plus the raw
      // unknown-field bytes.
      return ImageInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.images)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageInfoList value) throws IOException {
      ImageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageInfoList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence carries one element, so repeated tags append in wire order.
          case 1: builder.images.add(ImageInfo.ADAPTER.decode(reader)); break;
          // Unrecognised tags are decoded by their wire encoding and kept, so encode() writes them
          // back.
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
    public ImageInfoList redact(ImageInfoList value) {
      Builder builder = value.newBuilder();
      // Redacts each nested ImageInfo in the builder's own list copy and drops unknown fields,
      // leaving the input message unchanged.
      Internal.redactElements(builder.images, ImageInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
