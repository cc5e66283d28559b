/*
 * Carries one search query to the SearchAudio method of SearchServ and converts it to and from
 * protobuf bytes through the Wire runtime. The Builder collects query_info, and build() fixes it,
 * together with any unknown fields, into an immutable message. ADAPTER handles sizing, encoding,
 * decoding and redaction, and keeps unrecognised tags so they are written back on encode.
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

public final class SearchAudioRequest extends Message<SearchAudioRequest, SearchAudioRequest.Builder> {
  public static final String PB_SERVICE_NAME = "SearchServ";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_search";

  public static final String PB_METHOD_NAME = "SearchAudio";

  public static final ProtoAdapter<SearchAudioRequest> ADAPTER = new ProtoAdapter_SearchAudioRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Field number 1 on the wire; null means the field is absent, so it is neither encoded nor
   * counted in the size.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_search.QueryInfo#ADAPTER"
  )
  public final QueryInfo query_info;

  public SearchAudioRequest(QueryInfo query_info) {
    this(query_info, ByteString.EMPTY);
  }

  public SearchAudioRequest(QueryInfo query_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.query_info = query_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.query_info = query_info;
    // Unknown fields are copied too, so a message rebuilt from newBuilder() still encodes every
    // tag it was decoded with.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SearchAudioRequest)) return false;
    SearchAudioRequest o = (SearchAudioRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(query_info, o.query_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and zero means not yet computed, so a hash that
    // really works out to zero is recomputed on each call.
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
    // Each field is appended with a leading separator, and the helper gets the buffer, the type
    // prefix and the closing brace; an absent query_info adds no field text.
    if (query_info != null) builder.append(", query_info=").append(query_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SearchAudioRequest{", '}');
  }

  public static final class Builder extends Message.Builder<SearchAudioRequest, Builder> {
    public QueryInfo query_info;

    public Builder() {
    }

    public Builder query_info(QueryInfo query_info) {
      this.query_info = query_info;
      return this;
    }

    @Override
    public SearchAudioRequest build() {
      return new SearchAudioRequest(query_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SearchAudioRequest extends ProtoAdapter<SearchAudioRequest> {
    ProtoAdapter_SearchAudioRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SearchAudioRequest.class);
    }

    @Override
    public int encodedSize(SearchAudioRequest value) {
      int size = 0;
      size += value.query_info != null ? QueryInfo.ADAPTER.encodedSizeWithTag(1, value.query_info) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, SearchAudioRequest value) throws IOException {
      if (value.query_info != null) QueryInfo.ADAPTER.encodeWithTag(writer, 1, value.query_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SearchAudioRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message's bytes; if tag 1 appears twice, the later
      // value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.query_info(QueryInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored as an
            // unknown field rather than dropped.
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
    public SearchAudioRequest redact(SearchAudioRequest value) {
      Builder builder = value.newBuilder();
      if (builder.query_info != null) builder.query_info = QueryInfo.ADAPTER.redact(builder.query_info);
      // The nested query is redacted by its own adapter, and unknown fields are dropped because
      // their content can't be inspected.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
