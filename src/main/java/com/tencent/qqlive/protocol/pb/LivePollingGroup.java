/*
 * Describes one polling group as an immutable Wire protobuf message with four known fields: an
 * optional double at tag 1, a string map at tag 2, a list of LivePollingItem at tag 3 and an
 * optional string at tag 4. The two scalar fields are nullable, and null means absent. The map and
 * the list are never null, and empty means absent. Builder gathers the fields and the constructor
 * freezes the collections. The adapter writes fields in tag order but reads them in any order,
 * sending each tag to its Builder field. Equality, hashing and toString cover the same four
 * fields, and the first two also include unknown fields.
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

public final class LivePollingGroup extends Message<LivePollingGroup, LivePollingGroup.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<LivePollingGroup> ADAPTER = new ProtoAdapter_LivePollingGroup();

    /**
     * Neither the constructor nor decode substitutes these values, so an unset interval or
     * group_id stays null.
     */
    public static final Double DEFAULT_INTERVAL = 0.0;

    public static final String DEFAULT_GROUP_ID = "";

    /**
     * Encoded as a fixed 64-bit value, so a present interval always costs 1 tag byte plus 8, 9 in
     * all.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
    )
    public final Double interval;

    /**
     * Never null; each entry is written as its own tag-2 record holding a key and a value.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> polling_context;

    /**
     * Never null; items keep their order, one tag-3 record each.
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.LivePollingItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LivePollingItem> items;

    /**
     * Nullable; when null it is not written.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String group_id;

    public LivePollingGroup(Double interval, Map<String, String> polling_context, List<LivePollingItem> items, String group_id) {
        this(interval, polling_context, items, group_id, ByteString.EMPTY);
    }

    public LivePollingGroup(Double interval, Map<String, String> polling_context, List<LivePollingItem> items, String group_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The scalars are stored as given, null included; only the map and the list are copied and
        // frozen.
        this.interval = interval;
        this.polling_context = Internal.immutableCopyOf("polling_context", polling_context);
        this.items = Internal.immutableCopyOf("items", items);
        this.group_id = group_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.interval = interval;
        // The collections are copied so that editing the builder cannot reach this message's
        // frozen ones.
        builder.polling_context = Internal.copyOf("polling_context", polling_context);
        builder.items = Internal.copyOf("items", items);
        builder.group_id = group_id;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LivePollingGroup)) return false;
        LivePollingGroup o = (LivePollingGroup) other;
        // Internal.equals compares the nullable scalars so that two nulls match. The collections
        // are never null and are compared directly.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(interval, o.interval)
                && polling_context.equals(o.polling_context)
                && items.equals(o.items)
                && Internal.equals(group_id, o.group_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The hash starts from the unknown-field hash and takes in the interval. The trailing
            // * 37 is applied before hashMapScaled folds in the map, and hashListScaled folds in
            // the items next. Reordering these steps changes the hash values.
            result = (result * 37 + (interval != null ? interval.hashCode() : 0)) * 37;
            result = LogStringUtil.hashMapScaled(polling_context, result, 37);
            result = LogStringUtil.hashListScaled(items, result, 37);
            // group_id is added last, with no further multiply.
            result = result + (group_id != null ? group_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only fields that are present are appended, each with a leading ", ", so an empty group
        // prints as the bare prefix and closing brace.
        if (interval != null) {
            builder.append(", interval=").append(interval);
        }
        if (!polling_context.isEmpty()) {
            builder.append(", polling_context=").append(polling_context);
        }
        if (!items.isEmpty()) {
            builder.append(", items=").append(items);
        }
        if (group_id != null) {
            builder.append(", group_id=").append(group_id);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePollingGroup{", '}');
    }

    public static final class Builder extends Message.Builder<LivePollingGroup, Builder> {
        public Double interval;

        public Map<String, String> polling_context;

        public List<LivePollingItem> items;

        public String group_id;

        /**
         * Both collections start empty and mutable because decode adds to them directly rather
         * than through the setters.
         */
        public Builder() {
            this.polling_context = Internal.newMutableMap();
            this.items = Internal.newMutableList();
        }

        public Builder interval(Double interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Keeps the caller's map by reference; build makes the frozen copy.
         */
        public Builder polling_context(Map<String, String> polling_context) {
            Internal.checkElementsNotNull(polling_context);
            this.polling_context = polling_context;
            return this;
        }

        /**
         * Keeps the caller's list by reference; build makes the frozen copy.
         */
        public Builder items(List<LivePollingItem> items) {
            Internal.checkElementsNotNull(items);
            this.items = items;
            return this;
        }

        public Builder group_id(String group_id) {
            this.group_id = group_id;
            return this;
        }

        @Override
        public LivePollingGroup build() {
            return new LivePollingGroup(interval, polling_context, items, group_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LivePollingGroup extends ProtoAdapter<LivePollingGroup> {
        /**
         * A single map adapter is created per adapter instance and reused for sizing, encoding and
         * decoding tag 2.
         */
        private final ProtoAdapter<Map<String, String>> polling_context
                = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_LivePollingGroup() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePollingGroup.class);
        }

        @Override
        public int encodedSize(LivePollingGroup value) {
            // Must match encode byte for byte. For example, interval 2.5, group_id "ab", no
            // entries, no items and no unknown fields give 9 + 0 + 0 + (1 + 1 + 2) = 13 bytes.
            return (value.interval != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.interval) : 0)
                    + polling_context.encodedSizeWithTag(2, value.polling_context)
                    + LivePollingItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.items)
                    + (value.group_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.group_id) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePollingGroup value) throws IOException {
            if (value.interval != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.interval);
            }
            // An empty map or list writes nothing, so these two fields need no presence check.
            polling_context.encodeWithTag(writer, 2, value.polling_context);
            // Items are written one record each, not packed.
            LivePollingItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.items);
            if (value.group_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.group_id);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePollingGroup decode(ProtoReader reader) throws IOException {
            LivePollingGroup.Builder builder = new LivePollingGroup.Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        // Tags 1 and 4 go through the setters, so a repeated tag keeps the last
                        // value read.
                        builder.interval(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record carries one entry, merged into the map; a repeated key
                        // keeps the later value.
                        builder.polling_context.putAll(polling_context.decode(reader));
                        break;
                    case 3:
                        // Each tag-3 record is one whole item, appended in arrival order.
                        builder.items.add(LivePollingItem.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.group_id(ProtoAdapter.STRING.decode(reader));
                        break;
                    default: {
                        // Unrecognised tags are stored raw and written back by encode.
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
        public LivePollingGroup redact(LivePollingGroup value) {
            LivePollingGroup.Builder builder = value.newBuilder();
            // Items are redacted one by one. interval, group_id and the map are kept because none
            // is marked redacted, and the unknown fields are then dropped.
            Internal.redactElements(builder.items, LivePollingItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
