/*
 * Models a request with two optional unsigned 32-bit fields, page and page_size, serialized by a
 * private Wire adapter. A Builder gathers the values, either from a caller or from decode reading
 * tags 1 and 2. build() combines them with any retained unknown-field bytes into an immutable
 * message, and newBuilder() copies a message back into a Builder for editing.
 */
package com.tencent.qqlivekid.protocol.pb.filter;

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

public final class GetFilterListRequest extends Message<GetFilterListRequest, GetFilterListRequest.Builder> {
  /**
   * Package, service and method names held as constants; nothing in this class reads them.
   */
  public static final String PB_METHOD_NAME = "GetFilterList";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String PB_SERVICE_NAME = "ChannelService";

  public static final ProtoAdapter<GetFilterListRequest> ADAPTER = new ProtoAdapter_GetFilterListRequest();

  /**
   * Both defaults are 0 but are never applied: an unset page stays null and is left off the wire.
   */
  public static final Integer DEFAULT_PAGE = 0;

  public static final Integer DEFAULT_PAGE_SIZE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer page_size;

  public GetFilterListRequest(Integer page, Integer page_size) {
    this(page, page_size, ByteString.EMPTY);
  }

  /**
   * A Java Integer holds the UINT32 value, so a wire value above 2147483647 appears negative here.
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
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(page_size, o.page_size);
  }

  @Override
  public int hashCode() {
    // Computes the hash lazily and caches it; 0 is the not-computed marker, so a real result of 0
    // is simply recomputed on the next call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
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
    return LogStringUtil.replaceAndAppendChar(builder,0,2,"GetFilterListRequest{",'}');
  }

  public static final class Builder extends Message.Builder<GetFilterListRequest, Builder> {
    public Integer page;

    public Integer page_size;

    /**
     * There are no list fields, so the builder needs no setup, and both fields start null.
     */
    public Builder() {
    }

    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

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
      int size = 0;
      // page_size = 20 adds 2 bytes: one for the tag-2 varint key and one for the value, since a
      // varint below 128 takes a single byte.
      size += value.page != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.page) : 0;
      size += value.page_size != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.page_size) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, GetFilterListRequest value) throws IOException {
      // The order matches encodedSize: known fields by tag, then the raw unknown bytes, so fields
      // this class does not know survive a decode-encode round trip.
      if (value.page != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.page);
      if (value.page_size != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.page_size);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetFilterListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the value already in the builder, so the last page seen
          // wins.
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
      // Only the unknown fields are cleared; page and page_size are copied through unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
