/*
 * Defines a Wire protobuf message of ten optional fields, nine strings and one nested AppendArgs
 * message, and keeps any unrecognised wire fields as raw bytes. Instances are made through
 * Builder, either by callers or by the adapter's decode loop, and ProtoAdapter_ButtonInfo turns
 * them back into bytes by writing each non-null field in tag order, then the unknown bytes.
 * equals, hashCode and toString all treat a null field as absent, and hashCode caches its result
 * in the inherited hashCode field. redact copies through newBuilder, redacts the nested message
 * and drops the unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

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

public final class ButtonInfo extends Message<ButtonInfo, ButtonInfo.Builder> {
  /**
   * The single adapter every instance hands to its superclass. Message serialization and this
   * class's encoding and decoding all go through it.
   */
  public static final ProtoAdapter<ButtonInfo> ADAPTER = new ProtoAdapter_ButtonInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads these DEFAULT_ constants. A field missing from the input stays
   * null rather than taking this empty value.
   */
  public static final String DEFAULT_LINE1 = "";

  public static final String DEFAULT_LINE2 = "";

  public static final String DEFAULT_ACTION = "";

  public static final String DEFAULT_ACTION_TYPE = "";

  public static final String DEFAULT_COLOR = "";

  public static final String DEFAULT_SIZE = "";

  public static final String DEFAULT_REPORT_PARAM = "";

  public static final String DEFAULT_TIPS = "";

  public static final String DEFAULT_APP_REPORT_PARAM = "";

  /**
   * Tag numbers are the wire contract: encode, decode and encodedSize all repeat them, so changing
   * one here alone breaks reading of already encoded data.
   */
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
  public final String action_type;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String color;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String size;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_param;

  /**
   * The only non-string field. It is sized, written and read with AppendArgs.ADAPTER as a nested
   * length-delimited message, and it is the one field redact recurses into.
   */
  @WireField(
      tag = 8,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendArgs#ADAPTER"
  )
  public final AppendArgs append_args;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tips;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_report_param;

  public ButtonInfo(String line1, String line2, String action, String action_type, String color,
      String size, String report_param, AppendArgs append_args, String tips,
      String app_report_param) {
    // Builds an instance that carries no unknown fields.
    this(line1, line2, action, action_type, color, size, report_param, append_args, tips, app_report_param, ByteString.EMPTY);
  }

  public ButtonInfo(String line1, String line2, String action, String action_type, String color,
      String size, String report_param, AppendArgs append_args, String tips, String app_report_param, ByteString unknownFields) {
    // The adapter and unknownFields are stored by the superclass. Keeping unknownFields lets a
    // message decoded here be re-encoded without losing tags this class has no case for.
    super(ADAPTER, unknownFields);
    this.line1 = line1;
    this.line2 = line2;
    this.action = action;
    this.action_type = action_type;
    this.color = color;
    this.size = size;
    this.report_param = report_param;
    this.append_args = append_args;
    this.tips = tips;
    this.app_report_param = app_report_param;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown bytes, so a caller can change the builder and build a new
    // instance while this one stays as is. The append_args reference is shared, not deep-copied.
    Builder builder = new Builder();
    builder.line1 = line1;
    builder.line2 = line2;
    builder.action = action;
    builder.action_type = action_type;
    builder.color = color;
    builder.size = size;
    builder.report_param = report_param;
    builder.append_args = append_args;
    builder.tips = tips;
    builder.app_report_param = app_report_param;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ButtonInfo)) return false;
    ButtonInfo o = (ButtonInfo) other;
    // Unknown fields take part in equality, so two messages with the same ten fields but different
    // unrecognised bytes are not equal. Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(line1, o.line1)
        && Internal.equals(line2, o.line2)
        && Internal.equals(action, o.action)
        && Internal.equals(action_type, o.action_type)
        && Internal.equals(color, o.color)
        && Internal.equals(size, o.size)
        && Internal.equals(report_param, o.report_param)
        && Internal.equals(append_args, o.append_args)
        && Internal.equals(tips, o.tips)
        && Internal.equals(app_report_param, o.app_report_param);
  }

  @Override
  public int hashCode() {
    // A cached value of 0 means not yet computed. A message whose hash really comes out as 0 is
    // recomputed on every call, which is still correct, only slower.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the field's hash, or 0 when the field is null. For
      // example, with only line1 = "a" (hash 97) and unknown hash u, this line gives u*37+97, and
      // every later null field only multiplies by 37.
      result = result * 37 + (line1 != null ? line1.hashCode() : 0);
      result = result * 37 + (line2 != null ? line2.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (action_type != null ? action_type.hashCode() : 0);
      result = result * 37 + (color != null ? color.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (report_param != null ? report_param.hashCode() : 0);
      result = result * 37 + (append_args != null ? append_args.hashCode() : 0);
      result = result * 37 + (tips != null ? tips.hashCode() : 0);
      result = result * 37 + (app_report_param != null ? app_report_param.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". With only line1 = "a" the buffer holds
    // ", line1=a", and the two-character separator at positions 0 to 2 is the range passed to
    // LogStringUtil along with the "ButtonInfo{" prefix and closing '}'.
    StringBuilder builder = new StringBuilder();
    if (line1 != null) builder.append(", line1=").append(line1);
    if (line2 != null) builder.append(", line2=").append(line2);
    if (action != null) builder.append(", action=").append(action);
    if (action_type != null) builder.append(", action_type=").append(action_type);
    if (color != null) builder.append(", color=").append(color);
    if (size != null) builder.append(", size=").append(size);
    if (report_param != null) builder.append(", report_param=").append(report_param);
    if (append_args != null) builder.append(", append_args=").append(append_args);
    if (tips != null) builder.append(", tips=").append(tips);
    if (app_report_param != null) builder.append(", app_report_param=").append(app_report_param);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ButtonInfo{", '}');
  }

  /**
   * Mutable counterpart used by callers and by decode. Its setters only assign and return this for
   * chaining; nothing is validated, and any field may stay null.
   */
  public static final class Builder extends Message.Builder<ButtonInfo, Builder> {
    public String line1;

    public String line2;

    public String action;

    public String action_type;

    public String color;

    public String size;

    public String report_param;

    public AppendArgs append_args;

    public String tips;

    public String app_report_param;

    public Builder(){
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

    public Builder action_type(String action_type) {
      this.action_type = action_type;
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

    public Builder report_param(String report_param) {
      this.report_param = report_param;
      return this;
    }

    public Builder append_args(AppendArgs append_args) {
      this.append_args = append_args;
      return this;
    }

    public Builder tips(String tips) {
      this.tips = tips;
      return this;
    }

    public Builder app_report_param(String app_report_param) {
      this.app_report_param = app_report_param;
      return this;
    }

    @Override
    public ButtonInfo build() {
      // Attaches the unknown fields gathered through addUnknownField in decode or addUnknownFields
      // in newBuilder.
      return new ButtonInfo(line1, line2, action, action_type, color, size, report_param, append_args, tips, app_report_param, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ButtonInfo extends ProtoAdapter<ButtonInfo> {
    ProtoAdapter_ButtonInfo() {
      // LENGTH_DELIMITED means that when this message sits inside another one, it is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, ButtonInfo.class);
    }

    @Override
    public int encodedSize(ButtonInfo value) {
      // Must add up to exactly the bytes encode writes, since that count is used as a length
      // prefix. Null fields add 0 because encode skips them, and unknown bytes count at their raw
      // size because they already contain their own tags.
      int size = 0;
      size += value.line1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.line1) : 0;
      size += value.line2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.line2) : 0;
      size += value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action) : 0;
      size += value.action_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.action_type) : 0;
      size += value.color != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.color) : 0;
      size += value.size != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.size) : 0;
      size += value.report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.report_param) : 0;
      size += value.append_args != null ? AppendArgs.ADAPTER.encodedSizeWithTag(8, value.append_args) : 0;
      size += value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.tips) : 0;
      size += value.app_report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.app_report_param) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, ButtonInfo value) throws IOException {
      // Fields go out in ascending tag order, and the unknown bytes are appended last, unchanged.
      if (value.line1 != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.line1);
      if (value.line2 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.line2);
      if (value.action != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action);
      if (value.action_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.action_type);
      if (value.color != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.color);
      if (value.size != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.size);
      if (value.report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.report_param);
      if (value.append_args != null) AppendArgs.ADAPTER.encodeWithTag(writer, 8, value.append_args);
      if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.tips);
      if (value.app_report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.app_report_param);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ButtonInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage limits reading to this message's bytes. The returned token must be passed to
      // endMessage once the loop finishes.
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, the
      // later value replaces the earlier one, because each setter just assigns.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.line1(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.line2(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.action_type(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.color(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.size(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.report_param(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.append_args(AppendArgs.ADAPTER.decode(reader)); break;
          case 9: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.app_report_param(ProtoAdapter.STRING.decode(reader)); break;
          // For a tag with no case, the wire encoding is peeked so that the matching raw adapter
          // reads past the value. The value is then kept so encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Any field absent from the input is left null in the built message.
      return builder.build();
    }

    @Override
    public ButtonInfo redact(ButtonInfo value) {
      // The string fields are copied unchanged. Only the nested message is redacted, and the
      // unknown fields are cleared because their contents cannot be inspected field by field.
      Builder builder = value.newBuilder();
      if (builder.append_args != null) builder.append_args = AppendArgs.ADAPTER.redact(builder.append_args);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
