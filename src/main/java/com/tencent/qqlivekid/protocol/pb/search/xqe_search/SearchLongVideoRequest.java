/*
 * Wraps a single search query for the SearchLongVideo method of SearchServ and converts it to and
 * from protobuf bytes through the Wire runtime. The Builder gathers query_info, and build() fixes
 * it, together with any leftover unknown fields, into an immutable message. ADAPTER performs
 * sizing, encoding, decoding and redaction. Unrecognised tags met while decoding are kept and
 * written again on encode, so a request passed through unchanged keeps them.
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

public final class SearchLongVideoRequest extends Message<SearchLongVideoRequest, SearchLongVideoRequest.Builder> {
  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";

  /**
   * Only this constant differs from the audio request's identifiers; the service and package
   * strings are the same.
   */
  public static final String PB_METHOD_NAME = "SearchLongVideo";

  public static final ProtoAdapter<SearchLongVideoRequest> ADAPTER = new ProtoAdapter_SearchLongVideoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Tag 1; it stays null when no query is set, and then nothing is written for it.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER"
  )
  public final QueryInfo query_info;

  public SearchLongVideoRequest(QueryInfo query_info) {
    this(query_info, ByteString.EMPTY);
  }

  public SearchLongVideoRequest(QueryInfo query_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query_info = query_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query_info = query_info;
    // Unknown fields are carried across, so building from this builder reproduces the same encoded
    // bytes.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchLongVideoRequest)) return false;
    SearchLongVideoRequest o = (SearchLongVideoRequest) other;
    // Unknown fields count toward equality as well as the query.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query_info, o.query_info);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field, but a computed result of zero looks
    // like not yet computed, so it is worked out again on every call.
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
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchLongVideoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SearchLongVideoRequest, Builder> {
    public QueryInfo query_info;

    public Builder() {
    }

    public Builder query_info(QueryInfo query_info) {
      this.query_info = query_info;
      return this;
    }

    @Override
    public SearchLongVideoRequest build() {
      return new SearchLongVideoRequest(query_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchLongVideoRequest extends ProtoAdapter<SearchLongVideoRequest> {
    ProtoAdapter_SearchLongVideoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchLongVideoRequest.class);
    }

    @Override
    public int encodedSize(SearchLongVideoRequest value) {
      int size = 0;
      // Must match what encode() writes: the tagged query bytes when the query is present, plus
      // the raw unknown-field bytes.
      size += value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SearchLongVideoRequest value) throws IOException {
      if (value.query_info != null) QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchLongVideoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag() signals -1 at the end of the message; if tag 1 appears twice, the
      // later query replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.query_info(QueryInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded by their wire type and kept instead of skipped.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nested read opened by beginMessage(), using its token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SearchLongVideoRequest redact(SearchLongVideoRequest value) {
      Builder builder = value.newBuilder();
      // The nested query is redacted by its own adapter, and unknown fields are then cleared
      // because their meaning isn't known.
      if (builder.query_info != null) builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
