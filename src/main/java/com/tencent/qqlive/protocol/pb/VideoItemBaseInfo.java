/*
 * Defines an immutable protocol-buffer message on the Wire runtime: twenty nullable fields, a
 * Builder that collects them, and a ProtoAdapter that turns instances into bytes and back. Values
 * enter through Builder.build() or through the adapter's decode, which fills a Builder tag by tag
 * and then builds. encode walks the same fields in ascending tag order and writes only the
 * non-null ones. Any tag the adapter does not recognise, and any cast_policy number with no enum
 * constant, is kept in the unknown-field bytes. equals, hashCode, encode and newBuilder all carry
 * those bytes along, so a decode-then-encode round trip keeps them, while redact drops them and
 * redacts the nested interact_info.
 */
package com.tencent.qqlive.protocol.pb;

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
 * Instances are immutable because every field is final and set once in the constructor. A null
 * field means the tag was absent on the wire or never set, and encode skips it entirely.
 */
public final class VideoItemBaseInfo extends Message<VideoItemBaseInfo, VideoItemBaseInfo.Builder> {
    /**
     * Initialised before any instance can exist, since it is the first static field. Both
     * constructors hand it to Message, which stores it alongside the unknown bytes.
     */
    public static final ProtoAdapter<VideoItemBaseInfo> ADAPTER = new ProtoAdapter_VideoItemBaseInfo();

    /**
     * Declared defaults for the optional fields. The constructor and decode store an absent field
     * as null, not as these values, so code that wants false for an unset flag such as
     * forbid_interact_play must fall back to the matching DEFAULT_ constant itself.
     */
    public static final Boolean DEFAULT_FORBID_INTERACT_PLAY = false;

    public static final Boolean DEFAULT_FORBID_VIDEO_INTERACT = false;

    public static final Boolean DEFAULT_IS_AI_INTERACT_PLAY = false;

    public static final Boolean DEFAULT_IS_HIDDEN_VOICE_SUBTITLE = false;

    public static final Boolean DEFAULT_IS_INTERACT_PLAY = false;

    public static final Boolean DEFAULT_IS_NO_STORE_WATCH_HISTORY = false;

    public static final Boolean DEFAULT_IS_PRIZE_VIDEO = false;

    public static final Boolean DEFAULT_IS_TRAITOR = false;

    public static final Boolean DEFAULT_IS_VIDEO_OVERVIEW = false;

    public static final Boolean DEFAULT_IS_VR = false;

    public static final Long DEFAULT_AUDIO_FILE_SIZE = 0L;

    /**
     * Like the other defaults, this enum constant is not substituted for a null cast_policy
     * anywhere in this file.
     */
    public static final VideoCastPolicy DEFAULT_CAST_POLICY = VideoCastPolicy.VIDEO_CAST_POLICY_UNSPECIFIED;

    /**
     * Only the declared default. Because encode checks for null alone, a null cid writes nothing,
     * but an empty cid is still written as a key byte plus a zero length, 2 bytes in total.
     */
    public static final String DEFAULT_CID = "";

    public static final Integer DEFAULT_SKIP_END = 0;

    public static final Integer DEFAULT_SKIP_START = 0;

    /**
     * stream_ratio is a fixed 32-bit float, so unlike the varint fields its encoded size does not
     * depend on the value.
     */
    public static final Float DEFAULT_STREAM_RATIO = 0.0f;

    public static final String DEFAULT_VID = "";

    public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;

    public static final Integer DEFAULT_VIDEO_TYPE = 0;

    /**
     * Pins the version id used when the message goes through Java serialization.
     */
    private static final long serialVersionUID = 0L;

    /**
     * false and null differ on the wire: false is still written as the tag 15 key plus a zero
     * byte, while null writes nothing.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 15)
    public final Boolean forbid_interact_play;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 14)
    public final Boolean forbid_video_interact;

    /**
     * Nested message written as a length-delimited field through its own adapter. It is the only
     * field that redact recurses into.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoDetailInteractInfo#ADAPTER", tag = 17)
    public final VideoDetailInteractInfo interact_info;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 19)
    public final Boolean is_ai_interact_play;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 21)
    public final Boolean is_hidden_voice_subtitle;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 16)
    public final Boolean is_interact_play;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 10)
    public final Boolean is_no_store_watch_history;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 20)
    public final Boolean is_prize_video;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 5)
    public final Boolean is_traitor;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 7)
    public final Boolean is_video_overview;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 18)
    public final Boolean is_vr;

    /**
     * INT64 is a plain varint, so 0 costs 2 bytes with its tag-12 key, and a negative size is
     * sign-extended to ten varint bytes, 11 with the key.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 12)
    public final Long audio_file_size;

    /**
     * If the wire carries a number that VideoCastPolicy.ADAPTER cannot map, decode does not set
     * this field and keeps the number as an unknown field under tag 9.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoCastPolicy#ADAPTER", tag = 9)
    public final VideoCastPolicy cast_policy;

    /**
     * UTF-8, length-prefixed string. See DEFAULT_CID for how empty and null differ when encoded.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String cid;

    /**
     * INT32 uses a plain varint, not zigzag. A negative skip_end such as -1 therefore takes ten
     * varint bytes, 11 with its key.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer skip_end;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer skip_start;

    /**
     * Always 5 bytes when set: a one-byte key for tag 8 plus four bytes of float, whatever the
     * value.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 8)
    public final Float stream_ratio;

    /**
     * Lowest tag, so encode writes it first and toString lists it first.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String vid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 11)
    public final Long video_file_size;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer video_type;

    /**
     * Convenience form for values with no unknown fields. It delegates with ByteString.EMPTY, so
     * unknownFields() is not null for messages made this way.
     */
    public VideoItemBaseInfo(String vid, String cid, Integer skip_start, Integer skip_end, Boolean is_traitor, Integer video_type, Boolean is_video_overview, Float stream_ratio, VideoCastPolicy cast_policy, Boolean is_no_store_watch_history, Long video_file_size, Long audio_file_size, Boolean forbid_video_interact, Boolean forbid_interact_play, Boolean is_interact_play, VideoDetailInteractInfo interact_info, Boolean is_vr, Boolean is_ai_interact_play, Boolean is_prize_video, Boolean is_hidden_voice_subtitle) {
        this(vid, cid, skip_start, skip_end, is_traitor, video_type, is_video_overview, stream_ratio, cast_policy, is_no_store_watch_history, video_file_size, audio_file_size, forbid_video_interact, forbid_interact_play, is_interact_play, interact_info, is_vr, is_ai_interact_play, is_prize_video, is_hidden_voice_subtitle, ByteString.EMPTY);
    }

    /**
     * Stores each argument as given, with no null checks and no DEFAULT_ substitution. Parameters
     * follow tag order 1 to 21 with 13 skipped, not the field declaration order, so positional
     * callers must match this order exactly.
     */
    public VideoItemBaseInfo(String vid, String cid, Integer skip_start, Integer skip_end, Boolean is_traitor, Integer video_type, Boolean is_video_overview, Float stream_ratio, VideoCastPolicy cast_policy, Boolean is_no_store_watch_history, Long video_file_size, Long audio_file_size, Boolean forbid_video_interact, Boolean forbid_interact_play, Boolean is_interact_play, VideoDetailInteractInfo interact_info, Boolean is_vr, Boolean is_ai_interact_play, Boolean is_prize_video, Boolean is_hidden_voice_subtitle, ByteString unknownFields) {
        // Message keeps the adapter and the unknown bytes, and unknownFields() later returns
        // exactly what is passed here.
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.cid = cid;
        this.skip_start = skip_start;
        this.skip_end = skip_end;
        this.is_traitor = is_traitor;
        this.video_type = video_type;
        this.is_video_overview = is_video_overview;
        this.stream_ratio = stream_ratio;
        this.cast_policy = cast_policy;
        this.is_no_store_watch_history = is_no_store_watch_history;
        this.video_file_size = video_file_size;
        this.audio_file_size = audio_file_size;
        this.forbid_video_interact = forbid_video_interact;
        this.forbid_interact_play = forbid_interact_play;
        this.is_interact_play = is_interact_play;
        this.interact_info = interact_info;
        this.is_vr = is_vr;
        this.is_ai_interact_play = is_ai_interact_play;
        this.is_prize_video = is_prize_video;
        this.is_hidden_voice_subtitle = is_hidden_voice_subtitle;
    }

    /**
     * Value equality over every field plus the raw unknown-field bytes. Two messages with
     * identical known fields but different unknown tags are therefore unequal, and Internal.equals
     * counts two nulls as equal but null versus a value as different.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // comparisons.
        if (!(other instanceof VideoItemBaseInfo)) {
            return false;
        }
        VideoItemBaseInfo o = (VideoItemBaseInfo) other;
        // stream_ratio is compared with Float.equals, so two NaN values count as equal, while 0.0f
        // and -0.0f do not.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.vid, o.vid) || !Internal.equals(this.cid, o.cid) || !Internal.equals(this.skip_start, o.skip_start) || !Internal.equals(this.skip_end, o.skip_end) || !Internal.equals(this.is_traitor, o.is_traitor) || !Internal.equals(this.video_type, o.video_type) || !Internal.equals(this.is_video_overview, o.is_video_overview) || !Internal.equals(this.stream_ratio, o.stream_ratio) || !Internal.equals(this.cast_policy, o.cast_policy) || !Internal.equals(this.is_no_store_watch_history, o.is_no_store_watch_history) || !Internal.equals(this.video_file_size, o.video_file_size) || !Internal.equals(this.audio_file_size, o.audio_file_size) || !Internal.equals(this.forbid_video_interact, o.forbid_video_interact) || !Internal.equals(this.forbid_interact_play, o.forbid_interact_play) || !Internal.equals(this.is_interact_play, o.is_interact_play) || !Internal.equals(this.interact_info, o.interact_info) || !Internal.equals(this.is_vr, o.is_vr) || !Internal.equals(this.is_ai_interact_play, o.is_ai_interact_play) || !Internal.equals(this.is_prize_video, o.is_prize_video) || !Internal.equals(this.is_hidden_voice_subtitle, o.is_hidden_voice_subtitle)) {
            return false;
        }
        return true;
    }

    /**
     * Computes the hash once and caches it in the hashCode field inherited from Message. Zero
     * doubles as "not yet computed", so a message whose hash really is 0 is recomputed on each
     * call, which gives the same answer because the fields are final.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // This holds the last field's hash, staying 0 when that field is null.
        int isHiddenVoiceSubtitleHash = 0;
        // Folds the fields with multiplier 37, starting from the unknown-fields hash u and adding
        // each field in tag order, with a null field adding 0. When every field is null the result
        // is u times 37 to the 20th power, wrapping on int overflow, because this line applies 37
        // twenty times before the last field is added.
        result = ((((((((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.vid != null ? this.vid.hashCode() : 0)) * 37) + (this.cid != null ? this.cid.hashCode() : 0)) * 37) + (this.skip_start != null ? this.skip_start.hashCode() : 0)) * 37) + (this.skip_end != null ? this.skip_end.hashCode() : 0)) * 37) + (this.is_traitor != null ? this.is_traitor.hashCode() : 0)) * 37) + (this.video_type != null ? this.video_type.hashCode() : 0)) * 37) + (this.is_video_overview != null ? this.is_video_overview.hashCode() : 0)) * 37) + (this.stream_ratio != null ? this.stream_ratio.hashCode() : 0)) * 37) + (this.cast_policy != null ? this.cast_policy.hashCode() : 0)) * 37) + (this.is_no_store_watch_history != null ? this.is_no_store_watch_history.hashCode() : 0)) * 37) + (this.video_file_size != null ? this.video_file_size.hashCode() : 0)) * 37) + (this.audio_file_size != null ? this.audio_file_size.hashCode() : 0)) * 37) + (this.forbid_video_interact != null ? this.forbid_video_interact.hashCode() : 0)) * 37) + (this.forbid_interact_play != null ? this.forbid_interact_play.hashCode() : 0)) * 37) + (this.is_interact_play != null ? this.is_interact_play.hashCode() : 0)) * 37) + (this.interact_info != null ? this.interact_info.hashCode() : 0)) * 37) + (this.is_vr != null ? this.is_vr.hashCode() : 0)) * 37) + (this.is_ai_interact_play != null ? this.is_ai_interact_play.hashCode() : 0)) * 37) + (this.is_prize_video != null ? this.is_prize_video.hashCode() : 0)) * 37;
        if (this.is_hidden_voice_subtitle != null) {
            isHiddenVoiceSubtitleHash = this.is_hidden_voice_subtitle.hashCode();
        }
        result = result + isHiddenVoiceSubtitleHash;
        // Two threads may race to compute the hash, but both derive the same number from final
        // fields, so the store needs no locking.
        this.hashCode = result;
        return result;
    }

    /**
     * Builds a one-line dump of the non-null fields in tag order, each piece prefixed by ", ".
     * Unknown fields are not shown, strings are printed without quotes, and interact_info appears
     * through its own toString.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.vid != null) {
            builder.append(", vid=");
            builder.append(this.vid);
        }
        if (this.cid != null) {
            builder.append(", cid=");
            builder.append(this.cid);
        }
        if (this.skip_start != null) {
            builder.append(", skip_start=");
            builder.append(this.skip_start);
        }
        if (this.skip_end != null) {
            builder.append(", skip_end=");
            builder.append(this.skip_end);
        }
        if (this.is_traitor != null) {
            builder.append(", is_traitor=");
            builder.append(this.is_traitor);
        }
        if (this.video_type != null) {
            builder.append(", video_type=");
            builder.append(this.video_type);
        }
        if (this.is_video_overview != null) {
            builder.append(", is_video_overview=");
            builder.append(this.is_video_overview);
        }
        if (this.stream_ratio != null) {
            builder.append(", stream_ratio=");
            builder.append(this.stream_ratio);
        }
        if (this.cast_policy != null) {
            builder.append(", cast_policy=");
            builder.append(this.cast_policy);
        }
        if (this.is_no_store_watch_history != null) {
            builder.append(", is_no_store_watch_history=");
            builder.append(this.is_no_store_watch_history);
        }
        if (this.video_file_size != null) {
            builder.append(", video_file_size=");
            builder.append(this.video_file_size);
        }
        if (this.audio_file_size != null) {
            builder.append(", audio_file_size=");
            builder.append(this.audio_file_size);
        }
        if (this.forbid_video_interact != null) {
            builder.append(", forbid_video_interact=");
            builder.append(this.forbid_video_interact);
        }
        if (this.forbid_interact_play != null) {
            builder.append(", forbid_interact_play=");
            builder.append(this.forbid_interact_play);
        }
        if (this.is_interact_play != null) {
            builder.append(", is_interact_play=");
            builder.append(this.is_interact_play);
        }
        if (this.interact_info != null) {
            builder.append(", interact_info=");
            builder.append(this.interact_info);
        }
        if (this.is_vr != null) {
            builder.append(", is_vr=");
            builder.append(this.is_vr);
        }
        if (this.is_ai_interact_play != null) {
            builder.append(", is_ai_interact_play=");
            builder.append(this.is_ai_interact_play);
        }
        if (this.is_prize_video != null) {
            builder.append(", is_prize_video=");
            builder.append(this.is_prize_video);
        }
        if (this.is_hidden_voice_subtitle != null) {
            builder.append(", is_hidden_voice_subtitle=");
            builder.append(this.is_hidden_voice_subtitle);
        }
        // Replaces the first two characters, the ", " of the first printed field, with the class
        // name and brace. For example, vid "a" and skip_start 3 give ", vid=a, skip_start=3",
        // which becomes VideoItemBaseInfo{vid=a, skip_start=3}. With every field null the buffer
        // is empty, replace clamps the end index to 0, and the result is VideoItemBaseInfo{}.
        StringBuilder replace = builder.replace(0, 2, "VideoItemBaseInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Copies each field reference and the unknown bytes into a fresh Builder, so editing the
     * Builder never alters this instance. The nested interact_info is the same object reference,
     * not a new message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.cid = this.cid;
        builder.skip_start = this.skip_start;
        builder.skip_end = this.skip_end;
        builder.is_traitor = this.is_traitor;
        builder.video_type = this.video_type;
        builder.is_video_overview = this.is_video_overview;
        builder.stream_ratio = this.stream_ratio;
        builder.cast_policy = this.cast_policy;
        builder.is_no_store_watch_history = this.is_no_store_watch_history;
        builder.video_file_size = this.video_file_size;
        builder.audio_file_size = this.audio_file_size;
        builder.forbid_video_interact = this.forbid_video_interact;
        builder.forbid_interact_play = this.forbid_interact_play;
        builder.is_interact_play = this.is_interact_play;
        builder.interact_info = this.interact_info;
        builder.is_vr = this.is_vr;
        builder.is_ai_interact_play = this.is_ai_interact_play;
        builder.is_prize_video = this.is_prize_video;
        builder.is_hidden_voice_subtitle = this.is_hidden_voice_subtitle;
        // Without this step, rebuilding from the Builder would drop tags the adapter does not
        // know, including a cast_policy number that had no constant.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable collector for the message fields. build() can be called any number of times, and
     * each call makes a new immutable message from the current values.
     */
    public static final class Builder extends Message.Builder<VideoItemBaseInfo, Builder> {
        /**
         * The fields are public and can be assigned directly, as redact does for interact_info. A
         * field left null ends up absent in the built message.
         */
        public Long audio_file_size;

        public VideoCastPolicy cast_policy;

        public String cid;

        public Boolean forbid_interact_play;

        public Boolean forbid_video_interact;

        public VideoDetailInteractInfo interact_info;

        public Boolean is_ai_interact_play;

        public Boolean is_hidden_voice_subtitle;

        public Boolean is_interact_play;

        public Boolean is_no_store_watch_history;

        public Boolean is_prize_video;

        public Boolean is_traitor;

        public Boolean is_video_overview;

        public Boolean is_vr;

        public Integer skip_end;

        public Integer skip_start;

        public Float stream_ratio;

        public String vid;

        public Long video_file_size;

        public Integer video_type;

        /**
         * Each setter stores its argument, null included, and returns this for chaining. decode
         * calls them once per tag read, so a repeated tag overwrites the earlier value.
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder cid(String cid) {
            this.cid = cid;
            return this;
        }

        public Builder skip_start(Integer skip_start) {
            this.skip_start = skip_start;
            return this;
        }

        public Builder skip_end(Integer skip_end) {
            this.skip_end = skip_end;
            return this;
        }

        public Builder is_traitor(Boolean is_traitor) {
            this.is_traitor = is_traitor;
            return this;
        }

        public Builder video_type(Integer video_type) {
            this.video_type = video_type;
            return this;
        }

        public Builder is_video_overview(Boolean is_video_overview) {
            this.is_video_overview = is_video_overview;
            return this;
        }

        public Builder stream_ratio(Float stream_ratio) {
            this.stream_ratio = stream_ratio;
            return this;
        }

        /**
         * Passing null clears a value set earlier. decode skips this call when the enum number is
         * unrecognised, so an earlier value from a previous tag 9 survives in that case.
         */
        public Builder cast_policy(VideoCastPolicy cast_policy) {
            this.cast_policy = cast_policy;
            return this;
        }

        public Builder is_no_store_watch_history(Boolean is_no_store_watch_history) {
            this.is_no_store_watch_history = is_no_store_watch_history;
            return this;
        }

        public Builder video_file_size(Long video_file_size) {
            this.video_file_size = video_file_size;
            return this;
        }

        public Builder audio_file_size(Long audio_file_size) {
            this.audio_file_size = audio_file_size;
            return this;
        }

        public Builder forbid_video_interact(Boolean forbid_video_interact) {
            this.forbid_video_interact = forbid_video_interact;
            return this;
        }

        public Builder forbid_interact_play(Boolean forbid_interact_play) {
            this.forbid_interact_play = forbid_interact_play;
            return this;
        }

        public Builder is_interact_play(Boolean is_interact_play) {
            this.is_interact_play = is_interact_play;
            return this;
        }

        /**
         * Replaces any earlier nested message outright instead of merging with it. A second tag 17
         * in the input therefore discards the first one's contents.
         */
        public Builder interact_info(VideoDetailInteractInfo interact_info) {
            this.interact_info = interact_info;
            return this;
        }

        public Builder is_vr(Boolean is_vr) {
            this.is_vr = is_vr;
            return this;
        }

        public Builder is_ai_interact_play(Boolean is_ai_interact_play) {
            this.is_ai_interact_play = is_ai_interact_play;
            return this;
        }

        public Builder is_prize_video(Boolean is_prize_video) {
            this.is_prize_video = is_prize_video;
            return this;
        }

        public Builder is_hidden_voice_subtitle(Boolean is_hidden_voice_subtitle) {
            this.is_hidden_voice_subtitle = is_hidden_voice_subtitle;
            return this;
        }

        /**
         * Passes the fields positionally in tag order together with the unknown bytes gathered
         * through addUnknownField and addUnknownFields. No field is required, so an empty Builder
         * yields a message with every field null.
         */
        public VideoItemBaseInfo build() {
            return new VideoItemBaseInfo(this.vid, this.cid, this.skip_start, this.skip_end, this.is_traitor, this.video_type, this.is_video_overview, this.stream_ratio, this.cast_policy, this.is_no_store_watch_history, this.video_file_size, this.audio_file_size, this.forbid_video_interact, this.forbid_interact_play, this.is_interact_play, this.interact_info, this.is_vr, this.is_ai_interact_play, this.is_prize_video, this.is_hidden_voice_subtitle, super.buildUnknownFields());
        }
    }

    /**
     * Stateless codec with no fields of its own, so the one ADAPTER instance serves every encode,
     * decode, size and redact call.
     */
    private static final class ProtoAdapter_VideoItemBaseInfo extends ProtoAdapter<VideoItemBaseInfo> {
        ProtoAdapter_VideoItemBaseInfo() {
            // LENGTH_DELIMITED makes a parent message write this one as a length prefix followed
            // by its bytes, the same way this message writes field 17.
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemBaseInfo.class);
        }

        /**
         * Must return exactly the number of bytes encode writes for the same value, because a
         * parent writes this number as the length prefix. Each non-null field adds its key plus
         * payload and each null adds nothing. For example, vid "ab" alone gives 1 key byte, 1
         * length byte and 2 data bytes, 4 in total.
         */
        public int encodedSize(VideoItemBaseInfo value) {
            int vidSize;
            int cidSize;
            int skipStartSize;
            int skipEndSize = 0;
            if (value.vid != null) {
                vidSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid);
            } else {
                vidSize = 0;
            }
            if (value.cid != null) {
                cidSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.cid);
            } else {
                cidSize = 0;
            }
            // Running total of the first fields. The remaining fields are summed in the return
            // expression with the same null-means-zero rule.
            int size = vidSize + cidSize;
            if (value.skip_start != null) {
                skipStartSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.skip_start);
            } else {
                skipStartSize = 0;
            }
            size = size + skipStartSize;
            if (value.skip_end != null) {
                skipEndSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.skip_end);
            }
            // Tags 16 and above need a two-byte key. is_hidden_voice_subtitle set to true adds 3
            // bytes (key 21 times 8 is 168, two varint bytes, plus the value byte), while
            // forbid_interact_play at tag 15 adds 2. Unknown bytes are counted at their raw length
            // because encode copies them as they are.
            return size + skipEndSize + (value.is_traitor != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_traitor) : 0) + (value.video_type != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.video_type) : 0) + (value.is_video_overview != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_video_overview) : 0) + (value.stream_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(8, value.stream_ratio) : 0) + (value.cast_policy != null ? VideoCastPolicy.ADAPTER.encodedSizeWithTag(9, value.cast_policy) : 0) + (value.is_no_store_watch_history != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_no_store_watch_history) : 0) + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(11, value.video_file_size) : 0) + (value.audio_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(12, value.audio_file_size) : 0) + (value.forbid_video_interact != null ? ProtoAdapter.BOOL.encodedSizeWithTag(14, value.forbid_video_interact) : 0) + (value.forbid_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(15, value.forbid_interact_play) : 0) + (value.is_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_interact_play) : 0) + (value.interact_info != null ? VideoDetailInteractInfo.ADAPTER.encodedSizeWithTag(17, value.interact_info) : 0) + (value.is_vr != null ? ProtoAdapter.BOOL.encodedSizeWithTag(18, value.is_vr) : 0) + (value.is_ai_interact_play != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.is_ai_interact_play) : 0) + (value.is_prize_video != null ? ProtoAdapter.BOOL.encodedSizeWithTag(20, value.is_prize_video) : 0) + (value.is_hidden_voice_subtitle != null ? ProtoAdapter.BOOL.encodedSizeWithTag(21, value.is_hidden_voice_subtitle) : 0) + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping nulls, and then appends the unknown-field
         * bytes. Those bytes therefore always follow the known fields, whatever their position in
         * the input was.
         */
        public void encode(ProtoWriter writer, VideoItemBaseInfo value) throws IOException {
            if (value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }
            if (value.cid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.cid);
            }
            if (value.skip_start != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.skip_start);
            }
            if (value.skip_end != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.skip_end);
            }
            if (value.is_traitor != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_traitor);
            }
            if (value.video_type != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.video_type);
            }
            if (value.is_video_overview != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_video_overview);
            }
            if (value.stream_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 8, value.stream_ratio);
            }
            if (value.cast_policy != null) {
                // The enum goes out as a varint of its number through its own adapter.
                VideoCastPolicy.ADAPTER.encodeWithTag(writer, 9, value.cast_policy);
            }
            if (value.is_no_store_watch_history != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_no_store_watch_history);
            }
            if (value.video_file_size != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 11, value.video_file_size);
            }
            if (value.audio_file_size != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 12, value.audio_file_size);
            }
            if (value.forbid_video_interact != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 14, value.forbid_video_interact);
            }
            if (value.forbid_interact_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 15, value.forbid_interact_play);
            }
            if (value.is_interact_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_interact_play);
            }
            if (value.interact_info != null) {
                // The nested adapter computes the inner size and writes the length prefix before
                // the inner fields.
                VideoDetailInteractInfo.ADAPTER.encodeWithTag(writer, 17, value.interact_info);
            }
            if (value.is_vr != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_vr);
            }
            if (value.is_ai_interact_play != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_ai_interact_play);
            }
            if (value.is_prize_video != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 20, value.is_prize_video);
            }
            if (value.is_hidden_voice_subtitle != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 21, value.is_hidden_voice_subtitle);
            }
            // Writing these bytes back preserves unrecognised tags and unmapped cast_policy
            // numbers across a decode-then-encode round trip.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag and value pairs until the end of this message and routes each to a Builder
         * setter. Tag order in the input does not matter, and for a repeated tag the last value
         * wins.
         */
        public VideoItemBaseInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks this message's boundary. nextTag returns -1 at that boundary rather
            // than only at end of stream, which lets a nested message be read from the same
            // reader.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.cid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.skip_start(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 4:
                            builder.skip_end(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 5:
                            builder.is_traitor(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 6:
                            builder.video_type(ProtoAdapter.INT32.decode(reader));
                            break;
                        case 7:
                            builder.is_video_overview(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 8:
                            builder.stream_ratio(ProtoAdapter.FLOAT.decode(reader));
                            break;
                        case 9:
                            // An enum number with no VideoCastPolicy constant throws. Catching it
                            // and storing the number as a VARINT unknown field under tag 9 keeps
                            // it for re-encoding, and cast_policy is left untouched.
                            try {
                                builder.cast_policy(VideoCastPolicy.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 10:
                            builder.is_no_store_watch_history(ProtoAdapter.BOOL.decode(reader));
                            break;
                        case 11:
                            builder.video_file_size(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 12:
                            builder.audio_file_size(ProtoAdapter.INT64.decode(reader));
                            break;
                        // Tags 14 to 21 are handled in this inner switch. Tag 13 has no field in
                        // this message, so it lands in the inner default with any other
                        // unrecognised tag and is kept as unknown.
                        default:
                            switch (tag) {
                                case 14:
                                    builder.forbid_video_interact(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 15:
                                    builder.forbid_interact_play(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 16:
                                    builder.is_interact_play(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 17:
                                    // Reads the length-prefixed nested message with its own
                                    // adapter, which uses the same begin/end boundary scheme on
                                    // this reader.
                                    builder.interact_info(VideoDetailInteractInfo.ADAPTER.decode(reader));
                                    break;
                                case 18:
                                    builder.is_vr(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 19:
                                    builder.is_ai_interact_play(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 20:
                                    builder.is_prize_video(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                case 21:
                                    builder.is_hidden_voice_subtitle(ProtoAdapter.BOOL.decode(reader));
                                    break;
                                default:
                                    // Peeks the wire type first so the value is consumed with the
                                    // matching raw adapter. The value is saved with that encoding,
                                    // which lets encode write it back in the same form.
                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                    break;
                            }
                    }
                } else {
                    // Closes the boundary opened by beginMessage before building, so the reader is
                    // positioned after this message for any caller that keeps reading.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Starts from a full copy via newBuilder. No field here is marked redacted in its
         * WireField annotation, so every scalar value survives unchanged.
         */
        public VideoItemBaseInfo redact(VideoItemBaseInfo value) {
            Builder builder = value.newBuilder();
            if (builder.interact_info != null) {
                // Recursing lets the nested message's adapter apply its own redaction rules to
                // interact_info.
                builder.interact_info = VideoDetailInteractInfo.ADAPTER.redact(builder.interact_info);
            }
            // Unknown bytes cannot be inspected field by field, so redact drops them entirely
            // rather than passing them through.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
