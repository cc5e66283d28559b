/*
 * Immutable protobuf message for a video-clip search request, carrying one optional nested query,
 * together with a Wire adapter that sizes, writes, reads and redacts it and a builder that
 * assembles it. Decoding runs through the adapter into a Builder, and build() calls the
 * two-argument constructor, so decoded and hand-built instances end up in the same constructor.
 * Tags the reader does not recognise are kept as unknown fields and written back after the query,
 * so they survive a decode and re-encode round trip. The three name constants give the package,
 * service and method strings for this request.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search;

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

public final class SearchVideoClipRequest extends Message<SearchVideoClipRequest, SearchVideoClipRequest.Builder> {
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";

  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_METHOD_NAME = "SearchVideoClip";

  public static final ProtoAdapter<SearchVideoClipRequest> ADAPTER = new ProtoAdapter_SearchVideoClipRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Field 1, length-delimited; null means the field is absent, and nothing in this class requires
   * it to be set.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER"
  )
  public final QueryInfo query_info;

  public SearchVideoClipRequest(QueryInfo query_info) {
    this(query_info, ByteString.EMPTY);
  }

  public SearchVideoClipRequest(QueryInfo query_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query_info = query_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query_info = query_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchVideoClipRequest)) return false;
    SearchVideoClipRequest o = (SearchVideoClipRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query_info, o.query_info);
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed, so a message whose computed hash is exactly zero
    // recomputes it on every call; lazy caching works because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (query_info != null ? query_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (query_info != null) builder.append(", query_info=").append(query_info);
    // replaces the leading ", " with the type prefix and appends the closing brace
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchVideoClipRequest{", '}');
  }

  private static final class ProtoAdapter_SearchVideoClipRequest extends ProtoAdapter<SearchVideoClipRequest> {
    ProtoAdapter_SearchVideoClipRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchVideoClipRequest.class);
    }

    @Override
    public int encodedSize(SearchVideoClipRequest value) {
      // Must count exactly the bytes encode writes: a null query adds nothing, otherwise one key
      // byte for tag 1, a varint length and the nested payload, e.g. a 10-byte query gives 1 + 1 +
      // 10 = 12, plus the raw unknown-field bytes.
      return (value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchVideoClipRequest value) throws IOException {
      if (value.query_info != null) {
        QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchVideoClipRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bounds are exhausted; if tag 1 appears twice, the
      // later query replaces the earlier one rather than merging with it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.query_info(QueryInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored so
            // that encode can write them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must get the token from beginMessage so the reader's outer limit is restored before
      // returning.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchVideoClipRequest redact(SearchVideoClipRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested query, and the next step drops unknown fields, which
      // the adapter cannot inspect field by field.
      if (builder.query_info != null) builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SearchVideoClipRequest, Builder> {
    public QueryInfo query_info;

    @Override
    public SearchVideoClipRequest build() {
      // No validation happens here: a builder with no query set yields a message whose query_info
      // is null.
      return new SearchVideoClipRequest(query_info, super.buildUnknownFields());
    }

    public Builder query_info(QueryInfo query_info) {
      this.query_info = query_info;
      return this;
    }
  }
}
