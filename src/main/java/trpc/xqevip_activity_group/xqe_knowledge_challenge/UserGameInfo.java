/*
 * Holds a user's star count and game time as an immutable protobuf message with tags 1 and 2.
 * Values are collected in the nested Builder and turned into a message by build. The private
 * adapter exposed as ADAPTER decodes bytes into a Builder, encodes the non-null fields and
 * computes their size. Tags the adapter does not recognise are kept as unknown-field bytes; they
 * take part in equals and hashCode and are written back after the known fields.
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

public final class UserGameInfo
  extends Message<UserGameInfo, UserGameInfo.Builder>
{
  public static final ProtoAdapter<UserGameInfo> ADAPTER = new ProtoAdapter_UserGameInfo();
  /**
   * The shown code never applies these defaults, so a field missing from the input decodes as null
   * rather than 0. DEFAULT_GAME_TIME is the same Long object as DEFAULT_STAR_NUM.
   */
  public static final Long DEFAULT_STAR_NUM = Long.valueOf(0L);
  public static final Long DEFAULT_GAME_TIME = DEFAULT_STAR_NUM;
  private static final long serialVersionUID = 0L;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", tag=2)
  public final Long game_time;
  @WireField(adapter="com.squareup.wire.ProtoAdapter#INT64", tag=1)
  public final Long star_num;
  
  public UserGameInfo(Long star_num, Long game_time)
  {
    this(star_num, game_time, ByteString.EMPTY);
  }
  
  public UserGameInfo(Long star_num, Long game_time, ByteString unknownFields)
  {
    super(ADAPTER, unknownFields);
    this.star_num = star_num;
    this.game_time = game_time;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof UserGameInfo)) {
      return false;
    }
    UserGameInfo o = (UserGameInfo)other;
    // Unknown-field bytes count, so two messages with equal star_num and game_time but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields()) && Internal.equals(this.star_num, o.star_num) && Internal.equals(this.game_time, o.game_time);
  }
  
  public int hashCode()
  {
    // The hash is cached in the inherited hashCode field, and 0 means not yet computed. A message
    // whose real hash is 0 is recomputed on every call, which gives the same result each time
    // because the fields are final.
    int result = this.hashCode;
    if (result == 0)
    {
      result = unknownFields().hashCode();
      result = result * 37 + (this.star_num != null ? this.star_num.hashCode() : 0);
      result = result * 37 + (this.game_time != null ? this.game_time.hashCode() : 0);
      this.hashCode = result;
    }
    return result;
  }
  
  public Builder newBuilder()
  {
    Builder builder = new Builder();
    builder.star_num = this.star_num;
    builder.game_time = this.game_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }
  
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    if (this.star_num != null)
    {
      builder.append(", star_num=");
      builder.append(this.star_num);
    }
    if (this.game_time != null)
    {
      builder.append(", game_time=");
      builder.append(this.game_time);
    }
    // Every entry starts with the two-character separator ", ", so positions 0 to 2 cover the
    // separator before the first entry when they are passed to the helper.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserGameInfo{", '}');
  }
  
  public static final class Builder
    extends Message.Builder<UserGameInfo, Builder>
  {
    public Long game_time;
    public Long star_num;
    
    public UserGameInfo build()
    {
      return new UserGameInfo(this.star_num, this.game_time, super.buildUnknownFields());
    }
    
    public Builder game_time(Long game_time)
    {
      this.game_time = game_time;
      return this;
    }
    
    public Builder star_num(Long star_num)
    {
      this.star_num = star_num;
      return this;
    }
  }
  
  private static final class ProtoAdapter_UserGameInfo
    extends ProtoAdapter<UserGameInfo>
  {
    ProtoAdapter_UserGameInfo()
    {
      super(FieldEncoding.LENGTH_DELIMITED, UserGameInfo.class);
    }
    
    public UserGameInfo decode(ProtoReader reader)
      throws IOException
    {
      UserGameInfo.Builder builder = new UserGameInfo.Builder();
      long token = reader.beginMessage();
      for (;;)
      {
        // nextTag returns -1 once the message's bytes are used up, and endMessage must then be
        // given the token from beginMessage before the result is built.
        int tag = reader.nextTag();
        if (tag == -1)
        {
          reader.endMessage(token);
          return builder.build();
        }
        switch (tag)
        {
        default: 
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so a
          // later encode writes it back unchanged.
          FieldEncoding encoding = reader.peekFieldEncoding();
          builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
          break;
        case 1: 
          builder.star_num(ProtoAdapter.INT64.decode(reader));
          break;
        case 2: 
          builder.game_time(ProtoAdapter.INT64.decode(reader));
        }
      }
    }
    
    public void encode(ProtoWriter writer, UserGameInfo info)
      throws IOException
    {
      if (info.star_num != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, info.star_num);
      }
      if (info.game_time != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 2, info.game_time);
      }
      // Known fields are written in tag order, followed by the preserved unknown bytes. A field
      // holding 0 is still written, because only null is skipped.
      writer.writeBytes(info.unknownFields());
    }
    
    public UserGameInfo redact(UserGameInfo info)
    {
      UserGameInfo.Builder builder = info.newBuilder();
      // No field is marked redacted, so only the unknown fields are dropped and star_num and
      // game_time keep their values.
      builder.clearUnknownFields();
      return builder.build();
    }
    
    public int encodedSize(UserGameInfo info)
    {
      // This must match encode byte for byte. For example, star_num 3 costs 2 bytes (tag 0x08,
      // value 0x03) and game_time 300 costs 3 (tag 0x10 plus a two-byte varint), giving 5 plus any
      // unknown bytes; a negative INT64 takes a ten-byte varint.
      int size = info.star_num != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, info.star_num) : 0;
      size += info.game_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, info.game_time) : 0;
      return info.unknownFields().size() + size;
    }
  }
}
