/*
 * An immutable protobuf message holding an ad-report flag, a nested AdOrderItem and a cookie
 * string, in Wire's style. Instances are created by the Builder or by ADAPTER.decode. ADAPTER
 * writes and reads tags 1 to 3 and keeps any other tags as raw unknown fields, so they survive a
 * decode-then-encode round trip. equals and hashCode take those unknown fields into account, while
 * redact clears them.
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

public final class AdEmbedDataReport extends Message<AdEmbedDataReport, AdEmbedDataReport.Builder> {
    public static final ProtoAdapter<AdEmbedDataReport> ADAPTER = new ProtoAdapter_AdEmbedDataReport();

    private static final long serialVersionUID = 0L;

    /**
     * Neither the constructor nor decode applies these defaults, so a field absent from the input
     * stays null.
     */
    public static final Boolean DEFAULT_NEED_AD_REPORT = false;

    public static final String DEFAULT_COOKIES = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean need_ad_report;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cookies;

    public AdEmbedDataReport(Boolean need_ad_report, AdOrderItem order_item, String cookies) {
        // Builds the message with no unknown fields.
        this(need_ad_report, order_item, cookies, ByteString.EMPTY);
    }

    public AdEmbedDataReport(Boolean need_ad_report, AdOrderItem order_item, String cookies, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.need_ad_report = need_ad_report;
        this.order_item = order_item;
        this.cookies = cookies;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown fields, so calling build() without changes gives an
        // equal message; order_item is the same reference, not a copy.
        Builder builder = new Builder();
        builder.need_ad_report = need_ad_report;
        builder.order_item = order_item;
        builder.cookies = cookies;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdEmbedDataReport)) return false;
        AdEmbedDataReport o = (AdEmbedDataReport) other;
        // The unknown bytes take part, so two messages with identical known fields but different
        // extra tags are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(need_ad_report, o.need_ad_report)
                && Internal.equals(order_item, o.order_item)
                && Internal.equals(cookies, o.cookies);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a true
        // hash of 0 is simply recomputed on each call. For example, if need_ad_report is true,
        // that step gives result*37 + 1231, since 1231 is Boolean.TRUE's hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (need_ad_report != null ? need_ad_report.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            result = result * 37 + (cookies != null ? cookies.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is prefixed with ", ", which is why the call below is given positions
        // 0 to 2 along with the class-name prefix and the closing brace.
        if (need_ad_report != null) builder.append(", need_ad_report=").append(need_ad_report);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        if (cookies != null) builder.append(", cookies=").append(cookies);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdEmbedDataReport{", '}');
    }

    public static final class Builder extends Message.Builder<AdEmbedDataReport, Builder> {
        public Boolean need_ad_report;

        public AdOrderItem order_item;

        public String cookies;

        public Builder() {
        }

        public Builder need_ad_report(Boolean need_ad_report) {
            this.need_ad_report = need_ad_report;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        public Builder cookies(String cookies) {
            this.cookies = cookies;
            return this;
        }

        @Override
        public AdEmbedDataReport build() {
            // buildUnknownFields collects whatever decode passed to addUnknownField, plus anything
            // copied in by newBuilder.
            return new AdEmbedDataReport(need_ad_report, order_item, cookies, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdEmbedDataReport extends ProtoAdapter<AdEmbedDataReport> {
        ProtoAdapter_AdEmbedDataReport() {
            // Length-delimited, because the message is embedded in a parent as a byte block.
            super(FieldEncoding.LENGTH_DELIMITED, AdEmbedDataReport.class);
        }

        @Override
        public int encodedSize(AdEmbedDataReport value) {
            // Must agree byte for byte with encode: null fields add nothing, and unknown fields
            // add their raw length.
            return (value.need_ad_report != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.need_ad_report) : 0)
                    + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(2, value.order_item) : 0)
                    + (value.cookies != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.cookies) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdEmbedDataReport value) throws IOException {
            if (value.need_ad_report != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.need_ad_report);
            if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 2, value.order_item);
            if (value.cookies != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.cookies);
            // Unknown fields are written verbatim after the known ones, so tags this schema lacks
            // are not lost on re-encoding.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdEmbedDataReport decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be handed back to endMessage, which closes the
            // length-bounded read of this message.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                // If a tag repeats, the setter overwrites the earlier value, so the last one wins;
                // for order_item it is replaced, not merged.
                case 1: builder.need_ad_report(ProtoAdapter.BOOL.decode(reader)); break;
                case 2: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                case 3: builder.cookies(ProtoAdapter.STRING.decode(reader)); break;
                default: {
                    // An unrecognized tag is read according to its wire encoding and kept, so it
                    // can be written out again.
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
        public AdEmbedDataReport redact(AdEmbedDataReport value) {
            Builder builder = value.newBuilder();
            // Only the nested item is redacted; need_ad_report and cookies are kept unchanged.
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            // Unknown fields are dropped because their contents cannot be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
