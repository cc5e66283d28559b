/*
 * Defines an immutable protobuf request carrying three optional int32 values, page, size and
 * contest_id, under tags 1 to 3, on the Wire runtime. A caller fills a Builder, calls build and
 * hands the message to ADAPTER, which writes each non-null field followed by any unknown fields.
 * decode reverses this through a Builder. newBuilder copies an existing request, unknown fields
 * included, so it can be changed and rebuilt without touching the original.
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

public final class GetShareWorkReportListRequest extends Message<GetShareWorkReportListRequest, GetShareWorkReportListRequest.Builder> {
  public static final ProtoAdapter<GetShareWorkReportListRequest> ADAPTER = new ProtoAdapter_GetShareWorkReportListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * A field left null is omitted from the wire rather than sent as 0; nothing in this class
   * applies these constants.
   */
  public static final Integer DEFAULT_PAGE = 0;

  public static final Integer DEFAULT_SIZE = 0;

  public static final Integer DEFAULT_CONTEST_ID = 0;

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

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer contest_id;

  public GetShareWorkReportListRequest(Integer page, Integer size, Integer contest_id) {
    this(page, size, contest_id, ByteString.EMPTY);
  }

  /**
   * No range checks are made, so negative or zero values are stored and encoded as given.
   */
  public GetShareWorkReportListRequest(Integer page, Integer size, Integer contest_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page = page;
    this.size = size;
    this.contest_id = contest_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page = page;
    builder.size = size;
    builder.contest_id = contest_id;
    // Unknown fields are copied too, so a rebuilt request re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkReportListRequest)) return false;
    GetShareWorkReportListRequest o = (GetShareWorkReportListRequest) other;
    // Integers are compared by value through Internal.equals, which also counts two nulls as
    // equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size)
        && Internal.equals(contest_id, o.contest_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields are folded in declaration order with multiplier 37, so swapping page and size
      // changes the hash; a null field adds 0, the same as an Integer 0, so the hash cannot tell
      // the two apart.
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page != null) builder.append(", page=").append(page);
    if (size != null) builder.append(", size=").append(size);
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    // Page 1 and size 20 with contest_id null yield "GetShareWorkReportListRequest{page=1,
    // size=20}".
    return builder.replace(0, 2, "GetShareWorkReportListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkReportListRequest, Builder> {
    public Integer page;

    public Integer size;

    public Integer contest_id;

    /**
     * All three fields start null, so any field left unset is absent from the encoded request.
     */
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

    public Builder contest_id(Integer contest_id) {
      this.contest_id = contest_id;
      return this;
    }

    @Override
    public GetShareWorkReportListRequest build() {
      return new GetShareWorkReportListRequest(page, size, contest_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkReportListRequest extends ProtoAdapter<GetShareWorkReportListRequest> {
    ProtoAdapter_GetShareWorkReportListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkReportListRequest.class);
    }

    @Override
    public int encodedSize(GetShareWorkReportListRequest value) {
      // Page 1, size 20 and contest_id 300 cost 2, 2 and 3 bytes (one tag byte plus a one- or
      // two-byte varint), 7 in all before unknown fields; this sum must match what encode writes.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0)
          + (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.contest_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkReportListRequest value) throws IOException {
      // A negative int32 is sign-extended and takes ten varint bytes.
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size);
      if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.contest_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkReportListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and stored on
            // the builder, so they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // This closes the nested read opened with the token and must run after the loop has consumed
      // every tag.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetShareWorkReportListRequest redact(GetShareWorkReportListRequest value) {
      // Only unknown fields are removed; page, size and contest_id are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
