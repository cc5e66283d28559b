/*
 * Holds one immutable feed ad record and converts it to and from protobuf wire bytes through the
 * Wire library. The record has six optional protobuf fields: style and data-type enums, an Any
 * payload, an order item, an int-keyed action map and a string id. Data leaves through ADAPTER:
 * encodedSize and encode write each non-null field under its tag and then the raw unknown bytes,
 * while decode reads tags into a Builder and calls build. The Builder is the mutable side, and
 * newBuilder copies a message back into one, which is also how redact produces a stripped copy.
 * Tag numbers 1 to 6 must stay in step across the annotations, encodedSize, encode and decode.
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

public final class AdFeedInfo extends Message<AdFeedInfo, AdFeedInfo.Builder> {
    /**
     * Every instance shares this adapter through the super call in the constructor, so encoding
     * any AdFeedInfo goes through the single adapter defined below.
     */
    public static final ProtoAdapter<AdFeedInfo> ADAPTER = new ProtoAdapter_AdFeedInfo();

    /**
     * The constructor, Builder and decode do not apply the DEFAULT_ constants, so a field missing
     * from the wire stays null.
     */
    public static final AdFeedStyle DEFAULT_FEED_STYLE = AdFeedStyle.AD_FEED_STYLE_NONE;

    public static final AdFeedDataType DEFAULT_DATA_TYPE = AdFeedDataType.AD_FEED_DATA_TYPE_UNKNOWN;

    public static final String DEFAULT_UNIQUE_ID = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedStyle#ADAPTER"
    )
    public final AdFeedStyle feed_style;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.AdFeedDataType#ADAPTER"
    )
    public final AdFeedDataType data_type;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
    )
    public final Any data;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.AdOrderItem#ADAPTER"
    )
    public final AdOrderItem order_item;

    /**
     * Protobuf map field: on the wire each entry is its own tag-5 record holding an int32 key and
     * an AdAction value.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.AdAction#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Map<Integer, AdAction> action_dict;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unique_id;

    /**
     * Builds a message in code with no unknown fields to carry.
     */
    public AdFeedInfo(AdFeedStyle feed_style, AdFeedDataType data_type, Any data, AdOrderItem order_item,
            Map<Integer, AdAction> action_dict, String unique_id) {
        this(feed_style, data_type, data, order_item, action_dict, unique_id, ByteString.EMPTY);
    }

    public AdFeedInfo(AdFeedStyle feed_style, AdFeedDataType data_type, Any data, AdOrderItem order_item,
            Map<Integer, AdAction> action_dict, String unique_id, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.feed_style = feed_style;
        this.data_type = data_type;
        this.data = data;
        this.order_item = order_item;
        // Only the map goes through Internal.immutableCopyOf, and the other fields are stored as
        // given. Because every field is final, the message's fields cannot be reassigned after
        // construction, which is what lets hashCode cache its result.
        this.action_dict = Internal.immutableCopyOf("action_dict", action_dict);
        this.unique_id = unique_id;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.feed_style = feed_style;
        builder.data_type = data_type;
        builder.data = data;
        builder.order_item = order_item;
        // The builder gets a mutable copy of the map, so edits made on the builder, such as those
        // in redact, do not touch this message's map.
        builder.action_dict = Internal.copyOf("action_dict", action_dict);
        builder.unique_id = unique_id;
        // The unknown fields travel along, so a rebuilt message still re-encodes tags this class
        // does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdFeedInfo)) return false;
        AdFeedInfo o = (AdFeedInfo) other;
        // action_dict is compared with equals directly because the constructor always fills it
        // from Internal.immutableCopyOf. Every other field may be null and goes through
        // Internal.equals.
        return unknownFields().equals(o.unknownFields())
        && Internal.equals(feed_style, o.feed_style)
        && Internal.equals(data_type, o.data_type)
        && Internal.equals(data, o.data)
        && Internal.equals(order_item, o.order_item)
        && action_dict.equals(o.action_dict)
        && Internal.equals(unique_id, o.unique_id);
    }

    @Override
    public int hashCode() {
        // The hashCode field is inherited from Message, and zero means not yet computed, so a
        // message whose hash really comes out as zero recomputes it on every call. Fields are
        // folded in declaration order, multiplying by 37 before each add, and null fields add 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (feed_style != null ? feed_style.hashCode() : 0);
            result = result * 37 + (data_type != null ? data_type.hashCode() : 0);
            result = result * 37 + (data != null ? data.hashCode() : 0);
            result = result * 37 + (order_item != null ? order_item.hashCode() : 0);
            result = result * 37 + action_dict.hashCode();
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (feed_style != null) builder.append(", feed_style=").append(feed_style);
        if (data_type != null) builder.append(", data_type=").append(data_type);
        if (data != null) builder.append(", data=").append(data);
        if (order_item != null) builder.append(", order_item=").append(order_item);
        // An empty map is left out of the text, just as null fields are.
        if (!action_dict.isEmpty()) builder.append(", action_dict=").append(action_dict);
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        // Every appended piece starts with the two characters ", ". The builder is then passed to
        // LogStringUtil with the range 0 to 2, the class-name prefix and a closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdFeedInfo{", '}');
    }

    /**
     * Mutable staging area used by decode, newBuilder and callers, whose values build turns into
     * an AdFeedInfo with final fields.
     */
    public static final class Builder extends Message.Builder<AdFeedInfo, Builder> {
        public AdFeedStyle feed_style;

        public AdFeedDataType data_type;

        public Any data;

        public AdOrderItem order_item;

        public Map<Integer, AdAction> action_dict;

        public String unique_id;

        public Builder() {
            // Starts with an empty mutable map so that decode can putAll map entries into it
            // without a null check.
            action_dict = Internal.newMutableMap();
        }

        public Builder feed_style(AdFeedStyle feed_style) {
            this.feed_style = feed_style;
            return this;
        }

        public Builder data_type(AdFeedDataType data_type) {
            this.data_type = data_type;
            return this;
        }

        public Builder data(Any data) {
            this.data = data;
            return this;
        }

        public Builder order_item(AdOrderItem order_item) {
            this.order_item = order_item;
            return this;
        }

        /**
         * Replaces the map reference rather than merging into it. Internal.checkElementsNotNull
         * rejects null keys or values before the map is stored, and build copies the map again.
         */
        public Builder action_dict(Map<Integer, AdAction> action_dict) {
            Internal.checkElementsNotNull(action_dict);
            this.action_dict = action_dict;
            return this;
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        @Override
        public AdFeedInfo build() {
            // Unknown fields gathered by addUnknownField during decode, or copied in by
            // newBuilder, become the message's unknownFields.
            return new AdFeedInfo(feed_style, data_type, data, order_item, action_dict, unique_id, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdFeedInfo extends ProtoAdapter<AdFeedInfo> {
        /**
         * Map adapter created once per adapter instance, pairing an INT32 key with an AdAction
         * message for each entry.
         */
        private final ProtoAdapter<Map<Integer, AdAction>> action_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32,AdAction.ADAPTER);

        ProtoAdapter_AdFeedInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFeedInfo.class);
        }

        @Override
        public int encodedSize(AdFeedInfo value) {
            // Must add up to the same bytes that encode writes: each non-null field with its tag,
            // the map entries and then the raw unknown bytes.
            return (value.feed_style != null ? AdFeedStyle.ADAPTER.encodedSizeWithTag(1, value.feed_style) : 0)
            + (value.data_type != null ? AdFeedDataType.ADAPTER.encodedSizeWithTag(2, value.data_type) : 0)
            + (value.data != null ? Any.ADAPTER.encodedSizeWithTag(3, value.data) : 0)
            + (value.order_item != null ? AdOrderItem.ADAPTER.encodedSizeWithTag(4, value.order_item) : 0)
            + action_dict.encodedSizeWithTag(5, value.action_dict)
            + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.unique_id) : 0)
            + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdFeedInfo value) throws IOException {
            if (value.feed_style != null) AdFeedStyle.ADAPTER.encodeWithTag(writer, 1, value.feed_style);
            if (value.data_type != null) AdFeedDataType.ADAPTER.encodeWithTag(writer, 2, value.data_type);
            if (value.data != null) Any.ADAPTER.encodeWithTag(writer, 3, value.data);
            if (value.order_item != null) AdOrderItem.ADAPTER.encodeWithTag(writer, 4, value.order_item);
            // The map is written without a null check, and an empty map writes no entries.
            action_dict.encodeWithTag(writer, 5, value.action_dict);
            if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.unique_id);
            // The unknown bytes go last, so fields this class does not know are written back after
            // the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdFeedInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bytes, which ends the loop, and
            // beginMessage and endMessage bracket the read with the token.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        try {
                            // An enum number with no matching constant throws
                            // EnumConstantNotFoundException, and the catch keeps it as an unknown
                            // varint under the same tag. For example, a feed_style of 21 lies
                            // beyond AdFeedStyle's 0 to 20, so it survives a decode and re-encode
                            // while feed_style itself is left unset.
                            builder.feed_style(AdFeedStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: {
                        try {
                            // Same fallback as tag 1, for data_type numbers that AdFeedDataType
                            // does not list.
                            builder.data_type(AdFeedDataType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 3: builder.data(Any.ADAPTER.decode(reader)); break;
                    case 4: builder.order_item(AdOrderItem.ADAPTER.decode(reader)); break;
                    // Each tag-5 record decodes as a single entry and putAll merges them, so when
                    // a key repeats, the later entry replaces the earlier one.
                    case 5: builder.action_dict.putAll(action_dict.decode(reader)); break;
                    // If a single-value tag such as 6 appears more than once, each decode
                    // overwrites the builder field and the last value wins.
                    case 6: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // Unrecognized tags are read with the raw adapter for their wire encoding
                        // and kept as unknown fields rather than dropped.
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
        public AdFeedInfo redact(AdFeedInfo value) {
            // newBuilder hands back a separate copy of the map, so redacting its AdAction values
            // below leaves the input message unchanged.
            Builder builder = value.newBuilder();
            if (builder.data != null) builder.data = Any.ADAPTER.redact(builder.data);
            if (builder.order_item != null) builder.order_item = AdOrderItem.ADAPTER.redact(builder.order_item);
            Internal.redactElements(builder.action_dict, AdAction.ADAPTER);
            // Unknown fields are removed because their content cannot be inspected for redaction,
            // while the two enums and unique_id are kept as they are.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
