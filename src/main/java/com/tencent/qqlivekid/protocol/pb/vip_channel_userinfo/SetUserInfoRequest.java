/*
 * Wire protobuf message that carries two optional nested messages, UserBasicInfo under tag 1 and
 * IdAccountInfo under tag 2, plus any unknown-field bytes. The Builder collects both and build
 * freezes them; newBuilder copies an instance back for editing. For size, encoding, decoding and
 * redaction, the adapter hands each nested field to that type's own ADAPTER, writing fields in tag
 * order, skipping nulls and then appending the unknown bytes. Decode accepts tags in any order,
 * and if a tag repeats it keeps the last value, because each case simply overwrites the Builder
 * field.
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

public final class SetUserInfoRequest extends Message<SetUserInfoRequest, SetUserInfoRequest.Builder> {
  /**
   * Package, service and method strings for this call; the class itself never reads them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid.vip_channel_userinfo";

  public static final String PB_SERVICE_NAME = "VipChannelUserInfo";

  public static final String PB_METHOD_NAME = "SetUserInfo";

  public static final ProtoAdapter<SetUserInfoRequest> ADAPTER = new ProtoAdapter_SetUserInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Null means absent: the field then adds no bytes, no toString text and 0 to the hash.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.UserBasicInfo#ADAPTER"
  )
  public final UserBasicInfo user_basic_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.IdAccountInfo#ADAPTER"
  )
  public final IdAccountInfo id_account_info;

  public SetUserInfoRequest(UserBasicInfo user_basic_info, IdAccountInfo id_account_info) {
    this(user_basic_info, id_account_info, ByteString.EMPTY);
  }

  /**
   * Unknown-field bytes passed here are written back unchanged by encode, after the two known
   * fields.
   */
  public SetUserInfoRequest(UserBasicInfo user_basic_info, IdAccountInfo id_account_info,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_basic_info = user_basic_info;
    this.id_account_info = id_account_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_basic_info = user_basic_info;
    builder.id_account_info = id_account_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SetUserInfoRequest)) return false;
    SetUserInfoRequest o = (SetUserInfoRequest) other;
    // Unknown bytes take part in equality, so a decoded message that carried extra tags differs
    // from one built with the same two fields.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_basic_info, o.user_basic_info)
        && Internal.equals(id_account_info, o.id_account_info);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_basic_info != null ? user_basic_info.hashCode() : 0);
      result = result * 37 + (id_account_info != null ? id_account_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_basic_info != null) builder.append(", user_basic_info=").append(user_basic_info);
    if (id_account_info != null) builder.append(", id_account_info=").append(id_account_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SetUserInfoRequest{", '}');
  }

  private static final class ProtoAdapter_SetUserInfoRequest extends ProtoAdapter<SetUserInfoRequest> {
    ProtoAdapter_SetUserInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SetUserInfoRequest.class);
    }

    @Override
    public int encodedSize(SetUserInfoRequest value) {
      // Example: if id_account_info encodes to 5 bytes, it costs 1 tag byte + 1 length byte + 5 =
      // 7, and a null field costs 0. The sum must equal what encode writes, because an enclosing
      // message takes its length prefix from this size.
      return (value.user_basic_info != null ? UserBasicInfo.ADAPTER.encodedSizeWithTag(1, value.user_basic_info) : 0)
          + (value.id_account_info != null ? IdAccountInfo.ADAPTER.encodedSizeWithTag(2, value.id_account_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetUserInfoRequest value) throws IOException {
      if (value.user_basic_info != null) {
        UserBasicInfo.ADAPTER.encodeWithTag(writer, 1, value.user_basic_info);
      }
      if (value.id_account_info != null) {
        IdAccountInfo.ADAPTER.encodeWithTag(writer, 2, value.id_account_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetUserInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested message is decoded by its own adapter from the length-delimited bytes
          // under that tag.
          case 1: builder.user_basic_info(UserBasicInfo.ADAPTER.decode(reader)); break;
          case 2: builder.id_account_info(IdAccountInfo.ADAPTER.decode(reader)); break;
          // Tags other than 1 and 2 are read by wire type and kept, so a later encode reproduces
          // them.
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
    public SetUserInfoRequest redact(SetUserInfoRequest value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each nested message that is present, then drops this message's
      // unknown fields.
      if (builder.user_basic_info != null) builder.user_basic_info = UserBasicInfo.ADAPTER.redact(builder.user_basic_info);
      if (builder.id_account_info != null) builder.id_account_info = IdAccountInfo.ADAPTER.redact(builder.id_account_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<SetUserInfoRequest, Builder> {
    public UserBasicInfo user_basic_info;

    public IdAccountInfo id_account_info;

    /**
     * The setters can be chained; nothing is checked before build, which accepts null for either
     * field.
     */
    public Builder user_basic_info(UserBasicInfo user_basic_info) {
      this.user_basic_info = user_basic_info;
      return this;
    }

    public Builder id_account_info(IdAccountInfo id_account_info) {
      this.id_account_info = id_account_info;
      return this;
    }

    @Override
    public SetUserInfoRequest build() {
      return new SetUserInfoRequest(user_basic_info, id_account_info, super.buildUnknownFields());
    }
  }
}
