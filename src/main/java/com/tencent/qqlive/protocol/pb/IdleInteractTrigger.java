/*
 * Implements an immutable Wire protobuf message holding one optional enum field, visibility on tag
 * 1, with a Builder and a nested adapter that encodes, measures, decodes and redacts it. Decoding
 * fills a Builder tag by tag. An enum number this class does not recognize is kept as an unknown
 * varint instead of failing, so it survives re-encoding. redact() keeps visibility and drops only
 * the unknown fields.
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

public final class IdleInteractTrigger extends Message<IdleInteractTrigger, IdleInteractTrigger.Builder> {
  public static final ProtoAdapter<IdleInteractTrigger> ADAPTER = new ProtoAdapter_IdleInteractTrigger();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor decode applies this default, so a message without tag 1 keeps
   * visibility as null.
   */
  public static final InteractTriggerVisibility DEFAULT_VISIBILITY = InteractTriggerVisibility.INTERACT_TRIGGER_VISIBILITY_NONE;

  /**
   * 可见性，是否展示入口
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.InteractTriggerVisibility#ADAPTER"
  )
  public final InteractTriggerVisibility visibility;

  public IdleInteractTrigger(InteractTriggerVisibility visibility) {
    this(visibility, ByteString.EMPTY);
  }

  public IdleInteractTrigger(InteractTriggerVisibility visibility, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.visibility = visibility;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.visibility = visibility;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof IdleInteractTrigger)) return false;
    IdleInteractTrigger o = (IdleInteractTrigger) other;
    // Unknown fields take part in equality, so two messages with the same visibility but different
    // unrecognized bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(visibility, o.visibility);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 meaning not yet computed.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (visibility != null ? visibility.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (visibility != null) builder.append(", visibility=").append(visibility);
    // With visibility null nothing is appended, and replacing the first two characters of the
    // empty buffer yields "IdleInteractTrigger{}".
    return builder.replace(0, 2, "IdleInteractTrigger{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<IdleInteractTrigger, Builder> {
    public InteractTriggerVisibility visibility;

    public Builder() {
    }

    /**
     * 可见性，是否展示入口
     */
    public Builder visibility(InteractTriggerVisibility visibility) {
      this.visibility = visibility;
      return this;
    }

    @Override
    public IdleInteractTrigger build() {
      return new IdleInteractTrigger(visibility, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_IdleInteractTrigger extends ProtoAdapter<IdleInteractTrigger> {
    ProtoAdapter_IdleInteractTrigger() {
      super(FieldEncoding.LENGTH_DELIMITED, IdleInteractTrigger.class);
    }

    @Override
    public int encodedSize(IdleInteractTrigger value) {
      // Must equal the bytes encode writes: for a set value, a one-byte key (1 << 3 | 0 = 8) plus
      // the varint of the enum number; for null, just the unknown bytes.
      return (value.visibility != null ? InteractTriggerVisibility.ADAPTER.encodedSizeWithTag(1, value.visibility) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, IdleInteractTrigger value) throws IOException {
      if (value.visibility != null) {
        InteractTriggerVisibility.ADAPTER.encodeWithTag(writer, 1, value.visibility);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public IdleInteractTrigger decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token bounds the loop so nextTag returns -1 at the end of this message's bytes;
      // endMessage must receive the same token.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.visibility(InteractTriggerVisibility.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An unrecognized enum number leaves visibility null and is stored under tag 1 as a
              // VARINT unknown field. Encode later writes it back after the known fields, so the
              // number is not lost.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public IdleInteractTrigger redact(IdleInteractTrigger value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; visibility passes through as is.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
