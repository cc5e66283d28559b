/*
 * Pairs an Actor with an Operation in one immutable protobuf message, encoded and decoded through
 * Wire. Both fields are nested messages, so the adapter hands sizing, writing, reading and
 * redaction to Actor.ADAPTER and Operation.ADAPTER, while Builder and newBuilder move values
 * between the mutable and immutable forms.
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

public final class ActorInfo extends Message<ActorInfo, ActorInfo.Builder> {
  public static final ProtoAdapter<ActorInfo> ADAPTER = new ProtoAdapter_ActorInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 演员信息
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Actor#ADAPTER"
  )
  public final Actor actor;

  /**
   * 操作信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation operation;

  public ActorInfo(Actor actor, Operation operation) {
    this(actor, operation, ByteString.EMPTY);
  }

  public ActorInfo(Actor actor, Operation operation, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actor = actor;
    this.operation = operation;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actor = actor;
    builder.operation = operation;
    // Unrecognised tags are kept when the copy is rebuilt.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ActorInfo)) return false;
    ActorInfo o = (ActorInfo) other;
    // Nested messages are compared by their own equals, so their unknown fields count as well.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actor, o.actor)
        && Internal.equals(operation, o.operation);
  }

  @Override
  public int hashCode() {
    // 0 marks the cached hash as not computed. A null field adds 0, so a null actor with operation
    // X hashes as (u*37 + 0)*37 + hash(X).
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actor != null ? actor.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Nested values print through their own toString.
    if (actor != null) builder.append(", actor=").append(actor);
    if (operation != null) builder.append(", operation=").append(operation);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ActorInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ActorInfo, Builder> {
    public Actor actor;

    public Operation operation;

    public Builder() {
    }

    /**
     * 演员信息
     */
    public Builder actor(Actor actor) {
      this.actor = actor;
      return this;
    }

    /**
     * 操作信息
     */
    public Builder operation(Operation operation) {
      this.operation = operation;
      return this;
    }

    @Override
    public ActorInfo build() {
      return new ActorInfo(actor, operation, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ActorInfo extends ProtoAdapter<ActorInfo> {
    ProtoAdapter_ActorInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ActorInfo.class);
    }

    @Override
    public int encodedSize(ActorInfo value) {
      // Each nested size from encodedSizeWithTag covers the key, the length prefix and the nested
      // bytes, and the total must equal what encode writes.
      return (value.actor != null ? Actor.ADAPTER.encodedSizeWithTag(1, value.actor) : 0)
          + (value.operation != null ? Operation.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ActorInfo value) throws IOException {
      if (value.actor != null) Actor.ADAPTER.encodeWithTag(writer, 1, value.actor);
      if (value.operation != null) Operation.ADAPTER.encodeWithTag(writer, 2, value.operation);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ActorInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each nested decode reads only the length-delimited span of its field. A second tag 1
          // or 2 replaces the first value rather than merging with it.
          case 1: builder.actor(Actor.ADAPTER.decode(reader)); break;
          case 2: builder.operation(Operation.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read by their wire type and kept, so they survive re-encoding.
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
    public ActorInfo redact(ActorInfo value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested messages, which strip their own unknown fields, before
      // this level's unknown fields are cleared. Null fields stay null.
      if (builder.actor != null) builder.actor = Actor.ADAPTER.redact(builder.actor);
      if (builder.operation != null) builder.operation = Operation.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
