/*
 * Holds a list of AdReport entries and a string-to-string map, and moves them to and from the
 * protobuf wire format through the Wire library. The nested adapter decodes by filling a Builder
 * tag by tag and then calling build(). newBuilder() loads an existing message back into a Builder
 * so it can be edited. Tags the adapter does not recognise are kept as unknown fields: encode()
 * writes them after the known ones, and redact drops them. hashCode caches its result in the
 * inherited hashCode field.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class AdReportList extends Message<AdReportList, AdReportList.Builder> {
    /**
     * Every constructor passes this adapter to the Message superclass, so encoding any instance
     * goes through it.
     */
    public static final ProtoAdapter<AdReportList> ADAPTER = new ProtoAdapter_AdReportList();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdReport#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<AdReport> report_list;

    @WireField(
            tag = 2,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> reporter_dict;

    public AdReportList(List<AdReport> report_list, Map<String, String> reporter_dict) {
        this(report_list, reporter_dict, ByteString.EMPTY);
    }

    public AdReportList(List<AdReport> report_list, Map<String, String> reporter_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_list = Internal.immutableCopyOf("report_list", report_list);
        this.reporter_dict = Internal.immutableCopyOf("reporter_dict", reporter_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_list = Internal.copyOf("report_list", report_list);
        builder.reporter_dict = Internal.copyOf("reporter_dict", reporter_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdReportList)) return false;
        AdReportList o = (AdReportList) other;
        // Unknown fields count toward equality, so two messages with equal lists and maps but
        // different unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && report_list.equals(o.report_list)
                && reporter_dict.equals(o.reporter_dict);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero means not yet computed, so a message whose combined hash really is zero recomputes
        // on every call. Example: if unknownFields hashed to 5 and report_list to 2, the second
        // step gives 5*37+2 = 187, and the map hash is then added to 187*37.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_list.hashCode();
            result = result * 37 + reporter_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty collections are left out. Each appended part starts with the two characters ", ",
        // matching the 0 and 2 handed to the helper along with the class prefix and closing brace.
        if (!report_list.isEmpty()) builder.append(", report_list=").append(report_list);
        if (!reporter_dict.isEmpty()) builder.append(", reporter_dict=").append(reporter_dict);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdReportList{", '}');
    }

    public static final class Builder extends Message.Builder<AdReportList, Builder> {
        public List<AdReport> report_list;

        public Map<String, String> reporter_dict;

        public Builder() {
            report_list = Internal.newMutableList();
            reporter_dict = Internal.newMutableMap();
        }

        /**
         * Stores the caller's list itself after the element check, so changes the caller makes to
         * it before build() are picked up.
         */
        public Builder report_list(List<AdReport> report_list) {
            Internal.checkElementsNotNull(report_list);
            this.report_list = report_list;
            return this;
        }

        public Builder reporter_dict(Map<String, String> reporter_dict) {
            Internal.checkElementsNotNull(reporter_dict);
            this.reporter_dict = reporter_dict;
            return this;
        }

        @Override
        public AdReportList build() {
            return new AdReportList(report_list, reporter_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdReportList extends ProtoAdapter<AdReportList> {
        /**
         * Protobuf writes a map field as one tag-2 entry per key/value pair, and this adapter
         * handles those entries.
         */
        private final ProtoAdapter<Map<String, String>> reporter_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdReportList() {
            super(FieldEncoding.LENGTH_DELIMITED, AdReportList.class);
        }

        @Override
        public int encodedSize(AdReportList value) {
            // Must add up the same parts that encode() writes. A field counted here but not
            // written, or the reverse, breaks the length prefix of any message that embeds this
            // one.
            return AdReport.ADAPTER.asRepeated().encodedSizeWithTag(1, value.report_list)
                    + reporter_dict.encodedSizeWithTag(2, value.reporter_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdReportList value) throws IOException {
            AdReport.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.report_list);
            reporter_dict.encodeWithTag(writer, 2, value.reporter_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdReportList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag() returns -1 once the message's bytes are used up. The token from
            // beginMessage is handed back to endMessage to close the message.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record adds one element, so the list keeps the wire order of the
                    // entries.
                    case 1: builder.report_list.add(AdReport.ADAPTER.decode(reader)); break;
                    // Each tag-2 record decodes to one entry and is merged in with putAll, so a
                    // key seen twice keeps its later value.
                    case 2: builder.reporter_dict.putAll(reporter_dict.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored, so encode() can write them back.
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
            // Redaction reaches into each AdReport element and drops this message's unknown
            // fields. The map is kept unchanged.
            Internal.redactElements(builder.report_list, AdReport.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
