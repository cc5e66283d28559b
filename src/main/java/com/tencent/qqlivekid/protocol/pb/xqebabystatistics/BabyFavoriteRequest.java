/*
 * Defines a protobuf request whose only declared field is an optional PageReq under tag 1, plus
 * the Wire adapter that sizes, encodes, decodes and redacts it. A null page_info stands for an
 * absent field and is handled by encodedSize, encode, equals, hashCode and toString. Unrecognized
 * tags seen while decoding are kept as unknown fields. Encode appends them after page_info, so
 * they survive a round trip.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.history.PageReq;

import java.io.IOException;

import okio.ByteString;

public final class BabyFavoriteRequest extends Message<BabyFavoriteRequest, BabyFavoriteRequest.Builder> {
  public static final ProtoAdapter<BabyFavoriteRequest> ADAPTER = new ProtoAdapter_BabyFavoriteRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.qqlivekid.xqe_history_read.PageReq#ADAPTER"
  )
  public final PageReq page_info;

  public BabyFavoriteRequest(PageReq pageInfo) {
    this(pageInfo, ByteString.EMPTY);
  }

  public BabyFavoriteRequest(PageReq pageInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.page_info = pageInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.page_info = page_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BabyFavoriteRequest)) return false;
    BabyFavoriteRequest o = (BabyFavoriteRequest) other;
    // Unknown fields take part in equality, so two requests with the same page_info but different
    // unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(page_info, o.page_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and page hash p (0 when page_info is null), the result is u*37 +
      // p. It is cached in the base class's hashCode field, and a true result of 0 is recomputed
      // on each call.
      result = result * 37 + (page_info != null ? page_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (page_info != null) builder.append(", page_info=").append(page_info);
    // With no page_info, nothing is appended and replace on the empty builder yields
    // BabyFavoriteRequest{}.
    return builder.replace(0, 2, "BabyFavoriteRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BabyFavoriteRequest, Builder> {
    public PageReq page_info;

    public Builder() {
    }

    public Builder page_info(PageReq page_info) {
      this.page_info = page_info;
      return this;
    }

    @Override
    public BabyFavoriteRequest build() {
      return new BabyFavoriteRequest(page_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BabyFavoriteRequest extends ProtoAdapter<BabyFavoriteRequest> {
    ProtoAdapter_BabyFavoriteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BabyFavoriteRequest.class);
    }

    @Override
    public int encodedSize(BabyFavoriteRequest value) {
      // This must agree with encode, since the size is used as the length prefix when the request
      // is nested; both skip tag 1 when page_info is null.
      return (value.page_info != null ? PageReq.ADAPTER.encodedSizeWithTag(1, value.page_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BabyFavoriteRequest value) throws IOException {
      if (value.page_info != null) PageReq.ADAPTER.encodeWithTag(writer, 1, value.page_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BabyFavoriteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each later value replaces the earlier one.
          case 1: builder.page_info(PageReq.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage, given the token from beginMessage, closes this message's bounds before build.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public BabyFavoriteRequest redact(BabyFavoriteRequest value) {
      Builder builder = value.newBuilder();
      // Redaction works on a builder copy, so the input is unchanged. The nested page is redacted
      // by its own adapter, and unknown fields are cleared.
      if (builder.page_info != null) builder.page_info = PageReq.ADAPTER.redact(builder.page_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
