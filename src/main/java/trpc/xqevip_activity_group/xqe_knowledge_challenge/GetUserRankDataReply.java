/*
 * Immutable Wire protobuf message holding a nested UserRankInfo at tag 1 and an int32
 * remaining-game count at tag 2. Instances come from the constructors, from Builder.build, or from
 * the nested adapter's decode, which fills a fresh Builder; newBuilder copies an instance back
 * into a Builder. The adapter writes only non-null fields and then any unknown fields kept from
 * decoding, so tags this code does not know survive a decode-encode round trip.
 */
package trpc.xqevip_activity_group.xqe_knowledge_challenge;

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

public final class GetUserRankDataReply extends Message<GetUserRankDataReply, GetUserRankDataReply.Builder> {
  private static final long serialVersionUID = 0L;
  
  public static final ProtoAdapter<GetUserRankDataReply> ADAPTER = new ProtoAdapter_GetUserRankDataReply();

  /**
   * This is the declared default for game_remain_num, but nothing here applies it, so an absent
   * tag 2 leaves the field null rather than 0.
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
    // Carries the unknown fields over so that a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetUserRankDataReply)) return false;
    GetUserRankDataReply o = (GetUserRankDataReply) other;
    // Two messages are equal only if their unknown-field bytes match as well as both declared
    // fields; a null field equals only a null field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_rank_info, o.user_rank_info)
        && Internal.equals(game_remain_num, o.game_remain_num);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on every call. Fields are folded in with
    // multiplier 37, and null counts as 0.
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
    // Null fields are left out of the text.
    if (user_rank_info != null) builder.append(", user_rank_info=").append(user_rank_info);
    if (game_remain_num != null) builder.append(", game_remain_num=").append(game_remain_num);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetUserRankDataReply{", '}');
  }

  private static final class ProtoAdapter_GetUserRankDataReply extends ProtoAdapter<GetUserRankDataReply> {
    ProtoAdapter_GetUserRankDataReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetUserRankDataReply.class);
    }

    @Override
    public int encodedSize(GetUserRankDataReply value) {
      // The size is the sum of each non-null field with its tag plus the raw unknown-field bytes,
      // and it must agree with what encode writes.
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
      // Unknown fields go out last, after the known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetUserRankDataReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up; beginMessage and endMessage
      // bracket the length-delimited region with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.user_rank_info(UserRankInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.game_remain_num(ProtoAdapter.INT32.decode(reader));
            break;
          }
          // Unrecognised tags are read with the encoding the reader reports and kept as unknown
          // fields instead of failing the decode.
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
    public GetUserRankDataReply redact(GetUserRankDataReply value) {
      // Redaction recurses into the nested UserRankInfo and drops unknown fields; game_remain_num
      // is kept as is.
      Builder builder = value.newBuilder();
      if (builder.user_rank_info != null) builder.user_rank_info = UserRankInfo.ADAPTER.redact(builder.user_rank_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GetUserRankDataReply, Builder> {
    public UserRankInfo user_rank_info;

    public Integer game_remain_num;

    public Builder() {
    }

    public Builder user_rank_info(UserRankInfo user_rank_info) {
      this.user_rank_info = user_rank_info;
      return this;
    }

    public Builder game_remain_num(Integer game_remain_num) {
      this.game_remain_num = game_remain_num;
      return this;
    }

    @Override
    public GetUserRankDataReply build() {
      // buildUnknownFields turns the fields gathered through addUnknownField or addUnknownFields
      // into the bytes the message stores.
      return new GetUserRankDataReply(user_rank_info, game_remain_num, super.buildUnknownFields());
    }
  }
}
