/*
 * Describes one video item as an immutable Wire protobuf message. It has eight optional nested
 * messages under tags 1 to 7 and 9, and a repeated list of language entries under tag 8. Bytes of
 * unknown tags are kept with the message. The static ADAPTER decodes field by field into a Builder
 * and then builds the message. encode and encodedSize walk the same fields in tag order and skip
 * null ones, so the two must change together. newBuilder copies a message back into a Builder, and
 * redact uses that copy to redact every nested message and drop the unknown bytes.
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

public final class VideoItemData extends Message<VideoItemData, VideoItemData.Builder> {
    /**
     * Every constructor passes this adapter to super. VideoItemData values nested in other
     * messages are also read and written through it.
     */
    public static final ProtoAdapter<VideoItemData> ADAPTER = new ProtoAdapter_VideoItemData();
    private static final long serialVersionUID = 0;
    /**
     * Tag 8, repeated. In a built message this is never null, because Internal.immutableCopyOf in
     * the constructor rejects a null list. An empty list means no entries; toString then leaves
     * the field out, and encode writes nothing for it.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailVideoLanguageInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 8)
    public final List<DetailVideoLanguageInfo> all_languages;
    /**
     * Tag 9. It uses VideoItemAdsInfo's own adapter. A null value means the field is absent.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoItemAdsInfo#ADAPTER", tag = 9)
    public final VideoItemAdsInfo ads_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoItemBaseInfo#ADAPTER", tag = 1)
    public final VideoItemBaseInfo base_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoItemKeyList#ADAPTER", tag = 7)
    public final VideoItemKeyList key_list;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoRightInfo#ADAPTER", tag = 3)
    public final VideoRightInfo right_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoSequentPlayInfo#ADAPTER", tag = 4)
    public final VideoSequentPlayInfo sequent_play_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER", tag = 6)
    public final ShareItem share_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoItemTransferInfo#ADAPTER", tag = 5)
    public final VideoItemTransferInfo transfer_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoItemUIInfo#ADAPTER", tag = 2)
    public final VideoItemUIInfo ui_info;

    /**
     * Same fields as the full constructor, but with no unknown-field bytes.
     */
    public VideoItemData(VideoItemBaseInfo base_info, VideoItemUIInfo ui_info, VideoRightInfo right_info, VideoSequentPlayInfo sequent_play_info, VideoItemTransferInfo transfer_info, ShareItem share_item, VideoItemKeyList key_list, List<DetailVideoLanguageInfo> all_languages, VideoItemAdsInfo ads_info) {
        this(base_info, ui_info, right_info, sequent_play_info, transfer_info, share_item, key_list, all_languages, ads_info, ByteString.EMPTY);
    }

    public VideoItemData(VideoItemBaseInfo base_info, VideoItemUIInfo ui_info, VideoRightInfo right_info, VideoSequentPlayInfo sequent_play_info, VideoItemTransferInfo transfer_info, ShareItem share_item, VideoItemKeyList key_list, List<DetailVideoLanguageInfo> all_languages, VideoItemAdsInfo ads_info, ByteString byteString) {
        super(ADAPTER, byteString);
        this.base_info = base_info;
        this.ui_info = ui_info;
        this.right_info = right_info;
        this.sequent_play_info = sequent_play_info;
        this.transfer_info = transfer_info;
        this.share_item = share_item;
        this.key_list = key_list;
        // The message holds an immutable copy of the list, so later edits to the list that was
        // passed in, such as a builder's list, do not reach this message.
        this.all_languages = Internal.immutableCopyOf("all_languages", all_languages);
        this.ads_info = ads_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = this.base_info;
        builder.ui_info = this.ui_info;
        builder.right_info = this.right_info;
        builder.sequent_play_info = this.sequent_play_info;
        builder.transfer_info = this.transfer_info;
        builder.share_item = this.share_item;
        builder.key_list = this.key_list;
        // The builder gets a fresh mutable list, so adding to it or redacting its elements leaves
        // this message's list unchanged.
        builder.all_languages = Internal.copyOf("all_languages", this.all_languages);
        builder.ads_info = this.ads_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VideoItemData)) {
            return false;
        }
        VideoItemData o = (VideoItemData) other;
        // Unknown bytes must match first. all_languages is compared with List.equals, so element
        // order matters: [a, b] differs from [b, a]. The nested fields use Internal.equals, which
        // counts two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.base_info, o.base_info) && Internal.equals(this.ui_info, o.ui_info) && Internal.equals(this.right_info, o.right_info) && Internal.equals(this.sequent_play_info, o.sequent_play_info) && Internal.equals(this.transfer_info, o.transfer_info) && Internal.equals(this.share_item, o.share_item) && Internal.equals(this.key_list, o.key_list) && this.all_languages.equals(o.all_languages) && Internal.equals(this.ads_info, o.ads_info);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not computed yet. A true hash of 0 is recomputed on each
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Fields 1 to 7 are folded in tag order as result*37 plus the field's hash, with 0 for a
        // null field. That partial value, times 37, goes to hashListScaled together with
        // all_languages and 37. The ads_info hash is then added to what it returns.
        result = LogStringUtil.hashListScaled(this.all_languages, ((((((((((((((unknownFields().hashCode() * 37) + (this.base_info != null ? this.base_info.hashCode() : 0)) * 37) + (this.ui_info != null ? this.ui_info.hashCode() : 0)) * 37) + (this.right_info != null ? this.right_info.hashCode() : 0)) * 37) + (this.sequent_play_info != null ? this.sequent_play_info.hashCode() : 0)) * 37) + (this.transfer_info != null ? this.transfer_info.hashCode() : 0)) * 37) + (this.share_item != null ? this.share_item.hashCode() : 0)) * 37) + (this.key_list != null ? this.key_list.hashCode() : 0)) * 37, 37) + (this.ads_info != null ? this.ads_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Every appended part starts with ", ", and the 0 and 2 range passed at the end covers
        // those two characters of the first part.
        StringBuilder sb = new StringBuilder();
        if (this.base_info != null) {
            sb.append(", base_info=");
            sb.append(this.base_info);
        }
        if (this.ui_info != null) {
            sb.append(", ui_info=");
            sb.append(this.ui_info);
        }
        if (this.right_info != null) {
            sb.append(", right_info=");
            sb.append(this.right_info);
        }
        if (this.sequent_play_info != null) {
            sb.append(", sequent_play_info=");
            sb.append(this.sequent_play_info);
        }
        if (this.transfer_info != null) {
            sb.append(", transfer_info=");
            sb.append(this.transfer_info);
        }
        if (this.share_item != null) {
            sb.append(", share_item=");
            sb.append(this.share_item);
        }
        if (this.key_list != null) {
            sb.append(", key_list=");
            sb.append(this.key_list);
        }
        // An empty list is skipped the same way a null nested field is.
        if (!this.all_languages.isEmpty()) {
            sb.append(", all_languages=");
            sb.append(this.all_languages);
        }
        if (this.ads_info != null) {
            sb.append(", ads_info=");
            sb.append(this.ads_info);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "VideoItemData{", '}');
    }

    public static final class Builder extends Message.Builder<VideoItemData, Builder> {
        public VideoItemAdsInfo ads_info;
        public VideoItemBaseInfo base_info;
        public VideoItemKeyList key_list;
        public VideoRightInfo right_info;
        public VideoSequentPlayInfo sequent_play_info;
        public ShareItem share_item;
        public VideoItemTransferInfo transfer_info;
        public VideoItemUIInfo ui_info;
        /**
         * The builder starts with a new mutable list, so decode can add to it straight away
         * without a null check.
         */
        public List<DetailVideoLanguageInfo> all_languages = Internal.newMutableList();

        public Builder ads_info(VideoItemAdsInfo ads_info) {
            this.ads_info = ads_info;
            return this;
        }

        /**
         * The list is checked for null elements. The builder then keeps the caller's list object
         * itself, not a copy, so edits the caller makes before build() still show up. build()
         * copies the list into the message.
         */
        public Builder all_languages(List<DetailVideoLanguageInfo> all_languages) {
            Internal.checkElementsNotNull(all_languages);
            this.all_languages = all_languages;
            return this;
        }

        public Builder base_info(VideoItemBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder key_list(VideoItemKeyList key_list) {
            this.key_list = key_list;
            return this;
        }

        public Builder right_info(VideoRightInfo right_info) {
            this.right_info = right_info;
            return this;
        }

        public Builder sequent_play_info(VideoSequentPlayInfo sequent_play_info) {
            this.sequent_play_info = sequent_play_info;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder transfer_info(VideoItemTransferInfo transfer_info) {
            this.transfer_info = transfer_info;
            return this;
        }

        public Builder ui_info(VideoItemUIInfo ui_info) {
            this.ui_info = ui_info;
            return this;
        }

        @Override
        public VideoItemData build() {
            // Passes along the unknown bytes gathered by addUnknownField during decode.
            return new VideoItemData(this.base_info, this.ui_info, this.right_info, this.sequent_play_info, this.transfer_info, this.share_item, this.key_list, this.all_languages, this.ads_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoItemData extends ProtoAdapter<VideoItemData> {
        ProtoAdapter_VideoItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoItemData.class);
        }

        @Override
        public VideoItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // This token must be handed back to endMessage when the loop ends.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up. The builder is then
                // built with whatever fields were seen.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                // Singular tags overwrite, so a second tag 3 replaces the first. Tag 8 appends one
                // element per occurrence: three tag-8 records give a three-element list in arrival
                // order.
                switch (tag) {
                    case 1:
                        builder.base_info(VideoItemBaseInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.ui_info(VideoItemUIInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.right_info(VideoRightInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.sequent_play_info(VideoSequentPlayInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.transfer_info(VideoItemTransferInfo.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.share_item(ShareItem.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.key_list(VideoItemKeyList.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.all_languages.add(DetailVideoLanguageInfo.ADAPTER.decode(reader));
                        break;
                    case 9:
                        builder.ads_info(VideoItemAdsInfo.ADAPTER.decode(reader));
                        break;
                    default:
                        // Tags outside 1 to 9 are decoded raw by their wire encoding and stored,
                        // so re-encoding writes them back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, VideoItemData value) throws IOException {
            // Fields are written in ascending tag order, and a null field writes no bytes at all.
            VideoItemBaseInfo videoItemBaseInfo = value.base_info;
            if (videoItemBaseInfo != null) {
                VideoItemBaseInfo.ADAPTER.encodeWithTag(writer, 1, videoItemBaseInfo);
            }
            VideoItemUIInfo videoItemUIInfo = value.ui_info;
            if (videoItemUIInfo != null) {
                VideoItemUIInfo.ADAPTER.encodeWithTag(writer, 2, videoItemUIInfo);
            }
            VideoRightInfo videoRightInfo = value.right_info;
            if (videoRightInfo != null) {
                VideoRightInfo.ADAPTER.encodeWithTag(writer, 3, videoRightInfo);
            }
            VideoSequentPlayInfo videoSequentPlayInfo = value.sequent_play_info;
            if (videoSequentPlayInfo != null) {
                VideoSequentPlayInfo.ADAPTER.encodeWithTag(writer, 4, videoSequentPlayInfo);
            }
            VideoItemTransferInfo videoItemTransferInfo = value.transfer_info;
            if (videoItemTransferInfo != null) {
                VideoItemTransferInfo.ADAPTER.encodeWithTag(writer, 5, videoItemTransferInfo);
            }
            ShareItem shareItem = value.share_item;
            if (shareItem != null) {
                ShareItem.ADAPTER.encodeWithTag(writer, 6, shareItem);
            }
            VideoItemKeyList videoItemKeyList = value.key_list;
            if (videoItemKeyList != null) {
                VideoItemKeyList.ADAPTER.encodeWithTag(writer, 7, videoItemKeyList);
            }
            // Each list element is written as its own tag-8 record, in list order. An empty list
            // writes nothing.
            DetailVideoLanguageInfo.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.all_languages);
            VideoItemAdsInfo videoItemAdsInfo = value.ads_info;
            if (videoItemAdsInfo != null) {
                VideoItemAdsInfo.ADAPTER.encodeWithTag(writer, 9, videoItemAdsInfo);
            }
            // Unknown bytes come last, after every known field.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(VideoItemData value) {
            // The total must match the byte count encode produces, because Wire uses this size for
            // length prefixes. For example, with only base_info set at a tagged size of 12, an
            // empty list and no unknown bytes, the result is 12.
            VideoItemBaseInfo videoItemBaseInfo = value.base_info;
            // videoItemAdsInfoSize holds the size of ads_info and stays 0 when that field is unset.
            int videoItemAdsInfoSize = 0;
            int size = (videoItemBaseInfo != null ? VideoItemBaseInfo.ADAPTER.encodedSizeWithTag(1, videoItemBaseInfo) : 0) + (value.ui_info != null ? VideoItemUIInfo.ADAPTER.encodedSizeWithTag(2, value.ui_info) : 0);
            VideoRightInfo videoRightInfo = value.right_info;
            size = size + (videoRightInfo != null ? VideoRightInfo.ADAPTER.encodedSizeWithTag(3, videoRightInfo) : 0);
            VideoSequentPlayInfo videoSequentPlayInfo = value.sequent_play_info;
            size = size + (videoSequentPlayInfo != null ? VideoSequentPlayInfo.ADAPTER.encodedSizeWithTag(4, videoSequentPlayInfo) : 0);
            VideoItemTransferInfo videoItemTransferInfo = value.transfer_info;
            size = size + (videoItemTransferInfo != null ? VideoItemTransferInfo.ADAPTER.encodedSizeWithTag(5, videoItemTransferInfo) : 0);
            ShareItem shareItem = value.share_item;
            size = size + (shareItem != null ? ShareItem.ADAPTER.encodedSizeWithTag(6, shareItem) : 0);
            VideoItemKeyList videoItemKeyList = value.key_list;
            // The tag-8 size is the sum over all elements. It is 0 when the list is empty.
            size = size + (videoItemKeyList != null ? VideoItemKeyList.ADAPTER.encodedSizeWithTag(7, videoItemKeyList) : 0) + DetailVideoLanguageInfo.ADAPTER.asRepeated().encodedSizeWithTag(8, value.all_languages);
            VideoItemAdsInfo videoItemAdsInfo = value.ads_info;
            if (videoItemAdsInfo != null) {
                videoItemAdsInfoSize = VideoItemAdsInfo.ADAPTER.encodedSizeWithTag(9, videoItemAdsInfo);
            }
            return size + videoItemAdsInfoSize + value.unknownFields().size();
        }

        @Override
        public VideoItemData redact(VideoItemData value) {
            // Works on a builder copy, so the message being redacted is not changed.
            Builder builder = value.newBuilder();
            VideoItemBaseInfo videoItemBaseInfo = builder.base_info;
            if (videoItemBaseInfo != null) {
                builder.base_info = VideoItemBaseInfo.ADAPTER.redact(videoItemBaseInfo);
            }
            VideoItemUIInfo videoItemUIInfo = builder.ui_info;
            if (videoItemUIInfo != null) {
                builder.ui_info = VideoItemUIInfo.ADAPTER.redact(videoItemUIInfo);
            }
            VideoRightInfo videoRightInfo = builder.right_info;
            if (videoRightInfo != null) {
                builder.right_info = VideoRightInfo.ADAPTER.redact(videoRightInfo);
            }
            VideoSequentPlayInfo videoSequentPlayInfo = builder.sequent_play_info;
            if (videoSequentPlayInfo != null) {
                builder.sequent_play_info = VideoSequentPlayInfo.ADAPTER.redact(videoSequentPlayInfo);
            }
            VideoItemTransferInfo videoItemTransferInfo = builder.transfer_info;
            if (videoItemTransferInfo != null) {
                builder.transfer_info = VideoItemTransferInfo.ADAPTER.redact(videoItemTransferInfo);
            }
            ShareItem shareItem = builder.share_item;
            if (shareItem != null) {
                builder.share_item = ShareItem.ADAPTER.redact(shareItem);
            }
            VideoItemKeyList videoItemKeyList = builder.key_list;
            if (videoItemKeyList != null) {
                builder.key_list = VideoItemKeyList.ADAPTER.redact(videoItemKeyList);
            }
            // Replaces each element of the builder's list with its redacted form. The builder's
            // list is newBuilder's separate copy, so the original message is untouched.
            Internal.redactElements(builder.all_languages, DetailVideoLanguageInfo.ADAPTER);
            VideoItemAdsInfo videoItemAdsInfo = builder.ads_info;
            if (videoItemAdsInfo != null) {
                builder.ads_info = VideoItemAdsInfo.ADAPTER.redact(videoItemAdsInfo);
            }
            // Unknown bytes are cleared, so the redacted message carries only known, redacted
            // fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
