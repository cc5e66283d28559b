/*
 * Holds a user's rank, star total, time total, nickname and picture as an immutable protobuf
 * message with tags 1 to 5. The nested Builder collects values, and build creates the message from
 * them. The private adapter exposed as ADAPTER decodes bytes into a Builder, writes the non-null
 * fields in tag order, and computes the size by the same rules. Unrecognised tags survive a
 * decode-then-encode round trip as unknown-field bytes, and those bytes also take part in equals
 * and hashCode.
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

public final class UserRankInfo
  extends Message<UserRankInfo, UserRankInfo.Builder>
{
  public static final ProtoAdapter<UserRankInfo> ADAPTER = new ProtoAdapter_UserRankInfo();
  /**
   * The shown code never applies these defaults, so absent fields decode as null and callers must
   * handle null themselves. DEFAULT_TOTAL_TIME is the same Long object as DEFAULT_TOTAL_STAR_NUM.
   */
  public static final Integer DEFAULT_RANK = Integer.valueOf(0);
  public static final Long DEFAULT_TOTAL_STAR_NUM = Long.valueOf(0L);
  public static final Long DEFAULT_TOTAL_TIME = DEFAULT_TOTAL_STAR_NUM;
  public static final String DEFAULT_USER_NICK_NAME = "";
  public static final String DEFAULT_USER_PIC = "";
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=1)
  public final Integer rank;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", tag=2)
  public final Long total_star_num;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", tag=3)
  public final Long total_time;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=4)
  public final String user_nick_name;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#STRING", tag=5)
  public final String user_pic;
  
  public UserRankInfo(Integer rank, Long total_star_num, Long total_time, String user_nick_name, String user_pic)
  {
    this(rank, total_star_num, total_time, user_nick_name, user_pic, ByteString.EMPTY);
  }
  
  /**
   * Every argument may be null, which means the field is absent. The unknownFields bytes are kept
   * by the superclass and returned by unknownFields().
   */
  public UserRankInfo(Integer rank, Long total_star_num, Long total_time, String user_nick_name, String user_pic, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.rank = rank;
    this.total_star_num = total_star_num;
    this.total_time = total_time;
    this.user_nick_name = user_nick_name;
    this.user_pic = user_pic;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof UserRankInfo)) {
      return false;
    }
    UserRankInfo o = (UserRankInfo)other;
    // Unknown bytes are compared first, then each of the five fields with the null-aware
    // Internal.equals. A null field therefore differs from a present one even when the present
    // value equals its default.
    return unknownFields().equals(o.unknownFields()) && Internal.equals(this.rank, o.rank) && Internal.equals(this.total_star_num, o.total_star_num) && Internal.equals(this.total_time, o.total_time) && Internal.equals(this.user_nick_name, o.user_nick_name) && Internal.equals(this.user_pic, o.user_pic);
  }
  
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // field is folded in with a multiplier of 37, and a null field adds 0. A message whose real
    // hash is 0 is recomputed on each call with the same result.
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + (this.rank != null ? this.rank.hashCode() : 0);
      result = result * 37 + (this.total_star_num != null ? this.total_star_num.hashCode() : 0);
      result = result * 37 + (this.total_time != null ? this.total_time.hashCode() : 0);
      result = result * 37 + (this.user_nick_name != null ? this.user_nick_name.hashCode() : 0);
      result = result * 37 + (this.user_pic != null ? this.user_pic.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  /**
   * All five fields and the unknown bytes are copied, so calling build on the unchanged Builder
   * gives a message equal to this one.
   */
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.rank = this.rank;
    builder.total_star_num = this.total_star_num;
    builder.total_time = this.total_time;
    builder.user_nick_name = this.user_nick_name;
    builder.user_pic = this.user_pic;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.rank != null)
    {
      builder.append(", rank=");
      builder.append(this.rank);
    }
    if (this.total_star_num != null)
    {
      builder.append(", total_star_num=");
      builder.append(this.total_star_num);
    }
    if (this.total_time != null)
    {
      builder.append(", total_time=");
      builder.append(this.total_time);
    }
    if (this.user_nick_name != null)
    {
      builder.append(", user_nick_name=");
      builder.append(this.user_nick_name);
    }
    if (this.user_pic != null)
    {
      builder.append(", user_pic=");
      builder.append(this.user_pic);
    }
    // Every entry starts with the two-character separator ", ", so positions 0 to 2 cover the
    // separator before the first entry when they are passed to the helper.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserRankInfo{", '}');
  }
  
  public static final class Builder
    extends Message.Builder<UserRankInfo, Builder>
  {
    public Integer rank;
    public Long total_star_num;
    public Long total_time;
    public String user_nick_name;
    public String user_pic;
    
    /**
     * No field is required or checked, so build succeeds with any mix of nulls.
     */
    public UserRankInfo build()
    {
      return new UserRankInfo(this.rank, this.total_star_num, this.total_time, this.user_nick_name, this.user_pic, super.buildUnknownFields());
    }
    
    public Builder rank(Integer rank)
    {
      this.rank = rank;
      return this;
    }
    
    public Builder total_star_num(Long total_star_num)
    {
      this.total_star_num = total_star_num;
      return this;
    }
    
    public Builder total_time(Long total_time)
    {
      this.total_time = total_time;
      return this;
    }
    
    public Builder user_nick_name(String user_nick_name)
    {
      this.user_nick_name = user_nick_name;
      return this;
    }
    
    public Builder user_pic(String user_pic)
    {
      this.user_pic = user_pic;
      return this;
    }
  }
  
  private static final class ProtoAdapter_UserRankInfo
    extends ProtoAdapter<UserRankInfo>
  {
    ProtoAdapter_UserRankInfo()
    {
      super(FieldEncoding.LENGTH_DELIMITED, UserRankInfo.class);
    }
    
    public UserRankInfo decode(ProtoReader reader)
      throws IOException
    {
      UserRankInfo.Builder builder = new UserRankInfo.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 at the end of this message's bytes, and endMessage must be given the
        // token from beginMessage before the Builder is turned into a message.
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        switch (tag)
        {
        default: 
          // An unrecognised tag is read with the raw adapter for its wire type and stored as
          // unknown bytes, so it is kept rather than lost.
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.rank(ProtoAdapter.INT32.decode(reader));
          break;
        case 2: 
          builder.total_star_num(ProtoAdapter.INT64.decode(reader));
          break;
        case 3: 
          builder.total_time(ProtoAdapter.INT64.decode(reader));
          break;
        case 4: 
          builder.user_nick_name(ProtoAdapter.STRING.decode(reader));
          break;
        case 5: 
          // The switch ends here, so this case needs no break. A repeated tag overwrites the value
          // read earlier, so the last occurrence wins.
          builder.user_pic(ProtoAdapter.STRING.decode(reader));
        }
      }
    }
    
    public void encode(ProtoWriter writer, UserRankInfo info)
      throws IOException
    {
      if (info.rank != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 1, info.rank);
      }
      if (info.total_star_num != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, info.total_star_num);
      }
      if (info.total_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, info.total_time);
      }
      if (info.user_nick_name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, info.user_nick_name);
      }
      if (info.user_pic != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, info.user_pic);
      }
      // Null fields are left out, but an empty nickname or a zero rank is still written because it
      // is not null. The preserved unknown bytes always go last.
      writer.writeBytes(info.unknownFields());
    }
    
    public UserRankInfo redact(UserRankInfo info)
    {
      UserRankInfo.Builder builder = info.newBuilder();
      // No field is marked redacted, so only the unknown bytes are removed and all five known
      // fields stay.
      builder.clearUnknownFields();
      return builder.build();
    }
    
    public int encodedSize(UserRankInfo info)
    {
      // This must agree with encode. For example, rank 1 costs 2 bytes (tag 0x08, value 0x01),
      // while rank -1 is sign-extended to a ten-byte varint, making 11 bytes. A user_nick_name of
      // "abc" costs 5 bytes: tag 0x22, length byte 3, then three UTF-8 bytes.
      int size = info.rank != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, info.rank) : 0;
      size += info.total_star_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, info.total_star_num) : 0;
      size += info.total_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, info.total_time) : 0;
      size += info.user_nick_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, info.user_nick_name) : 0;
      size += info.user_pic != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, info.user_pic) : 0;
      return info.unknownFields().size() + size;
    }
  }
}
