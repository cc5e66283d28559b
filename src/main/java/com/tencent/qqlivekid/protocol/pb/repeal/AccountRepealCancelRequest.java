/*
 * Protobuf request message holding one optional 64-bit user id, with string constants naming a
 * package, service and method. The Java field is mVuid, while its builder field, builder setter
 * and toString label use vuid; newBuilder and build map between the two. The nested adapter sizes,
 * writes and reads tag 1 as INT64, and keeps unrecognised tags as unknown fields that are written
 * back on encode.
 */
package com.tencent.qqlivekid.protocol.pb.repeal;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class AccountRepealCancelRequest extends Message<AccountRepealCancelRequest, AccountRepealCancelRequest.Builder> {
  public static final String PB_METHOD_NAME = "doAccountRepealCancel";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "LoginService";

  public static final ProtoAdapter<AccountRepealCancelRequest> ADAPTER = new ProtoAdapter_AccountRepealCancelRequest();

  private static final long serialVersionUID = 0L;

  /**
   * DEFAULT_VUID is not applied here; a missing id stays null and is left out of the encoding.
   */
  public static final Long DEFAULT_VUID = 0L;

  /**
   * 用户 id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long mVuid;

  public AccountRepealCancelRequest(Long mVuid) {
    this(mVuid, ByteString.EMPTY);
  }

  public AccountRepealCancelRequest(Long mVuid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.mVuid = mVuid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.vuid = mVuid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountRepealCancelRequest)) return false;
    AccountRepealCancelRequest o = (AccountRepealCancelRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(mVuid, o.mVuid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For mVuid 5 this step adds 5, since Long hashes a small positive value to itself; the
      // result is cached in the inherited field unless it is 0.
      result = result * 37 + (mVuid != null ? mVuid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (mVuid != null) builder.append(", vuid=").append(mVuid);
    // Strips the leading ", " separator; with mVuid null the output is
    // AccountRepealCancelRequest{}.
    return builder.replace(0, 2, "AccountRepealCancelRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccountRepealCancelRequest, Builder> {
    public Long vuid;

    public Builder() {
    }

    /**
     * 用户 id
     */
    public Builder vuid(Long vuid) {
      this.vuid = vuid;
      return this;
    }

    @Override
    public AccountRepealCancelRequest build() {
      return new AccountRepealCancelRequest(vuid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccountRepealCancelRequest extends ProtoAdapter<AccountRepealCancelRequest> {
    ProtoAdapter_AccountRepealCancelRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelRequest.class);
    }

    @Override
    public int encodedSize(AccountRepealCancelRequest value) {
      // INT64 is a plain varint, so vuid 5 costs 1 key byte plus 1 value byte = 2, while any
      // negative id takes 10 value bytes because the sign extends to 64 bits.
      return (value.mVuid != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.mVuid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountRepealCancelRequest value) throws IOException {
      if (value.mVuid != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.mVuid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountRepealCancelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the builder value, so the last id read wins.
          case 1: builder.vuid(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Any other tag is kept raw with its wire type so re-encoding preserves it.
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
    public AccountRepealCancelRequest redact(AccountRepealCancelRequest value) {
      Builder builder = value.newBuilder();
      // The id is kept; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
