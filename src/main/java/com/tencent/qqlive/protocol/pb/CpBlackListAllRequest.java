/*
 * Holds a request with one optional user id string as an immutable protobuf message, along with
 * constant service, package and method names. It is built through the constructor or the Builder.
 * Its adapter writes the id under tag 1, reads it back through a fresh Builder, and keeps any
 * other tag as unknown fields so it is written out again. A null id means the field is absent: it
 * adds nothing to the encoded size or output and is left out of toString.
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

public final class CpBlackListAllRequest extends Message<CpBlackListAllRequest, CpBlackListAllRequest.Builder> {
  public static final ProtoAdapter<CpBlackListAllRequest> ADAPTER = new ProtoAdapter_CpBlackListAllRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_USER_ID = "";

  public static final String PB_METHOD_NAME = "fetchAllCpBlackListService";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "CpBlackListService";

  /**
   * 用户id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String user_id;

  /**
   * Builds a request with no unknown fields.
   */
  public CpBlackListAllRequest(String user_id) {
    this(user_id, ByteString.EMPTY);
  }

  public CpBlackListAllRequest(String user_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.user_id = user_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.user_id = user_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CpBlackListAllRequest)) return false;
    CpBlackListAllRequest o = (CpBlackListAllRequest) other;
    // Two requests are equal only when their ids match, with two nulls counting as a match, and
    // their unknown bytes match as well.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(user_id, o.user_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached, with 0 meaning not yet computed. It is then the unknown-field hash
    // multiplied by 37 plus the id's hash, or plus 0 when the id is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (user_id != null ? user_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (user_id != null) builder.append(", user_id=").append(user_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CpBlackListAllRequest{", '}');
  }

  public static final class Builder extends Message.Builder<CpBlackListAllRequest, Builder> {
    public String user_id;

    public Builder() {
    }

    /**
     * 用户id
     */
    public Builder user_id(String user_id) {
      this.user_id = user_id;
      return this;
    }

    @Override
    public CpBlackListAllRequest build() {
      return new CpBlackListAllRequest(user_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CpBlackListAllRequest extends ProtoAdapter<CpBlackListAllRequest> {
    ProtoAdapter_CpBlackListAllRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CpBlackListAllRequest.class);
    }

    @Override
    public int encodedSize(CpBlackListAllRequest value) {
      // The size is key plus length plus text: for example, user_id "u1" under tag 1 takes 1 + 1 +
      // 2 = 4 bytes, plus the raw length of any unknown fields. It must match what encode writes.
      return (value.user_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CpBlackListAllRequest value) throws IOException {
      if (value.user_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CpBlackListAllRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last id on the wire wins.
          case 1: builder.user_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with its declared wire encoding and stored raw, so encode
            // emits it again.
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
    public CpBlackListAllRequest redact(CpBlackListAllRequest value) {
      // Redaction keeps the user id and only drops the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
