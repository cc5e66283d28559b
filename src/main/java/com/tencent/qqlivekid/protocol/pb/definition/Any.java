/*
 * Models a protobuf message with a string on tag 1 and bytes on tag 2, using Wire's runtime: an
 * immutable message, its Builder, and a private adapter that encodes, decodes and redacts it.
 * Decoding fills a Builder field by field, and build() makes the message; newBuilder() turns a
 * message back into a Builder for edits. Null fields are left out of both the byte count and the
 * output. Tags other than 1 and 2 are kept as unknown fields and written back after the known
 * ones.
 */
package com.tencent.qqlivekid.protocol.pb.definition;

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

/**
 * Holds a serialized protocol buffer message together with a URL that
 * describes its type.
 */
public final class Any extends Message<Any, Any.Builder> {
  public static final ProtoAdapter<Any> ADAPTER = new ProtoAdapter_Any();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TYPE_URL = "";

  public static final ByteString DEFAULT_VALUE = ByteString.EMPTY;

  /**
   * URL describing the type of the serialized message.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String type_url;

  /**
   * The serialized message.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString value;

  /**
   * Attaches no unknown fields, so a message made here encodes only tags 1 and 2.
   */
  public Any(String type_url, ByteString value) {
    this(type_url, value, ByteString.EMPTY);
  }

  public Any(String type_url, ByteString value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.type_url = type_url;
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.type_url = type_url;
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Any)) return false;
    Any o = (Any) other;
    // Unknown fields take part in equality, so two messages with the same type_url and value but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(type_url, o.type_url)
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on each call, which still gives the same value
    // because every field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (type_url != null ? type_url.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (type_url != null) builder.append(", type_url=").append(type_url);
    if (value != null) builder.append(", value=").append(value);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Any{", '}');
  }

  public static final class Builder extends Message.Builder<Any, Builder> {
    public String type_url;

    public ByteString value;

    public Builder() {
    }

    /**
     * URL describing the type of the serialized message.
     */
    public Builder type_url(String type_url) {
      this.type_url = type_url;
      return this;
    }

    /**
     * The serialized message.
     */
    public Builder value(ByteString value) {
      this.value = value;
      return this;
    }

    @Override
    public Any build() {
      return new Any(type_url, value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Any extends ProtoAdapter<Any> {
    ProtoAdapter_Any() {
      super(FieldEncoding.LENGTH_DELIMITED, Any.class);
    }

    @Override
    public int encodedSize(Any value) {
      // Has to mirror encode, so a null field counts 0 bytes. For example, type_url "ab" costs 4
      // bytes: one key byte for tag 1 as length-delimited, one length byte and two bytes of text.
      return (value.type_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.type_url) : 0)
          + (value.value != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Any value) throws IOException {
      if (value.type_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.type_url);
      if (value.value != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Any decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds opened by beginMessage. A tag seen twice keeps
      // its last value, because the builder setter overwrites.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.type_url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the field by its wire type alone, so encode can re-emit its bytes.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Any redact(Any value) {
      Builder builder = value.newBuilder();
      // Neither field is marked redacted, so only unknown fields are dropped; type_url and value
      // pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
