/*
 * Protobuf response message carrying one optional error message string under tag 1. Callers either
 * construct it directly or fill a Builder. The nested adapter reads bytes into a Builder and
 * builds from it, and on encode writes the field followed by any unknown fields it kept while
 * decoding. Equality and hashing cover both the string and those unknown bytes.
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

public final class AccountRepealCancelResponse extends Message<AccountRepealCancelResponse, AccountRepealCancelResponse.Builder> {
  public static final ProtoAdapter<AccountRepealCancelResponse> ADAPTER = new ProtoAdapter_AccountRepealCancelResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or decoder; an absent error_msg stays null rather than taking
   * this default.
   */
  public static final String DEFAULT_ERROR_MSG = "";

  /**
   * 错误信息
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * Carries no unknown fields, so a message built this way encodes only error_msg, if it is set.
   */
  public AccountRepealCancelResponse(String error_msg) {
    this(error_msg, ByteString.EMPTY);
  }

  public AccountRepealCancelResponse(String error_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.error_msg = error_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_msg = error_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AccountRepealCancelResponse)) return false;
    AccountRepealCancelResponse o = (AccountRepealCancelResponse) other;
    // Unknown bytes are compared first, so a decoded response carrying extra tags differs from one
    // built with the same error_msg alone.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached in the inherited hashCode field, where 0 means not computed, so a hash that really is
    // 0 is recomputed each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    // Removes the leading ", " separator; with error_msg null the result is
    // AccountRepealCancelResponse{}.
    return builder.replace(0, 2, "AccountRepealCancelResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<AccountRepealCancelResponse, Builder> {
    public String error_msg;

    public Builder() {
    }

    /**
     * 错误信息
     */
    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    @Override
    public AccountRepealCancelResponse build() {
      return new AccountRepealCancelResponse(error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AccountRepealCancelResponse extends ProtoAdapter<AccountRepealCancelResponse> {
    ProtoAdapter_AccountRepealCancelResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, AccountRepealCancelResponse.class);
    }

    @Override
    public int encodedSize(AccountRepealCancelResponse value) {
      // A string costs key, length and UTF-8 bytes, so error_msg "fail" gives 1 + 1 + 4 = 6 bytes,
      // plus the raw size of any unknown fields.
      return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AccountRepealCancelResponse value) throws IOException {
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AccountRepealCancelResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag() returns -1 at the end of this message; a repeated tag 1 keeps the
      // last string read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, using the same token.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AccountRepealCancelResponse redact(AccountRepealCancelResponse value) {
      Builder builder = value.newBuilder();
      // error_msg is kept as it is; only unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
