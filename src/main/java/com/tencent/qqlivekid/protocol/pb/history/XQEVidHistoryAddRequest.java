/*
 * Defines an immutable protobuf message, built on the Wire library, that carries a repeated list
 * of XQECidHistoryItem entries under field tag 1. Callers create it through the constructors or
 * the nested Builder. The nested adapter turns instances into bytes and back, and fields it does
 * not recognise are kept as unknown-field bytes. Because the message keeps those bytes, encoding a
 * decoded message writes them back out unchanged.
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

public final class XQEVidHistoryAddRequest extends Message<XQEVidHistoryAddRequest, XQEVidHistoryAddRequest.Builder> {
    /**
     * Shared codec for this message; the superclass constructor receives it, and encode, decode,
     * size and redact calls all go through it.
     */
    public static final ProtoAdapter<XQEVidHistoryAddRequest> ADAPTER = new ProtoAdapter_XQEVidHistoryAddRequest();
    public static final String PB_METHOD_NAME = "XQEVidHistoryAdd";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";
    public static final String PB_SERVICE_NAME = "HistoryWriteServ";
    private static final long serialVersionUID = 0;
    /**
     * Repeated field with tag 1: each list element is written as its own tag-1 record, and an
     * empty list writes nothing.
     */
    @WireField(adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQECidHistoryItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<XQECidHistoryItem> vid_history_list;

    public XQEVidHistoryAddRequest(List<XQECidHistoryItem> vid_history_list) {
        // No unknown fields are supplied, so the message starts with zero extra bytes to re-emit.
        this(vid_history_list, ByteString.EMPTY);
    }

    public XQEVidHistoryAddRequest(List<XQECidHistoryItem> vid_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Keeps an immutable copy of the list, so later changes to the caller's list cannot alter
        // this message after construction.
        this.vid_history_list = Internal.immutableCopyOf("vid_history_list", vid_history_list);
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so edits made through it leave this message's list as
        // it was.
        builder.vid_history_list = Internal.copyOf("vid_history_list", this.vid_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override 
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEVidHistoryAddRequest)) {
            return false;
        }
        XQEVidHistoryAddRequest o = (XQEVidHistoryAddRequest) other;
        // Two requests are equal only when both the item lists and the preserved unknown bytes
        // match.
        if (!unknownFields().equals(o.unknownFields()) || !this.vid_history_list.equals(o.vid_history_list)) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // Caches the hash in the inherited field, where 0 means not yet computed. For example,
        // unknown-fields hash 5 and list hash 2 give 5*37+2 = 187. A real result of 0 is simply
        // recomputed on each call.
        int result = this.hashCode;
        if (result == 0) {
            result = (((unknownFields().hashCode() * 37) + this.vid_history_list.hashCode()));
            this.hashCode = result;
        }
        return result;
    }

    @Override 
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ", and the replace call below swaps
        // those first two characters for the type name. With no items the buffer is empty and the
        // result is "XQEVidHistoryAddRequest{}".
        if (!this.vid_history_list.isEmpty()) {
            builder.append(", vid_history_list=");
            builder.append(this.vid_history_list);
        }
        StringBuilder replace = builder.replace(0, 2, "XQEVidHistoryAddRequest{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<XQEVidHistoryAddRequest, Builder> {
        /**
         * Starts as an empty mutable list, so decode can add to it one element at a time.
         */
        public List<XQECidHistoryItem> vid_history_list = Internal.newMutableList();

        public Builder vid_history_list(List<XQECidHistoryItem> vid_history_list) {
            // Rejects a list that holds null elements; the list itself is stored by reference, not
            // copied, until build makes the immutable copy.
            Internal.checkElementsNotNull(vid_history_list);
            this.vid_history_list = vid_history_list;
            return this;
        }

        @Override 
        public XQEVidHistoryAddRequest build() {
            return new XQEVidHistoryAddRequest(this.vid_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEVidHistoryAddRequest extends ProtoAdapter<XQEVidHistoryAddRequest> {
        ProtoAdapter_XQEVidHistoryAddRequest() {
            // Length-delimited encoding lets this message sit inside another message as a sized
            // field.
            super(FieldEncoding.LENGTH_DELIMITED, XQEVidHistoryAddRequest.class);
        }

        @Override
        public int encodedSize(XQEVidHistoryAddRequest value) {
            // Must agree byte for byte with encode: it adds the size of every tag-1 item record to
            // the raw unknown-field bytes.
            return XQECidHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.vid_history_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEVidHistoryAddRequest value) throws IOException {
            XQECidHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.vid_history_list);
            // Unknown fields go out last, after the known items, exactly as they were captured.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEVidHistoryAddRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // A tag of -1 marks the end of this message's bytes, so the reader is closed with
                // its token and the builder is finished.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Any tag other than 1 is read in its own wire encoding and kept as an unknown
                    // field instead of being dropped.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag-1 record adds one item, so several records in the input build up
                    // the list in the order they arrive.
                    builder.vid_history_list.add(XQECidHistoryItem.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public XQEVidHistoryAddRequest redact(XQEVidHistoryAddRequest value) {
            Builder builder = value.newBuilder();
            // Each item is replaced by its redacted form and the unknown bytes are cleared, so the
            // result carries only the redacted known data.
            Internal.redactElements(builder.vid_history_list, XQECidHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
