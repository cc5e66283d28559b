/*
 * Holds the request for the GetUserInfo method of the VipChannelUserInfo service: one optional
 * IdAccountInfo plus any protobuf fields this class does not recognise. A caller fills a Builder
 * or calls a constructor, and the private ADAPTER turns the message into bytes and back,
 * delegating the nested account bytes to IdAccountInfo.ADAPTER. The same adapter produces redacted
 * copies for logging. Messages are immutable, and newBuilder() is the way to derive a modified
 * request.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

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

public final class GetUserInfoRequest extends Message<GetUserInfoRequest, GetUserInfoRequest.Builder> {
  /**
   * These three names identify the remote call this request is meant for; nothing in this class
   * reads them.
   */
  public static final String PB_SERVICE_NAME = "VipChannelUserInfo";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_channel_userinfo";

  public static final String PB_METHOD_NAME = "GetUserInfo";

  public static final ProtoAdapter<GetUserInfoRequest> ADAPTER = new ProtoAdapter_GetUserInfoRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.IdAccountInfo#ADAPTER"
  )
  public final IdAccountInfo id_account_info;

  /**
   * Leaves the unknown-field bytes empty, so the encoded form holds at most tag 1.
   */
  public GetUserInfoRequest(IdAccountInfo id_account_info) {
    this(id_account_info, ByteString.EMPTY);
  }

  public GetUserInfoRequest(IdAccountInfo id_account_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_account_info = id_account_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id_account_info = id_account_info;
    // Unknown bytes are copied too, so rebuilding an unchanged builder gives an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserInfoRequest)) return false;
    GetUserInfoRequest o = (GetUserInfoRequest) other;
    // Two requests are equal only if their unknown bytes match as well, so the same account info
    // decoded from streams with different extra fields compares unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id_account_info, o.id_account_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // A zero in the inherited cache means not computed yet; a real hash of 0 is recalculated on
    // each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id_account_info != null ? id_account_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // A null account info produces no text, leaving the builder empty before the prefix is
    // applied.
    if (id_account_info != null) builder.append(", id_account_info=").append(id_account_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserInfoRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetUserInfoRequest, Builder> {
    public IdAccountInfo id_account_info;

    public Builder() {
    }

    public Builder id_account_info(IdAccountInfo id_account_info) {
      this.id_account_info = id_account_info;
      return this;
    }

    @Override
    public GetUserInfoRequest build() {
      return new GetUserInfoRequest(id_account_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserInfoRequest extends ProtoAdapter<GetUserInfoRequest> {
    ProtoAdapter_GetUserInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserInfoRequest.class);
    }

    @Override
    public int encodedSize(GetUserInfoRequest value) {
      // The size is the key byte 10 (field 1, length-delimited), the body length as a varint and
      // the body, or 0 if the field is null; for a 20-byte IdAccountInfo that is 1+1+20=22, plus
      // unknown bytes.
      return (value.id_account_info != null ? IdAccountInfo.ADAPTER.encodedSizeWithTag(1, value.id_account_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserInfoRequest value) throws IOException {
      if (value.id_account_info != null) IdAccountInfo.ADAPTER.encodeWithTag(writer, 1, value.id_account_info);
      // Unknown bytes follow the known field, so fields added later by the server are passed
      // through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a repeated tag 1 overwrites the
      // earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id_account_info(IdAccountInfo.ADAPTER.decode(reader)); break;
          default: {
            // Any other tag keeps its raw encoding and value as an unknown field instead of
            // failing the decode.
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
    public GetUserInfoRequest redact(GetUserInfoRequest value) {
      Builder builder = value.newBuilder();
      // Redaction goes into the nested account info, and unknown fields are dropped because their
      // meaning is not known here.
      if (builder.id_account_info != null) builder.id_account_info = IdAccountInfo.ADAPTER.redact(builder.id_account_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
