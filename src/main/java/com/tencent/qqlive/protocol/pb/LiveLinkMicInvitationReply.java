/*
 * Defines an immutable Wire protobuf message that answers an invitation: a string session_id under
 * tag 1, the invitee's LiveLinkMicAnchorInfo under tag 2, and a LiveLinkMicInviteeAnchorActionType
 * result under tag 3. Values are built through the constructors or the Builder, copied back with
 * newBuilder, and serialized by the nested adapter held in ADAPTER. encodedSize and encode apply
 * the same null checks so the computed length matches the bytes written. decode fills a Builder
 * tag by tag and keeps unmodelled tags, and enum numbers with no matching constant, as unknown
 * fields so they are not lost on re-encode.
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

public final class LiveLinkMicInvitationReply extends Message<LiveLinkMicInvitationReply, LiveLinkMicInvitationReply.Builder> {
  public static final ProtoAdapter<LiveLinkMicInvitationReply> ADAPTER = new ProtoAdapter_LiveLinkMicInvitationReply();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_SESSION_ID = "";

  /**
   * Neither the constructors nor build apply this value. A reply without tag 3 has a null result,
   * not this constant.
   */
  public static final LiveLinkMicInviteeAnchorActionType DEFAULT_RESULT = LiveLinkMicInviteeAnchorActionType.LIVE_LINK_MIC_INVITEE_ANCHOR_ACTION_TYPE_UNKNOWN;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER"
  )
  public final LiveLinkMicAnchorInfo invitee_info;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicInviteeAnchorActionType#ADAPTER"
  )
  public final LiveLinkMicInviteeAnchorActionType result;

  public LiveLinkMicInvitationReply(String session_id, LiveLinkMicAnchorInfo invitee_info,
      LiveLinkMicInviteeAnchorActionType result) {
    this(session_id, invitee_info, result, ByteString.EMPTY);
  }

  /**
   * Any of the three fields may be null. unknownFields carries bytes for tags this class does not
   * model, including unmatched enum numbers under tag 3.
   */
  public LiveLinkMicInvitationReply(String session_id, LiveLinkMicAnchorInfo invitee_info,
      LiveLinkMicInviteeAnchorActionType result, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.invitee_info = invitee_info;
    this.result = result;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.invitee_info = invitee_info;
    builder.result = result;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicInvitationReply)) return false;
    LiveLinkMicInvitationReply o = (LiveLinkMicInvitationReply) other;
    // Unknown fields are compared as well, so an unmatched result number kept as an unknown field
    // makes two replies unequal even when every modelled field matches.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(invitee_info, o.invitee_info)
        && Internal.equals(result, o.result);
  }

  @Override
  public int hashCode() {
    // The local variable shadows the result field, which is why the field is read as this.result
    // below. With hashes u, s, i and r for the unknown fields, session_id, invitee_info and
    // result, the value is ((u*37+s)*37+i)*37+r, cached in the inherited hashCode field unless it
    // comes out as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (invitee_info != null ? invitee_info.hashCode() : 0);
      result = result * 37 + (this.result != null ? this.result.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (invitee_info != null) builder.append(", invitee_info=").append(invitee_info);
    // Null fields, including a result left null by an unmatched enum number, are left out of the
    // text.
    if (result != null) builder.append(", result=").append(result);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicInvitationReply{", '}');
  }

  public static final class Builder extends Message.Builder<LiveLinkMicInvitationReply, Builder> {
    public String session_id;

    public LiveLinkMicAnchorInfo invitee_info;

    public LiveLinkMicInviteeAnchorActionType result;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder invitee_info(LiveLinkMicAnchorInfo invitee_info) {
      this.invitee_info = invitee_info;
      return this;
    }

    public Builder result(LiveLinkMicInviteeAnchorActionType result) {
      this.result = result;
      return this;
    }

    @Override
    public LiveLinkMicInvitationReply build() {
      // No field is checked, so the reply may be built with any combination of null fields.
      return new LiveLinkMicInvitationReply(session_id, invitee_info, result, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicInvitationReply extends ProtoAdapter<LiveLinkMicInvitationReply> {
    ProtoAdapter_LiveLinkMicInvitationReply() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicInvitationReply.class);
    }

    @Override
    public int encodedSize(LiveLinkMicInvitationReply value) {
      // Each term is counted only under the same condition encode uses to write it, and the
      // unknown-field bytes are added because encode appends them at the end.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.invitee_info != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(2, value.invitee_info) : 0)
          + (value.result != null ? LiveLinkMicInviteeAnchorActionType.ADAPTER.encodedSizeWithTag(3, value.result) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicInvitationReply value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.invitee_info != null) LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 2, value.invitee_info);
      if (value.result != null) LiveLinkMicInviteeAnchorActionType.ADAPTER.encodeWithTag(writer, 3, value.result);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicInvitationReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of the message. A tag that appears twice
      // keeps its last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.invitee_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader)); break;
          case 3: {
            try {
              // A number with no matching action-type constant throws instead of returning. The
              // catch stores it as a VARINT unknown field under tag 3, so result stays null but
              // the number is written back on re-encode.
              builder.result(LiveLinkMicInviteeAnchorActionType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Peeking the encoding lets the matching raw adapter consume exactly this field's
            // bytes before it is stored as unknown.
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
    public LiveLinkMicInvitationReply redact(LiveLinkMicInvitationReply value) {
      Builder builder = value.newBuilder();
      // Only invitee_info is redacted, through its own adapter. session_id and result are kept,
      // and unknown fields, including any unmatched result number, are discarded.
      if (builder.invitee_info != null) builder.invitee_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.invitee_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
