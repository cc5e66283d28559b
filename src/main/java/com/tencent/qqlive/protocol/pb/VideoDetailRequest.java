/*
 * Holds a detail page request as an immutable Wire protobuf message: a string-to-string map of
 * page parameters and an optional ad context message. The nested Builder collects the values, and
 * build() stores an unmodifiable copy of the map; newBuilder() returns a mutable copy for edits.
 * The private adapter sizes, encodes and decodes fields 1 and 3, and keeps any other tag, 2
 * included, as unknown bytes. redact() rebuilds a copy with the ad context redacted and unknown
 * fields dropped.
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

public final class VideoDetailRequest extends Message<VideoDetailRequest, VideoDetailRequest.Builder> {
  public static final ProtoAdapter<VideoDetailRequest> ADAPTER = new ProtoAdapter_VideoDetailRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "getPage";

  public static final String PB_SERVICE_NAME = "VideoDetailService";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  /**
   * 前端透传的参数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  /**
   * 广告请求的上下文信息
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.AdRequestContextInfo#ADAPTER"
  )
  public final AdRequestContextInfo ad_request_context_info;

  public VideoDetailRequest(Map<String, String> page_params,
      AdRequestContextInfo ad_request_context_info) {
    this(page_params, ad_request_context_info, ByteString.EMPTY);
  }

  public VideoDetailRequest(Map<String, String> page_params,
      AdRequestContextInfo ad_request_context_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The map is stored as an unmodifiable copy, so edits to the caller's or builder's map do not
    // reach the message. equals, hashCode and toString use it without a null check.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
    this.ad_request_context_info = ad_request_context_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so its edits leave this message untouched. Unknown fields
    // are carried over for re-encoding.
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.ad_request_context_info = ad_request_context_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VideoDetailRequest)) return false;
    VideoDetailRequest o = (VideoDetailRequest) other;
    // Unknown fields count toward equality, so a decoded request holding an unrecognized tag
    // differs from one built with the same known fields.
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params)
        && Internal.equals(ad_request_context_info, o.ad_request_context_info);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the superclass's hashCode field. 0 marks a hash not
    // yet computed, so a true hash of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The map is folded in through LogStringUtil from the running value times 37. The ad context
      // is then added without a further multiplication.
      result = LogStringUtil.hashMapScaled(page_params, result * 37, 37);
      result = result + (ad_request_context_info != null ? ad_request_context_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    if (ad_request_context_info != null) builder.append(", ad_request_context_info=").append(ad_request_context_info);
    // Each printed field starts with ", ", and offsets 0 and 2 span the first such separator; they
    // are passed with the class label and closing brace. An empty map is not printed.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoDetailRequest{", '}');
  }

  public static final class Builder extends Message.Builder<VideoDetailRequest, Builder> {
    public Map<String, String> page_params;

    public AdRequestContextInfo ad_request_context_info;

    public Builder() {
      // The builder starts with an empty mutable map so decode() can merge entries into it
      // directly.
      page_params = Internal.newMutableMap();
    }

    /**
     * 前端透传的参数
     */
    public Builder page_params(Map<String, String> page_params) {
      // Maps with null entries are rejected. Otherwise the map is stored by reference until
      // build() copies it.
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    /**
     * 广告请求的上下文信息
     */
    public Builder ad_request_context_info(AdRequestContextInfo ad_request_context_info) {
      this.ad_request_context_info = ad_request_context_info;
      return this;
    }

    @Override
    public VideoDetailRequest build() {
      return new VideoDetailRequest(page_params, ad_request_context_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VideoDetailRequest extends ProtoAdapter<VideoDetailRequest> {
    /**
     * A map field goes on the wire as repeated tag-1 entries, each holding a key and a value. One
     * adapter instance is reused for size, encode and decode.
     */
    private final ProtoAdapter<Map<String, String>> page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_VideoDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, VideoDetailRequest.class);
    }

    @Override
    public int encodedSize(VideoDetailRequest value) {
      // This must match encode() byte for byte. An empty map adds 0 bytes, and tag 3 is counted
      // only when it is present.
      return page_params.encodedSizeWithTag(1, value.page_params)
          + (value.ad_request_context_info != null ? AdRequestContextInfo.ADAPTER.encodedSizeWithTag(3, value.ad_request_context_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VideoDetailRequest value) throws IOException {
      // Tag 2 is never written here. A tag-2 field seen in decode is kept among the unknown fields
      // and re-emitted by the last line of this method.
      page_params.encodeWithTag(writer, 1, value.page_params);
      if (value.ad_request_context_info != null) AdRequestContextInfo.ADAPTER.encodeWithTag(writer, 3, value.ad_request_context_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VideoDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence is merged with putAll, so two entries with key "a" keep the
          // later value.
          case 1: builder.page_params.putAll(page_params.decode(reader)); break;
          case 3: builder.ad_request_context_info(AdRequestContextInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any tag other than 1 or 3 is read with the raw adapter for its wire type and kept
            // for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the message opened with the token from beginMessage.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public VideoDetailRequest redact(VideoDetailRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested ad context is redacted. The page_params values are kept, and unknown
      // fields are dropped on the next line.
      if (builder.ad_request_context_info != null) builder.ad_request_context_info = AdRequestContextInfo.ADAPTER.redact(builder.ad_request_context_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
