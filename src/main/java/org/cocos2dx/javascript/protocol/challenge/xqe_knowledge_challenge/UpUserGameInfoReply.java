/*
 * Models the server's answer to a game-info upload as an immutable Wire protobuf message whose
 * only field is an optional nested UserRankInfo at tag 1. Its ADAPTER writes that field when
 * present, followed by any preserved unknown bytes. On decode it rebuilds messages through the
 * Builder, and it redacts by redacting the nested info and dropping unknown fields. newBuilder
 * copies both the field and the unknown fields, so newBuilder().build() yields an equal message.
 */
package org.cocos2dx.javascript.protocol.challenge.xqe_knowledge_challenge;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UpUserGameInfoReply extends Message<UpUserGameInfoReply, UpUserGameInfoReply.Builder> {
  public static final ProtoAdapter<UpUserGameInfoReply> ADAPTER = new ProtoAdapter_UpUserGameInfoReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.UserRankInfo#ADAPTER"
  )
  public final UserRankInfo user_rank_info;

  public UpUserGameInfoReply(UserRankInfo user_rank_info) {
    this(user_rank_info, ByteString.EMPTY);
  }

  public UpUserGameInfoReply(UserRankInfo user_rank_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_rank_info = user_rank_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_rank_info = user_rank_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UpUserGameInfoReply)) return false;
    UpUserGameInfoReply o = (UpUserGameInfoReply) other;
    // Equality also needs matching unknown bytes, so two replies with the same rank info but
    // different unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_rank_info, o.user_rank_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, where 0 means not yet computed, so a true hash of
    // 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_rank_info != null ? user_rank_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_rank_info != null) builder.append(", user_rank_info=").append(user_rank_info);
    // With no rank info the builder is empty and replace just inserts the prefix, giving
    // UpUserGameInfoReply{}.
    return builder.replace(0, 2, "UpUserGameInfoReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UpUserGameInfoReply, Builder> {
    public UserRankInfo user_rank_info;

    public Builder() {
    }

    /**
     * Sets the value for {@link #user_rank_info}.
     */
    public Builder user_rank_info(UserRankInfo user_rank_info) {
      this.user_rank_info = user_rank_info;
      return this;
    }

    @Override
    public UpUserGameInfoReply build() {
      return new UpUserGameInfoReply(user_rank_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UpUserGameInfoReply extends ProtoAdapter<UpUserGameInfoReply> {
    ProtoAdapter_UpUserGameInfoReply() {
      super(FieldEncoding.LENGTH_DELIMITED, UpUserGameInfoReply.class);
    }

    @Override
    public int encodedSize(UpUserGameInfoReply value) {
      // When the nested message is present, the size is its tagged length-delimited size (key
      // byte, length varint and body), plus the unknown-field bytes.
      return (value.user_rank_info != null ? UserRankInfo.ADAPTER.encodedSizeWithTag(1, value.user_rank_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UpUserGameInfoReply value) throws IOException {
      if (value.user_rank_info != null) {
        UserRankInfo.ADAPTER.encodeWithTag(writer, 1, value.user_rank_info);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UpUserGameInfoReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag reports -1 at the end of the bounds opened by beginMessage; a
      // repeated tag 1 overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_rank_info(UserRankInfo.ADAPTER.decode(reader)); break;
          default: {
            // Unknown tags are decoded by the raw adapter for their wire type and kept for
            // re-encoding.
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
    public UpUserGameInfoReply redact(UpUserGameInfoReply value) {
      Builder builder = value.newBuilder();
      // The nested info is redacted through its own adapter before the unknown fields are cleared.
      if (builder.user_rank_info != null) builder.user_rank_info = UserRankInfo.ADAPTER.redact(builder.user_rank_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
