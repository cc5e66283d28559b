/*
 * Models a protobuf reply with two fields: a repeated list of UserFavoriteInfo messages (tag 1)
 * and an optional int32 is_finish (tag 2), encoded through Wire. Decoding fills a Builder,
 * delegating each nested entry to UserFavoriteInfo.ADAPTER and keeping unrecognised tags as
 * unknown fields. build() then creates an immutable reply. Encoding writes tag 1 entries, then tag
 * 2 if set, then the unknown bytes, matching encodedSize. Redaction recurses into each nested
 * entry before dropping unknown fields.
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

public final class GetUserFavoriteListReply extends Message<GetUserFavoriteListReply, GetUserFavoriteListReply.Builder> {
  public static final ProtoAdapter<GetUserFavoriteListReply> ADAPTER = new ProtoAdapter_GetUserFavoriteListReply();

  /**
   * This default of 0 is declared but never applied by build(), so an unset is_finish stays null
   * and is not encoded.
   */
  public static final Integer DEFAULT_IS_FINISH = 0;

  private static final long serialVersionUID = 0L;

  /**
   * This is repeated tag 1 of nested messages, each sized, written and read through
   * UserFavoriteInfo's adapter.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vip_qqlivekid.vip_user_favorite.UserFavoriteInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<UserFavoriteInfo> user_favorite_info_list;

  /**
   * This is optional int32 tag 2, where null means absent and is distinct from an explicit 0.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer is_finish;

  public GetUserFavoriteListReply(List<UserFavoriteInfo> user_favorite_info_list, Integer is_finish) {
    this(user_favorite_info_list, is_finish, ByteString.EMPTY);
  }

  public GetUserFavoriteListReply(List<UserFavoriteInfo> user_favorite_info_list, Integer is_finish,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_favorite_info_list = Internal.immutableCopyOf("user_favorite_info_list", user_favorite_info_list);
    // is_finish is stored exactly as given, including null.
    this.is_finish = is_finish;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_favorite_info_list = Internal.copyOf("user_favorite_info_list", user_favorite_info_list);
    builder.is_finish = is_finish;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserFavoriteListReply)) return false;
    GetUserFavoriteListReply o = (GetUserFavoriteListReply) other;
    // Internal.equals treats two null is_finish values as equal, so absent matches absent.
    return unknownFields().equals(o.unknownFields())
        && user_favorite_info_list.equals(o.user_favorite_info_list)
        && Internal.equals(is_finish, o.is_finish);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 marks it as not yet computed.
    // The list's contribution comes from LogStringUtil.hashListScaled.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode() * 37;
      result = LogStringUtil.hashListScaled(user_favorite_info_list, result, 37);
      // A null is_finish adds 0, the same as Integer 0, so the two hash alike even though equals
      // tells them apart.
      result = result + (is_finish != null ? is_finish.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty or null fields are skipped, and each present field is added with a leading ", " before
    // the text goes to LogStringUtil.
    if (!user_favorite_info_list.isEmpty()) builder.append(", user_favorite_info_list=").append(user_favorite_info_list);
    if (is_finish != null) builder.append(", is_finish=").append(is_finish);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserFavoriteListReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetUserFavoriteListReply, Builder> {
    public List<UserFavoriteInfo> user_favorite_info_list;

    public Integer is_finish;

    public Builder() {
      // The list starts empty and mutable so decode can append nested entries directly.
      user_favorite_info_list = Internal.newMutableList();
    }

    public Builder user_favorite_info_list(List<UserFavoriteInfo> user_favorite_info_list) {
      // Null elements are rejected, and the list is held by reference until build copies it.
      Internal.checkElementsNotNull(user_favorite_info_list);
      this.user_favorite_info_list = user_favorite_info_list;
      return this;
    }

    public Builder is_finish(Integer is_finish) {
      this.is_finish = is_finish;
      return this;
    }

    @Override
    public GetUserFavoriteListReply build() {
      return new GetUserFavoriteListReply(user_favorite_info_list, is_finish, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserFavoriteListReply extends ProtoAdapter<GetUserFavoriteListReply> {
    ProtoAdapter_GetUserFavoriteListReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserFavoriteListReply.class);
    }

    @Override
    public int encodedSize(GetUserFavoriteListReply value) {
      int result = UserFavoriteInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.user_favorite_info_list);
      // An absent is_finish costs nothing. For example, a value of 1 costs 2 bytes (one key byte
      // and one varint byte), while a negative value needs a ten-byte varint, 11 bytes in all.
      result += value.is_finish != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.is_finish) : 0;
      result += value.unknownFields().size();
      return result;
    }

    @Override
    public void encode(ProtoWriter writer, GetUserFavoriteListReply value) throws IOException {
      UserFavoriteInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.user_favorite_info_list);
      // Fields are written in tag order with the unknown bytes last, matching what encodedSize
      // counts.
      if (value.is_finish != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.is_finish);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserFavoriteListReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one nested message and appends it in stream order.
          case 1: builder.user_favorite_info_list.add(UserFavoriteInfo.ADAPTER.decode(reader)); break;
          // If tag 2 appears more than once, each value overwrites the previous one, so the last
          // one wins.
          case 2: builder.is_finish(ProtoAdapter.INT32.decode(reader)); break;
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
    public GetUserFavoriteListReply redact(GetUserFavoriteListReply value) {
      Builder builder = value.newBuilder();
      // Each nested entry in the builder's copied list is redacted through UserFavoriteInfo's
      // adapter before the unknown fields are cleared; is_finish is kept.
      Internal.redactElements(builder.user_favorite_info_list, UserFavoriteInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
