/*
 * Wraps one optional ImageInfo in a message of its own and encodes, decodes, compares and redacts
 * it through the Wire runtime, handing the nested work to ImageInfo.ADAPTER. decode reads tag 1 as
 * a length-delimited ImageInfo and keeps other tags as unknown fields; encode writes the image
 * first and the kept unknown bytes after it. A null image_info means the field was absent and is
 * skipped on the wire.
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

/**
 * 画廊类模块
 */
public final class ImageGalleryItem extends Message<ImageGalleryItem, ImageGalleryItem.Builder> {
  public static final ProtoAdapter<ImageGalleryItem> ADAPTER = new ProtoAdapter_ImageGalleryItem();

  private static final long serialVersionUID = 0L;

  /**
   * 图片信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
  )
  public final ImageInfo image_info;

  public ImageGalleryItem(ImageInfo image_info) {
    this(image_info, ByteString.EMPTY);
  }

  public ImageGalleryItem(ImageInfo image_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_info = image_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets the same ImageInfo instance, not a copy, and build passes it on to the new
    // message unchanged.
    builder.image_info = image_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageGalleryItem)) return false;
    ImageGalleryItem o = (ImageGalleryItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_info, o.image_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Folds the nested message's own cached hash into this one, so two items with equal images
      // and equal unknown fields hash alike.
      result = result * 37 + (image_info != null ? image_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_info != null) builder.append(", image_info=").append(image_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageGalleryItem{", '}');
  }

  public static final class Builder extends Message.Builder<ImageGalleryItem, Builder> {
    public ImageInfo image_info;

    public Builder() {
    }

    /**
     * 图片信息
     */
    public Builder image_info(ImageInfo image_info) {
      this.image_info = image_info;
      return this;
    }

    @Override
    public ImageGalleryItem build() {
      return new ImageGalleryItem(image_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageGalleryItem extends ProtoAdapter<ImageGalleryItem> {
    ProtoAdapter_ImageGalleryItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageGalleryItem.class);
    }

    @Override
    public int encodedSize(ImageGalleryItem value) {
      // A nested message costs a tag byte, a varint length and its payload: an image that encodes
      // to 5 bytes yields 1 + 1 + 5 = 7 here, plus any unknown field bytes.
      return (value.image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, value.image_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageGalleryItem value) throws IOException {
      if (value.image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 1, value.image_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageGalleryItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag reports -1, the end of the bounds opened by beginMessage; a
      // repeated tag 1 keeps only the last image read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // ImageInfo.ADAPTER.decode consumes the whole nested length-delimited block, including
          // that image's own unknown fields.
          case 1: builder.image_info(ImageInfo.ADAPTER.decode(reader)); break;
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
    public ImageGalleryItem redact(ImageGalleryItem value) {
      Builder builder = value.newBuilder();
      // Redaction is applied recursively, so the nested image also loses its unknown fields and
      // whatever ImageInfo's adapter strips.
      if (builder.image_info != null) builder.image_info = ImageInfo.ADAPTER.redact(builder.image_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
