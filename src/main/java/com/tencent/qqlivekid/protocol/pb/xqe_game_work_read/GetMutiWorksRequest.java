/*
 * Carries a request for several works at once, as a repeated int64 id list under tag 1. The
 * Builder gathers ids and build() fixes them into the message. The nested adapter writes each id
 * as its own tagged varint and reads them back one per tag. It keeps unrecognised tags as unknown
 * fields, so they are written again on encode.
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
import java.util.List;

import okio.ByteString;

public final class GetMutiWorksRequest extends Message<GetMutiWorksRequest, GetMutiWorksRequest.Builder> {
  public static final ProtoAdapter<GetMutiWorksRequest> ADAPTER = new ProtoAdapter_GetMutiWorksRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> xworkid_list;

  public GetMutiWorksRequest(List<Long> xworkid_list) {
    this(xworkid_list, ByteString.EMPTY);
  }

  public GetMutiWorksRequest(List<Long> xworkid_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xworkid_list = Internal.immutableCopyOf("xworkid_list", xworkid_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xworkid_list = Internal.copyOf("xworkid_list", xworkid_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetMutiWorksRequest)) return false;
    GetMutiWorksRequest o = (GetMutiWorksRequest) other;
    // Unknown fields take part in equality, so two requests with the same ids but different
    // leftover bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && xworkid_list.equals(o.xworkid_list);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The id list's hash is folded in after the unknown fields with factor 37. The value is
      // cached in super.hashCode, where 0 means not yet computed.
      result = result * 37 + xworkid_list.hashCode();
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-empty list is printed: ids 5 and 9 give GetMutiWorksRequest{xworkid_list=[5, 9]}.
    if (!xworkid_list.isEmpty()) builder.append(", xworkid_list=").append(xworkid_list);
    return builder.replace(0, 2, "GetMutiWorksRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetMutiWorksRequest, Builder> {
    public List<Long> xworkid_list;

    public Builder() {
      // An empty mutable list from the start lets decode append ids without a null check.
      xworkid_list = Internal.newMutableList();
    }

    public Builder xworkid_list(List<Long> xworkid_list) {
      // Null ids are checked for here rather than at encode time; the list itself is then kept by
      // reference.
      Internal.checkElementsNotNull(xworkid_list);
      this.xworkid_list = xworkid_list;
      return this;
    }

    @Override
    public GetMutiWorksRequest build() {
      return new GetMutiWorksRequest(xworkid_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetMutiWorksRequest extends ProtoAdapter<GetMutiWorksRequest> {
    ProtoAdapter_GetMutiWorksRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetMutiWorksRequest.class);
    }

    @Override
    public int encodedSize(GetMutiWorksRequest value) {
      // Every id costs one tag byte plus its varint, so ids 5 and 9 take 2+2 = 4 bytes, while a
      // negative id needs ten bytes for its varint.
      return ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(1, value.xworkid_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetMutiWorksRequest value) throws IOException {
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 1, value.xworkid_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetMutiWorksRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // One id is read per tag-1 entry and appended in wire order; duplicate ids are kept.
          case 1: builder.xworkid_list.add(ProtoAdapter.INT64.decode(reader)); break;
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
    public GetMutiWorksRequest redact(GetMutiWorksRequest value) {
      Builder builder = value.newBuilder();
      // Plain int64 ids have nothing to redact, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
