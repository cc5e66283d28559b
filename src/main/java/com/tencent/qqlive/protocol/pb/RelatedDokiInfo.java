/*
 * Immutable protobuf message wrapping a single optional Actor message under tag 1, with
 * unrecognised fields kept as raw bytes. Values arrive through the constructors or Builder. The
 * nested adapter reads tag 1 into an Actor and stores every other tag as unknown data. It writes
 * the actor only when one is present, followed by the kept bytes, and redacts by delegating to
 * Actor's own adapter.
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

public final class RelatedDokiInfo extends Message<RelatedDokiInfo, RelatedDokiInfo.Builder> {
  public static final ProtoAdapter<RelatedDokiInfo> ADAPTER = new ProtoAdapter_RelatedDokiInfo();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Actor#ADAPTER"
  )
  public final Actor actor;

  public RelatedDokiInfo(Actor actor) {
    // Builds a message with no unknown fields.
    this(actor, ByteString.EMPTY);
  }

  public RelatedDokiInfo(Actor actor, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actor = actor;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder shares the same Actor reference, and the unknown bytes are carried over so
    // build() reproduces an equal message.
    builder.actor = actor;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RelatedDokiInfo)) return false;
    RelatedDokiInfo o = (RelatedDokiInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actor, o.actor);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Computes u*37 plus the actor's hash, where u is the unknown-bytes hash and a null actor
      // adds 0. The result is stored so later calls skip the work.
      result = result * 37 + (actor != null ? actor.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (actor != null) builder.append(", actor=").append(actor);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RelatedDokiInfo{", '}');
  }

  public static final class Builder extends Message.Builder<RelatedDokiInfo, Builder> {
    public Actor actor;

    public Builder() {
    }

    public Builder actor(Actor actor) {
      this.actor = actor;
      return this;
    }

    @Override
    public RelatedDokiInfo build() {
      return new RelatedDokiInfo(actor, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RelatedDokiInfo extends ProtoAdapter<RelatedDokiInfo> {
    ProtoAdapter_RelatedDokiInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RelatedDokiInfo.class);
    }

    @Override
    public int encodedSize(RelatedDokiInfo value) {
      // For a present actor this counts its tag and length prefix as well as its body; a null
      // actor adds 0, matching encode.
      return (value.actor != null ? Actor.ADAPTER.encodedSizeWithTag(1, value.actor) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RelatedDokiInfo value) throws IOException {
      if (value.actor != null) Actor.ADAPTER.encodeWithTag(writer, 1, value.actor);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RelatedDokiInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears twice, the second Actor replaces the first rather than being merged
          // into it.
          case 1: builder.actor(Actor.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token from beginMessage so reading returns to the enclosing message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RelatedDokiInfo redact(RelatedDokiInfo value) {
      Builder builder = value.newBuilder();
      // The actor is redacted through Actor's adapter, unknown bytes are dropped, and a null actor
      // stays null.
      if (builder.actor != null) builder.actor = Actor.ADAPTER.redact(builder.actor);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
