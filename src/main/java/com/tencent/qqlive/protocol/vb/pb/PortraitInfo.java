/*
 * Holds one protobuf entry made of a string key and a repeated list of string values. The entry is
 * immutable once built, and its list is never null. Instances come from the nested Builder or from
 * ProtoAdapter_PortraitInfo, which appends one value for each tag 2 record it reads. Tags the
 * adapter does not recognise are stored and written back after the known fields. RequestHead
 * carries a list of these as its tag 11 field.
 */
package com.tencent.qqlive.protocol.vb.pb;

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

public final class PortraitInfo extends Message<PortraitInfo, PortraitInfo.Builder> {
    public static final ProtoAdapter<PortraitInfo> ADAPTER = new ProtoAdapter_PortraitInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_KEY = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String key;

    /**
     * The list is never null, because both constructors pass it through immutableCopyOf. An absent
     * tag therefore gives an empty list, not null.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> value_info;

    public PortraitInfo(String key, List<String> value_info) {
        this(key, value_info, ByteString.EMPTY);
    }

    public PortraitInfo(String key, List<String> value_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.key = key;
        // The list is copied into an immutable list, so later changes to the caller's or the
        // builder's list do not show up in this message.
        this.value_info = Internal.immutableCopyOf("value_info", value_info);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.key = key;
        // The builder gets its own mutable copy, so it can add to the list without touching this
        // immutable message.
        builder.value_info = Internal.copyOf("value_info", value_info);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PortraitInfo)) return false;
        PortraitInfo o = (PortraitInfo) other;
        // value_info can never be null, so it is compared directly, and order and duplicates
        // count; ["a","b"] is not equal to ["b","a"].
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(key, o.key)
                && value_info.equals(o.value_info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (key != null ? key.hashCode() : 0);
            result = result * 37 + value_info.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (key != null) builder.append(", key=").append(key);
        // An empty list is left out of the text, in the same way that a null key is.
        if (!value_info.isEmpty()) builder.append(", value_info=").append(value_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PortraitInfo{", '}');
    }

    public static final class Builder extends Message.Builder<PortraitInfo, Builder> {
        public String key;

        public List<String> value_info;

        public Builder() {
            // The list starts out mutable and empty because decode appends to it directly rather
            // than calling the setter.
            value_info = Internal.newMutableList();
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder value_info(List<String> value_info) {
            // Null elements are rejected, but the caller's list itself is stored by reference.
            // Edits the caller makes to it before build() therefore end up in the message, and
            // decode may append to it as well.
            Internal.checkElementsNotNull(value_info);
            this.value_info = value_info;
            return this;
        }

        @Override
        public PortraitInfo build() {
            return new PortraitInfo(key, value_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_PortraitInfo extends ProtoAdapter<PortraitInfo> {
        ProtoAdapter_PortraitInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PortraitInfo.class);
        }

        @Override
        public int encodedSize(PortraitInfo value) {
            return (value.key != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.key) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.value_info)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PortraitInfo value) throws IOException {
            if (value.key != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.key);
            // Each value is written as a separate tag 2 record in list order. Nothing is written
            // for an empty list, and encodedSize counts the same records.
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.value_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PortraitInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.key(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag 2 record adds one element, so wire order becomes list order, and
                    // repeated values are all kept.
                    case 2: builder.value_info.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public PortraitInfo redact(PortraitInfo value) {
            Builder builder = value.newBuilder();
            // No field is marked for redaction, so only the unknown tags are dropped; the key and
            // the values stay.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
