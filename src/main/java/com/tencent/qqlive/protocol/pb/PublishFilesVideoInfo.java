/*
 * Defines an immutable protobuf message for one published video entry on the Wire runtime, with a
 * mutable Builder and a binary codec. Values come in through the Builder or the decoder, which
 * fills a fresh Builder tag by tag and then calls build(). build() hands everything to the full
 * constructor, which freezes the repeated status list. Encoding runs the other way: encodedSize
 * and encode walk the same fields in tag order 1 to 15, skip nulls, and then append any unknown
 * fields kept from decoding. redact uses newBuilder to copy a message back into a Builder, scrub
 * its nested messages and rebuild it.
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

import okio.ByteString;

/**
 * Every field is final, and the repeated list is an immutable copy, so an instance can be shared
 * freely once built. Any change goes through newBuilder() and build().
 */
public final class PublishFilesVideoInfo extends Message<PublishFilesVideoInfo, PublishFilesVideoInfo.Builder> {
    /**
     * This single codec instance is passed to the superclass by every constructor call. Outer
     * messages and the generic Wire machinery use it to size, write, read and redact this type.
     */
    public static final ProtoAdapter<PublishFilesVideoInfo> ADAPTER = new ProtoAdapter_PublishFilesVideoInfo();

    /**
     * These DEFAULT_ constants give the proto default for each scalar or enum field. The
     * constructor does not substitute them, so a field that was never set or decoded stays null
     * and readers must apply the default themselves.
     */
    public static final String DEFAULT_VID = "";

    public static final String DEFAULT_COVERURL = "";

    public static final String DEFAULT_TITLE = "";

    public static final String DEFAULT_CREATETIME = "";

    public static final String DEFAULT_VIDEOLENGHT = "";

    public static final String DEFAULT_PLAYCOUNT = "";

    /**
     * The source field falls back to the media-source constant. originStatus uses the same enum
     * type and the same default.
     */
    public static final PublishFilesVideoFromType DEFAULT_CFROM = PublishFilesVideoFromType.PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE;

    /**
     * The constant name is spelled exactly as the enum declares it, so it must not be corrected
     * here without also changing the enum.
     */
    public static final PublishFilesVideoType DEFAULT_TYPE = PublishFilesVideoType.PUBLISHFILESVIDEO_TYPE_UPlOADING;

    public static final String DEFAULT_STATUSDESC = "";

    public static final String DEFAULT_DATAKEY = "";

    public static final PublishFilesVideoFromType DEFAULT_ORIGINSTATUS = PublishFilesVideoFromType.PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE;

    /**
     * The base message type is Serializable, and a fixed version id keeps serialized forms stable
     * while the field layout stays the same.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 上传的视频id
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    /**
     * 视频封面
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String coverUrl;

    /**
     * 视频标题
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    /**
     * 视频创建时间
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String createTime;

    /**
     * 视频长度
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String videoLenght;

    /**
     * 播放次数
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String playCount;

    /**
     * 数据来源
     */
    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoFromType#ADAPTER"
    )
    public final PublishFilesVideoFromType cFrom;

    /**
     * This field has no doc comment. It is encoded as tag 8 through the enum adapter, and a value
     * the enum doesn't know ends up in the unknown fields instead of here.
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoType#ADAPTER"
    )
    public final PublishFilesVideoType type;

    /**
     * 视频状态描述
     */
    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String statusDesc;

    /**
     * 状态操作项
     */
    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
    )
    public final Operation statusOperation;

    /**
     * 分享item
     */
    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
    )
    public final ShareItem shareItem;

    /**
     * 数据key
     */
    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String dataKey;

    /**
     * 数据指标
     */
    @WireField(
            tag = 13,
            adapter = "com.tencent.qqlive.protocol.pb.PublishFilesStatus#ADAPTER"
    )
    public final PublishFilesStatus dataAnalysis;

    /**
     * 稿件状态
     */
    @WireField(
            tag = 14,
            adapter = "com.tencent.qqlive.protocol.pb.PublishFilesStatus#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PublishFilesStatus> statusArray;

    /**
     * 原来的status
     */
    @WireField(
            tag = 15,
            adapter = "com.tencent.qqlive.protocol.pb.PublishFilesVideoFromType#ADAPTER"
    )
    public final PublishFilesVideoFromType originStatus;

    /**
     * This convenience form is for callers that have no unknown fields to carry, and it delegates
     * with an empty byte string.
     */
    public PublishFilesVideoInfo(String vid, String coverUrl, String title, String createTime,
            String videoLenght, String playCount, PublishFilesVideoFromType cFrom,
            PublishFilesVideoType type, String statusDesc, Operation statusOperation,
            ShareItem shareItem, String dataKey, PublishFilesStatus dataAnalysis,
            List<PublishFilesStatus> statusArray, PublishFilesVideoFromType originStatus) {
        this(vid, coverUrl, title, createTime, videoLenght, playCount, cFrom, type, statusDesc, statusOperation, shareItem, dataKey, dataAnalysis, statusArray, originStatus, ByteString.EMPTY);
    }

    /**
     * This is the canonical constructor that build() and decoding both reach. Object fields are
     * stored as given, including nulls, and only the list is copied.
     */
    public PublishFilesVideoInfo(String vid, String coverUrl, String title, String createTime,
            String videoLenght, String playCount, PublishFilesVideoFromType cFrom,
            PublishFilesVideoType type, String statusDesc, Operation statusOperation,
            ShareItem shareItem, String dataKey, PublishFilesStatus dataAnalysis,
            List<PublishFilesStatus> statusArray, PublishFilesVideoFromType originStatus,
            ByteString unknownFields) {
        // The superclass keeps the adapter and the unknown-field bytes, which encode later appends
        // verbatim and which equals and hashCode also compare.
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.coverUrl = coverUrl;
        this.title = title;
        this.createTime = createTime;
        this.videoLenght = videoLenght;
        this.playCount = playCount;
        this.cFrom = cFrom;
        this.type = type;
        this.statusDesc = statusDesc;
        this.statusOperation = statusOperation;
        this.shareItem = shareItem;
        this.dataKey = dataKey;
        this.dataAnalysis = dataAnalysis;
        // The list is turned into an unmodifiable copy, so later edits to the Builder's list can't
        // reach this message. Wire's helper rejects a null list, so build() fails if statusArray
        // was set to null.
        this.statusArray = Internal.immutableCopyOf("statusArray", statusArray);
        this.originStatus = originStatus;
    }

    /**
     * The method yields a Builder that starts with this message's values, so a caller can change a
     * few fields and build a new instance. redact relies on it too.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.vid = vid;
        builder.coverUrl = coverUrl;
        builder.title = title;
        builder.createTime = createTime;
        builder.videoLenght = videoLenght;
        builder.playCount = playCount;
        builder.cFrom = cFrom;
        builder.type = type;
        builder.statusDesc = statusDesc;
        builder.statusOperation = statusOperation;
        builder.shareItem = shareItem;
        builder.dataKey = dataKey;
        builder.dataAnalysis = dataAnalysis;
        // The Builder gets its own mutable copy because the message's list is immutable, while
        // decoding and redaction both change the Builder's list in place.
        builder.statusArray = Internal.copyOf("statusArray", statusArray);
        builder.originStatus = originStatus;
        // Unknown fields are carried over as well, so a rebuilt message still re-encodes tags it
        // didn't understand.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof PublishFilesVideoInfo)) return false;
        PublishFilesVideoInfo o = (PublishFilesVideoInfo) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // unrecognised bytes are not equal. The list is compared directly because the constructor
        // guarantees it is never null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(vid, o.vid)
                && Internal.equals(coverUrl, o.coverUrl)
                && Internal.equals(title, o.title)
                && Internal.equals(createTime, o.createTime)
                && Internal.equals(videoLenght, o.videoLenght)
                && Internal.equals(playCount, o.playCount)
                && Internal.equals(cFrom, o.cFrom)
                && Internal.equals(type, o.type)
                && Internal.equals(statusDesc, o.statusDesc)
                && Internal.equals(statusOperation, o.statusOperation)
                && Internal.equals(shareItem, o.shareItem)
                && Internal.equals(dataKey, o.dataKey)
                && Internal.equals(dataAnalysis, o.dataAnalysis)
                && statusArray.equals(o.statusArray)
                && Internal.equals(originStatus, o.originStatus);
    }

    /**
     * The hash is computed lazily and cached in the inherited hashCode field. This is sound only
     * because every input to it is final.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero doubles as "not yet computed", so a message whose real hash comes out as 0 is
        // simply recomputed on each call, with the same result.
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with 0 for null. For
            // example, unknown fields hashing to 0 and a vid hashing to 5 give 0*37+5 = 5 after
            // the first step.
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (coverUrl != null ? coverUrl.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
            result = result * 37 + (videoLenght != null ? videoLenght.hashCode() : 0);
            result = result * 37 + (playCount != null ? playCount.hashCode() : 0);
            result = result * 37 + (cFrom != null ? cFrom.hashCode() : 0);
            result = result * 37 + (type != null ? type.hashCode() : 0);
            result = result * 37 + (statusDesc != null ? statusDesc.hashCode() : 0);
            result = result * 37 + (statusOperation != null ? statusOperation.hashCode() : 0);
            result = result * 37 + (shareItem != null ? shareItem.hashCode() : 0);
            result = result * 37 + (dataKey != null ? dataKey.hashCode() : 0);
            result = result * 37 + (dataAnalysis != null ? dataAnalysis.hashCode() : 0);
            // No null check is needed here, since the list is always present and may only be
            // empty.
            result = result * 37 + statusArray.hashCode();
            result = result * 37 + (originStatus != null ? originStatus.hashCode() : 0);
            // The result is stored so that later calls return at once.
            hashCode = result;
        }
        return result;
    }

    /**
     * Only non-null fields and a non-empty list are printed, each prefixed with a comma and space,
     * so absent values don't clutter logs.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (vid != null) builder.append(", vid=").append(vid);
        if (coverUrl != null) builder.append(", coverUrl=").append(coverUrl);
        if (title != null) builder.append(", title=").append(title);
        if (createTime != null) builder.append(", createTime=").append(createTime);
        if (videoLenght != null) builder.append(", videoLenght=").append(videoLenght);
        if (playCount != null) builder.append(", playCount=").append(playCount);
        if (cFrom != null) builder.append(", cFrom=").append(cFrom);
        if (type != null) builder.append(", type=").append(type);
        if (statusDesc != null) builder.append(", statusDesc=").append(statusDesc);
        if (statusOperation != null) builder.append(", statusOperation=").append(statusOperation);
        if (shareItem != null) builder.append(", shareItem=").append(shareItem);
        if (dataKey != null) builder.append(", dataKey=").append(dataKey);
        if (dataAnalysis != null) builder.append(", dataAnalysis=").append(dataAnalysis);
        if (!statusArray.isEmpty()) builder.append(", statusArray=").append(statusArray);
        if (originStatus != null) builder.append(", originStatus=").append(originStatus);
        // The first two characters, which are always the leading ", " of the first printed field,
        // are swapped for the class name and brace. With nothing set, the buffer is empty, replace
        // clamps its end to 0, and the result is "PublishFilesVideoInfo{}".
        return builder.replace(0, 2, "PublishFilesVideoInfo{").append('}').toString();
    }

    /**
     * The Builder is a mutable holder whose public fields mirror the message. The fluent setters
     * only assign, so nothing is checked until build(), apart from the list setter.
     */
    public static final class Builder extends Message.Builder<PublishFilesVideoInfo, Builder> {
        public String vid;

        public String coverUrl;

        public String title;

        public String createTime;

        public String videoLenght;

        public String playCount;

        public PublishFilesVideoFromType cFrom;

        public PublishFilesVideoType type;

        public String statusDesc;

        public Operation statusOperation;

        public ShareItem shareItem;

        public String dataKey;

        public PublishFilesStatus dataAnalysis;

        public List<PublishFilesStatus> statusArray;

        public PublishFilesVideoFromType originStatus;

        public Builder() {
            // The list starts empty rather than null, so decode can append tag-14 elements
            // straight away, and an untouched Builder still builds.
            statusArray = Internal.newMutableList();
        }

        /**
         * 上传的视频id
         */
        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        /**
         * 视频封面
         */
        public Builder coverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        /**
         * 视频标题
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 视频创建时间
         */
        public Builder createTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        /**
         * 视频长度
         */
        public Builder videoLenght(String videoLenght) {
            this.videoLenght = videoLenght;
            return this;
        }

        /**
         * 播放次数
         */
        public Builder playCount(String playCount) {
            this.playCount = playCount;
            return this;
        }

        /**
         * 数据来源
         */
        public Builder cFrom(PublishFilesVideoFromType cFrom) {
            this.cFrom = cFrom;
            return this;
        }

        /**
         * This setter, like the others, stores null as well, which leaves tag 8 out of the encoded
         * output.
         */
        public Builder type(PublishFilesVideoType type) {
            this.type = type;
            return this;
        }

        /**
         * 视频状态描述
         */
        public Builder statusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
            return this;
        }

        /**
         * 状态操作项
         */
        public Builder statusOperation(Operation statusOperation) {
            this.statusOperation = statusOperation;
            return this;
        }

        /**
         * 分享item
         */
        public Builder shareItem(ShareItem shareItem) {
            this.shareItem = shareItem;
            return this;
        }

        /**
         * 数据key
         */
        public Builder dataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        /**
         * 数据指标
         */
        public Builder dataAnalysis(PublishFilesStatus dataAnalysis) {
            this.dataAnalysis = dataAnalysis;
            return this;
        }

        /**
         * 稿件状态
         */
        public Builder statusArray(List<PublishFilesStatus> statusArray) {
            // The whole list is checked up front, so a null list or a null element fails here
            // instead of later inside build().
            Internal.checkElementsNotNull(statusArray);
            // The caller's list object is kept by reference until build(), so changing it before
            // build() changes what gets built.
            this.statusArray = statusArray;
            return this;
        }

        /**
         * 原来的status
         */
        public Builder originStatus(PublishFilesVideoFromType originStatus) {
            this.originStatus = originStatus;
            return this;
        }

        @Override
        public PublishFilesVideoInfo build() {
            // The unknown fields collected through addUnknownField during decoding are gathered
            // into one byte string and stored on the new message.
            return new PublishFilesVideoInfo(vid, coverUrl, title, createTime, videoLenght, playCount, cFrom, type, statusDesc, statusOperation, shareItem, dataKey, dataAnalysis, statusArray, originStatus, super.buildUnknownFields());
        }
    }

    /**
     * This codec reads and writes the message as a length-delimited protobuf record. The tag
     * numbers in all four methods must stay in step with the WireField annotations.
     */
    private static final class ProtoAdapter_PublishFilesVideoInfo extends ProtoAdapter<PublishFilesVideoInfo> {
        ProtoAdapter_PublishFilesVideoInfo() {
            // Length-delimited encoding is what lets this message be nested as a field of other
            // messages.
            super(FieldEncoding.LENGTH_DELIMITED, PublishFilesVideoInfo.class);
        }

        @Override
        public int encodedSize(PublishFilesVideoInfo value) {
            // This must equal exactly what encode writes, because writers of enclosing messages
            // use it as the length prefix. Each null field adds 0, and an empty list also adds 0.
            return (value.vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid) : 0)
                    + (value.coverUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.coverUrl) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.title) : 0)
                    + (value.createTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.createTime) : 0)
                    + (value.videoLenght != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.videoLenght) : 0)
                    + (value.playCount != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.playCount) : 0)
                    + (value.cFrom != null ? PublishFilesVideoFromType.ADAPTER.encodedSizeWithTag(7, value.cFrom) : 0)
                    + (value.type != null ? PublishFilesVideoType.ADAPTER.encodedSizeWithTag(8, value.type) : 0)
                    + (value.statusDesc != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.statusDesc) : 0)
                    + (value.statusOperation != null ? Operation.ADAPTER.encodedSizeWithTag(10, value.statusOperation) : 0)
                    + (value.shareItem != null ? ShareItem.ADAPTER.encodedSizeWithTag(11, value.shareItem) : 0)
                    + (value.dataKey != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.dataKey) : 0)
                    + (value.dataAnalysis != null ? PublishFilesStatus.ADAPTER.encodedSizeWithTag(13, value.dataAnalysis) : 0)
                    + PublishFilesStatus.ADAPTER.asRepeated().encodedSizeWithTag(14, value.statusArray)
                    + (value.originStatus != null ? PublishFilesVideoFromType.ADAPTER.encodedSizeWithTag(15, value.originStatus) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Fields are written in tag order, skipping nulls, so a default-free message encodes to
         * just its unknown bytes.
         */
        @Override
        public void encode(ProtoWriter writer, PublishFilesVideoInfo value) throws IOException {
            if (value.vid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            if (value.coverUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.coverUrl);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title);
            if (value.createTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.createTime);
            if (value.videoLenght != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.videoLenght);
            if (value.playCount != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.playCount);
            if (value.cFrom != null) PublishFilesVideoFromType.ADAPTER.encodeWithTag(writer, 7, value.cFrom);
            if (value.type != null) PublishFilesVideoType.ADAPTER.encodeWithTag(writer, 8, value.type);
            if (value.statusDesc != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.statusDesc);
            if (value.statusOperation != null) Operation.ADAPTER.encodeWithTag(writer, 10, value.statusOperation);
            if (value.shareItem != null) ShareItem.ADAPTER.encodeWithTag(writer, 11, value.shareItem);
            if (value.dataKey != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.dataKey);
            if (value.dataAnalysis != null) PublishFilesStatus.ADAPTER.encodeWithTag(writer, 13, value.dataAnalysis);
            // The repeated adapter writes each element as its own tag-14 record, and writes
            // nothing for an empty list.
            PublishFilesStatus.ADAPTER.asRepeated().encodeWithTag(writer, 14, value.statusArray);
            if (value.originStatus != null) PublishFilesVideoFromType.ADAPTER.encodeWithTag(writer, 15, value.originStatus);
            // Unknown fields always go last, so a tag read out of order on input comes back after
            // the known fields on output.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Decoding starts from an empty Builder and applies each tag as it arrives. A repeated
         * non-list tag overwrites the earlier value, so the last one wins.
         */
        @Override
        public PublishFilesVideoInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage, which checks that the
            // reader stopped exactly at this message's length boundary.
            long token = reader.beginMessage();
            // nextTag returns -1 once the message's bytes are used up, and that ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.vid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.coverUrl(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.createTime(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.videoLenght(ProtoAdapter.STRING.decode(reader)); break;
                    case 6: builder.playCount(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: {
                        try {
                            builder.cFrom(PublishFilesVideoFromType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // When the number matches no constant of the enum, it is kept as an
                            // unknown varint under the same tag, so re-encoding preserves it and
                            // the enum field stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 8: {
                        try {
                            builder.type(PublishFilesVideoType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 9: builder.statusDesc(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.statusOperation(Operation.ADAPTER.decode(reader)); break;
                    case 11: builder.shareItem(ShareItem.ADAPTER.decode(reader)); break;
                    case 12: builder.dataKey(ProtoAdapter.STRING.decode(reader)); break;
                    case 13: builder.dataAnalysis(PublishFilesStatus.ADAPTER.decode(reader)); break;
                    // Each tag-14 record adds one element, so elements keep the order they had on
                    // the wire.
                    case 14: builder.statusArray.add(PublishFilesStatus.ADAPTER.decode(reader)); break;
                    case 15: {
                        try {
                            builder.originStatus(PublishFilesVideoFromType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    // Any tag not listed here is read raw according to its wire type and stored as
                    // an unknown field instead of being dropped.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must come after the loop and before build(), so that the reader is back at the
            // enclosing message's position.
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * The method returns a copy in which each nested message is passed through its own
         * adapter's redact. The string and enum fields here are kept as they are.
         */
        @Override
        public PublishFilesVideoInfo redact(PublishFilesVideoInfo value) {
            // Working on a new Builder leaves the original message untouched.
            Builder builder = value.newBuilder();
            if (builder.statusOperation != null) builder.statusOperation = Operation.ADAPTER.redact(builder.statusOperation);
            if (builder.shareItem != null) builder.shareItem = ShareItem.ADAPTER.redact(builder.shareItem);
            if (builder.dataAnalysis != null) builder.dataAnalysis = PublishFilesStatus.ADAPTER.redact(builder.dataAnalysis);
            // Each list element is replaced in place with its redacted form, which is why the
            // Builder needed a mutable copy of the list.
            Internal.redactElements(builder.statusArray, PublishFilesStatus.ADAPTER);
            // Unknown fields are dropped because their content can't be inspected for redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
