/*
 * Groups one weekly report: a period, a watch summary, a list of per-day WatchWeekItem entries and
 * a list of KnowledgeCardWeekItem entries, carried as protobuf fields 1 to 4. The two message
 * fields may be null, while the lists of a built instance are non-null and are empty when absent.
 * The constructor freezes copies of the lists and newBuilder hands back mutable copies. The nested
 * adapter writes each list element as its own tagged, length-prefixed entry and relies on the
 * element types' adapters for the bytes. Unknown tags met during decode are kept and written back
 * after the known fields.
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
import java.util.List;

import okio.ByteString;

public final class WeeklyReportItem extends Message<WeeklyReportItem, WeeklyReportItem.Builder> {
  public static final ProtoAdapter<WeeklyReportItem> ADAPTER = new ProtoAdapter_WeeklyReportItem();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.PeriodItem#ADAPTER"
  )
  public final PeriodItem period;

  @WireField(
      tag = 2,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WatchSummaryStatisticsItem#ADAPTER"
  )
  public final WatchSummaryStatisticsItem watch_summary_stat;

  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WatchWeekItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<WatchWeekItem> Watch_list;

  @WireField(
      tag = 4,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.KnowledgeCardWeekItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<KnowledgeCardWeekItem> study_list;

  public WeeklyReportItem(PeriodItem period, WatchSummaryStatisticsItem watch_summary_stat,
      List<WatchWeekItem> Watch_list, List<KnowledgeCardWeekItem> study_list) {
    this(period, watch_summary_stat, Watch_list, study_list, ByteString.EMPTY);
  }

  public WeeklyReportItem(PeriodItem period, WatchSummaryStatisticsItem watch_summary_stat,
      List<WatchWeekItem> Watch_list, List<KnowledgeCardWeekItem> study_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.period = period;
    this.watch_summary_stat = watch_summary_stat;
    // immutableCopyOf rejects a null list or a null element and detaches the message from later
    // changes to the caller's list.
    this.Watch_list = Internal.immutableCopyOf("Watch_list", Watch_list);
    this.study_list = Internal.immutableCopyOf("study_list", study_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.period = period;
    builder.watch_summary_stat = watch_summary_stat;
    // copyOf gives the builder its own mutable lists, so edits to the builder, including in-place
    // redaction, leave this message's lists untouched.
    builder.Watch_list = Internal.copyOf("Watch_list", Watch_list);
    builder.study_list = Internal.copyOf("study_list", study_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WeeklyReportItem)) return false;
    WeeklyReportItem o = (WeeklyReportItem) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(period, o.period)
        && Internal.equals(watch_summary_stat, o.watch_summary_stat)
        && Watch_list.equals(o.Watch_list)
        && study_list.equals(o.study_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (period != null ? period.hashCode() : 0);
      result = result * 37 + (watch_summary_stat != null ? watch_summary_stat.hashCode() : 0);
      // Unlike the lines above, study_list's own list hash is added without a further
      // multiplication by 37.
      result = LogStringUtil.hashListScaled(Watch_list, result * 37, 37) + study_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (period != null) builder.append(", period=").append(period);
    if (watch_summary_stat != null) builder.append(", watch_summary_stat=").append(watch_summary_stat);
    // Empty lists are left out of the text in the same way as null message fields.
    if (!Watch_list.isEmpty()) builder.append(", Watch_list=").append(Watch_list);
    if (!study_list.isEmpty()) builder.append(", study_list=").append(study_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "WeeklyReportItem{", '}');
  }

  public static final class Builder extends Message.Builder<WeeklyReportItem, Builder> {
    public PeriodItem period;

    public WatchSummaryStatisticsItem watch_summary_stat;

    public List<WatchWeekItem> Watch_list;

    public List<KnowledgeCardWeekItem> study_list;

    public Builder() {
      // The lists start empty so that decode can append to them directly and build does not
      // receive null unless a setter was given one.
      Watch_list = Internal.newMutableList();
      study_list = Internal.newMutableList();
    }

    public Builder period(PeriodItem period) {
      this.period = period;
      return this;
    }

    public Builder watch_summary_stat(WatchSummaryStatisticsItem watch_summary_stat) {
      this.watch_summary_stat = watch_summary_stat;
      return this;
    }

    public Builder Watch_list(List<WatchWeekItem> Watch_list) {
      // The setter rejects a null list or null elements but stores the caller's list itself; the
      // copy happens only when build calls the constructor.
      Internal.checkElementsNotNull(Watch_list);
      this.Watch_list = Watch_list;
      return this;
    }

    public Builder study_list(List<KnowledgeCardWeekItem> study_list) {
      Internal.checkElementsNotNull(study_list);
      this.study_list = study_list;
      return this;
    }

    @Override
    public WeeklyReportItem build() {
      // The constructor freezes copies of the current lists, so the builder can still be changed
      // after this call without affecting the built report.
      return new WeeklyReportItem(period, watch_summary_stat, Watch_list, study_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WeeklyReportItem extends ProtoAdapter<WeeklyReportItem> {
    ProtoAdapter_WeeklyReportItem() {
      super(FieldEncoding.LENGTH_DELIMITED, WeeklyReportItem.class);
    }

    @Override
    public int encodedSize(WeeklyReportItem value) {
      // Repeated message fields are not packed: every element adds its own key and length prefix,
      // and the length comes from the element adapter's encodedSize. Example: one WatchWeekItem
      // holding only duration 30 has a 2-byte body, so it adds a key byte (tag 3,
      // length-delimited, value 26), a length byte and those 2 bytes, for 4 in all; an empty list
      // adds 0.
      return (value.period != null ? PeriodItem.ADAPTER.encodedSizeWithTag(1, value.period) : 0)
          + (value.watch_summary_stat != null ? WatchSummaryStatisticsItem.ADAPTER.encodedSizeWithTag(2, value.watch_summary_stat) : 0)
          + WatchWeekItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.Watch_list)
          + KnowledgeCardWeekItem.ADAPTER.asRepeated().encodedSizeWithTag(4, value.study_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WeeklyReportItem value) throws IOException {
      if (value.period != null) PeriodItem.ADAPTER.encodeWithTag(writer, 1, value.period);
      if (value.watch_summary_stat != null) WatchSummaryStatisticsItem.ADAPTER.encodeWithTag(writer, 2, value.watch_summary_stat);
      // Elements are written in list order, and decode appends them in the order they arrive, so
      // the order survives a round trip.
      WatchWeekItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.Watch_list);
      KnowledgeCardWeekItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.study_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WeeklyReportItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If tag 1 or tag 2 appears more than once, the later nested message replaces the
            // earlier one instead of being merged with it.
            builder.period(PeriodItem.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            builder.watch_summary_stat(WatchSummaryStatisticsItem.ADAPTER.decode(reader));
            break;
          }
          case 3: {
            // Each occurrence of tag 3 is one complete element that is appended to the list.
            builder.Watch_list.add(WatchWeekItem.ADAPTER.decode(reader));
            break;
          }
          case 4: {
            builder.study_list.add(KnowledgeCardWeekItem.ADAPTER.decode(reader));
            break;
          }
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
    public WeeklyReportItem redact(WeeklyReportItem value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into the nested messages and into every list element, so redacted
      // fields are removed at every level. Because the lists belong to the builder's copy, the
      // original message stays as it was.
      if (builder.period != null) builder.period = PeriodItem.ADAPTER.redact(builder.period);
      if (builder.watch_summary_stat != null) builder.watch_summary_stat = WatchSummaryStatisticsItem.ADAPTER.redact(builder.watch_summary_stat);
      Internal.redactElements(builder.Watch_list, WatchWeekItem.ADAPTER);
      Internal.redactElements(builder.study_list, KnowledgeCardWeekItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
