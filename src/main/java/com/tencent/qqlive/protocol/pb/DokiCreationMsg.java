/*
 * Immutable Wire protobuf message holding an optional int32 state (tag 1), an optional string
 * title (tag 2) and any unrecognised fields kept as raw bytes. Instances come from the
 * constructors, from Builder.build(), or from ADAPTER.decode, which fills a Builder tag by tag.
 * newBuilder copies an instance back into a Builder for edits. ADAPTER is the single codec:
 * encodedSize and encode skip the same null fields and both count or write the stored unknown
 * bytes last, so the size they report matches what is written.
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

public final class DokiCreationMsg extends Message<DokiCreationMsg, DokiCreationMsg.Builder> {
  public static final ProtoAdapter<DokiCreationMsg> ADAPTER = new ProtoAdapter_DokiCreationMsg();

  private static final long serialVersionUID = 0L;

  /**
   * A field missing from the input decodes as null, not as this value, and a null field is left
   * out of the encoding.
   */
  public static final Integer DEFAULT_STATE = 0;

  public static final String DEFAULT_TITLE = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer state;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  public DokiCreationMsg(Integer state, String title) {
    this(state, title, ByteString.EMPTY);
  }

  public DokiCreationMsg(Integer state, String title, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.state = state;
    this.title = title;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.state = state;
    builder.title = title;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DokiCreationMsg)) return false;
    DokiCreationMsg o = (DokiCreationMsg) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(state, o.state)
        && Internal.equals(title, o.title);
  }

  @Override
  public int hashCode() {
    // hashCode is the inherited cache field, where 0 means not yet computed; a message whose
    // combined hash is itself 0 is recomputed on each call, which gives the same result because
    // the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (state != null ? state.hashCode() : 0);
      result = result * 37 + (title != null ? title.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each prefixed by ", "; the range 0 to 2 passed below spans
    // exactly the separator of the first appended field.
    if (state != null) builder.append(", state=").append(state);
    if (title != null) builder.append(", title=").append(title);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiCreationMsg{", '}');
  }

  public static final class Builder extends Message.Builder<DokiCreationMsg, Builder> {
    public Integer state;

    public String title;

    public Builder state(Integer state) {
      this.state = state;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public DokiCreationMsg build() {
      return new DokiCreationMsg(state, title, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DokiCreationMsg extends ProtoAdapter<DokiCreationMsg> {
    ProtoAdapter_DokiCreationMsg() {
      super(FieldEncoding.LENGTH_DELIMITED, DokiCreationMsg.class);
    }

    @Override
    public int encodedSize(DokiCreationMsg value) {
      // Example: state=5 and title="ab" give 2 bytes for field 1 (key byte plus one-byte varint)
      // and 4 for field 2 (key, length byte, two UTF-8 bytes), 6 in total before unknown fields; a
      // negative int32 takes 10 bytes as a varint.
      return (value.state != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.state) : 0)
          + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DokiCreationMsg value) throws IOException {
      if (value.state != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.state);
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
      // Unknown fields are written back after the known ones, so data decoded from fields this
      // class does not declare survives a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DokiCreationMsg decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes; if a tag appears twice, the later
      // value overwrites the earlier one through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.state(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and stored in the
            // builder, so it reaches unknownFields on build.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage must be given the token from beginMessage so the reader returns to the
      // enclosing message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DokiCreationMsg redact(DokiCreationMsg value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redaction only drops the unknown fields and keeps
      // state and title.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
