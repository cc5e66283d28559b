/*
 * Defines an immutable Wire protobuf message whose one known field, tag 1, is a repeated list of
 * XQEWorkHistoryItem records. Instances come from the constructors, from the Builder, or from
 * decoding through the nested adapter. The adapter writes each item as its own tag-1 record and
 * then appends any unknown-field bytes kept from decoding. Redaction passes each item through
 * XQEWorkHistoryItem's own redaction.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQEWorkHistoryAddRequest extends Message<XQEWorkHistoryAddRequest, XQEWorkHistoryAddRequest.Builder> {
    /**
     * Every operation that converts this message to or from bytes goes through this one adapter.
     */
    public static final ProtoAdapter<XQEWorkHistoryAddRequest> ADAPTER = new ProtoAdapter_XQEWorkHistoryAddRequest();
    private static final long serialVersionUID = 0;
    /**
     * Tag 1 may repeat any number of times on the wire, and each occurrence is one
     * XQEWorkHistoryItem.
     */
    @WireField(adapter = "XQEWorkHistoryItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<XQEWorkHistoryItem> work_history_list;

    public XQEWorkHistoryAddRequest(List<XQEWorkHistoryItem> work_history_list) {
        this(work_history_list, ByteString.EMPTY);
    }

    public XQEWorkHistoryAddRequest(List<XQEWorkHistoryItem> work_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Holding an immutable copy means neither the caller's list nor any builder can change
        // this message later.
        this.work_history_list = Internal.immutableCopyOf("work_history_list", work_history_list);
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The copy made for the builder is mutable, so items can be added or removed before
        // rebuilding.
        builder.work_history_list = Internal.copyOf("work_history_list", this.work_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override 
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEWorkHistoryAddRequest)) {
            return false;
        }
        XQEWorkHistoryAddRequest o = (XQEWorkHistoryAddRequest) other;
        // Both the work items and the preserved unknown bytes have to match for two requests to
        // count as equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.work_history_list.equals(o.work_history_list)) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // A stored value of 0 means the hash has not been computed yet. For example, an
        // unknown-fields hash of 3 and a list hash of 4 give 3*37+4 = 115.
        int result = this.hashCode;
        if (result == 0) {
            result = (((unknownFields().hashCode() * 37) + this.work_history_list.hashCode()));
            this.hashCode = result;
        }
        return result;
    }

    @Override 
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list adds nothing, and the replace below then turns the empty buffer into
        // "XQEWorkHistoryAddRequest{}".
        if (!this.work_history_list.isEmpty()) {
            builder.append(", work_history_list=");
            builder.append(this.work_history_list);
        }
        // Characters 0 to 2 are the ", " put in front of the first field, and they are replaced by
        // the type name followed by "{".
        StringBuilder replace = builder.replace(0, 2, "XQEWorkHistoryAddRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<XQEWorkHistoryAddRequest, Builder> {
        /**
         * The list begins empty and mutable, so decode can add one item per tag-1 record.
         */
        public List<XQEWorkHistoryItem> work_history_list = Internal.newMutableList();

        public Builder work_history_list(List<XQEWorkHistoryItem> work_history_list) {
            // A list containing nulls is rejected; otherwise the list reference is kept uncopied
            // until build.
            Internal.checkElementsNotNull(work_history_list);
            this.work_history_list = work_history_list;
            return this;
        }

        @Override 
        public XQEWorkHistoryAddRequest build() {
            return new XQEWorkHistoryAddRequest(this.work_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEWorkHistoryAddRequest extends ProtoAdapter<XQEWorkHistoryAddRequest> {
        ProtoAdapter_XQEWorkHistoryAddRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEWorkHistoryAddRequest.class);
        }

        @Override
        public int encodedSize(XQEWorkHistoryAddRequest value) {
            // Adds the encoded length of every tag-1 item to the unknown-bytes length, which has
            // to equal what encode actually writes.
            return XQEWorkHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.work_history_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEWorkHistoryAddRequest value) throws IOException {
            XQEWorkHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.work_history_list);
            // The preserved unknown bytes are written after the items, unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEWorkHistoryAddRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // Tag -1 ends the message; the token from beginMessage closes it before the
                // builder produces the result.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Tags other than 1 are kept as unknown fields in their original encoding, so
                    // they are not lost when the request is passed on.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record is decoded as one work item and added to the end of the
                    // list.
                    builder.work_history_list.add(XQEWorkHistoryItem.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public XQEWorkHistoryAddRequest redact(XQEWorkHistoryAddRequest value) {
            Builder builder = value.newBuilder();
            // Each work item is redacted through its own adapter, and then the unknown bytes are
            // removed.
            Internal.redactElements(builder.work_history_list, XQEWorkHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
