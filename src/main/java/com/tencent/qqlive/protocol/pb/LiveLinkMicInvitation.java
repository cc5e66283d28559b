/*
 * Defines an immutable Wire protobuf message that carries a string session_id under tag 1 and a
 * nested LiveLinkMicAnchorInfo inviter_info under tag 2. Instances come from the constructors or
 * the mutable Builder, and newBuilder copies them back into a Builder. The nested adapter,
 * published as ADAPTER, converts them to and from bytes. encodedSize and encode skip null fields
 * in the same way, and decode keeps tags it does not recognise as unknown fields.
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

public final class LiveLinkMicInvitation extends Message<LiveLinkMicInvitation, LiveLinkMicInvitation.Builder> {
  public static final ProtoAdapter<LiveLinkMicInvitation> ADAPTER = new ProtoAdapter_LiveLinkMicInvitation();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors and build never apply this value, so a session_id that is absent on the wire
   * stays null.
   */
  public static final String DEFAULT_SESSION_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String session_id;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.LiveLinkMicAnchorInfo#ADAPTER"
  )
  public final LiveLinkMicAnchorInfo inviter_info;

  public LiveLinkMicInvitation(String session_id, LiveLinkMicAnchorInfo inviter_info) {
    this(session_id, inviter_info, ByteString.EMPTY);
  }

  /**
   * Both fields may be null. unknownFields holds the raw bytes of tags this class does not model,
   * and it is used for equality, hashing and re-encoding.
   */
  public LiveLinkMicInvitation(String session_id, LiveLinkMicAnchorInfo inviter_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.session_id = session_id;
    this.inviter_info = inviter_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.session_id = session_id;
    builder.inviter_info = inviter_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveLinkMicInvitation)) return false;
    LiveLinkMicInvitation o = (LiveLinkMicInvitation) other;
    // Unknown fields take part in the comparison, so two messages with the same session_id and
    // inviter_info but different unrecognised bytes are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(session_id, o.session_id)
        && Internal.equals(inviter_info, o.inviter_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 recomputes it on every call. With unknown-field hash u, session
    // hash s and inviter hash i, the result is (u*37+s)*37+i.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
      result = result * 37 + (inviter_info != null ? inviter_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out, and each present field is preceded by a ", " separator.
    if (session_id != null) builder.append(", session_id=").append(session_id);
    if (inviter_info != null) builder.append(", inviter_info=").append(inviter_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveLinkMicInvitation{", '}');
  }

  public static final class Builder extends Message.Builder<LiveLinkMicInvitation, Builder> {
    public String session_id;

    public LiveLinkMicAnchorInfo inviter_info;

    public Builder() {
    }

    public Builder session_id(String session_id) {
      this.session_id = session_id;
      return this;
    }

    public Builder inviter_info(LiveLinkMicAnchorInfo inviter_info) {
      this.inviter_info = inviter_info;
      return this;
    }

    @Override
    public LiveLinkMicInvitation build() {
      // No field is validated, so any field that was never set stays null in the built message.
      return new LiveLinkMicInvitation(session_id, inviter_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveLinkMicInvitation extends ProtoAdapter<LiveLinkMicInvitation> {
    ProtoAdapter_LiveLinkMicInvitation() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveLinkMicInvitation.class);
    }

    @Override
    public int encodedSize(LiveLinkMicInvitation value) {
      // This must match what encode writes, byte for byte: the same null checks decide which
      // fields count, and the unknown-field bytes are added because encode writes them too.
      return (value.session_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.session_id) : 0)
          + (value.inviter_info != null ? LiveLinkMicAnchorInfo.ADAPTER.encodedSizeWithTag(2, value.inviter_info) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveLinkMicInvitation value) throws IOException {
      if (value.session_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.session_id);
      if (value.inviter_info != null) LiveLinkMicAnchorInfo.ADAPTER.encodeWithTag(writer, 2, value.inviter_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveLinkMicInvitation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop. Tags may arrive in any
      // order, and a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.session_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.inviter_info(LiveLinkMicAnchorInfo.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // An unknown tag is read by its wire encoding so the reader moves past it, and it is
            // then kept so that re-encoding reproduces it.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public LiveLinkMicInvitation redact(LiveLinkMicInvitation value) {
      Builder builder = value.newBuilder();
      // Only the nested anchor info is redacted, through its own adapter. session_id is copied
      // unchanged and unknown fields are dropped.
      if (builder.inviter_info != null) builder.inviter_info = LiveLinkMicAnchorInfo.ADAPTER.redact(builder.inviter_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
