/*
 * Immutable Wire protobuf message for one recommended entry, with eleven optional fields on tags 1
 * to 11, each of which may be null. Values are gathered in the nested Builder, whose build()
 * passes them, along with any collected unknown fields, into the full constructor. The private
 * adapter converts instances to and from wire bytes. decode fills a fresh Builder tag by tag.
 * encode writes every non-null field in tag order and then the retained unknown bytes. encodedSize
 * must total exactly what encode writes. Nested messages are redacted through their own adapters.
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
 * 推荐条目
 */
public final class RecommendItem extends Message<RecommendItem, RecommendItem.Builder> {
    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_ITEM_ID = "";

    /**
     * Codec for every instance; each constructor hands it to the Message superclass, which uses it
     * for serialization.
     */
    public static final ProtoAdapter<RecommendItem> ADAPTER = new ProtoAdapter_RecommendItem();

    private static final long serialVersionUID = 0L;

    public static final VideoBoardTagTextType DEFAULT_TYPE = VideoBoardTagTextType.VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT;

    public static final Integer DEFAULT_POP_TIME = 0;

    public static final Float DEFAULT_DURATION = 0.0f;

    public static final RecommendItemImageUIType DEFAULT_IMAGE_UI_TYPE = RecommendItemImageUIType.RECOMMEND_ITEM_IMAGE_UI_TYPE_RECTANGLE_HORIZONTAL;

    public static final Boolean DEFAULT_SHOULD_SHOW = false;

    /**
     * 图片URL
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    /**
     * 标题
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER"
    )
    public final Title title;

    /**
     * 条目ID
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String item_id;

    /**
     * 推荐条目类型
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagTextType#ADAPTER"
    )
    public final VideoBoardTagTextType type;

    /**
     * 出现时间
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer pop_time;

    /**
     * 保持时长
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
    )
    public final Float duration;

    /**
     * 关注关系信息
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.FollowInfo#ADAPTER"
    )
    public final FollowInfo follow;

    /**
     * 内部广告条目
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.InnerAdItem#ADAPTER"
    )
    public final InnerAdItem inner_ad_item;

    /**
     * 图片标签文案
     */
    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText tag_text;

    /**
     * 图片展示样式
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.RecommendItemImageUIType#ADAPTER"
    )
    public final RecommendItemImageUIType image_ui_type;

    /**
     * 是否展示
     */
    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL"
    )
    public final Boolean should_show;

    /**
     * Convenience constructor for code-built items: no unknown fields are attached, so re-encoding
     * writes only the known fields.
     */
    public RecommendItem(String image_url, Title title, String item_id, VideoBoardTagTextType type,
                         Integer pop_time, Float duration, FollowInfo follow, InnerAdItem inner_ad_item,
                         ImageTagText tag_text, RecommendItemImageUIType image_ui_type, Boolean should_show) {
        this(image_url, title, item_id, type, pop_time, duration, follow, inner_ad_item, tag_text, image_ui_type, should_show, ByteString.EMPTY);
    }

    public RecommendItem(String image_url, Title title, String item_id, VideoBoardTagTextType type,
                         Integer pop_time, Float duration, FollowInfo follow, InnerAdItem inner_ad_item,
                         ImageTagText tag_text, RecommendItemImageUIType image_ui_type, Boolean should_show,
                         ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes that encode appends after
        // the known fields.
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
        this.item_id = item_id;
        this.type = type;
        this.pop_time = pop_time;
        this.duration = duration;
        this.follow = follow;
        this.inner_ad_item = inner_ad_item;
        this.tag_text = tag_text;
        this.image_ui_type = image_ui_type;
        this.should_show = should_show;
    }

    /**
     * Copies every field and the unknown bytes into a new Builder, so a modified item can be built
     * without touching this immutable one; redact depends on this.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = image_url;
        builder.title = title;
        builder.item_id = item_id;
        builder.type = type;
        builder.pop_time = pop_time;
        builder.duration = duration;
        builder.follow = follow;
        builder.inner_ad_item = inner_ad_item;
        builder.tag_text = tag_text;
        builder.image_ui_type = image_ui_type;
        builder.should_show = should_show;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RecommendItem)) return false;
        RecommendItem o = (RecommendItem) other;
        // Unknown fields take part in equality: two items with identical known fields but
        // different retained unknown bytes compare unequal. Internal.equals is a null-safe
        // comparison, so two null fields match.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(title, o.title)
                && Internal.equals(item_id, o.item_id)
                && Internal.equals(type, o.type)
                && Internal.equals(pop_time, o.pop_time)
                && Internal.equals(duration, o.duration)
                && Internal.equals(follow, o.follow)
                && Internal.equals(inner_ad_item, o.inner_ad_item)
                && Internal.equals(tag_text, o.tag_text)
                && Internal.equals(image_ui_type, o.image_ui_type)
                && Internal.equals(should_show, o.should_show);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with zero meaning not yet computed,
        // so an item whose hash really is zero is recomputed on each call. Each step is result*37
        // plus the field's hash, or 0 for a null field; overflow simply wraps.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (item_id != null ? item_id.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (pop_time != null ? pop_time.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (follow != null ? follow.hashCode() : 0);
            result = result * 37 + (inner_ad_item != null ? inner_ad_item.hashCode() : 0);
            result = result * 37 + (tag_text != null ? tag_text.hashCode() : 0);
            result = result * 37 + (image_ui_type != null ? image_ui_type.hashCode() : 0);
            result = result * 37 + (should_show != null ? should_show.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields are listed, each prefixed with ", "; if every field is null the
        // buffer stays empty.
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (title != null) builder.append(", title=").append(title);
        if (item_id != null) builder.append(", item_id=").append(item_id);
        if (type != null) builder.append(", type=").append(type);
        if (pop_time != null) builder.append(", pop_time=").append(pop_time);
        if (duration != null) builder.append(", duration=").append(duration);
        if (follow != null) builder.append(", follow=").append(follow);
        if (inner_ad_item != null) builder.append(", inner_ad_item=").append(inner_ad_item);
        if (tag_text != null) builder.append(", tag_text=").append(tag_text);
        if (image_ui_type != null) builder.append(", image_ui_type=").append(image_ui_type);
        if (should_show != null) builder.append(", should_show=").append(should_show);
        // The call is given the range 0 to 2, which covers the leading separator of the first
        // fragment, together with the class-name prefix and the closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RecommendItem{", '}');
    }

    /**
     * Mutable collector of field values; public fields may be set directly or through the chained
     * setters below.
     */
    public static final class Builder extends Message.Builder<RecommendItem, Builder> {
        public String image_url;

        public Title title;

        public String item_id;

        public VideoBoardTagTextType type;

        public Integer pop_time;

        public Float duration;

        public FollowInfo follow;

        public InnerAdItem inner_ad_item;

        public ImageTagText tag_text;

        public RecommendItemImageUIType image_ui_type;

        public Boolean should_show;

        public Builder() {
        }

        /**
         * 图片URL
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * 标题
         */
        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        /**
         * 条目ID
         */
        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        /**
         * 推荐条目类型
         */
        public Builder type(VideoBoardTagTextType type) {
            this.type = type;
            return this;
        }

        /**
         * 出现时间
         */
        public Builder pop_time(Integer pop_time) {
            this.pop_time = pop_time;
            return this;
        }

        /**
         * 保持时长
         */
        public Builder duration(Float duration) {
            this.duration = duration;
            return this;
        }

        /**
         * 关注关系信息
         */
        public Builder follow(FollowInfo follow) {
            this.follow = follow;
            return this;
        }

        /**
         * 内部广告条目
         */
        public Builder inner_ad_item(InnerAdItem inner_ad_item) {
            this.inner_ad_item = inner_ad_item;
            return this;
        }

        /**
         * 图片标签文案
         */
        public Builder tag_text(ImageTagText tag_text) {
            this.tag_text = tag_text;
            return this;
        }

        /**
         * 图片展示样式
         */
        public Builder image_ui_type(RecommendItemImageUIType image_ui_type) {
            this.image_ui_type = image_ui_type;
            return this;
        }

        /**
         * 是否展示
         */
        public Builder should_show(Boolean should_show) {
            this.should_show = should_show;
            return this;
        }

        @Override
        public RecommendItem build() {
            // No field is required, so build never rejects input and unset fields stay null in the
            // item. Unknown fields gathered during decode are carried along through
            // buildUnknownFields.
            return new RecommendItem(image_url, title, item_id, type, pop_time, duration, follow, inner_ad_item, tag_text, image_ui_type, should_show, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RecommendItem extends ProtoAdapter<RecommendItem> {
        ProtoAdapter_RecommendItem() {
            // LENGTH_DELIMITED is the wire type this message uses when embedded as a field of
            // another message.
            super(FieldEncoding.LENGTH_DELIMITED, RecommendItem.class);
        }

        @Override
        public int encodedSize(RecommendItem value) {
            // Must match encode byte for byte and skip the same null fields, because Wire uses
            // this size as the length prefix when the message is nested. Example: duration 1.5
            // alone costs 1 key byte plus 4 fixed bytes = 5. Adding should_show true adds 1 key
            // byte and 1 value byte, giving 7, plus unknownFields().size().
            return (value.image_url != null ? STRING.encodedSizeWithTag(1, value.image_url) : 0)
                    + (value.title != null ? Title.ADAPTER.encodedSizeWithTag(2, value.title) : 0)
                    + (value.item_id != null ? STRING.encodedSizeWithTag(3, value.item_id) : 0)
                    + (value.type != null ? VideoBoardTagTextType.ADAPTER.encodedSizeWithTag(4, value.type) : 0)
                    + (value.pop_time != null ? INT32.encodedSizeWithTag(5, value.pop_time) : 0)
                    + (value.duration != null ? FLOAT.encodedSizeWithTag(6, value.duration) : 0)
                    + (value.follow != null ? FollowInfo.ADAPTER.encodedSizeWithTag(7, value.follow) : 0)
                    + (value.inner_ad_item != null ? InnerAdItem.ADAPTER.encodedSizeWithTag(8, value.inner_ad_item) : 0)
                    + (value.tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(9, value.tag_text) : 0)
                    + (value.image_ui_type != null ? RecommendItemImageUIType.ADAPTER.encodedSizeWithTag(10, value.image_ui_type) : 0)
                    + (value.should_show != null ? BOOL.encodedSizeWithTag(11, value.should_show) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RecommendItem value) throws IOException {
            // Fields go out in ascending tag order. A null field writes nothing, so after decoding
            // it comes back null rather than as its DEFAULT_ constant.
            if (value.image_url != null) STRING.encodeWithTag(writer, 1, value.image_url);
            if (value.title != null) Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            if (value.item_id != null) STRING.encodeWithTag(writer, 3, value.item_id);
            if (value.type != null) VideoBoardTagTextType.ADAPTER.encodeWithTag(writer, 4, value.type);
            if (value.pop_time != null) INT32.encodeWithTag(writer, 5, value.pop_time);
            if (value.duration != null) FLOAT.encodeWithTag(writer, 6, value.duration);
            if (value.follow != null) FollowInfo.ADAPTER.encodeWithTag(writer, 7, value.follow);
            if (value.inner_ad_item != null) InnerAdItem.ADAPTER.encodeWithTag(writer, 8, value.inner_ad_item);
            if (value.tag_text != null) ImageTagText.ADAPTER.encodeWithTag(writer, 9, value.tag_text);
            if (value.image_ui_type != null) RecommendItemImageUIType.ADAPTER.encodeWithTag(writer, 10, value.image_ui_type);
            if (value.should_show != null) BOOL.encodeWithTag(writer, 11, value.should_show);
            // Unknown bytes kept from an earlier decode are written unchanged after the known
            // fields, so fields this class does not recognise survive a decode-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RecommendItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read; the token must be passed back so the
            // reader returns to the bounds of the enclosing data.
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag seen twice overwrites the
            // earlier value, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.image_url(STRING.decode(reader)); break;
                    case 2: builder.title(Title.ADAPTER.decode(reader)); break;
                    case 3: builder.item_id(STRING.decode(reader)); break;
                    // An enum number with no matching constant is kept as a raw varint unknown
                    // field instead of failing the decode. This leaves type null but preserves the
                    // number for re-encoding.
                    case 4: {
                        try {
                            builder.type(VideoBoardTagTextType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 5: builder.pop_time(INT32.decode(reader)); break;
                    case 6: builder.duration(FLOAT.decode(reader)); break;
                    case 7: builder.follow(FollowInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.inner_ad_item(InnerAdItem.ADAPTER.decode(reader)); break;
                    case 9: builder.tag_text(ImageTagText.ADAPTER.decode(reader)); break;
                    // Same fallback for display-style numbers that RecommendItemImageUIType has no
                    // constant for.
                    case 10: {
                        try {
                            builder.image_ui_type(RecommendItemImageUIType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 11: builder.should_show(BOOL.decode(reader)); break;
                    // Any other tag is read with the raw adapter for its wire type and stored as
                    // an unknown field, so newer data decodes without error.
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
         * Nested messages are redacted by their own adapters and unknown fields are dropped.
         * Scalar fields such as image_url, item_id and pop_time are kept as they are.
         */
        @Override
        public RecommendItem redact(RecommendItem value) {
            Builder builder = value.newBuilder();
            if (builder.title != null) builder.title = Title.ADAPTER.redact(builder.title);
            if (builder.follow != null) builder.follow = FollowInfo.ADAPTER.redact(builder.follow);
            if (builder.inner_ad_item != null) builder.inner_ad_item = InnerAdItem.ADAPTER.redact(builder.inner_ad_item);
            if (builder.tag_text != null) builder.tag_text = ImageTagText.ADAPTER.redact(builder.tag_text);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
