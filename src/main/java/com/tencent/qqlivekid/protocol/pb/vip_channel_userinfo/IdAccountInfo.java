/*
 * Wire protobuf message that describes an account by a string id (tag 1), an EnumIdAccountType
 * (tag 2) and a string appid (tag 3), each optional and null when absent. Messages are immutable:
 * the Builder collects values, and build freezes them together with any unknown-field bytes
 * gathered while decoding. The adapter's encodedSize and encode walk the three fields in tag
 * order, skip nulls and then append the unknown bytes; decode reverses this. An enum number with
 * no matching constant is not dropped: it is kept as an unknown varint under tag 2, so re-encoding
 * writes it back.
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

public final class IdAccountInfo extends Message<IdAccountInfo, IdAccountInfo.Builder> {
  public static final ProtoAdapter<IdAccountInfo> ADAPTER = new ProtoAdapter_IdAccountInfo();

  /**
   * Default constants. The constructors and decode never substitute them, so an absent field stays
   * null rather than taking these values.
   */
  public static final EnumIdAccountType DEFAULT_TYPE = EnumIdAccountType.EM_ID_TYPE_UNKNOWN;

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ID = "";

  public static final String DEFAULT_APPID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo.EnumIdAccountType#ADAPTER"
  )
  public final EnumIdAccountType type;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String appid;

  /**
   * Convenience constructor with no unknown fields; null arguments are kept as absent fields.
   */
  public IdAccountInfo(String id, EnumIdAccountType type, String appid) {
    this(id, type, appid, ByteString.EMPTY);
  }

  public IdAccountInfo(String id, EnumIdAccountType type, String appid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.type = type;
    this.appid = appid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.type = type;
    builder.appid = appid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IdAccountInfo)) return false;
    IdAccountInfo o = (IdAccountInfo) other;
    // Equality compares the unknown bytes as well as the three fields, so two messages with equal
    // fields but different unknown data are unequal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(type, o.type)
        && Internal.equals(appid, o.appid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash (0 for null), in the same order
      // as equals, so equal messages produce equal hashes.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (appid != null ? appid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (type != null) builder.append(", type=").append(type);
    if (appid != null) builder.append(", appid=").append(appid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "IdAccountInfo{", '}');
  }

  private static final class ProtoAdapter_IdAccountInfo extends ProtoAdapter<IdAccountInfo> {
    ProtoAdapter_IdAccountInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, IdAccountInfo.class);
    }

    @Override
    public int encodedSize(IdAccountInfo value) {
      // Example: id "abc" alone gives 1 tag byte + 1 length byte + 3 bytes = 5, and a null type or
      // appid adds nothing.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.type != null ? EnumIdAccountType.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.appid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.appid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IdAccountInfo value) throws IOException {
      if (value.id != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      }
      if (value.type != null) {
        EnumIdAccountType.ADAPTER.encodeWithTag(writer, 2, value.type);
      }
      if (value.appid != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appid);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IdAccountInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: {
            // Decoding the enum throws EnumConstantNotFoundException for a number with no
            // constant. The catch stores that number as a varint unknown field under tag 2 and
            // leaves type unchanged.
            try {
              builder.type(EnumIdAccountType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.appid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and kept as
            // unknown fields.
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
    public IdAccountInfo redact(IdAccountInfo value) {
      // No field here is marked for redaction, so redact only strips the unknown fields and keeps
      // id, type and appid.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<IdAccountInfo, Builder> {
    public String id;

    public EnumIdAccountType type;

    public String appid;

    /**
     * The setters return this, so calls can be chained before build.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder type(EnumIdAccountType type) {
      this.type = type;
      return this;
    }

    public Builder appid(String appid) {
      this.appid = appid;
      return this;
    }

    @Override
    public IdAccountInfo build() {
      return new IdAccountInfo(id, type, appid, super.buildUnknownFields());
    }
  }
}
