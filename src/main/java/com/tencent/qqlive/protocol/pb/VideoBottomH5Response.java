/*
 * Holds an immutable protobuf response with four optional fields (an int32, two strings and a
 * bool) and converts it to and from the wire format through Wire. Decoding goes through the nested
 * adapter, which fills a Builder tag by tag and then builds the message. Encoding writes each
 * non-null field with its tag, then appends any unknown fields kept from an earlier decode.
 * newBuilder copies a message back into a Builder, so an edited copy keeps the original unknown
 * bytes.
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

public final class VideoBottomH5Response extends Message<VideoBottomH5Response, VideoBottomH5Response.Builder> {
  /**
   * Single adapter shared by all instances; each constructor call passes it to Message, which uses
   * it to serialize this type.
   */
  public static final ProtoAdapter<VideoBottomH5Response> ADAPTER = new ProtoAdapter_VideoBottomH5Response();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_CODE = 0;

  public static final String DEFAULT_ERR_MSG = "";

  /**
   * The shown code never substitutes these defaults: encode skips a null field and decode leaves
   * an absent one null, so null and false are distinct states.
   */
  public static final Boolean DEFAULT_NEED_SHOW = false;

  public static final String DEFAULT_ACTION_URL = "";

  /**
   * Tag 1, varint-encoded; a negative value takes the ten-byte varint form, so code = -1 costs 11
   * bytes including its tag.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer code;

  /**
   * 错误信息
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  /**
   * 是否显示
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean need_show;

  /**
   * h5地址
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String action_url;

  public VideoBottomH5Response(Integer code, String err_msg, Boolean need_show, String action_url) {
    this(code, err_msg, need_show, action_url, ByteString.EMPTY);
  }

  public VideoBottomH5Response(Integer code, String err_msg, Boolean need_show, String action_url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.code = code;
    this.err_msg = err_msg;
    this.need_show = need_show;
    this.action_url = action_url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.code = code;
    builder.err_msg = err_msg;
    builder.need_show = need_show;
    builder.action_url = action_url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoBottomH5Response)) return false;
    VideoBottomH5Response o = (VideoBottomH5Response) other;
    // Unknown fields take part in equality, so two responses with the same four values but
    // different retained extra tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(code, o.code)
        && Internal.equals(err_msg, o.err_msg)
        && Internal.equals(need_show, o.need_show)
        && Internal.equals(action_url, o.action_url);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in a field inherited from Message, and 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call. For one step, code = 5 turns the
    // running value r into r * 37 + 5, and need_show = true adds Boolean's 1231.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (code != null ? code.hashCode() : 0);
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      result = result * 37 + (need_show != null ? need_show.hashCode() : 0);
      result = result * 37 + (action_url != null ? action_url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each behind a ", " separator; the helper call below
    // receives this builder together with the type name and closing brace.
    if (code != null) builder.append(", code=").append(code);
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    if (need_show != null) builder.append(", need_show=").append(need_show);
    if (action_url != null) builder.append(", action_url=").append(action_url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoBottomH5Response{", '}');
  }

  public static final class Builder extends Message.Builder<VideoBottomH5Response, Builder> {
    public Integer code;

    public String err_msg;

    public Boolean need_show;

    public String action_url;

    public Builder() {
    }

    public Builder code(Integer code) {
      this.code = code;
      return this;
    }

    /**
     * 错误信息
     */
    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    /**
     * 是否显示
     */
    public Builder need_show(Boolean need_show) {
      this.need_show = need_show;
      return this;
    }

    /**
     * h5地址
     */
    public Builder action_url(String action_url) {
      this.action_url = action_url;
      return this;
    }

    @Override
    public VideoBottomH5Response build() {
      // No field is checked here, so any field left null stays null and is simply not written on
      // encode.
      return new VideoBottomH5Response(code, err_msg, need_show, action_url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoBottomH5Response extends ProtoAdapter<VideoBottomH5Response> {
    ProtoAdapter_VideoBottomH5Response() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoBottomH5Response.class);
    }

    @Override
    public int encodedSize(VideoBottomH5Response value) {
      // Must count exactly what encode writes, with the same null checks. For example, code = 0
      // with need_show = true gives 2 + 2 bytes, because a non-null zero or false is still
      // written.
      return (value.code != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.code) : 0)
          + (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.err_msg) : 0)
          + (value.need_show != null ? ProtoAdapter.BOOL.encodedSizeWithTag(3, value.need_show) : 0)
          + (value.action_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.action_url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoBottomH5Response value) throws IOException {
      if (value.code != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.code);
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.err_msg);
      if (value.need_show != null) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.need_show);
      if (value.action_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.action_url);
      // Unknown fields go out last as raw bytes that already carry their own tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoBottomH5Response decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if a tag repeats, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.code(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.need_show(ProtoAdapter.BOOL.decode(reader)); break;
          case 4: builder.action_url(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags outside 1–4 are read with the raw adapter for their wire type and kept, so
            // re-encoding the message writes them back.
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
    public VideoBottomH5Response redact(VideoBottomH5Response value) {
      // Redaction keeps all four fields as they are and only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
