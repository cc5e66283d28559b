/*
 * Carries four optional fields as an immutable protobuf message under tags 1 to 4: a nested
 * AdFreshInfo, a cookie string, a nested AdResponseExtraInfo dictionary message and a server data
 * key string. The adapter decodes fields into a Builder, and build() turns them into the message
 * together with any unknown fields. encode and encodedSize walk the same fields in tag order and
 * skip the null ones. newBuilder() and redact() go the other way, copying a message back into a
 * Builder for edits or for stripping.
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

public final class AdResponseInfo extends Message<AdResponseInfo, AdResponseInfo.Builder> {
  public static final ProtoAdapter<AdResponseInfo> ADAPTER = new ProtoAdapter_AdResponseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither DEFAULT constant is applied by the constructor or by decode, so an absent field stays
   * null and readers must pick a default themselves.
   */
  public static final String DEFAULT_ADCOOKIE = "";

  public static final String DEFAULT_SERVER_DATA_KEY = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AdFreshInfo#ADAPTER"
  )
  public final AdFreshInfo ad_fresh_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String adCookie;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdResponseExtraInfo#ADAPTER"
  )
  public final AdResponseExtraInfo ad_extra_info;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String server_data_key;

  public AdResponseInfo(AdFreshInfo ad_fresh_info, String adCookie, AdResponseExtraInfo ad_extra_info,
      String server_data_key) {
    this(ad_fresh_info, adCookie, ad_extra_info, server_data_key, ByteString.EMPTY);
  }

  public AdResponseInfo(AdFreshInfo ad_fresh_info, String adCookie, AdResponseExtraInfo ad_extra_info,
      String server_data_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Fields are stored as given, with no copy and no null check; null stands for a field missing
    // from the wire.
    this.ad_fresh_info = ad_fresh_info;
    this.adCookie = adCookie;
    this.ad_extra_info = ad_extra_info;
    this.server_data_key = server_data_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ad_fresh_info = ad_fresh_info;
    builder.adCookie = adCookie;
    builder.ad_extra_info = ad_extra_info;
    builder.server_data_key = server_data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdResponseInfo)) return false;
    AdResponseInfo o = (AdResponseInfo) other;
    // Unknown bytes count toward equality, so two messages with the same four fields but different
    // unknown tags are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ad_fresh_info, o.ad_fresh_info)
        && Internal.equals(adCookie, o.adCookie)
        && Internal.equals(ad_extra_info, o.ad_extra_info)
        && Internal.equals(server_data_key, o.server_data_key);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null fields add 0 at their step. Example: with all four fields null and unknown-field hash
      // u, the result is u*37^4 = u*1874161.
      result = result * 37 + (ad_fresh_info != null ? ad_fresh_info.hashCode() : 0);
      result = result * 37 + (adCookie != null ? adCookie.hashCode() : 0);
      result = result * 37 + (ad_extra_info != null ? ad_extra_info.hashCode() : 0);
      result = result * 37 + (server_data_key != null ? server_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ad_fresh_info != null) builder.append(", ad_fresh_info=").append(ad_fresh_info);
    if (adCookie != null) builder.append(", adCookie=").append(adCookie);
    if (ad_extra_info != null) builder.append(", ad_extra_info=").append(ad_extra_info);
    if (server_data_key != null) builder.append(", server_data_key=").append(server_data_key);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdResponseInfo{", '}');
  }

  /**
   * Its public mutable fields mirror the message's fields. The setters return this for chaining,
   * and build() accepts any of the fields left null.
   */
  public static final class Builder extends Message.Builder<AdResponseInfo, Builder> {
    public AdFreshInfo ad_fresh_info;

    public String adCookie;

    public AdResponseExtraInfo ad_extra_info;

    public String server_data_key;

    public Builder() {
    }

    public Builder ad_fresh_info(AdFreshInfo ad_fresh_info) {
      this.ad_fresh_info = ad_fresh_info;
      return this;
    }

    public Builder adCookie(String adCookie) {
      this.adCookie = adCookie;
      return this;
    }

    public Builder ad_extra_info(AdResponseExtraInfo ad_extra_info) {
      this.ad_extra_info = ad_extra_info;
      return this;
    }

    public Builder server_data_key(String server_data_key) {
      this.server_data_key = server_data_key;
      return this;
    }

    @Override
    public AdResponseInfo build() {
      return new AdResponseInfo(ad_fresh_info, adCookie, ad_extra_info, server_data_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdResponseInfo extends ProtoAdapter<AdResponseInfo> {
    ProtoAdapter_AdResponseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AdResponseInfo.class);
    }

    @Override
    public int encodedSize(AdResponseInfo value) {
      // Must agree with encode field for field, because the length prefix written when this
      // message is nested inside another is taken from this sum.
      return (value.ad_fresh_info != null ? AdFreshInfo.ADAPTER.encodedSizeWithTag(1, value.ad_fresh_info) : 0)
          + (value.adCookie != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.adCookie) : 0)
          + (value.ad_extra_info != null ? AdResponseExtraInfo.ADAPTER.encodedSizeWithTag(3, value.ad_extra_info) : 0)
          + (value.server_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.server_data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdResponseInfo value) throws IOException {
      // Fields are written in tag order 1 to 4, then the unknown bytes kept from decoding are
      // appended unchanged.
      if (value.ad_fresh_info != null) AdFreshInfo.ADAPTER.encodeWithTag(writer, 1, value.ad_fresh_info);
      if (value.adCookie != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.adCookie);
      if (value.ad_extra_info != null) AdResponseExtraInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_extra_info);
      if (value.server_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.server_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdResponseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the loop to this message: nextTag returns -1 at its end, and
      // endMessage must then be called with the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that repeats overwrites the earlier value, nested messages included, so the last
          // occurrence wins.
          case 1: builder.ad_fresh_info(AdFreshInfo.ADAPTER.decode(reader)); break;
          case 2: builder.adCookie(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.ad_extra_info(AdResponseExtraInfo.ADAPTER.decode(reader)); break;
          case 4: builder.server_data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are kept along with their wire encoding so that encode can write
            // them back.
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
    public AdResponseInfo redact(AdResponseInfo value) {
      Builder builder = value.newBuilder();
      // Nested messages are redacted through their own adapters, while the two strings are kept as
      // they are.
      if (builder.ad_fresh_info != null) builder.ad_fresh_info = AdFreshInfo.ADAPTER.redact(builder.ad_fresh_info);
      if (builder.ad_extra_info != null) builder.ad_extra_info = AdResponseExtraInfo.ADAPTER.redact(builder.ad_extra_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
