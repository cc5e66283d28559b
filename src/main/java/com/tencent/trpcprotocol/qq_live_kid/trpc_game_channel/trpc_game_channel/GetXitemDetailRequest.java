/*
 * Wraps one optional string, xitemid under tag 1, as an immutable Wire message and converts it to
 * and from protobuf bytes. The nested ADAPTER sizes, encodes, decodes and redacts it. newBuilder
 * and Builder are the only route to a changed copy. A null xitemid means the tag is absent, and
 * every method here skips it.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class GetXitemDetailRequest extends Message<GetXitemDetailRequest, GetXitemDetailRequest.Builder> {
  public static final ProtoAdapter<GetXitemDetailRequest> ADAPTER = new ProtoAdapter_GetXitemDetailRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere in this class: a request that is built or decoded without tag 1 has a
   * null xitemid, not this value.
   */
  public static final String DEFAULT_XITEMID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xitemid;

  public GetXitemDetailRequest(String xitemid) {
    this(xitemid, ByteString.EMPTY);
  }

  /**
   * unknownFields keeps the bytes of unrecognised tags so they are written again on encode; the
   * one-argument constructor supplies an empty ByteString.
   */
  public GetXitemDetailRequest(String xitemid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xitemid = xitemid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xitemid = xitemid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXitemDetailRequest)) return false;
    GetXitemDetailRequest o = (GetXitemDetailRequest) other;
    // Unknown bytes take part in equality, so requests with the same xitemid can still differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xitemid, o.xitemid);
  }

  @Override
  public int hashCode() {
    // Cached in the hashCode field inherited from Message, where 0 means not yet computed. With a
    // null xitemid the result is the unknown-field hash times 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The field is written with a leading ", ". When xitemid is present, the range 0 to 2 covers
    // that separator, and the range is passed to LogStringUtil along with the type name and
    // closing brace.
    if (xitemid != null) builder.append(", xitemid=").append(xitemid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemDetailRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetXitemDetailRequest, Builder> {
    public String xitemid;

    public Builder() {
    }

    public Builder xitemid(String xitemid) {
      this.xitemid = xitemid;
      return this;
    }

    @Override
    public GetXitemDetailRequest build() {
      return new GetXitemDetailRequest(xitemid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXitemDetailRequest extends ProtoAdapter<GetXitemDetailRequest> {
    ProtoAdapter_GetXitemDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXitemDetailRequest.class);
    }

    @Override
    public int encodedSize(GetXitemDetailRequest value) {
      // For xitemid "abc" the tagged size is 1 key byte for tag 1 as length-delimited, 1 length
      // byte and 3 UTF-8 bytes, so 5, and the size of any unknown bytes is added to that.
      return (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xitemid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXitemDetailRequest value) throws IOException {
      if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xitemid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXitemDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of this message. A repeated tag 1 overwrites the
      // earlier string, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded by the raw adapter for their wire type and kept as
            // unknown fields instead of being discarded.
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
    public GetXitemDetailRequest redact(GetXitemDetailRequest value) {
      Builder builder = value.newBuilder();
      // xitemid is kept unchanged; redaction here only removes the unknown bytes.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
