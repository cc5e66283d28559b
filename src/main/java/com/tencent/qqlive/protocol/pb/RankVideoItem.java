/*
 * Describes one video entry in a ranking list: a poster, rank information and any number of title
 * lines, each a nested message. The nested adapter sizes, writes and reads these through the
 * element types' own ADAPTERs. Title lines form a repeated field, where every occurrence of tag 3
 * adds one line. The message keeps an unmodifiable copy of the list while the Builder holds a
 * mutable one, and newBuilder and build copy between the two, so editing a builder never changes
 * an already built message.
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

public final class RankVideoItem extends Message<RankVideoItem, RankVideoItem.Builder> {
    public static final ProtoAdapter<RankVideoItem> ADAPTER = new ProtoAdapter_RankVideoItem();

    private static final long serialVersionUID = 0L;

    /**
     * 排名信息
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.RankInfo#ADAPTER"
    )
    public final RankInfo rank_info;

    /**
     * 标题，可以有多行
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ImageTagText> title_lines;

    /**
     * 视频海报信息
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster video_poster;

    /**
     * Convenience form without unknown fields. Poster and rank info may be null, and an empty list
     * means no title lines.
     */
    public RankVideoItem(Poster video_poster, RankInfo rank_info, List<ImageTagText> title_lines) {
        this(video_poster, rank_info, title_lines, ByteString.EMPTY);
    }

    public RankVideoItem(Poster video_poster, RankInfo rank_info, List<ImageTagText> title_lines, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.video_poster = video_poster;
        this.rank_info = rank_info;
        // Internal.immutableCopyOf stores an unmodifiable copy, so later changes to the caller's
        // or the builder's list do not reach this message.
        this.title_lines = Internal.immutableCopyOf("title_lines", title_lines);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RankVideoItem)) return false;
        RankVideoItem o = (RankVideoItem) other;
        // title_lines is compared without the null-safe helper because the constructor always
        // stores a list there.
        return Internal.equals(unknownFields(), o.unknownFields())
                && Internal.equals(video_poster, o.video_poster)
                && Internal.equals(rank_info, o.rank_info)
                && title_lines.equals(o.title_lines);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (video_poster != null ? video_poster.hashCode() : 0);
            result = result * 37 + (rank_info != null ? rank_info.hashCode() : 0);
            // The list's hash is element by element, so two messages with equal lines in the same
            // order hash alike.
            result = result * 37 + title_lines.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (video_poster != null) builder.append(", video_poster=").append(video_poster);
        if (rank_info != null) builder.append(", rank_info=").append(rank_info);
        // An empty list is left out of the output, just as null fields are.
        if (!title_lines.isEmpty()) builder.append(", title_lines=").append(title_lines);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RankVideoItem{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.video_poster = video_poster;
        builder.rank_info = rank_info;
        // A mutable copy, so lines added through the builder leave this message's list untouched.
        builder.title_lines = Internal.copyOf("title_lines", title_lines);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_RankVideoItem extends ProtoAdapter<RankVideoItem> {
        ProtoAdapter_RankVideoItem() {
            super(FieldEncoding.LENGTH_DELIMITED, RankVideoItem.class);
        }

        @Override
        public int encodedSize(RankVideoItem value) {
            return (value.video_poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.video_poster) : 0)
                    + (value.rank_info != null ? RankInfo.ADAPTER.encodedSizeWithTag(2, value.rank_info) : 0)
                    + ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(3, value.title_lines)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RankVideoItem value) throws IOException {
            if (value.video_poster != null) Poster.ADAPTER.encodeWithTag(writer, 1, value.video_poster);
            if (value.rank_info != null) RankInfo.ADAPTER.encodeWithTag(writer, 2, value.rank_info);
            // Each line is written as a separate tag-3 field in list order, and nothing is written
            // for an empty list.
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.title_lines);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RankVideoItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.video_poster(Poster.ADAPTER.decode(reader)); break;
                    case 2: builder.rank_info(RankInfo.ADAPTER.decode(reader)); break;
                    // Each tag-3 occurrence appends one line, so lines keep their wire order. This
                    // depends on the Builder constructor having set up a mutable list.
                    case 3: builder.title_lines.add(ImageTagText.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read by its wire encoding and kept as an unknown
                        // field.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage must receive the token from beginMessage.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RankVideoItem redact(RankVideoItem value) {
            Builder builder = value.newBuilder();
            // Each nested message is redacted by its own adapter, and only when present.
            if (builder.video_poster != null) builder.video_poster = Poster.ADAPTER.redact(builder.video_poster);
            if (builder.rank_info != null) builder.rank_info = RankInfo.ADAPTER.redact(builder.rank_info);
            // redactElements replaces each line in the builder's list with its redacted form.
            // newBuilder made that list a mutable copy, so the original message keeps its lines.
            Internal.redactElements(builder.title_lines, ImageTagText.ADAPTER);
            // Unknown fields are dropped from the redacted copy.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<RankVideoItem, Builder> {
        public RankInfo rank_info;

        public List<ImageTagText> title_lines;

        public Poster video_poster;

        public Builder() {
            // Starts with an empty mutable list, so decode can add lines and build works even if
            // title_lines is never set.
            title_lines = Internal.newMutableList();
        }

        public Builder rank_info(RankInfo rank_info) {
            this.rank_info = rank_info;
            return this;
        }

        public Builder title_lines(List<ImageTagText> title_lines) {
            // Rejects null elements before storing. The caller's list is kept by reference, so
            // edits to it before build() show up in the result.
            Internal.checkElementsNotNull(title_lines);
            this.title_lines = title_lines;
            return this;
        }

        public Builder video_poster(Poster video_poster) {
            this.video_poster = video_poster;
            return this;
        }

        @Override
        public RankVideoItem build() {
            // The constructor copies title_lines into an unmodifiable list, so one builder can
            // build several messages and can go on being changed afterwards.
            return new RankVideoItem(video_poster, rank_info, title_lines, super.buildUnknownFields());
        }
    }
}
