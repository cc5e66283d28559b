/*
 * Immutable protobuf message for a live card, built on the Wire runtime: a nested DokiCardBaseInfo
 * plus four optional strings, mapped to tags 1 to 5. Instances come from the constructors or the
 * nested Builder, and the private adapter converts them to and from wire bytes; decode fills a
 * Builder tag by tag and then calls build. Tags the schema does not list are kept as raw bytes in
 * unknownFields, so a decode followed by an encode keeps them, and equals, hashCode and newBuilder
 * all carry them along.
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

public final class DokiSquareLiveCardInfo extends Message<DokiSquareLiveCardInfo, DokiSquareLiveCardInfo.Builder> {
  /**
   * Single codec instance passed to every constructed message; the WireField annotations below
   * name codecs in this same Class#ADAPTER form.
   */
  public static final ProtoAdapter<DokiSquareLiveCardInfo> ADAPTER = new ProtoAdapter_DokiSquareLiveCardInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_LIVE_LOTTIE_URL = "";

  public static final String DEFAULT_USER_LOTTIE_URL = "";

  /**
   * Tag numbers fix the wire layout, so changing one stops older bytes from decoding into this
   * field; a null field is simply absent on the wire.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.DokiCardBaseInfo#ADAPTER"
  )
  public final DokiCardBaseInfo card_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String live_lottie_url;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_lottie_url;

  public DokiSquareLiveCardInfo(DokiCardBaseInfo card_info, String title, String content,
      String live_lottie_url, String user_lottie_url) {
    // With no extra bytes supplied, the message starts with ByteString.EMPTY and so carries no
    // unknown fields.
    this(card_info, title, content, live_lottie_url, user_lottie_url, ByteString.EMPTY);
  }

  public DokiSquareLiveCardInfo(DokiCardBaseInfo card_info, String title, String content,
      String live_lottie_url, String user_lottie_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.card_info = card_info;
    this.title = title;
    this.content = content;
    this.live_lottie_url = live_lottie_url;
    this.user_lottie_url = user_lottie_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.card_info = card_info;
    builder.title = title;
    builder.content = content;
    builder.live_lottie_url = live_lottie_url;
    builder.user_lottie_url = user_lottie_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiSquareLiveCardInfo)) return false;
    DokiSquareLiveCardInfo o = (DokiSquareLiveCardInfo) other;
    // Unknown fields take part in equality, so messages with the same known fields but different
    // extra tags are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(card_info, o.card_info)
        && Internal.equals(title, o.title)
        && Internal.equals(content, o.content)
        && Internal.equals(live_lottie_url, o.live_lottie_url)
        && Internal.equals(user_lottie_url, o.user_lottie_url);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // hash that works out to 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds one field's hash, with null counting as 0; with only
      // title "a" set the result is ((u*37)*37+97)*37*37*37, where u is the unknown-fields hash
      // and 97 is "a".hashCode().
      result = result * 37 + (card_info != null ? card_info.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (live_lottie_url != null ? live_lottie_url.hashCode() : 0);
      result = result * 37 + (user_lottie_url != null ? user_lottie_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each with a leading two-character separator; the 0 and 2
    // passed below span that first separator and go with the class-name prefix and closing brace.
    if (card_info != null) builder.append(", card_info=").append(card_info);
    if (title != null) builder.append(", title=").append(title);
    if (content != null) builder.append(", content=").append(content);
    if (live_lottie_url != null) builder.append(", live_lottie_url=").append(live_lottie_url);
    if (user_lottie_url != null) builder.append(", user_lottie_url=").append(user_lottie_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiSquareLiveCardInfo{", '}');
  }

  public static final class Builder extends Message.Builder<DokiSquareLiveCardInfo, Builder> {
    public DokiCardBaseInfo card_info;

    public String title;

    public String content;

    public String live_lottie_url;

    public String user_lottie_url;

    public Builder() {
    }

    public Builder card_info(DokiCardBaseInfo card_info) {
      this.card_info = card_info;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder live_lottie_url(String live_lottie_url) {
      this.live_lottie_url = live_lottie_url;
      return this;
    }

    public Builder user_lottie_url(String user_lottie_url) {
      this.user_lottie_url = user_lottie_url;
      return this;
    }

    @Override
    public DokiSquareLiveCardInfo build() {
      // buildUnknownFields gathers the raw fields added during decode or copied in by newBuilder.
      return new DokiSquareLiveCardInfo(card_info, title, content, live_lottie_url, user_lottie_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiSquareLiveCardInfo extends ProtoAdapter<DokiSquareLiveCardInfo> {
    ProtoAdapter_DokiSquareLiveCardInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiSquareLiveCardInfo.class);
    }

    @Override
    public int encodedSize(DokiSquareLiveCardInfo value) {
      // Must equal exactly the bytes encode writes, with the same null checks, because Wire uses
      // this size as the length prefix when the message is nested.
      return (value.card_info != null ? DokiCardBaseInfo.ADAPTER.encodedSizeWithTag(1, value.card_info) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.content) : 0)
          + (value.live_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.live_lottie_url) : 0)
          + (value.user_lottie_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_lottie_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiSquareLiveCardInfo value) throws IOException {
      if (value.card_info != null) DokiCardBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.card_info);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.content);
      if (value.live_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.live_lottie_url);
      if (value.user_lottie_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_lottie_url);
      // Unknown fields go last, after tags 1 to 5, as the raw bytes kept from decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiSquareLiveCardInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a repeated tag overwrites the earlier value
      // through its setter, and a tag never seen leaves its field null.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.card_info(DokiCardBaseInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.live_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_lottie_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw codec for its wire type and stored, so it
            // survives re-encoding instead of being dropped.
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
    public DokiSquareLiveCardInfo redact(DokiSquareLiveCardInfo value) {
      // Redaction recurses into card_info, keeps the four strings unchanged and drops every
      // unknown field.
      Builder builder = value.newBuilder();
      if (builder.card_info != null) builder.card_info = DokiCardBaseInfo.ADAPTER.redact(builder.card_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
