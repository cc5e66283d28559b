/*
 * Holds an upload request as an immutable Wire protobuf message with three optional strings (ktm,
 * au, file_type) and a byte payload, content, at tags 1 to 4. ADAPTER turns bytes into a Builder
 * and then into a message, and turns a message back into bytes; newBuilder() copies every field
 * plus the unknown fields back into a Builder for editing. encodedSize and encode must agree field
 * by field on which values are skipped, because the writer relies on the size it is given. Tags
 * this class does not declare are kept from decoding and written back after the known fields.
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

public final class UploadRpcRequest extends Message<UploadRpcRequest, UploadRpcRequest.Builder> {
  private static final long serialVersionUID = 0L;

  /**
   * The constructors and the builder do not apply these defaults, so an unset field stays null and
   * is left out when encoding.
   */
  public static final String DEFAULT_KTM = "";

  public static final String DEFAULT_AU = "";

  public static final String DEFAULT_FILE_TYPE = "";

  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  public static final ProtoAdapter<UploadRpcRequest> ADAPTER = new ProtoAdapter_UploadRpcRequest();

  /**
   * These string constants name the package, service and method; nothing in this class reads them.
   */
  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_file_rpc";

  public static final String PB_SERVICE_NAME = "ServiceRpc";

  public static final String PB_METHOD_NAME = "Upload";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ktm;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String au;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String file_type;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString content;

  /**
   * Convenience constructor with no unknown fields; content is stored as given and may be null.
   */
  public UploadRpcRequest(String ktm, String au, String file_type, ByteString content) {
    this(ktm, au, file_type, content, ByteString.EMPTY);
  }

  public UploadRpcRequest(String ktm, String au, String file_type, ByteString content,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ktm = ktm;
    this.au = au;
    this.file_type = file_type;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ktm = ktm;
    builder.au = au;
    builder.file_type = file_type;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadRpcRequest)) return false;
    UploadRpcRequest o = (UploadRpcRequest) other;
    // Unknown fields are compared first, then the four fields with null-tolerant equality, so two
    // messages that differ only in unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ktm, o.ktm)
        && Internal.equals(au, o.au)
        && Internal.equals(file_type, o.file_type)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field is folded in tag order with multiplier 37, and a null field adds 0; the result
      // is cached in the inherited hashCode field, where 0 means not yet computed.
      result = unknownFields().hashCode();
      result = result * 37 + (ktm != null ? ktm.hashCode() : 0);
      result = result * 37 + (au != null ? au.hashCode() : 0);
      result = result * 37 + (file_type != null ? file_type.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (ktm != null) builder.append(", ktm=").append(ktm);
    if (au != null) builder.append(", au=").append(au);
    if (file_type != null) builder.append(", file_type=").append(file_type);
    if (content != null) builder.append(", content=").append(content);
    // Replaces the leading ", " with the type name and closes with '}'
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UploadRpcRequest{", '}');
  }

  private static final class ProtoAdapter_UploadRpcRequest extends ProtoAdapter<UploadRpcRequest> {
    ProtoAdapter_UploadRpcRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadRpcRequest.class);
    }

    @Override
    public int encodedSize(UploadRpcRequest value) {
      // This must add up to exactly what encode writes: a 4-byte content costs 6 bytes (one key
      // byte, one length byte and four data bytes), and a null field costs 0.
      return (value.ktm != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ktm) : 0)
          + (value.au != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.au) : 0)
          + (value.file_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.file_type) : 0)
          + (value.content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadRpcRequest value) throws IOException {
      // Fields are written in tag order 1 to 4, followed by the unknown fields kept from decoding.
      if (value.ktm != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ktm);
      if (value.au != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.au);
      if (value.file_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_type);
      if (value.content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.content);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadRpcRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop stops when nextTag returns -1 at the end of the message; a tag that repeats
      // leaves its last value in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ktm(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.au(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.file_type(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.content(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Undeclared tags are read by their wire type and stored, so a decode followed by an
            // encode keeps them.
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
    public UploadRpcRequest redact(UploadRpcRequest value) {
      // No field here is marked redacted, so only the unknown fields are removed and content and
      // the strings are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UploadRpcRequest, Builder> {
    public String ktm;

    public String au;

    public String file_type;

    public ByteString content;

    public Builder() {
    }

    public Builder ktm(String ktm) {
      this.ktm = ktm;
      return this;
    }

    public Builder au(String au) {
      this.au = au;
      return this;
    }

    public Builder file_type(String file_type) {
      this.file_type = file_type;
      return this;
    }

    public Builder content(ByteString content) {
      this.content = content;
      return this;
    }

    @Override
    public UploadRpcRequest build() {
      // Builds from whatever fields are set, nulls included; buildUnknownFields returns the tags
      // gathered through addUnknownField or addUnknownFields.
      return new UploadRpcRequest(ktm, au, file_type, content, super.buildUnknownFields());
    }
  }
}
