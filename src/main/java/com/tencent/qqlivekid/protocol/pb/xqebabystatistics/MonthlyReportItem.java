/*
 * Carries one report period: a PeriodItem, a WatchSummaryStatisticsItem summary and a list of
 * WatchDateItem entries, as an immutable Wire protobuf message. Values flow from the Builder
 * through build() into the constructor; newBuilder() goes the other way for edits. The nested
 * adapter serializes the three fields in tag order and hands each nested message to that type's
 * own ADAPTER, so sizing, encoding, decoding and redaction recurse into the children. Unknown tags
 * survive a decode and encode round trip as raw unknown-field bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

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

public final class MonthlyReportItem extends Message<MonthlyReportItem, MonthlyReportItem.Builder> {

    public static final ProtoAdapter<MonthlyReportItem> ADAPTER = new ProtoAdapter_MonthlyReportItem();

    private static final long serialVersionUID = 0L;

    /**
     * Optional nested message; it stays null when tag 1 is absent, and the adapter then writes
     * nothing for it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.PeriodItem#ADAPTER"
    )
    public final PeriodItem period;

    @WireField(
            tag = 2,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WatchSummaryStatisticsItem#ADAPTER"
    )
    public final WatchSummaryStatisticsItem summary_data;

    /**
     * Each WatchDateItem takes its own tag 3 entry; an empty list encodes to zero bytes.
     */
    @WireField(
            tag = 3,
            label = WireField.Label.REPEATED,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.WatchDateItem#ADAPTER"
    )
    public final List<WatchDateItem> data_list;

    public MonthlyReportItem(PeriodItem period, WatchSummaryStatisticsItem summary_data, List<WatchDateItem> data_list) {
        this(period, summary_data, data_list, ByteString.EMPTY);
    }

    /**
     * Only data_list is copied, into an immutable list; period and summary_data are stored as
     * given, and they are messages that can't be changed after they are built.
     */
    public MonthlyReportItem(PeriodItem period, WatchSummaryStatisticsItem summary_data, List<WatchDateItem> data_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.period = period;
        this.summary_data = summary_data;
        this.data_list = Internal.immutableCopyOf("data_list", data_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.period = period;
        builder.summary_data = summary_data;
        builder.data_list = Internal.copyOf("data_list", data_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Internal.equals treats two nulls as equal, so messages missing the same nested fields still
     * match; the lists are compared element by element in order.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MonthlyReportItem)) return false;
        MonthlyReportItem o = (MonthlyReportItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(period, o.period)
                && Internal.equals(summary_data, o.summary_data)
                && data_list.equals(o.data_list);
    }

    /**
     * Computed once and cached. Unknown-field hash h, period hash P, a null summary and list hash
     * L give ((h*37+P)*37+0)*37+L, and the 0 stands in for the missing summary.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (period != null ? period.hashCode() : 0);
            result = result * 37 + (summary_data != null ? summary_data.hashCode() : 0);
            result = result * 37 + data_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null nested fields and a non-empty list are printed; the leading ", " of the first
     * part is replaced by "MonthlyReportItem{".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (period != null) builder.append(", period=").append(period);
        if (summary_data != null) builder.append(", summary_data=").append(summary_data);
        if (!data_list.isEmpty()) builder.append(", data_list=").append(data_list);
        return builder.replace(0, 2, "MonthlyReportItem{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MonthlyReportItem, Builder> {
        public PeriodItem period;

        public WatchSummaryStatisticsItem summary_data;

        public List<WatchDateItem> data_list;

        /**
         * Starting from an empty mutable list lets decode append tag 3 entries straight into
         * data_list.
         */
        public Builder() {
            data_list = Internal.newMutableList();
        }

        public Builder period(PeriodItem period) {
            this.period = period;
            return this;
        }

        public Builder summary_data(WatchSummaryStatisticsItem summary_data) {
            this.summary_data = summary_data;
            return this;
        }

        /**
         * Rejects null elements but keeps the caller's list by reference until build() copies it.
         */
        public Builder data_list(List<WatchDateItem> data_list) {
            Internal.checkElementsNotNull(data_list);
            this.data_list = data_list;
            return this;
        }

        @Override
        public MonthlyReportItem build() {
            return new MonthlyReportItem(period, summary_data, data_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MonthlyReportItem extends ProtoAdapter<MonthlyReportItem> {
        ProtoAdapter_MonthlyReportItem() {
            super(FieldEncoding.LENGTH_DELIMITED, MonthlyReportItem.class);
        }

        /**
         * Each nested message's size comes from its own adapter and includes its tag and length
         * prefix; the sum must equal the bytes written by encode.
         */
        @Override
        public int encodedSize(MonthlyReportItem value) {
            return (value.period != null ? PeriodItem.ADAPTER.encodedSizeWithTag(1, value.period) : 0)
                    + (value.summary_data != null ? WatchSummaryStatisticsItem.ADAPTER.encodedSizeWithTag(2, value.summary_data) : 0)
                    + WatchDateItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.data_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MonthlyReportItem value) throws IOException {
            // Fields go out in tag order 1, 2, 3 and then the unknown-field bytes; null nested
            // fields are skipped entirely.
            if (value.period != null) PeriodItem.ADAPTER.encodeWithTag(writer, 1, value.period);
            if (value.summary_data != null) WatchSummaryStatisticsItem.ADAPTER.encodeWithTag(writer, 2, value.summary_data);
            WatchDateItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.data_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MonthlyReportItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // A repeated tag 1 or 2 replaces the earlier value through the setter, while
                    // tag 3 adds to the list.
                    case 1: builder.period(PeriodItem.ADAPTER.decode(reader)); break;
                    case 2: builder.summary_data(WatchSummaryStatisticsItem.ADAPTER.decode(reader)); break;
                    case 3: builder.data_list.add(WatchDateItem.ADAPTER.decode(reader)); break;
                    default: {
                        // Fields this message doesn't define are read raw according to their
                        // peeked wire type and kept for re-encoding.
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
         * Redaction recurses into period, summary_data and every data_list element through their
         * adapters, skipping null fields, and then drops unknown fields.
         */
        @Override
        public MonthlyReportItem redact(MonthlyReportItem value) {
            Builder builder = value.newBuilder();
            if (builder.period != null) builder.period = PeriodItem.ADAPTER.redact(builder.period);
            if (builder.summary_data != null) builder.summary_data = WatchSummaryStatisticsItem.ADAPTER.redact(builder.summary_data);
            Internal.redactElements(builder.data_list, WatchDateItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
