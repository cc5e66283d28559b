/*
 * Holds four optional carousel settings (a linkage flag, a stay time, a manual-slide flag and a
 * data key) as an immutable Wire protobuf message and converts it to and from bytes. Values are
 * set on the nested Builder and frozen by build(). The private adapter writes each non-null field
 * under its tag (1 to 4), then any unknown-field bytes kept from decoding. Decoding runs the other
 * way: tags are read into a fresh Builder, which builds the message at the end. A null field means
 * the field was absent on the wire, so it is neither written nor printed.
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

public final class InnerAdOperateCarouselExtraInfo extends Message<InnerAdOperateCarouselExtraInfo, InnerAdOperateCarouselExtraInfo.Builder> {
  public static final ProtoAdapter<InnerAdOperateCarouselExtraInfo> ADAPTER = new ProtoAdapter_InnerAdOperateCarouselExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing shown here reads these defaults: decode leaves a missing field null rather than
   * filling them in, so code reading a field must handle null itself.
   */
  public static final Boolean DEFAULT_SUPPORT_AD_LINKAGE = false;

  public static final Long DEFAULT_STAY_TIME = 0L;

  public static final Boolean DEFAULT_ONLY_MANUAL_SLIDE = false;

  public static final String DEFAULT_DATA_KEY = "";

  /**
   * 是否支持广告联动
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean support_ad_linkage;

  /**
   * 轮播停留时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long stay_time;

  /**
   * 是否仅支持手动滑动
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean only_manual_slide;

  /**
   * 数据标识
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data_key;

  public InnerAdOperateCarouselExtraInfo(Boolean support_ad_linkage, Long stay_time, Boolean only_manual_slide, String data_key) {
    // Form for messages built in code, which carry no unknown fields.
    this(support_ad_linkage, stay_time, only_manual_slide, data_key, ByteString.EMPTY);
  }

  public InnerAdOperateCarouselExtraInfo(Boolean support_ad_linkage, Long stay_time, Boolean only_manual_slide, String data_key, ByteString unknownFields) {
    // Hands ADAPTER and the unknown-field bytes to the superclass, which backs unknownFields() and
    // the inherited hashCode cache.
    super(ADAPTER, unknownFields);
    this.support_ad_linkage = support_ad_linkage;
    this.stay_time = stay_time;
    this.only_manual_slide = only_manual_slide;
    this.data_key = data_key;
  }

  @Override
  public Builder newBuilder() {
    // Copies all four values and the unknown bytes, so building the returned Builder unchanged
    // gives a message equal to this one.
    Builder builder = new Builder();
    builder.support_ad_linkage = support_ad_linkage;
    builder.stay_time = stay_time;
    builder.only_manual_slide = only_manual_slide;
    builder.data_key = data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdOperateCarouselExtraInfo)) return false;
    InnerAdOperateCarouselExtraInfo o = (InnerAdOperateCarouselExtraInfo) other;
    // Unknown bytes count toward equality, so two messages with the same four values but different
    // unrecognised bytes are unequal; Internal.equals lets null match only null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(support_ad_linkage, o.support_ad_linkage)
        && Internal.equals(stay_time, o.stay_time)
        && Internal.equals(only_manual_slide, o.only_manual_slide)
        && Internal.equals(data_key, o.data_key);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed, so a hash that
    // really is 0 is recomputed on each call; the fields are final, so the cache cannot go stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step folds one field in as result * 37 + fieldHash, with 0 for null, so reordering
      // these lines changes the value.
      result = result * 37 + (support_ad_linkage != null ? support_ad_linkage.hashCode() : 0);
      result = result * 37 + (stay_time != null ? stay_time.hashCode() : 0);
      result = result * 37 + (only_manual_slide != null ? only_manual_slide.hashCode() : 0);
      result = result * 37 + (data_key != null ? data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds a piece that starts with a comma and space, and absent fields are
    // skipped; the builder, the span 0 to 2 and the class-name prefix then go to LogStringUtil.
    if (support_ad_linkage != null) builder.append(", support_ad_linkage=").append(support_ad_linkage);
    if (stay_time != null) builder.append(", stay_time=").append(stay_time);
    if (only_manual_slide != null) builder.append(", only_manual_slide=").append(only_manual_slide);
    if (data_key != null) builder.append(", data_key=").append(data_key);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdOperateCarouselExtraInfo{", '}');
  }

  public static final class Builder extends Message.Builder<InnerAdOperateCarouselExtraInfo, Builder> {
    public Boolean support_ad_linkage;

    public Long stay_time;

    public Boolean only_manual_slide;

    public String data_key;

    public Builder() {
    }

    /**
     * 是否支持广告联动
     */
    public Builder support_ad_linkage(Boolean support_ad_linkage) {
      this.support_ad_linkage = support_ad_linkage;
      return this;
    }

    /**
     * 轮播停留时间
     */
    public Builder stay_time(Long stay_time) {
      this.stay_time = stay_time;
      return this;
    }

    /**
     * 是否仅支持手动滑动
     */
    public Builder only_manual_slide(Boolean only_manual_slide) {
      this.only_manual_slide = only_manual_slide;
      return this;
    }

    /**
     * 数据标识
     */
    public Builder data_key(String data_key) {
      this.data_key = data_key;
      return this;
    }

    @Override
    public InnerAdOperateCarouselExtraInfo build() {
      return new InnerAdOperateCarouselExtraInfo(support_ad_linkage, stay_time, only_manual_slide, data_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnerAdOperateCarouselExtraInfo extends ProtoAdapter<InnerAdOperateCarouselExtraInfo> {
    ProtoAdapter_InnerAdOperateCarouselExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdOperateCarouselExtraInfo.class);
    }

    @Override
    public int encodedSize(InnerAdOperateCarouselExtraInfo value) {
      // Must match encode field for field, because this size becomes the length prefix when the
      // message is nested. Example: linkage true (key 1 + value 1 = 2), stay_time 3000 (key 1 +
      // 2-byte varint = 3) and data_key "ab" (key + length + 2 = 4), with no unknown bytes, total
      // 9.
      return (value.support_ad_linkage != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.support_ad_linkage) : 0)
          + (value.stay_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.stay_time) : 0)
          + (value.only_manual_slide != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.only_manual_slide) : 0)
          + (value.data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdOperateCarouselExtraInfo value) throws IOException {
      // Fields are written in tag order and the unknown bytes last, so whatever decode could not
      // recognise goes back out unchanged.
      if (value.support_ad_linkage != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.support_ad_linkage);
      if (value.stay_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.stay_time);
      if (value.only_manual_slide != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.only_manual_slide);
      if (value.data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdOperateCarouselExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, the later value
      // overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.support_ad_linkage(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.stay_time(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.only_manual_slide(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by their wire type and stored, so re-encoding keeps
            // them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage and needs the token that call returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InnerAdOperateCarouselExtraInfo redact(InnerAdOperateCarouselExtraInfo value) {
      // Redaction only strips unknown fields; the four known values pass through as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
