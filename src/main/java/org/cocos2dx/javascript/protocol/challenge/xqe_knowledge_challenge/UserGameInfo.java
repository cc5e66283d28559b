/*
 * Carries the star count and elapsed time of a user's current game as two optional int64 fields
 * and handles their protobuf encoding. UpUserGameInfoRequest embeds it as field 1, and that
 * adapter calls this ADAPTER for size, encode, decode and redact. A null field is omitted from the
 * bytes and comes back null after decode, while an explicit 0 is written. So null, not 0, marks a
 * value that was never sent.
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

/**
 * 用户当前答题信息
 */
public final class UserGameInfo extends Message<UserGameInfo, UserGameInfo.Builder> {
  public static final ProtoAdapter<UserGameInfo> ADAPTER = new ProtoAdapter_UserGameInfo();

  /**
   * Fallback for star_num; decode never applies it, so a missing tag still leaves star_num null
   * and readers must substitute it themselves, as with DEFAULT_GAME_TIME.
   */
  public static final Long DEFAULT_STAR_NUM = 0L;

  public static final Long DEFAULT_GAME_TIME = 0L;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long star_num;

  /**
   * 用户当前答题耗时
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long game_time;

  /**
   * Unknown fields start empty; either argument may be null to leave that field off the wire.
   */
  public UserGameInfo(Long star_num, Long game_time) {
    this(star_num, game_time, ByteString.EMPTY);
  }

  public UserGameInfo(Long star_num, Long game_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.star_num = star_num;
    this.game_time = game_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.star_num = star_num;
    builder.game_time = game_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserGameInfo)) return false;
    UserGameInfo o = (UserGameInfo) other;
    // Internal.equals treats two nulls as equal, so an unset star_num matches only another unset
    // one, never 0L; differing unknown fields also make messages unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(star_num, o.star_num)
        && Internal.equals(game_time, o.game_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Fields fold in with multiplier 37 in int arithmetic, which wraps on overflow; with
      // unknown-field hash h, star_num 2L and game_time null, the result is (h*37+2)*37.
      result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
      result = result * 37 + (game_time != null ? game_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (star_num != null) builder.append(", star_num=").append(star_num);
    if (game_time != null) builder.append(", game_time=").append(game_time);
    // The leading ", " of the first set field is replaced by the prefix, e.g. star_num 3 and
    // game_time 12 give "UserGameInfo{star_num=3, game_time=12}", and no fields give
    // "UserGameInfo{}".
    return builder.replace(0, 2, "UserGameInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserGameInfo, Builder> {
    public Long star_num;

    public Long game_time;

    public Builder() {
    }

    public Builder star_num(Long star_num) {
      this.star_num = star_num;
      return this;
    }

    /**
     * 用户当前答题耗时
     */
    public Builder game_time(Long game_time) {
      this.game_time = game_time;
      return this;
    }

    @Override
    public UserGameInfo build() {
      return new UserGameInfo(star_num, game_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserGameInfo extends ProtoAdapter<UserGameInfo> {
    ProtoAdapter_UserGameInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserGameInfo.class);
    }

    @Override
    public int encodedSize(UserGameInfo value) {
      // Each set INT64 costs one tag byte plus its varint, e.g. star_num 3 is 1+1 = 2 and
      // game_time 300 is 1+2 = 3, so 5 bytes before unknown fields; any negative value takes a
      // 10-byte varint.
      return (value.star_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.star_num) : 0)
          + (value.game_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.game_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserGameInfo value) throws IOException {
      if (value.star_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.star_num);
      if (value.game_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.game_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserGameInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // INT64 reads a plain varint, not zigzag, so a negative star_num or game_time arrives as
          // a sign-extended 10-byte varint.
          case 1: builder.star_num(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.game_time(ProtoAdapter.INT64.decode(reader)); break;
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
    public UserGameInfo redact(UserGameInfo value) {
      Builder builder = value.newBuilder();
      // Neither field is marked redacted, so star_num and game_time pass through unchanged and
      // only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
