/*
 * Holds a user-center title bar made of an optional nested rich title (tag 1) and an optional icon
 * tint color string (tag 2), and converts it to and from the protobuf wire format. Instances come
 * from the constructors or from a Builder, which decode fills tag by tag before building. Encode
 * and encodedSize walk the same fields in tag order, so the computed size matches the bytes
 * written. Unrecognized tags survive a decode-encode round trip as unknown fields, and redact
 * returns a copy with the rich title redacted and unknown fields dropped.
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
 * 个人中心title bar
 */
public final class UserCenterTitleBar extends Message<UserCenterTitleBar, UserCenterTitleBar.Builder> {
  public static final ProtoAdapter<UserCenterTitleBar> ADAPTER = new ProtoAdapter_UserCenterTitleBar();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by any constructor or by decode, so a missing tint color stays null.
   */
  public static final String DEFAULT_ICON_TINT_COLOR = "";

  /**
   * 多标题结构
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.RichTitle#ADAPTER"
  )
  public final RichTitle rich_title;

  /**
   * 图标着色颜色
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String icon_tint_color;

  public UserCenterTitleBar(RichTitle rich_title, String icon_tint_color) {
    this(rich_title, icon_tint_color, ByteString.EMPTY);
  }

  /**
   * A null value for either field marks it absent. The color string is stored as given, with no
   * format check.
   */
  public UserCenterTitleBar(RichTitle rich_title, String icon_tint_color, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rich_title = rich_title;
    this.icon_tint_color = icon_tint_color;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rich_title = rich_title;
    builder.icon_tint_color = icon_tint_color;
    // Carrying the unknown fields over lets a builder round trip produce a message equal to this
    // one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserCenterTitleBar)) return false;
    UserCenterTitleBar o = (UserCenterTitleBar) other;
    // Unknown fields are part of equality, so identical known fields alone are not enough for two
    // messages to be equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rich_title, o.rich_title)
        && Internal.equals(icon_tint_color, o.icon_tint_color);
  }

  @Override
  public int hashCode() {
    // Starts from the unknown-field hash and folds in each field as result * 37 + fieldHash, using
    // 0 for null. The result is cached in the inherited field, where 0 means not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (rich_title != null ? rich_title.hashCode() : 0);
      result = result * 37 + (icon_tint_color != null ? icon_tint_color.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rich_title != null) builder.append(", rich_title=").append(rich_title);
    if (icon_tint_color != null) builder.append(", icon_tint_color=").append(icon_tint_color);
    // Null fields are omitted, and the first entry's leading ", " lies in the 0-to-2 range passed
    // with the prefix and closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterTitleBar{", '}');
  }

  public static final class Builder extends Message.Builder<UserCenterTitleBar, Builder> {
    public RichTitle rich_title;

    public String icon_tint_color;

    public Builder() {
    }

    /**
     * 多标题结构
     */
    public Builder rich_title(RichTitle rich_title) {
      this.rich_title = rich_title;
      return this;
    }

    /**
     * 图标着色颜色
     */
    public Builder icon_tint_color(String icon_tint_color) {
      this.icon_tint_color = icon_tint_color;
      return this;
    }

    @Override
    public UserCenterTitleBar build() {
      return new UserCenterTitleBar(rich_title, icon_tint_color, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserCenterTitleBar extends ProtoAdapter<UserCenterTitleBar> {
    ProtoAdapter_UserCenterTitleBar() {
      super(FieldEncoding.LENGTH_DELIMITED, UserCenterTitleBar.class);
    }

    @Override
    public int encodedSize(UserCenterTitleBar value) {
      // Must equal the bytes encode writes. For example, with only icon_tint_color "abc" set, the
      // size is 1 tag byte, 1 length byte and 3 data bytes, 5 in total.
      return (value.rich_title != null ? RichTitle.ADAPTER.encodedSizeWithTag(1, value.rich_title) : 0)
          + (value.icon_tint_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_tint_color) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserCenterTitleBar value) throws IOException {
      if (value.rich_title != null) RichTitle.ADAPTER.encodeWithTag(writer, 1, value.rich_title);
      if (value.icon_tint_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_tint_color);
      // Unknown fields are appended after the known tags, whatever their position in the decoded
      // input.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserCenterTitleBar decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at this message's end. A repeated tag 1 or 2 overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rich_title(RichTitle.ADAPTER.decode(reader)); break;
          case 2: builder.icon_tint_color(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognized tag is decoded by its wire type and kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage with the matching token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserCenterTitleBar redact(UserCenterTitleBar value) {
      Builder builder = value.newBuilder();
      // icon_tint_color is kept as is; only the nested rich title goes through its adapter's
      // redaction.
      if (builder.rich_title != null) builder.rich_title = RichTitle.ADAPTER.redact(builder.rich_title);
      // Unknown fields are removed, so the copy holds only known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
