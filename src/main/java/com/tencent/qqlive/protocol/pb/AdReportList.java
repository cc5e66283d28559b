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
import java.util.List;

import okio.ByteString;

public final class AdReportList extends Message<AdReportList, AdReportList.Builder> {
    public static final ProtoAdapter<AdReportList> ADAPTER = new ProtoAdapter_AdReportList();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdReport#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdReport> report_list;

    public AdReportList(List<AdReport> report_list) {
        this(report_list, ByteString.EMPTY);
    }

    public AdReportList(List<AdReport> report_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_list = Internal.immutableCopyOf("report_list", report_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_list = Internal.copyOf("report_list", report_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdReportList)) return false;
        AdReportList o = (AdReportList) other;
        return unknownFields().equals(o.unknownFields())
                && report_list.equals(o.report_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!report_list.isEmpty()) builder.append(", report_list=").append(report_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdReportList{", '}');
    }

    public static final class Builder extends Message.Builder<AdReportList, Builder> {
        public List<AdReport> report_list;

        public Builder() {
            report_list = Internal.newMutableList();
        }

        public Builder report_list(List<AdReport> report_list) {
            Internal.checkElementsNotNull(report_list);
            this.report_list = report_list;
            return this;
        }

        @Override
        public AdReportList build() {
            return new AdReportList(report_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdReportList extends ProtoAdapter<AdReportList> {
        ProtoAdapter_AdReportList() {
            super(FieldEncoding.LENGTH_DELIMITED, AdReportList.class);
        }

        @Override
        public int encodedSize(AdReportList value) {
            return AdReport.ADAPTER.asRepeated().encodedSizeWithTag(1, value.report_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdReportList value) throws IOException {
            AdReport.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.report_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdReportList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.report_list.add(AdReport.ADAPTER.decode(reader)); break;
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
        public AdReportList redact(AdReportList value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.report_list, AdReport.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
