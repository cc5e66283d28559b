/*
 * A Wire protobuf message for a reply with one repeated field: a list of XqeKindlyReminderInfo
 * entries at tag 1, plus any unknown fields kept as raw bytes. The nested adapter reads bytes into
 * a Builder and then builds an immutable message. It writes a message back as tag-1 entries
 * followed by the unknown bytes. build() copies the Builder's mutable list, and newBuilder()
 * copies the message's list into a new mutable one, so edits on one side never reach the other.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

public final class GetKindlyReminderReply extends Message<GetKindlyReminderReply, GetKindlyReminderReply.Builder> {
    private static final long serialVersionUID = 0;

    /**
     * This is the codec for this type; the constructor passes it to Message, so any instance
     * encodes, decodes and redacts by the adapter below.
     */
    public static final ProtoAdapter<GetKindlyReminderReply> ADAPTER = new ProtoAdapter_GetKindlyReminderReply();

    /**
     * This is the tag 1 repeated field, and it holds the unmodifiable copy made in the
     * constructor.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.qqlivekid.image_accompaniment.XqeKindlyReminderInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<XqeKindlyReminderInfo> kindly_reminder_list;

    /**
     * Builds a message that has no unknown fields.
     */
    public GetKindlyReminderReply(List<XqeKindlyReminderInfo> kindly_reminder_list) {
        this(kindly_reminder_list, ByteString.EMPTY);
    }

    public GetKindlyReminderReply(List<XqeKindlyReminderInfo> kindly_reminder_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copies into an unmodifiable list, so later changes to the caller's list do not alter
        // this message.
        this.kindly_reminder_list = Internal.immutableCopyOf("kindly_reminder_list", kindly_reminder_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Gives the builder its own mutable copy; without it, adding to the builder's list would
        // hit the unmodifiable list.
        builder.kindly_reminder_list = Internal.copyOf("kindly_reminder_list", kindly_reminder_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetKindlyReminderReply)) {
            return false;
        }
        GetKindlyReminderReply o = (GetKindlyReminderReply) other;
        return unknownFields().equals(o.unknownFields())
                && kindly_reminder_list.equals(o.kindly_reminder_list);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed.
        // With unknown-field hash u and list hash l, the result is u*37 + l.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode() * 37
                    + kindly_reminder_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!kindly_reminder_list.isEmpty()) {
            builder.append(", kindly_reminder_list=").append(kindly_reminder_list);
        }
        // Swaps the leading separator for the type name and closes the brace
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetKindlyReminderReply{", '}');
    }

    private static final class ProtoAdapter_GetKindlyReminderReply extends ProtoAdapter<GetKindlyReminderReply> {
        ProtoAdapter_GetKindlyReminderReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetKindlyReminderReply.class);
        }

        @Override
        public int encodedSize(GetKindlyReminderReply value) {
            // Must equal the bytes encode writes: each entry adds its tag, length prefix and body,
            // an empty list adds 0, and the unknown bytes are counted as they stand.
            return XqeKindlyReminderInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.kindly_reminder_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetKindlyReminderReply value) throws IOException {
            XqeKindlyReminderInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.kindly_reminder_list);
            // Unknown bytes go after the known field, so tags this schema lacks survive a decode
            // and re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetKindlyReminderReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below and bounds this message inside a larger
            // stream.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence appends one element, so entries keep their wire order.
                    case 1: builder.kindly_reminder_list.add(XqeKindlyReminderInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Unrecognised tags are read with their wire type and kept rather than
                        // dropped.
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
        public GetKindlyReminderReply redact(GetKindlyReminderReply value) {
            Builder builder = value.newBuilder();
            // Redacts each entry in the builder's copy, leaving the source message unchanged, and
            // the next line then drops the unknown bytes.
            Internal.redactElements(builder.kindly_reminder_list, XqeKindlyReminderInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetKindlyReminderReply, Builder> {
        public List<XqeKindlyReminderInfo> kindly_reminder_list;

        public Builder() {
            // Starts empty so decode can append entries without calling the setter.
            kindly_reminder_list = Internal.newMutableList();
        }

        public Builder kindly_reminder_list(List<XqeKindlyReminderInfo> kindly_reminder_list) {
            // Throws on a null list or a null element. The list is stored without copying, so
            // caller changes still show until build() copies it.
            Internal.checkElementsNotNull(kindly_reminder_list);
            this.kindly_reminder_list = kindly_reminder_list;
            return this;
        }

        @Override
        public GetKindlyReminderReply build() {
            // Freezes the current list and the collected unknown fields into a new message.
            return new GetKindlyReminderReply(kindly_reminder_list, super.buildUnknownFields());
        }
    }
}
