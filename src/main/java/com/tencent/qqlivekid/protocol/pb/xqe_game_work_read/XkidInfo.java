/*
 * Immutable protobuf message for a kid account: id, nickname, age, sex and avatar URL, on tags 1,
 * 3, 5, 6 and 7. Decoding reads tags into a Builder and builds an instance. Encoding writes each
 * non-null field and then any unknown fields kept from the input. Tags 2 and 4 have no field here,
 * so data arriving under them is kept as unknown fields and re-emitted.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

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

/**
 * xkid账号信息
 */

public final class XkidInfo extends Message<XkidInfo, XkidInfo.Builder> {

  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<XkidInfo> ADAPTER = new ProtoAdapter_XkidInfo();

  /**
   * Decode never applies these defaults, so an absent field stays null and is skipped on encode.
   * As a result, null and an explicit age 0 differ in equality and in encoded size: 0 bytes
   * against 2.
   */
  public static final String DEFAULT_XKID = "";

  public static final String DEFAULT_NICK = "";

  public static final Integer DEFAULT_AGE = 0;

  public static final Integer DEFAULT_SEX = 0;

  public static final String DEFAULT_HEAD_IMAGE = "";

  /**
   * xkid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xkid;

  /**
   * 昵称
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nick;

  /**
   * 年龄
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer age;

  /**
   * 性别
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sex;

  /**
   * 头像链接
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String head_image;

  public XkidInfo(String xkid, String nick, Integer age, Integer sex, String head_image) {
    // Starts with no unknown fields, so encoding yields only the five known fields.
    this(xkid, nick, age, sex, head_image, ByteString.EMPTY);
  }

  public XkidInfo(String xkid, String nick, Integer age, Integer sex, String head_image, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xkid = xkid;
    this.nick = nick;
    this.age = age;
    this.sex = sex;
    this.head_image = head_image;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xkid = xkid;
    builder.nick = nick;
    builder.age = age;
    builder.sex = sex;
    builder.head_image = head_image;
    // Carries the unknown fields along, so a copy edited through the builder still re-encodes data
    // seen under tags 2, 4 or any other unknown tag.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XkidInfo)) return false;
    XkidInfo o = (XkidInfo) other;
    // Unknown fields count, so equal known values with different extra tags compare unequal. Two
    // null values compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xkid, o.xkid)
        && Internal.equals(nick, o.nick)
        && Internal.equals(age, o.age)
        && Internal.equals(sex, o.sex)
        && Internal.equals(head_image, o.head_image);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, where 0 means not computed, so a hash that really is
    // 0 is recomputed on each call. Each field is folded in with a factor of 37, and a null field
    // adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xkid != null ? xkid.hashCode() : 0);
      result = result * 37 + (nick != null ? nick.hashCode() : 0);
      result = result * 37 + (age != null ? age.hashCode() : 0);
      result = result * 37 + (sex != null ? sex.hashCode() : 0);
      result = result * 37 + (head_image != null ? head_image.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each non-null field gets a leading comma and space. The call below receives that
    // two-character span at offset 0, along with the class prefix and the closing brace.
    if (xkid != null) builder.append(", xkid=").append(xkid);
    if (nick != null) builder.append(", nick=").append(nick);
    if (age != null) builder.append(", age=").append(age);
    if (sex != null) builder.append(", sex=").append(sex);
    if (head_image != null) builder.append(", head_image=").append(head_image);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XkidInfo{", '}');
  }

  public static final class Builder extends Message.Builder<XkidInfo, Builder> {
    public String xkid;

    public String nick;

    public Integer age;

    public Integer sex;

    public String head_image;

    public Builder() {
    }

    /**
     * xkid
     */
    public Builder xkid(String xkid) {
      this.xkid = xkid;
      return this;
    }

    /**
     * 昵称
     */
    public Builder nick(String nick) {
      this.nick = nick;
      return this;
    }

    /**
     * 年龄
     */
    public Builder age(Integer age) {
      this.age = age;
      return this;
    }

    /**
     * 性别
     */
    public Builder sex(Integer sex) {
      this.sex = sex;
      return this;
    }

    /**
     * 头像链接
     */
    public Builder head_image(String head_image) {
      this.head_image = head_image;
      return this;
    }

    @Override
    public XkidInfo build() {
      // Unset fields stay null, not the DEFAULT values.
      return new XkidInfo(xkid, nick, age, sex, head_image, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XkidInfo extends ProtoAdapter<XkidInfo> {
    ProtoAdapter_XkidInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, XkidInfo.class);
    }

    @Override
    public int encodedSize(XkidInfo value) {
      // Must match encode exactly. Example: age 5 costs one key byte and one value byte, 2 in all.
      // A negative age costs the key byte plus ten bytes, because INT32 writes it as a
      // sign-extended 64-bit varint.
      return (value.xkid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xkid) : 0)
          + (value.nick != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nick) : 0)
          + (value.age != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.age) : 0)
          + (value.sex != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.sex) : 0)
          + (value.head_image != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.head_image) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XkidInfo value) throws IOException {
      if (value.xkid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xkid);
      if (value.nick != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nick);
      if (value.age != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.age);
      if (value.sex != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.sex);
      if (value.head_image != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.head_image);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XkidInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // -1 marks the end of this message. A repeated tag overwrites the earlier value, so the last
      // one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // The case numbers must match the WireField tags and the ones used in encode. A tag
          // missing from this switch falls to default and is kept as unknown data instead of
          // filling its field.
          case 1: builder.xkid(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nick(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.age(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.sex(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.head_image(ProtoAdapter.STRING.decode(reader)); break;
          // Peeks the wire type to read the raw value and saves it on the builder, so unknown tags
          // are not lost.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message opened with the token above, returning the reader to the enclosing
      // message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XkidInfo redact(XkidInfo value) {
      // Removes only the unknown fields. Nothing is marked redacted, so nick, age and the other
      // known values remain.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
