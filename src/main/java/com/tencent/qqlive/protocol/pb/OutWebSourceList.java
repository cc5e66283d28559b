/*
 * Holds two optional string fields, tags 1 and 2, as an immutable Wire protobuf message. It is
 * built through a constructor or through Builder, and newBuilder copies it back into a Builder for
 * edits. The nested adapter writes each non-null field and then any retained unknown fields. It
 * reads tags it does not recognise into the builder, so they survive a decode and re-encode.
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

public final class OutWebSourceList extends Message<OutWebSourceList, OutWebSourceList.Builder> {
  public static final ProtoAdapter<OutWebSourceList> ADAPTER = new ProtoAdapter_OutWebSourceList();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OUT_WEB_KEY = "";

  public static final String DEFAULT_SOURCE_NAMES = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String out_web_key;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String source_names;

  public OutWebSourceList(String out_web_key, String source_names) {
    this(out_web_key, source_names, ByteString.EMPTY);
  }

  public OutWebSourceList(String out_web_key, String source_names, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.out_web_key = out_web_key;
    this.source_names = source_names;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.out_web_key = out_web_key;
    builder.source_names = source_names;
    // Copies the retained unknown fields too, so a message rebuilt from this builder re-encodes
    // them unchanged.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OutWebSourceList)) return false;
    OutWebSourceList o = (OutWebSourceList) other;
    // Internal.equals treats two nulls as equal, so an unset field matches only another unset
    // field; the unknown-field bytes must also match.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(out_web_key, o.out_web_key)
        && Internal.equals(source_names, o.source_names);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where zero means not yet computed, so a
    // message whose real hash is zero recomputes it on each call. Example: with unknown-field hash
    // u, key hash k and null source_names, the result is (u * 37 + k) * 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (out_web_key != null ? out_web_key.hashCode() : 0);
      result = result * 37 + (source_names != null ? source_names.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each set field is appended with a leading comma and space. The buffer, the range 0 to 2, the
    // class-name prefix and the closing brace are then passed to LogStringUtil to form the text.
    if (out_web_key != null) builder.append(", out_web_key=").append(out_web_key);
    if (source_names != null) builder.append(", source_names=").append(source_names);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "OutWebSourceList{", '}');
  }

  public static final class Builder extends Message.Builder<OutWebSourceList, Builder> {
    public String out_web_key;

    public String source_names;

    public Builder() {
    }

    public Builder out_web_key(String out_web_key) {
      this.out_web_key = out_web_key;
      return this;
    }

    public Builder source_names(String source_names) {
      this.source_names = source_names;
      return this;
    }

    @Override
    public OutWebSourceList build() {
      return new OutWebSourceList(out_web_key, source_names, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OutWebSourceList extends ProtoAdapter<OutWebSourceList> {
    ProtoAdapter_OutWebSourceList() {
      super(FieldEncoding.LENGTH_DELIMITED, OutWebSourceList.class);
    }

    @Override
    public int encodedSize(OutWebSourceList value) {
      // A null field adds nothing, a set field costs its tag plus its length-prefixed string, and
      // the unknown bytes count as they are.
      return (value.out_web_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.out_web_key) : 0)
          + (value.source_names != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.source_names) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OutWebSourceList value) throws IOException {
      if (value.out_web_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.out_web_key);
      if (value.source_names != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.source_names);
      // Unknown fields always come after tags 1 and 2, so their first position among the known
      // fields is lost.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OutWebSourceList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears more than once, the later value replaces the earlier one.
          case 1: builder.out_web_key(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.source_names(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept on the builder
            // rather than dropped.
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
    public OutWebSourceList redact(OutWebSourceList value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are removed, and both strings are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
