/*
 * Immutable protobuf request for the search service's mixed-search call, holding one optional
 * QueryInfo under tag 1, alongside constants that name the RPC package, service and method.
 * Messages are built from the constructors or the Builder, and the nested adapter sizes, writes,
 * reads and redacts them. A null query_info is left out of the wire form, and unrecognised tags
 * read during decode are kept as unknown fields and written back out.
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

public final class SearchMixRequest extends Message<SearchMixRequest, SearchMixRequest.Builder> {
  /**
   * Package, service and method names identifying this RPC.
   */
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";

  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_METHOD_NAME = "SearchMix";

  /**
   * Single adapter instance passed to the superclass by the constructor and used for every encode,
   * decode and redact of this request.
   */
  public static final ProtoAdapter<SearchMixRequest> ADAPTER = new ProtoAdapter_SearchMixRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1 here must match the tag used in encodedSize, encode and decode, or the query would be
   * written under one number and read back under another.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER"
  )
  public final QueryInfo query_info;

  public SearchMixRequest(QueryInfo query_info) {
    // Starts with no unknown fields, held as an empty byte string rather than null.
    this(query_info, ByteString.EMPTY);
  }

  public SearchMixRequest(QueryInfo query_info, ByteString unknownFields) {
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
    if (!(other instanceof SearchMixRequest)) return false;
    SearchMixRequest o = (SearchMixRequest) other;
    // Equality includes the unknown fields, and Internal.equals counts two null query_info values
    // as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query_info, o.query_info);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited field, with 0 meaning not yet
    // computed; for example, with unknown-field hash h and a null query_info the result is h * 37.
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
    // The field is appended after a ", " separator at positions 0 to 2, the range the call below
    // is given together with the class-name prefix and closing brace.
    if (query_info != null) builder.append(", query_info=").append(query_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchMixRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SearchMixRequest, Builder> {
    public QueryInfo query_info;

    public Builder() {
    }

    public Builder query_info(QueryInfo query_info) {
      this.query_info = query_info;
      return this;
    }

    @Override
    public SearchMixRequest build() {
      // There is no check that query_info is set, so a request without a query can be built and
      // encoded as just its unknown fields.
      return new SearchMixRequest(query_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchMixRequest extends ProtoAdapter<SearchMixRequest> {
    ProtoAdapter_SearchMixRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchMixRequest.class);
    }

    @Override
    public int encodedSize(SearchMixRequest value) {
      // Must agree with encode: a null query_info contributes no bytes in either.
      return (value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SearchMixRequest value) throws IOException {
      if (value.query_info != null) QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchMixRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage bounds the reader to this message; nextTag yields -1 at that bound, and
      // endMessage restores the outer position given the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.query_info(QueryInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by wire type and stored so they survive re-encoding.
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
    public SearchMixRequest redact(SearchMixRequest value) {
      Builder builder = value.newBuilder();
      // Returns a copy whose query is redacted by QueryInfo's own adapter and whose unknown fields
      // are dropped; the original message is not changed.
      if (builder.query_info != null) builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
