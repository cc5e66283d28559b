/*
 * Defines an immutable protobuf message, built with Wire, that carries nine optional fields for a
 * rank broadcast card: seven strings, one int32 and one nested ImageTagText message. Instances
 * come from Builder.build() or from the nested adapter's decode, which reads tags into a Builder.
 * Tags it does not recognise are kept as unknown fields, so encode writes them back after the
 * known fields. newBuilder copies an instance back into a Builder, and redact uses that copy to
 * produce a scrubbed version. encodedSize has to agree byte for byte with what encode writes.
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

import okio.ByteString;

/**
 * Every field is public, final and nullable; a null field is absent on the wire, because encode
 * and encodedSize both skip it.
 */
public final class DokiRankBroadcastInfo extends Message<DokiRankBroadcastInfo, DokiRankBroadcastInfo.Builder> {
    /**
     * One shared adapter instance is passed to every instance's super constructor, and the nested
     * decode, encode, encodedSize and redact all run through it.
     */
    public static final ProtoAdapter<DokiRankBroadcastInfo> ADAPTER = new ProtoAdapter_DokiRankBroadcastInfo();

    /**
     * No constructor, build() or decode in this class reads the DEFAULT_ constants, so a field
     * that was never set stays null rather than taking one of these values.
     */
    public static final Integer DEFAULT_DOKI_HEAD_URL_TYPE = 0;

    public static final String DEFAULT_BACKGROUND_URL = "";

    public static final String DEFAULT_DOKI_FACE_URL = "";

    public static final String DEFAULT_RANK_TIPS_URL = "";

    public static final String DEFAULT_RANK_TITLE = "";

    public static final String DEFAULT_RANK_SUB_TITLE = "";

    public static final String DEFAULT_RANK_THIRD_LINE = "";

    public static final String DEFAULT_RANK_CARD_TASK_KEY = "";

    private static final long serialVersionUID = 0L;

    /**
     * 背景图片url
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String background_url;

    /**
     * Doki 形象图url
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String doki_face_url;

    /**
     * Doki 头像url类型
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer doki_head_url_type;

    /**
     * 排行榜 tips url
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_tips_url;

    /**
     * 排行榜 榜单标题
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_title;

    /**
     * This nested message sits under tag 6 and is the only field that redact descends into.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText image_tag_text;

    /**
     * 排行榜 副标题
     */
    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_sub_title;

    /**
     * 排行榜 第三行
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_third_line;

    /**
     * 排行榜卡片对应的任务key
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String rank_card_task_key;

    /**
     * Passing ByteString.EMPTY means the new message carries no unknown fields, so encoding it
     * writes only the fields given here.
     */
    public DokiRankBroadcastInfo(String background_url, String doki_face_url, Integer doki_head_url_type, String rank_tips_url, String rank_title, ImageTagText image_tag_text, String rank_sub_title, String rank_third_line, String rank_card_task_key) {
        this(background_url, doki_face_url, doki_head_url_type, rank_tips_url, rank_title, image_tag_text, rank_sub_title, rank_third_line, rank_card_task_key, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null checks and no defaults; unknownFields is kept so
     * a decoded message can be re-encoded without losing tags this class does not know.
     */
    public DokiRankBroadcastInfo(String background_url, String doki_face_url, Integer doki_head_url_type, String rank_tips_url, String rank_title, ImageTagText image_tag_text, String rank_sub_title, String rank_third_line, String rank_card_task_key, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.background_url = background_url;
        this.doki_face_url = doki_face_url;
        this.doki_head_url_type = doki_head_url_type;
        this.rank_tips_url = rank_tips_url;
        this.rank_title = rank_title;
        this.image_tag_text = image_tag_text;
        this.rank_sub_title = rank_sub_title;
        this.rank_third_line = rank_third_line;
        this.rank_card_task_key = rank_card_task_key;
    }

    /**
     * Copies every field and the unknown fields, so calling build() on an untouched copy yields a
     * message equal to this one; image_tag_text is the same reference, not a deep copy.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.background_url = background_url;
        builder.doki_face_url = doki_face_url;
        builder.doki_head_url_type = doki_head_url_type;
        builder.rank_tips_url = rank_tips_url;
        builder.rank_title = rank_title;
        builder.image_tag_text = image_tag_text;
        builder.rank_sub_title = rank_sub_title;
        builder.rank_third_line = rank_third_line;
        builder.rank_card_task_key = rank_card_task_key;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * The unknown fields are compared first, so two messages whose known fields match but whose
     * unrecognised tags differ are not equal; Internal.equals treats two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiRankBroadcastInfo)) {
            return false;
        }
        DokiRankBroadcastInfo o = (DokiRankBroadcastInfo) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(background_url, o.background_url)
                && Internal.equals(doki_face_url, o.doki_face_url)
                && Internal.equals(doki_head_url_type, o.doki_head_url_type)
                && Internal.equals(rank_tips_url, o.rank_tips_url)
                && Internal.equals(rank_title, o.rank_title)
                && Internal.equals(image_tag_text, o.image_tag_text)
                && Internal.equals(rank_sub_title, o.rank_sub_title)
                && Internal.equals(rank_third_line, o.rank_third_line)
                && Internal.equals(rank_card_task_key, o.rank_card_task_key);
    }

    /**
     * The result is cached in the inherited hashCode field, which is safe because every field is
     * final. Zero means "not yet computed", so a message whose hash really is 0 is recomputed on
     * every call.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result * 37 plus the field's hash, with null adding 0. For example, if
            // only rank_title is set, the eight null fields still multiply the running value by 37
            // at their positions.
            result = result * 37 + (background_url != null ? background_url.hashCode() : 0);
            result = result * 37 + (doki_face_url != null ? doki_face_url.hashCode() : 0);
            result = result * 37 + (doki_head_url_type != null ? doki_head_url_type.hashCode() : 0);
            result = result * 37 + (rank_tips_url != null ? rank_tips_url.hashCode() : 0);
            result = result * 37 + (rank_title != null ? rank_title.hashCode() : 0);
            result = result * 37 + (image_tag_text != null ? image_tag_text.hashCode() : 0);
            result = result * 37 + (rank_sub_title != null ? rank_sub_title.hashCode() : 0);
            result = result * 37 + (rank_third_line != null ? rank_third_line.hashCode() : 0);
            result = result * 37 + (rank_card_task_key != null ? rank_card_task_key.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields appear, each as a ", name=value" piece, so an all-null message appends
     * nothing here.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (background_url != null) builder.append(", background_url=").append(background_url);
        if (doki_face_url != null) builder.append(", doki_face_url=").append(doki_face_url);
        if (doki_head_url_type != null) builder.append(", doki_head_url_type=").append(doki_head_url_type);
        if (rank_tips_url != null) builder.append(", rank_tips_url=").append(rank_tips_url);
        if (rank_title != null) builder.append(", rank_title=").append(rank_title);
        if (image_tag_text != null) builder.append(", image_tag_text=").append(image_tag_text);
        if (rank_sub_title != null) builder.append(", rank_sub_title=").append(rank_sub_title);
        if (rank_third_line != null) builder.append(", rank_third_line=").append(rank_third_line);
        if (rank_card_task_key != null) builder.append(", rank_card_task_key=").append(rank_card_task_key);
        // The 0 and 2 passed in span the two-character ", " that opens the first appended piece.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiRankBroadcastInfo{", '}');
    }

    /**
     * The setters return this so calls can be chained; the fields are also public, and redact
     * assigns one of them directly.
     */
    public static final class Builder extends Message.Builder<DokiRankBroadcastInfo, Builder> {
        public String background_url;

        public String doki_face_url;

        public Integer doki_head_url_type;

        public String rank_tips_url;

        public String rank_title;

        public ImageTagText image_tag_text;

        public String rank_sub_title;

        public String rank_third_line;

        public String rank_card_task_key;

        public Builder() {
        }

        /**
         * 背景图片url
         */
        public Builder background_url(String background_url) {
            this.background_url = background_url;
            return this;
        }

        /**
         * Doki 形象图url
         */
        public Builder doki_face_url(String doki_face_url) {
            this.doki_face_url = doki_face_url;
            return this;
        }

        /**
         * Doki 头像url类型
         */
        public Builder doki_head_url_type(Integer doki_head_url_type) {
            this.doki_head_url_type = doki_head_url_type;
            return this;
        }

        /**
         * 排行榜 tips url
         */
        public Builder rank_tips_url(String rank_tips_url) {
            this.rank_tips_url = rank_tips_url;
            return this;
        }

        /**
         * 排行榜 榜单标题
         */
        public Builder rank_title(String rank_title) {
            this.rank_title = rank_title;
            return this;
        }

        /**
         * Replaces any earlier nested value outright; decode calls this for every tag 6 it meets,
         * so the last occurrence wins instead of being merged.
         */
        public Builder image_tag_text(ImageTagText image_tag_text) {
            this.image_tag_text = image_tag_text;
            return this;
        }

        /**
         * 排行榜 副标题
         */
        public Builder rank_sub_title(String rank_sub_title) {
            this.rank_sub_title = rank_sub_title;
            return this;
        }

        /**
         * 排行榜 第三行
         */
        public Builder rank_third_line(String rank_third_line) {
            this.rank_third_line = rank_third_line;
            return this;
        }

        /**
         * 排行榜卡片对应的任务key
         */
        public Builder rank_card_task_key(String rank_card_task_key) {
            this.rank_card_task_key = rank_card_task_key;
            return this;
        }

        /**
         * buildUnknownFields() gathers what decode passed to addUnknownField, or what newBuilder
         * copied in, so unrecognised tags survive into the built message.
         */
        @Override
        public DokiRankBroadcastInfo build() {
            return new DokiRankBroadcastInfo(background_url, doki_face_url, doki_head_url_type, rank_tips_url, rank_title, image_tag_text, rank_sub_title, rank_third_line, rank_card_task_key, super.buildUnknownFields());
        }
    }

    /**
     * LENGTH_DELIMITED tells Wire that, when this message is nested in another, it is written as a
     * length-prefixed byte block.
     */
    private static final class ProtoAdapter_DokiRankBroadcastInfo extends ProtoAdapter<DokiRankBroadcastInfo> {
        ProtoAdapter_DokiRankBroadcastInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiRankBroadcastInfo.class);
        }

        @Override
        public DokiRankBroadcastInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage after the loop; if the pair
            // is skipped, the reader's position within any enclosing message goes wrong.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // A tag repeated within one message simply calls the setter again, so the
                    // later value replaces the earlier one.
                    case 1: builder.background_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.doki_face_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.doki_head_url_type(ProtoAdapter.INT32.decode(reader)); break;
                    case 4: builder.rank_tips_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.rank_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.image_tag_text(ImageTagText.ADAPTER.decode(reader)); break;
                    case 7: builder.rank_sub_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.rank_third_line(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.rank_card_task_key(ProtoAdapter.STRING.decode(reader)); break;
                    // Any tag outside 1 to 9 is read with the raw adapter for its wire type and
                    // stored, rather than skipped, so re-encoding the message emits it again.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * Known fields are written in tag order, and unknown ones are written last. Input whose
         * unknown tags sat between known ones is therefore reordered on re-encode, though it
         * carries the same content.
         */
        @Override
        public void encode(ProtoWriter writer, DokiRankBroadcastInfo value) throws IOException {
            if (value.background_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.background_url);
            if (value.doki_face_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.doki_face_url);
            if (value.doki_head_url_type != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.doki_head_url_type);
            if (value.rank_tips_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.rank_tips_url);
            if (value.rank_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.rank_title);
            if (value.image_tag_text != null) ImageTagText.ADAPTER.encodeWithTag(writer, 6, value.image_tag_text);
            if (value.rank_sub_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.rank_sub_title);
            if (value.rank_third_line != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.rank_third_line);
            if (value.rank_card_task_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.rank_card_task_key);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(DokiRankBroadcastInfo value) {
            // Each term mirrors one line of encode, and a null field counts as 0 bytes; if a field
            // is added to encode but not here, the declared size will not match the bytes written.
            return (value.background_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.background_url) : 0)
                    + (value.doki_face_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.doki_face_url) : 0)
                    + (value.doki_head_url_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.doki_head_url_type) : 0)
                    + (value.rank_tips_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.rank_tips_url) : 0)
                    + (value.rank_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.rank_title) : 0)
                    + (value.image_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(6, value.image_tag_text) : 0)
                    + (value.rank_sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.rank_sub_title) : 0)
                    + (value.rank_third_line != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.rank_third_line) : 0)
                    + (value.rank_card_task_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.rank_card_task_key) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Works on a copy from newBuilder, so the original message is left unchanged; the string
         * and int32 fields pass through as they are.
         */
        @Override
        public DokiRankBroadcastInfo redact(DokiRankBroadcastInfo value) {
            Builder builder = value.newBuilder();
            if (builder.image_tag_text != null) builder.image_tag_text = ImageTagText.ADAPTER.redact(builder.image_tag_text);
            // Dropping the unknown fields means any tag this class cannot interpret is absent from
            // the redacted result.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
