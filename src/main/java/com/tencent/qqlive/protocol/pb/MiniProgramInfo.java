/*
 * Immutable protobuf message with two optional text fields under tags 1 and 2. Callers build it
 * through the nested Builder, and the private adapter in ADAPTER serializes it. A null field
 * counts as absent: encoding skips it, and decoding leaves it null when its tag never appears.
 * Unrecognised tags are kept as raw unknown fields and written back after the known ones, so a
 * decode-then-encode round trip keeps them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class MiniProgramInfo extends Message<MiniProgramInfo, MiniProgramInfo.Builder> {
  public static final ProtoAdapter<MiniProgramInfo> ADAPTER = new ProtoAdapter_MiniProgramInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class applies these defaults, so an unset field stays null rather than
   * becoming the empty string.
   */
  public static final String DEFAULT_PROGRAM_NAME = "";

  public static final String DEFAULT_PATH = "";

  /**
   * miniprogram name
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String program_name;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String path;

  public MiniProgramInfo(String program_name, String path) {
    this(program_name, path, ByteString.EMPTY);
  }

  public MiniProgramInfo(String program_name, String path, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.program_name = program_name;
    this.path = path;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.program_name = program_name;
    builder.path = path;
    // Copying the unknown fields means build() on the returned builder reproduces this message
    // exactly, even after one known field is changed.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MiniProgramInfo)) return false;
    MiniProgramInfo o = (MiniProgramInfo) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(program_name, o.program_name)
        && Internal.equals(path, o.path);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the hashCode field inherited from Message, with 0 meaning not yet
    // computed, so a message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (program_name != null ? program_name.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (program_name != null) builder.append(", program_name=").append(program_name);
    if (path != null) builder.append(", path=").append(path);
    // Each set field appends a ", name=value" piece, and replace(0, 2, ...) swaps the first
    // piece's comma and space for the class prefix, giving MiniProgramInfo{path=a}. With no field
    // set the builder is empty, the end index is clamped, and the result is MiniProgramInfo{}.
    return builder.replace(0, 2, "MiniProgramInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MiniProgramInfo, Builder> {
    public String program_name;

    public String path;

    public Builder() {
    }

    /**
     * miniprogram name
     */
    public Builder program_name(String program_name) {
      this.program_name = program_name;
      return this;
    }

    public Builder path(String path) {
      this.path = path;
      return this;
    }

    @Override
    public MiniProgramInfo build() {
      return new MiniProgramInfo(program_name, path, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MiniProgramInfo extends ProtoAdapter<MiniProgramInfo> {
    ProtoAdapter_MiniProgramInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, MiniProgramInfo.class);
    }

    @Override
    public int encodedSize(MiniProgramInfo value) {
      // This sum must match what encode writes. For a program_name of "abc", the tagged string
      // costs one tag byte, one length byte and three data bytes, 5 in all.
      return (value.program_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.program_name) : 0)
          + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.path) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MiniProgramInfo value) throws IOException {
      if (value.program_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.program_name);
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MiniProgramInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. If a tag appears twice, the
      // setter overwrites the earlier value, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.program_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is peeked first so that an unknown field of any encoding can be read
            // whole and kept for re-encoding.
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
    public MiniProgramInfo redact(MiniProgramInfo value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped, and both known strings are kept as they are.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
