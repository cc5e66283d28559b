/*
 * Holds the follow-list reply: a list of FollowInfo entries and a string-to-string paging map.
 * Both collections are stored as unmodifiable copies and are never null, so callers can iterate
 * them directly; an absent field decodes as an empty list or map. The nested adapter writes the
 * list under tag 1, the map under tag 2, then preserved unknown fields. On decode it appends each
 * tag-1 record to the builder's list and merges each tag-2 entry into its map.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * 关注服务获取关注列表返回
 */
public final class FollowListResponse extends Message<FollowListResponse, FollowListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * One shared adapter instance, handed to Message by the constructor; it drives encode, decode
   * and redact for this type.
   */
  public static final ProtoAdapter<FollowListResponse> ADAPTER = new ProtoAdapter_FollowListResponse();

  /**
   * 关注数据列表
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FollowInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FollowInfo> follow_info_list;

  /**
   * 分页上下文
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public FollowListResponse(List<FollowInfo> follow_info_list, Map<String, String> page_context) {
    this(follow_info_list, page_context, ByteString.EMPTY);
  }

  public FollowListResponse(List<FollowInfo> follow_info_list, Map<String, String> page_context,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Unmodifiable copies; a null list or map throws, so neither field is ever null and equals,
    // hashCode and toString need no null checks.
    this.follow_info_list = Internal.immutableCopyOf("follow_info_list", follow_info_list);
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // Mutable copies, so adding to the builder's list or map leaves this response unchanged.
    builder.follow_info_list = Internal.copyOf("follow_info_list", follow_info_list);
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FollowListResponse)) return false;
    FollowListResponse o = (FollowListResponse) other;
    // Unknown fields take part in equality, and list equality depends on element order.
    return unknownFields().equals(o.unknownFields())
        && follow_info_list.equals(o.follow_info_list)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The same caching scheme as the request, with result (u*37+l)*37+m. For example u=1 with an
      // empty list (hash 1 under the List contract) and an empty map (hash 0) gives (37+1)*37+0 =
      // 1406. A result of 0 is recomputed on each call.
      result = result * 37 + follow_info_list.hashCode();
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty collections are left out; every printed field starts with a comma and space for the
    // helper to replace.
    if (!follow_info_list.isEmpty()) builder.append(", follow_info_list=").append(follow_info_list);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FollowListResponse{", '}');
  }

  public static final class Builder extends Message.Builder<FollowListResponse, Builder> {
    public List<FollowInfo> follow_info_list;

    public Map<String, String> page_context;

    public Builder() {
      // Both collections start empty and mutable, so decode can add to them directly and build()
      // never sees null.
      follow_info_list = Internal.newMutableList();
      page_context = Internal.newMutableMap();
    }

    public Builder follow_info_list(List<FollowInfo> follow_info_list) {
      // Rejects a null list or null elements; the list is then held by reference until build()
      // copies it.
      Internal.checkElementsNotNull(follow_info_list);
      this.follow_info_list = follow_info_list;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public FollowListResponse build() {
      return new FollowListResponse(follow_info_list, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FollowListResponse extends ProtoAdapter<FollowListResponse> {
    private final ProtoAdapter<Map<String, String>> page_context;

    ProtoAdapter_FollowListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, FollowListResponse.class);
      this.page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(FollowListResponse value) {
      // asRepeated sizes one tag-1 record per element, so the total is the sum over elements and
      // an empty list adds 0. This must match what encode writes.
      return FollowInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.follow_info_list)
          + this.page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FollowListResponse value) throws IOException {
      // Writes the elements in list order, one tag-1 record each, before the map and the unknown
      // fields.
      FollowInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.follow_info_list);
      this.page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FollowListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record carries one FollowInfo, appended in wire order, so list order
          // survives a round trip.
          case 1: builder.follow_info_list.add(FollowInfo.ADAPTER.decode(reader)); break;
          // One entry per record; putAll merges them, and a duplicate key keeps the later value.
          case 2: builder.page_context.putAll(this.page_context.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Tags this class does not know are kept raw and written back by encode.
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FollowListResponse redact(FollowListResponse value) {
      Builder builder = value.newBuilder();
      // Redacts every FollowInfo in place in the builder's copied list, then drops unknown fields;
      // the paging map is kept.
      Internal.redactElements(builder.follow_info_list, FollowInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
