/*
 * Holds a feed item made of an optional base-info message, a list of FeedSource tags and an
 * optional VideoBoard, and converts it to and from protobuf bytes through the nested adapter.
 * Decoding fills a Builder field by field and then calls build(), whose constructor freezes the
 * tag list into an immutable one. newBuilder() goes the other way by copying that list back into a
 * mutable one. Tags this code does not recognise are kept as unknown fields and written again
 * after the known ones, so a decode and re-encode round trip preserves them.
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

public final class FeedRelatedTagInfo extends Message<FeedRelatedTagInfo, FeedRelatedTagInfo.Builder> {
    /**
     * Shared codec for this type: the constructor hands it to the Message base, and nested
     * messages are read and written through their own ADAPTER fields.
     */
    public static final ProtoAdapter<FeedRelatedTagInfo> ADAPTER = new ProtoAdapter_FeedRelatedTagInfo();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBaseInfo#ADAPTER"
    )
    public final FeedBaseInfo base_info;

    /**
     * Never null on a built instance, because the constructor always stores a list, so an absent
     * field decodes to an empty list rather than null.
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.FeedSource#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<FeedSource> relate_tag_list;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard videoBoard;

    public FeedRelatedTagInfo(FeedBaseInfo base_info, List<FeedSource> relate_tag_list, VideoBoard videoBoard) {
        this(base_info, relate_tag_list, videoBoard, ByteString.EMPTY);
    }

    /**
     * Takes the bytes of unrecognised fields so decode can carry them along; the tag list goes
     * through Internal.immutableCopyOf, so later changes to the caller's list do not reach this
     * message.
     */
    public FeedRelatedTagInfo(FeedBaseInfo base_info, List<FeedSource> relate_tag_list, VideoBoard videoBoard, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.relate_tag_list = Internal.immutableCopyOf("relate_tag_list", relate_tag_list);
        this.videoBoard = videoBoard;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        // The builder needs a mutable copy because its callers and redact edit the list in place,
        // while this message's own list is immutable.
        builder.relate_tag_list = Internal.copyOf("relate_tag_list", relate_tag_list);
        builder.videoBoard = videoBoard;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedRelatedTagInfo)) return false;
        FeedRelatedTagInfo o = (FeedRelatedTagInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_info, o.base_info)
                && relate_tag_list.equals(o.relate_tag_list)
                && Internal.equals(videoBoard, o.videoBoard);
    }

    @Override
    public int hashCode() {
        // hashCode is a cache inherited from Message in which 0 means not yet computed, so a
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            // The list hash is folded in by LogStringUtil, which receives the running result
            // already multiplied by 37, together with the factor 37.
            result = LogStringUtil.hashListScaled(relate_tag_list, result * 37, 37);
            result = result + (videoBoard != null ? videoBoard.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field adds a segment that begins with the two-character separator ", ", and
        // an empty tag list is left out like a null field; the builder, the span 0 to 2 and the
        // type prefix then go to LogStringUtil to form the final text.
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (!relate_tag_list.isEmpty()) builder.append(", relate_tag_list=").append(relate_tag_list);
        if (videoBoard != null) builder.append(", videoBoard=").append(videoBoard);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedRelatedTagInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedRelatedTagInfo, Builder> {
        public FeedBaseInfo base_info;

        public List<FeedSource> relate_tag_list;

        public VideoBoard videoBoard;

        public Builder() {
            // Starts with an empty mutable list so decode can append each tag-2 element directly,
            // without a null check.
            relate_tag_list = Internal.newMutableList();
        }

        public Builder base_info(FeedBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder relate_tag_list(List<FeedSource> relate_tag_list) {
            // The list is checked for null elements and then stored by reference, so later edits
            // by the caller still show up until build() makes the immutable copy.
            Internal.checkElementsNotNull(relate_tag_list);
            this.relate_tag_list = relate_tag_list;
            return this;
        }

        public Builder videoBoard(VideoBoard videoBoard) {
            this.videoBoard = videoBoard;
            return this;
        }

        @Override
        public FeedRelatedTagInfo build() {
            return new FeedRelatedTagInfo(base_info, relate_tag_list, videoBoard, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedRelatedTagInfo extends ProtoAdapter<FeedRelatedTagInfo> {
        ProtoAdapter_FeedRelatedTagInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedRelatedTagInfo.class);
        }

        @Override
        public int encodedSize(FeedRelatedTagInfo value) {
            // Must equal the byte count that encode writes, because Wire uses it as the length
            // prefix when this message is nested inside another; null singular fields add nothing,
            // and an empty repeated field adds zero bytes.
            return (value.base_info != null ? FeedBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
                    + FeedSource.ADAPTER.asRepeated().encodedSizeWithTag(2, value.relate_tag_list)
                    + (value.videoBoard != null ? VideoBoard.ADAPTER.encodedSizeWithTag(3, value.videoBoard) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedRelatedTagInfo value) throws IOException {
            if (value.base_info != null) FeedBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            // No null check is needed here because the constructor guarantees a list, and each
            // element gets its own tag-2 record.
            FeedSource.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.relate_tag_list);
            if (value.videoBoard != null) VideoBoard.ADAPTER.encodeWithTag(writer, 3, value.videoBoard);
            // Unknown fields go last, so a decoded message re-emits its unrecognised tags after
            // the known ones.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedRelatedTagInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message's bounds, which ends the loop. A
            // repeated singular tag just overwrites the earlier value, while each tag-2 record
            // appends one FeedSource.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.base_info(FeedBaseInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.relate_tag_list.add(FeedSource.ADAPTER.decode(reader)); break;
                    case 3: builder.videoBoard(VideoBoard.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // stored on the builder, so it survives into unknownFields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Closes the span opened by beginMessage; the token ties the two calls together and
            // must come from that same call.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedRelatedTagInfo redact(FeedRelatedTagInfo value) {
            // Works on a builder copy so the given message is untouched; nested messages are
            // redacted through their own adapters and unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.base_info != null) builder.base_info = FeedBaseInfo.ADAPTER.redact(builder.base_info);
            // Replaces each element of the builder's mutable list with its redacted form.
            Internal.redactElements(builder.relate_tag_list, FeedSource.ADAPTER);
            if (builder.videoBoard != null) builder.videoBoard = VideoBoard.ADAPTER.redact(builder.videoBoard);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
