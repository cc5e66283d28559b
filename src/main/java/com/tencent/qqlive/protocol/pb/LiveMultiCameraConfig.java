/*
 * Defines an immutable protobuf message, built on the Wire runtime, that holds camera settings: a
 * string key (tag 1), an int32 tip count (tag 2), a tip string (tag 3) and a repeated string list
 * (tag 4). The scalar fields may be null. The list is never absent in the same way: the Builder
 * starts it empty, and equals, hashCode and toString call it without a null check. The nested
 * adapter encodes and decodes the fields and carries unrecognized tags through as unknown fields.
 * newBuilder copies an instance back into a mutable Builder, which is how redact and callers
 * derive modified copies.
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

public final class LiveMultiCameraConfig extends Message<LiveMultiCameraConfig, LiveMultiCameraConfig.Builder> {
    public static final ProtoAdapter<LiveMultiCameraConfig> ADAPTER = new ProtoAdapter_LiveMultiCameraConfig();
    /**
     * Decode and the constructors do not fill in these defaults, so a field missing from the input
     * stays null.
     */
    public static final Integer DEFAULT_MULTI_CAMERA_TIPS_COUNT = 0;
    public static final String DEFAULT_MULTI_CAMERA_KEY = "";
    public static final String DEFAULT_MULTI_CAMERA_TIPS = "";

    private static final long serialVersionUID = 0;

    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String multi_camera_key;

    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer multi_camera_tips_count;

    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String multi_camera_tips;

    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REPEATED
    )
    public final List<String> five_g_switch;

    public LiveMultiCameraConfig(String multi_camera_key, Integer multi_camera_tips_count, String multi_camera_tips, List<String> five_g_switch) {
        this(multi_camera_key, multi_camera_tips_count, multi_camera_tips, five_g_switch, ByteString.EMPTY);
    }

    public LiveMultiCameraConfig(String multi_camera_key, Integer multi_camera_tips_count, String multi_camera_tips, List<String> five_g_switch, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.multi_camera_key = multi_camera_key;
        this.multi_camera_tips_count = multi_camera_tips_count;
        this.multi_camera_tips = multi_camera_tips;
        // The list is passed through Internal.immutableCopyOf rather than stored directly, so the
        // message keeps its own copy and later changes to the caller's list do not alter it.
        this.five_g_switch = Internal.immutableCopyOf("five_g_switch", five_g_switch);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.multi_camera_key = multi_camera_key;
        builder.multi_camera_tips_count = multi_camera_tips_count;
        builder.multi_camera_tips = multi_camera_tips;
        // The builder gets its own copy of the list through Internal.copyOf, so adding to it does
        // not reach the message it came from.
        builder.five_g_switch = Internal.copyOf("five_g_switch", five_g_switch);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveMultiCameraConfig)) return false;
        LiveMultiCameraConfig o = (LiveMultiCameraConfig) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(multi_camera_key, o.multi_camera_key)
                && Internal.equals(multi_camera_tips_count, o.multi_camera_tips_count)
                && Internal.equals(multi_camera_tips, o.multi_camera_tips)
                && five_g_switch.equals(o.five_g_switch);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // This follows the same caching rule as other Wire messages: 0 means not yet computed,
            // and the scalar fields contribute 0 when null. The list always adds its own hash, and
            // for an empty list that is the standard List hash of an empty list.
            result = unknownFields().hashCode();
            result = result * 37 + (multi_camera_key != null ? multi_camera_key.hashCode() : 0);
            result = result * 37 + (multi_camera_tips_count != null ? multi_camera_tips_count.hashCode() : 0);
            result = result * 37 + (multi_camera_tips != null ? multi_camera_tips.hashCode() : 0);
            result = result * 37 + five_g_switch.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (multi_camera_key != null) builder.append(", multi_camera_key=").append(multi_camera_key);
        if (multi_camera_tips_count != null) builder.append(", multi_camera_tips_count=").append(multi_camera_tips_count);
        if (multi_camera_tips != null) builder.append(", multi_camera_tips=").append(multi_camera_tips);
        // An empty list is left out of the text, just as null scalars are, so a message with no
        // fields set prints only the prefix and the brace.
        if (!five_g_switch.isEmpty()) builder.append(", five_g_switch=").append(five_g_switch);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveMultiCameraConfig{", '}');
    }

    public static final class Builder extends Message.Builder<LiveMultiCameraConfig, Builder> {
        public String multi_camera_key;

        public Integer multi_camera_tips_count;

        public String multi_camera_tips;

        public List<String> five_g_switch;

        public Builder() {
            // Starting with a mutable empty list is needed because decode appends directly to this
            // field for every tag 4 it reads.
            this.five_g_switch = Internal.newMutableList();
        }

        public Builder multi_camera_key(String multi_camera_key) {
            this.multi_camera_key = multi_camera_key;
            return this;
        }

        public Builder multi_camera_tips_count(Integer multi_camera_tips_count) {
            this.multi_camera_tips_count = multi_camera_tips_count;
            return this;
        }

        public Builder multi_camera_tips(String multi_camera_tips) {
            this.multi_camera_tips = multi_camera_tips;
            return this;
        }

        public Builder five_g_switch(List<String> five_g_switch) {
            // The caller's list is checked with Internal.checkElementsNotNull and stored by
            // reference, so it stays shared until build copies it. If the caller passes an
            // unmodifiable list, a later decode-style add to it would fail.
            Internal.checkElementsNotNull(five_g_switch);
            this.five_g_switch = five_g_switch;
            return this;
        }

        @Override
        public LiveMultiCameraConfig build() {
            // The current list reference is handed to the constructor, which makes the message's
            // own copy, so the builder can be reused afterwards.
            return new LiveMultiCameraConfig(multi_camera_key, multi_camera_tips_count, multi_camera_tips, five_g_switch, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_LiveMultiCameraConfig extends ProtoAdapter<LiveMultiCameraConfig> {
        ProtoAdapter_LiveMultiCameraConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveMultiCameraConfig.class);
        }

        @Override
        public int encodedSize(LiveMultiCameraConfig value) {
            return (value.multi_camera_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.multi_camera_key) : 0)
                    + (value.multi_camera_tips_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.multi_camera_tips_count) : 0)
                    + (value.multi_camera_tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.multi_camera_tips) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(4, value.five_g_switch)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LiveMultiCameraConfig value) throws IOException {
            if (value.multi_camera_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.multi_camera_key);
            if (value.multi_camera_tips_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.multi_camera_tips_count);
            if (value.multi_camera_tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.multi_camera_tips);
            // Each list element is written as a separate tag-4 field in list order, and this
            // happens after the nullable scalars, which appear only when they are non-null.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 4, value.five_g_switch);
            // Unknown fields go last, so they end up after all known fields when a decoded message
            // is encoded again.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LiveMultiCameraConfig decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Scalar tags overwrite, so when a tag is repeated its last value wins. Tag 4 instead
            // appends to the builder's list, so the strings are kept in the order they appeared on
            // the wire.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.multi_camera_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.multi_camera_tips_count(ProtoAdapter.INT32.decode(reader)); break;
                    case 3: builder.multi_camera_tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.five_g_switch.add(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        // An unrecognized tag is read as raw data in its wire encoding and stored
                        // in the builder, so re-encoding keeps it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here, so the reader returns to the
            // bounds of the enclosing message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public LiveMultiCameraConfig redact(LiveMultiCameraConfig value) {
            Builder builder = value.newBuilder();
            // Only the unknown fields are cleared. No known field is marked for redaction, so all
            // four values, including the list, are kept unchanged.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
