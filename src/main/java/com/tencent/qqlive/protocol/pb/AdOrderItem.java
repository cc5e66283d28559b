/*
 * Holds one ad order as an immutable Wire protobuf message. It has four optional strings, an
 * optional nested AdPreloadItem and four maps keyed by int32 or string. Values arrive either
 * through the Builder, whose setters fill fields before build() passes them to the full
 * constructor, or through the private adapter, whose decode loop feeds each tag into a fresh
 * Builder. The same adapter writes fields back out by tag number 1 to 9 and then appends any
 * unknown fields kept from decoding, so tags this class does not recognise survive a decode and
 * re-encode. newBuilder and redact go the other way, turning a message back into a Builder.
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

public final class AdOrderItem extends Message<AdOrderItem, AdOrderItem.Builder> {
    public static final ProtoAdapter<AdOrderItem> ADAPTER = new ProtoAdapter_AdOrderItem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ORDER_ID = "";

    public static final String DEFAULT_UNIQUE_ID = "";

    public static final String DEFAULT_AD_REPORT_KEY = "";

    public static final String DEFAULT_AD_REPORT_PARAM = "";

    /**
     * Null means the field was absent: encode and encodedSize skip a null string, while an empty
     * string is still written as a tag plus a zero length.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String order_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unique_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_report_key;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ad_report_param;

    /**
     * Maps an int32 key to a nested AdReportList. On the wire each entry is its own tag-5 record,
     * and decode merges all of them into one map.
     */
    @WireField(
            tag = 5,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.AdReportList#ADAPTER"
    )
    public final Map<Integer, AdReportList> report_dict;

    /**
     * The only message field that is not a map. It may be null, and redact recurses into it only
     * when it is present.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.AdPreloadItem#ADAPTER"
    )
    public final AdPreloadItem preload_item;

    /**
     * Plain string-to-string map. It holds no nested messages, so redact leaves its contents
     * untouched, as it does for mta_report_dict.
     */
    @WireField(
            tag = 7,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> ad_experiment;

    @WireField(
            tag = 8,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> mta_report_dict;

    @WireField(
            tag = 9,
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            adapter = "com.tencent.qqlive.protocol.pb.AdVRReportList#ADAPTER"
    )
    public final Map<Integer, AdVRReportList> vr_report_dict;

    /**
     * Convenience constructor for a message with no unknown fields; it delegates with
     * ByteString.EMPTY.
     */
    public AdOrderItem(String order_id, String unique_id, String ad_report_key, String ad_report_param, Map<Integer, AdReportList> report_dict, AdPreloadItem preload_item, Map<String, String> ad_experiment, Map<String, String> mta_report_dict, Map<Integer, AdVRReportList> vr_report_dict) {
        this(order_id, unique_id, ad_report_key, ad_report_param, report_dict, preload_item, ad_experiment, mta_report_dict, vr_report_dict, ByteString.EMPTY);
    }

    /**
     * equals, hashCode, toString and the adapter call methods on the four maps with no null check,
     * so they depend on the values stored here being non-null. The four strings and preload_item
     * are null-checked at every use instead.
     */
    public AdOrderItem(String order_id, String unique_id, String ad_report_key, String ad_report_param, Map<Integer, AdReportList> report_dict, AdPreloadItem preload_item, Map<String, String> ad_experiment, Map<String, String> mta_report_dict, Map<Integer, AdVRReportList> vr_report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.order_id = order_id;
        this.unique_id = unique_id;
        this.ad_report_key = ad_report_key;
        this.ad_report_param = ad_report_param;
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
        this.preload_item = preload_item;
        this.ad_experiment = Internal.immutableCopyOf("ad_experiment", ad_experiment);
        this.mta_report_dict = Internal.immutableCopyOf("mta_report_dict", mta_report_dict);
        this.vr_report_dict = Internal.immutableCopyOf("vr_report_dict", vr_report_dict);
    }

    @Override
    public Builder newBuilder() {
        // Loads this message's values into a new Builder so a caller can change a field and
        // rebuild. Maps go through Internal.copyOf rather than being handed over as the message's
        // own final maps, and unknown fields are carried along so the rebuilt message still
        // encodes them.
        Builder builder = new Builder();
        builder.order_id = order_id;
        builder.unique_id = unique_id;
        builder.ad_report_key = ad_report_key;
        builder.ad_report_param = ad_report_param;
        builder.report_dict = Internal.copyOf("report_dict", report_dict);
        builder.preload_item = preload_item;
        builder.ad_experiment = Internal.copyOf("ad_experiment", ad_experiment);
        builder.mta_report_dict = Internal.copyOf("mta_report_dict", mta_report_dict);
        builder.vr_report_dict = Internal.copyOf("vr_report_dict", vr_report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-cut, then a type check. The comparison then starts with unknown fields,
        // so two messages with equal known fields but different unknown bytes are not equal.
        if (other == this) return true;
        if (!(other instanceof AdOrderItem)) return false;
        AdOrderItem o = (AdOrderItem) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(order_id, o.order_id)
                && Internal.equals(unique_id, o.unique_id)
                && Internal.equals(ad_report_key, o.ad_report_key)
                && Internal.equals(ad_report_param, o.ad_report_param)
                && report_dict.equals(o.report_dict)
                && Internal.equals(preload_item, o.preload_item)
                && ad_experiment.equals(o.ad_experiment)
                && mta_report_dict.equals(o.mta_report_dict)
                && vr_report_dict.equals(o.vr_report_dict);
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in the inherited hashCode field, where 0 means not yet computed;
        // a message whose hash really is 0 recomputes it on every call. Each step multiplies by 37
        // and adds the next field's hash, or 0 for null. From an unknown-fields hash h, an
        // order_id of "a" (hash 97) gives h*37+97. A field added to equals must be added here too.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (order_id != null ? order_id.hashCode() : 0);
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            result = result * 37 + (ad_report_key != null ? ad_report_key.hashCode() : 0);
            result = result * 37 + (ad_report_param != null ? ad_report_param.hashCode() : 0);
            result = result * 37 + report_dict.hashCode();
            result = result * 37 + (preload_item != null ? preload_item.hashCode() : 0);
            result = result * 37 + ad_experiment.hashCode();
            result = result * 37 + mta_report_dict.hashCode();
            result = result * 37 + vr_report_dict.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator. Null strings, a null
        // preload_item and empty maps are left out.
        StringBuilder builder = new StringBuilder();
        if (order_id != null) builder.append(", order_id=").append(order_id);
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        if (ad_report_key != null) builder.append(", ad_report_key=").append(ad_report_key);
        if (ad_report_param != null) builder.append(", ad_report_param=").append(ad_report_param);
        if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
        if (preload_item != null) builder.append(", preload_item=").append(preload_item);
        if (!ad_experiment.isEmpty()) builder.append(", ad_experiment=").append(ad_experiment);
        if (!mta_report_dict.isEmpty()) builder.append(", mta_report_dict=").append(mta_report_dict);
        if (!vr_report_dict.isEmpty()) builder.append(", vr_report_dict=").append(vr_report_dict);
        // Passes the buffer to LogStringUtil.replaceAndAppendChar with positions 0 and 2, which
        // span the two-character ", " before the first appended field, together with the
        // "AdOrderItem{" prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdOrderItem{", '}');
    }

    /**
     * Mutable staging area used both by callers and by decode. Its public fields can be set
     * directly or through the chaining setters, and build() turns the current values into a
     * message.
     */
    public static final class Builder extends Message.Builder<AdOrderItem, Builder> {
        public String order_id;

        public String unique_id;

        public String ad_report_key;

        public String ad_report_param;

        public Map<Integer, AdReportList> report_dict;

        public AdPreloadItem preload_item;

        public Map<String, String> ad_experiment;

        public Map<String, String> mta_report_dict;

        public Map<Integer, AdVRReportList> vr_report_dict;

        /**
         * Every map starts as a mutable map because decode adds entries with
         * builder.report_dict.putAll and similar calls instead of the setters; on a null field
         * those calls would throw NullPointerException.
         */
        public Builder() {
            report_dict = Internal.newMutableMap();
            ad_experiment = Internal.newMutableMap();
            mta_report_dict = Internal.newMutableMap();
            vr_report_dict = Internal.newMutableMap();
        }

        /**
         * Scalar setters store the value as given, including null, and return this for chaining. A
         * second call overwrites the first, which is why decode keeps the last value of a repeated
         * tag.
         */
        public Builder order_id(String order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        public Builder ad_report_key(String ad_report_key) {
            this.ad_report_key = ad_report_key;
            return this;
        }

        public Builder ad_report_param(String ad_report_param) {
            this.ad_report_param = ad_report_param;
            return this;
        }

        /**
         * Map setters run Internal.checkElementsNotNull on the argument and then keep that same
         * map object, not a copy, so changes the caller makes to it before build() are seen by
         * build().
         */
        public Builder report_dict(Map<Integer, AdReportList> report_dict) {
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        public Builder preload_item(AdPreloadItem preload_item) {
            this.preload_item = preload_item;
            return this;
        }

        public Builder ad_experiment(Map<String, String> ad_experiment) {
            Internal.checkElementsNotNull(ad_experiment);
            this.ad_experiment = ad_experiment;
            return this;
        }

        public Builder mta_report_dict(Map<String, String> mta_report_dict) {
            Internal.checkElementsNotNull(mta_report_dict);
            this.mta_report_dict = mta_report_dict;
            return this;
        }

        public Builder vr_report_dict(Map<Integer, AdVRReportList> vr_report_dict) {
            Internal.checkElementsNotNull(vr_report_dict);
            this.vr_report_dict = vr_report_dict;
            return this;
        }

        @Override
        public AdOrderItem build() {
            // Passes the current fields, plus the unknown fields gathered through addUnknownField
            // and addUnknownFields, to the full constructor. The builder is not reset, so build()
            // can be called again.
            return new AdOrderItem(order_id, unique_id, ad_report_key, ad_report_param, report_dict, preload_item, ad_experiment, mta_report_dict, vr_report_dict, super.buildUnknownFields());
        }
    }

    /**
     * Sizes, encodes, decodes and redacts AdOrderItem in protobuf wire format. The constructor
     * declares the message LENGTH_DELIMITED, so it carries a length prefix when nested in another
     * message.
     */
    private static final class ProtoAdapter_AdOrderItem extends ProtoAdapter<AdOrderItem> {
        /**
         * Each map adapter is built once per adapter instance and shared by encodedSize, encode
         * and decode. Each one pairs the key adapter with the value adapter for one map field.
         */
        private final ProtoAdapter<Map<Integer, AdReportList>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdReportList.ADAPTER);

        private final ProtoAdapter<Map<String, String>> ad_experiment = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<String, String>> mta_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        private final ProtoAdapter<Map<Integer, AdVRReportList>> vr_report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, AdVRReportList.ADAPTER);

        ProtoAdapter_AdOrderItem() {
            super(FieldEncoding.LENGTH_DELIMITED, AdOrderItem.class);
        }

        @Override
        public int encodedSize(AdOrderItem value) {
            // Must add up to exactly the bytes encode writes, using the same fields and the same
            // null checks, because this size becomes the length prefix when the message is nested.
            // For example, an order_id of "abc" costs 5 bytes: one tag byte for field 1, one
            // length byte and three data bytes.
            return (value.order_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.order_id) : 0)
                    + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.unique_id) : 0)
                    + (value.ad_report_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.ad_report_key) : 0)
                    + (value.ad_report_param != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ad_report_param) : 0)
                    + report_dict.encodedSizeWithTag(5, value.report_dict)
                    + (value.preload_item != null ? AdPreloadItem.ADAPTER.encodedSizeWithTag(6, value.preload_item) : 0)
                    + ad_experiment.encodedSizeWithTag(7, value.ad_experiment)
                    + mta_report_dict.encodedSizeWithTag(8, value.mta_report_dict)
                    + vr_report_dict.encodedSizeWithTag(9, value.vr_report_dict)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdOrderItem value) throws IOException {
            // Fields go out in tag order 1 to 9, and each optional field is written only when
            // non-null. The four maps are written without a null check.
            if (value.order_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.order_id);
            if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.unique_id);
            if (value.ad_report_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.ad_report_key);
            if (value.ad_report_param != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ad_report_param);
            report_dict.encodeWithTag(writer, 5, value.report_dict);
            if (value.preload_item != null) AdPreloadItem.ADAPTER.encodeWithTag(writer, 6, value.preload_item);
            ad_experiment.encodeWithTag(writer, 7, value.ad_experiment);
            mta_report_dict.encodeWithTag(writer, 8, value.mta_report_dict);
            vr_report_dict.encodeWithTag(writer, 9, value.vr_report_dict);
            // Unknown fields kept from decode are written last, byte for byte, after all known
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdOrderItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop. nextTag returns -1 once this
            // message's bytes are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.order_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.ad_report_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.ad_report_param(ProtoAdapter.STRING.decode(reader)); break;
                    // putAll merges each decoded tag-5 record into the builder's map, so a key
                    // seen again replaces the earlier value; tags 7 to 9 behave the same way.
                    case 5: builder.report_dict.putAll(report_dict.decode(reader)); break;
                    case 6: builder.preload_item(AdPreloadItem.ADAPTER.decode(reader)); break;
                    case 7: builder.ad_experiment.putAll(ad_experiment.decode(reader)); break;
                    case 8: builder.mta_report_dict.putAll(mta_report_dict.decode(reader)); break;
                    case 9: builder.vr_report_dict.putAll(vr_report_dict.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so encode can write it back unchanged.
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
        public AdOrderItem redact(AdOrderItem value) {
            // Starts from newBuilder and redacts the values of the two message-valued maps and
            // preload_item with their own adapters, then drops unknown fields. The four strings
            // and the two string maps pass through unchanged.
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.report_dict, AdReportList.ADAPTER);
            if (builder.preload_item != null) builder.preload_item = AdPreloadItem.ADAPTER.redact(builder.preload_item);
            Internal.redactElements(builder.vr_report_dict, AdVRReportList.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
