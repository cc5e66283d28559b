/*
 * Wire message wrapping one optional string under tag 1 plus any unknown fields kept from
 * decoding. The nested Builder collects the value and unknown fields, and ADAPTER writes the
 * string when non-null followed by the retained unknown bytes, reading them back in the same
 * shape.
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

public final class StringValue extends Message<StringValue, StringValue.Builder> {
  public static final ProtoAdapter<StringValue> ADAPTER = new ProtoAdapter_StringValue();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the decoder; a message without tag 1 decodes with value null, which stays
   * distinct from one carrying an empty string.
   */
  public static final String DEFAULT_VALUE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String value;

  public StringValue(String value) {
    this(value, ByteString.EMPTY);
  }

  public StringValue(String value, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.value = value;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.value = value;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StringValue)) return false;
    StringValue o = (StringValue) other;
    // Unknown bytes count toward equality, so equal strings with different retained unknown fields
    // compare unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(value, o.value);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; with value null the result is just the unknown-field hash
    // times 37, and whenever the total is 0 the cache never sticks and the hash is recomputed on
    // each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (value != null ? value.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (value != null) builder.append(", value=").append(value);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "StringValue{", '}');
  }

  public static final class Builder extends Message.Builder<StringValue, Builder> {
    public String value;

    public Builder() {
    }

    public Builder value(String value) {
      this.value = value;
      return this;
    }

    @Override
    public StringValue build() {
      return new StringValue(value, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StringValue extends ProtoAdapter<StringValue> {
    ProtoAdapter_StringValue() {
      super(FieldEncoding.LENGTH_DELIMITED, StringValue.class);
    }

    @Override
    public int encodedSize(StringValue value) {
      // Must match what encode writes; for value "hi" with no unknown fields this gives 1 key byte
      // plus 1 length byte plus 2 bytes, so 4.
      return (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.value) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StringValue value) throws IOException {
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.value);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StringValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag reports the end of this message's bytes; a repeated tag 1 leaves the
      // last string read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognized tags are kept rather than skipped so they are written back after the
            // value.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StringValue redact(StringValue value) {
      // Keeps the string and drops only the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
