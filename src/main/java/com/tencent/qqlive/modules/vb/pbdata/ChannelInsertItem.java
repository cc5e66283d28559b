/*
 * Immutable protobuf message built on Wire that pairs a nested ChannelInsertInfo (tag 1) with four
 * strings under tags 2 to 5: a normal title, a selected title, a report key and report parameters.
 * As with ChannelInsertInfo, it is changed through newBuilder and build, and converted to and from
 * bytes by its nested adapter. That adapter hands field 1 to ChannelInsertInfo.ADAPTER in
 * encodedSize, encode, decode and redact, so the two adapters must agree on sizes. Unrecognised
 * tags are kept as unknown fields, and a null field is treated as absent throughout.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class ChannelInsertItem extends Message<ChannelInsertItem, ChannelInsertItem.Builder> {
  public static final ProtoAdapter<ChannelInsertItem> ADAPTER = new ProtoAdapter_ChannelInsertItem();

  private static final long serialVersionUID = 0L;

  /**
   * Decode never applies these defaults; an absent string stays null.
   */
  public static final String DEFAULT_NORMAL_TITLE = "";

  public static final String DEFAULT_SELECTED_TITLE = "";

  public static final String DEFAULT_REPORT_KEY = "";

  public static final String DEFAULT_REPORT_PARAMS = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.modules.vb.pbdata.ChannelInsertInfo#ADAPTER"
  )
  public final ChannelInsertInfo info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String normal_title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String selected_title;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_key;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_params;

  public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title,
      String report_key, String report_params) {
    // Supplies empty unknown fields, for values built in code rather than decoded.
    this(info, normal_title, selected_title, report_key, report_params, ByteString.EMPTY);
  }

  public ChannelInsertItem(ChannelInsertInfo info, String normal_title, String selected_title,
      String report_key, String report_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.info = info;
    this.normal_title = normal_title;
    this.selected_title = selected_title;
    this.report_key = report_key;
    this.report_params = report_params;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder holds the same ChannelInsertInfo instance; since that class has only final
    // fields, editing the builder can only replace the reference, not alter the shared object.
    builder.info = info;
    builder.normal_title = normal_title;
    builder.selected_title = selected_title;
    builder.report_key = report_key;
    builder.report_params = report_params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelInsertItem)) return false;
    ChannelInsertItem o = (ChannelInsertItem) other;
    // Comparing info calls ChannelInsertInfo.equals, which also compares its unknown fields, so
    // unrecognised tags inside the nested message affect equality too.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(info, o.info)
        && Internal.equals(normal_title, o.normal_title)
        && Internal.equals(selected_title, o.selected_title)
        && Internal.equals(report_key, o.report_key)
        && Internal.equals(report_params, o.report_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u, info null, normal_title "a" (hash 97) and the rest null, the
      // five steps give u*37, u*1369+97, u*50653+3589, u*1874161+132793, and finally
      // u*69343957+4913341, wrapping on int overflow.
      result = result * 37 + (info != null ? info.hashCode() : 0);
      result = result * 37 + (normal_title != null ? normal_title.hashCode() : 0);
      result = result * 37 + (selected_title != null ? selected_title.hashCode() : 0);
      result = result * 37 + (report_key != null ? report_key.hashCode() : 0);
      result = result * 37 + (report_params != null ? report_params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The nested message is appended through ChannelInsertInfo.toString, and the same leading ", "
    // scheme applies to every field.
    if (info != null) builder.append(", info=").append(info);
    if (normal_title != null) builder.append(", normal_title=").append(normal_title);
    if (selected_title != null) builder.append(", selected_title=").append(selected_title);
    if (report_key != null) builder.append(", report_key=").append(report_key);
    if (report_params != null) builder.append(", report_params=").append(report_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelInsertItem{", '}');
  }

  public static final class Builder extends Message.Builder<ChannelInsertItem, Builder> {
    public ChannelInsertInfo info;

    public String normal_title;

    public String selected_title;

    public String report_key;

    public String report_params;

    public Builder() {
    }

    public Builder info(ChannelInsertInfo info) {
      this.info = info;
      return this;
    }

    public Builder normal_title(String normal_title) {
      this.normal_title = normal_title;
      return this;
    }

    public Builder selected_title(String selected_title) {
      this.selected_title = selected_title;
      return this;
    }

    public Builder report_key(String report_key) {
      this.report_key = report_key;
      return this;
    }

    public Builder report_params(String report_params) {
      this.report_params = report_params;
      return this;
    }

    @Override
    public ChannelInsertItem build() {
      // Unknown fields gathered by decode through addUnknownField end up in the built message
      // here.
      return new ChannelInsertItem(info, normal_title, selected_title, report_key, report_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelInsertItem extends ProtoAdapter<ChannelInsertItem> {
    ProtoAdapter_ChannelInsertItem() {
      // The encoding is length-delimited because a message is written as length-prefixed bytes
      // when nested in a parent.
      super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertItem.class);
    }

    @Override
    public int encodedSize(ChannelInsertItem value) {
      // For the nested message, encodedSizeWithTag adds a key byte and a length varint around
      // ChannelInsertInfo's own size. For example, an info holding only position 5 (2 bytes) costs
      // 1 + 1 + 2 = 4, and normal_title "hi" costs 1 + 1 + 2 = 4, so the total is 8 plus the
      // unknown bytes.
      return (value.info != null ? ChannelInsertInfo.ADAPTER.encodedSizeWithTag(1, value.info) : 0)
          + (value.normal_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.normal_title) : 0)
          + (value.selected_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.selected_title) : 0)
          + (value.report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_key) : 0)
          + (value.report_params != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.report_params) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelInsertItem value) throws IOException {
      // Field 1 is written as a length prefix taken from ChannelInsertInfo's encodedSize, followed
      // by that message's bytes.
      if (value.info != null) ChannelInsertInfo.ADAPTER.encodeWithTag(writer, 1, value.info);
      if (value.normal_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.normal_title);
      if (value.selected_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.selected_title);
      if (value.report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_key);
      if (value.report_params != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.report_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelInsertItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must reach endMessage once nextTag returns -1 at the end of this message's
      // bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The nested adapter reads only within field 1's length-delimited bounds; if tag 1
          // repeats, the later info replaces the earlier one in the builder.
          case 1: builder.info(ChannelInsertInfo.ADAPTER.decode(reader)); break;
          case 2: builder.normal_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.selected_title(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.report_key(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.report_params(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read raw by wire type and stored, so it is re-emitted on
            // encode.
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
    public ChannelInsertItem redact(ChannelInsertItem value) {
      Builder builder = value.newBuilder();
      // Redaction recurses so the nested message loses its unknown fields too, and the null check
      // keeps redact from being given a null info. The four strings are kept unchanged.
      if (builder.info != null) builder.info = ChannelInsertInfo.ADAPTER.redact(builder.info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
