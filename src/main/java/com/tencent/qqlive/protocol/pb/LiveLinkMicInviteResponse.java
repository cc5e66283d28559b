/*
 * Holds the reply to a link-mic invite as an immutable message of four optional fields (session
 * id, pk url, error code, error message) plus any unrecognised wire fields, and converts it to and
 * from protobuf bytes through the nested adapter. Instances come from the constructor, from the
 * Builder, or from ADAPTER.decode, which fills a Builder tag by tag and then builds it; newBuilder
 * copies an instance back into a Builder for edits. Null means a field is absent, so it is skipped
 * when sizing, encoding, hashing and printing.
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

public final class LiveLinkMicInviteResponse extends Message<LiveLinkMicInviteResponse, LiveLinkMicInviteResponse.Builder> {
  /**
   * Every instance is handed this adapter through the superclass constructor, so encoding any
   * instance goes through the nested adapter class below.
   */
  public static final ProtoAdapter<LiveLinkMicInviteResponse> ADAPTER = new ProtoAdapter_LiveLinkMicInviteResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SESSION_ID = "";

  public static final String DEFAULT_PK_URL = "";

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_ERROR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pk_url;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  public LiveLinkMicInviteResponse(String session_id, String pk_url, Integer error_code, String error_msg) {
    this(session_id, pk_url, error_code, error_msg, ByteString.EMPTY);
  }

  public LiveLinkMicInviteResponse(String session_id, String pk_url, Integer error_code, String error_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.pk_url = pk_url;
    this.error_code = error_code;
    this.error_msg = error_msg;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.pk_url = pk_url;
    builder.error_code = error_code;
    builder.error_msg = error_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicInviteResponse)) return false;
    LiveLinkMicInviteResponse o = (LiveLinkMicInviteResponse) other;
    // Internal.equals counts two nulls as equal, so absent fields match absent fields. Unknown
    // bytes are compared too, so two messages with identical known fields but different extra tags
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(pk_url, o.pk_url)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // result that is itself 0 is recomputed on every call. Each step is result*37 plus the field
    // hash: if the unknown-field hash were 0 and only session_id "a" (hash 97) were set, the steps
    // give 97, 3589, 132793 and finally 4913341.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (pk_url != null ? pk_url.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (pk_url != null) builder.append(", pk_url=").append(pk_url);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicInviteResponse{", '}');
  }

  public static final class Builder extends Message.Builder<LiveLinkMicInviteResponse, Builder> {
    public String session_id;

    public String pk_url;

    public Integer error_code;

    public String error_msg;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder pk_url(String pk_url) {
      this.pk_url = pk_url;
      return this;
    }

    public Builder error_code(Integer error_code) {
      this.error_code = error_code;
      return this;
    }

    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    @Override
    public LiveLinkMicInviteResponse build() {
      return new LiveLinkMicInviteResponse(session_id, pk_url, error_code, error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicInviteResponse extends ProtoAdapter<LiveLinkMicInviteResponse> {
    ProtoAdapter_LiveLinkMicInviteResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicInviteResponse.class);
    }

    @Override
    public int encodedSize(LiveLinkMicInviteResponse value) {
      // Must agree with encode byte for byte, since this size is used for length prefixes; both
      // skip the same null fields. For example, session_id "abc" costs 1 tag byte + 1 length byte
      // + 3 = 5, and error_code -1 costs 1 + 10 = 11 because negative int32 values are written as
      // 10-byte varints.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.pk_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pk_url) : 0)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.error_code) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicInviteResponse value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.pk_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pk_url);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.error_code);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicInviteResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed back to endMessage after the loop; nextTag
      // returns -1 once this message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pk_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 4 are read with the raw adapter for their wire type and kept in
            // the builder, so they survive a later encode.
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
    public LiveLinkMicInviteResponse redact(LiveLinkMicInviteResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
