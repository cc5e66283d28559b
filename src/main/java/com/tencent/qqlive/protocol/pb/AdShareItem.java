/*
 * Holds the share settings of an ad as an immutable protobuf message: whether sharing is on, a
 * data source number, and the URL, title, subtitle, image URL and landing page to share. Instances
 * come from the Builder or from ProtoAdapter_AdShareItem.decode, which reads tagged fields into a
 * Builder and then calls build. encode and encodedSize handle only the non-null fields, in tag
 * order 1 to 7, followed by any unknown fields kept from decoding. A decoded message therefore
 * re-encodes with the fields it did not recognise. newBuilder copies a message back into a mutable
 * Builder so it can be edited and rebuilt.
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

public final class AdShareItem extends Message<AdShareItem, AdShareItem.Builder> {
  /**
   * Single codec instance passed to super by every constructor; it does all wire encoding and
   * decoding for this type.
   */
  public static final ProtoAdapter<AdShareItem> ADAPTER = new ProtoAdapter_AdShareItem();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared for the schema, but no code here assigns them, so a field missing
   * from the wire stays null rather than taking its default.
   */
  public static final Boolean DEFAULT_SHARE_ENABLE = false;

  public static final Integer DEFAULT_DATA_SOURCE = 0;

  public static final String DEFAULT_SHARE_URL = "";

  public static final String DEFAULT_SHARE_TITLE = "";

  public static final String DEFAULT_SHARE_SUBTITLE = "";

  public static final String DEFAULT_SHARE_IMG_URL = "";

  public static final String DEFAULT_SHARE_PAGE = "";

  /**
   * 是否支持分享
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean share_enable;

  /**
   * Tag 2, written as a protobuf varint; a negative value takes ten bytes on the wire, because
   * int32 negatives are sign-extended to 64 bits.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer data_source;

  /**
   * 分享url
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_url;

  /**
   * 分享title
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_title;

  /**
   * 分享内容
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_subtitle;

  /**
   * 分享时显示的图片地址
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_img_url;

  /**
   * 分享落地页
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String share_page;

  /**
   * For messages with no unknown fields; it delegates with an empty ByteString.
   */
  public AdShareItem(Boolean share_enable, Integer data_source, String share_url, String share_title, String share_subtitle, String share_img_url, String share_page) {
    this(share_enable, data_source, share_url, share_title, share_subtitle, share_img_url, share_page, ByteString.EMPTY);
  }

  /**
   * Stores each argument as is, including nulls, which mark a field as absent; unknownFields holds
   * the raw bytes of tags this class does not know, and encode writes them back after the known
   * fields.
   */
  public AdShareItem(Boolean share_enable, Integer data_source, String share_url, String share_title, String share_subtitle, String share_img_url, String share_page, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.share_enable = share_enable;
    this.data_source = data_source;
    this.share_url = share_url;
    this.share_title = share_title;
    this.share_subtitle = share_subtitle;
    this.share_img_url = share_img_url;
    this.share_page = share_page;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so calling build() on the unchanged Builder yields
    // a message equal to this one.
    Builder builder = new Builder();
    builder.share_enable = share_enable;
    builder.data_source = data_source;
    builder.share_url = share_url;
    builder.share_title = share_title;
    builder.share_subtitle = share_subtitle;
    builder.share_img_url = share_img_url;
    builder.share_page = share_page;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdShareItem)) return false;
    AdShareItem o = (AdShareItem) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different extra bytes from the wire are not equal; Internal.equals treats two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(share_enable, o.share_enable)
        && Internal.equals(data_source, o.data_source)
        && Internal.equals(share_url, o.share_url)
        && Internal.equals(share_title, o.share_title)
        && Internal.equals(share_subtitle, o.share_subtitle)
        && Internal.equals(share_img_url, o.share_img_url)
        && Internal.equals(share_page, o.share_page);
  }

  @Override
  public int hashCode() {
    // hashCode here is the cache field inherited from Message, where zero means not yet computed,
    // so a message whose hash really works out to zero is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, counting null as 0, so the
      // order of the fields affects the result.
      result = result * 37 + (share_enable != null ? share_enable.hashCode() : 0);
      result = result * 37 + (data_source != null ? data_source.hashCode() : 0);
      result = result * 37 + (share_url != null ? share_url.hashCode() : 0);
      result = result * 37 + (share_title != null ? share_title.hashCode() : 0);
      result = result * 37 + (share_subtitle != null ? share_subtitle.hashCode() : 0);
      result = result * 37 + (share_img_url != null ? share_img_url.hashCode() : 0);
      result = result * 37 + (share_page != null ? share_page.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Absent fields are skipped entirely, so an all-null message adds no segments and the builder
    // handed on below is empty.
    if (share_enable != null) builder.append(", share_enable=").append(share_enable);
    if (data_source != null) builder.append(", data_source=").append(data_source);
    if (share_url != null) builder.append(", share_url=").append(share_url);
    if (share_title != null) builder.append(", share_title=").append(share_title);
    if (share_subtitle != null) builder.append(", share_subtitle=").append(share_subtitle);
    if (share_img_url != null) builder.append(", share_img_url=").append(share_img_url);
    if (share_page != null) builder.append(", share_page=").append(share_page);
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"AdShareItem{",'}');
  }

  /**
   * Mutable counterpart with public fields; each setter returns this for chaining, and build()
   * accepts any field left null.
   */
  public static final class Builder extends Message.Builder<AdShareItem, Builder> {
    public Boolean share_enable;

    public Integer data_source;

    public String share_url;

    public String share_title;

    public String share_subtitle;

    public String share_img_url;

    public String share_page;

    public Builder() {
    }

    /**
     * 是否支持分享
     */
    public Builder share_enable(Boolean share_enable) {
      this.share_enable = share_enable;
      return this;
    }

    public Builder data_source(Integer data_source) {
      this.data_source = data_source;
      return this;
    }

    /**
     * 分享url
     */
    public Builder share_url(String share_url) {
      this.share_url = share_url;
      return this;
    }

    /**
     * 分享title
     */
    public Builder share_title(String share_title) {
      this.share_title = share_title;
      return this;
    }

    /**
     * 分享内容
     */
    public Builder share_subtitle(String share_subtitle) {
      this.share_subtitle = share_subtitle;
      return this;
    }

    /**
     * 分享时显示的图片地址
     */
    public Builder share_img_url(String share_img_url) {
      this.share_img_url = share_img_url;
      return this;
    }

    /**
     * 分享落地页
     */
    public Builder share_page(String share_page) {
      this.share_page = share_page;
      return this;
    }

    @Override
    public AdShareItem build() {
      // Passes on the unknown fields gathered through addUnknownField or addUnknownFields, so data
      // decoded from the wire survives a rebuild.
      return new AdShareItem(share_enable, data_source, share_url, share_title, share_subtitle, share_img_url, share_page, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdShareItem extends ProtoAdapter<AdShareItem> {
    ProtoAdapter_AdShareItem() {
      // LENGTH_DELIMITED is the wire type used when this message is nested as a field of another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, AdShareItem.class);
    }

    @Override
    public int encodedSize(AdShareItem value) {
      // Must equal exactly what encode writes: the key plus the value of each non-null field, plus
      // the raw unknown bytes. For example, share_enable true gives a 1-byte key and a 1-byte
      // value, and share_url "abc" gives a 1-byte key, a 1-byte length and 3 bytes, so with
      // nothing else set the size is 7.
      return (value.share_enable != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.share_enable) : 0)
          + (value.data_source != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.data_source) : 0)
          + (value.share_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.share_url) : 0)
          + (value.share_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.share_title) : 0)
          + (value.share_subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.share_subtitle) : 0)
          + (value.share_img_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.share_img_url) : 0)
          + (value.share_page != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.share_page) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdShareItem value) throws IOException {
      // Fields go out in ascending tag order and null ones are skipped, matching encodedSize.
      if (value.share_enable != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.share_enable);
      if (value.data_source != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.data_source);
      if (value.share_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_url);
      if (value.share_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_title);
      if (value.share_subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.share_subtitle);
      if (value.share_img_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.share_img_url);
      if (value.share_page != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.share_page);
      // Unknown bytes are appended raw after the known fields, since they already carry their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdShareItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read of this message's bytes, and the token from
      // the first call must be passed to the second.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; if a tag repeats, the later
      // value overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.share_enable(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.data_source(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.share_url(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.share_title(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.share_subtitle(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.share_img_url(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.share_page(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 7 are read with the raw adapter for their wire type and kept in
            // the Builder, so encode writes them out again.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Fields absent from the input stay null, not their DEFAULT_ values.
      return builder.build();
    }

    @Override
    public AdShareItem redact(AdShareItem value) {
      // No field is marked as redacted, so every known value is kept and only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
