/*
 * Defines an immutable paging request with two optional int32 fields, page (tag 1) and size (tag
 * 2), plus any unknown fields kept from decoding. Values are set through the Builder, and its
 * build() creates the message. The nested adapter turns the message into protobuf bytes and back.
 * equals, hashCode and toString all treat an unset field as null rather than as its default.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class GetKidShareListRequest extends Message<GetKidShareListRequest, GetKidShareListRequest.Builder> {
  public static final ProtoAdapter<GetKidShareListRequest> ADAPTER = new ProtoAdapter_GetKidShareListRequest();

  /**
   * Nothing in this class puts this value in place of a null page; a request decoded without tag 1
   * keeps page as null.
   */
  public static final Integer DEFAULT_PAGE = 0;

  public static final Integer DEFAULT_SIZE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer page;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer size;

  public GetKidShareListRequest(Integer page, Integer size) {
    this(page, size, ByteString.EMPTY);
  }

  /**
   * Both public constructors end here; the unknown bytes are handed to the base class so that
   * encode can write them back out.
   */
  public GetKidShareListRequest(Integer page, Integer size, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.size = size;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = page;
    builder.size = size;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetKidShareListRequest)) return false;
    GetKidShareListRequest o = (GetKidShareListRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that happens to
    // come out as 0 is recomputed on each call. Each field is folded in with factor 37, and a null
    // field adds 0.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page != null) builder.append(", page=").append(page);
    if (size != null) builder.append(", size=").append(size);
    // Every field appends a leading comma and space, and replacing the first two characters swaps
    // that for the class name: page=1 and size=20 give GetKidShareListRequest{page=1, size=20}.
    // With no field set the buffer is empty, replace clamps its end, and the result is
    // GetKidShareListRequest{}.
    return builder.replace(0, 2, "GetKidShareListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetKidShareListRequest, Builder> {
    public Integer page;

    public Integer size;

    public Builder() {
    }

    public Builder page(Integer page) {
      this.page = page;
      return this;
    }

    public Builder size(Integer size) {
      this.size = size;
      return this;
    }

    @Override
    public GetKidShareListRequest build() {
      return new GetKidShareListRequest(page, size, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetKidShareListRequest extends ProtoAdapter<GetKidShareListRequest> {
    ProtoAdapter_GetKidShareListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetKidShareListRequest.class);
    }

    @Override
    public int encodedSize(GetKidShareListRequest value) {
      // Each set field costs one tag byte plus its varint, so page=1 and size=20 take 2+2 = 4
      // bytes, and a negative int32 takes a ten-byte varint. This sum must agree with what encode
      // writes.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetKidShareListRequest value) throws IOException {
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size);
      // Unknown fields are written after the known ones, so tags this class does not know survive
      // a decode and re-encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetKidShareListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the later value
      // overwrites the earlier one, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the nesting opened by beginMessage; it must run after the loop and with the same
      // token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetKidShareListRequest redact(GetKidShareListRequest value) {
      // Neither field is marked as redacted, so redaction only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
