/*
 * Holds a request made of two string-to-string maps, page_params under wire tag 1 and page_context
 * under tag 3, and converts it to and from protobuf bytes through the static ADAPTER. Callers
 * either call a constructor directly or fill a Builder and call build(). The adapter's decode
 * fills a fresh Builder from the reader and builds from it, while newBuilder loads an existing
 * message back into a Builder for editing. Tags the adapter does not recognize are kept as unknown
 * fields, which count in equals and hashCode and are written back out by encode.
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
import java.util.Map;

import okio.ByteString;

public final class VideoListRequest extends Message<VideoListRequest, VideoListRequest.Builder> {
  /**
   * The package, service and method names are plain constants; nothing in this class reads them.
   */
  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "VideoListService";

  public static final String PB_METHOD_NAME = "getPage";

  private static final long serialVersionUID = 0L;

  /**
   * Shared adapter handed to every instance through super(ADAPTER, ...); sizing, encoding,
   * decoding and redaction all go through it.
   */
  public static final ProtoAdapter<VideoListRequest> ADAPTER = new ProtoAdapter_VideoListRequest();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  /**
   * Starts the message with ByteString.EMPTY as its unknown fields.
   */
  public VideoListRequest(Map<String, String> page_params, Map<String, String> page_context) {
    this(page_params, page_context, ByteString.EMPTY);
  }

  public VideoListRequest(Map<String, String> page_params, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoListRequest)) return false;
    VideoListRequest o = (VideoListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // The hashCode field is inherited from Message and used as a cache with 0 meaning not yet
    // computed, so a message whose hash works out to exactly 0 is recomputed on every call, still
    // giving the right value.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_params.hashCode();
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty maps are left out, and each included part starts with the two characters ", ", which
    // is the span 0 to 2 handed to replaceAndAppendChar together with the class prefix and closing
    // brace.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<VideoListRequest, Builder> {
    public Map<String, String> page_params;

    public Map<String, String> page_context;

    public Builder() {
      page_params = Internal.newMutableMap();
      page_context = Internal.newMutableMap();
    }

    /**
     * 页面参数
     */
    public Builder page_params(Map<String, String> page_params) {
      // Checks the map's elements for null and then keeps the caller's map by reference, so edits
      // the caller makes to it before build() reach the message.
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public VideoListRequest build() {
      // Unknown fields gathered by addUnknownField during decode, or carried over by newBuilder,
      // are packed into the message here.
      return new VideoListRequest(page_params, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoListRequest extends ProtoAdapter<VideoListRequest> {
    private final ProtoAdapter<Map<String, String>> page_params;

    private final ProtoAdapter<Map<String, String>> page_context;

    ProtoAdapter_VideoListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoListRequest.class);
      this.page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(VideoListRequest value) {
      // Must stay in step with encode, with the same tags and fields plus the raw unknown-field
      // bytes, or the length written for this message will not match its bytes.
      return page_params.encodedSizeWithTag(1, value.page_params)
          + page_context.encodedSizeWithTag(3, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoListRequest value) throws IOException {
      page_params.encodeWithTag(writer, 1, value.page_params);
      page_context.encodeWithTag(writer, 3, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop; tag 2 or any other
      // unlisted tag falls through to default.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record is decoded to a map and merged with putAll, so a key sent twice
          // keeps the later value, e.g. records a=1 then a=2 leave a=2.
          case 1: builder.page_params.putAll(page_params.decode(reader)); break;
          case 3: builder.page_context.putAll(page_context.decode(reader)); break;
          default: {
            // The raw adapter for the peeked wire encoding reads the value so it can be kept and
            // written back unchanged by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the span opened by beginMessage; the token passed must be the one returned there.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoListRequest redact(VideoListRequest value) {
      // Redaction here only drops unknown fields; both maps are carried over unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
