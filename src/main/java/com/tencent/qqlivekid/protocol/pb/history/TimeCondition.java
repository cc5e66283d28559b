/*
 * Wire protobuf message holding an optional start time and end time as strings under tags 1 and 2.
 * The class stores the text as given and does not parse or check its format. As in the other
 * messages, instances are immutable and changed through newBuilder and build. The private adapter
 * sizes, writes and reads the two strings and carries any undeclared tags along as unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class TimeCondition extends Message<TimeCondition, TimeCondition.Builder> {
  public static final ProtoAdapter<TimeCondition> ADAPTER = new ProtoAdapter_TimeCondition();

  private static final long serialVersionUID = 0L;

  /**
   * Neither empty-string default is applied: a missing field stays null, and null differs from ""
   * both in equals and on the wire.
   */
  public static final String DEFAULT_START_TIME = "";

  public static final String DEFAULT_END_TIME = "";

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 1
  )
  public final String start_time;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String end_time;

  public TimeCondition(String start_time, String end_time) {
    this(start_time, end_time, ByteString.EMPTY);
  }

  /**
   * The two-argument constructor passes ByteString.EMPTY here; decode and build supply the unknown
   * fields that were collected.
   */
  public TimeCondition(String start_time, String end_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_time = start_time;
    this.end_time = end_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TimeCondition)) return false;
    TimeCondition o = (TimeCondition) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Null adds 0, so a condition with start_time null hashes differently from one with "",
      // matching equals, which also tells them apart.
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Values are appended as raw text, so an empty string shows as "start_time=" with nothing
    // after it.
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TimeCondition{", '}');
  }

  public static final class Builder extends Message.Builder<TimeCondition, Builder> {
    public String start_time;

    public String end_time;

    public Builder() {
    }

    /**
     * Setters return the same builder for chaining and do not check their input; null clears the
     * field.
     */
    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    @Override
    public TimeCondition build() {
      return new TimeCondition(start_time, end_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TimeCondition extends ProtoAdapter<TimeCondition> {
    ProtoAdapter_TimeCondition() {
      super(FieldEncoding.LENGTH_DELIMITED, TimeCondition.class);
    }

    @Override
    public int encodedSize(TimeCondition value) {
      // A string field costs its key byte, a varint length and its UTF-8 bytes. Example: "abc"
      // takes 1 + 1 + 3 = 5 bytes; "" still takes 2; null takes none. A character that needs three
      // UTF-8 bytes adds 3, not 1.
      return (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TimeCondition value) throws IOException {
      // A non-null "" is still written, so the decoder sees an empty string rather than null.
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.start_time);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TimeCondition decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Decoding stops at tag -1; a repeated tag 1 or 2 keeps only the last string read.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
          }
          case 2: {
            builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
          }
          default: {
            // Tags other than 1 and 2 are read with the raw adapter for their wire type and kept
            // on the builder, so encode writes them back unchanged.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value); break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TimeCondition redact(TimeCondition value) {
      // Both time strings are kept; the copy loses only its unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
