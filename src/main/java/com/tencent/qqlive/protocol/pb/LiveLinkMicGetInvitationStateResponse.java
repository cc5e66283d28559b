/*
 * Defines an immutable protobuf message, built on the Wire runtime, that reports an invitee
 * anchor's action on a link-mic invitation, along with an error code and message. The Builder
 * collects the three optional fields, and build() makes the frozen message. The private adapter
 * encodes and decodes the protobuf bytes. When decoding, an enum number this client does not know
 * is stored as an unknown field instead of failing, so it is written out again on encode.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class LiveLinkMicGetInvitationStateResponse extends Message<LiveLinkMicGetInvitationStateResponse, LiveLinkMicGetInvitationStateResponse.Builder> {
  public static final ProtoAdapter<LiveLinkMicGetInvitationStateResponse> ADAPTER = new ProtoAdapter_LiveLinkMicGetInvitationStateResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere shown: a result that is absent, or whose number is unrecognised, stays
   * null on the message.
   */
  public static final LiveLinkMicInviteeAnchorActionType DEFAULT_RESULT = LiveLinkMicInviteeAnchorActionType.LIVE_LINK_MIC_INVITEE_ANCHOR_ACTION_TYPE_UNKNOWN;

  public static final Integer DEFAULT_ERROR_CODE = 0;

  public static final String DEFAULT_ERROR_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicInviteeAnchorActionType#ADAPTER"
  )
  public final LiveLinkMicInviteeAnchorActionType result;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer error_code;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * Convenience constructor for messages built in code, which have no unknown fields to keep.
   */
  public LiveLinkMicGetInvitationStateResponse(LiveLinkMicInviteeAnchorActionType result, Integer error_code, String error_msg) {
    this(result, error_code, error_msg, ByteString.EMPTY);
  }

  public LiveLinkMicGetInvitationStateResponse(LiveLinkMicInviteeAnchorActionType result, Integer error_code, String error_msg, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.result = result;
    this.error_code = error_code;
    this.error_msg = error_msg;
  }

  @Override
  public Builder newBuilder() {
    // There are no collections here, so all three fields are copied by reference. The unknown
    // fields are carried over so a round trip keeps them.
    Builder builder = new Builder();
    builder.result = result;
    builder.error_code = error_code;
    builder.error_msg = error_msg;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicGetInvitationStateResponse)) return false;
    LiveLinkMicGetInvitationStateResponse o = (LiveLinkMicGetInvitationStateResponse) other;
    // Unknown fields count toward equality, along with the three nullable fields compared
    // null-safely.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(result, o.result)
        && Internal.equals(error_code, o.error_code)
        && Internal.equals(error_msg, o.error_msg);
  }

  @Override
  public int hashCode() {
    // this.result names the field, which the local variable result shadows. A cached value of 0
    // means "not yet computed".
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0. For example, with everything null and no unknown fields the result is
      // 0, so it is recomputed on each call.
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      result = result * 37 + (error_code != null ? error_code.hashCode() : 0);
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading ", ". The replace call below turns
    // that leading ", " into "LiveLinkMicGetInvitationStateResponse{". For example, error_code 5
    // alone gives "LiveLinkMicGetInvitationStateResponse{error_code=5}".
    if (result != null) builder.append(", result=").append(result);
    if (error_code != null) builder.append(", error_code=").append(error_code);
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    return builder.replace(0, 2, "LiveLinkMicGetInvitationStateResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<LiveLinkMicGetInvitationStateResponse, Builder> {
    public LiveLinkMicInviteeAnchorActionType result;

    public Integer error_code;

    public String error_msg;

    /**
     * All fields start null, since no collection needs to be set up before decoding.
     */
    public Builder() {
    }

    public Builder result(LiveLinkMicInviteeAnchorActionType result) {
      this.result = result;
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
    public LiveLinkMicGetInvitationStateResponse build() {
      // The builder's unknown fields are collected into bytes here and passed into the
      // constructor.
      return new LiveLinkMicGetInvitationStateResponse(result, error_code, error_msg, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicGetInvitationStateResponse extends ProtoAdapter<LiveLinkMicGetInvitationStateResponse> {
    ProtoAdapter_LiveLinkMicGetInvitationStateResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicGetInvitationStateResponse.class);
    }

    @Override
    public int encodedSize(LiveLinkMicGetInvitationStateResponse value) {
      // Must match encode exactly: each non-null field counts its tag and value, and the stored
      // unknown bytes are added on.
      return (value.result != null ? LiveLinkMicInviteeAnchorActionType.ADAPTER.encodedSizeWithTag(1, value.result) : 0)
          + (value.error_code != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.error_code) : 0)
          + (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_msg) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicGetInvitationStateResponse value) throws IOException {
      // A null field is left out of the bytes entirely, so a decoder on the other side also sees
      // it as absent.
      if (value.result != null) LiveLinkMicInviteeAnchorActionType.ADAPTER.encodeWithTag(writer, 1, value.result);
      if (value.error_code != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.error_code);
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_msg);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicGetInvitationStateResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads tags until nextTag returns -1 at the end of this message. If a tag repeats, the
      // later value wins because each setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // The enum adapter throws EnumConstantNotFoundException when the wire number matches
              // no constant of LiveLinkMicInviteeAnchorActionType.
              builder.result(LiveLinkMicInviteeAnchorActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The unrecognised number is kept as a tag-1 varint unknown field and result stays
              // null. Encoding later writes tag 1 again from the unknown bytes, so the value is
              // not lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.error_code(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are read with the raw adapter for their wire type and kept,
            // so they are written out again on encode.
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
    public LiveLinkMicGetInvitationStateResponse redact(LiveLinkMicGetInvitationStateResponse value) {
      // Redaction only drops unknown fields. The result code and the error code and message are
      // kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
