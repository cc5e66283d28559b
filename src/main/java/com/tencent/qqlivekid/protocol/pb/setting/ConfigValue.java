/*
 * Holds one configuration value as three optional strings, a mode id (tag 1), a mode value (tag 2)
 * and a state (tag 3), along with unknown wire fields; it is the element type of ConfigItem's
 * list. The Builder collects fields and build makes the immutable instance, while newBuilder goes
 * the other way for edits. The ADAPTER sizes, writes and reads the protobuf form. It omits null
 * fields on output and keeps unrecognised tags on input so they survive a round trip.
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

import okio.ByteString;

public final class ConfigValue extends Message<ConfigValue, ConfigValue.Builder> {
    public static final ProtoAdapter<ConfigValue> ADAPTER = new ProtoAdapter_ConfigValue();

    /**
     * decode does not fill in the DEFAULT_ strings: a field whose tag is absent stays null. encode
     * skips null fields, so null and absent round-trip alike.
     */
    public static final String DEFAULT_MODEID = "";

    public static final String DEFAULT_MODEVALUE = "";

    public static final String DEFAULT_STATE = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ModeID;

    /**
     * <pre>
     *配置项值
     * </pre>
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String ModeValue;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String state;

    public ConfigValue(String ModeID, String ModeValue, String state) {
        this(ModeID, ModeValue, state, ByteString.EMPTY);
    }

    /**
     * Takes the unknown fields as raw bytes. build passes the ones the decoder collected, so they
     * are written back unchanged.
     */
    public ConfigValue(String ModeID, String ModeValue, String state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ModeID = ModeID;
        this.ModeValue = ModeValue;
        this.state = state;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ModeID = ModeID;
        builder.ModeValue = ModeValue;
        builder.state = state;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConfigValue)) return false;
        ConfigValue o = (ConfigValue) other;
        // Unknown fields take part, so two values with the same three strings but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(ModeID, o.ModeID)
                && Internal.equals(ModeValue, o.ModeValue)
                && Internal.equals(state, o.state);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field, with zero meaning not yet computed. With unknown
        // fields hashing to h and all strings null, the result is h*37*37*37.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (ModeID != null ? ModeID.hashCode() : 0);
            result = result * 37 + (ModeValue != null ? ModeValue.hashCode() : 0);
            result = result * 37 + (state != null ? state.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are skipped. The helper's range 0 to 2 spans the ", " written before
        // whichever field comes first.
        if (ModeID != null) builder.append(", ModeID=").append(ModeID);
        if (ModeValue != null) builder.append(", ModeValue=").append(ModeValue);
        if (state != null) builder.append(", state=").append(state);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ConfigValue{", '}');
    }

    public static final class Builder extends Message.Builder<ConfigValue, Builder> {
        public String ModeID;

        public String ModeValue;

        public String state;

        public Builder() {
        }

        public Builder ModeID(String ModeID) {
            this.ModeID = ModeID;
            return this;
        }

        /**
         * <pre>
         *配置项值
         * </pre>
         */
        public Builder ModeValue(String ModeValue) {
            this.ModeValue = ModeValue;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public ConfigValue build() {
            return new ConfigValue(ModeID, ModeValue, state, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ConfigValue extends ProtoAdapter<ConfigValue> {
        ProtoAdapter_ConfigValue() {
            super(FieldEncoding.LENGTH_DELIMITED, ConfigValue.class);
        }

        @Override
        public int encodedSize(ConfigValue value) {
            // An empty string is not null, so it is still written and costs 2 bytes (key and a
            // zero length). For example, ModeValue "on" costs 4: key 18, length 2, then the two
            // bytes.
            return (value.ModeID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ModeID) : 0)
                    + (value.ModeValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ModeValue) : 0)
                    + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.state) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ConfigValue value) throws IOException {
            // Fields go out in tag order, followed by the kept unknown bytes, matching the sum in
            // encodedSize.
            if (value.ModeID != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ModeID);
            if (value.ModeValue != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ModeValue);
            if (value.state != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.state);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ConfigValue decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1. A repeated known tag keeps its last value, and other
            // tags are read with their peeked wire encoding and stored as unknown.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.ModeID(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.ModeValue(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.state(ProtoAdapter.STRING.decode(reader)); break;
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
        public ConfigValue redact(ConfigValue value) {
            // No field is marked redacted, so only unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
