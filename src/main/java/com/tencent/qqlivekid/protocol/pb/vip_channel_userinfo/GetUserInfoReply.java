/*
 * Holds the reply to a user-info lookup: one optional nested UserBasicInfo plus any protobuf
 * fields this class does not recognise, and converts it to and from the protobuf wire format.
 * Callers either construct it directly or fill a Builder and call build(). The private ADAPTER
 * walks the same single field when sizing, writing, reading and redacting, and hands the nested
 * bytes to UserBasicInfo.ADAPTER. Instances are immutable; newBuilder() copies the field and
 * unknown bytes into a fresh Builder so that a changed copy can be built.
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

public final class GetUserInfoReply extends Message<GetUserInfoReply, GetUserInfoReply.Builder> {
  /**
   * One codec per class, passed to the base Message in the constructor and used by every encode,
   * decode and redact of this type.
   */
  public static final ProtoAdapter<GetUserInfoReply> ADAPTER = new ProtoAdapter_GetUserInfoReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.UserBasicInfo#ADAPTER"
  )
  public final UserBasicInfo user_basic_info;

  public GetUserInfoReply(UserBasicInfo user_basic_info) {
    // Starts with no unknown fields, so encoding writes only tag 1, and only when it is set.
    this(user_basic_info, ByteString.EMPTY);
  }

  public GetUserInfoReply(UserBasicInfo user_basic_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_basic_info = user_basic_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_basic_info = user_basic_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserInfoReply)) return false;
    GetUserInfoReply o = (GetUserInfoReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_basic_info, o.user_basic_info);
  }

  @Override
  public int hashCode() {
    // The cache lives in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is rehashed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field contributes 0; with unknown-field hash u and field hash h the result is
      // u*37+h.
      result = result * 37 + (user_basic_info != null ? user_basic_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every present field is appended with a leading ", " separator; the helper is given the span
    // 0 to 2, which is exactly the separator in front of the first field.
    if (user_basic_info != null) builder.append(", user_basic_info=").append(user_basic_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserInfoReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetUserInfoReply, Builder> {
    public UserBasicInfo user_basic_info;

    public Builder() {
    }

    public Builder user_basic_info(UserBasicInfo user_basic_info) {
      this.user_basic_info = user_basic_info;
      return this;
    }

    @Override
    public GetUserInfoReply build() {
      return new GetUserInfoReply(user_basic_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserInfoReply extends ProtoAdapter<GetUserInfoReply> {
    ProtoAdapter_GetUserInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserInfoReply.class);
    }

    @Override
    public int encodedSize(GetUserInfoReply value) {
      // A set field costs key byte 10 (tag 1 shifted left by 3, plus length-delimited type 2), a
      // length varint and the body, so a 5-byte UserBasicInfo takes 7 bytes; unknown bytes are
      // added as they are.
      return (value.user_basic_info != null ? UserBasicInfo.ADAPTER.encodedSizeWithTag(1, value.user_basic_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserInfoReply value) throws IOException {
      if (value.user_basic_info != null) UserBasicInfo.ADAPTER.encodeWithTag(writer, 1, value.user_basic_info);
      // Unknown fields are written after the known one, so bytes this class cannot interpret
      // survive a decode followed by an encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message opened by beginMessage; if tag 1 occurs
      // twice, the later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_basic_info(UserBasicInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with its raw encoding and kept on the builder rather
            // than skipped.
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
    public GetUserInfoReply redact(GetUserInfoReply value) {
      Builder builder = value.newBuilder();
      // The nested message is redacted by its own adapter, and unknown fields are cleared because
      // their content cannot be inspected.
      if (builder.user_basic_info != null) builder.user_basic_info = UserBasicInfo.ADAPTER.redact(builder.user_basic_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
