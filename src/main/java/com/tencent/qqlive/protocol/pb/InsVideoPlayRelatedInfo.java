/*
 * Holds three optional nested messages and a repeated list of items as an immutable Wire protobuf
 * message. Bytes come in through ADAPTER.decode, which fills a Builder tag by tag and calls
 * build(). encode and encodedSize walk the same fields in tag order 1 to 4 with the same null
 * checks, then append the preserved unknown fields. newBuilder copies the state back out for
 * edits. redact builds a copy with its nested parts redacted and its unknown fields removed, and
 * the hash is computed lazily and cached in the inherited hashCode field.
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

public final class InsVideoPlayRelatedInfo extends Message<InsVideoPlayRelatedInfo, InsVideoPlayRelatedInfo.Builder> {
    /**
     * Shared codec for this type. Wire adapter strings, such as those on this class's own fields,
     * find a type's codec through the field name ADAPTER.
     */
    public static final ProtoAdapter<InsVideoPlayRelatedInfo> ADAPTER = new ProtoAdapter_InsVideoPlayRelatedInfo();
    private static final long serialVersionUID = 0L;
    /**
     * Field declaration order differs from wire order. The tag in each annotation, not the field's
     * position, must match the case numbers in decode and the tags used in encode.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsertNewLineConfig#ADAPTER",
            tag = 3
    )
    public final InsertNewLineConfig insert_new_line_config;
    /**
     * Repeated: each tag-4 record on the wire adds one element. An absent list decodes as an empty
     * list, because the builder starts with one.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsRecommendItem#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<InsRecommendItem> play_end_recommend_items;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER",
            tag = 1
    )
    public final VideoBoard video_board;
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER",
            tag = 2
    )
    public final VideoPlayConfig video_play_config;

    /**
     * Convenience constructor for a message that carries no unknown fields.
     */
    public InsVideoPlayRelatedInfo(VideoBoard video_board, VideoPlayConfig video_play_config, InsertNewLineConfig insert_new_line_config, List<InsRecommendItem> play_end_recommend_items) {
        this(video_board, video_play_config, insert_new_line_config, play_end_recommend_items, ByteString.EMPTY);
    }

    /**
     * Nested messages are stored as given and may be null. The list is passed through
     * Internal.immutableCopyOf, labelled with its field name.
     */
    public InsVideoPlayRelatedInfo(VideoBoard video_board, VideoPlayConfig video_play_config, InsertNewLineConfig insert_new_line_config, List<InsRecommendItem> play_end_recommend_items, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_board = video_board;
        this.video_play_config = video_play_config;
        this.insert_new_line_config = insert_new_line_config;
        this.play_end_recommend_items = Internal.immutableCopyOf("play_end_recommend_items", play_end_recommend_items);
    }

    @Override
    public InsVideoPlayRelatedInfo.Builder newBuilder() {
        InsVideoPlayRelatedInfo.Builder builder = new InsVideoPlayRelatedInfo.Builder();
        builder.video_board = this.video_board;
        builder.video_play_config = this.video_play_config;
        builder.insert_new_line_config = this.insert_new_line_config;
        // The builder's list must accept in-place changes, because redact rewrites its elements
        // through Internal.redactElements, so it is taken through Internal.copyOf.
        builder.play_end_recommend_items = Internal.copyOf("play_end_recommend_items", this.play_end_recommend_items);
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof InsVideoPlayRelatedInfo)) {
            return false;
        } else {
            InsVideoPlayRelatedInfo o = (InsVideoPlayRelatedInfo) other;
            // Unknown fields are compared first, then each field in tag order. Internal.equals
            // treats two nulls as equal, and the first mismatch returns false.
            return !this.unknownFields().equals(o.unknownFields()) ? false : (!Internal.equals(this.video_board, o.video_board) ? false : (!Internal.equals(this.video_play_config, o.video_play_config) ? false : (!Internal.equals(this.insert_new_line_config, o.insert_new_line_config) ? false : this.play_end_recommend_items.equals(o.play_end_recommend_items))));
        }
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed, so a message whose real hash is zero is
        // recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            // Each step multiplies by 37 before the next field is added, and a null field adds 0.
            // For example, with unknown-field hash u, all three nested fields null and list hash
            // L, the result is ((u*37)*37)*37*37 + L = u*37^4 + L.
            result = this.unknownFields().hashCode() * 37;
            VideoBoard board = this.video_board;
            result = (result + (board != null ? board.hashCode() : 0)) * 37;
            VideoPlayConfig playConfig = this.video_play_config;
            result = (result + (playConfig != null ? playConfig.hashCode() : 0)) * 37;
            InsertNewLineConfig lineConfig = this.insert_new_line_config;
            result = (result + (lineConfig != null ? lineConfig.hashCode() : 0)) * 37 + this.play_end_recommend_items.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Only non-null fields and a non-empty list are printed, each with a leading ", "
        // separator.
        StringBuilder builder = new StringBuilder();
        if (this.video_board != null) {
            builder.append(", video_board=");
            builder.append(this.video_board);
        }

        if (this.video_play_config != null) {
            builder.append(", video_play_config=");
            builder.append(this.video_play_config);
        }

        if (this.insert_new_line_config != null) {
            builder.append(", insert_new_line_config=");
            builder.append(this.insert_new_line_config);
        }

        if (!this.play_end_recommend_items.isEmpty()) {
            builder.append(", play_end_recommend_items=");
            builder.append(this.play_end_recommend_items);
        }

        // Is handed the range 0 to 2, the length of that leading separator, together with the
        // class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "InsVideoPlayRelatedInfo{", '}');
    }

    private static final class ProtoAdapter_InsVideoPlayRelatedInfo extends ProtoAdapter<InsVideoPlayRelatedInfo> {
        ProtoAdapter_InsVideoPlayRelatedInfo() {
            // LENGTH_DELIMITED is the wire type used when this message is nested inside another.
            super(FieldEncoding.LENGTH_DELIMITED, InsVideoPlayRelatedInfo.class);
        }

        @Override
        public InsVideoPlayRelatedInfo decode(ProtoReader reader) throws IOException {
            InsVideoPlayRelatedInfo.Builder builder = new InsVideoPlayRelatedInfo.Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // -1, the end of this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        // If tag 1 occurs more than once, the setter keeps only the last decoded
                        // value. The same holds for tags 2 and 3.
                        builder.video_board(VideoBoard.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.insert_new_line_config(InsertNewLineConfig.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Appends straight to the builder's list, so N tag-4 records yield N items
                        // in wire order.
                        builder.play_end_recommend_items.add(InsRecommendItem.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept, so re-encoding writes it back after the known fields.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, InsVideoPlayRelatedInfo info) throws IOException {
            if (info.video_board != null) {
                VideoBoard.ADAPTER.encodeWithTag(writer, 1, info.video_board);
            }

            if (info.video_play_config != null) {
                VideoPlayConfig.ADAPTER.encodeWithTag(writer, 2, info.video_play_config);
            }

            if (info.insert_new_line_config != null) {
                InsertNewLineConfig.ADAPTER.encodeWithTag(writer, 3, info.insert_new_line_config);
            }

            // The repeated adapter writes one tag-4 record per element and writes nothing for an
            // empty list.
            InsRecommendItem.ADAPTER.asRepeated().encodeWithTag(writer, 4, info.play_end_recommend_items);
            // Unknown fields go last, so on re-encode their position relative to the known fields
            // can differ from the input bytes.
            writer.writeBytes(info.unknownFields());
        }

        @Override
        public int encodedSize(InsVideoPlayRelatedInfo info) {
            // Must total exactly what encode writes, so it mirrors encode's null checks and tags.
            // size and total only alternate as running sums.
            int size;
            if (info.video_board != null) {
                size = VideoBoard.ADAPTER.encodedSizeWithTag(1, info.video_board);
            } else {
                size = 0;
            }

            int total = size;
            if (info.video_play_config != null) {
                total = size + VideoPlayConfig.ADAPTER.encodedSizeWithTag(2, info.video_play_config);
            }

            size = total;
            if (info.insert_new_line_config != null) {
                size = total + InsertNewLineConfig.ADAPTER.encodedSizeWithTag(3, info.insert_new_line_config);
            }

            return size + InsRecommendItem.ADAPTER.asRepeated().encodedSizeWithTag(4, info.play_end_recommend_items) + info.unknownFields().size();
        }

        @Override
        public InsVideoPlayRelatedInfo redact(InsVideoPlayRelatedInfo info) {
            // Starts from newBuilder, so the message passed in is not changed.
            InsVideoPlayRelatedInfo.Builder builder = info.newBuilder();
            if (builder.video_board != null) {
                builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            }

            if (builder.video_play_config != null) {
                builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
            }

            if (builder.insert_new_line_config != null) {
                builder.insert_new_line_config = InsertNewLineConfig.ADAPTER.redact(builder.insert_new_line_config);
            }

            // Redacts each list element in place, inside the builder's list.
            Internal.redactElements(builder.play_end_recommend_items, InsRecommendItem.ADAPTER);
            // Unknown fields are dropped, since as raw bytes they cannot be redacted field by
            // field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<InsVideoPlayRelatedInfo, InsVideoPlayRelatedInfo.Builder> {
        public InsertNewLineConfig insert_new_line_config;
        /**
         * Starts as an empty mutable list, so decode can add to it and a fresh builder never hands
         * null to build().
         */
        public List<InsRecommendItem> play_end_recommend_items = Internal.newMutableList();
        public VideoBoard video_board;
        public VideoPlayConfig video_play_config;

        public Builder() {
        }

        public InsVideoPlayRelatedInfo.Builder insert_new_line_config(InsertNewLineConfig insert_new_line_config) {
            this.insert_new_line_config = insert_new_line_config;
            return this;
        }

        public InsVideoPlayRelatedInfo.Builder play_end_recommend_items(List<InsRecommendItem> play_end_recommend_items) {
            // Rejects a list that contains null elements. The list itself is then kept by
            // reference until build().
            Internal.checkElementsNotNull(play_end_recommend_items);
            this.play_end_recommend_items = play_end_recommend_items;
            return this;
        }

        public InsVideoPlayRelatedInfo.Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public InsVideoPlayRelatedInfo.Builder video_play_config(VideoPlayConfig video_play_config) {
            this.video_play_config = video_play_config;
            return this;
        }

        @Override
        public InsVideoPlayRelatedInfo build() {
            // buildUnknownFields gathers what addUnknownField and addUnknownFields collected on
            // this builder.
            return new InsVideoPlayRelatedInfo(this.video_board, this.video_play_config, this.insert_new_line_config, this.play_end_recommend_items, super.buildUnknownFields());
        }
    }
}
