/*
 * Defines an immutable Wire protobuf message with ten optional string fields under tags 1 to 10, a
 * mutable Builder to assemble it, and a private ProtoAdapter to serialize it. Values arrive either
 * through the Builder or from the decoder, which fills a Builder tag by tag and then calls
 * build(); newBuilder() goes the other way so a message can be edited. A null field counts as
 * absent, so encodedSize, encode and toString all skip it. Tags the decoder does not recognize are
 * kept as unknown-field bytes. Those bytes take part in equals and hashCode and are written back
 * after the known fields, so they survive a decode and re-encode.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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

public final class SkinCfgItem extends Message<SkinCfgItem, SkinCfgItem.Builder> {
  /**
   * Single shared adapter, handed to the superclass constructor, so every instance serializes
   * through it.
   */
  public static final ProtoAdapter<SkinCfgItem> ADAPTER = new ProtoAdapter_SkinCfgItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DEV_TYPE = "";

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_MIN_APP_VER = "";

  public static final String DEFAULT_MAX_APP_VER = "";

  public static final String DEFAULT_PLATFORM = "";

  public static final String DEFAULT_MATERIAL_URL = "";

  public static final String DEFAULT_MD5 = "";

  public static final String DEFAULT_START_TIME = "";

  public static final String DEFAULT_END_TIME = "";

  public static final String DEFAULT_ID = "";

  /**
   * 设备类型
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String dev_type;

  /**
   * 样式标题
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  /**
   * 最小app版本
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String min_app_ver;

  /**
   * 最大app版本
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String max_app_ver;

  /**
   * 所属平台
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String platform;

  /**
   * 下载地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String material_url;

  /**
   * Read and written as a plain string under tag 7; nothing here checks its format or length.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  /**
   * 投放时间
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_time;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_time;

  /**
   * Tag 10, yet id comes first in the constructor arguments, hashCode, toString and encode;
   * decoders match fields by tag, so this order does not change what is read back.
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  /**
   * Passes ByteString.EMPTY, so messages made this way carry no unknown fields. Arguments are
   * positional and start with id rather than following tag order, so callers must follow the
   * signature.
   */
  public SkinCfgItem(String id, String dev_type, String title, String min_app_ver, String max_app_ver,
      String platform, String material_url, String md5, String start_time, String end_time) {
    this(id, dev_type, title, min_app_ver, max_app_ver, platform, material_url, md5, start_time, end_time, ByteString.EMPTY);
  }

  public SkinCfgItem(String id, String dev_type, String title, String min_app_ver, String max_app_ver,
      String platform, String material_url, String md5, String start_time, String end_time,
      ByteString unknownFields) {
    // The superclass stores the adapter and the unknown bytes. No field is checked here, and null
    // is accepted for any of them.
    super(ADAPTER, unknownFields);
    this.dev_type = dev_type;
    this.title = title;
    this.min_app_ver = min_app_ver;
    this.max_app_ver = max_app_ver;
    this.platform = platform;
    this.material_url = material_url;
    this.md5 = md5;
    this.start_time = start_time;
    this.end_time = end_time;
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.dev_type = dev_type;
    builder.title = title;
    builder.min_app_ver = min_app_ver;
    builder.max_app_ver = max_app_ver;
    builder.platform = platform;
    builder.material_url = material_url;
    builder.md5 = md5;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.id = id;
    // Copying the unknown fields means a message rebuilt from this builder keeps whatever
    // unrecognized data was read from the wire.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SkinCfgItem)) return false;
    SkinCfgItem o = (SkinCfgItem) other;
    // Unknown bytes are compared first, so two messages with the same ten values but different
    // unknown fields are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(dev_type, o.dev_type)
        && Internal.equals(title, o.title)
        && Internal.equals(min_app_ver, o.min_app_ver)
        && Internal.equals(max_app_ver, o.max_app_ver)
        && Internal.equals(platform, o.platform)
        && Internal.equals(material_url, o.material_url)
        && Internal.equals(md5, o.md5)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time)
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. The
    // cache holds because every field is final. A message whose hash really is 0 is recomputed on
    // each call and gets the same value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null counting as 0; int
      // overflow wraps silently. Example: no unknown bytes (hash 0) and only id = "a" (hash 97)
      // gives 97 here, then the nine null fields make it 97 * 37^9, wrapped to int.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (dev_type != null ? dev_type.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (min_app_ver != null ? min_app_ver.hashCode() : 0);
      result = result * 37 + (max_app_ver != null ? max_app_ver.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      result = result * 37 + (material_url != null ? material_url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds ", name=value", so the text opens with a two-character separator at
    // offsets 0 to 2, the range passed to LogStringUtil with the "SkinCfgItem{" prefix and '}'.
    // With every field null, the builder passed on is empty.
    if (id != null) builder.append(", id=").append(id);
    if (dev_type != null) builder.append(", dev_type=").append(dev_type);
    if (title != null) builder.append(", title=").append(title);
    if (min_app_ver != null) builder.append(", min_app_ver=").append(min_app_ver);
    if (max_app_ver != null) builder.append(", max_app_ver=").append(max_app_ver);
    if (platform != null) builder.append(", platform=").append(platform);
    if (material_url != null) builder.append(", material_url=").append(material_url);
    if (md5 != null) builder.append(", md5=").append(md5);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SkinCfgItem{", '}');
  }

  public static final class Builder extends Message.Builder<SkinCfgItem, Builder> {
    /**
     * Fields are public and mutable, so they can be set directly or through the chained setters;
     * build() reads them as they stand at that moment.
     */
    public String dev_type;

    public String title;

    public String min_app_ver;

    public String max_app_ver;

    public String platform;

    public String material_url;

    public String md5;

    public String start_time;

    public String end_time;

    public String id;

    public Builder() {
    }

    /**
     * 设备类型
     */
    public Builder dev_type(String dev_type) {
      // Like every setter here, it stores the value unchecked and returns this for chaining;
      // passing null makes the field absent again so it will not be encoded.
      this.dev_type = dev_type;
      return this;
    }

    /**
     * 样式标题
     */
    public Builder title(String title) {
      this.title = title;
      return this;
    }

    /**
     * 最小app版本
     */
    public Builder min_app_ver(String min_app_ver) {
      this.min_app_ver = min_app_ver;
      return this;
    }

    /**
     * 最大app版本
     */
    public Builder max_app_ver(String max_app_ver) {
      this.max_app_ver = max_app_ver;
      return this;
    }

    /**
     * 所属平台
     */
    public Builder platform(String platform) {
      this.platform = platform;
      return this;
    }

    /**
     * 下载地址
     */
    public Builder material_url(String material_url) {
      this.material_url = material_url;
      return this;
    }

    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    /**
     * 投放时间
     */
    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public SkinCfgItem build() {
      // Arguments follow the constructor order with id first; buildUnknownFields() collects what
      // addUnknownField and addUnknownFields gathered.
      return new SkinCfgItem(id, dev_type, title, min_app_ver, max_app_ver, platform, material_url, md5, start_time, end_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SkinCfgItem extends ProtoAdapter<SkinCfgItem> {
    ProtoAdapter_SkinCfgItem() {
      // LENGTH_DELIMITED means that when this message is nested in another it is written as a key,
      // a byte length, then its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, SkinCfgItem.class);
    }

    @Override
    public int encodedSize(SkinCfgItem value) {
      // Must match encode byte for byte, because writers use it for the length prefix. Example:
      // dev_type "ab" costs 1 key byte (1 << 3 | 2 = 10), 1 length byte and 2 data bytes, so 4 in
      // all. id under tag 10 still has a one-byte key (82). Unknown fields add their raw size.
      return (value.dev_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.dev_type) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.min_app_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.min_app_ver) : 0)
          + (value.max_app_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.max_app_ver) : 0)
          + (value.platform != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.platform) : 0)
          + (value.material_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.material_url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.md5) : 0)
          + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.end_time) : 0)
          + (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SkinCfgItem value) throws IOException {
      // id goes out first even though its tag is 10; protobuf readers accept fields in any order.
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.id);
      if (value.dev_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.dev_type);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.min_app_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.min_app_ver);
      if (value.max_app_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.max_app_ver);
      if (value.platform != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.platform);
      if (value.material_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.material_url);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.md5);
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.start_time);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.end_time);
      // The unknown bytes already hold their own keys, so they are appended as they are, after
      // every known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SkinCfgItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's extent; nextTag returns -1 once it is
      // used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, each decode overwrites the earlier value, so the last
          // one wins.
          case 1: builder.dev_type(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.min_app_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.max_app_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.platform(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.material_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded by its wire encoding using the raw adapter and
            // stored, so encode writes it out again instead of losing it.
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
    public SkinCfgItem redact(SkinCfgItem value) {
      // No field carries a redaction mark, so all ten known values are kept and only the unknown
      // fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
