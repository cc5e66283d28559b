/*
 * Holds a response message with the same four optional fields and the same tags 1 to 4 as
 * LiveLinkMicInviteResponse, plus any unrecognised wire fields, and maps it to and from protobuf
 * bytes. The nested adapter decodes bytes into a Builder and builds the immutable message, or
 * sizes and writes a message back out; newBuilder turns an instance back into an editable Builder.
 * A null field is treated as absent everywhere: it is not written, not hashed and not printed.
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

public final class LiveLinkMicInviteeReplyResponse extends Message<LiveLinkMicInviteeReplyResponse, LiveLinkMicInviteeReplyResponse.Builder> {
  public static final ProtoAdapter<LiveLinkMicInviteeReplyResponse> ADAPTER = new ProtoAdapter_LiveLinkMicInviteeReplyResponse();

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

  public LiveLinkMicInviteeReplyResponse(String session_id, String pk_url, Integer error_code, String error_msg) {
    this(session_id, pk_url, error_code, error_msg, ByteString.EMPTY);
  }

  /**
   * The unknown fields are the raw bytes of tags this class does not map; keeping them lets a
   * decoded message be re-encoded without losing data that a newer sender included.
   */
  public LiveLinkMicInviteeReplyResponse(String session_id, String pk_url, Integer error_code, String error_msg, ByteString unknownFields) {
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
    // Copying the unknown fields keeps newBuilder().build() equal to this message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicInviteeReplyResponse)) return false;
    LiveLinkMicInviteeReplyResponse o = (LiveLinkMicInviteeReplyResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(pk_url, o.pk_url)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // The unknown-field hash goes in first, then each field in tag order with a multiply by 37
      // before adding, so the same value in a different field generally yields a different hash.
      // The first nonzero result is stored in the inherited field and reused.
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
    // Each present field adds an entry that starts with ", "; the helper call below is given the
    // span 0 to 2, which covers that separator on the first entry, along with the type-name prefix
    // and the closing brace.
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (pk_url != null) builder.append(", pk_url=").append(pk_url);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicInviteeReplyResponse{", '}');
  }

  public static final class Builder extends Message.Builder<LiveLinkMicInviteeReplyResponse, Builder> {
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
    public LiveLinkMicInviteeReplyResponse build() {
      // buildUnknownFields turns the fields gathered through addUnknownField or addUnknownFields
      // into the bytes the message keeps.
      return new LiveLinkMicInviteeReplyResponse(session_id, pk_url, error_code, error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicInviteeReplyResponse extends ProtoAdapter<LiveLinkMicInviteeReplyResponse> {
    ProtoAdapter_LiveLinkMicInviteeReplyResponse() {
      // LENGTH_DELIMITED is how this message is framed when it is itself a field inside another
      // message.
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicInviteeReplyResponse.class);
    }

    @Override
    public int encodedSize(LiveLinkMicInviteeReplyResponse value) {
      // Only null is skipped, not empty or zero values: pk_url "" still costs 2 bytes (tag plus a
      // zero length) and error_code 0 costs 2 bytes (tag plus a one-byte varint), so encode must
      // write them too.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.pk_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.pk_url) : 0)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.error_code) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.error_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicInviteeReplyResponse value) throws IOException {
      // Known fields are written in tag order, and then the preserved unknown bytes are appended
      // unchanged.
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.pk_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.pk_url);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.error_code);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.error_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicInviteeReplyResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one through the
          // setter.
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.pk_url(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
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
    public LiveLinkMicInviteeReplyResponse redact(LiveLinkMicInviteeReplyResponse value) {
      // No field here is marked for redaction, so only the unknown fields are dropped and all four
      // known values stay.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
