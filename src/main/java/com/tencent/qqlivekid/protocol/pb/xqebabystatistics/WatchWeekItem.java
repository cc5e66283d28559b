/*
 * Holds one day's watch figure for a weekly report: a DayOfWeek and an integer duration, each
 * optional and null when absent. Instances are immutable, and changes go through newBuilder, which
 * copies both fields and the unknown fields into a Builder whose build makes a new instance. The
 * nested adapter turns instances into protobuf wire bytes and back, with field 1 for the day and
 * field 2 for the duration. Tags it does not recognise are kept as unknown fields so that encode
 * writes them back out.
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

public final class WatchWeekItem extends Message<WatchWeekItem, WatchWeekItem.Builder> {
  /**
   * Shared adapter that Message uses for serialization and that WeeklyReportItem calls for each
   * element of its repeated field 3.
   */
  public static final ProtoAdapter<WatchWeekItem> ADAPTER = new ProtoAdapter_WatchWeekItem();

  private static final long serialVersionUID = 0L;

  /**
   * Reference value for an absent day; the constructors and the decoder leave an absent field null
   * rather than filling this in.
   */
  public static final DayOfWeek DEFAULT_WEEK_DAY = DayOfWeek.UNKONWN;

  public static final Integer DEFAULT_DAILY_WATCH_DURATION = 0;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.DayOfWeek#ADAPTER"
  )
  public final DayOfWeek week_day;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer daily_watch_duration;

  public WatchWeekItem(DayOfWeek week_day, Integer daily_watch_duration) {
    this(week_day, daily_watch_duration, ByteString.EMPTY);
  }

  /**
   * The unknownFields bytes are handed to Message and are appended after the known fields each
   * time the item is encoded.
   */
  public WatchWeekItem(DayOfWeek week_day, Integer daily_watch_duration, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.week_day = week_day;
    this.daily_watch_duration = daily_watch_duration;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.week_day = week_day;
    builder.daily_watch_duration = daily_watch_duration;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WatchWeekItem)) return false;
    WatchWeekItem o = (WatchWeekItem) other;
    // Unknown fields take part in equality, so two items with the same day and duration but
    // different preserved unknown tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(week_day, o.week_day)
        && Internal.equals(daily_watch_duration, o.daily_watch_duration);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, with 0 meaning not yet computed; a hash that
    // really comes out as 0 is simply recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (week_day != null ? week_day.hashCode() : 0);
      result = result * 37 + (daily_watch_duration != null ? daily_watch_duration.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", "; the call below is given offsets 0 and 2,
    // which span that first separator, together with the class-name prefix and the closing brace.
    if (week_day != null) builder.append(", week_day=").append(week_day);
    if (daily_watch_duration != null) builder.append(", daily_watch_duration=").append(daily_watch_duration);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WatchWeekItem{", '}');
  }

  public static final class Builder extends Message.Builder<WatchWeekItem, Builder> {
    public DayOfWeek week_day;

    public Integer daily_watch_duration;

    public Builder() {
    }

    public Builder week_day(DayOfWeek week_day) {
      this.week_day = week_day;
      return this;
    }

    public Builder daily_watch_duration(Integer daily_watch_duration) {
      this.daily_watch_duration = daily_watch_duration;
      return this;
    }

    @Override
    public WatchWeekItem build() {
      // buildUnknownFields gathers the tags added through addUnknownField, either during decode or
      // from newBuilder.
      return new WatchWeekItem(week_day, daily_watch_duration, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WatchWeekItem extends ProtoAdapter<WatchWeekItem> {
    ProtoAdapter_WatchWeekItem() {
      super(FieldEncoding.LENGTH_DELIMITED, WatchWeekItem.class);
    }

    @Override
    public int encodedSize(WatchWeekItem value) {
      // This must agree byte for byte with encode, because an enclosing message takes the length
      // prefix for this item from it. Example: duration 30 and no day gives a 1-byte key (tag 2,
      // varint, value 16) plus a 1-byte value, for 2 bytes; a negative duration takes a 10-byte
      // varint.
      return (value.week_day != null ? DayOfWeek.ADAPTER.encodedSizeWithTag(1, value.week_day) : 0)
          + (value.daily_watch_duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.daily_watch_duration) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WatchWeekItem value) throws IOException {
      // A null field is left out of the output entirely, so decoding it gives null again.
      if (value.week_day != null) DayOfWeek.ADAPTER.encodeWithTag(writer, 1, value.week_day);
      if (value.daily_watch_duration != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.daily_watch_duration);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WatchWeekItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number that DayOfWeek does not define throws here; the raw number is then
              // kept as an unknown varint under tag 1 so re-encoding preserves it, while week_day
              // keeps its earlier value or stays null.
              builder.week_day(DayOfWeek.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            // If tag 2 appears more than once, the later value replaces the earlier one.
            builder.daily_watch_duration(ProtoAdapter.INT32.decode(reader));
            break;
          }
          default: {
            // For any other tag, the value is read according to its wire type and stored raw with
            // that tag.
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
    public WatchWeekItem redact(WatchWeekItem value) {
      Builder builder = value.newBuilder();
      // No field here is marked as redacted, so redaction only drops the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
