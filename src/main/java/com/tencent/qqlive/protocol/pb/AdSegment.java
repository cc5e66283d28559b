/*
 * Holds an optional start time and duration, both 64-bit integers, as an immutable protobuf
 * message, with a nested adapter that sizes, writes, reads and redacts it. decode fills a Builder
 * tag by tag and build creates the message; encode writes each non-null field and then the
 * preserved unknown bytes. Null fields are left out of the output rather than replaced by the
 * DEFAULT constants.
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

public final class AdSegment extends Message<AdSegment, AdSegment.Builder> {
  public static final ProtoAdapter<AdSegment> ADAPTER = new ProtoAdapter_AdSegment();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by the constructors or by decode; a missing start_time or duration remains null.
   */
  public static final Long DEFAULT_START_TIME = 0L;

  public static final Long DEFAULT_DURATION = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long start_time;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long duration;

  public AdSegment(Long start_time, Long duration) {
    this(start_time, duration, ByteString.EMPTY);
  }

  public AdSegment(Long start_time, Long duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.start_time = start_time;
    this.duration = duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.start_time = start_time;
    builder.duration = duration;
    // Unknown fields travel into the builder, so newBuilder().build() yields a message equal to
    // this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AdSegment)) return false;
    AdSegment o = (AdSegment) other;
    // Equality requires matching unknown bytes as well as matching start_time and duration, with
    // two nulls counting as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(duration, o.duration);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Cached after the first computation; a computed value of 0 is not kept and is recomputed each
    // time.
    if (result == 0) {
      result = unknownFields().hashCode();
      // Example: with unknown-fields hash h, start_time 1 (Long hash 1) and duration null, the
      // result is (h*37+1)*37+0 = 1369h + 37.
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (duration != null ? duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear in the text.
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (duration != null) builder.append(", duration=").append(duration);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdSegment{", '}');
  }

  public static final class Builder extends Message.Builder<AdSegment, Builder> {
    public Long start_time;

    public Long duration;

    public Builder() {
    }

    public Builder start_time(Long start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder duration(Long duration) {
      this.duration = duration;
      return this;
    }

    @Override
    public AdSegment build() {
      return new AdSegment(start_time, duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_AdSegment extends ProtoAdapter<AdSegment> {
    ProtoAdapter_AdSegment() {
      super(FieldEncoding.LENGTH_DELIMITED, AdSegment.class);
    }

    @Override
    public int encodedSize(AdSegment value) {
      // For example, start_time 300 needs 1 tag byte plus a 2-byte varint = 3 bytes, while a
      // negative INT64 value takes a 10-byte varint.
      return (value.start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.start_time) : 0)
          + (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.duration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AdSegment value) throws IOException {
      if (value.start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.start_time);
      if (value.duration != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.duration);
      // Must stay in step with encodedSize, which counts these same unknown bytes.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AdSegment decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // Paired with endMessage below; tags are read until nextTag reports -1 at the end of this
      // message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag is duplicated in the input, the later value overwrites the one read earlier.
          case 1: builder.start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.duration(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            // Fields from other tags are preserved as unknown fields, using the encoding peeked
            // from the stream to read them.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AdSegment redact(AdSegment value) {
      // Redacting removes only unknown fields; start_time and duration are copied unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
