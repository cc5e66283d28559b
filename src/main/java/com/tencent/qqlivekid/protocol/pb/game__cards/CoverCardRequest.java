/*
 * Holds a request carrying a single xcid string and converts it to and from protocol buffer bytes
 * through the Wire library. Decoding reads tag 1 into a Builder and keeps any other tag as unknown
 * bytes. build then makes the immutable request, and encoding writes xcid followed by those
 * preserved bytes.
 */
package com.tencent.qqlivekid.protocol.pb.game__cards;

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

public final class CoverCardRequest extends Message<CoverCardRequest, CoverCardRequest.Builder> {
  public static final ProtoAdapter<CoverCardRequest> ADAPTER = new ProtoAdapter_CoverCardRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class: a request decoded without tag 1 keeps xcid null, and encode then
   * writes nothing for it.
   */
  public static final String DEFAULT_XCID = "";

  public static final String PB_PACKAGE_NAME = "trpc.ff_rule.game__cards";

  public static final String PB_SERVICE_NAME = "GameCoverCards";

  public static final String PB_METHOD_NAME = "CoverCardList";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String xcid;

  public CoverCardRequest(String xcid) {
    this(xcid, ByteString.EMPTY);
  }

  /**
   * The Builder and the decoder use this form to hand over unrecognized bytes, so they are written
   * back unchanged on encode.
   */
  public CoverCardRequest(String xcid, ByteString unknownFields) {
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
    if (!(other instanceof CoverCardRequest)) return false;
    CoverCardRequest o = (CoverCardRequest) other;
    // Unknown bytes count toward equality as well as xcid.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(xcid, o.xcid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with xcid null the result is the unknown-field hash times 37. A computed 0 is not
      // kept, since 0 marks the cache as empty.
      result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (xcid != null) builder.append(", xcid=").append(xcid);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverCardRequest{", '}');
  }

  public static final class Builder extends Message.Builder<CoverCardRequest, Builder> {
    public String xcid;

    public Builder() {
    }

    public Builder xcid(String xcid) {
      this.xcid = xcid;
      return this;
    }

    @Override
    public CoverCardRequest build() {
      return new CoverCardRequest(xcid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CoverCardRequest extends ProtoAdapter<CoverCardRequest> {
    ProtoAdapter_CoverCardRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CoverCardRequest.class);
    }

    @Override
    public int encodedSize(CoverCardRequest value) {
      // Example: xcid "abc" costs 5 bytes, made of one tag byte (1<<3|2 = 10), one length byte 3
      // and three payload bytes. An absent xcid costs nothing.
      return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xcid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CoverCardRequest value) throws IOException {
      if (value.xcid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xcid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CoverCardRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value read wins.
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
    public CoverCardRequest redact(CoverCardRequest value) {
      Builder builder = value.newBuilder();
      // xcid is kept and only the unknown fields are stripped, so the result encodes just tag 1.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
