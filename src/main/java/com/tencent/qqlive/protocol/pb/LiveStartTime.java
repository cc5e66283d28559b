/*
 * Carries a Title and a TimeData as two optional nested fields (tags 1 and 2) and converts them to
 * and from protobuf bytes through ADAPTER. The adapter's decode fills a Builder per tag and builds
 * an immutable instance. encode and encodedSize check the same null fields in tag order and then
 * add the preserved unknown-field bytes. newBuilder and redact both start from a copy, and redact
 * also discards unknown fields.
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

public final class LiveStartTime extends Message<LiveStartTime, LiveStartTime.Builder> {
  public static final ProtoAdapter<LiveStartTime> ADAPTER = new ProtoAdapter_LiveStartTime();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
  )
  public final Title title;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.TimeData#ADAPTER"
  )
  public final TimeData time_data;

  public LiveStartTime(Title title, TimeData time_data) {
    // Passes an empty ByteString, so the message starts with no unknown fields.
    this(title, time_data, ByteString.EMPTY);
  }

  public LiveStartTime(Title title, TimeData time_data, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.time_data = time_data;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.time_data = time_data;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveStartTime)) return false;
    LiveStartTime o = (LiveStartTime) other;
    // Equality covers the unknown bytes as well as both fields, and a null field matches only
    // null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(title, o.title)
        && Internal.equals(time_data, o.time_data);
  }

  @Override
  public int hashCode() {
    // The hash is cached after the first computation, and a hash of exactly 0 is recomputed each
    // time. A null field contributes 0, so the result is (u*37 + t)*37 + d.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (time_data != null ? time_data.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are listed, each after a two-character separator that the range 0 to 2
    // below refers to.
    if (title != null) builder.append(", title=").append(title);
    if (time_data != null) builder.append(", time_data=").append(time_data);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveStartTime{", '}');
  }

  public static final class Builder extends Message.Builder<LiveStartTime, Builder> {
    public Title title;

    public TimeData time_data;

    public Builder() {
    }

    public Builder title(Title title) {
      this.title = title;
      return this;
    }

    public Builder time_data(TimeData time_data) {
      this.time_data = time_data;
      return this;
    }

    @Override
    public LiveStartTime build() {
      // Unknown fields added to this builder, including those copied by newBuilder, are attached
      // to the built message.
      return new LiveStartTime(title, time_data, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveStartTime extends ProtoAdapter<LiveStartTime> {
    ProtoAdapter_LiveStartTime() {
      super(FieldEncoding.LENGTH_DELIMITED, LiveStartTime.class);
    }

    @Override
    public int encodedSize(LiveStartTime value) {
      // The size must match encode byte for byte: a null field contributes 0 and is not written.
      return (value.title != null ? Title.ADAPTER.encodedSizeWithTag(1, value.title) : 0)
          + (value.time_data != null ? TimeData.ADAPTER.encodedSizeWithTag(2, value.time_data) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveStartTime value) throws IOException {
      if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 1, value.title);
      if (value.time_data != null) TimeData.ADAPTER.encodeWithTag(writer, 2, value.time_data);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveStartTime decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag gives -1, and a repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(Title.ADAPTER.decode(reader)); break;
          case 2: builder.time_data(TimeData.ADAPTER.decode(reader)); break;
          // Fields with unfamiliar tags are kept with their wire encoding so that a later encode
          // writes them back.
          default: {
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
    public LiveStartTime redact(LiveStartTime value) {
      Builder builder = value.newBuilder();
      if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
      if (builder.time_data != null) builder.time_data = TimeData.ADAPTER.redact(builder.time_data);
      // Unknown fields are cleared after the nested redaction, so a redacted message carries only
      // the two known fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
