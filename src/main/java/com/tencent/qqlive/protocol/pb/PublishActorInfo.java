/*
 * Holds a single doki_id string under tag 1 as an immutable protobuf message built on Wire, with a
 * Builder and a private adapter that sizes, writes, reads and redacts it. A null doki_id is left
 * out of the wire form and of toString, and unknown tags seen by decode are kept and written again
 * by encode.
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

public final class PublishActorInfo extends Message<PublishActorInfo, PublishActorInfo.Builder> {
  /**
   * Single static codec instance passed to the base Message by both constructors.
   */
  public static final ProtoAdapter<PublishActorInfo> ADAPTER = new ProtoAdapter_PublishActorInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_DOKI_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String doki_id;

  public PublishActorInfo(String doki_id) {
    // No unknown fields here; only decode or a Builder can add them.
    this(doki_id, ByteString.EMPTY);
  }

  public PublishActorInfo(String doki_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.doki_id = doki_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.doki_id = doki_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishActorInfo)) return false;
    PublishActorInfo o = (PublishActorInfo) other;
    // Unknown fields are part of equality, so a decoded copy with extra tags differs from a
    // freshly built one.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(doki_id, o.doki_id);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the inherited hashCode field, using 0 as "not computed yet"; the formula
    // is unknownFields hash * 37 plus the doki_id hash, or 0 if doki_id is null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (doki_id != null ? doki_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Text appears only for a non-null doki_id; the pieces then go to LogStringUtil with the class
    // header and closing brace.
    if (doki_id != null) builder.append(", doki_id=").append(doki_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishActorInfo{", '}');
  }

  public static final class Builder extends Message.Builder<PublishActorInfo, Builder> {
    public String doki_id;

    public Builder() {
    }

    public Builder doki_id(String doki_id) {
      this.doki_id = doki_id;
      return this;
    }

    @Override
    public PublishActorInfo build() {
      return new PublishActorInfo(doki_id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishActorInfo extends ProtoAdapter<PublishActorInfo> {
    ProtoAdapter_PublishActorInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishActorInfo.class);
    }

    @Override
    public int encodedSize(PublishActorInfo value) {
      // Must match encode: doki_id "abc" takes 1 key byte + 1 length byte + 3 bytes = 5, plus any
      // unknown bytes.
      return (value.doki_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.doki_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishActorInfo value) throws IOException {
      if (value.doki_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.doki_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishActorInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1, which marks the end of this message; the token from
      // beginMessage is closed by endMessage below.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last one wins.
          case 1: builder.doki_id(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded by its wire encoding and kept on the builder so
            // encode writes it back.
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
    public PublishActorInfo redact(PublishActorInfo value) {
      Builder builder = value.newBuilder();
      // doki_id is kept; only unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
