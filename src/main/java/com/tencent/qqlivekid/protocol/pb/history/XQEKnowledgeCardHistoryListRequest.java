/*
 * Builds the request for a paged knowledge-card history query as a Wire protocol buffer message
 * with one optional paging block under tag 1. It also carries three string constants naming the
 * remote method, its package and its service. These are plain class constants and are never part
 * of the encoded bytes. Callers fill a builder, call build() and encode through ADAPTER. The
 * adapter decodes through the same builder and keeps unrecognised tags.
 */
package com.tencent.qqlivekid.protocol.pb.history;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * 请求
 */
public final class XQEKnowledgeCardHistoryListRequest extends Message<XQEKnowledgeCardHistoryListRequest, XQEKnowledgeCardHistoryListRequest.Builder> {
  public static final ProtoAdapter<XQEKnowledgeCardHistoryListRequest> ADAPTER = new ProtoAdapter_XQEKnowledgeCardHistoryListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Changing any of these three strings leaves the encoded message unchanged, since encode and
   * encodedSize never read them.
   */
  public static final String PB_METHOD_NAME = "XQEKnowledgeCardHistoryList";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_read";

  public static final String PB_SERVICE_NAME = "HistoryReadServ";

  /**
   * 分页信息
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_history_read.PageReq#ADAPTER"
  )
  public final PageReq page_info;

  public XQEKnowledgeCardHistoryListRequest(PageReq page_info) {
    this(page_info, ByteString.EMPTY);
  }

  public XQEKnowledgeCardHistoryListRequest(PageReq page_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // page_info may be null, and every method below treats null as absent rather than as an error.
    this.page_info = page_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The paging object is passed to the builder by reference, not copied.
    builder.page_info = page_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQEKnowledgeCardHistoryListRequest)) return false;
    XQEKnowledgeCardHistoryListRequest o = (XQEKnowledgeCardHistoryListRequest) other;
    // Equality covers unknown bytes too, so two requests with the same paging but different
    // unrecognised fields are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(page_info, o.page_info);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field, with 0 meaning not yet computed. A null page_info
    // contributes 0 to the sum.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page_info != null ? page_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    // With page_info null nothing is appended, and the replace just inserts the prefix, giving
    // "XQEKnowledgeCardHistoryListRequest{}".
    return builder.replace(0, 2, "XQEKnowledgeCardHistoryListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_XQEKnowledgeCardHistoryListRequest extends ProtoAdapter<XQEKnowledgeCardHistoryListRequest> {
    ProtoAdapter_XQEKnowledgeCardHistoryListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEKnowledgeCardHistoryListRequest.class);
    }

    @Override
    public int encodedSize(XQEKnowledgeCardHistoryListRequest value) {
      // A null page_info adds zero bytes, which matches encode writing no tag 1 at all in that
      // case.
      return (value.page_info != null ? PageReq.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEKnowledgeCardHistoryListRequest value) throws IOException {
      if (value.page_info != null) PageReq.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEKnowledgeCardHistoryListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value wins, because each occurrence replaces
          // the builder's field.
          case 1: builder.page_info(PageReq.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are kept as unknown fields in their wire encoding and written back
            // by encode.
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
    public XQEKnowledgeCardHistoryListRequest redact(XQEKnowledgeCardHistoryListRequest value) {
      Builder builder = value.newBuilder();
      // Redacts the nested paging object through its own adapter, then drops unknown fields.
      if (builder.page_info != null) builder.page_info = PageReq.ADAPTER.redact(builder.page_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<XQEKnowledgeCardHistoryListRequest, Builder> {
    public PageReq page_info;

    /**
     * No defaults are set, so a builder left untouched builds a request that encodes to no tag 1.
     */
    public Builder() {
    }

    /**
     * 分页信息
     */
    public Builder page_info(PageReq page_info) {
      this.page_info = page_info;
      return this;
    }

    @Override
    public XQEKnowledgeCardHistoryListRequest build() {
      return new XQEKnowledgeCardHistoryListRequest(page_info, super.buildUnknownFields());
    }
  }
}
