/*
 * Represents a field-less protobuf reply handled by Wire. Decoding stores every tag as an unknown
 * field, and build() turns that buffer into an immutable instance. Encoding emits the buffer
 * verbatim, and newBuilder copies it back out for rebuilding.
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

public final class DelUserFavoriteReply extends Message<DelUserFavoriteReply, DelUserFavoriteReply.Builder> {
  public static final ProtoAdapter<DelUserFavoriteReply> ADAPTER = new ProtoAdapter_DelUserFavoriteReply();

  private static final long serialVersionUID = 0L;

  public DelUserFavoriteReply() {
    this(ByteString.EMPTY);
  }

  public DelUserFavoriteReply(ByteString unknownFields) {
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
    return other instanceof DelUserFavoriteReply;
  }

  @Override
  public int hashCode() {
    // Only the unknown-field bytes feed the hash, since the type declares nothing else.
    return unknownFields().hashCode();
  }

  @Override
  public String toString() {
    // With nothing to print, the output consists of just the class-name prefix and closing brace.
    return LogStringUtil.replaceAndAppendToNew(0, 2, "DelUserFavoriteReply{", '}');
  }

  public static final class Builder extends Message.Builder<DelUserFavoriteReply, Builder> {
    @Override
    public DelUserFavoriteReply build() {
      return new DelUserFavoriteReply(super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DelUserFavoriteReply extends ProtoAdapter<DelUserFavoriteReply> {
    ProtoAdapter_DelUserFavoriteReply() {
      super(FieldEncoding.LENGTH_DELIMITED, DelUserFavoriteReply.class);
    }

    @Override
    public int encodedSize(DelUserFavoriteReply value) {
      // The encoded size equals the unknown-field bytes because those are all that encode writes.
      return value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DelUserFavoriteReply value) throws IOException {
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DelUserFavoriteReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag is unrecognised here, so each is decoded by the raw adapter matching its peeked
      // wire type and stored, preserving it for re-encoding.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
        builder.addUnknownField(tag, fieldEncoding, value);
      }
      // This must receive the token from beginMessage above to close the message correctly.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DelUserFavoriteReply redact(DelUserFavoriteReply value) {
      Builder builder = value.newBuilder();
      // Dropping the unknown fields leaves an empty reply, because no declared fields remain.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
