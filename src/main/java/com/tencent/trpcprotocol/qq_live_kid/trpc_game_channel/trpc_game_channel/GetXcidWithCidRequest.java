/*
 * Holds a request message with one optional string, cid, under tag 1, and converts it to and from
 * protobuf bytes through its Wire adapter. Messages are created directly or through the Builder,
 * whose build call passes the collected unknown fields to the constructor. Decoding keeps
 * unrecognised tags, and the next encode writes them back after cid. Equality and hashing cover
 * both cid and those unknown bytes.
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

public final class GetXcidWithCidRequest extends Message<GetXcidWithCidRequest, GetXcidWithCidRequest.Builder> {
  public static final ProtoAdapter<GetXcidWithCidRequest> ADAPTER = new ProtoAdapter_GetXcidWithCidRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor, builder and adapter never read this constant. A request made without cid
   * keeps null and writes no tag 1.
   */
  public static final String DEFAULT_CID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String cid;

  public GetXcidWithCidRequest(String cid) {
    // Unknown fields start empty here, so a request made this way encodes to cid alone.
    this(cid, ByteString.EMPTY);
  }

  public GetXcidWithCidRequest(String cid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cid = cid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // newBuilder copies both cid and the unknown fields, so building from a decoded request
    // reproduces its full wire form.
    builder.cid = cid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXcidWithCidRequest)) return false;
    GetXcidWithCidRequest o = (GetXcidWithCidRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cid, o.cid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cid != null ? cid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-null cid is shown. A null cid leaves just the prefix and the closing brace.
    if (cid != null) builder.append(", cid=").append(cid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXcidWithCidRequest{", '}');
  }

  public static final class Builder extends Message.Builder<GetXcidWithCidRequest, Builder> {
    public String cid;

    public Builder() {
    }

    public Builder cid(String cid) {
      this.cid = cid;
      return this;
    }

    @Override
    public GetXcidWithCidRequest build() {
      return new GetXcidWithCidRequest(cid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXcidWithCidRequest extends ProtoAdapter<GetXcidWithCidRequest> {
    ProtoAdapter_GetXcidWithCidRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXcidWithCidRequest.class);
    }

    @Override
    public int encodedSize(GetXcidWithCidRequest value) {
      return (value.cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.cid) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXcidWithCidRequest value) throws IOException {
      // The known field goes first, then the unknown-field bytes exactly as read. For example, cid
      // "ab" encodes to 4 bytes: the tag, the length 2 and the two characters. A null cid writes
      // no tag at all.
      if (value.cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXcidWithCidRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, and beginMessage and endMessage must
      // bracket the loop with the same token. Any tag other than 1 is read with its own encoding
      // and kept as an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.cid(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetXcidWithCidRequest redact(GetXcidWithCidRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are removed; cid is copied through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
