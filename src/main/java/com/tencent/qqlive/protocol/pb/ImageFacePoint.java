/*
 * Holds an immutable pair of optional float coordinates and converts it to and from protobuf bytes
 * through the Wire runtime. Instances come from the constructors, from Builder.build, or from the
 * nested adapter's decode, which fills a Builder tag by tag and then builds. A null coordinate
 * means the field was absent: encode skips it, equals and hashCode accept it as a value, and
 * toString omits it. Tags the adapter does not recognise are kept as unknown fields and written
 * back after the known ones.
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
 * 人脸信息圈坐标
 */
public final class ImageFacePoint extends Message<ImageFacePoint, ImageFacePoint.Builder> {
  public static final ProtoAdapter<ImageFacePoint> ADAPTER = new ProtoAdapter_ImageFacePoint();

  private static final long serialVersionUID = 0L;

  /**
   * Absent coordinates stay null in this class rather than taking these zero values, so readers
   * decide when to apply them.
   */
  public static final Float DEFAULT_X_FLOAT = 0.0f;

  public static final Float DEFAULT_Y_FLOAT = DEFAULT_X_FLOAT;

  /**
   * 浮点数坐标点X
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float x_float;

  /**
   * 浮点数坐标点Y
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float y_float;

  public ImageFacePoint(Float x_float, Float y_float) {
    // Starts with no unknown fields, so a point built here re-encodes only tags 1 and 2.
    this(x_float, y_float, ByteString.EMPTY);
  }

  public ImageFacePoint(Float x_float, Float y_float, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.x_float = x_float;
    this.y_float = y_float;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.x_float = x_float;
    builder.y_float = y_float;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ImageFacePoint)) return false;
    ImageFacePoint o = (ImageFacePoint) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(x_float, o.x_float)
        && Internal.equals(y_float, o.y_float);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a point
    // whose combined hash really is 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (x_float != null ? x_float.hashCode() : 0);
      result = result * 37 + (y_float != null ? y_float.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading separator, and the helper below is given the
    // range 0 to 2, where the first field's separator sits, along with the type prefix and the
    // closing brace.
    if (x_float != null) builder.append(", x_float=").append(x_float);
    if (y_float != null) builder.append(", y_float=").append(y_float);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImageFacePoint{", '}');
  }

  public static final class Builder extends Message.Builder<ImageFacePoint, Builder> {
    public Float x_float;

    public Float y_float;

    public Builder() {
    }

    /**
     * 浮点数坐标点X
     */
    public Builder x_float(Float x_float) {
      this.x_float = x_float;
      return this;
    }

    /**
     * 浮点数坐标点Y
     */
    public Builder y_float(Float y_float) {
      this.y_float = y_float;
      return this;
    }

    @Override
    public ImageFacePoint build() {
      return new ImageFacePoint(x_float, y_float, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ImageFacePoint extends ProtoAdapter<ImageFacePoint> {
    ProtoAdapter_ImageFacePoint() {
      super(FieldEncoding.LENGTH_DELIMITED, ImageFacePoint.class);
    }

    @Override
    public int encodedSize(ImageFacePoint value) {
      // Must agree with encode byte for byte. A float is fixed32, so a set field costs one tag
      // byte plus four: x_float = 1.5 alone with no unknown fields gives 1 + 4 = 5.
      return (value.x_float != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.x_float) : 0)
          + (value.y_float != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.y_float) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ImageFacePoint value) throws IOException {
      if (value.x_float != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.x_float);
      if (value.y_float != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.y_float);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ImageFacePoint decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, and the token must be
      // handed back to endMessage afterward; a repeated tag overwrites the earlier value, so the
      // last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.x_float(ProtoAdapter.FLOAT.decode(reader)); break;
          case 2: builder.y_float(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            // Unrecognised tags are read in their raw wire form and stored on the builder so that
            // encode can write them back unchanged.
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
    public ImageFacePoint redact(ImageFacePoint value) {
      Builder builder = value.newBuilder();
      // Neither coordinate is redacted, so redaction here only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
