/*
 * Defines an immutable protobuf message for a paged list of link-mic anchors, built on the Wire
 * runtime. It carries a title, a repeated anchor list, a string-to-string paging context map, a
 * next-page flag, a polling interval and an error code and message. The nested Builder gathers
 * values, and build() freezes them into the message. The private adapter turns a message into
 * tagged protobuf bytes and back. Decoding fills a fresh Builder tag by tag and keeps tags it does
 * not know, so that encoding writes them out again.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class LiveLinkMicAnchorListResponse extends Message<LiveLinkMicAnchorListResponse, LiveLinkMicAnchorListResponse.Builder> {
  /**
   * One shared adapter instance. The constructor passes it to the Message superclass, and every
   * encode, decode and redact of this type goes through it.
   */
  public static final ProtoAdapter<LiveLinkMicAnchorListResponse> ADAPTER = new ProtoAdapter_LiveLinkMicAnchorListResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_PAGE_TITLE = "";

  /**
   * These DEFAULT_ constants are never applied by the constructor or the decoder shown here, so a
   * field that was never set or never received stays null.
   */
  public static final Boolean DEFAULT_HAS_NEXT_PAGE = false;

  public static final Long DEFAULT_POLLING_INTERVAL = 0L;

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_ERROR_MSG = "";

  /**
   * 分页标题
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String page_title;

  /**
   * 主播列表
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<LiveLinkMicAnchorInfo> link_anchor_list;

  /**
   * 分页上下文数据
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * 是否还有下一页
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean has_next_page;

  /**
   * 轮询时间
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long polling_interval;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * Convenience form for code-built messages: it records no unknown fields.
   */
  public LiveLinkMicAnchorListResponse(String page_title, List<LiveLinkMicAnchorInfo> link_anchor_list, Map<String, String> page_context, Boolean has_next_page, Long polling_interval, Integer error_code, String error_msg) {
    this(page_title, link_anchor_list, page_context, has_next_page, polling_interval, error_code, error_msg, ByteString.EMPTY);
  }

  public LiveLinkMicAnchorListResponse(String page_title, List<LiveLinkMicAnchorInfo> link_anchor_list, Map<String, String> page_context, Boolean has_next_page, Long polling_interval, Integer error_code, String error_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_title = page_title;
    // Wire's immutableCopyOf rejects a null list or map with a NullPointerException naming the
    // field. So both collections are non-null and unmodifiable after construction, which is why
    // equals, hashCode and toString call them without null checks.
    this.link_anchor_list = Internal.immutableCopyOf("link_anchor_list", link_anchor_list);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
    this.has_next_page = has_next_page;
    this.polling_interval = polling_interval;
    this.error_code = error_code;
    this.error_msg = error_msg;
  }

  @Override
  public Builder newBuilder() {
    // The builder gets mutable copies of the list and map, so edits to the builder never reach
    // this frozen message. Unknown fields are carried over so that a rebuilt message keeps them.
    Builder builder = new Builder();
    builder.page_title = page_title;
    builder.link_anchor_list = Internal.copyOf("link_anchor_list", link_anchor_list);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.has_next_page = has_next_page;
    builder.polling_interval = polling_interval;
    builder.error_code = error_code;
    builder.error_msg = error_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicAnchorListResponse)) return false;
    LiveLinkMicAnchorListResponse o = (LiveLinkMicAnchorListResponse) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_title, o.page_title)
        && link_anchor_list.equals(o.link_anchor_list)
        && page_context.equals(o.page_context)
        && Internal.equals(has_next_page, o.has_next_page)
        && Internal.equals(polling_interval, o.polling_interval)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    // The hash is computed on the first call and cached in the inherited hashCode field, where 0
    // means not yet computed. A message whose real hash is 0 is recomputed on every call, but the
    // result is the same.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, with 0 for a
      // null field. Changing the field order therefore changes the hash.
      result = result * 37 + (page_title != null ? page_title.hashCode() : 0);
      result = result * 37 + link_anchor_list.hashCode();
      result = result * 37 + page_context.hashCode();
      result = result * 37 + (has_next_page != null ? has_next_page.hashCode() : 0);
      result = result * 37 + (polling_interval != null ? polling_interval.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ". Null fields and empty collections are
    // skipped.
    StringBuilder builder = new StringBuilder();
    if (page_title != null) builder.append(", page_title=").append(page_title);
    if (!link_anchor_list.isEmpty()) builder.append(", link_anchor_list=").append(link_anchor_list);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    if (has_next_page != null) builder.append(", has_next_page=").append(has_next_page);
    if (polling_interval != null) builder.append(", polling_interval=").append(polling_interval);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    // The first two characters, the leading ", ", are swapped for the class name and brace. For
    // example, with only page_title "A" set, ", page_title=A" becomes
    // "LiveLinkMicAnchorListResponse{page_title=A}". With nothing set, replace clamps to the empty
    // buffer and gives "LiveLinkMicAnchorListResponse{}".
    return builder.replace(0, 2, "LiveLinkMicAnchorListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveLinkMicAnchorListResponse, Builder> {
    public String page_title;

    public List<LiveLinkMicAnchorInfo> link_anchor_list;

    public Map<String, String> page_context;

    public Boolean has_next_page;

    public Long polling_interval;

    public Integer error_code;

    public String error_msg;

    /**
     * The list and map start empty and mutable, so decode can add to them directly without a null
     * check.
     */
    public Builder() {
      link_anchor_list = Internal.newMutableList();
      page_context = Internal.newMutableMap();
    }

    /**
     * 分页标题
     */
    public Builder page_title(String page_title) {
      this.page_title = page_title;
      return this;
    }

    /**
     * 主播列表
     */
    public Builder link_anchor_list(List<LiveLinkMicAnchorInfo> link_anchor_list) {
      // A null list, or a list holding a null element, is rejected here rather than at build().
      // The list is stored as given, not copied, until build() copies it.
      Internal.checkElementsNotNull(link_anchor_list);
      this.link_anchor_list = link_anchor_list;
      return this;
    }

    /**
     * 分页上下文数据
     */
    public Builder page_context(Map<String, String> page_context) {
      // Map keys and values are both checked for null. As with the list, the caller's map is
      // stored until build() copies it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    /**
     * 是否还有下一页
     */
    public Builder has_next_page(Boolean has_next_page) {
      this.has_next_page = has_next_page;
      return this;
    }

    /**
     * 轮询时间
     */
    public Builder polling_interval(Long polling_interval) {
      this.polling_interval = polling_interval;
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    @Override
    public LiveLinkMicAnchorListResponse build() {
      // The constructor's immutable copies freeze the builder's current collections. The builder
      // can be changed further afterwards without changing this message.
      return new LiveLinkMicAnchorListResponse(page_title, link_anchor_list, page_context, has_next_page, polling_interval, error_code, error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicAnchorListResponse extends ProtoAdapter<LiveLinkMicAnchorListResponse> {
    /**
     * A map field travels as one length-delimited entry per key, with the key and value both
     * strings. The adapter is built once per adapter instance and reused. Inside this class the
     * name page_context means this adapter, while value.page_context is the message field.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_LiveLinkMicAnchorListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicAnchorListResponse.class);
    }

    @Override
    public int encodedSize(LiveLinkMicAnchorListResponse value) {
      // The size must add up the same parts that encode writes. Null scalars contribute 0, an
      // empty list or map contributes 0, and the raw unknown bytes are counted as they are.
      return (value.page_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.page_title) : 0)
          + LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.link_anchor_list)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + (value.has_next_page != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.has_next_page) : 0)
          + (value.polling_interval != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.polling_interval) : 0)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.error_code) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.error_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicAnchorListResponse value) throws IOException {
      if (value.page_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.page_title);
      // Each anchor is written as its own tag-2 record, so an empty list writes nothing.
      LiveLinkMicAnchorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.link_anchor_list);
      // Each map entry becomes a separate tag-3 record.
      page_context.encodeWithTag(writer, 3, value.page_context);
      if (value.has_next_page != null) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.has_next_page);
      if (value.polling_interval != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.polling_interval);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.error_code);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.error_msg);
      // Unknown fields are written last, after all known tags, as the raw bytes kept from
      // decoding.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicAnchorListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the end of this message's bytes is reached. Tags can arrive in any
      // order and can repeat.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page_title(ProtoAdapter.STRING.decode(reader)); break;
          // A repeated field may arrive as many tag-2 records, and each one is appended in the
          // order read.
          case 2: builder.link_anchor_list.add(LiveLinkMicAnchorInfo.ADAPTER.decode(reader)); break;
          // Each tag-3 record decodes to a one-entry map that is merged in. If a key shows up
          // twice, the later value replaces the earlier one.
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          case 4: builder.has_next_page(ProtoAdapter.BOOL.decode(reader)); break;
          case 5: builder.polling_interval(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and kept on the
          // builder, so it survives re-encoding.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage closes the nested-message scope that beginMessage opened with the same token,
      // and must come before the builder is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveLinkMicAnchorListResponse redact(LiveLinkMicAnchorListResponse value) {
      Builder builder = value.newBuilder();
      // Each anchor is redacted through its own adapter and the unknown fields are dropped. The
      // scalar fields and the map are copied over unchanged.
      Internal.redactElements(builder.link_anchor_list, LiveLinkMicAnchorInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
