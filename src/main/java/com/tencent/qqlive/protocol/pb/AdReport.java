/*
 * Holds an immutable Wire protobuf message with three repeated string lists and an optional int32.
 * Lists are built up in a Builder, either through setters that take a whole list or, during
 * decode, by adding one element per tag occurrence. build() then hands them to the constructor.
 * The adapter writes each list element under its own tag, then the optional int, then any unknown
 * fields kept from decoding.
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

import okio.ByteString;

public final class AdReport extends Message<AdReport, AdReport.Builder> {
    public static final ProtoAdapter<AdReport> ADAPTER = new ProtoAdapter_AdReport();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_REPORT_BEGIN = 0;

    /**
     * Repeated field: on the wire each URL is its own tag-1 record, and decode appends them in the
     * order read. An empty list writes nothing and is left out of toString.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> report_urls;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> api_urls;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> sdk_urls;

    /**
     * Optional. It stays null when tag 4 never appears, and encode then writes nothing for it.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer report_begin;

    public AdReport(List<String> report_urls, List<String> api_urls, List<String> sdk_urls, Integer report_begin) {
        this(report_urls, api_urls, sdk_urls, report_begin, ByteString.EMPTY);
    }

    /**
     * The three lists go through Internal.immutableCopyOf. equals, hashCode, toString and the
     * adapter use them without null checks, unlike report_begin.
     */
    public AdReport(List<String> report_urls, List<String> api_urls, List<String> sdk_urls, Integer report_begin, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.report_urls = Internal.immutableCopyOf("report_urls", report_urls);
        this.api_urls = Internal.immutableCopyOf("api_urls", api_urls);
        this.sdk_urls = Internal.immutableCopyOf("sdk_urls", sdk_urls);
        this.report_begin = report_begin;
    }

    @Override
    public Builder newBuilder() {
        // Lists pass through Internal.copyOf before going to the builder, while report_begin and
        // the unknown fields are carried over as they are.
        Builder builder = new Builder();
        builder.report_urls = Internal.copyOf("report_urls", report_urls);
        builder.api_urls = Internal.copyOf("api_urls", api_urls);
        builder.sdk_urls = Internal.copyOf("sdk_urls", sdk_urls);
        builder.report_begin = report_begin;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdReport)) return false;
        AdReport o = (AdReport) other;
        // Lists compare element by element in order, and unknown fields count too, so the same
        // URLs in a different order are not equal.
        return unknownFields().equals(o.unknownFields())
                && report_urls.equals(o.report_urls)
                && api_urls.equals(o.api_urls)
                && sdk_urls.equals(o.sdk_urls)
                && Internal.equals(report_begin, o.report_begin);
    }

    @Override
    public int hashCode() {
        // Caches the result in the inherited hashCode field and treats 0 as not yet computed. List
        // hashes depend on element order, which matches equals; a null report_begin adds 0 after
        // the last multiply by 37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + report_urls.hashCode();
            result = result * 37 + api_urls.hashCode();
            result = result * 37 + sdk_urls.hashCode();
            result = result * 37 + (report_begin != null ? report_begin.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Empty lists and a null report_begin are skipped. The leading ", " of the first entry
        // falls in positions 0 to 2 passed to replaceAndAppendChar with the prefix and closing
        // brace.
        StringBuilder builder = new StringBuilder();
        if (!report_urls.isEmpty()) builder.append(", report_urls=").append(report_urls);
        if (!api_urls.isEmpty()) builder.append(", api_urls=").append(api_urls);
        if (!sdk_urls.isEmpty()) builder.append(", sdk_urls=").append(sdk_urls);
        if (report_begin != null) builder.append(", report_begin=").append(report_begin);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdReport{", '}');
    }

    public static final class Builder extends Message.Builder<AdReport, Builder> {
        public List<String> report_urls;

        public List<String> api_urls;

        public List<String> sdk_urls;

        public Integer report_begin;

        /**
         * Lists start empty and mutable because decode calls add on them directly rather than
         * using the setters.
         */
        public Builder() {
            report_urls = Internal.newMutableList();
            api_urls = Internal.newMutableList();
            sdk_urls = Internal.newMutableList();
        }

        /**
         * List setters check the elements with Internal.checkElementsNotNull and then keep the
         * caller's own list object, so later changes to it before build() are seen by build().
         */
        public Builder report_urls(List<String> report_urls) {
            Internal.checkElementsNotNull(report_urls);
            this.report_urls = report_urls;
            return this;
        }

        public Builder api_urls(List<String> api_urls) {
            Internal.checkElementsNotNull(api_urls);
            this.api_urls = api_urls;
            return this;
        }

        public Builder sdk_urls(List<String> sdk_urls) {
            Internal.checkElementsNotNull(sdk_urls);
            this.sdk_urls = sdk_urls;
            return this;
        }

        public Builder report_begin(Integer report_begin) {
            this.report_begin = report_begin;
            return this;
        }

        @Override
        public AdReport build() {
            return new AdReport(report_urls, api_urls, sdk_urls, report_begin, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdReport extends ProtoAdapter<AdReport> {
        ProtoAdapter_AdReport() {
            super(FieldEncoding.LENGTH_DELIMITED, AdReport.class);
        }

        @Override
        public int encodedSize(AdReport value) {
            // Each element is sized as its own tag-1, tag-2 or tag-3 record, so a list holding
            // only "abc" under tag 1 costs 5 bytes. A report_begin of 300 costs 3 bytes, a tag
            // byte plus a two-byte varint, and a negative value costs 11, since int32 negatives
            // take ten varint bytes.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.report_urls)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.api_urls)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.sdk_urls)
                    + (value.report_begin != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.report_begin) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdReport value) throws IOException {
            // Writes all report_urls, then api_urls, then sdk_urls, then report_begin if set, and
            // the unknown bytes last. This order and these null checks must stay in step with
            // encodedSize.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.report_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.api_urls);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.sdk_urls);
            if (value.report_begin != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.report_begin);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop, which ends when nextTag returns -1.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each occurrence adds one element, so duplicates are kept and the list order
                    // follows the input.
                    case 1: builder.report_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.api_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.sdk_urls.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.report_begin(ProtoAdapter.INT32.decode(reader)); break;
                    default: {
                        // An unrecognised tag is decoded with the raw adapter for its wire
                        // encoding and kept on the builder, so encode can write it back.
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
        public AdReport redact(AdReport value) {
            // No field holds a nested message, so redaction only drops unknown fields; every list
            // and report_begin are kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
