/*
 * Defines an immutable protobuf request with three optional int32 fields, tagged 1 to 3, for
 * paging through share works of one contest. Callers build it with the nested Builder or a
 * constructor, and the static ADAPTER serializes and parses it. Decoding fills a fresh Builder tag
 * by tag and then builds the message. Tags the adapter does not know are kept as raw unknown
 * fields, so a decode followed by an encode carries them through. Equality, hashing and redaction
 * all take those unknown fields into account.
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

public final class GetShareWorkListRequest extends Message<GetShareWorkListRequest, GetShareWorkListRequest.Builder> {
  /**
   * The single codec for this type: each constructor hands it to Message, and encoding, size
   * counting, decoding and redaction all run through it.
   */
  public static final ProtoAdapter<GetShareWorkListRequest> ADAPTER = new ProtoAdapter_GetShareWorkListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied by the Builder or the decoder; a field missing on the
   * wire stays null, so a reader who needs 0 must substitute it.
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

  public GetShareWorkListRequest(Integer page, Integer size, Integer contest_id) {
    // Unknown fields start as an empty ByteString, so a message built by hand adds no extra bytes
    // when it is encoded.
    this(page, size, contest_id, ByteString.EMPTY);
  }

  public GetShareWorkListRequest(Integer page, Integer size, Integer contest_id, ByteString unknownFields) {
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
    // Copying the unknown fields lets a decoded-then-edited message still re-emit tags this class
    // does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetShareWorkListRequest)) return false;
    GetShareWorkListRequest o = (GetShareWorkListRequest) other;
    // Unknown fields take part in equality, so two messages with the same page, size and
    // contest_id differ if one was decoded with extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page, o.page)
        && Internal.equals(size, o.size)
        && Internal.equals(contest_id, o.contest_id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result and uses 0 to mean not computed; a result
    // that really is 0 is therefore recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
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
    // Each present field is written with a leading ", ", and replace(0, 2, ...) swaps the first
    // separator for the type name; page=1, size=20 gives "GetShareWorkListRequest{page=1,
    // size=20}", and all-null gives "GetShareWorkListRequest{}" because the end index is clamped
    // to the empty length.
    return builder.replace(0, 2, "GetShareWorkListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetShareWorkListRequest, Builder> {
    public Integer page;

    public Integer size;

    public Integer contest_id;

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
    public GetShareWorkListRequest build() {
      // Fields pass through as set, nulls included, together with any unknown fields gathered
      // while decoding.
      return new GetShareWorkListRequest(page, size, contest_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetShareWorkListRequest extends ProtoAdapter<GetShareWorkListRequest> {
    ProtoAdapter_GetShareWorkListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetShareWorkListRequest.class);
    }

    @Override
    public int encodedSize(GetShareWorkListRequest value) {
      // Null fields cost nothing. For example, page=1 and size=20 take one key byte and one varint
      // byte each, for 4 bytes, plus the length of the unknown fields; by protobuf rules a
      // negative int32 takes a 10-byte varint.
      return (value.page != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.page) : 0)
          + (value.size != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.size) : 0)
          + (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.contest_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetShareWorkListRequest value) throws IOException {
      if (value.page != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.page);
      if (value.size != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.size);
      if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.contest_id);
      // Unknown fields go after the known ones, which matches the unknownFields().size() term in
      // encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetShareWorkListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; a tag that appears more than once
      // overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.page(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.size(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // The wire type of an unrecognized tag is read first so its value can be consumed
            // whole and kept, not skipped.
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
    public GetShareWorkListRequest redact(GetShareWorkListRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped here; page, size and contest_id carry through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
