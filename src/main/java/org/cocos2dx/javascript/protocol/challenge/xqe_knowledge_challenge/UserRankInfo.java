/*
 * Describes one ranking-list entry, holding rank, total stars, total time, nickname and avatar
 * url, and converts it to and from protobuf bytes. All five fields are optional and nullable.
 * encode, encodedSize and decode each visit them in tag order 1 to 5 and have to stay in step,
 * while unrecognised tags travel along as unknown fields. Instances are immutable: changes go
 * through newBuilder, which copies every field and the unknown bytes, and then build.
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
 * 排行榜列表用户信息
 */
public final class UserRankInfo extends Message<UserRankInfo, UserRankInfo.Builder> {
  public static final ProtoAdapter<UserRankInfo> ADAPTER = new ProtoAdapter_UserRankInfo();

  /**
   * This and the following DEFAULT_ constants are fallbacks that decode never applies: a tag
   * missing from the input leaves its field null, so code showing a rank entry has to substitute
   * them itself.
   */
  public static final Integer DEFAULT_RANK = 0;

  public static final Long DEFAULT_TOTAL_STAR_NUM = 0L;

  public static final Long DEFAULT_TOTAL_TIME = 0L;

  public static final String DEFAULT_USER_NICK_NAME = "";

  public static final String DEFAULT_USER_PIC = "";

  private static final long serialVersionUID = 0L;

  /**
   * 用户排名
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer rank;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_star_num;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long total_time;

  /**
   * Written as a length-prefixed UTF-8 string, e.g. a three-character CJK nickname is 9 bytes,
   * plus one length byte and one tag byte, 11 in all.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_nick_name;

  /**
   * 头像url
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_pic;

  /**
   * Parameters are positional in tag order; total_star_num and total_time are both Long, so
   * swapping them still compiles, and the Builder's named setters avoid that.
   */
  public UserRankInfo(Integer rank, Long total_star_num, Long total_time, String user_nick_name,
      String user_pic) {
    this(rank, total_star_num, total_time, user_nick_name, user_pic, ByteString.EMPTY);
  }

  public UserRankInfo(Integer rank, Long total_star_num, Long total_time, String user_nick_name,
      String user_pic, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.rank = rank;
    this.total_star_num = total_star_num;
    this.total_time = total_time;
    this.user_nick_name = user_nick_name;
    this.user_pic = user_pic;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.rank = rank;
    builder.total_star_num = total_star_num;
    builder.total_time = total_time;
    builder.user_nick_name = user_nick_name;
    builder.user_pic = user_pic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserRankInfo)) return false;
    UserRankInfo o = (UserRankInfo) other;
    // Unknown fields compare first, then each known field; a null field equals only another null,
    // so rank null differs from rank 0.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(rank, o.rank)
        && Internal.equals(total_star_num, o.total_star_num)
        && Internal.equals(total_time, o.total_time)
        && Internal.equals(user_nick_name, o.user_nick_name)
        && Internal.equals(user_pic, o.user_pic);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Fields fold in tag order with multiplier 37 in wrapping int arithmetic, and a null adds 0,
      // so rank null and rank 0 hash alike while equals still separates them; a 0 result is
      // recomputed on each call.
      result = unknownFields().hashCode();
      result = result * 37 + (rank != null ? rank.hashCode() : 0);
      result = result * 37 + (total_star_num != null ? total_star_num.hashCode() : 0);
      result = result * 37 + (total_time != null ? total_time.hashCode() : 0);
      result = result * 37 + (user_nick_name != null ? user_nick_name.hashCode() : 0);
      result = result * 37 + (user_pic != null ? user_pic.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (rank != null) builder.append(", rank=").append(rank);
    if (total_star_num != null) builder.append(", total_star_num=").append(total_star_num);
    if (total_time != null) builder.append(", total_time=").append(total_time);
    if (user_nick_name != null) builder.append(", user_nick_name=").append(user_nick_name);
    if (user_pic != null) builder.append(", user_pic=").append(user_pic);
    // Strings are appended unquoted, e.g. rank 1 and user_nick_name "a" give "UserRankInfo{rank=1,
    // user_nick_name=a}", and no fields give "UserRankInfo{}".
    return builder.replace(0, 2, "UserRankInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserRankInfo, Builder> {
    public Integer rank;

    public Long total_star_num;

    public Long total_time;

    public String user_nick_name;

    public String user_pic;

    public Builder() {
    }

    /**
     * 用户排名
     */
    public Builder rank(Integer rank) {
      this.rank = rank;
      return this;
    }

    public Builder total_star_num(Long total_star_num) {
      this.total_star_num = total_star_num;
      return this;
    }

    public Builder total_time(Long total_time) {
      this.total_time = total_time;
      return this;
    }

    public Builder user_nick_name(String user_nick_name) {
      this.user_nick_name = user_nick_name;
      return this;
    }

    /**
     * 头像url
     */
    public Builder user_pic(String user_pic) {
      this.user_pic = user_pic;
      return this;
    }

    @Override
    public UserRankInfo build() {
      // Builder fields are public and unchecked, so build accepts any mix of nulls; unknown fields
      // gathered by addUnknownField during decode are attached here.
      return new UserRankInfo(rank, total_star_num, total_time, user_nick_name, user_pic, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserRankInfo extends ProtoAdapter<UserRankInfo> {
    ProtoAdapter_UserRankInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserRankInfo.class);
    }

    @Override
    public int encodedSize(UserRankInfo value) {
      // rank uses INT32, whose negative values are sign-extended to a 10-byte varint, so rank 1
      // costs 2 bytes but rank -1 costs 11; this sum has to match what encode writes.
      return (value.rank != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.rank) : 0)
          + (value.total_star_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.total_star_num) : 0)
          + (value.total_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.total_time) : 0)
          + (value.user_nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.user_nick_name) : 0)
          + (value.user_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.user_pic) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserRankInfo value) throws IOException {
      if (value.rank != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.rank);
      if (value.total_star_num != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.total_star_num);
      if (value.total_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.total_time);
      if (value.user_nick_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.user_nick_name);
      if (value.user_pic != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.user_pic);
      // Unknown bytes are written after all five known fields, so a re-encoded message moves them
      // to the end.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserRankInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are exhausted; a tag seen twice
      // keeps only its later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.rank(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.total_star_num(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.total_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.user_nick_name(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.user_pic(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read by the raw adapter for their wire type and kept, so they
            // are written back out by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the bounds opened by beginMessage and restores the enclosing reader limit before
      // the entry is built.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserRankInfo redact(UserRankInfo value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so rank, totals, nickname and avatar url are kept and only
      // unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
