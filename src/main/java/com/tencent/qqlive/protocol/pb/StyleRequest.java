/*
 * Describes a request for style data, carried as a Wire protobuf message: the caller's local style
 * version plus a string-to-string page context map. The PB_ constants name a package, service and
 * method as plain strings, and this class never reads them. Decoding builds the map entry by entry
 * into a Builder and build() freezes it. Encoding writes the version, then each map entry as its
 * own tag-2 record, then any unknown bytes.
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
import java.util.Map;

import okio.ByteString;

public final class StyleRequest extends Message<StyleRequest, StyleRequest.Builder> {
  public static final ProtoAdapter<StyleRequest> ADAPTER = new ProtoAdapter_StyleRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "StyleService";

  public static final String PB_METHOD_NAME = "getStyleCollection";

  /**
   * This default is not applied, so an absent local_style_version stays null after decode.
   */
  public static final String DEFAULT_LOCAL_STYLE_VERSION = "";

  /**
   * 本地样式版本号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String local_style_version;

  /**
   * 页面上下文信息
   */
  @WireField(
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final Map<String, String> page_context;

  public StyleRequest(String local_style_version, Map<String, String> page_context) {
    this(local_style_version, page_context, ByteString.EMPTY);
  }

  public StyleRequest(String local_style_version, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.local_style_version = local_style_version;
    // Stores an immutable copy of the map, so the builder's map can change later without affecting
    // this request.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.local_style_version = local_style_version;
    // A mutable copy lets decode's putAll and caller edits work on the builder.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StyleRequest)) return false;
    StyleRequest o = (StyleRequest) other;
    // Map equality ignores entry order, and unknown fields must match as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(local_style_version, o.local_style_version)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (local_style_version != null ? local_style_version.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (local_style_version != null) builder.append(", local_style_version=").append(local_style_version);
    // An empty map is left out entirely; with both fields absent the output is StyleRequest{}.
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return builder.replace(0, 2, "StyleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<StyleRequest, Builder> {
    public String local_style_version;

    public Map<String, String> page_context;

    public Builder() {
      // Starts as an empty mutable map so that decode can merge entries into it with putAll.
      page_context = Internal.newMutableMap();
    }

    /**
     * 本地样式版本号
     */
    public Builder local_style_version(String local_style_version) {
      this.local_style_version = local_style_version;
      return this;
    }

    /**
     * 页面上下文信息
     */
    public Builder page_context(Map<String, String> page_context) {
      // Rejects null keys or values, then keeps the caller's map itself, so later edits to it
      // before build() still apply.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public StyleRequest build() {
      return new StyleRequest(local_style_version, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StyleRequest extends ProtoAdapter<StyleRequest> {
    /**
     * Built once per adapter instance; it reads and writes one key/value entry per tag-2 record,
     * using strings for both key and value.
     */
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_StyleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, StyleRequest.class);
    }

    @Override
    public int encodedSize(StyleRequest value) {
      int size = 0;
      size += value.local_style_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.local_style_version) : 0;
      // Counts one tag-2 record per map entry, so an empty map adds 0. This must stay in step with
      // encode, because the total becomes the length prefix when the message is nested.
      size += this.page_context.encodedSizeWithTag(2, value.page_context);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, StyleRequest value) throws IOException {
      if (value.local_style_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.local_style_version);
      this.page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StyleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.local_style_version(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-2 record decodes to one entry, which putAll merges in, so a key repeated on
          // the wire keeps the value decoded last: {a=1} followed by {a=2} leaves a=2.
          case 2: builder.page_context.putAll(this.page_context.decode(reader)); break;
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
    public StyleRequest redact(StyleRequest value) {
      Builder builder = value.newBuilder();
      // No field is redacted; the version and page context are kept and only unknown fields are
      // dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
