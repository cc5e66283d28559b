/*
 * Carries four optional display strings for one carousel item (a rank icon URL, a rank number, its
 * colour and a theme colour) as an immutable Wire protobuf message. Callers fill the nested
 * Builder and call build(). The private adapter writes each non-null string under tags 1 to 4 and
 * then appends any unknown bytes. Parsing reads tags back into a Builder until the reader reports
 * the end of the message. A field stays null when it was never set or never appeared on the wire,
 * and encode, equals, hashCode and toString each treat null as absent.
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

public final class InnerAdOperateCarouselItemExtraDisplayInfo extends Message<InnerAdOperateCarouselItemExtraDisplayInfo, InnerAdOperateCarouselItemExtraDisplayInfo.Builder> {
  public static final ProtoAdapter<InnerAdOperateCarouselItemExtraDisplayInfo> ADAPTER = new ProtoAdapter_InnerAdOperateCarouselItemExtraDisplayInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build do not apply these empty-string defaults, so an absent field is null, not "",
   * and the two cases stay distinguishable.
   */
  public static final String DEFAULT_RANK_ICON_URL = "";

  public static final String DEFAULT_RANK_NUM = "";

  public static final String DEFAULT_RANK_NUM_COLOR = "";

  public static final String DEFAULT_THEME_COLOR = "";

  /**
   * 榜单图标
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_icon_url;

  /**
   * 榜单标号
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_num;

  /**
   * 榜单标号颜色
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String rank_num_color;

  /**
   * 主题色
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String theme_color;

  public InnerAdOperateCarouselItemExtraDisplayInfo(String rank_icon_url, String rank_num, String rank_num_color, String theme_color) {
    // Builds a message with no unknown fields; the longer constructor below does the assignment.
    this(rank_icon_url, rank_num, rank_num_color, theme_color, ByteString.EMPTY);
  }

  public InnerAdOperateCarouselItemExtraDisplayInfo(String rank_icon_url, String rank_num, String rank_num_color, String theme_color, ByteString unknownFields) {
    // The superclass keeps ADAPTER and the unknown bytes; the strings are stored as given, with no
    // check for null or empty.
    super(ADAPTER, unknownFields);
    this.rank_icon_url = rank_icon_url;
    this.rank_num = rank_num;
    this.rank_num_color = rank_num_color;
    this.theme_color = theme_color;
  }

  @Override
  public Builder newBuilder() {
    // Carries the unknown bytes over as well, so a round trip through the Builder keeps data from
    // newer senders.
    Builder builder = new Builder();
    builder.rank_icon_url = rank_icon_url;
    builder.rank_num = rank_num;
    builder.rank_num_color = rank_num_color;
    builder.theme_color = theme_color;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof InnerAdOperateCarouselItemExtraDisplayInfo)) return false;
    InnerAdOperateCarouselItemExtraDisplayInfo o = (InnerAdOperateCarouselItemExtraDisplayInfo) other;
    // Compares unknown bytes first, then each string with null-aware equality; an empty string and
    // null are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank_icon_url, o.rank_icon_url)
        && Internal.equals(rank_num, o.rank_num)
        && Internal.equals(rank_num_color, o.rank_num_color)
        && Internal.equals(theme_color, o.theme_color);
  }

  @Override
  public int hashCode() {
    // Lazily computed and stored in the inherited hashCode field; a zero result is not remembered
    // and is computed again next time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null strings contribute 0, so a message with only rank_num set hashes differently from one
      // with only theme_color set to the same text, because each sits at a different multiplier
      // step.
      result = result * 37 + (rank_icon_url != null ? rank_icon_url.hashCode() : 0);
      result = result * 37 + (rank_num != null ? rank_num.hashCode() : 0);
      result = result * 37 + (rank_num_color != null ? rank_num_color.hashCode() : 0);
      result = result * 37 + (theme_color != null ? theme_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Fields print in tag order and absent ones are left out; each piece begins with a comma and
    // space, and the result goes through LogStringUtil with the span 0 to 2, the type prefix and a
    // closing brace.
    if (rank_icon_url != null) builder.append(", rank_icon_url=").append(rank_icon_url);
    if (rank_num != null) builder.append(", rank_num=").append(rank_num);
    if (rank_num_color != null) builder.append(", rank_num_color=").append(rank_num_color);
    if (theme_color != null) builder.append(", theme_color=").append(theme_color);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InnerAdOperateCarouselItemExtraDisplayInfo{", '}');
  }

  public static final class Builder extends Message.Builder<InnerAdOperateCarouselItemExtraDisplayInfo, Builder> {
    public String rank_icon_url;

    public String rank_num;

    public String rank_num_color;

    public String theme_color;

    public Builder() {
    }

    /**
     * 榜单图标
     */
    public Builder rank_icon_url(String rank_icon_url) {
      this.rank_icon_url = rank_icon_url;
      return this;
    }

    /**
     * 榜单标号
     */
    public Builder rank_num(String rank_num) {
      this.rank_num = rank_num;
      return this;
    }

    /**
     * 榜单标号颜色
     */
    public Builder rank_num_color(String rank_num_color) {
      this.rank_num_color = rank_num_color;
      return this;
    }

    /**
     * 主题色
     */
    public Builder theme_color(String theme_color) {
      this.theme_color = theme_color;
      return this;
    }

    @Override
    public InnerAdOperateCarouselItemExtraDisplayInfo build() {
      return new InnerAdOperateCarouselItemExtraDisplayInfo(rank_icon_url, rank_num, rank_num_color, theme_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_InnerAdOperateCarouselItemExtraDisplayInfo extends ProtoAdapter<InnerAdOperateCarouselItemExtraDisplayInfo> {
    ProtoAdapter_InnerAdOperateCarouselItemExtraDisplayInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, InnerAdOperateCarouselItemExtraDisplayInfo.class);
    }

    @Override
    public int encodedSize(InnerAdOperateCarouselItemExtraDisplayInfo value) {
      // Sums the tagged sizes of the present strings plus the raw unknown bytes, and must agree
      // with encode. Example: rank_num "3" (key 1 + length 1 + 1 UTF-8 byte = 3) and theme_color
      // "#FF0000" (1 + 1 + 7 = 9) give 12.
      return (value.rank_icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.rank_icon_url) : 0)
          + (value.rank_num != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.rank_num) : 0)
          + (value.rank_num_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.rank_num_color) : 0)
          + (value.theme_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.theme_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, InnerAdOperateCarouselItemExtraDisplayInfo value) throws IOException {
      // Each string is length-delimited under its tag; skipping null fields here is what keeps
      // them absent for the receiver.
      if (value.rank_icon_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.rank_icon_url);
      if (value.rank_num != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.rank_num);
      if (value.rank_num_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.rank_num_color);
      if (value.theme_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.theme_color);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public InnerAdOperateCarouselItemExtraDisplayInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag signals the end with -1; a repeated tag leaves the last value read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rank_icon_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.rank_num(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.rank_num_color(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.theme_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag outside 1 to 4 is decoded by its own wire type and kept as an unknown field
            // rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must follow the loop so the reader leaves this nested message correctly, using the token
      // from beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public InnerAdOperateCarouselItemExtraDisplayInfo redact(InnerAdOperateCarouselItemExtraDisplayInfo value) {
      // Only the unknown bytes are removed; no string field is blanked.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
