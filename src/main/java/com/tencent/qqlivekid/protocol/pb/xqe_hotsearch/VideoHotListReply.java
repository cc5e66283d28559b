/*
 * Defines the reply for a hot-video list as an immutable Wire protobuf message holding two
 * repeated lists: HotModuleItem entries and HotAnimationStarsInfo entries. Its Builder collects
 * the elements and build() freezes them into read-only lists. The private adapter encodes each
 * list element as its own nested message through that element type's ADAPTER, and decoding appends
 * each nested message to the matching builder list in wire order. Tags outside 1 and 2 are kept as
 * unknown fields and written back on encode.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_hotsearch;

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

public final class VideoHotListReply extends Message<VideoHotListReply, VideoHotListReply.Builder> {
    public static final ProtoAdapter<VideoHotListReply> ADAPTER = new ProtoAdapter_VideoHotListReply();

    private static final long serialVersionUID = 0L;

    /**
     * Each element is a separate tag-1 entry holding a complete encoded HotModuleItem; an empty
     * list writes nothing, and after construction the list is never null.
     */
    @WireField(
            tag = 1,
            adapter = "trpc.qqlivekid.xqe_hotsearch.HotModuleItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<HotModuleItem> module_list;

    @WireField(
            tag = 2,
            adapter = "trpc.qqlivekid.xqe_hotsearch.HotAnimationStarsInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<HotAnimationStarsInfo> animation_stars_list;

    public VideoHotListReply(List<HotModuleItem> module_list, List<HotAnimationStarsInfo> animation_stars_list) {
        this(module_list, animation_stars_list, ByteString.EMPTY);
    }

    /**
     * Both lists are copied into read-only lists, and a null list makes Wire's immutableCopyOf
     * throw, so a message is never built with a null list.
     */
    public VideoHotListReply(List<HotModuleItem> module_list, List<HotAnimationStarsInfo> animation_stars_list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.module_list = Internal.immutableCopyOf("module_list", module_list);
        this.animation_stars_list = Internal.immutableCopyOf("animation_stars_list", animation_stars_list);
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        // Mutable copies are made so that a builder can add or remove elements without touching
        // this message's read-only lists.
        builder.module_list = Internal.copyOf("module_list", module_list);
        builder.animation_stars_list = Internal.copyOf("animation_stars_list", animation_stars_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoHotListReply)) return false;
        VideoHotListReply o = (VideoHotListReply) other;
        // The lists compare in order, so two replies with the same items in a different order are
        // not equal; unknown fields must also match.
        return unknownFields().equals(o.unknownFields())
                && module_list.equals(o.module_list)
                && animation_stars_list.equals(o.animation_stars_list);
    }

    /**
     * Cached like every Wire message: 0 means not yet computed, and it is safe to keep because the
     * lists are read-only.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + module_list.hashCode();
            result = result * 37 + animation_stars_list.hashCode();
            hashCode = result;
        }
        return result;
    }

    /**
     * An empty list is left out entirely: a reply with nothing in it prints "VideoHotListReply{}",
     * because replace clamps its end to the empty buffer's length.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (!module_list.isEmpty()) builder.append(", module_list=").append(module_list);
        if (!animation_stars_list.isEmpty()) builder.append(", animation_stars_list=").append(animation_stars_list);
        return builder.replace(0, 2, "VideoHotListReply{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<VideoHotListReply, Builder> {
        public List<HotModuleItem> module_list = Internal.newMutableList();

        public List<HotAnimationStarsInfo> animation_stars_list = Internal.newMutableList();

        public Builder() {
        }

        /**
         * Rejects null elements but keeps the caller's list itself until build() copies it.
         */
        public Builder module_list(List<HotModuleItem> module_list) {
            Internal.checkElementsNotNull(module_list);
            this.module_list = module_list;
            return this;
        }

        public Builder animation_stars_list(List<HotAnimationStarsInfo> animation_stars_list) {
            Internal.checkElementsNotNull(animation_stars_list);
            this.animation_stars_list = animation_stars_list;
            return this;
        }

        @Override
        public VideoHotListReply build() {
            return new VideoHotListReply(module_list, animation_stars_list, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoHotListReply extends ProtoAdapter<VideoHotListReply> {
        ProtoAdapter_VideoHotListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoHotListReply.class);
        }

        /**
         * For each element this adds a one-byte key, a varint length and that element's own
         * encodedSize. One HotModuleItem of 5 bytes therefore adds 1 + 1 + 5 = 7 bytes.
         */
        @Override
        public int encodedSize(VideoHotListReply value) {
            return HotModuleItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.module_list)
                    + HotAnimationStarsInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.animation_stars_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoHotListReply value) throws IOException {
            // Element order on the wire follows list order, and all module_list entries come
            // before any animation_stars_list entries; decode does not depend on this grouping,
            // because it appends by tag.
            HotModuleItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.module_list);
            HotAnimationStarsInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.animation_stars_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoHotListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Both lists start empty in the Builder, so a reply with no tag 1 or tag 2 decodes to
            // two empty lists, never to null.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one whole HotModuleItem through its own
                    // adapter, which reads only that nested message's length-delimited bytes.
                    case 1: builder.module_list.add(HotModuleItem.ADAPTER.decode(reader)); break;
                    case 2: builder.animation_stars_list.add(HotAnimationStarsInfo.ADAPTER.decode(reader)); break;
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

        /**
         * Unlike HotModuleItem's redact, this one also runs each element through its own adapter's
         * redact on the builder's copied lists, then drops the reply's own unknown fields.
         */
        @Override
        public VideoHotListReply redact(VideoHotListReply value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.module_list, HotModuleItem.ADAPTER);
            Internal.redactElements(builder.animation_stars_list, HotAnimationStarsInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
