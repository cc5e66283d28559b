/*
 * Immutable protobuf message built on Wire, holding an optional string id, a 32-bit position and a
 * 64-bit insert time under tags 1 to 3. To change a value, newBuilder copies the fields and
 * unknown fields into a mutable Builder, and build makes a new instance. The nested adapter
 * converts instances to bytes and back, and keeps tags it does not recognise as unknown fields, so
 * a decode then encode round trip preserves them. A null field means absent: encode and toString
 * skip it, and hashCode counts it as 0.
 */
package com.tencent.qqlive.modules.vb.pbdata;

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

public final class ChannelInsertInfo extends Message<ChannelInsertInfo, ChannelInsertInfo.Builder> {
  /**
   * Shared codec, passed to the base class by the constructor and named by the WireField
   * annotation of any message that nests this one.
   */
  public static final ProtoAdapter<ChannelInsertInfo> ADAPTER = new ProtoAdapter_ChannelInsertInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only published constants; decode leaves an absent field null rather than
   * filling them in.
   */
  public static final String DEFAULT_ID = "";

  public static final Integer DEFAULT_POSITION = 0;

  public static final Long DEFAULT_INSERTTIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer position;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long insertTime;

  public ChannelInsertInfo(String id, Integer position, Long insertTime) {
    this(id, position, insertTime, ByteString.EMPTY);
  }

  public ChannelInsertInfo(String id, Integer position, Long insertTime, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.position = position;
    this.insertTime = insertTime;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.position = position;
    builder.insertTime = insertTime;
    // Carrying unknown fields over lets a message rebuilt from its builder still encode the tags
    // it did not recognise.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelInsertInfo)) return false;
    ChannelInsertInfo o = (ChannelInsertInfo) other;
    // Unknown fields take part in equality, so two messages with equal declared fields but
    // different unrecognised tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(position, o.position)
        && Internal.equals(insertTime, o.insertTime);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a value
    // that hashes to 0 is recomputed on each call. With unknown-field hash u, id null, position 1
    // and insertTime null, the steps give u*37, then u*1369+1, then u*50653+37, wrapping on int
    // overflow.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (position != null ? position.hashCode() : 0);
      result = result * 37 + (insertTime != null ? insertTime.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is written with a leading ", "; the helper receives the range 0 to 2,
    // which is the span of that first separator, along with the class prefix and the closing
    // brace.
    if (id != null) builder.append(", id=").append(id);
    if (position != null) builder.append(", position=").append(position);
    if (insertTime != null) builder.append(", insertTime=").append(insertTime);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelInsertInfo{", '}');
  }

  public static final class Builder extends Message.Builder<ChannelInsertInfo, Builder> {
    public String id;

    public Integer position;

    public Long insertTime;

    public Builder() {
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder position(Integer position) {
      this.position = position;
      return this;
    }

    public Builder insertTime(Long insertTime) {
      this.insertTime = insertTime;
      return this;
    }

    @Override
    public ChannelInsertInfo build() {
      return new ChannelInsertInfo(id, position, insertTime, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelInsertInfo extends ProtoAdapter<ChannelInsertInfo> {
    ProtoAdapter_ChannelInsertInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelInsertInfo.class);
    }

    @Override
    public int encodedSize(ChannelInsertInfo value) {
      // This must match exactly what encode writes, because a parent uses it for the length
      // prefix. For example, id "ab" costs 1 key + 1 length + 2 bytes = 4, position 5 costs 1 key
      // + 1 varint = 2, and a null insertTime costs 0, so the total is 6 plus the unknown bytes.
      return (value.id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.id) : 0)
          + (value.position != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.position) : 0)
          + (value.insertTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.insertTime) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelInsertInfo value) throws IOException {
      if (value.id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id);
      if (value.position != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.position);
      if (value.insertTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.insertTime);
      // Unknown fields are appended after the known ones as their already-encoded bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelInsertInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token must be handed back to endMessage; nextTag returns -1 when this message's bounds
      // are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag repeats, the later value overwrites the earlier one in the builder.
          case 1: builder.id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.position(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.insertTime(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire type and kept, rather
            // than dropped.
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
    public ChannelInsertInfo redact(ChannelInsertInfo value) {
      // Only the unknown fields are removed, so id, position and insertTime pass through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
