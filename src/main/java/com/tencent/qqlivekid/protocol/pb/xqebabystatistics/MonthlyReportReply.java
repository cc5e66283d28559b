/*
 * Wraps a single optional MonthlyReportItem as an immutable Wire protobuf message. The Builder
 * sets that field and build() produces the message; newBuilder() reverses this. The nested adapter
 * delegates the whole nested payload to MonthlyReportItem.ADAPTER under tag 1, so one encode or
 * decode here walks the full report tree. Other tags are preserved as unknown fields.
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

import okio.ByteString;

public final class MonthlyReportReply extends Message<MonthlyReportReply, MonthlyReportReply.Builder> {

    public static final ProtoAdapter<MonthlyReportReply> ADAPTER = new ProtoAdapter_MonthlyReportReply();

    private static final long serialVersionUID = 0L;

    /**
     * Null when the reply carries no tag 1; encodedSize, encode and redact all check for null
     * before touching it.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.MonthlyReportItem#ADAPTER"
    )
    public final MonthlyReportItem last_month_data;

    public MonthlyReportReply(MonthlyReportItem last_month_data) {
        this(last_month_data, ByteString.EMPTY);
    }

    /**
     * The item is stored as given and not copied; unknownFields carries the bytes of any tags the
     * adapter didn't map.
     */
    public MonthlyReportReply(MonthlyReportItem last_month_data, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.last_month_data = last_month_data;
    }

    /**
     * The Builder shares the same item instance, which is itself an immutable message, and gets a
     * copy of the unknown fields.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.last_month_data = last_month_data;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MonthlyReportReply)) return false;
        MonthlyReportReply o = (MonthlyReportReply) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(last_month_data, o.last_month_data);
    }

    /**
     * Cached after the first call; unknown-field hash h with a null item gives h*37, and with item
     * hash M gives h*37+M.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (last_month_data != null ? last_month_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * With no item the buffer stays empty, and replace(0, 2, ...) then gives
     * "MonthlyReportReply{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (last_month_data != null) builder.append(", last_month_data=").append(last_month_data);
        return builder.replace(0, 2, "MonthlyReportReply{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<MonthlyReportReply, Builder> {
        public MonthlyReportItem last_month_data;

        public Builder() {
        }

        public Builder last_month_data(MonthlyReportItem last_month_data) {
            this.last_month_data = last_month_data;
            return this;
        }

        @Override
        public MonthlyReportReply build() {
            return new MonthlyReportReply(last_month_data, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_MonthlyReportReply extends ProtoAdapter<MonthlyReportReply> {
        ProtoAdapter_MonthlyReportReply() {
            super(FieldEncoding.LENGTH_DELIMITED, MonthlyReportReply.class);
        }

        /**
         * A null item adds 0; otherwise the size is the item's encoded size plus its tag and
         * length prefix, followed by the unknown-field bytes.
         */
        @Override
        public int encodedSize(MonthlyReportReply value) {
            return (value.last_month_data != null ? MonthlyReportItem.ADAPTER.encodedSizeWithTag(1, value.last_month_data) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, MonthlyReportReply value) throws IOException {
            if (value.last_month_data != null) MonthlyReportItem.ADAPTER.encodeWithTag(writer, 1, value.last_month_data);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public MonthlyReportReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag 1 entry is decoded as a full MonthlyReportItem; if several arrive, the last
            // one wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.last_month_data(MonthlyReportItem.ADAPTER.decode(reader)); break;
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

        /**
         * The nested item is redacted through its own adapter, which recurses down through the
         * whole report, and the reply's own unknown fields are then cleared.
         */
        @Override
        public MonthlyReportReply redact(MonthlyReportReply value) {
            Builder builder = value.newBuilder();
            if (builder.last_month_data != null) builder.last_month_data = MonthlyReportItem.ADAPTER.redact(builder.last_month_data);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
