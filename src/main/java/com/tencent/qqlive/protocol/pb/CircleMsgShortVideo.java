/*
 * Immutable protobuf message describing a short video through ten optional fields: seven strings,
 * two int64 values (time, video_file_size) and one bool. Every value is boxed, so null means the
 * field was absent, and a null field is never written. The nested adapter decodes by filling a
 * Builder tag by tag and then building. Its encodedSize and encode both visit tags 1 to 10 in
 * order and must list the same fields. Unrecognised tags are kept as raw bytes, take part in
 * equals and hashCode, and are written out again after the known fields.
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
 * 短视频结构表示
 */
public final class CircleMsgShortVideo extends Message<CircleMsgShortVideo, CircleMsgShortVideo.Builder> {
    /**
     * Shared codec given to each instance through the constructor and used for decode, encode and
     * redact.
     */
    public static final ProtoAdapter<CircleMsgShortVideo> ADAPTER = new ProtoAdapter_CircleMsgShortVideo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_PLAY_URL = "";

    /**
     * Boxed Long like the field it matches; build and decode leave an unset time as null rather
     * than taking this value.
     */
    public static final Long DEFAULT_TIME = 0L;

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_DESCRIPTION = "";

    /**
     * A Boolean false on the field still differs from null: false is encoded, null is left out.
     */
    public static final Boolean DEFAULT_IS_DEMO_VIDEO = false;

    public static final String DEFAULT_ORIGIN_VID = "";

    public static final String DEFAULT_ORIGIN_CID = "";

    public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;

    /**
     * 标题
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String title;

    /**
     * 视频Id
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String vid;

    /**
     * 视频播放地址
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String play_url;

    /**
     * INT64 is a plain varint, so a time of 1000 costs one key byte plus two value bytes, while
     * any negative value takes ten value bytes.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 4
    )
    public final Long time;

    /**
     * 视频封面图
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 5
    )
    public final String image_url;

    /**
     * 简介内容
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 6
    )
    public final String description;

    /**
     * 用来判定是否是演示视频
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            tag = 7
    )
    public final Boolean is_demo_video;

    /**
     * origin_vid and origin_cid are plain strings like vid; nothing in this class links them to
     * vid or to any other field.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 8
    )
    public final String origin_vid;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 9
    )
    public final String origin_cid;

    /**
     * 视频文件大小
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 10
    )
    public final Long video_file_size;

    /**
     * Starts with no unknown fields. Arguments follow tag order 1 to 10, and swapping two String
     * arguments compiles but assigns the wrong fields.
     */
    public CircleMsgShortVideo(String title, String vid, String play_url, Long time, String image_url, String description, Boolean is_demo_video, String origin_vid, String origin_cid, Long video_file_size) {
        this(title, vid, play_url, time, image_url, description, is_demo_video, origin_vid, origin_cid, video_file_size, ByteString.EMPTY);
    }

    public CircleMsgShortVideo(String title, String vid, String play_url, Long time, String image_url, String description, Boolean is_demo_video, String origin_vid, String origin_cid, Long video_file_size, ByteString unknownFields) {
        // Binds the instance to ADAPTER and keeps the unknown bytes that encode will append.
        super(ADAPTER, unknownFields);
        this.title = title;
        this.vid = vid;
        this.play_url = play_url;
        this.time = time;
        this.image_url = image_url;
        this.description = description;
        this.is_demo_video = is_demo_video;
        this.origin_vid = origin_vid;
        this.origin_cid = origin_cid;
        this.video_file_size = video_file_size;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.vid = vid;
        builder.play_url = play_url;
        builder.time = time;
        builder.image_url = image_url;
        builder.description = description;
        builder.is_demo_video = is_demo_video;
        builder.origin_vid = origin_vid;
        builder.origin_cid = origin_cid;
        builder.video_file_size = video_file_size;
        // Field references and unknown bytes are both copied, so an edit through newBuilder and
        // build keeps whatever was not understood.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleMsgShortVideo)) return false;
        CircleMsgShortVideo o = (CircleMsgShortVideo) other;
        // All ten fields and the unknown bytes must match; Internal.equals treats two nulls as
        // equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && Internal.equals(vid, o.vid)
                && Internal.equals(play_url, o.play_url)
                && Internal.equals(time, o.time)
                && Internal.equals(image_url, o.image_url)
                && Internal.equals(description, o.description)
                && Internal.equals(is_demo_video, o.is_demo_video)
                && Internal.equals(origin_vid, o.origin_vid)
                && Internal.equals(origin_cid, o.origin_cid)
                && Internal.equals(video_file_size, o.video_file_size);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // The fold starts from the unknown-field hash and applies result*37+fieldHash in tag
        // order, with null counting as 0. With only title set and unknown hash h0, the value after
        // title is h0*37+title.hashCode(), and each later null field just multiplies by 37. The
        // result is cached with 0 meaning unset.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (play_url != null ? play_url.hashCode() : 0);
            result = result * 37 + (time != null ? time.hashCode() : 0);
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (description != null ? description.hashCode() : 0);
            // Boolean.hashCode gives 1231 for true and 1237 for false, so both differ from the 0
            // used for null.
            result = result * 37 + (is_demo_video != null ? is_demo_video.hashCode() : 0);
            result = result * 37 + (origin_vid != null ? origin_vid.hashCode() : 0);
            result = result * 37 + (origin_cid != null ? origin_cid.hashCode() : 0);
            result = result * 37 + (video_file_size != null ? video_file_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear, each prefixed by ", ". The helper below gets the range 0 to
        // 2, which covers the first prefix, plus the class-name opening and the closing brace.
        if (title != null) builder.append(", title=").append(title);
        if (vid != null) builder.append(", vid=").append(vid);
        if (play_url != null) builder.append(", play_url=").append(play_url);
        if (time != null) builder.append(", time=").append(time);
        if (image_url != null) builder.append(", image_url=").append(image_url);
        if (description != null) builder.append(", description=").append(description);
        if (is_demo_video != null) builder.append(", is_demo_video=").append(is_demo_video);
        if (origin_vid != null) builder.append(", origin_vid=").append(origin_vid);
        if (origin_cid != null) builder.append(", origin_cid=").append(origin_cid);
        if (video_file_size != null) builder.append(", video_file_size=").append(video_file_size);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CircleMsgShortVideo{", '}');
    }

    /**
     * Mutable holder with public fields and chaining setters. decode and newBuilder fill it, and
     * build copies the current values into a new immutable message.
     */
    public static final class Builder extends Message.Builder<CircleMsgShortVideo, Builder> {
        public String title;

        public String vid;

        public String play_url;

        public Long time;

        public String image_url;

        public String description;

        public Boolean is_demo_video;

        public String origin_vid;

        public String origin_cid;

        public Long video_file_size;

        public Builder() {
        }

        /**
         * 标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 视频Id
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 视频播放地址
         */
        public Builder play_url(String play_url) {
            this.play_url = play_url;
            return this;
        }

        /**
         * Setters do no checking; passing null clears the field so encode leaves it out.
         */
        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        /**
         * 视频封面图
         */
        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        /**
         * 简介内容
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }

        /**
         * 用来判定是否是演示视频
         */
        public Builder is_demo_video(Boolean is_demo_video) {
            this.is_demo_video = is_demo_video;
            return this;
        }

        public Builder origin_vid(String origin_vid) {
            this.origin_vid = origin_vid;
            return this;
        }

        public Builder origin_cid(String origin_cid) {
            this.origin_cid = origin_cid;
            return this;
        }

        /**
         * 视频文件大小
         */
        public Builder video_file_size(Long video_file_size) {
            this.video_file_size = video_file_size;
            return this;
        }

        @Override
        public CircleMsgShortVideo build() {
            // Unknown fields gathered through addUnknownField or addUnknownFields are attached
            // here.
            return new CircleMsgShortVideo(title, vid, play_url, time, image_url, description, is_demo_video, origin_vid, origin_cid, video_file_size, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleMsgShortVideo extends ProtoAdapter<CircleMsgShortVideo> {
        ProtoAdapter_CircleMsgShortVideo() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleMsgShortVideo.class);
        }

        @Override
        public int encodedSize(CircleMsgShortVideo value) {
            // Must agree byte for byte with encode. Tags 1 to 10 all fit a one-byte key. For
            // example, is_demo_video=false costs 2 bytes (key 56, value 0), and
            // video_file_size=1048576 costs one key byte (80) plus a 3-byte varint, 4 in all.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.vid) : 0)
                    + (value.play_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.play_url) : 0)
                    + (value.time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.time) : 0)
                    + (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.image_url) : 0)
                    + (value.description != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.description) : 0)
                    + (value.is_demo_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_demo_video) : 0)
                    + (value.origin_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.origin_vid) : 0)
                    + (value.origin_cid != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.origin_cid) : 0)
                    + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.video_file_size) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleMsgShortVideo value) throws IOException {
            // Written in tag order with the unknown bytes last, so an input that placed an unknown
            // tag between known ones comes out with that tag moved to the end.
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.vid);
            if (value.play_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.play_url);
            if (value.time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.time);
            if (value.image_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url);
            if (value.description != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.description);
            if (value.is_demo_video != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_demo_video);
            if (value.origin_vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.origin_vid);
            if (value.origin_cid != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.origin_cid);
            if (value.video_file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.video_file_size);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleMsgShortVideo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Tags may arrive in any order or repeat; each case overwrites the builder field, so
            // the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.play_url(ProtoAdapter.STRING.decode(reader)); break;
                    // Tags 4 and 10 share the INT64 decoder, which reads a varint into a Long.
                    case 4: builder.time(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.image_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.description(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.is_demo_video(ProtoAdapter.BOOL.decode(reader)); break;
                    case 8: builder.origin_vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.origin_cid(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.video_file_size(ProtoAdapter.INT64.decode(reader)); break;
                    default: {
                        // A tag outside 1 to 10 is read by its wire type and kept, so fields this
                        // class does not define survive re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Pairs with beginMessage so the reader goes back to the enclosing message's bounds.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CircleMsgShortVideo redact(CircleMsgShortVideo value) {
            // No field is marked for redaction and none is a nested message, so only the unknown
            // bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
