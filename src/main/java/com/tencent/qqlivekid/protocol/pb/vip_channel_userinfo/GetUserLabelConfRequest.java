/*
 * Wire protobuf message that carries one optional nested IdAccountInfo under tag 1, plus any
 * fields it did not recognise, kept as raw bytes. Instances come from the constructors or the
 * Builder, and newBuilder copies a message back into a Builder for editing. The nested adapter
 * converts instances to bytes and back: encodedSize and encode must agree field for field, and
 * decode rebuilds a message by feeding each tag into a fresh Builder. Unknown fields are kept on
 * decode and written back on encode, so a round trip preserves data this class has no field for.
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

public final class GetUserLabelConfRequest extends Message<GetUserLabelConfRequest, GetUserLabelConfRequest.Builder> {
  /**
   * String constants for the package, service and method of the call this request belongs to; this
   * class never reads them itself.
   */
  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_channel_userinfo";

  public static final String PB_SERVICE_NAME = "VipChannelUserInfo";

  public static final String PB_METHOD_NAME = "GetUserLabelConf";

  public static final ProtoAdapter<GetUserLabelConfRequest> ADAPTER = new ProtoAdapter_GetUserLabelConfRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null means the field is absent: encode and encodedSize then write nothing for it, toString
   * omits it and hashCode adds 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.IdAccountInfo#ADAPTER"
  )
  public final IdAccountInfo id_account_info;

  public GetUserLabelConfRequest(IdAccountInfo id_account_info) {
    this(id_account_info, ByteString.EMPTY);
  }

  public GetUserLabelConfRequest(IdAccountInfo id_account_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id_account_info = id_account_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id_account_info = id_account_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserLabelConfRequest)) return false;
    GetUserLabelConfRequest o = (GetUserLabelConfRequest) other;
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id_account_info, o.id_account_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call; the fields are final, so a cached
    // value stays valid.
    int result = hashCode;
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
    if (id_account_info != null) builder.append(", id_account_info=").append(id_account_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserLabelConfRequest{", '}');
  }

  private static final class ProtoAdapter_GetUserLabelConfRequest extends ProtoAdapter<GetUserLabelConfRequest> {
    ProtoAdapter_GetUserLabelConfRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserLabelConfRequest.class);
    }

    @Override
    public int encodedSize(GetUserLabelConfRequest value) {
      // The size must match the bytes encode writes. Example: an IdAccountInfo holding only id
      // "abc" is 5 bytes, so this field costs 1 tag byte + 1 length byte + 5 = 7, plus the unknown
      // bytes.
      return (value.id_account_info != null ? IdAccountInfo.ADAPTER.encodedSizeWithTag(1, value.id_account_info) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserLabelConfRequest value) throws IOException {
      if (value.id_account_info != null) {
        IdAccountInfo.ADAPTER.encodeWithTag(writer, 1, value.id_account_info);
      }
      // Unknown fields go last, after the known field, as already-encoded bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserLabelConfRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds that beginMessage opened, and endMessage must
      // be given the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id_account_info(IdAccountInfo.ADAPTER.decode(reader)); break;
          // Any other tag is read with the raw adapter for its wire type and stored, so that build
          // attaches it as unknown fields.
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
    public GetUserLabelConfRequest redact(GetUserLabelConfRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested message and drops unknown fields, so the result holds
      // only the declared field.
      if (builder.id_account_info != null) builder.id_account_info = IdAccountInfo.ADAPTER.redact(builder.id_account_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserLabelConfRequest, Builder> {
    public IdAccountInfo id_account_info;

    public Builder id_account_info(IdAccountInfo id_account_info) {
      this.id_account_info = id_account_info;
      return this;
    }

    @Override
    public GetUserLabelConfRequest build() {
      return new GetUserLabelConfRequest(id_account_info, super.buildUnknownFields());
    }
  }
}
