/*
 * Defines the protobuf request for an upload in the Wire message style, with four optional fields:
 * ktm and au as strings at tags 1 and 2, file_type as a string at tag 3 and content as bytes at
 * tag 4. UploadFileModel builds it through Builder, setting content to the Base64 text of a file.
 * Instances are immutable, and Builder collects the fields before build creates the message. The
 * nested adapter encodes the fields in tag order, skipping nulls, and decodes them back, keeping
 * unrecognised tags as unknown fields so they survive a round trip. The PB_ constants name the
 * remote call as package, service and method.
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

public final class UploadRpcRequest extends Message<UploadRpcRequest, UploadRpcRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<UploadRpcRequest> ADAPTER = new ProtoAdapter_UploadRpcRequest();

  /**
   * The constructor and decoder do not apply these defaults; a string field missing from the input
   * stays null.
   */
  public static final String DEFAULT_KTM = "";

  public static final String DEFAULT_AU = "";

  /**
   * 文件类型
   */
  public static final String DEFAULT_FILE_TYPE = "";

  /**
   * 文件内容
   */
  public static final ByteString DEFAULT_CONTENT = ByteString.EMPTY;

  /**
   * Sent as given; a null value omits tag 1 from the encoded bytes.
   */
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

  /**
   * 文件类型
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String file_type;

  /**
   * 文件内容 base64
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString content;

  /**
   * Together with the two constants below, this identifies the remote call; nothing inside this
   * class reads them.
   */
  public static final String PB_METHOD_NAME = "Upload";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_file_rpc";

  public static final String PB_SERVICE_NAME = "ServiceRpc";

  public UploadRpcRequest(String ktm, String au, String file_type, ByteString content) {
    // A request built this way carries no unknown fields.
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
    // Copying unknown fields lets a rebuilt request keep tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UploadRpcRequest)) return false;
    UploadRpcRequest o = (UploadRpcRequest) other;
    // All four fields and the unknown fields must match; ByteString compares content by its bytes.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(ktm, o.ktm)
        && Internal.equals(au, o.au)
        && Internal.equals(file_type, o.file_type)
        && Internal.equals(content, o.content);
  }

  @Override
  public int hashCode() {
    // The hash is cached with 0 meaning not yet computed, so a real hash of 0 is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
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
    // For ktm "k", file_type "png" and the other fields null, the result is
    // "UploadRpcRequest{ktm=k, file_type=png}".
    return builder.replace(0, 2, "UploadRpcRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UploadRpcRequest, Builder> {
    public String ktm;

    public String au;

    public String file_type;

    public ByteString content;

    public Builder() {
    }

    /**
     * Each setter returns the builder so that calls can be chained, as UploadFileModel does.
     */
    public Builder ktm(String ktm) {
      this.ktm = ktm;
      return this;
    }

    public Builder au(String au) {
      this.au = au;
      return this;
    }

    /**
     * 文件类型
     */
    public Builder file_type(String file_type) {
      this.file_type = file_type;
      return this;
    }

    /**
     * 文件内容 base64
     */
    public Builder content(ByteString content) {
      this.content = content;
      return this;
    }

    @Override
    public UploadRpcRequest build() {
      // build checks no fields, so any of the four may still be null here.
      return new UploadRpcRequest(ktm, au, file_type, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UploadRpcRequest extends ProtoAdapter<UploadRpcRequest> {
    ProtoAdapter_UploadRpcRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UploadRpcRequest.class);
    }

    @Override
    public int encodedSize(UploadRpcRequest value) {
      // Tags 1 to 4 each take one key byte; with only file_type "png" (1+1+3=5) and a 4-byte
      // content (1+1+4=6) set and no unknown fields, the size is 11.
      return (value.ktm != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ktm) : 0)
          + (value.au != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.au) : 0)
          + (value.file_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.file_type) : 0)
          + (value.content != null ? ProtoAdapter.BYTES.encodedSizeWithTag(4, value.content) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UploadRpcRequest value) throws IOException {
      // A null field writes nothing, so on the wire it looks the same as a field that was never
      // set.
      if (value.ktm != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ktm);
      if (value.au != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.au);
      if (value.file_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.file_type);
      if (value.content != null) ProtoAdapter.BYTES.encodeWithTag(writer, 4, value.content);
      // Unknown fields are appended raw after the four known tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UploadRpcRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop runs until nextTag returns -1 at the end of this message.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ktm(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.au(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.file_type(ProtoAdapter.STRING.decode(reader)); break;
          // The bytes are kept exactly as received, with no Base64 decoding.
          case 4: builder.content(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // The peeked encoding lets an unrecognised tag be read whole and stored, not dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // beginMessage and endMessage are paired through the token to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public UploadRpcRequest redact(UploadRpcRequest value) {
      // Redaction removes only unknown fields; no field here is marked for redaction, so all four
      // are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
