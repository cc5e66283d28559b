/*
 * Holds one poster entry as an immutable Wire protobuf message with tags 1 to 6: four optional
 * strings, an optional float ratio and an optional nested ImageFacePoint. Instances come from the
 * constructors, from Builder.build, or from ProtoAdapter_Poster.decode, which fills a Builder tag
 * by tag. newBuilder goes the other way, so a copy can be edited and rebuilt. Every field may be
 * null, meaning absent, and encode and encodedSize both skip null fields, so the two must stay in
 * step. Unrecognised tags survive a decode-then-encode round trip as unknown fields.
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

public final class Poster extends Message<Poster, Poster.Builder> {
  public static final ProtoAdapter<Poster> ADAPTER = new ProtoAdapter_Poster();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUB_TITLE = "";

  public static final String DEFAULT_THIRD_TITLE = "";

  public static final String DEFAULT_IMAGE_URL = "";

  /**
   * Absent fields stay null after decode rather than taking these defaults. An empty string or
   * 0.0f set explicitly is still non-null, so it is written to the wire.
   */
  public static final Float DEFAULT_PICTURE_RATIO = 0.0f;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String sub_title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String third_title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String image_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float picture_ratio;

  /**
   * Nested message whose own ADAPTER handles its size, encoding and redaction, so changes there
   * change this message's bytes as well.
   */
  @WireField(
      tag = 6,
      adapter = "com.tencent.qqlive.protocol.pb.ImageFacePoint#ADAPTER"
  )
  public final ImageFacePoint face_point;

  public Poster(String title, String sub_title, String third_title, String image_url,
      Float picture_ratio, ImageFacePoint face_point) {
    // Starts with no unknown fields, which suits a message built in code rather than decoded.
    this(title, sub_title, third_title, image_url, picture_ratio, face_point, ByteString.EMPTY);
  }

  public Poster(String title, String sub_title, String third_title, String image_url,
      Float picture_ratio, ImageFacePoint face_point, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.sub_title = sub_title;
    this.third_title = third_title;
    this.image_url = image_url;
    this.picture_ratio = picture_ratio;
    this.face_point = face_point;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.sub_title = sub_title;
    builder.third_title = third_title;
    builder.image_url = image_url;
    builder.picture_ratio = picture_ratio;
    builder.face_point = face_point;
    // Unknown fields are carried over so that a rebuilt copy still re-encodes tags this class does
    // not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Poster)) return false;
    Poster o = (Poster) other;
    // Unknown fields take part, so two posters with the same six fields but different unrecognised
    // bytes are unequal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(sub_title, o.sub_title)
        && Internal.equals(third_title, o.third_title)
        && Internal.equals(image_url, o.image_url)
        && Internal.equals(picture_ratio, o.picture_ratio)
        && Internal.equals(face_point, o.face_point);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really is 0 is recomputed on each call. Each step multiplies by 37 and adds the
    // next field's hash, or 0 for null. If the unknown fields hash to h and only title is set,
    // with hash t, the result is (h·37 + t)·37^5.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (sub_title != null ? sub_title.hashCode() : 0);
      result = result * 37 + (third_title != null ? third_title.hashCode() : 0);
      result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
      result = result * 37 + (picture_ratio != null ? picture_ratio.hashCode() : 0);
      result = result * 37 + (face_point != null ? face_point.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each preceded by ", ". The call below is given the range 0
    // to 2, the length of that leading separator, together with the "Poster{" prefix and the
    // closing brace.
    if (title != null) builder.append(", title=").append(title);
    if (sub_title != null) builder.append(", sub_title=").append(sub_title);
    if (third_title != null) builder.append(", third_title=").append(third_title);
    if (image_url != null) builder.append(", image_url=").append(image_url);
    if (picture_ratio != null) builder.append(", picture_ratio=").append(picture_ratio);
    if (face_point != null) builder.append(", face_point=").append(face_point);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Poster{", '}');
  }

  public static final class Builder extends Message.Builder<Poster, Builder> {
    public String title;

    public String sub_title;

    public String third_title;

    public String image_url;

    public Float picture_ratio;

    public ImageFacePoint face_point;

    public Builder() {
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder sub_title(String sub_title) {
      this.sub_title = sub_title;
      return this;
    }

    public Builder third_title(String third_title) {
      this.third_title = third_title;
      return this;
    }

    public Builder image_url(String image_url) {
      this.image_url = image_url;
      return this;
    }

    public Builder picture_ratio(Float picture_ratio) {
      this.picture_ratio = picture_ratio;
      return this;
    }

    public Builder face_point(ImageFacePoint face_point) {
      this.face_point = face_point;
      return this;
    }

    @Override
    public Poster build() {
      // No field is validated, so any mix of null fields yields a message.
      return new Poster(title, sub_title, third_title, image_url, picture_ratio, face_point, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Poster extends ProtoAdapter<Poster> {
    ProtoAdapter_Poster() {
      super(FieldEncoding.LENGTH_DELIMITED, Poster.class);
    }

    @Override
    public int encodedSize(Poster value) {
      // Must match encode field for field. Each present field costs its tag plus its payload. A
      // title of "abc" is 1 tag byte, 1 length byte and 3 bytes, 5 in all. picture_ratio is a
      // fixed 4-byte float plus 1 tag byte, also 5.
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0)
          + (value.third_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.third_title) : 0)
          + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url) : 0)
          + (value.picture_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(5, value.picture_ratio) : 0)
          + (value.face_point != null ? ImageFacePoint.ADAPTER.encodedSizeWithTag(6, value.face_point) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Poster value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
      if (value.third_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.third_title);
      if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url);
      if (value.picture_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 5, value.picture_ratio);
      if (value.face_point != null) ImageFacePoint.ADAPTER.encodeWithTag(writer, 6, value.face_point);
      // Unknown fields go after the known ones as raw bytes that already include their tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Poster decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, as bounded by beginMessage. Fields
      // may arrive in any order.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag seen twice replaces the earlier value. This includes face_point, whose second
          // copy is not merged into the first.
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.sub_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.third_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.picture_ratio(ProtoAdapter.FLOAT.decode(reader)); break;
          case 6: builder.face_point(ImageFacePoint.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with a raw adapter chosen from their wire encoding and
            // kept, so fields this class lacks are not lost.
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
    public Poster redact(Poster value) {
      // Only face_point is redacted, recursively. The string and float fields are kept as they
      // are, while unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.face_point != null) builder.face_point = ImageFacePoint.ADAPTER.redact(builder.face_point);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
