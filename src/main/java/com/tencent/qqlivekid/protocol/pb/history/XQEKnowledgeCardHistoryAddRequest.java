/*
 * Wire protobuf request whose single declared field, tag 1, is a repeated list of
 * XQEKnowledgeHistoryItem messages. It also exposes string constants naming the remote call. The
 * list is fixed as an immutable copy at construction. newBuilder hands a mutable copy to a
 * Builder, and build freezes it again. The nested adapter encodes and decodes the list one element
 * per tag-1 entry and keeps any other tags as unknown fields.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

/**
 * trpc.qqlivekid.xqe_history_write.HistoryWriteServ的XQEKnowledgeCardHistoryAdd接口
 */
public final class XQEKnowledgeCardHistoryAddRequest extends Message<XQEKnowledgeCardHistoryAddRequest, XQEKnowledgeCardHistoryAddRequest.Builder> {
    /**
     * The package, service and method names of the remote call can be read without an instance.
     */
    public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";
    public static final String PB_SERVICE_NAME = "HistoryWriteServ";
    public static final String PB_METHOD_NAME = "XQEKnowledgeCardHistoryAdd";
    public static final ProtoAdapter<XQEKnowledgeCardHistoryAddRequest> ADAPTER = new ProtoAdapter_XQEKnowledgeCardHistoryAddRequest();
    private static final long serialVersionUID = 0L;
    /**
     * 知识卡内容
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEKnowledgeHistoryItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<XQEKnowledgeHistoryItem> knowledgecard_history_list;

    public XQEKnowledgeCardHistoryAddRequest(List<XQEKnowledgeHistoryItem> knowledgecard_history_list) {
        // An empty ByteString means no unknown fields are attached.
        this(knowledgecard_history_list, ByteString.EMPTY);
    }

    public XQEKnowledgeCardHistoryAddRequest(List<XQEKnowledgeHistoryItem> knowledgecard_history_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list is stored as an immutable copy, so later changes to the caller's list do not
        // alter this message.
        this.knowledgecard_history_list = Internal.immutableCopyOf("knowledgecard_history_list", knowledgecard_history_list);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof XQEKnowledgeCardHistoryAddRequest)) return false;
        XQEKnowledgeCardHistoryAddRequest o = (XQEKnowledgeCardHistoryAddRequest) other;
        // Two requests are equal only when both the item lists and the retained unknown bytes
        // match.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(knowledgecard_history_list, o.knowledgecard_history_list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // result that truly equals 0 is therefore recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // For example, an unknown-bytes hash of 2 and a list hash of 5 give 2 * 37 + 5 = 79.
            result = result * 37 + knowledgecard_history_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The field is shown only when the list is non-empty, so an empty request prints just its
        // name and braces.
        if (!knowledgecard_history_list.isEmpty()) builder.append(", knowledgecard_history_list=").append(knowledgecard_history_list);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEKnowledgeCardHistoryAddRequest{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // copyOf gives the builder its own mutable list, so edits through the builder never touch
        // this immutable message.
        builder.knowledgecard_history_list = Internal.copyOf("knowledgecard_history_list", knowledgecard_history_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<XQEKnowledgeCardHistoryAddRequest, Builder> {
        /**
         * 知识卡内容
         */
        public List<XQEKnowledgeHistoryItem> knowledgecard_history_list;

        public Builder() {
            // A fresh builder starts with an empty mutable list, so decode can append to it
            // directly.
            knowledgecard_history_list = Internal.newMutableList();
        }

        /**
         * 知识卡内容
         */
        public Builder knowledgecard_history_list(List<XQEKnowledgeHistoryItem> list) {
            // The list and its elements are checked for null before assignment, so build later
            // sees no null items.
            Internal.checkElementsNotNull(list);
            // The caller's list is kept by reference, not copied. Changes the caller makes before
            // build() are included in the copy that build() takes.
            this.knowledgecard_history_list = list;
            return this;
        }

        @Override
        public XQEKnowledgeCardHistoryAddRequest build() {
            // The constructor copies the builder's list, so further builder edits do not affect
            // the built request.
            return new XQEKnowledgeCardHistoryAddRequest(knowledgecard_history_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XQEKnowledgeCardHistoryAddRequest extends ProtoAdapter<XQEKnowledgeCardHistoryAddRequest> {
        ProtoAdapter_XQEKnowledgeCardHistoryAddRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, XQEKnowledgeCardHistoryAddRequest.class);
        }

        @Override
        public int encodedSize(XQEKnowledgeCardHistoryAddRequest value) {
            // Each item costs a tag byte, a length prefix and its own encoded body. For example,
            // two items with 3-byte bodies give 1 + 1 + 3 = 5 bytes each, 10 in all, plus the
            // unknown bytes. An empty list adds nothing.
            return XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.knowledgecard_history_list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XQEKnowledgeCardHistoryAddRequest value) throws IOException {
            // Items are written in list order, one tag-1 entry each, and the unknown fields
            // follow.
            XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.knowledgecard_history_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XQEKnowledgeCardHistoryAddRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed back to endMessage after the loop so the
            // reader restores the enclosing limit.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Each tag-1 entry holds one item, so repeated entries build the list in
                        // the order they appear on the wire.
                        builder.knowledgecard_history_list.add(XQEKnowledgeHistoryItem.ADAPTER.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Any other tag is read by its wire type and kept, so it is written back
                        // on re-encode instead of being dropped.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            // This closes the message that beginMessage opened, leaving the reader positioned for
            // the enclosing data.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public XQEKnowledgeCardHistoryAddRequest redact(XQEKnowledgeCardHistoryAddRequest value) {
            Builder builder = value.newBuilder();
            // Each item in the builder's list is replaced in place with its own redacted form from
            // the item adapter.
            Internal.redactElements(builder.knowledgecard_history_list, XQEKnowledgeHistoryItem.ADAPTER);
            // Unknown bytes are dropped as well, so only the redacted items remain.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
