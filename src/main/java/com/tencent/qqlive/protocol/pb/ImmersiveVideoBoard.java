/*
 * Models the immersive-mode video board message on the Wire runtime: a style enum, several nested
 * message fields and a repeated tag-text list, all optional. A Builder gathers field values,
 * build() passes them with the collected unknown fields to the constructor, and newBuilder()
 * copies an instance back out. The private adapter encodes non-null fields in tag order 1 to 8,
 * followed by the raw unknown bytes. It decodes by tag and routes unrecognised tags and unknown
 * style numbers into unknown fields, so they survive a round trip. The nested style enum maps wire
 * numbers 0 to 3 to its constants.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireEnum;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

/**
 * 沉浸模式vboard
 */
public final class ImmersiveVideoBoard extends Message<ImmersiveVideoBoard, ImmersiveVideoBoard.Builder> {
    public static final ProtoAdapter<ImmersiveVideoBoard> ADAPTER = new ProtoAdapter_ImmersiveVideoBoard();

    private static final long serialVersionUID = 0;

    /**
     * The zero-numbered style; nothing here substitutes it, so a message without field 1 has a
     * null board_style rather than this value.
     */
    public static final ImmersiveVideoBoardStyle DEFAULT_BOARD_STYLE = ImmersiveVideoBoardStyle.IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED;

    /**
     * vboard风格类型
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ImmersiveVideoBoard$ImmersiveVideoBoardStyle#ADAPTER"
    )
    public final ImmersiveVideoBoardStyle board_style;

    /**
     * 视频数据
     */
    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoard#ADAPTER"
    )
    public final VideoBoard video_board;

    /**
     * 视频配置
     */
    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoPlayConfig#ADAPTER"
    )
    public final VideoPlayConfig video_play_config;

    /**
     * 标签文本
     */
    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagText#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<VideoBoardTagText> tag_texts;

    /**
     * 用户信息
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    /**
     * 反馈信息
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.FeedBackBoard#ADAPTER"
    )
    public final FeedBackBoard feed_back_board;

    /**
     * 额外的信息
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER"
    )
    public final ExtraData extra_data;

    /**
     * 视频详情信息
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.ImmersiveVideoDetailInfo#ADAPTER"
    )
    public final ImmersiveVideoDetailInfo detail_info;

    public ImmersiveVideoBoard(ImmersiveVideoBoardStyle board_style, VideoBoard video_board, VideoPlayConfig video_play_config, List<VideoBoardTagText> tag_texts, UserInfo user_info, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info) {
        this(board_style, video_board, video_play_config, tag_texts, user_info, feed_back_board, extra_data, detail_info, ByteString.EMPTY);
    }

    public ImmersiveVideoBoard(ImmersiveVideoBoardStyle board_style, VideoBoard video_board, VideoPlayConfig video_play_config, List<VideoBoardTagText> tag_texts, UserInfo user_info, FeedBackBoard feed_back_board, ExtraData extra_data, ImmersiveVideoDetailInfo detail_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // board_style may be null, meaning field 1 was absent or held a number with no matching
        // constant.
        this.board_style = board_style;
        this.video_board = video_board;
        this.video_play_config = video_play_config;
        // Only the repeated field is turned into an unmodifiable list; the nested message fields
        // are stored as given and may be null.
        this.tag_texts = Internal.immutableCopyOf("tag_texts", tag_texts);
        this.user_info = user_info;
        this.feed_back_board = feed_back_board;
        this.extra_data = extra_data;
        this.detail_info = detail_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.board_style = board_style;
        builder.video_board = video_board;
        builder.video_play_config = video_play_config;
        // The builder gets its own mutable tag list, so adding to it before build() leaves this
        // instance untouched.
        builder.tag_texts = Internal.copyOf("tag_texts", tag_texts);
        builder.user_info = user_info;
        builder.feed_back_board = feed_back_board;
        builder.extra_data = extra_data;
        builder.detail_info = detail_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ImmersiveVideoBoard)) return false;
        ImmersiveVideoBoard o = (ImmersiveVideoBoard) other;
        // Unknown fields are compared too; Internal.equals treats two nulls as equal, so two
        // boards that both lack user_info still match on that field.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(board_style, o.board_style)
                && Internal.equals(video_board, o.video_board)
                && Internal.equals(video_play_config, o.video_play_config)
                && tag_texts.equals(o.tag_texts)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(feed_back_board, o.feed_back_board)
                && Internal.equals(extra_data, o.extra_data)
                && Internal.equals(detail_info, o.detail_info);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and cached in the inherited hashCode field, with 0 meaning not
        // yet computed. Each step multiplies by 37 and adds the next field's hash, using 0 for a
        // null field; e.g. hashes 5 and 2 for the first two terms give 5*37+2 = 187 before the
        // third term.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (board_style != null ? board_style.hashCode() : 0);
            result = result * 37 + (video_board != null ? video_board.hashCode() : 0);
            result = result * 37 + (video_play_config != null ? video_play_config.hashCode() : 0);
            result = result * 37 + tag_texts.hashCode();
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (feed_back_board != null ? feed_back_board.hashCode() : 0);
            result = result * 37 + (extra_data != null ? extra_data.hashCode() : 0);
            result = result * 37 + (detail_info != null ? detail_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields and an empty tag list are left out. Every appended segment begins with ', ',
        // which lines up with the 0 and 2 passed to the helper together with the type-name prefix
        // and the closing brace.
        if (board_style != null) builder.append(", board_style=").append(board_style);
        if (video_board != null) builder.append(", video_board=").append(video_board);
        if (video_play_config != null) builder.append(", video_play_config=").append(video_play_config);
        if (!tag_texts.isEmpty()) builder.append(", tag_texts=").append(tag_texts);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (feed_back_board != null) builder.append(", feed_back_board=").append(feed_back_board);
        if (extra_data != null) builder.append(", extra_data=").append(extra_data);
        if (detail_info != null) builder.append(", detail_info=").append(detail_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ImmersiveVideoBoard{", '}');
    }

    /**
     * The nested enum for field 1; each constant carries the number written on the wire.
     */
    public enum ImmersiveVideoBoardStyle implements WireEnum {
        /**
         * 默认枚举值
         */
        IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED(0),

        /**
         * 微视板块样式，沉浸模式小视频卡片
         */
        IMMERSIVE_VIDEO_BOARD_STYLE_MINI_VIDEO(1),

        /**
         * 热点模块样式，单个视频卡片
         */
        IMMERSIVE_VIDEO_BOARD_STYLE_HOT_VIDEO(2),

        /**
         * doki短视频板块
         */
        IMMERSIVE_VIDEO_BOARD_STYLE_DOKI(3);

        /**
         * Wire's enum codec for the style field; when it meets a number with no constant it throws
         * EnumConstantNotFoundException, which decode below catches.
         */
        public static final ProtoAdapter<ImmersiveVideoBoardStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoBoardStyle.class);

        private final int value;

        ImmersiveVideoBoardStyle(int value) {
            this.value = value;
        }

        /**
         * Return the constant for {@code value} or null.
         */
        public static ImmersiveVideoBoardStyle fromValue(int value) {
            // An explicit switch over 0 to 3; e.g. 2 gives the hot-video style, while 4 or -1
            // gives null, keeping unknown numbers distinct from the unspecified 0.
            switch (value) {
                case 0: return IMMERSIVE_VIDEO_BOARD_STYLE_UNSPECIFIED;
                case 1: return IMMERSIVE_VIDEO_BOARD_STYLE_MINI_VIDEO;
                case 2: return IMMERSIVE_VIDEO_BOARD_STYLE_HOT_VIDEO;
                case 3: return IMMERSIVE_VIDEO_BOARD_STYLE_DOKI;
                default: return null;
            }
        }

        @Override
        public int getValue() {
            // Returns the wire number from the constant's declaration, e.g. 3 for the doki style.
            return value;
        }
    }

    public static final class Builder extends Message.Builder<ImmersiveVideoBoard, Builder> {
        public ImmersiveVideoBoardStyle board_style;

        public VideoBoard video_board;

        public VideoPlayConfig video_play_config;

        public List<VideoBoardTagText> tag_texts;

        public UserInfo user_info;

        public FeedBackBoard feed_back_board;

        public ExtraData extra_data;

        public ImmersiveVideoDetailInfo detail_info;

        public Builder() {
            // Starts with an empty mutable list, so decode can append tag entries directly without
            // a setter.
            tag_texts = Internal.newMutableList();
        }

        public Builder board_style(ImmersiveVideoBoardStyle board_style) {
            this.board_style = board_style;
            return this;
        }

        public Builder video_board(VideoBoard video_board) {
            this.video_board = video_board;
            return this;
        }

        public Builder video_play_config(VideoPlayConfig video_play_config) {
            this.video_play_config = video_play_config;
            return this;
        }

        public Builder tag_texts(List<VideoBoardTagText> tag_texts) {
            // Null elements are rejected here, while the list itself is stored by reference; the
            // unmodifiable version is made only in build().
            Internal.checkElementsNotNull(tag_texts);
            this.tag_texts = tag_texts;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder feed_back_board(FeedBackBoard feed_back_board) {
            this.feed_back_board = feed_back_board;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        public Builder detail_info(ImmersiveVideoDetailInfo detail_info) {
            this.detail_info = detail_info;
            return this;
        }

        @Override
        public ImmersiveVideoBoard build() {
            // The constructor makes the unmodifiable tag list and receives the unknown fields,
            // either gathered by addUnknownField during decode or copied in by newBuilder().
            return new ImmersiveVideoBoard(board_style, video_board, video_play_config, tag_texts, user_info, feed_back_board, extra_data, detail_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ImmersiveVideoBoard extends ProtoAdapter<ImmersiveVideoBoard> {
        ProtoAdapter_ImmersiveVideoBoard() {
            // LENGTH_DELIMITED because this message is written inside others as a length-prefixed
            // byte block.
            super(FieldEncoding.LENGTH_DELIMITED, ImmersiveVideoBoard.class);
        }

        @Override
        public int encodedSize(ImmersiveVideoBoard value) {
            // Must agree byte for byte with encode(): null fields add 0 and are not written, the
            // repeated field costs one tagged record per element, and unknown bytes add their raw
            // length.
            return (value.board_style != null ? ImmersiveVideoBoardStyle.ADAPTER.encodedSizeWithTag(1, value.board_style) : 0)
                    + (value.video_board != null ? VideoBoard.ADAPTER.encodedSizeWithTag(2, value.video_board) : 0)
                    + (value.video_play_config != null ? VideoPlayConfig.ADAPTER.encodedSizeWithTag(3, value.video_play_config) : 0)
                    + VideoBoardTagText.ADAPTER.asRepeated().encodedSizeWithTag(4, value.tag_texts)
                    + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.user_info) : 0)
                    + (value.feed_back_board != null ? FeedBackBoard.ADAPTER.encodedSizeWithTag(6, value.feed_back_board) : 0)
                    + (value.extra_data != null ? ExtraData.ADAPTER.encodedSizeWithTag(7, value.extra_data) : 0)
                    + (value.detail_info != null ? ImmersiveVideoDetailInfo.ADAPTER.encodedSizeWithTag(8, value.detail_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ImmersiveVideoBoard value) throws IOException {
            // Fields go out in tag order 1 to 8 with unknown fields last, so unknown data read
            // between known fields ends up after them on re-encode.
            if (value.board_style != null) ImmersiveVideoBoardStyle.ADAPTER.encodeWithTag(writer, 1, value.board_style);
            if (value.video_board != null) VideoBoard.ADAPTER.encodeWithTag(writer, 2, value.video_board);
            if (value.video_play_config != null) VideoPlayConfig.ADAPTER.encodeWithTag(writer, 3, value.video_play_config);
            // Written without a null check: an empty list produces no bytes.
            VideoBoardTagText.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.tag_texts);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.user_info);
            if (value.feed_back_board != null) FeedBackBoard.ADAPTER.encodeWithTag(writer, 6, value.feed_back_board);
            if (value.extra_data != null) ExtraData.ADAPTER.encodeWithTag(writer, 7, value.extra_data);
            if (value.detail_info != null) ImmersiveVideoDetailInfo.ADAPTER.encodeWithTag(writer, 8, value.detail_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ImmersiveVideoBoard redact(ImmersiveVideoBoard value) {
            // board_style is left as it is, because only the message-typed fields and the tag-text
            // elements are passed to their adapters' redact; unknown fields are dropped afterward.
            Builder builder = value.newBuilder();
            if (builder.video_board != null) builder.video_board = VideoBoard.ADAPTER.redact(builder.video_board);
            if (builder.video_play_config != null) builder.video_play_config = VideoPlayConfig.ADAPTER.redact(builder.video_play_config);
            // The builder's tag list is a separate list from newBuilder(), so redacting its
            // elements in place does not touch the original message.
            Internal.redactElements(builder.tag_texts, VideoBoardTagText.ADAPTER);
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.feed_back_board != null) builder.feed_back_board = FeedBackBoard.ADAPTER.redact(builder.feed_back_board);
            if (builder.extra_data != null) builder.extra_data = ExtraData.ADAPTER.redact(builder.extra_data);
            if (builder.detail_info != null) builder.detail_info = ImmersiveVideoDetailInfo.ADAPTER.redact(builder.detail_info);
            builder.clearUnknownFields();
            return builder.build();
        }

        @Override
        public ImmersiveVideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token returned here must be passed to endMessage after the loop; reading stops
            // when nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            builder.board_style(ImmersiveVideoBoardStyle.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // An unrecognised style number is kept as a varint unknown field, so
                            // board_style stays null but the number is written back on encode;
                            // e.g. a style number 7 survives a round trip.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.video_board(VideoBoard.ADAPTER.decode(reader)); break;
                    case 3: builder.video_play_config(VideoPlayConfig.ADAPTER.decode(reader)); break;
                    // Tag-text entries are appended straight to the builder's list, one per
                    // record, which keeps their wire order.
                    case 4: builder.tag_texts.add(VideoBoardTagText.ADAPTER.decode(reader)); break;
                    case 5: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.feed_back_board(FeedBackBoard.ADAPTER.decode(reader)); break;
                    case 7: builder.extra_data(ExtraData.ADAPTER.decode(reader)); break;
                    case 8: builder.detail_info(ImmersiveVideoDetailInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read with the adapter for its own wire encoding and
                        // stored as an unknown field instead of being discarded.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }
    }
}
