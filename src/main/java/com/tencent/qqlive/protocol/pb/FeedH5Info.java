/*
 * Holds one optional string, url, as an immutable protobuf message with field tag 1. The nested
 * Builder collects the value and the nested ProtoAdapter converts the message to and from bytes.
 * Decoding feeds each tag into a Builder and then calls build. To make a changed copy, call
 * newBuilder, then a setter, then build. Tags the adapter does not know are kept as unknownFields
 * and written back out after url, so a decode and encode round trip keeps them.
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

public final class FeedH5Info extends Message<FeedH5Info, FeedH5Info.Builder> {
  public static final ProtoAdapter<FeedH5Info> ADAPTER = new ProtoAdapter_FeedH5Info();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not fill this in: when tag 1 is absent, url stays null, and encode then writes
   * nothing for it.
   */
  public static final String DEFAULT_URL = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String url;

  public FeedH5Info(String url) {
    this(url, ByteString.EMPTY);
  }

  /**
   * Used by build and decode. The unknown-field bytes are kept as given and take part in equality,
   * hashing and encoding.
   */
  public FeedH5Info(String url, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FeedH5Info)) return false;
    FeedH5Info o = (FeedH5Info) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 recomputes it on each call, which gives the same result
    // because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedH5Info{", '}');
  }

  public static final class Builder extends Message.Builder<FeedH5Info, Builder> {
    public String url;

    public Builder() {
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    @Override
    public FeedH5Info build() {
      return new FeedH5Info(url, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FeedH5Info extends ProtoAdapter<FeedH5Info> {
    ProtoAdapter_FeedH5Info() {
      super(FieldEncoding.LENGTH_DELIMITED, FeedH5Info.class);
    }

    @Override
    public int encodedSize(FeedH5Info value) {
      // Must equal the number of bytes encode writes. Example: url "abc" costs one key byte
      // ((1<<3)|2 = 10), one length byte and three data bytes, 5 in all, plus the size of the
      // unknown fields.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, FeedH5Info value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FeedH5Info decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If tag 1 appears more than once,
      // the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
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
    public FeedH5Info redact(FeedH5Info value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
