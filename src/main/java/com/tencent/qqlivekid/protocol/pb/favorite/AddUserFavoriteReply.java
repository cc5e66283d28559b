/*
 * Represents a protobuf message with no declared fields, built on the Wire runtime. The adapter
 * reads every incoming tag into the builder's unknown-field buffer, and build() wraps those bytes
 * in an immutable reply. Encoding writes the same bytes back unchanged, so data round-trips
 * intact. Redaction drops the bytes and leaves an empty reply.
 */
package com.tencent.qqlivekid.protocol.pb.favorite;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class AddUserFavoriteReply extends Message<AddUserFavoriteReply, AddUserFavoriteReply.Builder> {
  public static final ProtoAdapter<AddUserFavoriteReply> ADAPTER = new ProtoAdapter_AddUserFavoriteReply();

  private static final long serialVersionUID = 0L;

  public AddUserFavoriteReply() {
    this(ByteString.EMPTY);
  }

  public AddUserFavoriteReply(ByteString unknownFields) {
    super(ADAPTER, unknownFields);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof AddUserFavoriteReply;
  }

  @Override
  public int hashCode() {
    // The hash depends only on the preserved unknown-field bytes, so two empty replies hash alike.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // There are no fields to print, so the string is made from the class-name prefix and the
    // closing brace alone.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "AddUserFavoriteReply{", '}');
  }

  public static final class Builder extends Message.Builder<AddUserFavoriteReply, Builder> {
    @Override
    public AddUserFavoriteReply build() {
      return new AddUserFavoriteReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AddUserFavoriteReply extends ProtoAdapter<AddUserFavoriteReply> {
    ProtoAdapter_AddUserFavoriteReply() {
      super(FieldEncoding.LENGTH_DELIMITED, AddUserFavoriteReply.class);
    }

    @Override
    public int encodedSize(AddUserFavoriteReply value) {
      // The size is exactly the unknown-field byte count, because encode writes nothing else; an
      // empty reply encodes to zero bytes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddUserFavoriteReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddUserFavoriteReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. Each tag, whatever its number, is read with
      // the raw adapter for its wire type and kept, so re-encoding reproduces it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // The token passed here must be the one beginMessage returned above, which closes this
      // message's scope in the reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AddUserFavoriteReply redact(AddUserFavoriteReply value) {
      Builder builder = value.newBuilder();
      // With no declared fields, clearing the unknown fields is the whole of redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
