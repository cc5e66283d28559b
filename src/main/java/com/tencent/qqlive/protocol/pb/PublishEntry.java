/*
 * Defines an immutable protobuf message of three optional strings at tags 1, 2 and 3, with a
 * Builder and a Wire adapter for size, encode, decode and redact. The adapter reads tags into a
 * Builder, and build() hands the three values plus any unknown-field bytes to the four-argument
 * constructor; newBuilder() copies them back for editing. Each field is handled the same way
 * throughout: skipped when null on the wire and in toString, compared null-safely in equals, and
 * folded into the cached hash in tag order.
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

public final class PublishEntry extends Message<PublishEntry, PublishEntry.Builder> {
  public static final ProtoAdapter<PublishEntry> ADAPTER = new ProtoAdapter_PublishEntry();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are declared, but nothing in this class substitutes them, so unset fields stay
   * null.
   */
  public static final String DEFAULT_BUTTON_TEXT = "";

  public static final String DEFAULT_PUBLISH_DATA_KEY = "";

  public static final String DEFAULT_TIP_TEXT = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String tip_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String button_text;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String publish_data_key;

  /**
   * For building in code: no unknown fields are attached.
   */
  public PublishEntry(String tip_text, String button_text, String publish_data_key) {
    this(tip_text, button_text, publish_data_key, ByteString.EMPTY);
  }

  public PublishEntry(String tip_text, String button_text, String publish_data_key,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tip_text = tip_text;
    this.button_text = button_text;
    this.publish_data_key = publish_data_key;
  }

  @Override
  public Builder newBuilder() {
    // Copies all three strings and the unknown fields, so calling build() on the untouched builder
    // gives a message equal to this one.
    Builder builder = new Builder();
    builder.tip_text = tip_text;
    builder.button_text = button_text;
    builder.publish_data_key = publish_data_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishEntry)) return false;
    PublishEntry o = (PublishEntry) other;
    // All three fields and the unknown bytes must agree; through Internal.equals a null field
    // equals only another null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tip_text, o.tip_text)
        && Internal.equals(button_text, o.button_text)
        && Internal.equals(publish_data_key, o.publish_data_key);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in the inherited hashCode field, with 0 meaning not yet computed;
    // each step multiplies by 37 and adds the next field's hash, null counting as 0. For example,
    // with unknown hash u and only tip_text set to hash t, the result is (u * 37 + t) * 37 * 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tip_text != null ? tip_text.hashCode() : 0);
      result = result * 37 + (button_text != null ? button_text.hashCode() : 0);
      result = result * 37 + (publish_data_key != null ? publish_data_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out; the two-character ", " before the first present field corresponds
    // to the 0 to 2 range given to LogStringUtil.
    if (tip_text != null) builder.append(", tip_text=").append(tip_text);
    if (button_text != null) builder.append(", button_text=").append(button_text);
    if (publish_data_key != null) builder.append(", publish_data_key=").append(publish_data_key);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishEntry{", '}');
  }

  public static final class Builder extends Message.Builder<PublishEntry, Builder> {
    public String tip_text;

    public String button_text;

    public String publish_data_key;

    public Builder() {
    }

    /**
     * Setters return the builder so calls chain; they accept null, which leaves the field out of
     * encoding.
     */
    public Builder tip_text(String tip_text) {
      this.tip_text = tip_text;
      return this;
    }

    public Builder button_text(String button_text) {
      this.button_text = button_text;
      return this;
    }

    public Builder publish_data_key(String publish_data_key) {
      this.publish_data_key = publish_data_key;
      return this;
    }

    @Override
    public PublishEntry build() {
      return new PublishEntry(tip_text, button_text, publish_data_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishEntry extends ProtoAdapter<PublishEntry> {
    ProtoAdapter_PublishEntry() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishEntry.class);
    }

    @Override
    public int encodedSize(PublishEntry value) {
      // Sum of each non-null field's tagged size plus the raw unknown bytes; it has to agree with
      // encode, which writes exactly these parts.
      return (value.tip_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tip_text) : 0)
          + (value.button_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.button_text) : 0)
          + (value.publish_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.publish_data_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishEntry value) throws IOException {
      // Fields go out in tag order 1, 2, 3, then the unknown fields as stored.
      if (value.tip_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tip_text);
      if (value.button_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.button_text);
      if (value.publish_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.publish_data_key);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishEntry decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1 at the end of this message; a tag seen twice keeps its last
      // value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.tip_text(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.button_text(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.publish_data_key(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 to 3 are decoded with the raw adapter for their wire encoding and
            // kept as unknown fields.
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
    public PublishEntry redact(PublishEntry value) {
      // None of the three strings is marked redacted, so only unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
