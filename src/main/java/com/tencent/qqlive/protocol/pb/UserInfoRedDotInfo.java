/*
 * Wraps a single optional string under protobuf tag 1 as an immutable message. Values are set on
 * the Builder and frozen by build(). ADAPTER reads and writes the wire format and keeps tags it
 * does not recognise as unknown fields, so they are written back on encode.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class UserInfoRedDotInfo extends Message<UserInfoRedDotInfo, UserInfoRedDotInfo.Builder> {
  public static final ProtoAdapter<UserInfoRedDotInfo> ADAPTER = new ProtoAdapter_UserInfoRedDotInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor or by decode(): an absent cp_vuid stays null.
   */
  public static final String DEFAULT_CP_VUID = "";

  /**
   * CP vuid
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String cp_vuid;

  public UserInfoRedDotInfo(String cp_vuid) {
    this(cp_vuid, ByteString.EMPTY);
  }

  public UserInfoRedDotInfo(String cp_vuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cp_vuid = cp_vuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cp_vuid = cp_vuid;
    // Copying the unknown fields keeps them when a builder-made copy is encoded again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoRedDotInfo)) return false;
    UserInfoRedDotInfo o = (UserInfoRedDotInfo) other;
    // Equality also requires identical unknown bytes, so two messages with the same cp_vuid but
    // different extra tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cp_vuid, o.cp_vuid);
  }

  @Override
  public int hashCode() {
    // Cached in the base class field, where 0 means not yet computed; because the field is final,
    // the stored value never goes stale.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (this.cp_vuid != null ? this.cp_vuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The field is written with a leading ", " separator, and the LogStringUtil call is given the
    // span 0 to 2 along with the class prefix and the closing brace.
    if (this.cp_vuid != null) builder.append(", cp_vuid=").append(this.cp_vuid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoRedDotInfo{", '}');
  }

  public static final class Builder extends Message.Builder<UserInfoRedDotInfo, Builder> {
    public String cp_vuid;

    public Builder() {
    }

    /**
     * CP vuid
     */
    public Builder cp_vuid(String cp_vuid) {
      this.cp_vuid = cp_vuid;
      return this;
    }

    @Override
    public UserInfoRedDotInfo build() {
      return new UserInfoRedDotInfo(cp_vuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserInfoRedDotInfo extends ProtoAdapter<UserInfoRedDotInfo> {
    ProtoAdapter_UserInfoRedDotInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoRedDotInfo.class);
    }

    @Override
    public int encodedSize(UserInfoRedDotInfo value) {
      // Matches encode(): the tag 1 string counts only when non-null, plus the raw unknown bytes.
      return (value.cp_vuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cp_vuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoRedDotInfo value) throws IOException {
      if (value.cp_vuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cp_vuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoRedDotInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; if tag 1 appears more than once, the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cp_vuid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are read raw according to their wire type and stored rather than
            // skipped.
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
    public UserInfoRedDotInfo redact(UserInfoRedDotInfo value) {
      // cp_vuid is not redacted and passes through; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
