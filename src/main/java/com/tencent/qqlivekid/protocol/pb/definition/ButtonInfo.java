/*
 * Carries one button's two text lines, click action, text color and font size as five optional
 * protobuf strings on tags 1 to 5, using Wire's runtime. The adapter decodes bytes into a Builder,
 * whose build() makes the immutable message; newBuilder() copies a message's values back into a
 * Builder for changes. A field is null when absent, and null fields are neither counted nor
 * written. Unrecognized tags survive a decode and encode round trip as unknown fields.
 * KidsPlayerPayViewInfo uses this same adapter to read, write and redact each element of its
 * button list.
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

import okio.ByteString;

/**
 * ButtonInfo
 * line1: 第一行描述
 * line2: 第二行描述
 * action：点击跳转的action
 * color：文案字体颜色
 * size：文案字号大小
 */
public final class ButtonInfo extends Message<ButtonInfo, ButtonInfo.Builder> {
  public static final ProtoAdapter<ButtonInfo> ADAPTER = new ProtoAdapter_ButtonInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and the decoder hold absent fields as null; they do not fill in these
   * empty-string constants.
   */
  public static final String DEFAULT_LINE1 = "";

  public static final String DEFAULT_LINE2 = "";

  public static final String DEFAULT_ACTION = "";

  public static final String DEFAULT_COLOR = "";

  public static final String DEFAULT_SIZE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String line1;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String line2;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String color;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String size;

  /**
   * Attaches no unknown fields, so a button built here encodes only its five known tags.
   */
  public ButtonInfo(String line1, String line2, String action, String color,
      String size) {
    this(line1, line2, action, color, size, ByteString.EMPTY);
  }

  public ButtonInfo(String line1, String line2, String action, String color,
      String size, ByteString unknownFields) {
    // Registers ADAPTER with the base Message. The unknown-field bytes kept there are the ones
    // that encode appends and equals compares.
    super(ADAPTER, unknownFields);
    this.line1 = line1;
    this.line2 = line2;
    this.action = action;
    this.color = color;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.line1 = line1;
    builder.line2 = line2;
    builder.action = action;
    builder.color = color;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ButtonInfo)) return false;
    ButtonInfo o = (ButtonInfo) other;
    // Compares unknown fields first, then each string with null-tolerant equality, so a null line1
    // equals only another null line1.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(line1, o.line1)
        && Internal.equals(line2, o.line2)
        && Internal.equals(action, o.action)
        && Internal.equals(color, o.color)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Folds the fields in declaration order with multiplier 37, a null adding 0; int overflow
      // simply wraps. The total is cached in the inherited hashCode field, where 0 means not yet
      // computed.
      result = unknownFields().hashCode();
      result = result * 37 + (line1 != null ? line1.hashCode() : 0);
      result = result * 37 + (line2 != null ? line2.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each with a leading comma and space. The builder, the
    // range 0 to 2, the class prefix and the closing brace then go to LogStringUtil, which
    // produces the returned text.
    if (line1 != null) builder.append(", line1=").append(line1);
    if (line2 != null) builder.append(", line2=").append(line2);
    if (action != null) builder.append(", action=").append(action);
    if (color != null) builder.append(", color=").append(color);
    if (size != null) builder.append(", size=").append(size);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ButtonInfo{", '}');
  }

  /**
   * The public fields and the chained setters write the same state. Each build() call makes a new
   * message from the values present at that moment, so one builder can produce several messages.
   */
  public static final class Builder extends Message.Builder<ButtonInfo, Builder> {
    public String line1;

    public String line2;

    public String action;

    public String color;

    public String size;

    public Builder() {
    }

    public Builder line1(String line1) {
      this.line1 = line1;
      return this;
    }

    public Builder line2(String line2) {
      this.line2 = line2;
      return this;
    }

    public Builder action(String action) {
      this.action = action;
      return this;
    }

    public Builder color(String color) {
      this.color = color;
      return this;
    }

    public Builder size(String size) {
      this.size = size;
      return this;
    }

    @Override
    public ButtonInfo build() {
      return new ButtonInfo(line1, line2, action, color, size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ButtonInfo extends ProtoAdapter<ButtonInfo> {
    ProtoAdapter_ButtonInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ButtonInfo.class);
    }

    @Override
    public int encodedSize(ButtonInfo value) {
      // Has to match encode field for field, with a null adding 0 bytes. For example, color "red"
      // adds 5 bytes: one key byte for tag 4, one length byte and three UTF-8 bytes. Unknown
      // fields add their stored size unchanged.
      return (value.line1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.line1) : 0)
          + (value.line2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.line2) : 0)
          + (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action) : 0)
          + (value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.color) : 0)
          + (value.size != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ButtonInfo value) throws IOException {
      // Known fields are written in tag order 1 to 5, then the stored unknown bytes are appended
      // as they were read.
      if (value.line1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.line1);
      if (value.line2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.line2);
      if (value.action != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action);
      if (value.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.color);
      if (value.size != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ButtonInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order, and a tag that appears twice keeps its last value because
      // each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.line1(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.line2(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.color(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.size(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read by the encoding its key declares and kept, so encode can write
            // it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage; the token passed must be the one that call
      // returned for this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ButtonInfo redact(ButtonInfo value) {
      // No field here is redacted, so the only change is dropping unknown fields.
      // KidsPlayerPayViewInfo reaches this method for every button when it redacts its list.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
