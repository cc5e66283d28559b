/*
 * Holds one configuration record: an optional int32 id (tag 1), a repeated list of ConfigValue
 * messages (tag 2) and an optional int64 creation time (tag 3), plus unknown wire fields.
 * Instances are immutable and are made through the constructors or the Builder, whose list starts
 * empty so the decoder can append to it directly. The ADAPTER writes and reads the bytes. It hands
 * each list element to ConfigValue.ADAPTER as a nested length-delimited message and keeps
 * unrecognised tags so they are written back out.
 */
package com.tencent.qqlivekid.protocol.pb.setting;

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

public final class ConfigItem extends Message<ConfigItem, ConfigItem.Builder> {
    public static final ProtoAdapter<ConfigItem> ADAPTER = new ProtoAdapter_ConfigItem();

    public static final Integer DEFAULT_CONFIGID = 0;

    public static final Long DEFAULT_CREATE_TIME = 0L;

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer ConfigID;

    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.xqe_generic_conf.ConfigValue#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ConfigValue> value_list;

    /**
     * <pre>
     *新建时间
     * </pre>
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long create_time;

    public ConfigItem(Integer ConfigID, List<ConfigValue> value_list, Long create_time) {
        this(ConfigID, value_list, create_time, ByteString.EMPTY);
    }

    public ConfigItem(Integer ConfigID, List<ConfigValue> value_list, Long create_time, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ConfigID = ConfigID;
        // equals, hashCode and toString call value_list methods with no null check, so they rely
        // on this field being set to a list here.
        this.value_list = Internal.immutableCopyOf("value_list", value_list);
        this.create_time = create_time;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ConfigID = ConfigID;
        builder.value_list = Internal.copyOf("value_list", value_list);
        builder.create_time = create_time;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConfigItem)) return false;
        ConfigItem o = (ConfigItem) other;
        // List equality is order-sensitive and compares elements with ConfigValue.equals, so the
        // same values in another order are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ConfigID, o.ConfigID)
                && value_list.equals(o.value_list)
                && Internal.equals(create_time, o.create_time);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed. The list's
        // hash is folded in between the id and the creation time.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ConfigID != null ? ConfigID.hashCode() : 0);
            result = result * 37 + value_list.hashCode();
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (ConfigID != null) builder.append(", ConfigID=").append(ConfigID);
        // An empty list is left out of the text, just as a null scalar is.
        if (!value_list.isEmpty()) builder.append(", value_list=").append(value_list);
        if (create_time != null) builder.append(", create_time=").append(create_time);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ConfigItem{", '}');
    }

    public static final class Builder extends Message.Builder<ConfigItem, Builder> {
        public Integer ConfigID;

        public List<ConfigValue> value_list;

        public Long create_time;

        public Builder() {
            // Starts as an empty mutable list because decode appends each tag 2 element straight
            // to it instead of going through the setter.
            value_list = Internal.newMutableList();
        }

        public Builder ConfigID(Integer ConfigID) {
            this.ConfigID = ConfigID;
            return this;
        }

        /**
         * <pre>
         *新建时间
         * </pre>
         */
        public Builder create_time(Long create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder value_list(List<ConfigValue> value_list) {
            // Rejects null elements up front so build never sees them. The given list object then
            // replaces the builder's current one.
            Internal.checkElementsNotNull(value_list);
            this.value_list = value_list;
            return this;
        }

        @Override
        public ConfigItem build() {
            return new ConfigItem(ConfigID, value_list, create_time, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConfigItem extends ProtoAdapter<ConfigItem> {
        ProtoAdapter_ConfigItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ConfigItem.class);
        }

        @Override
        public int encodedSize(ConfigItem value) {
            // For each element, the repeated adapter adds the tag key, a length prefix and the
            // element's own size; an empty list adds 0. For example, one ConfigValue with only
            // ModeID "ab" is 4 bytes inside (key 10, length 2, two bytes), so it costs 6 here (key
            // 18, length 4, then those 4). A create_time of 1000 costs 3 (key 24, two varint
            // bytes).
            return (value.ConfigID != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ConfigID) : 0)
                    + ConfigValue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.value_list)
                    + (value.create_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.create_time) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConfigItem value) throws IOException {
            if (value.ConfigID != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ConfigID);
            ConfigValue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.value_list);
            if (value.create_time != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.create_time);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConfigItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Each tag 2 occurrence adds one element in input order, while a repeated tag 1 or 3
            // overwrites the earlier value. Unknown tags are kept raw.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ConfigID(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.value_list.add(ConfigValue.ADAPTER.decode(reader)); break;
                    case 3: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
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
        public ConfigItem redact(ConfigItem value) {
            Builder builder = value.newBuilder();
            // Each list element is replaced by its own redacted form, which for ConfigValue drops
            // that element's unknown fields. Only then are this message's unknown fields cleared.
            Internal.redactElements(builder.value_list, ConfigValue.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
