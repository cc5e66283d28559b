/*
 * Defines an immutable protobuf message describing an image: id, URLs, a 64-bit time, a float
 * aspect ratio, a nested face-area message and three enums. It is copied and built through the
 * nested Builder and turned to and from wire bytes by the private adapter. A null field is treated
 * as absent: sizing, encoding and toString skip it, and decoding leaves it null when its tag never
 * appears. Tags outside 1 to 9 are kept as unknown bytes. So is an enum number that its enum
 * adapter rejects. Both are written back after the known fields on encode. Redaction drops the
 * unknown bytes and passes the nested face area through its own adapter's redact.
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

public final class CircleMsgImage extends Message<CircleMsgImage, CircleMsgImage.Builder> {
  /**
   * This shared adapter is handed to the superclass constructor, so every instance is encoded and
   * decoded through it.
   */
  public static final ProtoAdapter<CircleMsgImage> ADAPTER = new ProtoAdapter_CircleMsgImage();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_IMAGE_ID = "";

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_THUMB_URL = "";

  public static final Long DEFAULT_TIME = 0L;

  public static final Float DEFAULT_ASPECT_RATIO = 0.0f;

  /**
   * Decoding never fills in these enum defaults; an absent enum field stays null, and so does one
   * whose number has no constant.
   */
  public static final ImageType DEFAULT_IMAGE_TYPE = ImageType.IMAGE_TYPE_UNSPECIFIED;

  public static final CircleMsgImageMaskType DEFAULT_MASK_TYPE = CircleMsgImageMaskType.CIRCLE_MSG_IMAGE_MASK_TYPE_NONE;

  public static final CircleMsgImageBusinessType DEFAULT_BUSINESS_TYPE = CircleMsgImageBusinessType.CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String image_id;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String url;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String thumb_url;

  /**
   * INT64 is a plain varint, so a negative time always takes the full ten bytes plus its tag.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      tag = 4
  )
  public final Long time;

  /**
   * FLOAT is a fixed 32-bit encoding, so a present aspect_ratio always costs 5 bytes with its tag,
   * whatever its value.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
      tag = 5
  )
  public final Float aspect_ratio;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ImageType#ADAPTER",
      tag = 6
  )
  public final ImageType image_type;

  /**
   * The face area is a nested message with its own ADAPTER. On the wire it is length-delimited
   * under tag 7.
   */
  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.ImageFacePoint#ADAPTER",
      tag = 7
  )
  public final ImageFacePoint face_area;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImageMaskType#ADAPTER",
      tag = 8
  )
  public final CircleMsgImageMaskType mask_type;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.CircleMsgImageBusinessType#ADAPTER",
      tag = 9
  )
  public final CircleMsgImageBusinessType business_type;

  public CircleMsgImage(String image_id, String url, String thumb_url, Long time, Float aspect_ratio,
      ImageType image_type, ImageFacePoint face_area, CircleMsgImageMaskType mask_type,
      CircleMsgImageBusinessType business_type) {
    // Creates the message with no retained unknown bytes, as when it is assembled in code.
    this(image_id, url, thumb_url, time, aspect_ratio, image_type, face_area, mask_type, business_type, ByteString.EMPTY);
  }

  public CircleMsgImage(String image_id, String url, String thumb_url, Long time, Float aspect_ratio,
      ImageType image_type, ImageFacePoint face_area, CircleMsgImageMaskType mask_type,
      CircleMsgImageBusinessType business_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.image_id = image_id;
    this.url = url;
    this.thumb_url = thumb_url;
    this.time = time;
    this.aspect_ratio = aspect_ratio;
    this.image_type = image_type;
    this.face_area = face_area;
    this.mask_type = mask_type;
    this.business_type = business_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.image_id = image_id;
    builder.url = url;
    builder.thumb_url = thumb_url;
    builder.time = time;
    builder.aspect_ratio = aspect_ratio;
    builder.image_type = image_type;
    builder.face_area = face_area;
    builder.mask_type = mask_type;
    builder.business_type = business_type;
    // Carrying the unknown bytes into the builder keeps unrecognised tags and rejected enum
    // numbers through a newBuilder().build() copy.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CircleMsgImage)) return false;
    CircleMsgImage o = (CircleMsgImage) other;
    // Unknown bytes are compared as well, so a message holding a rejected enum number is unequal
    // to one that simply lacks that field. The nested face_area is compared through its own
    // equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(image_id, o.image_id)
        && Internal.equals(url, o.url)
        && Internal.equals(thumb_url, o.thumb_url)
        && Internal.equals(time, o.time)
        && Internal.equals(aspect_ratio, o.aspect_ratio)
        && Internal.equals(image_type, o.image_type)
        && Internal.equals(face_area, o.face_area)
        && Internal.equals(mask_type, o.mask_type)
        && Internal.equals(business_type, o.business_type);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field, where 0 means not yet computed, so a
    // genuine hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order as result * 37 + fieldHash, with null contributing
      // 0. Reordering these lines would change every hash, though the hash would stay consistent
      // with equals.
      result = result * 37 + (image_id != null ? image_id.hashCode() : 0);
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (thumb_url != null ? thumb_url.hashCode() : 0);
      result = result * 37 + (time != null ? time.hashCode() : 0);
      result = result * 37 + (aspect_ratio != null ? aspect_ratio.hashCode() : 0);
      result = result * 37 + (image_type != null ? image_type.hashCode() : 0);
      result = result * 37 + (face_area != null ? face_area.hashCode() : 0);
      result = result * 37 + (mask_type != null ? mask_type.hashCode() : 0);
      result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each after a ", " separator. LogStringUtil then gets the
    // buffer, offsets 0 and 2, the type prefix and the closing brace.
    if (image_id != null) builder.append(", image_id=").append(image_id);
    if (url != null) builder.append(", url=").append(url);
    if (thumb_url != null) builder.append(", thumb_url=").append(thumb_url);
    if (time != null) builder.append(", time=").append(time);
    if (aspect_ratio != null) builder.append(", aspect_ratio=").append(aspect_ratio);
    if (image_type != null) builder.append(", image_type=").append(image_type);
    if (face_area != null) builder.append(", face_area=").append(face_area);
    if (mask_type != null) builder.append(", mask_type=").append(mask_type);
    if (business_type != null) builder.append(", business_type=").append(business_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CircleMsgImage{", '}');
  }

  public static final class Builder extends Message.Builder<CircleMsgImage, Builder> {
    public String image_id;

    public String url;

    public String thumb_url;

    public Long time;

    public Float aspect_ratio;

    public ImageType image_type;

    public ImageFacePoint face_area;

    public CircleMsgImageMaskType mask_type;

    public CircleMsgImageBusinessType business_type;

    public Builder() {
    }

    public Builder image_id(String image_id) {
      this.image_id = image_id;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public Builder thumb_url(String thumb_url) {
      this.thumb_url = thumb_url;
      return this;
    }

    public Builder time(Long time) {
      this.time = time;
      return this;
    }

    public Builder aspect_ratio(Float aspect_ratio) {
      this.aspect_ratio = aspect_ratio;
      return this;
    }

    public Builder image_type(ImageType image_type) {
      this.image_type = image_type;
      return this;
    }

    public Builder face_area(ImageFacePoint face_area) {
      this.face_area = face_area;
      return this;
    }

    public Builder mask_type(CircleMsgImageMaskType mask_type) {
      this.mask_type = mask_type;
      return this;
    }

    public Builder business_type(CircleMsgImageBusinessType business_type) {
      this.business_type = business_type;
      return this;
    }

    @Override
    public CircleMsgImage build() {
      // Unknown fields collected during decode, including rejected enum numbers, become the built
      // message's unknown bytes.
      return new CircleMsgImage(image_id, url, thumb_url, time, aspect_ratio, image_type, face_area, mask_type, business_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CircleMsgImage extends ProtoAdapter<CircleMsgImage> {
    ProtoAdapter_CircleMsgImage() {
      // LENGTH_DELIMITED is how a message is written when nested inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, CircleMsgImage.class);
    }

    @Override
    public int encodedSize(CircleMsgImage value) {
      // Must agree exactly with encode, because the writer uses this size as the length prefix.
      // For example, url "ab" gives 4 bytes, time 1000 gives 3 (tag plus a two-byte varint), and
      // aspect_ratio gives 5, for 12 bytes plus any unknown bytes.
      return (value.image_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_id) : 0)
          + (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.url) : 0)
          + (value.thumb_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumb_url) : 0)
          + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.time) : 0)
          + (value.aspect_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.aspect_ratio) : 0)
          + (value.image_type != null ? ImageType.ADAPTER.encodedSizeWithTag(6, value.image_type) : 0)
          + (value.face_area != null ? ImageFacePoint.ADAPTER.encodedSizeWithTag(7, value.face_area) : 0)
          + (value.mask_type != null ? CircleMsgImageMaskType.ADAPTER.encodedSizeWithTag(8, value.mask_type) : 0)
          + (value.business_type != null ? CircleMsgImageBusinessType.ADAPTER.encodedSizeWithTag(9, value.business_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CircleMsgImage value) throws IOException {
      if (value.image_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_id);
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url);
      if (value.thumb_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumb_url);
      if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.time);
      if (value.aspect_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.aspect_ratio);
      // Enum fields are written as varints of their numbers under their own tags, through each
      // enum's adapter.
      if (value.image_type != null) ImageType.ADAPTER.encodeWithTag(writer, 6, value.image_type);
      if (value.face_area != null) ImageFacePoint.ADAPTER.encodeWithTag(writer, 7, value.face_area);
      if (value.mask_type != null) CircleMsgImageMaskType.ADAPTER.encodeWithTag(writer, 8, value.mask_type);
      if (value.business_type != null) CircleMsgImageBusinessType.ADAPTER.encodeWithTag(writer, 9, value.business_type);
      // Unknown bytes, including rejected enum numbers, are appended after tag 9, so they are not
      // re-emitted in their original position.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CircleMsgImage redact(CircleMsgImage value) {
      Builder builder = value.newBuilder();
      // Only the nested face area is redacted, by whatever its own adapter's redact does. All
      // other fields are copied unchanged.
      if (builder.face_area != null) builder.face_area = ImageFacePoint.ADAPTER.redact(builder.face_area);
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public CircleMsgImage decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1 at the end of this message. A repeated tag
      // overwrites the earlier value, including the nested face_area, which is replaced rather
      // than merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.image_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.thumb_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: {
            // An enum number with no matching constant throws EnumConstantNotFoundException. The
            // field then stays unset and the number is kept as a VARINT unknown field under the
            // same tag. For example, mask_type 7 with no constant leaves mask_type null and stores
            // tag 8 with value 7.
            try {
              builder.image_type(ImageType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // The nested decode reads exactly the length-delimited bytes of tag 7 and returns a
          // complete ImageFacePoint.
          case 7: builder.face_area(ImageFacePoint.ADAPTER.decode(reader)); break;
          case 8: {
            try {
              builder.mask_type(CircleMsgImageMaskType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 9: {
            try {
              builder.business_type(CircleMsgImageBusinessType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // The wire type is peeked first, so an unrecognised field of any encoding can be read
            // whole and preserved.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage uses the token from beginMessage to close this message's span, so a caller
      // decoding an outer message resumes at the right byte.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
