/*
 * Groups study activity statistics into two repeated fields: per-type summary entries on tag 1 and
 * work history items on tag 2. The Builder starts with empty mutable lists that decode appends to,
 * and build passes them to the constructor, which stores them through Internal.immutableCopyOf.
 * The nested adapter writes each list element as its own tagged record, followed by any unknown
 * fields, and reads the records back in order. Redaction hands each element to that element type's
 * own adapter.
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

/**
 * 学习活动信息块
 */
public final class BabyStudyBlock extends Message<BabyStudyBlock, BabyStudyBlock.Builder> {
    public static final ProtoAdapter<BabyStudyBlock> ADAPTER = new ProtoAdapter_BabyStudyBlock();

    private static final long serialVersionUID = 0L;

    /**
     * 各个类型的统计
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqe_baby_statistics.trpc_xqe_baby_statistics.KnowledgeCardStudySummaryStatByType#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<KnowledgeCardStudySummaryStatByType> summary_stat_list;

    /**
     * 作品列表
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.XQEKnowledgeHistoryItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<XQEKnowledgeHistoryItem> work_list;

    public BabyStudyBlock(List<KnowledgeCardStudySummaryStatByType> summary_stat_list, List<XQEKnowledgeHistoryItem> work_list) {
        this(summary_stat_list, work_list, ByteString.EMPTY);
    }

    /**
     * Internal.immutableCopyOf gives the message read-only copies, so later changes to a builder's
     * lists do not change a built message.
     */
    public BabyStudyBlock(List<KnowledgeCardStudySummaryStatByType> summary_stat_list, List<XQEKnowledgeHistoryItem> work_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.summary_stat_list = Internal.immutableCopyOf("summary_stat_list", summary_stat_list);
        this.work_list = Internal.immutableCopyOf("work_list", work_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Internal.copyOf gives the builder its own mutable lists, so adding to them or redacting
        // elements in them leaves this message untouched.
        builder.summary_stat_list = Internal.copyOf("summary_stat_list", summary_stat_list);
        builder.work_list = Internal.copyOf("work_list", work_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BabyStudyBlock)) return false;
        BabyStudyBlock o = (BabyStudyBlock) other;
        // Lists compare element by element in order, so the same items in another order make the
        // messages unequal.
        return unknownFields().equals(o.unknownFields())
                && summary_stat_list.equals(o.summary_stat_list)
                && work_list.equals(o.work_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The lists are hashed directly without a null check, relying on the constructor
            // having stored real lists.
            result = result * 37 + summary_stat_list.hashCode();
            result = result * 37 + work_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Empty lists are left out, so a block with nothing in it prints as BabyStudyBlock{}.
        if (!summary_stat_list.isEmpty()) builder.append(", summary_stat_list=").append(summary_stat_list);
        if (!work_list.isEmpty()) builder.append(", work_list=").append(work_list);

        StringBuilder stringBuilder = builder.replace(0, 2, "BabyStudyBlock{");
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static final class Builder extends Message.Builder<BabyStudyBlock, Builder> {
        public List<KnowledgeCardStudySummaryStatByType> summary_stat_list;

        public List<XQEKnowledgeHistoryItem> work_list;

        public Builder() {
            // The lists start empty so decode can append to them directly and build works when no
            // setter is called.
            summary_stat_list = Internal.newMutableList();
            work_list = Internal.newMutableList();
        }

        /**
         * 各个类型的统计
         */
        public Builder summary_stat_list(List<KnowledgeCardStudySummaryStatByType> summary_stat_list) {
            // Rejects a list holding a null element, then stores the caller's list itself rather
            // than a copy, so edits to it before build still reach the builder.
            Internal.checkElementsNotNull(summary_stat_list);
            this.summary_stat_list = summary_stat_list;
            return this;
        }

        /**
         * 作品列表
         */
        public Builder work_list(List<XQEKnowledgeHistoryItem> work_list) {
            Internal.checkElementsNotNull(work_list);
            this.work_list = work_list;
            return this;
        }

        @Override
        public BabyStudyBlock build() {
            return new BabyStudyBlock(summary_stat_list, work_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BabyStudyBlock extends ProtoAdapter<BabyStudyBlock> {
        ProtoAdapter_BabyStudyBlock() {
            super(FieldEncoding.LENGTH_DELIMITED, BabyStudyBlock.class);
        }

        @Override
        public int encodedSize(BabyStudyBlock value) {
            int size = value.unknownFields().size();
            // Each element counts as its own tag-1 record of key, length and encoded body; an
            // empty list adds zero.
            size += KnowledgeCardStudySummaryStatByType.ADAPTER.asRepeated().encodedSizeWithTag(1, value.summary_stat_list);
            size += XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.work_list);
            return size;
        }

        @Override
        public void encode(ProtoWriter writer, BabyStudyBlock value) throws IOException {
            // Elements are written in list order, one length-delimited record per item, so
            // decoding rebuilds the same order.
            KnowledgeCardStudySummaryStatByType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.summary_stat_list);
            XQEKnowledgeHistoryItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.work_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public BabyStudyBlock decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Every tag-1 record appends one element, so two stat records on the wire give
                    // a list of two.
                    case 1: builder.summary_stat_list.add(KnowledgeCardStudySummaryStatByType.ADAPTER.decode(reader)); break;
                    case 2: builder.work_list.add(XQEKnowledgeHistoryItem.ADAPTER.decode(reader)); break;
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
        public BabyStudyBlock redact(BabyStudyBlock value) {
            Builder builder = value.newBuilder();
            // Each element is replaced in the builder's copied list by its own adapter's redacted
            // form; the copy made by newBuilder keeps the original message unchanged.
            Internal.redactElements(builder.summary_stat_list, KnowledgeCardStudySummaryStatByType.ADAPTER);
            Internal.redactElements(builder.work_list, XQEKnowledgeHistoryItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
