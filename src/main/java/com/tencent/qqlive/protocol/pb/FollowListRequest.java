/*
 * Defines the immutable request for fetching a follow list: an optional FollowData and a
 * string-to-string paging map. Callers fill a Builder and call build(), which copies the map into
 * an unmodifiable one, while newBuilder() goes the other way and hands back a mutable copy. The
 * nested adapter turns a message into protobuf bytes and back. It writes tag 1, then tag 2, then
 * any unknown fields kept from decoding, so unrecognised data survives a decode and re-encode.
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

/**
 * 关注服务获取关注列表请求
 */
public final class FollowListRequest extends Message<FollowListRequest, FollowListRequest.Builder> {
  /**
   * Plain constants naming the package, service and method this request belongs to; nothing in
   * this class reads them.
   */
  public static final String PB_METHOD_NAME = "getFollowList";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "FollowService";

  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter instance; the constructor passes it to Message, so encoding any instance
   * goes through ProtoAdapter_FollowListRequest.
   */
  public static final ProtoAdapter<FollowListRequest> ADAPTER = new ProtoAdapter_FollowListRequest();

  /**
   * 关注数据
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FollowData#ADAPTER"
  )
  public final FollowData follow_data;

  /**
   * 分页参数
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public FollowListRequest(FollowData follow_data, Map<String, String> page_context) {
    this(follow_data, page_context, ByteString.EMPTY);
  }

  public FollowListRequest(FollowData follow_data, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.follow_data = follow_data;
    // Stores an unmodifiable copy, so later edits to the caller's or builder's map do not reach
    // this message; Wire's Internal helper rejects a null map with a NullPointerException.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.follow_data = follow_data;
    // A mutable copy, so edits made through the builder leave this message unchanged.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowListRequest)) return false;
    FollowListRequest o = (FollowListRequest) other;
    // Unknown fields count toward equality, so two requests with the same known fields but
    // different preserved extra data are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(follow_data, o.follow_data)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // hashCode is the cached field inherited from Message, where 0 means not yet computed. With
    // unknown-field hash u, data hash d and map hash m the result is (u*37+d)*37+m; for example
    // u=1, d=0, m=0 gives 1369. A result that happens to be 0 is never cached and is recomputed on
    // every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (follow_data != null ? follow_data.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading comma and space; null data and an empty map are
    // left out, and the helper then gets offsets 0 and 2 with the class prefix and closing brace.
    if (follow_data != null) builder.append(", follow_data=").append(follow_data);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<FollowListRequest, Builder> {
    public FollowData follow_data;

    public Map<String, String> page_context;

    public Builder() {
      // Starts with an empty mutable map, so build() and decode's putAll work even if page_context
      // is never set.
      page_context = Internal.newMutableMap();
    }

    public Builder follow_data(FollowData follow_data) {
      this.follow_data = follow_data;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Throws if any key or value is null; the map is held by reference until build() copies it.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public FollowListRequest build() {
      return new FollowListRequest(follow_data, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FollowListRequest extends ProtoAdapter<FollowListRequest> {
    private final ProtoAdapter<Map<String, String>> page_context;

    ProtoAdapter_FollowListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowListRequest.class);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(FollowListRequest value) {
      // Must count exactly the bytes encode writes. A null follow_data adds nothing, and the map
      // adapter sizes every entry as its own tag-2 record, so an empty map adds 0.
      return (value.follow_data != null ? FollowData.ADAPTER.encodedSizeWithTag(1, value.follow_data) : 0)
          + this.page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowListRequest value) throws IOException {
      if (value.follow_data != null) FollowData.ADAPTER.encodeWithTag(writer, 1, value.follow_data);
      this.page_context.encodeWithTag(writer, 2, value.page_context);
      // Unknown fields captured during decoding are appended after the known ones.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; tags may arrive in any order or repeat.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 replaces the earlier value, so the last one wins.
          case 1: builder.follow_data(FollowData.ADAPTER.decode(reader)); break;
          // Each wire record holds one map entry; putAll merges them, and a repeated key keeps the
          // later value.
          case 2: builder.page_context.putAll(this.page_context.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read raw in their own wire encoding and kept, so encode can
            // write them back.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FollowListRequest redact(FollowListRequest value) {
      Builder builder = value.newBuilder();
      // Redacts the nested data and drops unknown fields; the paging map is kept unchanged.
      if (builder.follow_data != null) builder.follow_data = FollowData.ADAPTER.redact(builder.follow_data);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
