/*
 * Holds an animation config message of three optional fields (a file path string and two int32
 * counts) and converts it to and from protobuf bytes. Instances are immutable. Builder collects
 * the values, whether fresh, copied from an existing instance by newBuilder(), or filled by the
 * adapter's decode loop, and build() freezes them together with any unrecognised fields. ADAPTER
 * writes the set fields under tags 1 to 3 and then the kept unknown bytes, so a decode-then-encode
 * round trip preserves fields this class does not know.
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

public final class LottieConfigInfo extends Message<LottieConfigInfo, LottieConfigInfo.Builder> {
  /**
   * Every instance passes this one adapter to its superclass constructor, so all encoding of this
   * type goes through the nested adapter below.
   */
  public static final ProtoAdapter<LottieConfigInfo> ADAPTER = new ProtoAdapter_LottieConfigInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_REPEAT_TIME = 0;

  /**
   * Reuses the same boxed zero as DEFAULT_REPEAT_TIME. Neither default is applied by the
   * constructors or build(), which keep null for an unset field.
   */
  public static final Integer DEFAULT_EXPOSURE_MAX_COUNT = DEFAULT_REPEAT_TIME;

  public static final String DEFAULT_LOTTIE_URL_PATH = "";

  /**
   * lottie动画文件地址
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lottie_url_path;

  /**
   * 动画播放的次数
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer repeat_time;

  /**
   * 曝光个数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer exposure_max_count;

  public LottieConfigInfo(String lottie_url_path, Integer repeat_time,
      Integer exposure_max_count) {
    // Delegates with no unknown fields, for a message built directly rather than decoded.
    this(lottie_url_path, repeat_time, exposure_max_count, ByteString.EMPTY);
  }

  public LottieConfigInfo(String lottie_url_path, Integer repeat_time,
      Integer exposure_max_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lottie_url_path = lottie_url_path;
    this.repeat_time = repeat_time;
    this.exposure_max_count = exposure_max_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lottie_url_path = lottie_url_path;
    builder.repeat_time = repeat_time;
    builder.exposure_max_count = exposure_max_count;
    // Copying unknownFields keeps unrecognised data when the instance is rebuilt. redact below
    // goes through this path and then clears that data.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LottieConfigInfo)) return false;
    LottieConfigInfo o = (LottieConfigInfo) other;
    // Unknown bytes take part in equality, so two messages with identical known fields but
    // different unrecognised data are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lottie_url_path, o.lottie_url_path)
        && Internal.equals(repeat_time, o.repeat_time)
        && Internal.equals(exposure_max_count, o.exposure_max_count);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache inherited from Message, and 0 means not yet computed, so a hash that
    // really works out to 0 is recomputed on every call. Each step is result*37 + fieldHash, with
    // null counting as 0; for example, a start value of 1 and a path hash of 5 give 1*37+5 = 42.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lottie_url_path != null ? lottie_url_path.hashCode() : 0);
      result = result * 37 + (repeat_time != null ? repeat_time.hashCode() : 0);
      result = result * 37 + (exposure_max_count != null ? exposure_max_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator, and null fields are left out
    // entirely.
    if (lottie_url_path != null) builder.append(", lottie_url_path=").append(lottie_url_path);
    if (repeat_time != null) builder.append(", repeat_time=").append(repeat_time);
    if (exposure_max_count != null) builder.append(", exposure_max_count=").append(exposure_max_count);
    // The buffer, the range 0 to 2 that covers the first separator, the class prefix and the
    // closing brace are handed to LogStringUtil to produce the final text.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LottieConfigInfo{", '}');
  }

  public static final class Builder extends Message.Builder<LottieConfigInfo, Builder> {
    public String lottie_url_path;

    public Integer repeat_time;

    public Integer exposure_max_count;

    public Builder() {
    }

    /**
     * lottie动画文件地址
     */
    public Builder lottie_url_path(String lottie_url_path) {
      this.lottie_url_path = lottie_url_path;
      return this;
    }

    /**
     * 动画播放的次数
     */
    public Builder repeat_time(Integer repeat_time) {
      this.repeat_time = repeat_time;
      return this;
    }

    /**
     * 曝光个数
     */
    public Builder exposure_max_count(Integer exposure_max_count) {
      this.exposure_max_count = exposure_max_count;
      return this;
    }

    @Override
    public LottieConfigInfo build() {
      // Captures the current field values plus any unknown fields gathered through addUnknownField
      // or addUnknownFields.
      return new LottieConfigInfo(lottie_url_path, repeat_time, exposure_max_count, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LottieConfigInfo extends ProtoAdapter<LottieConfigInfo> {
    ProtoAdapter_LottieConfigInfo() {
      // LENGTH_DELIMITED because an embedded message of this type is written as a length-prefixed
      // run of bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LottieConfigInfo.class);
    }

    @Override
    public int encodedSize(LottieConfigInfo value) {
      // Must agree exactly with encode: the same null checks and tags, plus the raw length of the
      // kept unknown bytes.
      return (value.lottie_url_path != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lottie_url_path) : 0)
          + (value.repeat_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.repeat_time) : 0)
          + (value.exposure_max_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.exposure_max_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LottieConfigInfo value) throws IOException {
      if (value.lottie_url_path != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lottie_url_path);
      if (value.repeat_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.repeat_time);
      if (value.exposure_max_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.exposure_max_count);
      // Unknown bytes are written last, after the known tags, in their original encoded form.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LottieConfigInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. Tags may arrive in any order, and
      // a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lottie_url_path(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.repeat_time(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.exposure_max_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored, so
            // that re-encoding reproduces it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the bounds opened by beginMessage and needs the token that call
      // returned.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LottieConfigInfo redact(LottieConfigInfo value) {
      // No known field is removed; redaction here only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
