/*
 * Holds the reply side of the video-history exchange as an immutable Wire protobuf message whose
 * only known field is a repeated XQECidHistoryItem list with tag 1. The nested ProtoAdapter
 * handles writing, reading, sizing and redaction. The Builder collects items while a message is
 * being decoded or assembled by hand. Tags this code does not know survive decoding as unknown
 * bytes and are written back out after the items.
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

public final class XQEVidHistoryListReply extends Message<XQEVidHistoryListReply, XQEVidHistoryListReply.Builder> {
    /**
     * This single adapter instance is handed to every message instance and performs all wire
     * conversion.
     */
    public static final ProtoAdapter<XQEVidHistoryListReply> ADAPTER = new ProtoAdapter_XQEVidHistoryListReply();
    private static final long serialVersionUID = 0;
    /**
     * Declares field 1 as repeated, so the list may hold any number of items, including none.
     */
    @WireField(adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQECidHistoryItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<XQECidHistoryItem> vid_history_list;

    public XQEVidHistoryListReply(List<XQECidHistoryItem> vid_history_list) {
        this(vid_history_list, ByteString.EMPTY);
    }

    public XQEVidHistoryListReply(List<XQECidHistoryItem> vid_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The stored list is an immutable snapshot, which keeps the message unchanged after it is
        // built.
        this.vid_history_list = Internal.immutableCopyOf("vid_history_list", vid_history_list);
    }

    @Override 
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A fresh mutable copy is made here, because the message's own list cannot be modified.
        builder.vid_history_list = Internal.copyOf("vid_history_list", this.vid_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override 
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEVidHistoryListReply)) {
            return false;
        }
        XQEVidHistoryListReply o = (XQEVidHistoryListReply) other;
        // Equality compares the unknown-field bytes as well as the items, so two replies with the
        // same items but different extra bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !this.vid_history_list.equals(o.vid_history_list)) {
            return false;
        }
        return true;
    }

    @Override 
    public int hashCode() {
        // The hash is worked out once and stored in the inherited hashCode field: unknown-fields
        // hash times 37, plus the list hash.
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
        if (!this.vid_history_list.isEmpty()) {
            builder.append(", vid_history_list=");
            builder.append(this.vid_history_list);
        }
        // Replacing characters 0 to 2 removes the leading ", " left by the field append. On an
        // empty buffer the replace simply inserts the prefix, which gives
        // "XQEVidHistoryListReply{}".
        StringBuilder replace = builder.replace(0, 2, "XQEVidHistoryListReply{");
        replace.append('}');
        return replace.toString();
    }

    public static final class Builder extends Message.Builder<XQEVidHistoryListReply, Builder> {
        public List<XQECidHistoryItem> vid_history_list = Internal.newMutableList();

        public Builder vid_history_list(List<XQECidHistoryItem> vid_history_list) {
            // Null elements are refused here, while the list object itself is kept as given until
            // build copies it.
            Internal.checkElementsNotNull(vid_history_list);
            this.vid_history_list = vid_history_list;
            return this;
        }

        @Override 
        public XQEVidHistoryListReply build() {
            return new XQEVidHistoryListReply(this.vid_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEVidHistoryListReply extends ProtoAdapter<XQEVidHistoryListReply> {
        ProtoAdapter_XQEVidHistoryListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEVidHistoryListReply.class);
        }

        @Override
        public int encodedSize(XQEVidHistoryListReply value) {
            // The size is the encoded length of all tag-1 item records plus the length of the
            // preserved unknown bytes, which is the same total that encode writes.
            return XQECidHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.vid_history_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEVidHistoryListReply value) throws IOException {
            XQECidHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.vid_history_list);
            // Preserved unknown bytes are appended after the known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEVidHistoryListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                // When the reader reports -1 there are no more fields; endMessage is given the
                // token from beginMessage before the message is built.
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (nextTag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    // Unrecognised tags are decoded with the raw adapter for their wire type and
                    // stored, so re-encoding the reply keeps them.
                    builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Every tag-1 occurrence appends one decoded item to the builder's list.
                    builder.vid_history_list.add(XQECidHistoryItem.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public XQEVidHistoryListReply redact(XQEVidHistoryListReply value) {
            Builder builder = value.newBuilder();
            // Items are redacted one by one and the unknown bytes are dropped before the copy is
            // rebuilt.
            Internal.redactElements(builder.vid_history_list, XQECidHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
