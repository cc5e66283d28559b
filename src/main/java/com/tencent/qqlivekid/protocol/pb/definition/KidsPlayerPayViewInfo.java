/*
 * Describes the pay prompt view as a repeated list of ButtonInfo on tag 1, plus title and subtitle
 * strings on tags 2 and 3, using Wire's runtime. Decoding appends each tag 1 occurrence to the
 * Builder's list, and build() makes the immutable message from it; newBuilder() turns a message
 * back into a Builder. Buttons are sized, written and read through ButtonInfo's adapter. Redaction
 * runs that adapter over every button and also drops this message's own unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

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

/**
 * 购买会员弹层View定义
 */
public final class KidsPlayerPayViewInfo extends Message<KidsPlayerPayViewInfo, KidsPlayerPayViewInfo.Builder> {
  public static final ProtoAdapter<KidsPlayerPayViewInfo> ADAPTER = new ProtoAdapter_KidsPlayerPayViewInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_SUBTITLE = "";

  /**
   * 按钮列表
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.ButtonInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ButtonInfo> buttons;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String subtitle;

  public KidsPlayerPayViewInfo(List<ButtonInfo> buttons,
      String title, String subtitle) {
    this(buttons, title, subtitle, ByteString.EMPTY);
  }

  public KidsPlayerPayViewInfo(List<ButtonInfo> buttons,
      String title, String subtitle, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unlike the string fields, buttons is used without null checks in equals, toString, encode
    // and encodedSize. Those methods depend on this call leaving a non-null list.
    this.buttons = Internal.immutableCopyOf("buttons", buttons);
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.buttons = Internal.copyOf("buttons", buttons);
    builder.title = title;
    builder.subtitle = subtitle;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof KidsPlayerPayViewInfo)) return false;
    KidsPlayerPayViewInfo o = (KidsPlayerPayViewInfo) other;
    // List equality compares buttons pairwise in order, so the same buttons in a different order
    // make two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && buttons.equals(o.buttons)
        && Internal.equals(title, o.title)
        && Internal.equals(subtitle, o.subtitle);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The list's share comes from LogStringUtil.hashListScaled, given the running value times 37
      // and the factor 37. Title is added to that result, then subtitle is folded in with another
      // factor of 37; the total is cached, with 0 meaning not computed.
      result = LogStringUtil.hashListScaled(buttons, result * 37, 37);
      result = result + (title != null ? title.hashCode() : 0);
      result = result * 37 + (subtitle != null ? subtitle.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out of the text, just as null strings are.
    if (!buttons.isEmpty()) builder.append(", buttons=").append(buttons);
    if (title != null) builder.append(", title=").append(title);
    if (subtitle != null) builder.append(", subtitle=").append(subtitle);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "KidsPlayerPayViewInfo{", '}');
  }

  public static final class Builder extends Message.Builder<KidsPlayerPayViewInfo, Builder> {
    public List<ButtonInfo> buttons;

    public String title;

    public String subtitle;

    public Builder() {
      // Starts with an empty mutable list because decode calls buttons.add directly instead of
      // going through the buttons setter.
      buttons = Internal.newMutableList();
    }

    /**
     * 按钮列表
     */
    public Builder buttons(List<ButtonInfo> buttons) {
      // Rejects null elements before storing. The list itself is kept by reference, so changes
      // made to it before build() still take effect.
      Internal.checkElementsNotNull(buttons);
      this.buttons = buttons;
      return this;
    }

    public Builder subtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public KidsPlayerPayViewInfo build() {
      return new KidsPlayerPayViewInfo(buttons, title, subtitle, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_KidsPlayerPayViewInfo extends ProtoAdapter<KidsPlayerPayViewInfo> {
    ProtoAdapter_KidsPlayerPayViewInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, KidsPlayerPayViewInfo.class);
    }

    @Override
    public int encodedSize(KidsPlayerPayViewInfo value) {
      // The repeated adapter writes every button as its own tag 1 field, so an empty list costs 0
      // bytes. For one button whose only set field is line1 "ab", the size is 1 key byte, 1 length
      // byte and that button's 4 bytes, 6 in all.
      return ButtonInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.buttons)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + (value.subtitle != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.subtitle) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, KidsPlayerPayViewInfo value) throws IOException {
      ButtonInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.buttons);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      if (value.subtitle != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subtitle);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public KidsPlayerPayViewInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes one nested button and appends it, so the list keeps the
          // order of the input.
          case 1: builder.buttons.add(ButtonInfo.ADAPTER.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.subtitle(ProtoAdapter.STRING.decode(reader)); break;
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
    public KidsPlayerPayViewInfo redact(KidsPlayerPayViewInfo value) {
      Builder builder = value.newBuilder();
      // Redacts each button through ButtonInfo's adapter, which drops that button's unknown
      // fields, before this message's own unknown fields are cleared.
      Internal.redactElements(builder.buttons, ButtonInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
