/*
 * Defines an immutable protobuf message with one optional 32-bit integer and three optional
 * strings, built and copied through its nested Builder and turned to and from wire bytes by the
 * private adapter. Decoding fills a Builder tag by tag and then calls build(). Any tag outside 1
 * to 4 is kept as unknown bytes, so encoding writes it back after the known fields. A null field
 * means absent: encodedSize, encode and toString all skip it. equals and hashCode cover the
 * unknown bytes as well as the four fields.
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

public final class CheckUploadVideoStandardResponse extends Message<CheckUploadVideoStandardResponse, CheckUploadVideoStandardResponse.Builder> {
  /**
   * The single shared adapter is passed to the superclass constructor, so every instance is sized,
   * encoded and decoded by this one object.
   */
  public static final ProtoAdapter<CheckUploadVideoStandardResponse> ADAPTER = new ProtoAdapter_CheckUploadVideoStandardResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are never applied here; a field missing from the wire decodes as null, not as 0
   * or "".
   */
  public static final Integer DEFAULT_BIZID = 0;

  public static final String DEFAULT_BZTOKEN = "";

  public static final String DEFAULT_SERVERID = "";

  public static final String DEFAULT_UPLOADREQID = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 1
  )
  public final Integer bizid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String bztoken;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String serverid;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String uploadReqId;

  public CheckUploadVideoStandardResponse(Integer bizid, String bztoken, String serverid,
      String uploadReqId) {
    // Starts with no retained unknown bytes, as when a message is built in code rather than
    // decoded.
    this(bizid, bztoken, serverid, uploadReqId, ByteString.EMPTY);
  }

  public CheckUploadVideoStandardResponse(Integer bizid, String bztoken, String serverid,
      String uploadReqId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.bizid = bizid;
    this.bztoken = bztoken;
    this.serverid = serverid;
    this.uploadReqId = uploadReqId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.bizid = bizid;
    builder.bztoken = bztoken;
    builder.serverid = serverid;
    builder.uploadReqId = uploadReqId;
    // Copying the unknown bytes lets newBuilder().build() reproduce an equal message that still
    // re-encodes fields this class does not declare.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckUploadVideoStandardResponse)) return false;
    CheckUploadVideoStandardResponse o = (CheckUploadVideoStandardResponse) other;
    // The unknown bytes count toward equality, so two messages with the same four fields but
    // different retained tags are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(bizid, o.bizid)
        && Internal.equals(bztoken, o.bztoken)
        && Internal.equals(serverid, o.serverid)
        && Internal.equals(uploadReqId, o.uploadReqId);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, with null adding 0; int
      // overflow simply wraps.
      result = result * 37 + (bizid != null ? bizid.hashCode() : 0);
      result = result * 37 + (bztoken != null ? bztoken.hashCode() : 0);
      result = result * 37 + (serverid != null ? serverid.hashCode() : 0);
      result = result * 37 + (uploadReqId != null ? uploadReqId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", " separator, and LogStringUtil receives the
    // buffer, offsets 0 and 2 and the type prefix to build the final text.
    if (bizid != null) builder.append(", bizid=").append(bizid);
    if (bztoken != null) builder.append(", bztoken=").append(bztoken);
    if (serverid != null) builder.append(", serverid=").append(serverid);
    if (uploadReqId != null) builder.append(", uploadReqId=").append(uploadReqId);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CheckUploadVideoStandardResponse{", '}');
  }

  public static final class Builder extends Message.Builder<CheckUploadVideoStandardResponse, Builder> {
    public Integer bizid;

    public String bztoken;

    public String serverid;

    public String uploadReqId;

    public Builder() {
    }

    public Builder bizid(Integer bizid) {
      this.bizid = bizid;
      return this;
    }

    public Builder bztoken(String bztoken) {
      this.bztoken = bztoken;
      return this;
    }

    public Builder serverid(String serverid) {
      this.serverid = serverid;
      return this;
    }

    public Builder uploadReqId(String uploadReqId) {
      this.uploadReqId = uploadReqId;
      return this;
    }

    @Override
    public CheckUploadVideoStandardResponse build() {
      // Unknown fields gathered through addUnknownField in decode become the new message's unknown
      // bytes.
      return new CheckUploadVideoStandardResponse(bizid, bztoken, serverid, uploadReqId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckUploadVideoStandardResponse extends ProtoAdapter<CheckUploadVideoStandardResponse> {
    ProtoAdapter_CheckUploadVideoStandardResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CheckUploadVideoStandardResponse.class);
    }

    @Override
    public int encodedSize(CheckUploadVideoStandardResponse value) {
      // Must match encode byte for byte, since the writer relies on this size for the length
      // prefix. For example, bizid 5 costs 2 bytes (tag plus one varint byte), and bztoken "ab"
      // costs 4 (tag, length, two bytes). A negative bizid costs 11, because INT32 writes it as a
      // ten-byte varint.
      return (value.bizid != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.bizid) : 0)
          + (value.bztoken != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.bztoken) : 0)
          + (value.serverid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.serverid) : 0)
          + (value.uploadReqId != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.uploadReqId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckUploadVideoStandardResponse value) throws IOException {
      if (value.bizid != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.bizid);
      if (value.bztoken != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.bztoken);
      if (value.serverid != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.serverid);
      if (value.uploadReqId != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.uploadReqId);
      // Unknown bytes go after all known fields, so their original position among the known tags
      // is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckUploadVideoStandardResponse redact(CheckUploadVideoStandardResponse value) {
      Builder builder = value.newBuilder();
      // None of the four fields is marked redacted, so redaction only drops the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }

    @Override
    public CheckUploadVideoStandardResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes, which ends the loop. A repeated tag
      // simply calls the setter again, so the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.bizid(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.bztoken(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.serverid(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.uploadReqId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The field's wire encoding is read before its value, so bytes of any type can be
            // skipped and kept without knowing the field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage is given the token from beginMessage and closes this nested read, so the reader
      // continues with the enclosing message.
      reader.endMessage(token);
      return builder.build();
    }
  }
}
