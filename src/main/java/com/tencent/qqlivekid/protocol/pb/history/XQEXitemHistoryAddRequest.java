/*
 * Builds the request for adding item-history entries: a repeated field at tag 1 holding
 * XQEXitemHistoryItem messages, plus unknown bytes. The constructor stores an immutable copy of
 * the list, and newBuilder hands out a mutable copy. The Builder's list collects items either from
 * a caller or one by one while the adapter decodes. Encoding, sizing and redaction all go through
 * the item adapter in its repeated form.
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

public final class XQEXitemHistoryAddRequest extends Message<XQEXitemHistoryAddRequest, XQEXitemHistoryAddRequest.Builder> {
    public static final ProtoAdapter<XQEXitemHistoryAddRequest> ADAPTER = new ProtoAdapter_XQEXitemHistoryAddRequest();
    /**
     * These are the method, package and service names for the call, exposed as constants; no code
     * in this class reads them.
     */
    public static final String PB_METHOD_NAME = "XQEXitemHistoryAdd";
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";
    public static final String PB_SERVICE_NAME = "HistoryWriteServ";
    private static final long serialVersionUID = 0;
    /**
     * The list is never null after construction but may be empty, and each element is one history
     * item.
     */
    @WireField(adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEXitemHistoryItem#ADAPTER", label = WireField.Label.REPEATED, tag = 1)
    public final List<XQEXitemHistoryItem> xitem_history_list;

    public XQEXitemHistoryAddRequest(List<XQEXitemHistoryItem> xitem_history_list) {
        this(xitem_history_list, ByteString.EMPTY);
    }

    public XQEXitemHistoryAddRequest(List<XQEXitemHistoryItem> xitem_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Copying into an immutable list means later changes to the caller's list do not reach
        // this message; Wire's immutableCopyOf rejects a null list with a NullPointerException.
        this.xitem_history_list = Internal.immutableCopyOf("xitem_history_list", xitem_history_list);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof XQEXitemHistoryAddRequest)) {
            return false;
        }
        XQEXitemHistoryAddRequest o = (XQEXitemHistoryAddRequest) other;
        // Lists are compared element by element and in order, alongside the unknown bytes.
        if (!unknownFields().equals(o.unknownFields()) || !this.xitem_history_list.equals(o.xitem_history_list)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = (unknownFields().hashCode() * 37) + this.xitem_history_list.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only a non-empty list is printed, so an empty request prints as
        // XQEXitemHistoryAddRequest{}.
        if (!this.xitem_history_list.isEmpty()) {
            builder.append(", xitem_history_list=");
            builder.append(this.xitem_history_list);
        }
        StringBuilder replace = builder.replace(0, 2, "XQEXitemHistoryAddRequest{");
        replace.append('}');
        return replace.toString();
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // This is a mutable copy, so adding to the builder's list does not touch the message's
        // immutable one.
        builder.xitem_history_list = Internal.copyOf("xitem_history_list", this.xitem_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<XQEXitemHistoryAddRequest, Builder> {
        /**
         * The list starts as an empty mutable list so that decode can add items to it directly.
         */
        public List<XQEXitemHistoryItem> xitem_history_list = Internal.newMutableList();

        public Builder xitem_history_list(List<XQEXitemHistoryItem> xitem_history_list) {
            // This throws if any element is null; the caller's list is kept as given, not copied,
            // until build copies it.
            Internal.checkElementsNotNull(xitem_history_list);
            this.xitem_history_list = xitem_history_list;
            return this;
        }

        public XQEXitemHistoryAddRequest build() {
            return new XQEXitemHistoryAddRequest(this.xitem_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEXitemHistoryAddRequest extends ProtoAdapter<XQEXitemHistoryAddRequest> {
        ProtoAdapter_XQEXitemHistoryAddRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEXitemHistoryAddRequest.class);
        }

        public int encodedSize(XQEXitemHistoryAddRequest value) {
            // asRepeated writes one tagged entry per element, so the size is the sum over all
            // elements plus the unknown bytes, and an empty list contributes 0.
            return XQEXitemHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.xitem_history_list) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, XQEXitemHistoryAddRequest value) throws IOException {
            XQEXitemHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.xitem_history_list);
            writer.writeBytes(value.unknownFields());
        }

        public XQEXitemHistoryAddRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each occurrence of tag 1 appends one item, so items keep their wire order.
                    builder.xitem_history_list.add(XQEXitemHistoryItem.ADAPTER.decode(reader));
                }
            }
        }

        public XQEXitemHistoryAddRequest redact(XQEXitemHistoryAddRequest value) {
            Builder builder = value.newBuilder();
            // Each item is redacted in place inside the builder's mutable copy, and then the
            // unknown bytes are dropped.
            Internal.redactElements(builder.xitem_history_list, XQEXitemHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
