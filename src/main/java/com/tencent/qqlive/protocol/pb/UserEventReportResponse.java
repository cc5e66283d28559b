/*
 * Defines the Wire protobuf response to a user event report, which carries a single optional error
 * message string at tag 1. The adapter writes the string and any retained unknown bytes, and reads
 * them back through the builder. A null err_msg is never written, and it is also left out of
 * toString, equality and the hash.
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

public final class UserEventReportResponse extends Message<UserEventReportResponse, UserEventReportResponse.Builder> {
  public static final ProtoAdapter<UserEventReportResponse> ADAPTER = new ProtoAdapter_UserEventReportResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by the constructor or the builder; a response with no tag 1
   * decodes with err_msg null.
   */
  public static final String DEFAULT_ERR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String err_msg;

  public UserEventReportResponse(String err_msg) {
    this(err_msg, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the raw bytes of tags this response does not define, so a newer peer's
   * fields survive when the message is re-encoded.
   */
  public UserEventReportResponse(String err_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.err_msg = err_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.err_msg = err_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserEventReportResponse)) return false;
    UserEventReportResponse o = (UserEventReportResponse) other;
    // Unknown bytes take part in equality, so responses with the same err_msg but different
    // unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(err_msg, o.err_msg);
  }

  @Override
  public int hashCode() {
    // The cached hash uses 0 to mean not yet computed, so a hash that comes out as exactly 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (err_msg != null) builder.append(", err_msg=").append(err_msg);
    return LogStringUtil.replaceAndAppendChar( builder, 0, 2, "UserEventReportResponse{", '}');
  }

  public static final class Builder extends Message.Builder<UserEventReportResponse, Builder> {
    public String err_msg;

    public Builder() {
    }

    public Builder err_msg(String err_msg) {
      this.err_msg = err_msg;
      return this;
    }

    @Override
    public UserEventReportResponse build() {
      return new UserEventReportResponse(err_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserEventReportResponse extends ProtoAdapter<UserEventReportResponse> {
    ProtoAdapter_UserEventReportResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, UserEventReportResponse.class);
    }

    @Override
    public int encodedSize(UserEventReportResponse value) {
      // For err_msg "timeout" this gives 9 bytes: 1 key byte, 1 length byte and 7 bytes of text,
      // plus the length of any unknown bytes.
      return (value.err_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.err_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserEventReportResponse value) throws IOException {
      if (value.err_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.err_msg);
      // The unknown bytes are appended after err_msg, so a decode followed by an encode keeps
      // fields this class does not define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserEventReportResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of this message's region; if tag 1
      // repeats, the last value read is kept.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.err_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The wire type is peeked first so that the right raw adapter consumes exactly the
            // bytes of the unknown field.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UserEventReportResponse redact(UserEventReportResponse value) {
      Builder builder = value.newBuilder();
      // err_msg is kept when redacting; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
