/*
 * Holds the immutable introduction block of a video detail: three optional strings, an optional
 * multi-language record, three repeated lists and an optional navigation title bar, each bound to
 * a fixed protobuf tag. The nested ProtoAdapter turns instances into wire bytes and back. Decoding
 * goes through the Builder so that repeated tags accumulate into the lists, and tags it does not
 * recognise are kept as unknown bytes that encode writes back out. newBuilder copies a message
 * into a mutable Builder and build copies it back, which is also how redact produces a scrubbed
 * copy. equals, hashCode and toString all cover the same eight fields plus the unknown bytes.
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

public final class DetailVideoIntroduction extends Message<DetailVideoIntroduction, DetailVideoIntroduction.Builder> {
    public static final ProtoAdapter<DetailVideoIntroduction> ADAPTER = new ProtoAdapter_DetailVideoIntroduction();
    /**
     * These defaults are not applied by decode: a string absent from the wire stays null in the
     * built message.
     */
    public static final String DEFAULT_DETAIL_INFO = "";
    public static final String DEFAULT_SUB_TITLE = "";
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Each tag number here must match the case in the adapter's encodedSize, encode and decode;
     * changing one without the others breaks round trips.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String detail_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailMultiLanguageInfo#ADAPTER", tag = 4)
    public final DetailMultiLanguageInfo multi_language_info;
    /**
     * Repeated fields are never null once constructed, because the constructor wraps them in
     * immutable copies; an absent field is an empty list.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", label = WireField.Label.REPEATED, tag = 5)
    public final List<ImageTagText> rank_infos;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TopicInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 6)
    public final List<TopicInfo> topics;
    /**
     * Declaring tag 8 before tag 7 does not affect the wire order, because encode writes fields by
     * tag number, not by declaration order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.NavigationTitleBar#ADAPTER", tag = 8)
    public final NavigationTitleBar switch_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.DetailTagInfo#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<DetailTagInfo> tag_infos;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String sub_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String title;

    /**
     * Convenience constructor for a message with no unknown fields.
     */
    public DetailVideoIntroduction(String title, String subTitle, String detailInfo, DetailMultiLanguageInfo detailMultiLanguageInfo, List<ImageTagText> rankInfos, List<TopicInfo> topics, List<DetailTagInfo> tagInfos, NavigationTitleBar navigationTitleBar) {
        this(title, subTitle, detailInfo, detailMultiLanguageInfo, rankInfos, topics, tagInfos, navigationTitleBar, ByteString.EMPTY);
    }

    /**
     * Lists are copied into unmodifiable lists by Internal.immutableCopyOf, which rejects a null
     * list. Later changes to the caller's list therefore do not reach the message.
     */
    public DetailVideoIntroduction(String title, String subTitle, String detailInfo, DetailMultiLanguageInfo detailMultiLanguageInfo, List<ImageTagText> rankInfos, List<TopicInfo> topics, List<DetailTagInfo> tagInfos, NavigationTitleBar navigationTitleBar, ByteString byteString) {
        super(ADAPTER, byteString);
        this.title = title;
        this.sub_title = subTitle;
        this.detail_info = detailInfo;
        this.multi_language_info = detailMultiLanguageInfo;
        this.rank_infos = Internal.immutableCopyOf("rank_infos", rankInfos);
        this.topics = Internal.immutableCopyOf("topics", topics);
        this.tag_infos = Internal.immutableCopyOf("tag_infos", tagInfos);
        this.switch_info = navigationTitleBar;
    }

    /**
     * Nested messages and strings are shared by reference, which is harmless because they are
     * immutable. Lists are copied into mutable lists so that builder edits never touch this
     * message. Unknown fields are carried over so that a trip through the builder keeps them.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = this.title;
        builder.sub_title = this.sub_title;
        builder.detail_info = this.detail_info;
        builder.multi_language_info = this.multi_language_info;
        builder.rank_infos = Internal.copyOf("rank_infos", this.rank_infos);
        builder.topics = Internal.copyOf("topics", this.topics);
        builder.tag_infos = Internal.copyOf("tag_infos", this.tag_infos);
        builder.switch_info = this.switch_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DetailVideoIntroduction)) {
            return false;
        }
        DetailVideoIntroduction o = (DetailVideoIntroduction) other;
        // Every field and the unknown bytes must match, and the first comparison that differs
        // yields false. Lists compare element by element in order, so the same items in another
        // order are not equal.
        return !unknownFields().equals(o.unknownFields()) || !Internal.equals(this.title, o.title) || !Internal.equals(this.sub_title, o.sub_title) || !Internal.equals(this.detail_info, o.detail_info) || !Internal.equals(this.multi_language_info, o.multi_language_info) || !this.rank_infos.equals(o.rank_infos) || !this.topics.equals(o.topics) || !this.tag_infos.equals(o.tag_infos) || !Internal.equals(this.switch_info, o.switch_info) ? false : true;
    }

    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose hash really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is a fold with factor 37 over, in order: the unknown-field hash, title,
        // sub_title, detail_info, multi_language_info, the three lists and switch_info, where a
        // null contributes 0. equals and hashCode must keep covering the same fields.
        result = ((((unknownFields().hashCode() * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.sub_title != null ? this.sub_title.hashCode() : 0)) * 37;
        int partial = 0;
        if (this.detail_info != null) {
            partial = this.detail_info.hashCode();
        }
        partial = (result + partial) * 37;
        result = this.multi_language_info != null ? this.multi_language_info.hashCode() : 0;
        // Each list call takes the running sum as its seed and 37 as its factor, and the next call
        // starts from what it returns, so the three lists chain in tag order.
        partial = LogStringUtil.hashListScaled(this.rank_infos, (partial + result) * 37, 37);
        result = LogStringUtil.hashListScaled(this.topics, partial, 37);
        partial = LogStringUtil.hashListScaled(this.tag_infos, result, 37);
        result = this.switch_info != null ? this.switch_info.hashCode() : 0;
        result = partial + result;
        this.hashCode = result;
        return result;
    }

    /**
     * Only non-null fields and non-empty lists are appended, each one prefixed by ", ".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.sub_title != null) {
            builder.append(", sub_title=");
            builder.append(this.sub_title);
        }
        if (this.detail_info != null) {
            builder.append(", detail_info=");
            builder.append(this.detail_info);
        }
        if (this.multi_language_info != null) {
            builder.append(", multi_language_info=");
            builder.append(this.multi_language_info);
        }
        if (!this.rank_infos.isEmpty()) {
            builder.append(", rank_infos=");
            builder.append(this.rank_infos);
        }
        if (!this.topics.isEmpty()) {
            builder.append(", topics=");
            builder.append(this.topics);
        }
        if (!this.tag_infos.isEmpty()) {
            builder.append(", tag_infos=");
            builder.append(this.tag_infos);
        }
        if (this.switch_info != null) {
            builder.append(", switch_info=");
            builder.append(this.switch_info);
        }
        // The range 0 to 2 covers the ", " in front of the first appended field; it is passed to
        // LogStringUtil.replaceAndAppendChar together with the class-name prefix and the closing
        // brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DetailVideoIntroduction{", '}');
    }

    private static final class ProtoAdapter_DetailVideoIntroduction extends ProtoAdapter<DetailVideoIntroduction> {
        ProtoAdapter_DetailVideoIntroduction() {
            // This message is LENGTH_DELIMITED because it is embedded in other messages as a
            // nested, length-prefixed field.
            super(FieldEncoding.LENGTH_DELIMITED, DetailVideoIntroduction.class);
        }

        /**
         * The result must equal the number of bytes encode writes, since a parent message writes
         * the length prefix from it before the body. Null fields add 0, and an empty repeated list
         * adds nothing because the repeated adapter sums per element.
         */
        public int encodedSize(DetailVideoIntroduction value) {
            int size = (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0) + (value.sub_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.sub_title) : 0) + (value.detail_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.detail_info) : 0) + (value.multi_language_info != null ? DetailMultiLanguageInfo.ADAPTER.encodedSizeWithTag(4, value.multi_language_info) : 0);
            size = ImageTagText.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rank_infos) + size;
            size = TopicInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.topics) + size;
            size = DetailTagInfo.ADAPTER.asRepeated().encodedSizeWithTag(7, value.tag_infos) + size;
            size = size + (value.switch_info != null ? NavigationTitleBar.ADAPTER.encodedSizeWithTag(8, value.switch_info) : 0);
            return value.unknownFields().size() + size;
        }

        /**
         * Fields are written in tag order 1 to 8 and null ones are skipped. The repeated adapters
         * emit one tagged entry per element and nothing for an empty list, and the unknown bytes
         * go last, unchanged.
         */
        public void encode(ProtoWriter writer, DetailVideoIntroduction value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            if (value.sub_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.sub_title);
            }
            if (value.detail_info != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.detail_info);
            }
            if (value.multi_language_info != null) {
                DetailMultiLanguageInfo.ADAPTER.encodeWithTag(writer, 4, value.multi_language_info);
            }
            ImageTagText.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rank_infos);
            TopicInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.topics);
            DetailTagInfo.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tag_infos);
            if (value.switch_info != null) {
                NavigationTitleBar.ADAPTER.encodeWithTag(writer, 8, value.switch_info);
            }
            writer.writeBytes(value.unknownFields());
        }

        public DetailVideoIntroduction decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token pairs with endMessage below. nextTag returns -1 once this message's bytes
            // are used up, which ends the loop.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                switch (tag) {
                    case 1:
                        // Scalar tags go through the setters, so if a tag occurs twice the last
                        // value wins. The list tags below add to the builder's list instead, so
                        // every occurrence is kept in arrival order.
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.sub_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.detail_info(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.multi_language_info(DetailMultiLanguageInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.rank_infos.add(ImageTagText.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.topics.add(TopicInfo.ADAPTER.decode(reader));
                        break;
                    case 7:
                        builder.tag_infos.add(DetailTagInfo.ADAPTER.decode(reader));
                        break;
                    case 8:
                        builder.switch_info(NavigationTitleBar.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read as a raw value according to its wire
                        // encoding and stored on the builder, so that fields from a newer schema
                        // survive decode and re-encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        /**
         * The three strings are kept as they are. The nested messages and every list element are
         * redacted through their own adapters, and unknown fields are dropped because their
         * contents cannot be inspected.
         */
        public DetailVideoIntroduction redact(DetailVideoIntroduction value) {
            Builder builder = value.newBuilder();
            if (builder.multi_language_info != null) {
                builder.multi_language_info = DetailMultiLanguageInfo.ADAPTER.redact(builder.multi_language_info);
            }
            // This redacts in place on the builder's lists, which newBuilder created as copies, so
            // the original message's lists are left untouched.
            Internal.redactElements(builder.rank_infos, ImageTagText.ADAPTER);
            Internal.redactElements(builder.topics, TopicInfo.ADAPTER);
            Internal.redactElements(builder.tag_infos, DetailTagInfo.ADAPTER);
            if (builder.switch_info != null) {
                builder.switch_info = NavigationTitleBar.ADAPTER.redact(builder.switch_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area used by decode, newBuilder and callers. The lists start empty so decode
     * can add to them without null checks.
     */
    public static final class Builder extends Message.Builder<DetailVideoIntroduction, Builder> {
        public String detail_info;
        public DetailMultiLanguageInfo multi_language_info;
        public String sub_title;
        public NavigationTitleBar switch_info;
        public String title;
        public List<ImageTagText> rank_infos = Internal.newMutableList();
        public List<TopicInfo> topics = Internal.newMutableList();
        public List<DetailTagInfo> tag_infos = Internal.newMutableList();

        public Builder detail_info(String detailInfo) {
            this.detail_info = detailInfo;
            return this;
        }

        public Builder multi_language_info(DetailMultiLanguageInfo detailMultiLanguageInfo) {
            this.multi_language_info = detailMultiLanguageInfo;
            return this;
        }

        /**
         * The list setters reject a null list or null elements but store the caller's list object
         * itself. Changes made to it before build are therefore seen, while build's immutable copy
         * ignores later ones.
         */
        public Builder rank_infos(List<ImageTagText> rankInfos) {
            Internal.checkElementsNotNull(rankInfos);
            this.rank_infos = rankInfos;
            return this;
        }

        public Builder sub_title(String subTitle) {
            this.sub_title = subTitle;
            return this;
        }

        public Builder switch_info(NavigationTitleBar navigationTitleBar) {
            this.switch_info = navigationTitleBar;
            return this;
        }

        public Builder tag_infos(List<DetailTagInfo> tagInfos) {
            Internal.checkElementsNotNull(tagInfos);
            this.tag_infos = tagInfos;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder topics(List<TopicInfo> topics) {
            Internal.checkElementsNotNull(topics);
            this.topics = topics;
            return this;
        }

        /**
         * build passes on the unknown fields collected through addUnknownField or
         * addUnknownFields; the constructor then copies the lists.
         */
        public DetailVideoIntroduction build() {
            return new DetailVideoIntroduction(this.title, this.sub_title, this.detail_info, this.multi_language_info, this.rank_infos, this.topics, this.tag_infos, this.switch_info, super.buildUnknownFields());
        }
    }
}
