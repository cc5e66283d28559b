/*
 * Carries a single repeated string field, cid_list (tag 1), as a Wire protobuf message. Values
 * gather in the Builder's mutable list, and build() hands them with any unknown bytes to the
 * constructor, which holds an immutable copy. On the wire, each element becomes a separate tag-1
 * field followed by the unknown bytes. On decode, tag-1 strings are appended in order and other
 * tags are retained as unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.favorite;

import app.util.LogStringUtil;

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

public final class DelUserFavoriteRequest extends Message<DelUserFavoriteRequest, DelUserFavoriteRequest.Builder> {
  /**
   * These are the method, service and package identifiers of the remote call this request targets;
   * they match the add request's package and service.
   */
  public static final String PB_METHOD_NAME = "DelUserFavorite";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_user_favorite";

  public static final String PB_SERVICE_NAME = "VipUserFavorite";

  public static final ProtoAdapter<DelUserFavoriteRequest> ADAPTER = new ProtoAdapter_DelUserFavoriteRequest();

  private static final long serialVersionUID = 0L;

  /**
   * This is repeated tag 1. Element order is preserved, and an empty list produces no bytes.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> cid_list;

  public DelUserFavoriteRequest(List<String> cid_list) {
    this(cid_list, ByteString.EMPTY);
  }

  public DelUserFavoriteRequest(List<String> cid_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The stored list is an unmodifiable copy, so it is independent of the list the caller passed.
    this.cid_list = Internal.immutableCopyOf("cid_list", cid_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder receives a fresh mutable copy, so changes to it do not alter this message.
    builder.cid_list = Internal.copyOf("cid_list", cid_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DelUserFavoriteRequest)) return false;
    DelUserFavoriteRequest o = (DelUserFavoriteRequest) other;
    return unknownFields().equals(o.unknownFields())
        && cid_list.equals(o.cid_list);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning "not computed". A genuine
    // hash of 0 is therefore recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cid_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is omitted from the output. Otherwise ", cid_list=" and the list are passed to
    // LogStringUtil with the class-name prefix.
    if (!cid_list.isEmpty()) builder.append(", cid_list=").append(cid_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DelUserFavoriteRequest{", '}');
  }

  public static final class Builder extends Message.Builder<DelUserFavoriteRequest, Builder> {
    public List<String> cid_list;

    public Builder() {
      // The list starts empty and mutable so that decode can add elements straight into it.
      cid_list = Internal.newMutableList();
    }

    public Builder cid_list(List<String> cid_list) {
      // This throws if any element is null. The given list is used by reference until build makes
      // the copy.
      Internal.checkElementsNotNull(cid_list);
      this.cid_list = cid_list;
      return this;
    }

    @Override
    public DelUserFavoriteRequest build() {
      return new DelUserFavoriteRequest(cid_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DelUserFavoriteRequest extends ProtoAdapter<DelUserFavoriteRequest> {
    ProtoAdapter_DelUserFavoriteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DelUserFavoriteRequest.class);
    }

    @Override
    public int encodedSize(DelUserFavoriteRequest value) {
      // Each string adds a key byte, a length varint and its bytes. For example, ["xyz"] gives
      // 1+1+3 = 5 bytes, plus any unknown-field bytes.
      int result = ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.cid_list);
      result += value.unknownFields().size();
      return result;
    }

    @Override
    public void encode(ProtoWriter writer, DelUserFavoriteRequest value) throws IOException {
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.cid_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DelUserFavoriteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 entry appends one string, so repeated occurrences accumulate in stream
          // order.
          case 1: builder.cid_list.add(ProtoAdapter.STRING.decode(reader)); break;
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
    public DelUserFavoriteRequest redact(DelUserFavoriteRequest value) {
      Builder builder = value.newBuilder();
      // cid_list is not marked for redaction and stays; only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
