/*
 * Holds one knowledge type code and a list of XQEKnowledgeHistoryItem records as an immutable Wire
 * protobuf message. A Builder collects the values, build() hands them to the full constructor, and
 * newBuilder() copies a message back into a Builder for edits. The nested adapter turns messages
 * into bytes and back: encode and encodedSize must agree byte for byte, and decode fills a Builder
 * tag by tag. Tags the adapter doesn't know are kept as unknown fields, so re-encoding writes them
 * back out.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;
import com.tencent.qqlivekid.protocol.pb.history.XQEKnowledgeHistoryItem;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class KnowledgeCardStudyListByType extends Message<KnowledgeCardStudyListByType, KnowledgeCardStudyListByType.Builder> {

    public static final ProtoAdapter<KnowledgeCardStudyListByType> ADAPTER = new ProtoAdapter_KnowledgeCardStudyListByType();

    private static final long serialVersionUID = 0L;

    /**
     * Decode leaves res_knowledge_type null when tag 1 is missing; neither the constructor nor the
     * adapter puts this constant in its place.
     */
    public static final Integer DEFAULT_RES_KNOWLEDGE_TYPE = Integer.valueOf(0);

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer res_knowledge_type;

    /**
     * Repeated field: each element is its own tag 2 entry on the wire, and decode appends the
     * entries in the order they arrive.
     */
    @WireField(
            tag = 2,
            label = WireField.Label.REPEATED,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEKnowledgeHistoryItem#ADAPTER"
    )
    public final List<XQEKnowledgeHistoryItem> list;

    public KnowledgeCardStudyListByType(Integer res_knowledge_type, List<XQEKnowledgeHistoryItem> list) {
        this(res_knowledge_type, list, ByteString.EMPTY);
    }

    /**
     * The list is copied into an immutable list, so later edits to a Builder's list don't reach
     * this message; unknownFields carries the bytes of tags the adapter didn't recognise.
     */
    public KnowledgeCardStudyListByType(Integer res_knowledge_type, List<XQEKnowledgeHistoryItem> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.res_knowledge_type = res_knowledge_type;
        this.list = Internal.immutableCopyOf("list", list);
    }

    /**
     * The list goes into a fresh mutable copy, so edits made through the Builder leave this
     * message untouched; unknown fields are carried over so that a rebuild still writes them.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.res_knowledge_type = res_knowledge_type;
        builder.list = Internal.copyOf("list", list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof KnowledgeCardStudyListByType)) return false;
        KnowledgeCardStudyListByType o = (KnowledgeCardStudyListByType) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(res_knowledge_type, o.res_knowledge_type)
                && list.equals(o.list);
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * result that happens to be 0 is worked out again on each call. Each part is folded in with
     * factor 37: an unknown-field hash h, type 3 and list hash L give (h*37+3)*37+L.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (res_knowledge_type != null ? res_knowledge_type.hashCode() : 0);
            result = result * 37 + list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * Each set part is appended with a leading ", ", and replace(0, 2, ...) swaps the first one
     * for the header. Type 5 with an empty list gives
     * "KnowledgeCardStudyListByType{res_knowledge_type=5}"; with nothing set, the empty buffer
     * becomes "KnowledgeCardStudyListByType{}".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (res_knowledge_type != null) builder.append(", res_knowledge_type=").append(res_knowledge_type);
        if (!list.isEmpty()) builder.append(", list=").append(list);
        return builder.replace(0, 2, "KnowledgeCardStudyListByType{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<KnowledgeCardStudyListByType, Builder> {
        public Integer res_knowledge_type;

        public List<XQEKnowledgeHistoryItem> list;

        public Builder() {
            list = Internal.newMutableList();
        }

        
        public Builder res_knowledge_type(Integer res_knowledge_type) {
            this.res_knowledge_type = res_knowledge_type;
            return this;
        }

        
        /**
         * Null elements are rejected here; the caller's own list is stored and is copied only when
         * build() runs.
         */
        public Builder list(List<XQEKnowledgeHistoryItem> list) {
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        @Override
        public KnowledgeCardStudyListByType build() {
            return new KnowledgeCardStudyListByType(res_knowledge_type, list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_KnowledgeCardStudyListByType extends ProtoAdapter<KnowledgeCardStudyListByType> {
        ProtoAdapter_KnowledgeCardStudyListByType() {
            super(FieldEncoding.LENGTH_DELIMITED, KnowledgeCardStudyListByType.class);
        }

        /**
         * Must equal the byte count encode writes: a null type and an empty list each add 0, and
         * the unknown-field bytes count in full.
         */
        @Override
        public int encodedSize(KnowledgeCardStudyListByType value) {
            return (value.res_knowledge_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.res_knowledge_type) : 0)
                    + XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, KnowledgeCardStudyListByType value) throws IOException {
            if (value.res_knowledge_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.res_knowledge_type);
            XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public KnowledgeCardStudyListByType decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage after the loop, which
            // stops when nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.res_knowledge_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.list.add(XQEKnowledgeHistoryItem.ADAPTER.decode(reader)); break;
                    default: {
                        // The wire type is peeked so that the raw adapter reads exactly this
                        // field's bytes, which are then stored with their tag for re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Each list element is swapped for its redacted form and unknown fields are dropped;
         * res_knowledge_type is kept as it is.
         */
        @Override
        public KnowledgeCardStudyListByType redact(KnowledgeCardStudyListByType value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.list, XQEKnowledgeHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
