/*
 * Describes one image inside a feed card as an immutable protobuf message. It has four optional
 * strings, feed_id, data_key, report_data and image_id at tags 1 to 4, and an optional int32
 * business_type at tag 5. The nested adapter encodes only non-null fields, in tag order, followed
 * by any unknown fields. It decodes by feeding each tag into a Builder whose build call makes the
 * message. newBuilder and build carry every field plus the unknown bytes across, so a modified
 * copy is made by newBuilder, a setter and build.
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

public final class FeedImageInfo extends Message<FeedImageInfo, FeedImageInfo.Builder> {
  public static final ProtoAdapter<FeedImageInfo> ADAPTER = new ProtoAdapter_FeedImageInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults: any field whose tag is absent stays null, and null
   * fields are skipped on encode. Null and the default are therefore different states, both on the
   * wire and in equals.
   */
  public static final Integer DEFAULT_BUSINESS_TYPE = 0;

  public static final String DEFAULT_FEED_ID = "";

  public static final String DEFAULT_DATA_KEY = "";

  public static final String DEFAULT_REPORT_DATA = "";

  public static final String DEFAULT_IMAGE_ID = "";

  /**
   * 卡片feed id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String feed_id;

  /**
   * 卡片data key
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String data_key;

  /**
   * 上报
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String report_data;

  /**
   * 图片id
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String image_id;

  /**
   * 业务类型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 5
  )
  public final Integer business_type;

  public FeedImageInfo(String feed_id, String data_key, String report_data, String image_id, Integer business_type) {
    this(feed_id, data_key, report_data, image_id, business_type, ByteString.EMPTY);
  }

  /**
   * Every other construction path ends here. build and decode pass the unknown-field bytes
   * gathered so far, while the shorter constructor passes none.
   */
  public FeedImageInfo(String feed_id, String data_key, String report_data, String image_id, Integer business_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.feed_id = feed_id;
    this.data_key = data_key;
    this.report_data = report_data;
    this.image_id = image_id;
    this.business_type = business_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.feed_id = feed_id;
    builder.data_key = data_key;
    builder.report_data = report_data;
    builder.image_id = image_id;
    builder.business_type = business_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedImageInfo)) return false;
    FeedImageInfo o = (FeedImageInfo) other;
    // All five fields and the unknown bytes must match. Internal.equals treats two nulls as equal,
    // so a null field never equals an empty string or 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(feed_id, o.feed_id)
        && Internal.equals(data_key, o.data_key)
        && Internal.equals(report_data, o.report_data)
        && Internal.equals(image_id, o.image_id)
        && Internal.equals(business_type, o.business_type);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, with 0 marking it as not yet
    // computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (feed_id != null ? feed_id.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      result = result * 37 + (report_data != null ? report_data.hashCode() : 0);
      result = result * 37 + (image_id != null ? image_id.hashCode() : 0);
      // Each step multiplies by 37 before adding the next field, so each field is weighted by its
      // position. A null field adds 0.
      result = result * 37 + (business_type != null ? business_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, and each present one adds a leading comma separator. The buffer,
    // the class-name prefix and the closing brace are then handed to LogStringUtil.
    if (feed_id != null) builder.append(", feed_id=").append(feed_id);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    if (report_data != null) builder.append(", report_data=").append(report_data);
    if (image_id != null) builder.append(", image_id=").append(image_id);
    if (business_type != null) builder.append(", business_type=").append(business_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedImageInfo{", '}');
  }

  public static final class Builder extends Message.Builder<FeedImageInfo, Builder> {
    public String feed_id;

    public String data_key;

    public String report_data;

    public String image_id;

    /**
     * Builder fields start null, which is how decode leaves any tag it never saw.
     */
    public Integer business_type;

    public Builder() {
    }

    /**
     * 卡片feed id
     */
    public Builder feed_id(String feed_id) {
      this.feed_id = feed_id;
      return this;
    }

    /**
     * 卡片data key
     */
    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    /**
     * 上报
     */
    public Builder report_data(String report_data) {
      this.report_data = report_data;
      return this;
    }

    /**
     * 图片id
     */
    public Builder image_id(String image_id) {
      this.image_id = image_id;
      return this;
    }

    /**
     * 业务类型
     */
    public Builder business_type(Integer business_type) {
      this.business_type = business_type;
      return this;
    }

    @Override
    public FeedImageInfo build() {
      // Carries over the unknown fields added through addUnknownField during decode or newBuilder.
      return new FeedImageInfo(feed_id, data_key, report_data, image_id, business_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedImageInfo extends ProtoAdapter<FeedImageInfo> {
    ProtoAdapter_FeedImageInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedImageInfo.class);
    }

    @Override
    public int encodedSize(FeedImageInfo value) {
      // Must add up to exactly what encode writes. Example: business_type 5 costs a key byte
      // ((5<<3)|0 = 40) plus one varint byte, 2 in all. A negative int32 is sign-extended to a
      // ten-byte varint, making 11 in all.
      return (value.feed_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.feed_id) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.data_key) : 0)
          + (value.report_data != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.report_data) : 0)
          + (value.image_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_id) : 0)
          + (value.business_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.business_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedImageInfo value) throws IOException {
      if (value.feed_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.feed_id);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.data_key);
      if (value.report_data != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.report_data);
      if (value.image_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_id);
      if (value.business_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.business_type);
      // Unknown fields are written after the known ones, so tags this class does not define
      // survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedImageInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage so the reader restores the
      // enclosing message's limit.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.feed_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.report_data(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.image_id(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.business_type(ProtoAdapter.INT32.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire encoding and kept as an
          // unknown field instead of causing a failure.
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
    public FeedImageInfo redact(FeedImageInfo value) {
      // Only the unknown fields are removed; all five known fields are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
