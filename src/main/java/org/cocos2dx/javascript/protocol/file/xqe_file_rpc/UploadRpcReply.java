/*
 * Defines the protobuf reply to an upload, with a single string FileUrl at tag 1, in the Wire
 * message style. Each instance is immutable; Builder gathers FileUrl and any unknown fields, and
 * the nested adapter converts between the message and its wire bytes. Decoding reads tags until
 * the message ends, fills FileUrl from tag 1 and keeps every other tag as an unknown field, so
 * encoding a decoded reply writes those fields back after FileUrl. UploadFileModel returns ADAPTER
 * as its proto adapter.
 */
package org.cocos2dx.javascript.protocol.file.xqe_file_rpc;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class UploadRpcReply extends Message<UploadRpcReply, UploadRpcReply.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadRpcReply> ADAPTER = new ProtoAdapter_UploadRpcReply();

  /**
   * The constructor and decoder do not apply this default; a reply without tag 1 decodes with
   * FileUrl null.
   */
  public static final String DEFAULT_FILEURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String FileUrl;

  public UploadRpcReply(String FileUrl) {
    this(FileUrl, ByteString.EMPTY);
  }

  public UploadRpcReply(String FileUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.FileUrl = FileUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.FileUrl = FileUrl;
    // Unknown fields are copied so that a message rebuilt from this builder keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadRpcReply)) return false;
    UploadRpcReply o = (UploadRpcReply) other;
    // Unknown fields count toward equality, so two replies with the same FileUrl but different
    // extra tags are not equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(FileUrl, o.FileUrl);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
    // really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (FileUrl != null ? FileUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (FileUrl != null) builder.append(", FileUrl=").append(FileUrl);
    // Replaces the leading ", " with the class prefix: FileUrl "x" gives
    // "UploadRpcReply{FileUrl=x}", and a null FileUrl gives "UploadRpcReply{}" because replace
    // clamps its end to the empty buffer.
    return builder.replace(0, 2, "UploadRpcReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadRpcReply, Builder> {
    public String FileUrl;

    public Builder() {
    }

    public Builder FileUrl(String FileUrl) {
      this.FileUrl = FileUrl;
      return this;
    }

    @Override
    public UploadRpcReply build() {
      return new UploadRpcReply(FileUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadRpcReply extends ProtoAdapter<UploadRpcReply> {
    ProtoAdapter_UploadRpcReply() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadRpcReply.class);
    }

    @Override
    public int encodedSize(UploadRpcReply value) {
      // FileUrl "abc" costs 1 tag byte, 1 length byte and 3 data bytes, which is 5, plus the raw
      // size of the unknown fields.
      return (value.FileUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.FileUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadRpcReply value) throws IOException {
      if (value.FileUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.FileUrl);
      // Unknown fields are written as raw bytes after the known field.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadRpcReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.FileUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire encoding is peeked so that an unrecognised field can still be read whole
            // and kept.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage must be passed back here to close this message's scope in the
      // reader.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UploadRpcReply redact(UploadRpcReply value) {
      // Only unknown fields are dropped; FileUrl is kept as it is.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
