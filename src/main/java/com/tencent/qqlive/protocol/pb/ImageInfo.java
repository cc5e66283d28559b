/*
 * Describes one image, with a main URL, a thumbnail URL, a type enum, an aspect ratio, an optional
 * face point and optional extra data, as an immutable Wire message. The nested adapter does all
 * wire work: decode fills a Builder tag by tag, passing tags 5 and 6 to ImageFacePoint.ADAPTER and
 * ExtraData.ADAPTER, and encode writes set fields in tag order followed by the preserved unknown
 * bytes. Every field is nullable, with null meaning absent, and the DEFAULT_ constants are not
 * substituted by the code here. To change a field, callers copy into a Builder with newBuilder and
 * build a new instance.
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
 * 统一的图片信息
 */
public final class ImageInfo extends Message<ImageInfo, ImageInfo.Builder> {
  public static final ProtoAdapter<ImageInfo> ADAPTER = new ProtoAdapter_ImageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Absent string fields stay null, not empty; callers compare against these values themselves
   * when they need the default.
   */
  public static final String DEFAULT_IMAGE_URL = "";

  public static final String DEFAULT_THUMB_URL = "";

  /**
   * An absent image_type stays null, which differs from an explicit IMAGE_TYPE_UNSPECIFIED decoded
   * from the wire, and equals tells the two apart.
   */
  public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

  public static final Float DEFAULT_ASPECT_RATIO = 0.0f;

  /**
   * 图片的URL
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  /**
   * 缩略图的URL
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String thumb_url;

  /**
   * 图片类目
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER"
  )
  public final ImageType image_type;

  /**
   * 图片宽高比
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float aspect_ratio;

  /**
   * 人脸框信息
   */
  @WireField(
      tag = 5,
      adapter = "com.tencent.qqlive.protocol.pb.ImageFacePoint#ADAPTER"
  )
  public final ImageFacePoint image_face_point;

  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
  )
  public final ExtraData extra_data;

  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio,
      ImageFacePoint image_face_point, ExtraData extra_data) {
    this(image_url, thumb_url, image_type, aspect_ratio, image_face_point, extra_data, ByteString.EMPTY);
  }

  public ImageInfo(String image_url, String thumb_url, ImageType image_type, Float aspect_ratio,
      ImageFacePoint image_face_point, ExtraData extra_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_url = image_url;
    this.thumb_url = thumb_url;
    this.image_type = image_type;
    this.aspect_ratio = aspect_ratio;
    this.image_face_point = image_face_point;
    this.extra_data = extra_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Every field and the unknown fields are copied, so building this builder unchanged gives a
    // message equal to this one.
    builder.image_url = image_url;
    builder.thumb_url = thumb_url;
    builder.image_type = image_type;
    builder.aspect_ratio = aspect_ratio;
    builder.image_face_point = image_face_point;
    builder.extra_data = extra_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageInfo)) return false;
    ImageInfo o = (ImageInfo) other;
    // Unknown fields count toward equality, so two images with identical known fields but
    // different unrecognised tags, including an unrecognised image_type number, are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(aspect_ratio, o.aspect_ratio)
        && Internal.equals(image_face_point, o.image_face_point)
        && Internal.equals(extra_data, o.extra_data);
  }

  @Override
  public int hashCode() {
    // The six fields are folded in tag order with multiplier 37 after the unknown fields' hash;
    // the result is cached, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
      result = result * 37 + (image_face_point != null ? image_face_point.hashCode() : 0);
      result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
    if (image_face_point != null) builder.append(", image_face_point=").append(image_face_point);
    if (extra_data != null) builder.append(", extra_data=").append(extra_data);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ImageInfo, Builder> {
    public String image_url;

    public String thumb_url;

    public ImageType image_type;

    public Float aspect_ratio;

    public ImageFacePoint image_face_point;

    public ExtraData extra_data;

    public Builder() {
    }

    /**
     * 图片的URL
     */
    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    /**
     * 缩略图的URL
     */
    public Builder thumb_url(String thumb_url) {
      this.thumb_url = thumb_url;
      return this;
    }

    /**
     * 图片类目
     */
    public Builder image_type(ImageType image_type) {
      this.image_type = image_type;
      return this;
    }

    /**
     * 图片宽高比
     */
    public Builder aspect_ratio(Float aspect_ratio) {
      this.aspect_ratio = aspect_ratio;
      return this;
    }

    /**
     * 人脸框信息
     */
    public Builder image_face_point(ImageFacePoint image_face_point) {
      this.image_face_point = image_face_point;
      return this;
    }

    public Builder extra_data(ExtraData extra_data) {
      this.extra_data = extra_data;
      return this;
    }

    @Override
    public ImageInfo build() {
      // Unknown fields gathered through addUnknownFields or addUnknownField are frozen into the
      // new message here.
      return new ImageInfo(image_url, thumb_url, image_type, aspect_ratio, image_face_point, extra_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageInfo extends ProtoAdapter<ImageInfo> {
    ProtoAdapter_ImageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageInfo.class);
    }

    @Override
    public int encodedSize(ImageInfo value) {
      // Each term must match its branch in encode. With only image_url = "ab" and aspect_ratio
      // set: 1 + 1 + 2 = 4 for the string plus 1 + 4 = 5 for the float, 9 bytes.
      return (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0)
          + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.thumb_url) : 0)
          + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(3, value.image_type) : 0)
          + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(4, value.aspect_ratio) : 0)
          + (value.image_face_point != null ? ImageFacePoint.ADAPTER.encodedSizeWithTag(5, value.image_face_point) : 0)
          + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, value.extra_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageInfo value) throws IOException {
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
      if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.thumb_url);
      if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 3, value.image_type);
      if (value.aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 4, value.aspect_ratio);
      if (value.image_face_point != null) ImageFacePoint.ADAPTER.encodeWithTag(writer, 5, value.image_face_point);
      if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 6, value.extra_data);
      // Unknown bytes go last, so an unrecognised image_type number kept during decode is
      // re-emitted after extra_data rather than at its original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value in the builder, so the last occurrence on
          // the wire wins for each scalar and nested field.
          case 1: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: {
            // An enum number with no ImageType constant makes the adapter throw; instead it is
            // stored as a varint unknown field under tag 3, leaving image_type null but keeping
            // the number for re-encoding.
            try {
              builder.image_type(ImageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 5: builder.image_face_point(ImageFacePoint.ADAPTER.decode(reader)); break;
          case 6: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
          default: {
            // Tags not listed above are read raw by their wire type and kept, so they survive a
            // decode and encode round trip.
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
    public ImageInfo redact(ImageInfo value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters; the URLs, type and aspect ratio
      // are kept as they are.
      if (builder.image_face_point != null) builder.image_face_point = ImageFacePoint.ADAPTER.redact(builder.image_face_point);
      if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
      // Clearing unknown fields also drops any unrecognised image_type number stored during
      // decode.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
