/*
 * Holds one immutable protobuf message of sixteen fields, tagged 1 to 16, and converts it to and
 * from the wire format through the Wire runtime. Values are gathered in the mutable Builder,
 * either by callers or by the adapter's decode loop. build() then freezes the collections into an
 * instance, and newBuilder() turns an instance back into a builder for edits. The nested adapter
 * does the coding: encodedSize must agree byte for byte with encode, decode keeps tags it does not
 * recognise as unknown fields, and redact rebuilds a copy with nested messages redacted. equals,
 * hashCode and toString cover every field plus the retained unknown-field bytes.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

/**
 * Instances are immutable once built. Singular fields are null when absent, and collection fields
 * are not null, because the constructor turns every list and map into an immutable copy and
 * rejects a null one.
 */
public final class CPUserHeadInfo extends Message<CPUserHeadInfo, CPUserHeadInfo.Builder> {
    /**
     * Proto default values for the three string fields. The fields themselves stay null when their
     * tag is absent, so code that wants the default has to substitute these constants itself.
     */
    public static final String DEFAULT_HEAD_BG_URL = "";
    public static final String DEFAULT_PUBLISHDATAKEY = "";
    public static final String DEFAULT_USER_INTRODUCE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserAuthInfo#ADAPTER", tag = 12)
    public final UserAuthInfo auth_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.CarouselPoster#ADAPTER", tag = 16)
    public final CarouselPoster carousel_poster;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String head_bg_url;
    /**
     * A REPEATED message field is written as one tag-13 record per element, in list order, and
     * decoding appends elements in the order they are read.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 13)
    public final List<ImageTagText> info_label_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 3)
    public final List<ImageTagText> label_tag_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", tag = 6)
    public final ImageTagText link_tag_text;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 14)
    public final List<ImageTagText> link_tag_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER", tag = 11)
    public final LiveStatus live_status;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 10)
    public final List<ImageTagText> more_tag_list;
    /**
     * Map field: on the wire each entry is its own tag-8 record holding an INT32 key and an
     * Operation value, so decode rebuilds the map by merging entries as they arrive.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Map<Integer, Operation> operation_map;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 15)
    public final String publishDataKey;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.NumberTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 4)
    public final List<NumberTagText> relation_tag_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.SingleCellReportMap#ADAPTER", keyAdapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Map<Integer, SingleCellReportMap> report_dict_map;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER", tag = 1)
    public final UserInfo user_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String user_introduce;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag = 7)
    public final Poster user_video_poster;
    /**
     * Shared codec for this message. Both constructors route through the one that hands it to the
     * superclass, so every instance is serialised through it.
     */
    public static final ProtoAdapter<CPUserHeadInfo> ADAPTER = new ProtoAdapter_CPUserHeadInfo();
    /**
     * Proto default for tag 11. An absent or unrecognised live status leaves the live_status field
     * null rather than set to this value.
     */
    public static final LiveStatus DEFAULT_LIVE_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

    /**
     * Convenience constructor for a message with no unknown fields; it passes ByteString.EMPTY as
     * the retained unknown-field bytes.
     */
    public CPUserHeadInfo(UserInfo user_info, String headBgUrl, List<ImageTagText> labelTagList, List<NumberTagText> relationTagList, String userIntroduce, ImageTagText link_tag_text, Poster user_video_poster, Map<Integer, Operation> operationMap, Map<Integer, SingleCellReportMap> reportDictMap, List<ImageTagText> moreTagList, LiveStatus live_status, UserAuthInfo auth_info, List<ImageTagText> infoLabelList, List<ImageTagText> linkTagList, String publishDataKey, CarouselPoster carousel_poster) {
        this(user_info, headBgUrl, labelTagList, relationTagList, userIntroduce, link_tag_text, user_video_poster, operationMap, reportDictMap, moreTagList, live_status, auth_info, infoLabelList, linkTagList, publishDataKey, carousel_poster, ByteString.EMPTY);
    }

    /**
     * Turns each list and map into an immutable collection, so later edits to the caller's or
     * builder's collections do not reach this message. A null collection argument is rejected; the
     * other references are stored as given.
     */
    public CPUserHeadInfo(UserInfo user_info, String headBgUrl, List<ImageTagText> labelTagList, List<NumberTagText> relationTagList, String userIntroduce, ImageTagText link_tag_text, Poster user_video_poster, Map<Integer, Operation> operationMap, Map<Integer, SingleCellReportMap> reportDictMap, List<ImageTagText> moreTagList, LiveStatus live_status, UserAuthInfo auth_info, List<ImageTagText> infoLabelList, List<ImageTagText> linkTagList, String publishDataKey, CarouselPoster carousel_poster, ByteString byteString) {
        // byteString holds the tags this class does not know; encode writes these bytes back after
        // the known fields.
        super(ADAPTER, byteString);
        this.user_info = user_info;
        this.head_bg_url = headBgUrl;
        this.label_tag_list = Internal.immutableCopyOf("label_tag_list", labelTagList);
        this.relation_tag_list = Internal.immutableCopyOf("relation_tag_list", relationTagList);
        this.user_introduce = userIntroduce;
        this.link_tag_text = link_tag_text;
        this.user_video_poster = user_video_poster;
        this.operation_map = Internal.immutableCopyOf("operation_map", operationMap);
        this.report_dict_map = Internal.immutableCopyOf("report_dict_map", reportDictMap);
        this.more_tag_list = Internal.immutableCopyOf("more_tag_list", moreTagList);
        this.live_status = live_status;
        this.auth_info = auth_info;
        this.info_label_list = Internal.immutableCopyOf("info_label_list", infoLabelList);
        this.link_tag_list = Internal.immutableCopyOf("link_tag_list", linkTagList);
        this.publishDataKey = publishDataKey;
        this.carousel_poster = carousel_poster;
    }

    /**
     * Returns a builder prefilled with this message's values. Collections come back as mutable
     * ones so the builder can add to them. Unknown fields are carried across, so calling build()
     * at once yields a message equal to this one.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_info = this.user_info;
        builder.head_bg_url = this.head_bg_url;
        builder.label_tag_list = Internal.copyOf("label_tag_list", this.label_tag_list);
        builder.relation_tag_list = Internal.copyOf("relation_tag_list", this.relation_tag_list);
        builder.user_introduce = this.user_introduce;
        builder.link_tag_text = this.link_tag_text;
        builder.user_video_poster = this.user_video_poster;
        builder.operation_map = Internal.copyOf("operation_map", this.operation_map);
        builder.report_dict_map = Internal.copyOf("report_dict_map", this.report_dict_map);
        builder.more_tag_list = Internal.copyOf("more_tag_list", this.more_tag_list);
        builder.live_status = this.live_status;
        builder.auth_info = this.auth_info;
        builder.info_label_list = Internal.copyOf("info_label_list", this.info_label_list);
        builder.link_tag_list = Internal.copyOf("link_tag_list", this.link_tag_list);
        builder.publishDataKey = this.publishDataKey;
        builder.carousel_poster = this.carousel_poster;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable accumulator for the message. Its public fields can be set directly, which is how
     * decode appends to the list and map fields without going through the setters.
     */
    public static final class Builder extends Message.Builder<CPUserHeadInfo, Builder> {
        public UserAuthInfo auth_info;
        public CarouselPoster carousel_poster;
        public String head_bg_url;
        public ImageTagText link_tag_text;
        public LiveStatus live_status;
        public String publishDataKey;
        public UserInfo user_info;
        public String user_introduce;
        public Poster user_video_poster;
        /**
         * Collection fields start empty rather than null, so decode can add to them without
         * checks.
         */
        public List<ImageTagText> label_tag_list = Internal.newMutableList();
        public List<NumberTagText> relation_tag_list = Internal.newMutableList();
        public Map<Integer, Operation> operation_map = Internal.newMutableMap();
        public Map<Integer, SingleCellReportMap> report_dict_map = Internal.newMutableMap();
        public List<ImageTagText> more_tag_list = Internal.newMutableList();
        public List<ImageTagText> info_label_list = Internal.newMutableList();
        public List<ImageTagText> link_tag_list = Internal.newMutableList();

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder head_bg_url(String head_bg_url) {
            this.head_bg_url = head_bg_url;
            return this;
        }

        /**
         * Rejects a list that holds a null element, then keeps the caller's list itself rather
         * than a copy. Later edits to that list therefore show up in the builder until build()
         * freezes it.
         */
        public Builder label_tag_list(List<ImageTagText> label_tag_list) {
            Internal.checkElementsNotNull(label_tag_list);
            this.label_tag_list = label_tag_list;
            return this;
        }

        public Builder relation_tag_list(List<NumberTagText> relation_tag_list) {
            Internal.checkElementsNotNull(relation_tag_list);
            this.relation_tag_list = relation_tag_list;
            return this;
        }

        public Builder user_introduce(String user_introduce) {
            this.user_introduce = user_introduce;
            return this;
        }

        public Builder link_tag_text(ImageTagText link_tag_text) {
            this.link_tag_text = link_tag_text;
            return this;
        }

        public Builder user_video_poster(Poster user_video_poster) {
            this.user_video_poster = user_video_poster;
            return this;
        }

        /**
         * Same null check for maps; the map is kept by reference until build().
         */
        public Builder operation_map(Map<Integer, Operation> operation_map) {
            Internal.checkElementsNotNull(operation_map);
            this.operation_map = operation_map;
            return this;
        }

        public Builder report_dict_map(Map<Integer, SingleCellReportMap> report_dict_map) {
            Internal.checkElementsNotNull(report_dict_map);
            this.report_dict_map = report_dict_map;
            return this;
        }

        public Builder more_tag_list(List<ImageTagText> more_tag_list) {
            Internal.checkElementsNotNull(more_tag_list);
            this.more_tag_list = more_tag_list;
            return this;
        }

        public Builder live_status(LiveStatus live_status) {
            this.live_status = live_status;
            return this;
        }

        public Builder auth_info(UserAuthInfo auth_info) {
            this.auth_info = auth_info;
            return this;
        }

        public Builder info_label_list(List<ImageTagText> info_label_list) {
            Internal.checkElementsNotNull(info_label_list);
            this.info_label_list = info_label_list;
            return this;
        }

        public Builder link_tag_list(List<ImageTagText> link_tag_list) {
            Internal.checkElementsNotNull(link_tag_list);
            this.link_tag_list = link_tag_list;
            return this;
        }

        public Builder publishDataKey(String publishDataKey) {
            this.publishDataKey = publishDataKey;
            return this;
        }

        public Builder carousel_poster(CarouselPoster carousel_poster) {
            this.carousel_poster = carousel_poster;
            return this;
        }

        /**
         * Passes every field, plus the unknown fields gathered through addUnknownField, to the
         * constructor, which freezes the collections. Reusing this builder afterwards does not
         * change the built message.
         */
        @Override
        public CPUserHeadInfo build() {
            return new CPUserHeadInfo(this.user_info, this.head_bg_url, this.label_tag_list, this.relation_tag_list, this.user_introduce, this.link_tag_text, this.user_video_poster, this.operation_map, this.report_dict_map, this.more_tag_list, this.live_status, this.auth_info, this.info_label_list, this.link_tag_list, this.publishDataKey, this.carousel_poster, super.buildUnknownFields());
        }
    }

    /**
     * Codec for CPUserHeadInfo. The message is LENGTH_DELIMITED when nested, so a parent writes
     * the size from encodedSize ahead of this body.
     */
    private static final class ProtoAdapter_CPUserHeadInfo extends ProtoAdapter<CPUserHeadInfo> {
        /**
         * Map adapters built once in the constructor and reused by encodedSize, encode and decode;
         * each pairs an INT32 key with a message-typed value.
         */
        private final ProtoAdapter<Map<Integer, Operation>> operation_map;
        private final ProtoAdapter<Map<Integer, SingleCellReportMap>> report_dict_map;

        ProtoAdapter_CPUserHeadInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CPUserHeadInfo.class);
            ProtoAdapter<Integer> protoAdapter = ProtoAdapter.INT32;
            this.operation_map = ProtoAdapter.newMapAdapter(protoAdapter, Operation.ADAPTER);
            this.report_dict_map = ProtoAdapter.newMapAdapter(protoAdapter, SingleCellReportMap.ADAPTER);
        }

        /**
         * Sums the bytes encode will write. A null singular field adds nothing, a repeated or map
         * field adds one tagged record per element or entry, and the retained unknown bytes are
         * added last. This must stay in step with encode field by field, or a parent's length
         * prefix will disagree with the body.
         */
        @Override
        public int encodedSize(CPUserHeadInfo value) {
            int carouselPosterSize;
            UserInfo userInfo = value.user_info;
            int userInfoSize = userInfo != null ? UserInfo.ADAPTER.encodedSizeWithTag(1, userInfo) : 0;
            String headBgUrl = value.head_bg_url;
            // For example, with only head_bg_url set to a 3-byte string, this adds one key byte
            // for tag 2, one length byte and the 3 bytes, giving 5.
            int size = userInfoSize + (headBgUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, headBgUrl) : 0);
            // The same ImageTagText adapter serves tags 3, 10, 13 and 14.
            ProtoAdapter<ImageTagText> protoAdapter = ImageTagText.ADAPTER;
            size = size + protoAdapter.asRepeated().encodedSizeWithTag(3, value.label_tag_list) + NumberTagText.ADAPTER.asRepeated().encodedSizeWithTag(4, value.relation_tag_list);
            String userIntroduce = value.user_introduce;
            size = size + (userIntroduce != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, userIntroduce) : 0);
            ImageTagText imageTagText = value.link_tag_text;
            size = size + (imageTagText != null ? ImageTagText.ADAPTER.encodedSizeWithTag(6, imageTagText) : 0);
            Poster poster = value.user_video_poster;
            // Empty lists and maps add 0 here, matching encode, which writes no record for them.
            size = size + (poster != null ? Poster.ADAPTER.encodedSizeWithTag(7, poster) : 0) + this.operation_map.encodedSizeWithTag(8, value.operation_map) + this.report_dict_map.encodedSizeWithTag(9, value.report_dict_map) + protoAdapter.asRepeated().encodedSizeWithTag(10, value.more_tag_list);
            LiveStatus liveStatus = value.live_status;
            size = size + (liveStatus != null ? LiveStatus.ADAPTER.encodedSizeWithTag(11, liveStatus) : 0);
            UserAuthInfo userAuthInfo = value.auth_info;
            size = size + (userAuthInfo != null ? UserAuthInfo.ADAPTER.encodedSizeWithTag(12, userAuthInfo) : 0) + protoAdapter.asRepeated().encodedSizeWithTag(13, value.info_label_list) + protoAdapter.asRepeated().encodedSizeWithTag(14, value.link_tag_list);
            String publishDataKey = value.publishDataKey;
            size = size + (publishDataKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, publishDataKey) : 0);
            CarouselPoster carouselPoster = value.carousel_poster;
            if (carouselPoster != null) {
                carouselPosterSize = CarouselPoster.ADAPTER.encodedSizeWithTag(16, carouselPoster);
            } else {
                carouselPosterSize = 0;
            }
            return size + carouselPosterSize + value.unknownFields().size();
        }

        /**
         * Writes the known fields in ascending tag order, skipping null singular fields and
         * writing nothing for empty collections. It then appends the unknown-field bytes as they
         * are, so tags this class does not know survive a decode-then-encode round trip.
         */
        @Override
        public void encode(ProtoWriter writer, CPUserHeadInfo value) throws IOException {
            UserInfo userInfo = value.user_info;
            if (userInfo != null) {
                UserInfo.ADAPTER.encodeWithTag(writer, 1, userInfo);
            }
            String headBgUrl = value.head_bg_url;
            if (headBgUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, headBgUrl);
            }
            ProtoAdapter<ImageTagText> protoAdapter = ImageTagText.ADAPTER;
            protoAdapter.asRepeated().encodeWithTag(writer, 3, value.label_tag_list);
            NumberTagText.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.relation_tag_list);
            String userIntroduce = value.user_introduce;
            if (userIntroduce != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, userIntroduce);
            }
            ImageTagText imageTagText = value.link_tag_text;
            if (imageTagText != null) {
                ImageTagText.ADAPTER.encodeWithTag(writer, 6, imageTagText);
            }
            Poster poster = value.user_video_poster;
            if (poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 7, poster);
            }
            this.operation_map.encodeWithTag(writer, 8, value.operation_map);
            this.report_dict_map.encodeWithTag(writer, 9, value.report_dict_map);
            protoAdapter.asRepeated().encodeWithTag(writer, 10, value.more_tag_list);
            LiveStatus liveStatus = value.live_status;
            if (liveStatus != null) {
                LiveStatus.ADAPTER.encodeWithTag(writer, 11, liveStatus);
            }
            UserAuthInfo userAuthInfo = value.auth_info;
            if (userAuthInfo != null) {
                UserAuthInfo.ADAPTER.encodeWithTag(writer, 12, userAuthInfo);
            }
            protoAdapter.asRepeated().encodeWithTag(writer, 13, value.info_label_list);
            protoAdapter.asRepeated().encodeWithTag(writer, 14, value.link_tag_list);
            String publishDataKey = value.publishDataKey;
            if (publishDataKey != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 15, publishDataKey);
            }
            CarouselPoster carouselPoster = value.carousel_poster;
            if (carouselPoster != null) {
                CarouselPoster.ADAPTER.encodeWithTag(writer, 16, carouselPoster);
            }
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tag after tag into a fresh builder until nextTag returns -1 at the end of this
         * message. A singular field that appears twice keeps the last value read, list tags
         * append, and map tags merge.
         */
        @Override
        public CPUserHeadInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the read, so the reader stops at this message's
            // limit and can carry on with any enclosing message; the same token must be handed
            // back.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.user_info(UserInfo.ADAPTER.decode(reader));
                            break;
                        case 2:
                            builder.head_bg_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.label_tag_list.add(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.relation_tag_list.add(NumberTagText.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.user_introduce(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 6:
                            builder.link_tag_text(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.user_video_poster(Poster.ADAPTER.decode(reader));
                            break;
                        case 8:
                            // Each tag-8 record decodes to the single entry it carries, and putAll
                            // merges it in, so a key seen twice keeps its later value.
                            builder.operation_map.putAll(this.operation_map.decode(reader));
                            break;
                        case 9:
                            builder.report_dict_map.putAll(this.report_dict_map.decode(reader));
                            break;
                        case 10:
                            builder.more_tag_list.add(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 11:
                            // An enum number that LiveStatus does not define throws
                            // EnumConstantNotFoundException. The number is then kept as a VARINT
                            // unknown field under tag 11, so re-encoding writes it back, and
                            // live_status stays null. For example, if 7 were not a LiveStatus
                            // constant, live_status would stay null and the unknown fields would
                            // hold tag 11 with value 7.
                            try {
                                builder.live_status(LiveStatus.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, Long.valueOf(e.value));
                                break;
                            }
                        case 12:
                            builder.auth_info(UserAuthInfo.ADAPTER.decode(reader));
                            break;
                        case 13:
                            builder.info_label_list.add(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 14:
                            builder.link_tag_list.add(ImageTagText.ADAPTER.decode(reader));
                            break;
                        case 15:
                            builder.publishDataKey(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 16:
                            builder.carousel_poster(CarouselPoster.ADAPTER.decode(reader));
                            break;
                        // Unrecognised tags are read using their own wire encoding and stored raw
                        // in the unknown fields, so encode can write them back.
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    // endMessage checks that the reader has reached this message's end; build()
                    // then freezes the gathered values.
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Builds a redacted copy. Nested messages, list elements and map values go through their
         * own adapters' redact, and unknown fields are dropped. The string fields and live_status
         * are copied unchanged, since no field here carries a redacted marker.
         */
        @Override
        public CPUserHeadInfo redact(CPUserHeadInfo value) {
            // newBuilder supplies mutable collections, which redactElements rewrites in place
            // before build() freezes them again.
            Builder builder = value.newBuilder();
            UserInfo userInfo = builder.user_info;
            if (userInfo != null) {
                builder.user_info = UserInfo.ADAPTER.redact(userInfo);
            }
            Internal.redactElements(builder.label_tag_list, ImageTagText.ADAPTER);
            Internal.redactElements(builder.relation_tag_list, NumberTagText.ADAPTER);
            ImageTagText imageTagText = builder.link_tag_text;
            if (imageTagText != null) {
                builder.link_tag_text = ImageTagText.ADAPTER.redact(imageTagText);
            }
            Poster poster = builder.user_video_poster;
            if (poster != null) {
                builder.user_video_poster = Poster.ADAPTER.redact(poster);
            }
            Internal.redactElements(builder.operation_map, Operation.ADAPTER);
            Internal.redactElements(builder.report_dict_map, SingleCellReportMap.ADAPTER);
            Internal.redactElements(builder.more_tag_list, ImageTagText.ADAPTER);
            UserAuthInfo userAuthInfo = builder.auth_info;
            if (userAuthInfo != null) {
                builder.auth_info = UserAuthInfo.ADAPTER.redact(userAuthInfo);
            }
            Internal.redactElements(builder.info_label_list, ImageTagText.ADAPTER);
            Internal.redactElements(builder.link_tag_list, ImageTagText.ADAPTER);
            CarouselPoster carouselPoster = builder.carousel_poster;
            if (carouselPoster != null) {
                builder.carousel_poster = CarouselPoster.ADAPTER.redact(carouselPoster);
            }
            // Unknown bytes are dropped, since nothing here can tell which parts of them to
            // redact.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Two messages are equal only if their unknown-field bytes and all sixteen fields match.
     * Internal.equals handles the nullable singular fields, while the collections are compared
     * directly because the constructor does not leave them null.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CPUserHeadInfo)) {
            return false;
        }
        CPUserHeadInfo o = (CPUserHeadInfo) other;
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.user_info, o.user_info) && Internal.equals(this.head_bg_url, o.head_bg_url) && this.label_tag_list.equals(o.label_tag_list) && this.relation_tag_list.equals(o.relation_tag_list) && Internal.equals(this.user_introduce, o.user_introduce) && Internal.equals(this.link_tag_text, o.link_tag_text) && Internal.equals(this.user_video_poster, o.user_video_poster) && this.operation_map.equals(o.operation_map) && this.report_dict_map.equals(o.report_dict_map) && this.more_tag_list.equals(o.more_tag_list) && Internal.equals(this.live_status, o.live_status) && Internal.equals(this.auth_info, o.auth_info) && this.info_label_list.equals(o.info_label_list) && this.link_tag_list.equals(o.link_tag_list) && Internal.equals(this.publishDataKey, o.publishDataKey) && Internal.equals(this.carousel_poster, o.carousel_poster);
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a message
     * whose hash really is 0 is recomputed on each call with the same answer. Fields are folded in
     * declaration order: the running total is multiplied by 37 before each next field is added,
     * and null singular fields add 0.
     */
    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode() * 37;
        UserInfo userInfo = this.user_info;
        int carouselPosterHash = 0;
        // For example, if unknownFields().hashCode() were 1 and user_info's hash were 2, result
        // here becomes (1 * 37 + 2) * 37 = 1443.
        result = (result + (userInfo != null ? userInfo.hashCode() : 0)) * 37;
        String headBgUrl = this.head_bg_url;
        result = (((((result + (headBgUrl != null ? headBgUrl.hashCode() : 0)) * 37) + this.label_tag_list.hashCode()) * 37) + this.relation_tag_list.hashCode()) * 37;
        String userIntroduce = this.user_introduce;
        result = (result + (userIntroduce != null ? userIntroduce.hashCode() : 0)) * 37;
        ImageTagText imageTagText = this.link_tag_text;
        result = (result + (imageTagText != null ? imageTagText.hashCode() : 0)) * 37;
        Poster poster = this.user_video_poster;
        LiveStatus liveStatus = this.live_status;
        result = (((((((((result + (poster != null ? poster.hashCode() : 0)) * 37) + this.operation_map.hashCode()) * 37) + this.report_dict_map.hashCode()) * 37) + this.more_tag_list.hashCode()) * 37) + (liveStatus != null ? liveStatus.hashCode() : 0)) * 37;
        UserAuthInfo userAuthInfo = this.auth_info;
        result = (((((result + (userAuthInfo != null ? userAuthInfo.hashCode() : 0)) * 37) + this.info_label_list.hashCode()) * 37) + this.link_tag_list.hashCode()) * 37;
        String publishDataKey = this.publishDataKey;
        result = (result + (publishDataKey != null ? publishDataKey.hashCode() : 0)) * 37;
        CarouselPoster carouselPoster = this.carousel_poster;
        if (carouselPoster != null) {
            carouselPosterHash = carouselPoster.hashCode();
        }
        // The last field is added without a trailing multiply by 37, which ends the fold.
        result = result + carouselPosterHash;
        this.hashCode = result;
        return result;
    }

    /**
     * Lists only fields that are set, skipping null singular fields and empty collections. Each
     * entry is written with a leading ", " that the final replace turns into the class prefix.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.user_info != null) {
            sb.append(", user_info=");
            sb.append(this.user_info);
        }
        if (this.head_bg_url != null) {
            sb.append(", head_bg_url=");
            sb.append(this.head_bg_url);
        }
        if (!this.label_tag_list.isEmpty()) {
            sb.append(", label_tag_list=");
            sb.append(this.label_tag_list);
        }
        if (!this.relation_tag_list.isEmpty()) {
            sb.append(", relation_tag_list=");
            sb.append(this.relation_tag_list);
        }
        if (this.user_introduce != null) {
            sb.append(", user_introduce=");
            sb.append(this.user_introduce);
        }
        if (this.link_tag_text != null) {
            sb.append(", link_tag_text=");
            sb.append(this.link_tag_text);
        }
        if (this.user_video_poster != null) {
            sb.append(", user_video_poster=");
            sb.append(this.user_video_poster);
        }
        if (!this.operation_map.isEmpty()) {
            sb.append(", operation_map=");
            sb.append(this.operation_map);
        }
        if (!this.report_dict_map.isEmpty()) {
            sb.append(", report_dict_map=");
            sb.append(this.report_dict_map);
        }
        if (!this.more_tag_list.isEmpty()) {
            sb.append(", more_tag_list=");
            sb.append(this.more_tag_list);
        }
        if (this.live_status != null) {
            sb.append(", live_status=");
            sb.append(this.live_status);
        }
        if (this.auth_info != null) {
            sb.append(", auth_info=");
            sb.append(this.auth_info);
        }
        if (!this.info_label_list.isEmpty()) {
            sb.append(", info_label_list=");
            sb.append(this.info_label_list);
        }
        if (!this.link_tag_list.isEmpty()) {
            sb.append(", link_tag_list=");
            sb.append(this.link_tag_list);
        }
        if (this.publishDataKey != null) {
            sb.append(", publishDataKey=");
            sb.append(this.publishDataKey);
        }
        if (this.carousel_poster != null) {
            sb.append(", carousel_poster=");
            sb.append(this.carousel_poster);
        }
        // Swaps the first two characters, the leading ", ", for "CPUserHeadInfo{". With only
        // head_bg_url set to "x", the buffer ", head_bg_url=x" becomes
        // "CPUserHeadInfo{head_bg_url=x}". If nothing is set the buffer is empty, replace clamps
        // the end index to length 0, and the result is "CPUserHeadInfo{}".
        StringBuilder replace = sb.replace(0, 2, "CPUserHeadInfo{");
        replace.append('}');
        return replace.toString();
    }
}
