/*
 * Carries a red-dot display flag and an interval as an immutable protobuf message on the Wire
 * runtime, with show_red_dot as INT32 under tag 1 and interval_time as INT64 under tag 2. Both
 * fields are boxed and may be null. A null field is left out of the encoding rather than written
 * as zero, so a decoded message reports null for any absent tag. The Builder gathers values and
 * build() attaches unknown fields; the adapter decodes into a Builder and encodes back, carrying
 * unrecognised tags through.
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

public final class RedDotInfo extends Message<RedDotInfo, RedDotInfo.Builder> {
  public static final ProtoAdapter<RedDotInfo> ADAPTER = new ProtoAdapter_RedDotInfo();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_SHOW_RED_DOT = 0;

  public static final Long DEFAULT_INTERVAL_TIME = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer show_red_dot;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long interval_time;

  public RedDotInfo(Integer show_red_dot, Long interval_time) {
    this(show_red_dot, interval_time, ByteString.EMPTY);
  }

  public RedDotInfo(Integer show_red_dot, Long interval_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.show_red_dot = show_red_dot;
    this.interval_time = interval_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.show_red_dot = show_red_dot;
    builder.interval_time = interval_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RedDotInfo)) return false;
    RedDotInfo o = (RedDotInfo) other;
    // Unknown fields are compared as well, so messages that agree on both fields can still be
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(show_red_dot, o.show_red_dot)
        && Internal.equals(interval_time, o.interval_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means not yet cached; a real hash of zero is recomputed on each call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (show_red_dot != null ? show_red_dot.hashCode() : 0);
      result = result * 37 + (interval_time != null ? interval_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are skipped, and each present field is prefixed with ", ", whose two characters
    // are the range 0 to 2 handed to LogStringUtil below.
    if (show_red_dot != null) builder.append(", show_red_dot=").append(show_red_dot);
    if (interval_time != null) builder.append(", interval_time=").append(interval_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RedDotInfo{", '}');
  }

  public static final class Builder extends Message.Builder<RedDotInfo, Builder> {
    public Integer show_red_dot;

    public Long interval_time;

    public Builder() {
    }

    public Builder show_red_dot(Integer show_red_dot) {
      this.show_red_dot = show_red_dot;
      return this;
    }

    public Builder interval_time(Long interval_time) {
      this.interval_time = interval_time;
      return this;
    }

    @Override
    public RedDotInfo build() {
      return new RedDotInfo(show_red_dot, interval_time, buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RedDotInfo extends ProtoAdapter<RedDotInfo> {
    ProtoAdapter_RedDotInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, RedDotInfo.class);
    }

    @Override
    public int encodedSize(RedDotInfo value) {
      // Example: show_red_dot 1 takes a tag byte and a one-byte varint, 2 bytes. interval_time 300
      // takes a tag byte and a two-byte varint, 3 bytes, for 5 in total before unknown fields. A
      // negative show_red_dot is sign-extended to a ten-byte varint.
      return (value.show_red_dot != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.show_red_dot) : 0)
          + (value.interval_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.interval_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RedDotInfo value) throws IOException {
      if (value.show_red_dot != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.show_red_dot);
      if (value.interval_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.interval_time);
      // Unknown fields are appended as raw bytes after the known ones, which is the size counted
      // last in encodedSize.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RedDotInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated tag overwrites the earlier value
      // in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1:
            builder.show_red_dot(ProtoAdapter.INT32.decode(reader));
            break;
          case 2:
            builder.interval_time(ProtoAdapter.INT64.decode(reader));
            break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Reads the value with the raw adapter for its wire type, so an unrecognised field is
            // consumed and stored without needing its schema.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, so it has to follow the loop and come before
      // build().
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RedDotInfo redact(RedDotInfo value) {
      Builder builder = value.newBuilder();
      // Neither field is marked for redaction, so the result differs only by having no unknown
      // fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
