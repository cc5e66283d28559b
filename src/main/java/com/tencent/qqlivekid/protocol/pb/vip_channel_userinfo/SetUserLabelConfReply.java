/*
 * A protobuf message with no declared fields, built on the Wire runtime. Its nested adapter sends
 * every incoming tag into the builder's unknown-field buffer, and it writes those same bytes back
 * unchanged. The message therefore round-trips whatever the sender put in it without modelling any
 * of it. The Builder holds nothing but those unknown fields, and build wraps them in a new
 * instance.
 */
package com.tencent.qqlivekid.protocol.pb.vip_channel_userinfo;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class SetUserLabelConfReply extends Message<SetUserLabelConfReply, SetUserLabelConfReply.Builder> {
  /**
   * Single shared adapter passed to every instance through the superclass constructor; encoding,
   * decoding, size and redaction all go through it.
   */
  public static final ProtoAdapter<SetUserLabelConfReply> ADAPTER = new ProtoAdapter_SetUserLabelConfReply();

  private static final long serialVersionUID = 0L;

  /**
   * A reply built this way carries no bytes at all and encodes to zero length.
   */
  public SetUserLabelConfReply() {
    this(ByteString.EMPTY);
  }

  public SetUserLabelConfReply(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The only state to carry over is the unknown-field bytes, so a builder from this instance
    // rebuilds an equal message.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof SetUserLabelConfReply;
  }

  @Override
  public int hashCode() {
    // Derived only from the unknown-field bytes, because there are no declared fields to mix in.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    return LogStringUtil.replaceAndAppendToNew(0, 2, "SetUserLabelConfReply{", '}');
  }

  public static final class Builder extends Message.Builder<SetUserLabelConfReply, Builder> {
    @Override
    public SetUserLabelConfReply build() {
      return new SetUserLabelConfReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SetUserLabelConfReply extends ProtoAdapter<SetUserLabelConfReply> {
    ProtoAdapter_SetUserLabelConfReply() {
      super(FieldEncoding.LENGTH_DELIMITED, SetUserLabelConfReply.class);
    }

    @Override
    public int encodedSize(SetUserLabelConfReply value) {
      // Size is exactly the raw unknown bytes, matching encode, which writes nothing else.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SetUserLabelConfReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SetUserLabelConfReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds set by beginMessage; since no tags
      // are known, each field read lands in the unknown-field buffer with its original encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SetUserLabelConfReply redact(SetUserLabelConfReply value) {
      Builder builder = value.newBuilder();
      // Redaction drops the unknown bytes, so the result is the same as the no-argument
      // constructor.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
