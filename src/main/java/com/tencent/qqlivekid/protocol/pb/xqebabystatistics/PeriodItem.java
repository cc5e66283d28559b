/*
 * A Wire protobuf message that carries a start time and an end time as two optional strings, with
 * a builder and a nested adapter for the wire format. The builder's setters collect values and
 * build() makes the immutable message. The adapter's decode drives the builder, while encode
 * writes tag 1, then tag 2, then the preserved unknown bytes. The strings are passed through as
 * given; nothing here parses or compares them as times.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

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

public final class PeriodItem extends Message<PeriodItem, PeriodItem.Builder> {
  public static final ProtoAdapter<PeriodItem> ADAPTER = new ProtoAdapter_PeriodItem();

  private static final long serialVersionUID = 0L;

  /**
   * build() does not fill in these defaults, so an unset time stays null and is omitted on the
   * wire.
   */
  public static final String DEFAULT_START_TIME = "";

  public static final String DEFAULT_END_TIME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_time;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_time;

  public PeriodItem(String start_time, String end_time) {
    this(start_time, end_time, ByteString.EMPTY);
  }

  public PeriodItem(String start_time, String end_time, ByteString unknownFields) {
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

  /**
   * Preserved unknown bytes count toward equality as well as the two strings.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PeriodItem)) return false;
    PeriodItem o = (PeriodItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time);
  }

  /**
   * The hash is computed once into the inherited cache and reused. Fields are mixed in order with
   * a factor of 37, so swapping start_time and end_time usually gives a different hash.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * Null times are left out of the text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PeriodItem{", '}');
  }

  public static final class Builder extends Message.Builder<PeriodItem, Builder> {
    public String start_time;

    public String end_time;

    public Builder() {
    }

    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    /**
     * super.buildUnknownFields() hands over whatever unknown tags decode collected or newBuilder
     * copied.
     */
    @Override
    public PeriodItem build() {
      return new PeriodItem(start_time, end_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PeriodItem extends ProtoAdapter<PeriodItem> {
    ProtoAdapter_PeriodItem() {
      super(FieldEncoding.LENGTH_DELIMITED, PeriodItem.class);
    }

    /**
     * Each string costs one tag byte, a length varint and its UTF-8 bytes; for example, "abc" in
     * start_time gives 1 + 1 + 3 = 5 bytes. Only null is skipped, so a zero-length string still
     * costs 2 bytes. The total must match what encode() writes.
     */
    @Override
    public int encodedSize(PeriodItem value) {
      return (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PeriodItem value) throws IOException {
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.start_time);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PeriodItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order and may repeat. A repeated tag overwrites the earlier value
      // through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.start_time(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.end_time(ProtoAdapter.STRING.decode(reader));
            break;
          }
          default: {
            // Unrecognised tags are read raw and kept so that encode() writes them back after the
            // known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Only the unknown bytes are cleared; both time strings are kept as they are.
     */
    @Override
    public PeriodItem redact(PeriodItem value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
