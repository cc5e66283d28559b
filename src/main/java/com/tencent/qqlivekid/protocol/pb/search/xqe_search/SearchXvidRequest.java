/*
 * Immutable protobuf message for the xvid search request, wrapping one optional nested query, with
 * a Wire adapter for size, encode, decode and redact and a builder for construction. Each path to
 * an instance, whether the one-argument constructor, build() or decode, goes through the
 * constructor that also takes unknown fields. Tags outside the known one are held as unknown
 * fields and re-emitted after the query, so round trips keep them. The name constants give the
 * package, service and method strings for this request.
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

public final class SearchXvidRequest extends Message<SearchXvidRequest, SearchXvidRequest.Builder> {
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";

  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_METHOD_NAME = "SearchXvid";

  public static final ProtoAdapter<SearchXvidRequest> ADAPTER = new ProtoAdapter_SearchXvidRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Optional field 1; a null value is simply not written on encode.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER"
  )
  public final QueryInfo query_info;

  public SearchXvidRequest(QueryInfo query_info) {
    this(query_info, ByteString.EMPTY);
  }

  public SearchXvidRequest(QueryInfo query_info, ByteString unknownFields) {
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
    if (!(other instanceof SearchXvidRequest)) return false;
    SearchXvidRequest o = (SearchXvidRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query_info, o.query_info);
  }

  @Override
  public int hashCode() {
    // A cached value of zero means "not computed yet", so a real hash of zero is recomputed on
    // each call; this relies on all fields being final.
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
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchXvidRequest{", '}');
  }

  private static final class ProtoAdapter_SearchXvidRequest extends ProtoAdapter<SearchXvidRequest> {
    ProtoAdapter_SearchXvidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchXvidRequest.class);
    }

    @Override
    public int encodedSize(SearchXvidRequest value) {
      // Mirrors encode byte for byte: a present query costs a tag-1 key byte, a varint length and
      // its payload, e.g. 20 payload bytes give 1 + 1 + 20 = 22, and unknown-field bytes are added
      // raw.
      return (value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchXvidRequest value) throws IOException {
      if (value.query_info != null) {
        QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchXvidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag yields -1 at the message boundary; a repeated tag 1 overwrites
      // the query decoded earlier.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.query_info(QueryInfo.ADAPTER.decode(reader));
            break;
          }
          default: {
            // An unknown tag is consumed according to its wire type so that reading stays aligned,
            // and its value is kept for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage; skipping this would leave the reader limited to this message's
      // bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchXvidRequest redact(SearchXvidRequest value) {
      Builder builder = value.newBuilder();
      // The nested query is redacted recursively, and unknown fields are cleared next because
      // their contents cannot be redacted selectively.
      if (builder.query_info != null) builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<SearchXvidRequest, Builder> {
    public QueryInfo query_info;

    @Override
    public SearchXvidRequest build() {
      // Builds without checks, so an unset query becomes a null query_info.
      return new SearchXvidRequest(query_info, super.buildUnknownFields());
    }

    public Builder query_info(QueryInfo query_info) {
      this.query_info = query_info;
      return this;
    }
  }
}
