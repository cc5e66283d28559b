/*
 * Immutable Wire protobuf message holding three optional strings, icon_url, split_image_url and
 * main_bg_color (tags 1 to 3), a repeated DokiNewsItemActionBar list (tag 4) and raw unknown
 * fields. ADAPTER.decode builds it through a Builder, appending one list element per tag-4 entry,
 * while encode writes the non-null strings, then the list, then the unknown bytes. newBuilder and
 * the constructor each copy the list, so a message never shares its list with a Builder.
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
import java.util.List;

import okio.ByteString;

public final class DokiDailyNews extends Message<DokiDailyNews, DokiDailyNews.Builder> {
  public static final ProtoAdapter<DokiDailyNews> ADAPTER = new ProtoAdapter_DokiDailyNews();

  private static final long serialVersionUID = 0L;

  /**
   * Absent strings decode as null, not as these defaults, and null strings are left out of the
   * encoding.
   */
  public static final String DEFAULT_ICON_URL = "";

  public static final String DEFAULT_SPLIT_IMAGE_URL = "";

  public static final String DEFAULT_MAIN_BG_COLOR = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_url;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String split_image_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String main_bg_color;

  /**
   * Held as an immutable copy and never null, so the other members use it without a null check;
   * each element is coded by DokiNewsItemActionBar.ADAPTER.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.DokiNewsItemActionBar#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DokiNewsItemActionBar> news_action_bar;

  public DokiDailyNews(String icon_url, String split_image_url, String main_bg_color, List<DokiNewsItemActionBar> news_action_bar) {
    this(icon_url, split_image_url, main_bg_color, news_action_bar, ByteString.EMPTY);
  }

  public DokiDailyNews(String icon_url, String split_image_url, String main_bg_color, List<DokiNewsItemActionBar> news_action_bar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.icon_url = icon_url;
    this.split_image_url = split_image_url;
    this.main_bg_color = main_bg_color;
    // Internal.immutableCopyOf rejects a null list, which is why the Builder starts with an empty
    // one rather than null.
    this.news_action_bar = Internal.immutableCopyOf("news_action_bar", news_action_bar);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.icon_url = icon_url;
    builder.split_image_url = split_image_url;
    builder.main_bg_color = main_bg_color;
    // The builder gets its own mutable copy, so adding bars to it leaves this message unchanged.
    builder.news_action_bar = Internal.copyOf("news_action_bar", news_action_bar);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiDailyNews)) return false;
    DokiDailyNews o = (DokiDailyNews) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(icon_url, o.icon_url)
        && Internal.equals(split_image_url, o.split_image_url)
        && Internal.equals(main_bg_color, o.main_bg_color)
        && news_action_bar.equals(o.news_action_bar);
  }

  @Override
  public int hashCode() {
    // Combines the unknown fields and each declared field in order with multiplier 37, nulls
    // counting as 0, then caches the result; equals compares the same fields, keeping the two
    // consistent.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (icon_url != null ? icon_url.hashCode() : 0);
      result = result * 37 + (split_image_url != null ? split_image_url.hashCode() : 0);
      result = result * 37 + (main_bg_color != null ? main_bg_color.hashCode() : 0);
      result = result * 37 + news_action_bar.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (icon_url != null) builder.append(", icon_url=").append(icon_url);
    if (split_image_url != null) builder.append(", split_image_url=").append(split_image_url);
    if (main_bg_color != null) builder.append(", main_bg_color=").append(main_bg_color);
    // The list is printed only when non-empty, just as null strings are skipped; the range 0 to 2
    // below spans the ", " before the first printed field.
    if (!news_action_bar.isEmpty()) builder.append(", news_action_bar=").append(news_action_bar);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiDailyNews{", '}');
  }

  public static final class Builder extends Message.Builder<DokiDailyNews, Builder> {
    public String icon_url;

    public String split_image_url;

    public String main_bg_color;

    public List<DokiNewsItemActionBar> news_action_bar;

    public Builder() {
      // An empty mutable list lets decode append bars directly and lets build() succeed when none
      // were set.
      news_action_bar = Internal.newMutableList();
    }

    public Builder icon_url(String icon_url) {
      this.icon_url = icon_url;
      return this;
    }

    public Builder split_image_url(String split_image_url) {
      this.split_image_url = split_image_url;
      return this;
    }

    public Builder main_bg_color(String main_bg_color) {
      this.main_bg_color = main_bg_color;
      return this;
    }

    public Builder news_action_bar(List<DokiNewsItemActionBar> news_action_bar) {
      // Rejects a null list or null element before build(); the list is kept by reference, so
      // caller changes made before build() still count.
      Internal.checkElementsNotNull(news_action_bar);
      this.news_action_bar = news_action_bar;
      return this;
    }

    @Override
    public DokiDailyNews build() {
      return new DokiDailyNews(icon_url, split_image_url, main_bg_color, news_action_bar, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiDailyNews extends ProtoAdapter<DokiDailyNews> {
    ProtoAdapter_DokiDailyNews() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiDailyNews.class);
    }

    @Override
    public int encodedSize(DokiDailyNews value) {
      // Example: a 10-character ASCII icon_url costs 1 key byte + 1 length byte + 10 = 12 bytes; a
      // string over 127 UTF-8 bytes needs a two-byte length prefix, and an empty list adds
      // nothing.
      return (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.icon_url) : 0)
          + (value.split_image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.split_image_url) : 0)
          + (value.main_bg_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.main_bg_color) : 0)
          + DokiNewsItemActionBar.ADAPTER.asRepeated().encodedSizeWithTag(4, value.news_action_bar)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiDailyNews value) throws IOException {
      if (value.icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.icon_url);
      if (value.split_image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.split_image_url);
      if (value.main_bg_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.main_bg_color);
      DokiNewsItemActionBar.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.news_action_bar);
      // Unknown fields go last, so fields this class does not declare survive a decode and
      // re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiDailyNews decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the message end; a repeated string tag overwrites the
      // earlier value, while repeated tag 4 accumulates.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.split_image_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.main_bg_color(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 entry decodes one nested bar and appends it, keeping wire order.
          case 4: builder.news_action_bar.add(DokiNewsItemActionBar.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read by the raw adapter for its wire type and kept, so it
            // reaches unknownFields on build.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must use the token from beginMessage so the reader restores the enclosing message's
      // limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiDailyNews redact(DokiDailyNews value) {
      Builder builder = value.newBuilder();
      // Each bar is replaced by its redacted form before this message's unknown fields are
      // cleared; the three strings are kept.
      Internal.redactElements(builder.news_action_bar, DokiNewsItemActionBar.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
