/*
 * Wraps a single string-to-string map as a protobuf message and moves it to and from the wire
 * through Wire. The nested adapter reads tag-1 map entries into a Builder and keeps any other tags
 * as unknown fields. encode() writes those unknown fields after the map. newBuilder() loads an
 * existing message back into a Builder, and hashCode caches its result in the inherited hashCode
 * field.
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
import java.util.Map;

import okio.ByteString;

public final class AdVRReportList extends Message<AdVRReportList, AdVRReportList.Builder> {
    public static final ProtoAdapter<AdVRReportList> ADAPTER = new ProtoAdapter_AdVRReportList();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> report_dict;

    public AdVRReportList(Map<String, String> report_dict) {
        this(report_dict, ByteString.EMPTY);
    }

    public AdVRReportList(Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdVRReportList)) return false;
        AdVRReportList o = (AdVRReportList) other;
        // Unknown bytes count toward equality, so equal maps that carry different unrecognised
        // fields compare unequal.
        return unknownFields().equals(o.unknownFields())
                && report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks the cache as empty. Example: an unknown-field hash of 3 and a map hash of 4
        // give 3*37+4 = 115.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty map adds nothing. Each appended part begins with ", ", the two characters
        // matching the 0 and 2 passed to the helper.
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdVRReportList{", '}');
    }

    public static final class Builder extends Message.Builder<AdVRReportList, Builder> {
        public Map<String, String> report_dict;

        public Builder() {
            report_dict = Internal.newMutableMap();
        }

        /**
         * Stores the caller's map itself after the element check, so changes made to it before
         * build() are picked up.
         */
        public Builder report_dict(Map<String, String> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public AdVRReportList build() {
            return new AdVRReportList(report_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdVRReportList extends ProtoAdapter<AdVRReportList> {
        /**
         * Protobuf encodes a map as one tag-1 entry per pair, and this adapter writes and reads
         * those entries.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_AdVRReportList() {
            super(FieldEncoding.LENGTH_DELIMITED, AdVRReportList.class);
        }

        @Override
        public int encodedSize(AdVRReportList value) {
            // Kept in step with encode(): the map's entries plus the stored unknown bytes.
            return report_dict.encodedSizeWithTag(1, value.report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdVRReportList value) throws IOException {
            report_dict.encodeWithTag(writer, 1, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdVRReportList decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record holds one entry and is merged in, so a repeated key keeps
                    // the later value.
                    case 1: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    default: {
                        // Other tags are read with the raw adapter for their wire type and stored
                        // for re-encoding.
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
        public AdVRReportList redact(AdVRReportList value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are dropped; the map entries are kept.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
