/*
 * Immutable protobuf message pairing an optional Actor under tag 1 with an optional signed 32-bit
 * vote_percent under tag 2, plus retained unknown bytes. The nested ADAPTER converts it to and
 * from the wire format through the Builder, and redact passes the nested Actor to Actor's own
 * adapter.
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

public final class VoteItem extends Message<VoteItem, VoteItem.Builder> {
  public static final ProtoAdapter<VoteItem> ADAPTER = new ProtoAdapter_VoteItem();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructor, Builder or decoder shown; an unset vote_percent stays null.
   */
  public static final Integer DEFAULT_VOTE_PERCENT = 0;

  @WireField(
      adapter = "com.tencent.qqlive.protocol.pb.Actor#ADAPTER",
      tag = 1
  )
  public final Actor actor;

  /**
   * INT32 uses a plain varint, so a negative value is sign-extended to 10 bytes: -1 takes 11 bytes
   * with its tag, while 50 takes 2.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 2
  )
  public final Integer vote_percent;

  /**
   * Starts with no unknown fields; the three-argument form is the one build() and decoding use.
   */
  public VoteItem(Actor actor, Integer vote_percent) {
    this(actor, vote_percent, ByteString.EMPTY);
  }

  public VoteItem(Actor actor, Integer vote_percent, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.actor = actor;
    this.vote_percent = vote_percent;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.actor = actor;
    builder.vote_percent = vote_percent;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof VoteItem)) return false;
    VoteItem o = (VoteItem) other;
    // Actor is compared through its own equals via Internal.equals, and the unknown bytes must
    // also match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(actor, o.actor)
        && Internal.equals(vote_percent, o.vote_percent);
  }

  @Override
  public int hashCode() {
    // Cached after the first computation; 0 doubles as the not-yet-computed marker, so a true hash
    // of 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (actor != null ? actor.hashCode() : 0);
      result = result * 37 + (vote_percent != null ? vote_percent.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (actor != null) builder.append(", actor=").append(actor);
    if (vote_percent != null) builder.append(", vote_percent=").append(vote_percent);
    // Entries each start with ", "; the helper is given offsets 0 and 2 with the class prefix and
    // closing brace.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VoteItem{", '}');
  }

  public static final class Builder extends Message.Builder<VoteItem, Builder> {
    public Actor actor;

    public Integer vote_percent;

    public Builder() {
    }

    public Builder actor(Actor actor) {
      this.actor = actor;
      return this;
    }

    public Builder vote_percent(Integer vote_percent) {
      this.vote_percent = vote_percent;
      return this;
    }

    @Override
    public VoteItem build() {
      return new VoteItem(actor, vote_percent, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_VoteItem extends ProtoAdapter<VoteItem> {
    ProtoAdapter_VoteItem() {
      super(FieldEncoding.LENGTH_DELIMITED, VoteItem.class);
    }

    @Override
    public int encodedSize(VoteItem value) {
      // The Actor term includes its tag and length prefix as reported by Actor.ADAPTER, so nested
      // size is computed recursively.
      return (value.actor != null ? Actor.ADAPTER.encodedSizeWithTag(1, value.actor) : 0)
          + (value.vote_percent != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.vote_percent) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, VoteItem value) throws IOException {
      if (value.actor != null) Actor.ADAPTER.encodeWithTag(writer, 1, value.actor);
      if (value.vote_percent != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.vote_percent);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public VoteItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag overwrites the earlier value; any tag other than 1 or 2 is kept raw among
      // the unknown fields.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.actor(Actor.ADAPTER.decode(reader)); break;
          case 2: builder.vote_percent(ProtoAdapter.INT32.decode(reader)); break;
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
    public VoteItem redact(VoteItem value) {
      Builder builder = value.newBuilder();
      // Only the nested actor is redacted; vote_percent is kept as is and the unknown bytes are
      // dropped.
      if (builder.actor != null) builder.actor = Actor.ADAPTER.redact(builder.actor);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
