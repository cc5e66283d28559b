/*
 * A Wire protobuf message with four optional fields: an enum at tag 1 and three strings at tags 2
 * to 4, each null when absent. The nested adapter decodes into a Builder and build produces the
 * immutable instance. encode and encodedSize skip null fields in the same order. An enum number
 * this code does not know is not dropped; it is stored as an unknown varint so re-encoding keeps
 * it.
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

public final class UserBasicInfo extends Message<UserBasicInfo, UserBasicInfo.Builder> {
  public static final ProtoAdapter<UserBasicInfo> ADAPTER = new ProtoAdapter_UserBasicInfo();

  /**
   * 默认未知
   */
  public static final EnumBabySexType DEFAULT_SEX_TYPE = EnumBabySexType.EM_BABYSEX_TYPE_UNKNOWN;

  /**
   * 默认空串
   */
  public static final String DEFAULT_BIRTHDAY_DATE = "";

  public static final String DEFAULT_NICK = "";

  public static final String DEFAULT_HEAD_IMAGE = "";

  private static final long serialVersionUID = 0L;

  /**
   * Null when absent; an unrecognised enum number on the wire also leaves this null and goes to
   * the unknown fields instead.
   */
  @WireField(
      tag = 1,
      adapter = "trpc.vip_qqlivekid.vip_channel_userinfo.EnumBabySexType#ADAPTER"
  )
  public final EnumBabySexType sex_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String birthday_date;

  /**
   * 用户昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick;

  /**
   * 用户头像
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_image;

  public UserBasicInfo(EnumBabySexType sex_type, String birthday_date, String nick,
      String head_image) {
    // Convenience form with no unknown fields.
    this(sex_type, birthday_date, nick, head_image, ByteString.EMPTY);
  }

  public UserBasicInfo(EnumBabySexType sex_type, String birthday_date, String nick,
      String head_image, ByteString unknownFields) {
    // Fields are stored as given; no DEFAULT_ value is substituted, so a missing field stays null
    // here and in decode.
    super(ADAPTER, unknownFields);
    this.sex_type = sex_type;
    this.birthday_date = birthday_date;
    this.nick = nick;
    this.head_image = head_image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.sex_type = sex_type;
    builder.birthday_date = birthday_date;
    builder.nick = nick;
    builder.head_image = head_image;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserBasicInfo)) return false;
    UserBasicInfo o = (UserBasicInfo) other;
    // Each field is compared null-safely, so two messages with the same field both null are equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(sex_type, o.sex_type)
        && Internal.equals(birthday_date, o.birthday_date)
        && Internal.equals(nick, o.nick)
        && Internal.equals(head_image, o.head_image);
  }

  @Override
  public int hashCode() {
    // Cached in super.hashCode with 0 meaning not yet computed; null fields contribute 0 to the
    // 37-based combination.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (sex_type != null ? sex_type.hashCode() : 0);
      result = result * 37 + (birthday_date != null ? birthday_date.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (head_image != null ? head_image.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out of the text entirely, while an empty string still prints as
    // "name=".
    if (sex_type != null) builder.append(", sex_type=").append(sex_type);
    if (birthday_date != null) builder.append(", birthday_date=").append(birthday_date);
    if (nick != null) builder.append(", nick=").append(nick);
    if (head_image != null) builder.append(", head_image=").append(head_image);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserBasicInfo{", '}');
  }

  public static final class Builder extends Message.Builder<UserBasicInfo, Builder> {
    public EnumBabySexType sex_type;

    public String birthday_date;

    public String nick;

    public String head_image;

    /**
     * Setters accept null, which marks the field absent for encoding.
     */
    public Builder sex_type(EnumBabySexType sex_type) {
      this.sex_type = sex_type;
      return this;
    }

    public Builder birthday_date(String birthday_date) {
      this.birthday_date = birthday_date;
      return this;
    }

    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    public Builder head_image(String head_image) {
      this.head_image = head_image;
      return this;
    }

    @Override
    public UserBasicInfo build() {
      return new UserBasicInfo(sex_type, birthday_date, nick, head_image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserBasicInfo extends ProtoAdapter<UserBasicInfo> {
    ProtoAdapter_UserBasicInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserBasicInfo.class);
    }

    @Override
    public int encodedSize(UserBasicInfo value) {
      // Per present field: one key byte, a length prefix, then the bytes; for example nick "abc"
      // under tag 3 takes 1 + 1 + 3 = 5 bytes, since the key (3 << 3 | 2) = 26 fits one byte.
      return (value.sex_type != null ? EnumBabySexType.ADAPTER.encodedSizeWithTag(1, value.sex_type) : 0)
          + (value.birthday_date != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.birthday_date) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick) : 0)
          + (value.head_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.head_image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserBasicInfo value) throws IOException {
      // Only null is skipped, so an empty string is still written as a present field of length
      // zero.
      if (value.sex_type != null) {
        EnumBabySexType.ADAPTER.encodeWithTag(writer, 1, value.sex_type);
      }
      if (value.birthday_date != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.birthday_date);
      }
      if (value.nick != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick);
      }
      if (value.head_image != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.head_image);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserBasicInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // When the number has no matching constant, the exception carries the raw value, which
            // is kept under tag 1 as a VARINT unknown field; sex_type keeps whatever an earlier
            // tag-1 value set, or null.
            try {
              builder.sex_type(EnumBabySexType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a string tag repeats, the last occurrence wins because the setter overwrites.
          case 2: builder.birthday_date(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.head_image(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags beyond 1 to 4 keep their original encoding so a later encode writes them back
            // after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserBasicInfo redact(UserBasicInfo value) {
      // Only the unknown fields are cleared; all four known fields, including nick and head_image,
      // are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
