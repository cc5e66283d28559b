/*
 * Wire protobuf message wrapping one optional UserType enum value, with its binary adapter and
 * builder. decode reads tags into a Builder and calls build(). If a tag 1 number is not a known
 * UserType constant, decode keeps it as an unknown varint field rather than throwing, and encode
 * later writes it back after the known field. An unset user_type stays null and is skipped by
 * encode, encodedSize and toString.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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

public final class ForUserCfg extends Message<ForUserCfg, ForUserCfg.Builder> {
  public static final ProtoAdapter<ForUserCfg> ADAPTER = new ProtoAdapter_ForUserCfg();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class; when tag 1 is absent, user_type is null rather than this
   * value.
   */
  public static final UserType DEFAULT_USER_TYPE = UserType.UNKNOWN_USER;

  /**
   * 适用的用户类型
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeSplash.UserType#ADAPTER"
  )
  public final UserType user_type;

  public ForUserCfg(UserType user_type) {
    this(user_type, ByteString.EMPTY);
  }

  public ForUserCfg(UserType user_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_type = user_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_type = user_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForUserCfg)) return false;
    ForUserCfg o = (ForUserCfg) other;
    // Differing unknown bytes alone make two instances unequal, even when user_type matches.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(user_type, o.user_type);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not computed yet. Example: unknown-fields
    // hash u and user_type hash k give u*37 + k, or just u*37 when user_type is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_type != null ? user_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_type != null) builder.append(", user_type=").append(user_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ForUserCfg{", '}');
  }

  private static final class ProtoAdapter_ForUserCfg extends ProtoAdapter<ForUserCfg> {
    ProtoAdapter_ForUserCfg() {
      super(FieldEncoding.LENGTH_DELIMITED, ForUserCfg.class);
    }

    @Override
    public int encodedSize(ForUserCfg value) {
      // Has to match encode byte for byte, because the writer uses this size for length prefixes.
      return (value.user_type != null ? UserType.ADAPTER.encodedSizeWithTag(1, value.user_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForUserCfg value) throws IOException {
      if (value.user_type != null) UserType.ADAPTER.encodeWithTag(writer, 1, value.user_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForUserCfg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up; the token from beginMessage must
      // go back to endMessage.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.user_type(UserType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An undefined enum number is kept as a raw varint under tag 1, and user_type keeps
              // its earlier value, or null if it had none.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Tags this message does not define are read raw by wire type and stored, so encode
            // can write them back.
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
    public ForUserCfg redact(ForUserCfg value) {
      // Only the unknown fields are cleared; user_type is carried over as it was.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ForUserCfg, Builder> {
    public UserType user_type;

    public Builder() {
    }

    /**
     * 适用的用户类型
     */
    public Builder user_type(UserType user_type) {
      this.user_type = user_type;
      return this;
    }

    @Override
    public ForUserCfg build() {
      return new ForUserCfg(user_type, super.buildUnknownFields());
    }
  }
}
