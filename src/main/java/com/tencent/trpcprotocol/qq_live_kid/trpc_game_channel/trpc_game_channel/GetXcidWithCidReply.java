/*
 * Holds a reply message with one optional string, xcid, under tag 1, plus a Wire adapter that
 * encodes and decodes it and a Builder for assembling one. Decode reads tags until the message
 * ends, sends tag 1 to the builder's setter and keeps any other tag as an unknown field, then
 * builds an immutable message. Encode writes xcid only when it is non-null, followed by the raw
 * unknown-field bytes.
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

public final class GetXcidWithCidReply extends Message<GetXcidWithCidReply, GetXcidWithCidReply.Builder> {
  public static final ProtoAdapter<GetXcidWithCidReply> ADAPTER = new ProtoAdapter_GetXcidWithCidReply();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the builder applies this constant. An unset xcid stays null and is
   * left out of the encoding.
   */
  public static final String DEFAULT_XCID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  public GetXcidWithCidReply(String xcid) {
    this(xcid, ByteString.EMPTY);
  }

  public GetXcidWithCidReply(String xcid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.xcid = xcid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.xcid = xcid;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GetXcidWithCidReply)) return false;
    GetXcidWithCidReply o = (GetXcidWithCidReply) other;
    // Two replies are equal only when both their xcid values match (null matching null) and their
    // unknown-field bytes match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The running hash is multiplied by 37 before the xcid hash is added, and a null xcid adds
      // 0. The result is cached in the inherited field, where 0 means not yet computed.
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXcidWithCidReply{", '}');
  }

  public static final class Builder extends Message.Builder<GetXcidWithCidReply, Builder> {
    public String xcid;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    @Override
    public GetXcidWithCidReply build() {
      return new GetXcidWithCidReply(xcid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GetXcidWithCidReply extends ProtoAdapter<GetXcidWithCidReply> {
    ProtoAdapter_GetXcidWithCidReply() {
      super(FieldEncoding.LENGTH_DELIMITED, GetXcidWithCidReply.class);
    }

    @Override
    public int encodedSize(GetXcidWithCidReply value) {
      // For example, xcid "abc" costs 5 bytes: 1 for the tag, 1 for the length prefix and 3 for
      // the UTF-8 text. A null xcid costs nothing, and the unknown-field bytes are added on top.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0) + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GetXcidWithCidReply value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GetXcidWithCidReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last string read wins.
          case 1: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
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
    public GetXcidWithCidReply redact(GetXcidWithCidReply value) {
      Builder builder = value.newBuilder();
      // Redaction keeps xcid and drops only the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
