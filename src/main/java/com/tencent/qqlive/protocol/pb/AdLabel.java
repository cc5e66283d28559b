/*
 * Wraps a repeated list of label strings as a Wire protobuf message and keeps unrecognized fields.
 * The Builder starts with an empty mutable list, and decode appends one element to it for each
 * tag-1 record. build hands the list to the constructor, which stores an immutable copy, so the
 * message cannot change afterwards. The adapter writes every element under tag 1 and then the raw
 * unknown bytes.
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

public final class AdLabel extends Message<AdLabel, AdLabel.Builder> {
    public static final ProtoAdapter<AdLabel> ADAPTER = new ProtoAdapter_AdLabel();

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED,
            tag = 1
    )
    public final List<String> label_list;

    public AdLabel(List<String> label_list) {
        this(label_list, ByteString.EMPTY);
    }

    public AdLabel(List<String> label_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies the list into an immutable one, so later changes to the caller's list or the
        // builder's list do not reach this message.
        this.label_list = Internal.immutableCopyOf("label_list", label_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy lets the builder be edited without touching this immutable message.
        builder.label_list = Internal.copyOf("label_list", label_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof AdLabel)) return false;
        AdLabel o = (AdLabel) other;
        // List equality compares elements one by one in order, so the same labels in a different
        // order make the messages unequal.
        return unknownFields().equals(o.unknownFields())
                && label_list.equals(o.label_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + label_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text entirely. Each appended field starts with ", ", so
        // when anything was appended, characters 0 to 2 are that leading separator.
        if (!label_list.isEmpty()) builder.append(", label_list=").append(label_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AdLabel{", '}');
    }

    public static final class Builder extends Message.Builder<AdLabel, Builder> {
        public List<String> label_list;

        public Builder() {
            label_list = Internal.newMutableList();
        }

        /**
         * Elements are checked for null here, but the list itself is stored without copying until
         * build copies it.
         */
        public Builder label_list(List<String> label_list) {
            Internal.checkElementsNotNull(label_list);
            this.label_list = label_list;
            return this;
        }

        @Override
        public AdLabel build() {
            return new AdLabel(label_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_AdLabel extends ProtoAdapter<AdLabel> {
        ProtoAdapter_AdLabel() {
            super(FieldEncoding.LENGTH_DELIMITED, AdLabel.class);
        }

        @Override
        public int encodedSize(AdLabel value) {
            // Each element gets its own key and length prefix. For ["a","bc"] that is 3 + 4 = 7
            // bytes, and an empty list costs nothing.
            return ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.label_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, AdLabel value) throws IOException {
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.label_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public AdLabel decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Records are appended in the order they arrive, so a list spread over several
                    // tag-1 records is joined back together.
                    case 1: builder.label_list.add(ProtoAdapter.STRING.decode(reader)); break;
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
        public AdLabel redact(AdLabel value) {
            // Redaction keeps every label and drops only the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
