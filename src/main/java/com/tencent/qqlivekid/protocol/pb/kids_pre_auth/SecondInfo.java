/*
 * Immutable protobuf message, built on the Wire runtime, with four optional strings (text, type,
 * action, report parameters) and an optional nested AppendArgs. Callers fill a Builder and call
 * build(). The nested adapter decodes bytes into a Builder and builds from it, and newBuilder()
 * copies an instance back into a Builder for edits. The shared ADAPTER handles sizing, encoding,
 * decoding and redaction. Tags it does not recognise travel along as unknown fields and are
 * written back on encode, and absent fields stay null.
 */
package com.tencent.qqlivekid.protocol.pb.kids_pre_auth;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SecondInfo extends Message<SecondInfo, SecondInfo.Builder> {
  /**
   * Single adapter instance that each constructor passes to super, so every SecondInfo encodes
   * through this same object.
   */
  public static final ProtoAdapter<SecondInfo> ADAPTER = new ProtoAdapter_SecondInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by the constructors, builder or decoder here; an absent
   * field stays null and is skipped when encoding.
   */
  public static final String DEFAULT_TEXT = "";

  public static final String DEFAULT_TYPE = "";

  public static final String DEFAULT_ACTION = "";

  public static final String DEFAULT_REPORT_PARAM = "";

  /**
   * 文本
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String text;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action;

  /**
   * 上报参数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_param;

  /**
   * 额外参数信息
   */
  @WireField(
      tag = 5,
      adapter = "trpc.kids_pre_video_payinfo.kids_pre_auth.AppendArgs#ADAPTER"
  )
  public final AppendArgs append_args;

  public SecondInfo(String text, String type, String action, String report_param,
      AppendArgs append_args) {
    this(text, type, action, report_param, append_args, ByteString.EMPTY);
  }

  /**
   * The other constructor and build() both end here, and no field is checked, so any of them may
   * be null.
   */
  public SecondInfo(String text, String type, String action, String report_param,
      AppendArgs append_args, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.text = text;
    this.type = type;
    this.action = action;
    this.report_param = report_param;
    this.append_args = append_args;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.text = text;
    builder.type = type;
    builder.action = action;
    builder.report_param = report_param;
    builder.append_args = append_args;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SecondInfo)) return false;
    SecondInfo o = (SecondInfo) other;
    // Unknown fields are compared too, so two messages with the same known fields but different
    // unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(text, o.text)
        && Internal.equals(type, o.type)
        && Internal.equals(action, o.action)
        && Internal.equals(report_param, o.report_param)
        && Internal.equals(append_args, o.append_args);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really comes out as 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (text != null ? text.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (action != null ? action.hashCode() : 0);
      result = result * 37 + (report_param != null ? report_param.hashCode() : 0);
      result = result * 37 + (append_args != null ? append_args.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (text != null) builder.append(", text=").append(text);
    if (type != null) builder.append(", type=").append(type);
    if (action != null) builder.append(", action=").append(action);
    if (report_param != null) builder.append(", report_param=").append(report_param);
    if (append_args != null) builder.append(", append_args=").append(append_args);
    // Each present field is prefixed with ", ", and replacing the first two characters strips that
    // leading separator; with every field null the buffer is empty and the result is SecondInfo{}.
    return builder.replace(0, 2, "SecondInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SecondInfo, Builder> {
    public String text;

    public String type;

    public String action;

    public String report_param;

    public AppendArgs append_args;

    public Builder() {
    }

    /**
     * 文本
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    public Builder type(String type) {
      this.type = type;
      return this;
    }

    public Builder action(String action) {
      this.action = action;
      return this;
    }

    /**
     * 上报参数
     */
    public Builder report_param(String report_param) {
      this.report_param = report_param;
      return this;
    }

    /**
     * 额外参数信息
     */
    public Builder append_args(AppendArgs append_args) {
      this.append_args = append_args;
      return this;
    }

    @Override
    public SecondInfo build() {
      return new SecondInfo(text, type, action, report_param, append_args, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SecondInfo extends ProtoAdapter<SecondInfo> {
    ProtoAdapter_SecondInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, SecondInfo.class);
    }

    @Override
    public int encodedSize(SecondInfo value) {
      // Each present field costs its tag key, length prefix and payload, so text "ab" adds 1 + 1 +
      // 2 = 4 bytes, and unknown fields add their raw byte count; this must stay in step with
      // encode, which writes the same fields.
      return (value.text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.text) : 0)
          + (value.type != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.type) : 0)
          + (value.action != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.action) : 0)
          + (value.report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_param) : 0)
          + (value.append_args != null ? AppendArgs.ADAPTER.encodedSizeWithTag(5, value.append_args) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SecondInfo value) throws IOException {
      if (value.text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text);
      if (value.type != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.type);
      if (value.action != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.action);
      if (value.report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_param);
      if (value.append_args != null) AppendArgs.ADAPTER.encodeWithTag(writer, 5, value.append_args);
      // Unknown fields are written last as raw bytes, after the known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SecondInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; a repeated tag overwrites the
      // earlier value in the builder, append_args included.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.type(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.action(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.report_param(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.append_args(AppendArgs.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept, so a
            // later encode reproduces them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the length-delimited scope opened by beginMessage, using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SecondInfo redact(SecondInfo value) {
      Builder builder = value.newBuilder();
      // Only the nested message is redacted recursively; the string fields are copied as they are
      // and unknown fields are dropped.
      if (builder.append_args != null) builder.append_args = AppendArgs.ADAPTER.redact(builder.append_args);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
