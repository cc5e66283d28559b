/*
 * Immutable protobuf message with a single optional string, lid, under tag 1. Instances come from
 * the Builder or from ADAPTER.decode, which stores unrecognised tags as raw unknown fields. encode
 * writes those fields back after lid, and encodedSize counts them the same way, so both must be
 * changed together.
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

public final class ColumnItemBaseInfo extends Message<ColumnItemBaseInfo, ColumnItemBaseInfo.Builder> {
  public static final ProtoAdapter<ColumnItemBaseInfo> ADAPTER = new ProtoAdapter_ColumnItemBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructors do not substitute this default, so an unset lid stays null.
   */
  public static final String DEFAULT_LID = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String lid;

  public ColumnItemBaseInfo(String lid) {
    // No unknown fields are attached to a message created here.
    this(lid, ByteString.EMPTY);
  }

  public ColumnItemBaseInfo(String lid, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.lid = lid;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lid = lid;
    // Unknown fields are copied so a rebuilt copy still re-encodes unrecognised tags.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ColumnItemBaseInfo)) return false;
    ColumnItemBaseInfo o = (ColumnItemBaseInfo) other;
    // Both lid and the unknown-field bytes must match for equality.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(lid, o.lid);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The inherited hashCode field caches the result, and 0 means not yet computed. A null lid
    // contributes 0.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (lid != null ? lid.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (lid != null) builder.append(", lid=").append(lid);
    // lid is appended after a ", " separator, which the range 0 to 2 covers.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ColumnItemBaseInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ColumnItemBaseInfo, Builder> {
    public String lid;

    public Builder() {
    }

    public Builder lid(String lid) {
      this.lid = lid;
      return this;
    }

    @Override
    public ColumnItemBaseInfo build() {
      return new ColumnItemBaseInfo(lid, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ColumnItemBaseInfo extends ProtoAdapter<ColumnItemBaseInfo> {
    ProtoAdapter_ColumnItemBaseInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ColumnItemBaseInfo.class);
    }

    @Override
    public int encodedSize(ColumnItemBaseInfo value) {
      // A null lid adds 0, consistent with encode skipping it.
      return (value.lid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.lid) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ColumnItemBaseInfo value) throws IOException {
      if (value.lid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.lid);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ColumnItemBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Ends when nextTag returns -1. A repeated tag 1 keeps only the last lid read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lid(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded with the raw adapter for their wire encoding and kept on
            // the builder.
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
    public ColumnItemBaseInfo redact(ColumnItemBaseInfo value) {
      // lid is retained unchanged, and redaction only discards the unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
