/*
 * Holds an immutable protobuf message of four strings (tags 1–4) and one boolean (tag 5) and
 * converts it through Wire. Decoding goes through the nested adapter, which fills a Builder tag by
 * tag and then builds the message. Encoding writes each non-null field in tag order, then the
 * retained unknown bytes. Because the message's fields are final, newBuilder and Builder are how
 * callers derive a modified copy.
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
 * 视频分类信息
 */
public final class VideoCategoryInfo extends Message<VideoCategoryInfo, VideoCategoryInfo.Builder> {
  /**
   * Shared adapter that every constructor call passes to Message.
   */
  public static final ProtoAdapter<VideoCategoryInfo> ADAPTER = new ProtoAdapter_VideoCategoryInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_SHOWNAME = "";

  public static final String DEFAULT_UPLOADCAT = "";

  public static final String DEFAULT_UPLOADSUBCAT = "";

  /**
   * The shown decode never fills this in: an absent showOutSide stays null, so null and false are
   * distinct states here.
   */
  public static final Boolean DEFAULT_SHOWOUTSIDE = false;

  /**
   * 分类ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * 分类名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String showName;

  /**
   * 分类uploadcat
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uploadcat;

  /**
   * 上传时分类的id
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String uploadSubCat;

  /**
   * Tag 5 bool; it is encoded whenever non-null, so false still costs 2 bytes on the wire.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean showOutSide;

  public VideoCategoryInfo(String id, String showName, String uploadcat, String uploadSubCat,
      Boolean showOutSide) {
    this(id, showName, uploadcat, uploadSubCat, showOutSide, ByteString.EMPTY);
  }

  /**
   * Takes the unknown bytes gathered during decode or carried by a Builder; the five-argument
   * constructor passes ByteString.EMPTY.
   */
  public VideoCategoryInfo(String id, String showName, String uploadcat, String uploadSubCat,
      Boolean showOutSide, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.showName = showName;
    this.uploadcat = uploadcat;
    this.uploadSubCat = uploadSubCat;
    this.showOutSide = showOutSide;
  }

  @Override
  public Builder newBuilder() {
    // Copies each field reference and the unknown fields, so build() on an unchanged builder
    // yields an equal message.
    Builder builder = new Builder();
    builder.id = id;
    builder.showName = showName;
    builder.uploadcat = uploadcat;
    builder.uploadSubCat = uploadSubCat;
    builder.showOutSide = showOutSide;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoCategoryInfo)) return false;
    VideoCategoryInfo o = (VideoCategoryInfo) other;
    // Unknown fields are compared first, then the five fields in tag order, each compared
    // null-safely through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(showName, o.showName)
        && Internal.equals(uploadcat, o.uploadcat)
        && Internal.equals(uploadSubCat, o.uploadSubCat)
        && Internal.equals(showOutSide, o.showOutSide);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and stored in the inherited hashCode field; all inputs are final,
    // so the cached value stays valid. A real result of 0 cannot be told apart from "not
    // computed", so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (showName != null ? showName.hashCode() : 0);
      result = result * 37 + (uploadcat != null ? uploadcat.hashCode() : 0);
      result = result * 37 + (uploadSubCat != null ? uploadSubCat.hashCode() : 0);
      result = result * 37 + (showOutSide != null ? showOutSide.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent (null) fields are left out of the log string entirely rather than shown as null.
    if (id != null) builder.append(", id=").append(id);
    if (showName != null) builder.append(", showName=").append(showName);
    if (uploadcat != null) builder.append(", uploadcat=").append(uploadcat);
    if (uploadSubCat != null) builder.append(", uploadSubCat=").append(uploadSubCat);
    if (showOutSide != null) builder.append(", showOutSide=").append(showOutSide);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoCategoryInfo{", '}');
  }

  public static final class Builder extends Message.Builder<VideoCategoryInfo, Builder> {
    public String id;

    public String showName;

    public String uploadcat;

    public String uploadSubCat;

    public Boolean showOutSide;

    public Builder() {
    }

    /**
     * 分类ID
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    /**
     * 分类名称
     */
    public Builder showName(String showName) {
      this.showName = showName;
      return this;
    }

    /**
     * 分类uploadcat
     */
    public Builder uploadcat(String uploadcat) {
      this.uploadcat = uploadcat;
      return this;
    }

    /**
     * 上传时分类的id
     */
    public Builder uploadSubCat(String uploadSubCat) {
      this.uploadSubCat = uploadSubCat;
      return this;
    }

    public Builder showOutSide(Boolean showOutSide) {
      this.showOutSide = showOutSide;
      return this;
    }

    @Override
    public VideoCategoryInfo build() {
      // All five fields are optional; build performs no checks, and nulls pass straight through.
      return new VideoCategoryInfo(id, showName, uploadcat, uploadSubCat, showOutSide, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoCategoryInfo extends ProtoAdapter<VideoCategoryInfo> {
    ProtoAdapter_VideoCategoryInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoCategoryInfo.class);
    }

    @Override
    public int encodedSize(VideoCategoryInfo value) {
      // Mirrors encode field for field. For example, id = "12" and showOutSide = false give (1 + 1
      // + 2) + (1 + 1) = 6 bytes, plus the unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.showName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.showName) : 0)
          + (value.uploadcat != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.uploadcat) : 0)
          + (value.uploadSubCat != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.uploadSubCat) : 0)
          + (value.showOutSide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.showOutSide) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoCategoryInfo value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.showName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.showName);
      if (value.uploadcat != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.uploadcat);
      if (value.uploadSubCat != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uploadSubCat);
      if (value.showOutSide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.showOutSide);
      // Retained unknown fields are written after the known ones, so the output order can differ
      // from the order in which fields were received.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoCategoryInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1; field order in the input does not matter, and a
      // repeated tag keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.showName(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.uploadcat(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uploadSubCat(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.showOutSide(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded raw by their wire type and attached to the builder
            // rather than discarded.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage uses the token from beginMessage to close this message's scope before returning
      // to any enclosing one.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoCategoryInfo redact(VideoCategoryInfo value) {
      // No field is marked for redaction, so only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
