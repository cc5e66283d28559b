/*
 * Carries a paging request for a contest's works as an immutable Wire protobuf message with three
 * optional int32 fields: page at tag 1, size at tag 2 and contest_id at tag 3. Callers fill a
 * Builder and call build(), and the nested adapter serialises only the non-null fields and then
 * appends any unknown fields kept from an earlier decode. decode() reads tags until the message
 * ends, routes known tags through the same Builder setters and stores the rest as unknown fields.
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

public final class GetKidContestWorkListRequest extends Message<GetKidContestWorkListRequest, GetKidContestWorkListRequest.Builder> {
  public static final ProtoAdapter<GetKidContestWorkListRequest> ADAPTER = new ProtoAdapter_GetKidContestWorkListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The shown decoder and build() do not use these defaults; an unset field stays null and is left
   * out of the encoded bytes rather than written as 0.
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

  public GetKidContestWorkListRequest(Integer page, Integer size, Integer contest_id) {
    // Messages built locally start with no unknown fields.
    this(page, size, contest_id, ByteString.EMPTY);
  }

  public GetKidContestWorkListRequest(Integer page, Integer size, Integer contest_id,
      ByteString unknownFields) {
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
    // Copies preserved unknown fields into the builder, so a message rebuilt from newBuilder()
    // re-encodes them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetKidContestWorkListRequest)) return false;
    GetKidContestWorkListRequest o = (GetKidContestWorkListRequest) other;
    // Internal.equals treats two nulls as equal, so a request with page unset equals another with
    // page unset but not one whose page is explicitly 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size)
        && Internal.equals(contest_id, o.contest_id);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    // The result is computed once and cached in super.hashCode; 0 means not yet computed.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (page != null ? page.hashCode() : 0);
      result = result * 37 + (size != null ? size.hashCode() : 0);
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page != null) builder.append(", page=").append(page);
    if (size != null) builder.append(", size=").append(size);
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    // With only contest_id=7 set, the buffer holds ", contest_id=7" and the result is
    // "GetKidContestWorkListRequest{contest_id=7}".
    return builder.replace(0, 2, "GetKidContestWorkListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetKidContestWorkListRequest, Builder> {
    public Integer page;

    public Integer size;

    public Integer contest_id;

    /**
     * The message has no list fields, so there is nothing to initialise; every field starts null
     * and is omitted from the encoding if never set.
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
    public GetKidContestWorkListRequest build() {
      return new GetKidContestWorkListRequest(page, size, contest_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetKidContestWorkListRequest extends ProtoAdapter<GetKidContestWorkListRequest> {
    ProtoAdapter_GetKidContestWorkListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetKidContestWorkListRequest.class);
    }

    @Override
    public int encodedSize(GetKidContestWorkListRequest value) {
      // Each set field costs one tag byte plus a varint, for example page=1 costs 2 bytes, while a
      // negative value takes ten varint bytes because int32 is sign-extended; the sum must stay
      // equal to what encode() writes.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0)
          + (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.contest_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetKidContestWorkListRequest value) throws IOException {
      if (value.page != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      }
      if (value.size != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size);
      }
      if (value.contest_id != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 3, value.contest_id);
      }
      // Unknown fields go last, after the known tags in ascending order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetKidContestWorkListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reading stops when nextTag returns -1 at the end of this message; if a tag repeats, the
      // setter replaces the earlier value with the later one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read by their wire type and kept as unknown fields.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GetKidContestWorkListRequest redact(GetKidContestWorkListRequest value) {
      // No field here is marked redacted, so redaction only strips unknown fields and keeps page,
      // size and contest_id.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
