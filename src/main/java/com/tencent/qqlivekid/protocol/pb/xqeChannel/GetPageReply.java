/*
 * Describes a page reply as an immutable protobuf message made of a repeated list of Tab, a
 * string-to-string context map and an optional page name. Builder collects these values, build()
 * freezes them together with any unknown fields, and newBuilder() gives back mutable copies. The
 * private adapter behind ADAPTER builds its context-map adapter once and writes tags 1 to 3, then
 * the unknown bytes. It decodes by appending tabs and merging map entries into a fresh Builder.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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
import java.util.Map;

import okio.ByteString;

public final class GetPageReply extends Message<GetPageReply, GetPageReply.Builder> {
  public static final ProtoAdapter<GetPageReply> ADAPTER = new ProtoAdapter_GetPageReply();

  private static final long serialVersionUID = 0L;

  /**
   * This class does not apply the default: an unsent page_name stays null, unlike the list and the
   * map, which are empty when absent.
   */
  public static final String DEFAULT_PAGE_NAME = "";

  /**
   * 子列表
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Tab#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Tab> tabs;

  /**
   * 页面上下文
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 页面名称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_name;

  public GetPageReply(List<Tab> tabs, Map<String, String> page_context, String page_name) {
    this(tabs, page_context, page_name, ByteString.EMPTY);
  }

  /**
   * Both collections become unmodifiable copies, so later edits to the builder's list or map do
   * not reach the message.
   */
  public GetPageReply(List<Tab> tabs, Map<String, String> page_context, String page_name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tabs = Internal.immutableCopyOf("tabs", tabs);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.page_name = page_name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies are needed because decode and callers add to builder.tabs and
    // builder.page_context directly.
    builder.tabs = Internal.copyOf("tabs", tabs);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.page_name = page_name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetPageReply)) return false;
    GetPageReply o = (GetPageReply) other;
    return unknownFields().equals(o.unknownFields())
        && tabs.equals(o.tabs)
        && page_context.equals(o.page_context)
        && Internal.equals(page_name, o.page_name);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Unlike the other files' messages, this hash scales the unknown-field hash by 37 first and
      // lets LogStringUtil fold in the list and the map with factor 37. It then adds page_name's
      // hash without further scaling. The result is cached, with 0 meaning not yet computed.
      result = unknownFields().hashCode() * 37;
      result = LogStringUtil.hashListScaled(tabs, result, 37);
      result = LogStringUtil.hashMapScaled(page_context, result, 37);
      result = result + (page_name != null ? page_name.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!tabs.isEmpty()) builder.append(", tabs=").append(tabs);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (page_name != null) builder.append(", page_name=").append(page_name);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetPageReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetPageReply, Builder> {
    public List<Tab> tabs;

    public Map<String, String> page_context;

    public String page_name;

    public Builder() {
      tabs = Internal.newMutableList();
      page_context = Internal.newMutableMap();
    }

    /**
     * 子列表
     */
    public Builder tabs(List<Tab> tabs) {
      Internal.checkElementsNotNull(tabs);
      this.tabs = tabs;
      return this;
    }

    /**
     * 页面上下文
     */
    public Builder page_context(Map<String, String> page_context) {
      // Null keys or values are rejected, but the map itself is stored uncopied until build().
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 页面名称
     */
    public Builder page_name(String page_name) {
      this.page_name = page_name;
      return this;
    }

    @Override
    public GetPageReply build() {
      return new GetPageReply(tabs, page_context, page_name, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetPageReply extends ProtoAdapter<GetPageReply> {
    /**
     * Created once per adapter and reused; each map entry is written as its own tag-2 field
     * holding a key and a value.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_GetPageReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetPageReply.class);
    }

    @Override
    public int encodedSize(GetPageReply value) {
      return Tab.ADAPTER.asRepeated().encodedSizeWithTag(1, value.tabs)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.page_name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetPageReply value) throws IOException {
      // Tabs go first, one tag-1 field each; an empty list or map writes nothing and a null
      // page_name is skipped, in line with encodedSize.
      Tab.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.tabs);
      page_context.encodeWithTag(writer, 2, value.page_context);
      if (value.page_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.page_name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetPageReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tabs.add(Tab.ADAPTER.decode(reader)); break;
          // Each tag-2 field decodes to a one-entry map that is merged in, so a key sent twice
          // keeps the later value; each tag-1 field appends one Tab.
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          case 3: builder.page_name(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetPageReply redact(GetPageReply value) {
      Builder builder = value.newBuilder();
      // Each Tab is replaced by its redacted form and the unknown fields are dropped; the context
      // map and page_name are kept unchanged.
      Internal.redactElements(builder.tabs, Tab.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
