/*
 * Carries the paging parameters of a filter-list request, a page number and a page size, as an
 * immutable protobuf message. Both values are unsigned 32-bit and optional. Builder sets the
 * fields, build() snapshots them together with any unknown fields, and newBuilder() copies a
 * request back out for editing. The private adapter behind ADAPTER encodes only the fields that
 * are set, then the unknown bytes, and decodes through a fresh Builder.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import app.util.LogStringUtil;
import okio.ByteString;

public final class GetFilterListRequest extends Message<GetFilterListRequest, GetFilterListRequest.Builder> {
  public static final ProtoAdapter<GetFilterListRequest> ADAPTER = new ProtoAdapter_GetFilterListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The defaults of 0 are applied by neither the constructor nor the decoder; an unsent page or
   * page_size remains null.
   */
  public static final Integer DEFAULT_PAGE = 0;

  public static final Integer DEFAULT_PAGE_SIZE = 0;

  /**
   * 第几页
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page;

  /**
   * 一页几条数据
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page_size;

  public GetFilterListRequest(Integer page, Integer page_size) {
    this(page, page_size, ByteString.EMPTY);
  }

  /**
   * Both values may be null, which encode treats as not sent; unknownFields holds the bytes of
   * tags this class does not know.
   */
  public GetFilterListRequest(Integer page, Integer page_size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.page_size = page_size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = page;
    builder.page_size = page_size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetFilterListRequest)) return false;
    GetFilterListRequest o = (GetFilterListRequest) other;
    // Unknown fields count toward equality; Internal.equals handles nulls, so two requests that
    // both leave page unset match on that field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(page_size, o.page_size);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Worked case: with u as the unknown-field hash, page 2 and page_size 10 give
      // (u*37+2)*37+10, and an unset field adds 0. The result is cached, with 0 meaning not yet
      // computed.
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (page_size != null ? page_size.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page != null) builder.append(", page=").append(page);
    if (page_size != null) builder.append(", page_size=").append(page_size);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetFilterListRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetFilterListRequest, Builder> {
    public Integer page;

    public Integer page_size;

    public Builder() {
    }

    /**
     * 第几页
     */
    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

    /**
     * 一页几条数据
     */
    public Builder page_size(Integer page_size) {
      this.page_size = page_size;
      return this;
    }

    @Override
    public GetFilterListRequest build() {
      return new GetFilterListRequest(page, page_size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetFilterListRequest extends ProtoAdapter<GetFilterListRequest> {
    ProtoAdapter_GetFilterListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetFilterListRequest.class);
    }

    @Override
    public int encodedSize(GetFilterListRequest value) {
      // Null fields add no bytes, in step with encode skipping them, so a request with neither
      // field set and no unknown fields has size 0.
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page)
          + ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetFilterListRequest value) throws IOException {
      if (value.page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page);
      if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFilterListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1; a tag seen twice keeps the last value, and any other tag
      // is kept raw as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.page_size(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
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
    public GetFilterListRequest redact(GetFilterListRequest value) {
      // No field is marked for redaction, so only the unknown fields are removed; page and
      // page_size are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
