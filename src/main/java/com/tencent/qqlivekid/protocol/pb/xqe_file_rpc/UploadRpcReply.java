/*
 * Holds the reply of an upload call as an immutable Wire protobuf message with one optional
 * string, FileUrl, at tag 1. Decoding runs through ADAPTER into a Builder and then build(), while
 * newBuilder() copies the current values back out for editing. encodedSize and encode must skip
 * the same null fields so that the computed size matches the bytes written. Unknown tags read from
 * the wire are kept and written back, so re-encoding preserves fields this class does not model.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_file_rpc;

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

public final class UploadRpcReply extends Message<UploadRpcReply, UploadRpcReply.Builder> {
  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_FILEURL = "";

  /**
   * A single shared adapter is passed to the Message superclass and does all encoding and decoding
   * for this type.
   */
  public static final ProtoAdapter<UploadRpcReply> ADAPTER = new ProtoAdapter_UploadRpcReply();

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String FileUrl;

  public UploadRpcReply(String FileUrl) {
    this(FileUrl, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags not declared here; the one-argument constructor
   * passes ByteString.EMPTY.
   */
  public UploadRpcReply(String FileUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.FileUrl = FileUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.FileUrl = FileUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadRpcReply)) return false;
    UploadRpcReply o = (UploadRpcReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(FileUrl, o.FileUrl);
  }

  @Override
  public int hashCode() {
    // Reads the cache field inherited from Message, where 0 means not yet computed, so a message
    // whose hash works out to 0 recomputes it on every call.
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
    // Replaces the leading ", " with the type name and closes with '}'
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadRpcReply{", '}');
  }

  private static final class ProtoAdapter_UploadRpcReply extends ProtoAdapter<UploadRpcReply> {
    ProtoAdapter_UploadRpcReply() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadRpcReply.class);
    }

    @Override
    public int encodedSize(UploadRpcReply value) {
      // A null FileUrl adds nothing, while an empty string is still written; for example "abc"
      // costs 5 bytes: one key byte, one length byte and three characters.
      return (value.FileUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.FileUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadRpcReply value) throws IOException {
      if (value.FileUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.FileUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadRpcReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; if tag 1 appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.FileUrl(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded by their wire type and kept, so encode writes them back
            // unchanged.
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
    public UploadRpcReply redact(UploadRpcReply value) {
      // No field is marked redacted, so only the unknown fields are dropped and FileUrl is kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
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
}
