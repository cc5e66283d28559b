/*
 * Models the server's reply to a rank-data query as an immutable Wire protobuf message with two
 * optional fields: a nested UserRankInfo at tag 1 and an int32 remaining-game count at tag 2. The
 * private ADAPTER does the byte work. Its encode writes only the non-null fields and then the
 * preserved unknown bytes, its decode rebuilds the message through a Builder, and its redact
 * strips unknown fields. newBuilder and Builder.build round-trip a message and carry its unknown
 * fields along, so re-encoding keeps them.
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

public final class GetUserRankDataReply extends Message<GetUserRankDataReply, GetUserRankDataReply.Builder> {
  public static final ProtoAdapter<GetUserRankDataReply> ADAPTER = new ProtoAdapter_GetUserRankDataReply();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by decode: when tag 2 is absent, game_remain_num stays null rather than 0.
   */
  public static final Integer DEFAULT_GAME_REMAIN_NUM = 0;

  @WireField(
      tag = 1,
      adapter = "trpc.xqevip_activity_group.xqe_knowledge_challenge.UserRankInfo#ADAPTER"
  )
  public final UserRankInfo user_rank_info;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer game_remain_num;

  public GetUserRankDataReply(UserRankInfo user_rank_info, Integer game_remain_num) {
    this(user_rank_info, game_remain_num, ByteString.EMPTY);
  }

  public GetUserRankDataReply(UserRankInfo user_rank_info, Integer game_remain_num,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_rank_info = user_rank_info;
    this.game_remain_num = game_remain_num;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_rank_info = user_rank_info;
    builder.game_remain_num = game_remain_num;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserRankDataReply)) return false;
    GetUserRankDataReply o = (GetUserRankDataReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_rank_info, o.user_rank_info)
        && Internal.equals(game_remain_num, o.game_remain_num);
  }

  @Override
  public int hashCode() {
    // Reuses the hash cached in the inherited field; a computed hash of exactly 0 looks the same
    // as "not cached", so it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_rank_info != null ? user_rank_info.hashCode() : 0);
      result = result * 37 + (game_remain_num != null ? game_remain_num.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_rank_info != null) builder.append(", user_rank_info=").append(user_rank_info);
    if (game_remain_num != null) builder.append(", game_remain_num=").append(game_remain_num);
    // Each present field is prefixed with ", ", and replacing the first two characters swaps that
    // leading separator for the class name and a brace. For example, only game_remain_num=3 gives
    // GetUserRankDataReply{game_remain_num=3}, and no fields at all give GetUserRankDataReply{}.
    return builder.replace(0, 2, "GetUserRankDataReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GetUserRankDataReply, Builder> {
    public UserRankInfo user_rank_info;

    public Integer game_remain_num;

    public Builder() {
    }

    /**
     * Sets the value for {@link #user_rank_info}.
     */
    public Builder user_rank_info(UserRankInfo user_rank_info) {
      this.user_rank_info = user_rank_info;
      return this;
    }

    /**
     * Sets the value for {@link #game_remain_num}.
     */
    public Builder game_remain_num(Integer game_remain_num) {
      this.game_remain_num = game_remain_num;
      return this;
    }

    @Override
    public GetUserRankDataReply build() {
      return new GetUserRankDataReply(user_rank_info, game_remain_num, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetUserRankDataReply extends ProtoAdapter<GetUserRankDataReply> {
    ProtoAdapter_GetUserRankDataReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserRankDataReply.class);
    }

    @Override
    public int encodedSize(GetUserRankDataReply value) {
      // Sums the tag-plus-value sizes of the non-null fields and the raw unknown bytes. For
      // example, game_remain_num = 5 alone costs 2 bytes: one key byte for tag 2 as a varint and
      // one value byte.
      return (value.user_rank_info != null ? UserRankInfo.ADAPTER.encodedSizeWithTag(1, value.user_rank_info) : 0)
          + (value.game_remain_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.game_remain_num) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetUserRankDataReply value) throws IOException {
      if (value.user_rank_info != null) {
        UserRankInfo.ADAPTER.encodeWithTag(writer, 1, value.user_rank_info);
      }
      if (value.game_remain_num != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.game_remain_num);
      }
      // Unknown fields are written after the known ones, so bytes kept from a decode are
      // re-emitted unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserRankDataReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage, and endMessage then
      // closes those bounds; a repeated tag simply overwrites the earlier value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.user_rank_info(UserRankInfo.ADAPTER.decode(reader)); break;
          case 2: builder.game_remain_num(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Tags this class does not define are read with the raw adapter for their wire type
            // and kept, so they survive a decode and re-encode.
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
    public GetUserRankDataReply redact(GetUserRankDataReply value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested rank info, and game_remain_num is kept as it is.
      if (builder.user_rank_info != null) builder.user_rank_info = UserRankInfo.ADAPTER.redact(builder.user_rank_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
