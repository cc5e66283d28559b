/*
 * Defines a protobuf message with eight fields (tags 1 to 8) and its Wire adapter, which sizes,
 * writes, reads and redacts it. Encoding writes each present field in tag order and then the
 * retained unknown bytes. Decoding fills a mutable Builder one tag at a time, and build() hands
 * those fields to the constructor, which freezes the list and the map into immutable copies.
 * newBuilder goes the other way and gives back mutable copies, so a message can be changed without
 * affecting the original. equals and hashCode cover all eight fields plus the unknown bytes, and
 * toString prints only the fields that are set.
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
import java.util.Map;

import okio.ByteString;

public final class InsVideoBoard extends Message<InsVideoBoard, InsVideoBoard.Builder> {
    /**
     * Shared adapter that every encode, decode and redact of this message goes through; the
     * superclass constructor also receives it.
     */
    public static final ProtoAdapter<InsVideoBoard> ADAPTER = new ProtoAdapter_InsVideoBoard();

    /**
     * Constant for the enum value numbered 0. A decoded message whose tag 7 is absent still has
     * verify_type null, because the builder never assigns this default.
     */
    public static final VideoVerifyStatus DEFAULT_VERIFY_TYPE = VideoVerifyStatus.VIDEO_VERIFY_STATUS_PASS;

    private static final long serialVersionUID = 0L;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER",
            tag = 1
    )
    public final UserInfo actor_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsVideoPlayRelatedInfo#ADAPTER",
            tag = 2
    )
    public final InsVideoPlayRelatedInfo play_related_info;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.PullBar#ADAPTER",
            tag = 3
    )
    public final PullBar pull_bar;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsHotComment#ADAPTER",
            label = WireField.Label.REPEATED,
            tag = 4
    )
    public final List<InsHotComment> hot_comment;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.EffectIntensifyConfig#ADAPTER",
            keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
            tag = 5
    )
    public final Map<Integer, EffectIntensifyConfig> effect_intensity_config_map;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.ExtraData#ADAPTER",
            tag = 6
    )
    public final ExtraData extra_data;

    /**
     * Wire enum carried on tag 7. Its numbers are what go on the wire, so the existing numbers 0
     * and 1 must not be reassigned.
     */
    public enum VideoVerifyStatus implements WireEnum {
        VIDEO_VERIFY_STATUS_PASS(0),
        VIDEO_VERIFY_STATUS_AUDITING(1);

        public static final ProtoAdapter<VideoVerifyStatus> ADAPTER = ProtoAdapter.newEnumAdapter(VideoVerifyStatus.class);
        private final int value;

        VideoVerifyStatus(int value) {
            this.value = value;
        }

        /**
         * Maps a wire number back to a constant. It returns null for any other number, such as 2.
         * The decode path catches the resulting EnumConstantNotFoundException and keeps the raw
         * number instead of failing.
         */
        public static VideoVerifyStatus fromValue(int value) {
            if (value == 0) {
                return VIDEO_VERIFY_STATUS_PASS;
            }
            if (value != 1) {
                return null;
            }
            return VIDEO_VERIFY_STATUS_AUDITING;
        }

        @Override
        public int getValue() {
            return this.value;
        }
    }

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsVideoBoard$VideoVerifyStatus#ADAPTER",
            tag = 7
    )
    public final VideoVerifyStatus verify_type;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.InsRecommendReason#ADAPTER",
            tag = 8
    )
    public final InsRecommendReason recommend_reason;

    /**
     * Length-delimited adapter. encodedSize and encode must visit the same fields under the same
     * conditions, or the declared length will not match the bytes that are written.
     */
    private static final class ProtoAdapter_InsVideoBoard extends ProtoAdapter<InsVideoBoard> {
        /**
         * Map adapter built once per adapter instance. It treats each entry as its own tag-5
         * record holding an INT32 key and an EffectIntensifyConfig value.
         */
        private final ProtoAdapter<Map<Integer, EffectIntensifyConfig>> effect_intensity_config_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, EffectIntensifyConfig.ADAPTER);

        ProtoAdapter_InsVideoBoard() {
            super(FieldEncoding.LENGTH_DELIMITED, InsVideoBoard.class);
        }

        /**
         * Adds up the tagged size of each non-null single field, the size of every list element
         * and map entry, and the raw length of the unknown bytes. An empty list or map adds 0, so
         * a message with nothing set has a size equal to its unknown bytes alone.
         */
        @Override
        public int encodedSize(InsVideoBoard value) {
            UserInfo userInfo = value.actor_info;
            int size = userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, userInfo) : 0;
            InsVideoPlayRelatedInfo insVideoPlayRelatedInfo = value.play_related_info;
            size = size + (insVideoPlayRelatedInfo != null ? InsVideoPlayRelatedInfo.ADAPTER.encodedSizeWithTag(2, insVideoPlayRelatedInfo) : 0);
            PullBar pullBar = value.pull_bar;
            // Each hot comment is sized as a separate tag-4 record, because message elements are
            // never packed. For example, three comments add three tag headers, three length
            // prefixes and three bodies.
            size = size + (pullBar != null ? PullBar.ADAPTER.encodedSizeWithTag(3, pullBar) : 0) + InsHotComment.ADAPTER.asRepeated().encodedSizeWithTag(4, value.hot_comment) + this.effect_intensity_config_map.encodedSizeWithTag(5, value.effect_intensity_config_map);
            ExtraData extraData = value.extra_data;
            size = size + (extraData != null ? ExtraData.ADAPTER.encodedSizeWithTag(6, extraData) : 0);
            VideoVerifyStatus videoVerifyStatus = value.verify_type;
            size = size + (videoVerifyStatus != null ? VideoVerifyStatus.ADAPTER.encodedSizeWithTag(7, videoVerifyStatus) : 0);
            InsRecommendReason insRecommendReason = value.recommend_reason;
            return size + (insRecommendReason != null ? InsRecommendReason.ADAPTER.encodedSizeWithTag(8, insRecommendReason) : 0) + value.unknownFields().size();
        }

        /**
         * Writes the fields in ascending tag order, skipping null singles. The unknown bytes go
         * last, so fields that this code does not know still survive a decode-then-encode round
         * trip.
         */
        @Override
        public void encode(ProtoWriter writer, InsVideoBoard value) throws IOException {
            UserInfo userInfo = value.actor_info;
            if (userInfo != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, userInfo);
            }
            InsVideoPlayRelatedInfo insVideoPlayRelatedInfo = value.play_related_info;
            if (insVideoPlayRelatedInfo != null) {
                InsVideoPlayRelatedInfo.ADAPTER.encodeWithTag(writer, 2, insVideoPlayRelatedInfo);
            }
            PullBar pullBar = value.pull_bar;
            if (pullBar != null) {
                PullBar.ADAPTER.encodeWithTag(writer, 3, pullBar);
            }
            // An empty list writes nothing, so an empty comment list cannot be told apart from an
            // absent one once encoded.
            InsHotComment.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.hot_comment);
            // Writes one tag-5 entry per map key. The order follows the map's own iteration.
            this.effect_intensity_config_map.encodeWithTag(writer, 5, value.effect_intensity_config_map);
            ExtraData extraData = value.extra_data;
            if (extraData != null) {
                ExtraData.ADAPTER.encodeWithTag(writer, 6, extraData);
            }
            VideoVerifyStatus videoVerifyStatus = value.verify_type;
            if (videoVerifyStatus != null) {
                VideoVerifyStatus.ADAPTER.encodeWithTag(writer, 7, videoVerifyStatus);
            }
            InsRecommendReason insRecommendReason = value.recommend_reason;
            if (insRecommendReason != null) {
                InsRecommendReason.ADAPTER.encodeWithTag(writer, 8, insRecommendReason);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until nextTag returns -1, which marks the end of this message.
         * endMessage(token) must then run before build so that the reader leaves the nested
         * message at its correct boundary.
         */
        @Override
        public InsVideoBoard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.actor_info(UserInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.play_related_info(InsVideoPlayRelatedInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.pull_bar(PullBar.ADAPTER.decode(reader));
                        break;
                    case 4:
                        // Each tag-4 occurrence appends one element, so comments keep their wire
                        // order, and repeated comments are all kept.
                        builder.hot_comment.add(InsHotComment.ADAPTER.decode(reader));
                        break;
                    case 5:
                        // Each tag-5 occurrence decodes as a one-entry map that is merged in. If
                        // the same key appears twice, the later value replaces the earlier one.
                        builder.effect_intensity_config_map.putAll(this.effect_intensity_config_map.decode(reader));
                        break;
                    case 6:
                        builder.extra_data(ExtraData.ADAPTER.decode(reader));
                        break;
                    case 7:
                        // An unrecognised enum number is stored as a VARINT unknown field under
                        // tag 7. Re-encoding therefore reproduces the value, while verify_type
                        // itself stays null.
                        try {
                            builder.verify_type(VideoVerifyStatus.ADAPTER.decode(reader));
                            break;
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                            break;
                        }
                    case 8:
                        builder.recommend_reason(InsRecommendReason.ADAPTER.decode(reader));
                        break;
                    // For an unknown tag, its wire encoding is peeked and the raw value is read
                    // with the matching raw adapter. This consumes exactly that field's bytes and
                    // keeps them for re-encoding.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Builds a copy in which every nested message, list element and map value is passed
         * through its own adapter's redact. verify_type is copied unchanged.
         */
        @Override
        public InsVideoBoard redact(InsVideoBoard value) {
            Builder builder = value.newBuilder();
            UserInfo userInfo = builder.actor_info;
            if (userInfo != null) {
                builder.actor_info = UserInfo.ADAPTER.redact(userInfo);
            }
            InsVideoPlayRelatedInfo insVideoPlayRelatedInfo = builder.play_related_info;
            if (insVideoPlayRelatedInfo != null) {
                builder.play_related_info = InsVideoPlayRelatedInfo.ADAPTER.redact(insVideoPlayRelatedInfo);
            }
            PullBar pullBar = builder.pull_bar;
            if (pullBar != null) {
                builder.pull_bar = PullBar.ADAPTER.redact(pullBar);
            }
            // Redacts the list and map in place on the builder's copies, which newBuilder made, so
            // the original message is left untouched.
            Internal.redactElements(builder.hot_comment, InsHotComment.ADAPTER);
            Internal.redactElements(builder.effect_intensity_config_map, EffectIntensifyConfig.ADAPTER);
            ExtraData extraData = builder.extra_data;
            if (extraData != null) {
                builder.extra_data = ExtraData.ADAPTER.redact(extraData);
            }
            InsRecommendReason insRecommendReason = builder.recommend_reason;
            if (insRecommendReason != null) {
                builder.recommend_reason = InsRecommendReason.ADAPTER.redact(insRecommendReason);
            }
            // Unknown bytes are dropped because their content cannot be inspected field by field.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area used by decode, by newBuilder and by callers. Setters return the
     * builder so that calls can be chained before build.
     */
    public static final class Builder extends Message.Builder<InsVideoBoard, Builder> {
        public UserInfo actor_info;

        public ExtraData extra_data;

        public InsVideoPlayRelatedInfo play_related_info;

        public PullBar pull_bar;

        public InsRecommendReason recommend_reason;

        public VideoVerifyStatus verify_type;

        /**
         * Starts as an empty mutable list, so decode can add to it without a null check.
         */
        public List<InsHotComment> hot_comment = Internal.newMutableList();

        public Map<Integer, EffectIntensifyConfig> effect_intensity_config_map = Internal.newMutableMap();

        public Builder actor_info(UserInfo actor_info) {
            this.actor_info = actor_info;
            return this;
        }

        /**
         * Rejects a map holding null keys or values before storing it. The given map is kept as it
         * is here; the copy happens only when the message is built.
         */
        public Builder effect_intensity_config_map(Map<Integer, EffectIntensifyConfig> effect_intensity_config_map) {
            Internal.checkElementsNotNull(effect_intensity_config_map);
            this.effect_intensity_config_map = effect_intensity_config_map;
            return this;
        }

        public Builder extra_data(ExtraData extra_data) {
            this.extra_data = extra_data;
            return this;
        }

        /**
         * Rejects null elements and stores the caller's list reference. Changes made to that list
         * before build() still show up in the built message.
         */
        public Builder hot_comment(List<InsHotComment> hot_comment) {
            Internal.checkElementsNotNull(hot_comment);
            this.hot_comment = hot_comment;
            return this;
        }

        public Builder play_related_info(InsVideoPlayRelatedInfo play_related_info) {
            this.play_related_info = play_related_info;
            return this;
        }

        public Builder pull_bar(PullBar pull_bar) {
            this.pull_bar = pull_bar;
            return this;
        }

        public Builder recommend_reason(InsRecommendReason recommend_reason) {
            this.recommend_reason = recommend_reason;
            return this;
        }

        public Builder verify_type(VideoVerifyStatus verify_type) {
            this.verify_type = verify_type;
            return this;
        }

        /**
         * Also passes along any unknown fields that were collected with addUnknownField during
         * decode.
         */
        @Override
        public InsVideoBoard build() {
            return new InsVideoBoard(this.actor_info, this.play_related_info, this.pull_bar, this.hot_comment, this.effect_intensity_config_map, this.extra_data, this.verify_type, this.recommend_reason, super.buildUnknownFields());
        }
    }

    /**
     * Convenience constructor for code that has no unknown bytes to carry; it supplies an empty
     * ByteString.
     */
    public InsVideoBoard(UserInfo actor_info, InsVideoPlayRelatedInfo play_related_info, PullBar pull_bar, List<InsHotComment> hot_comment, Map<Integer, EffectIntensifyConfig> effect_intensity_config_map, ExtraData extra_data, VideoVerifyStatus verify_type, InsRecommendReason recommend_reason) {
        this(actor_info, play_related_info, pull_bar, hot_comment, effect_intensity_config_map, extra_data, verify_type, recommend_reason, ByteString.EMPTY);
    }

    /**
     * Main constructor. Single fields are stored as given, and null is allowed for any of them.
     * The list and the map are copied into immutable collections, which rejects a null collection
     * and makes the message's contents fixed once built.
     */
    public InsVideoBoard(UserInfo actor_info, InsVideoPlayRelatedInfo play_related_info, PullBar pull_bar, List<InsHotComment> hot_comment, Map<Integer, EffectIntensifyConfig> effect_intensity_config_map, ExtraData extra_data, VideoVerifyStatus verify_type, InsRecommendReason recommend_reason, ByteString byteString) {
        super(ADAPTER, byteString);
        this.actor_info = actor_info;
        this.play_related_info = play_related_info;
        this.pull_bar = pull_bar;
        this.hot_comment = Internal.immutableCopyOf("hot_comment", hot_comment);
        this.effect_intensity_config_map = Internal.immutableCopyOf("effect_intensity_config_map", effect_intensity_config_map);
        this.extra_data = extra_data;
        this.verify_type = verify_type;
        this.recommend_reason = recommend_reason;
    }

    /**
     * Copies the fields into a new builder. The list and the map become fresh mutable copies, so
     * editing the builder cannot reach back into this message.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.actor_info = this.actor_info;
        builder.play_related_info = this.play_related_info;
        builder.pull_bar = this.pull_bar;
        builder.hot_comment = Internal.copyOf("hot_comment", this.hot_comment);
        builder.effect_intensity_config_map = Internal.copyOf("effect_intensity_config_map", this.effect_intensity_config_map);
        builder.extra_data = this.extra_data;
        builder.verify_type = this.verify_type;
        builder.recommend_reason = this.recommend_reason;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Unknown bytes are compared first. Single fields use a null-safe comparison, while the list
     * and the map are compared directly because the constructor guarantees they are never null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof InsVideoBoard)) {
            return false;
        }
        InsVideoBoard o = (InsVideoBoard) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.actor_info, o.actor_info) && Internal.equals(this.play_related_info, o.play_related_info) && Internal.equals(this.pull_bar, o.pull_bar) && this.hot_comment.equals(o.hot_comment) && this.effect_intensity_config_map.equals(o.effect_intensity_config_map) && Internal.equals(this.extra_data, o.extra_data) && Internal.equals(this.verify_type, o.verify_type) && Internal.equals(this.recommend_reason, o.recommend_reason);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a hash
     * that really works out to 0 is recomputed on every call. The value starts from the unknown
     * bytes and folds in each field in tag order as (result + fieldHash) * 37, with null counting
     * as 0.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        UserInfo userInfo = this.actor_info;
        result = (result + (userInfo != null ? userInfo.hashCode() : 0)) * 37;
        InsVideoPlayRelatedInfo insVideoPlayRelatedInfo = this.play_related_info;
        result = (result + (insVideoPlayRelatedInfo != null ? insVideoPlayRelatedInfo.hashCode() : 0)) * 37;
        PullBar pullBar = this.pull_bar;
        // Folds in pull_bar, then passes the running value through the LogStringUtil helpers for
        // the comment list and then the map, with factor 37 each time. This keeps the tag order
        // the same as in equals.
        result = LogStringUtil.hashMapScaled(this.effect_intensity_config_map, LogStringUtil.hashListScaled(this.hot_comment, (result + (pullBar != null ? pullBar.hashCode() : 0)) * 37, 37), 37);
        ExtraData extraData = this.extra_data;
        result = (result + (extraData != null ? extraData.hashCode() : 0)) * 37;
        VideoVerifyStatus videoVerifyStatus = this.verify_type;
        result = (result + (videoVerifyStatus != null ? videoVerifyStatus.hashCode() : 0)) * 37;
        InsRecommendReason insRecommendReason = this.recommend_reason;
        result = result + (insRecommendReason != null ? insRecommendReason.hashCode() : 0);
        // Reusing the cache is sound because every field is final and the collections are
        // immutable.
        this.hashCode = result;
        return result;
    }

    /**
     * Each set field is appended with a leading two-character comma and space. Null singles and
     * empty collections are skipped, and the unknown bytes are never printed.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.actor_info != null) {
            sb.append(", actor_info=");
            sb.append(this.actor_info);
        }
        if (this.play_related_info != null) {
            sb.append(", play_related_info=");
            sb.append(this.play_related_info);
        }
        if (this.pull_bar != null) {
            sb.append(", pull_bar=");
            sb.append(this.pull_bar);
        }
        if (!this.hot_comment.isEmpty()) {
            sb.append(", hot_comment=");
            sb.append(this.hot_comment);
        }
        if (!this.effect_intensity_config_map.isEmpty()) {
            sb.append(", effect_intensity_config_map=");
            sb.append(this.effect_intensity_config_map);
        }
        if (this.extra_data != null) {
            sb.append(", extra_data=");
            sb.append(this.extra_data);
        }
        if (this.verify_type != null) {
            sb.append(", verify_type=");
            sb.append(this.verify_type);
        }
        if (this.recommend_reason != null) {
            sb.append(", recommend_reason=");
            sb.append(this.recommend_reason);
        }
        // Hands the text to LogStringUtil together with offsets 0 and 2, which match the width of
        // that leading separator, plus the type-name prefix and the closing brace that frame the
        // field list.
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "InsVideoBoard{", '}');
    }
}
