/*
 * Defines an immutable protobuf message for a share payload, with a builder and a Wire adapter
 * that converts it to and from bytes. Callers fill a Builder, whose build passes all 19 fields and
 * the collected unknown fields to the full constructor, which freezes the picture list. The
 * adapter's encode writes non-null fields in tag order 1 to 19 and then the preserved unknown
 * bytes, and encodedSize sums the same pieces. decode reads tags until the reader reports -1,
 * sending each to a builder setter. newBuilder copies a message back into a builder, and redact
 * uses that copy to drop unknown fields and redact nested messages.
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
 * Instances are value objects: every field is final, and equals, hashCode and toString cover all
 * 19 known fields plus the unknown fields kept from decoding.
 */
public final class ShareItem extends Message<ShareItem, ShareItem.Builder> {
    /**
     * Shared codec, assigned in the static block at the bottom of the class; every constructor
     * call hands it to the Message superclass together with the unknown-field bytes.
     */
    public static final ProtoAdapter<ShareItem> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * The DEFAULT_ constants hold zero or empty values, but nothing in this class applies them:
     * build leaves unset fields null and encode skips nulls, so code reading a decoded message
     * must expect null rather than these defaults.
     */
    public static final Float DEFAULT_ASPECT_RATIO = Float.valueOf(0.0f);
    public static final String DEFAULT_CAPTION_KEY = "";
    public static final Integer DEFAULT_ENTRANCE_MASK = 0;
    public static final String DEFAULT_KNOWLEDGE_KEY = "";
    public static final String DEFAULT_SHARE_CONTENT = "";
    public static final String DEFAULT_SHARE_CONTENT_TAIL = "";
    public static final String DEFAULT_SHARE_DATA_KEY = "";
    public static final ShareIconType DEFAULT_SHARE_ICON_TYPE;
    public static final String DEFAULT_SHARE_IMG_URL = "";
    public static final String DEFAULT_SHARE_SINGLE_TITLE = "";
    public static final ShareStyle DEFAULT_SHARE_STYLE;
    public static final String DEFAULT_SHARE_SUBTITLE = "";
    public static final String DEFAULT_SHARE_TITLE = "";
    public static final String DEFAULT_SHARE_URL = "";
    public static final Long DEFAULT_TOTAL_TIME = 0L;
    /**
     * Each annotation records the field's protobuf tag and the adapter for its type; the
     * hand-written ProtoAdapter_ShareItem below repeats the same tags in encodedSize, encode and
     * decode, so a tag changed here must be changed in all three places.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 18)
    public final Float aspect_ratio;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 12)
    public final String caption_key;
    /**
     * Encoded as a varint, so a negative mask costs ten bytes on the wire, while small
     * non-negative values take one or two.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 16)
    public final Integer entrance_mask;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 14)
    public final String knowledge_key;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.MiniProgramInfo#ADAPTER", tag = 11)
    public final MiniProgramInfo mini_program_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PublisherInfo#ADAPTER", tag = 17)
    public final PublisherInfo publisher_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.QQMiniProgramInfo#ADAPTER", tag = 19)
    public final QQMiniProgramInfo qq_mini_program_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String share_content;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String share_content_tail;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String share_data_key;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ShareIconType#ADAPTER", tag = 13)
    public final ShareIconType share_icon_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String share_img_url;
    /**
     * Never null in a constructed message, because the constructor copies it into an immutable
     * list; an empty list means no pictures and writes nothing on the wire.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.PicData#ADAPTER", label = WireField.Label.REPEATED, tag = 10)
    public final List<PicData> share_pics;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String share_single_title;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ShareStyle#ADAPTER", tag = 9)
    public final ShareStyle share_style;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String share_subtitle;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String share_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String share_url;
    /**
     * Encoded as a varint under tag 15, whose key fits in one byte.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 15)
    public final Long total_time;

    /**
     * Convenience form for callers with no unknown fields; it delegates with ByteString.EMPTY so
     * the superclass always gets a non-null byte string.
     */
    public ShareItem(String share_url, String share_title, String share_subtitle, String share_img_url, String share_data_key, String share_single_title, String share_content, String share_content_tail, ShareStyle share_style, List<PicData> share_pics, MiniProgramInfo mini_program_info, String caption_key, ShareIconType share_icon_type, String knowledge_key, Long total_time, Integer entrance_mask, PublisherInfo publisher_info, Float aspect_ratio, QQMiniProgramInfo qq_mini_program_info) {
        this(share_url, share_title, share_subtitle, share_img_url, share_data_key, share_single_title, share_content, share_content_tail, share_style, share_pics, mini_program_info, caption_key, share_icon_type, knowledge_key, total_time, entrance_mask, publisher_info, aspect_ratio, qq_mini_program_info, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuit; the later checks would give the same answer, but only after
        // comparing every field.
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShareItem)) {
            return false;
        }
        ShareItem o = (ShareItem) other;
        // Unknown fields are compared first, so two messages with equal known fields but different
        // preserved unknown bytes are unequal. share_pics is compared directly because the
        // constructor guarantees a non-null list, while the other fields go through
        // Internal.equals, which treats two nulls as equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.share_url, o.share_url) && Internal.equals(this.share_title, o.share_title) && Internal.equals(this.share_subtitle, o.share_subtitle) && Internal.equals(this.share_img_url, o.share_img_url) && Internal.equals(this.share_data_key, o.share_data_key) && Internal.equals(this.share_single_title, o.share_single_title) && Internal.equals(this.share_content, o.share_content) && Internal.equals(this.share_content_tail, o.share_content_tail) && Internal.equals(this.share_style, o.share_style) && this.share_pics.equals(o.share_pics) && Internal.equals(this.mini_program_info, o.mini_program_info) && Internal.equals(this.caption_key, o.caption_key) && Internal.equals(this.share_icon_type, o.share_icon_type) && Internal.equals(this.knowledge_key, o.knowledge_key) && Internal.equals(this.total_time, o.total_time) && Internal.equals(this.entrance_mask, o.entrance_mask) && Internal.equals(this.publisher_info, o.publisher_info) && Internal.equals(this.aspect_ratio, o.aspect_ratio) && Internal.equals(this.qq_mini_program_info, o.qq_mini_program_info);
    }

    @Override
    public int hashCode() {
        // The superclass hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that happens to come out as 0 is therefore recomputed on every call. Caching is sound
        // only because every field is final and the list is immutable.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starting from the unknown fields' hash, each step multiplies the running value by 37 and
        // adds the next field's hash, in constructor order, with null counting as 0. The int
        // arithmetic wraps silently on overflow. The picture list needs no null guard, and an
        // empty list contributes the empty-list hash 1.
        result = (((((((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + (this.share_url != null ? this.share_url.hashCode() : 0)) * 37) + (this.share_title != null ? this.share_title.hashCode() : 0)) * 37) + (this.share_subtitle != null ? this.share_subtitle.hashCode() : 0)) * 37) + (this.share_img_url != null ? this.share_img_url.hashCode() : 0)) * 37) + (this.share_data_key != null ? this.share_data_key.hashCode() : 0)) * 37) + (this.share_single_title != null ? this.share_single_title.hashCode() : 0)) * 37) + (this.share_content != null ? this.share_content.hashCode() : 0)) * 37) + (this.share_content_tail != null ? this.share_content_tail.hashCode() : 0)) * 37) + (this.share_style != null ? this.share_style.hashCode() : 0)) * 37) + this.share_pics.hashCode()) * 37) + (this.mini_program_info != null ? this.mini_program_info.hashCode() : 0)) * 37) + (this.caption_key != null ? this.caption_key.hashCode() : 0)) * 37) + (this.share_icon_type != null ? this.share_icon_type.hashCode() : 0)) * 37) + (this.knowledge_key != null ? this.knowledge_key.hashCode() : 0)) * 37) + (this.total_time != null ? this.total_time.hashCode() : 0)) * 37) + (this.entrance_mask != null ? this.entrance_mask.hashCode() : 0)) * 37) + (this.publisher_info != null ? this.publisher_info.hashCode() : 0)) * 37) + (this.aspect_ratio != null ? this.aspect_ratio.hashCode() : 0)) * 37) + (this.qq_mini_program_info != null ? this.qq_mini_program_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ", and the first two characters are
        // then replaced by the class prefix. With only share_title set to "Hi", the buffer ",
        // share_title=Hi" becomes "ShareItem{share_title=Hi}". With nothing set, the buffer is
        // empty, replace clamps its end to length 0, and the result is "ShareItem{}". Values are
        // printed in full, and unknown fields are not shown.
        StringBuilder sb = new StringBuilder();
        if (this.share_url != null) {
            sb.append(", share_url=");
            sb.append(this.share_url);
        }
        if (this.share_title != null) {
            sb.append(", share_title=");
            sb.append(this.share_title);
        }
        if (this.share_subtitle != null) {
            sb.append(", share_subtitle=");
            sb.append(this.share_subtitle);
        }
        if (this.share_img_url != null) {
            sb.append(", share_img_url=");
            sb.append(this.share_img_url);
        }
        if (this.share_data_key != null) {
            sb.append(", share_data_key=");
            sb.append(this.share_data_key);
        }
        if (this.share_single_title != null) {
            sb.append(", share_single_title=");
            sb.append(this.share_single_title);
        }
        if (this.share_content != null) {
            sb.append(", share_content=");
            sb.append(this.share_content);
        }
        if (this.share_content_tail != null) {
            sb.append(", share_content_tail=");
            sb.append(this.share_content_tail);
        }
        if (this.share_style != null) {
            sb.append(", share_style=");
            sb.append(this.share_style);
        }
        // The list is tested for emptiness rather than null because the constructor never leaves
        // it null; an empty list is omitted just like a null field.
        if (!this.share_pics.isEmpty()) {
            sb.append(", share_pics=");
            sb.append(this.share_pics);
        }
        if (this.mini_program_info != null) {
            sb.append(", mini_program_info=");
            sb.append(this.mini_program_info);
        }
        if (this.caption_key != null) {
            sb.append(", caption_key=");
            sb.append(this.caption_key);
        }
        if (this.share_icon_type != null) {
            sb.append(", share_icon_type=");
            sb.append(this.share_icon_type);
        }
        if (this.knowledge_key != null) {
            sb.append(", knowledge_key=");
            sb.append(this.knowledge_key);
        }
        if (this.total_time != null) {
            sb.append(", total_time=");
            sb.append(this.total_time);
        }
        if (this.entrance_mask != null) {
            sb.append(", entrance_mask=");
            sb.append(this.entrance_mask);
        }
        if (this.publisher_info != null) {
            sb.append(", publisher_info=");
            sb.append(this.publisher_info);
        }
        if (this.aspect_ratio != null) {
            sb.append(", aspect_ratio=");
            sb.append(this.aspect_ratio);
        }
        if (this.qq_mini_program_info != null) {
            sb.append(", qq_mini_program_info=");
            sb.append(this.qq_mini_program_info);
        }
        // Overwrites the leading ", " of the first appended field; this relies on every branch
        // above starting its text with exactly those two characters.
        StringBuilder replace = sb.replace(0, 2, "ShareItem{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Full constructor used by build and by the one above; byteString carries unknown fields,
     * either decoded from the wire or added to a builder, and the superclass stores it with
     * ADAPTER for later encoding and comparison.
     */
    public ShareItem(String share_url, String share_title, String share_subtitle, String share_img_url, String share_data_key, String share_single_title, String share_content, String share_content_tail, ShareStyle share_style, List<PicData> share_pics, MiniProgramInfo mini_program_info, String caption_key, ShareIconType share_icon_type, String knowledge_key, Long total_time, Integer entrance_mask, PublisherInfo publisher_info, Float aspect_ratio, QQMiniProgramInfo qq_mini_program_info, ByteString byteString) {
        super(ADAPTER, byteString);
        this.share_url = share_url;
        this.share_title = share_title;
        this.share_subtitle = share_subtitle;
        this.share_img_url = share_img_url;
        this.share_data_key = share_data_key;
        this.share_single_title = share_single_title;
        this.share_content = share_content;
        this.share_content_tail = share_content_tail;
        this.share_style = share_style;
        // Internal.immutableCopyOf rejects a null list and returns an unmodifiable list, so later
        // edits to the caller's or the builder's list do not reach this message. equals, hashCode,
        // toString and encode all rely on this list being non-null.
        this.share_pics = Internal.immutableCopyOf("share_pics", share_pics);
        this.mini_program_info = mini_program_info;
        this.caption_key = caption_key;
        this.share_icon_type = share_icon_type;
        this.knowledge_key = knowledge_key;
        this.total_time = total_time;
        this.entrance_mask = entrance_mask;
        this.publisher_info = publisher_info;
        this.aspect_ratio = aspect_ratio;
        this.qq_mini_program_info = qq_mini_program_info;
    }

    /**
     * Copies every field into a fresh Builder. Nested messages and strings are shared references,
     * since they are immutable. The picture list goes through Internal.copyOf and becomes a
     * mutable copy, so builder edits, including redact's in-place rewrite, leave this message
     * unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.share_url = this.share_url;
        builder.share_title = this.share_title;
        builder.share_subtitle = this.share_subtitle;
        builder.share_img_url = this.share_img_url;
        builder.share_data_key = this.share_data_key;
        builder.share_single_title = this.share_single_title;
        builder.share_content = this.share_content;
        builder.share_content_tail = this.share_content_tail;
        builder.share_style = this.share_style;
        builder.share_pics = Internal.copyOf("share_pics", this.share_pics);
        builder.mini_program_info = this.mini_program_info;
        builder.caption_key = this.caption_key;
        builder.share_icon_type = this.share_icon_type;
        builder.knowledge_key = this.knowledge_key;
        builder.total_time = this.total_time;
        builder.entrance_mask = this.entrance_mask;
        builder.publisher_info = this.publisher_info;
        builder.aspect_ratio = this.aspect_ratio;
        builder.qq_mini_program_info = this.qq_mini_program_info;
        // Carrying the unknown fields over lets a decode, edit and build round trip keep bytes
        // this class does not understand; redact clears them on its builder afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable collector for one message. All fields start null except share_pics, which starts as
     * an empty mutable list so decode can append to it directly. Setters return this for chaining,
     * and only the share_pics setter checks its argument.
     */
    public static final class Builder extends Message.Builder<ShareItem, Builder> {
        public Float aspect_ratio;
        public String caption_key;
        public Integer entrance_mask;
        public String knowledge_key;
        public MiniProgramInfo mini_program_info;
        public PublisherInfo publisher_info;
        public QQMiniProgramInfo qq_mini_program_info;
        public String share_content;
        public String share_content_tail;
        public String share_data_key;
        public ShareIconType share_icon_type;
        public String share_img_url;
        public String share_single_title;
        public ShareStyle share_style;
        public String share_subtitle;
        public String share_title;
        public String share_url;
        public Long total_time;
        /**
         * decode appends one element here for each tag-10 entry, and redact rewrites its elements
         * in place. Replacing it through the share_pics setter stores the caller's list object
         * itself, so later edits by the caller show up until build is called.
         */
        public List<PicData> share_pics = Internal.newMutableList();

        public Builder aspect_ratio(Float aspect_ratio) {
            this.aspect_ratio = aspect_ratio;
            return this;
        }

        public Builder caption_key(String caption_key) {
            this.caption_key = caption_key;
            return this;
        }

        public Builder entrance_mask(Integer entrance_mask) {
            this.entrance_mask = entrance_mask;
            return this;
        }

        public Builder knowledge_key(String knowledge_key) {
            this.knowledge_key = knowledge_key;
            return this;
        }

        public Builder mini_program_info(MiniProgramInfo mini_program_info) {
            this.mini_program_info = mini_program_info;
            return this;
        }

        public Builder publisher_info(PublisherInfo publisher_info) {
            this.publisher_info = publisher_info;
            return this;
        }

        public Builder qq_mini_program_info(QQMiniProgramInfo qq_mini_program_info) {
            this.qq_mini_program_info = qq_mini_program_info;
            return this;
        }

        public Builder share_content(String share_content) {
            this.share_content = share_content;
            return this;
        }

        public Builder share_content_tail(String share_content_tail) {
            this.share_content_tail = share_content_tail;
            return this;
        }

        public Builder share_data_key(String share_data_key) {
            this.share_data_key = share_data_key;
            return this;
        }

        public Builder share_icon_type(ShareIconType share_icon_type) {
            this.share_icon_type = share_icon_type;
            return this;
        }

        public Builder share_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
            return this;
        }

        public Builder share_pics(List<PicData> share_pics) {
            // Rejects a list holding a null element at this point, so a bad list fails here
            // instead of later during encoding.
            Internal.checkElementsNotNull(share_pics);
            this.share_pics = share_pics;
            return this;
        }

        public Builder share_single_title(String share_single_title) {
            this.share_single_title = share_single_title;
            return this;
        }

        public Builder share_style(ShareStyle share_style) {
            this.share_style = share_style;
            return this;
        }

        public Builder share_subtitle(String share_subtitle) {
            this.share_subtitle = share_subtitle;
            return this;
        }

        public Builder share_title(String share_title) {
            this.share_title = share_title;
            return this;
        }

        public Builder share_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        public Builder total_time(Long total_time) {
            this.total_time = total_time;
            return this;
        }

        @Override
        public ShareItem build() {
            return new ShareItem(this.share_url, this.share_title, this.share_subtitle, this.share_img_url, this.share_data_key, this.share_single_title, this.share_content, this.share_content_tail, this.share_style, this.share_pics, this.mini_program_info, this.caption_key, this.share_icon_type, this.knowledge_key, this.total_time, this.entrance_mask, this.publisher_info, this.aspect_ratio, this.qq_mini_program_info, super.buildUnknownFields());
        }
    }

    /**
     * Declared LENGTH_DELIMITED because a ShareItem nested in another message is written as one
     * length-prefixed block, whose length comes from encodedSize.
     */
    private static final class ProtoAdapter_ShareItem extends ProtoAdapter<ShareItem> {
        ProtoAdapter_ShareItem() {
            super(FieldEncoding.LENGTH_DELIMITED, ShareItem.class);
        }

        @Override
        public int encodedSize(ShareItem value) {
            // encodedSize must agree byte for byte with encode, because the length prefix written
            // for a nested ShareItem is taken from it. For example, share_url "ab" costs 4 bytes:
            // one key byte for tag 1, one length byte and two content bytes. Null fields add
            // nothing.
            int size;
            int total;
            if (value.share_url != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, value.share_url);
            } else {
                size = 0;
            }
            if (value.share_title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.share_title);
            }
            if (value.share_subtitle != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.share_subtitle);
            }
            if (value.share_img_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.share_img_url);
            }
            if (value.share_data_key != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.share_data_key);
            }
            if (value.share_single_title != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.share_single_title);
            }
            if (value.share_content != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.share_content);
            }
            if (value.share_content_tail != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.share_content_tail);
            }
            if (value.share_style != null) {
                size += ShareStyle.ADAPTER.encodedSizeWithTag(9, value.share_style);
            }
            // The repeated adapter adds each picture's size with its own tag-10 key and length
            // prefix; an empty list adds 0. It is not guarded by a null check because the list is
            // never null.
            size = size + PicData.ADAPTER.asRepeated().encodedSizeWithTag(10, value.share_pics);
            if (value.mini_program_info != null) {
                size += MiniProgramInfo.ADAPTER.encodedSizeWithTag(11, value.mini_program_info);
            }
            if (value.caption_key != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.caption_key);
            }
            if (value.share_icon_type != null) {
                size += ShareIconType.ADAPTER.encodedSizeWithTag(13, value.share_icon_type);
            }
            if (value.knowledge_key != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.knowledge_key);
            }
            if (value.total_time != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(15, value.total_time);
            }
            if (value.entrance_mask != null) {
                // The key for tag 16 needs two varint bytes because 16 shifted left by 3 is 128,
                // one past the single-byte limit, so entrance_mask 1 costs 3 bytes in all.
                size += ProtoAdapter.INT32.encodedSizeWithTag(16, value.entrance_mask);
            }
            if (value.publisher_info != null) {
                size += PublisherInfo.ADAPTER.encodedSizeWithTag(17, value.publisher_info);
            }
            if (value.aspect_ratio != null) {
                // A float is always 4 fixed bytes, plus a two-byte key for tag 18 (wire value
                // 149), so 6 bytes in total whatever the value.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(18, value.aspect_ratio);
            }
            if (value.qq_mini_program_info != null) {
                total = size + QQMiniProgramInfo.ADAPTER.encodedSizeWithTag(19, value.qq_mini_program_info);
            } else {
                total = size;
            }
            // The unknown fields are added as their raw byte count, which already includes their
            // own keys, matching the writeBytes call at the end of encode.
            return value.unknownFields().size() + total;
        }

        @Override
        public void encode(ProtoWriter writer, ShareItem value) throws IOException {
            if (value.share_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.share_url);
            }
            if (value.share_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.share_title);
            }
            if (value.share_subtitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.share_subtitle);
            }
            if (value.share_img_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.share_img_url);
            }
            if (value.share_data_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.share_data_key);
            }
            if (value.share_single_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.share_single_title);
            }
            if (value.share_content != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.share_content);
            }
            if (value.share_content_tail != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.share_content_tail);
            }
            if (value.share_style != null) {
                ShareStyle.ADAPTER.encodeWithTag(writer, 9, value.share_style);
            }
            // Each picture is written as a separate tag-10 entry, which decode collects back in
            // the same order; an empty list writes nothing.
            PicData.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.share_pics);
            if (value.mini_program_info != null) {
                MiniProgramInfo.ADAPTER.encodeWithTag(writer, 11, value.mini_program_info);
            }
            if (value.caption_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.caption_key);
            }
            if (value.share_icon_type != null) {
                ShareIconType.ADAPTER.encodeWithTag(writer, 13, value.share_icon_type);
            }
            if (value.knowledge_key != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.knowledge_key);
            }
            if (value.total_time != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 15, value.total_time);
            }
            if (value.entrance_mask != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 16, value.entrance_mask);
            }
            if (value.publisher_info != null) {
                PublisherInfo.ADAPTER.encodeWithTag(writer, 17, value.publisher_info);
            }
            if (value.aspect_ratio != null) {
                ProtoAdapter.FLOAT.encodeWithTag(writer, 18, value.aspect_ratio);
            }
            if (value.qq_mini_program_info != null) {
                QQMiniProgramInfo.ADAPTER.encodeWithTag(writer, 19, value.qq_mini_program_info);
            }
            // Appends the preserved unknown bytes unchanged after all known fields. As a result,
            // unknown entries end up after the known ones on re-encoding, whatever their original
            // position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ShareItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // endMessage must be given the token returned by beginMessage so the reader
                    // can resume the enclosing message, if any, at the right position.
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 19) {
                    builder.qq_mini_program_info(QQMiniProgramInfo.ADAPTER.decode(reader));
                } else if (tag == 1) {
                    builder.share_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 2) {
                    if (tag != 3) {
                        if (tag == 4) {
                            builder.share_img_url(ProtoAdapter.STRING.decode(reader));
                        } else if (tag == 5) {
                            builder.share_data_key(ProtoAdapter.STRING.decode(reader));
                        } else if (tag != 6) {
                            if (tag == 7) {
                                builder.share_content(ProtoAdapter.STRING.decode(reader));
                            } else if (tag != 8) {
                                if (tag != 9) {
                                    if (tag == 10) {
                                        // Each tag-10 entry is one picture, appended rather than
                                        // set, so repeated occurrences accumulate in wire order.
                                        builder.share_pics.add(PicData.ADAPTER.decode(reader));
                                    } else if (tag != 11) {
                                        if (tag == 12) {
                                            builder.caption_key(ProtoAdapter.STRING.decode(reader));
                                        } else if (tag != 13) {
                                            if (tag != 14) {
                                                if (tag == 15) {
                                                    builder.total_time(ProtoAdapter.INT64.decode(reader));
                                                } else if (tag == 16) {
                                                    builder.entrance_mask(ProtoAdapter.INT32.decode(reader));
                                                } else if (tag == 17) {
                                                    builder.publisher_info(PublisherInfo.ADAPTER.decode(reader));
                                                } else if (tag != 18) {
                                                    // For an unrecognized tag, the wire type is peeked
                                                    // and the value read with the matching raw adapter,
                                                    // then kept as an unknown field so encode writes it
                                                    // back. Without this step the value's bytes would
                                                    // not be consumed, and the next tag read would be
                                                    // misaligned.
                                                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                                                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                                                } else {
                                                    builder.aspect_ratio(ProtoAdapter.FLOAT.decode(reader));
                                                }
                                            } else {
                                                builder.knowledge_key(ProtoAdapter.STRING.decode(reader));
                                            }
                                        } else {
                                            try {
                                                // A number that ShareIconType does not define makes
                                                // decode throw EnumConstantNotFoundException. The
                                                // catch stores that number as a VARINT unknown field
                                                // under tag 13, so share_icon_type is not set from
                                                // this entry but the value survives re-encoding.
                                                builder.share_icon_type(ShareIconType.ADAPTER.decode(reader));
                                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                            }
                                        }
                                    } else {
                                        builder.mini_program_info(MiniProgramInfo.ADAPTER.decode(reader));
                                    }
                                } else {
                                    try {
                                        // Same handling as tag 13: an undefined ShareStyle number
                                        // is kept as a VARINT unknown field under tag 9 instead of
                                        // failing the whole decode.
                                        builder.share_style(ShareStyle.ADAPTER.decode(reader));
                                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                        builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                    }
                                }
                            } else {
                                builder.share_content_tail(ProtoAdapter.STRING.decode(reader));
                            }
                        } else {
                            builder.share_single_title(ProtoAdapter.STRING.decode(reader));
                        }
                    } else {
                        builder.share_subtitle(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.share_title(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public ShareItem redact(ShareItem value) {
            Builder builder = value.newBuilder();
            // Rewrites the elements in the builder's list in place. This is only possible because
            // newBuilder gave the builder its own mutable copy, so the original message's list is
            // untouched.
            Internal.redactElements(builder.share_pics, PicData.ADAPTER);
            // Null nested messages are skipped because a redact call on them has nothing to work
            // on; they stay null in the copy.
            if (builder.mini_program_info != null) {
                builder.mini_program_info = MiniProgramInfo.ADAPTER.redact(builder.mini_program_info);
            }
            if (builder.publisher_info != null) {
                builder.publisher_info = PublisherInfo.ADAPTER.redact(builder.publisher_info);
            }
            if (builder.qq_mini_program_info != null) {
                builder.qq_mini_program_info = QQMiniProgramInfo.ADAPTER.redact(builder.qq_mini_program_info);
            }
            // Unknown fields are cleared because their contents cannot be inspected to decide what
            // to keep.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    static {
        // Runs after the field initializers above, so ADAPTER is null until this point in class
        // initialization; the two enum defaults are set to their UNSPECIFIED constants here.
        ADAPTER = new ProtoAdapter_ShareItem();
        DEFAULT_SHARE_STYLE = ShareStyle.SHARE_STYLE_UNSPECIFIED;
        DEFAULT_SHARE_ICON_TYPE = ShareIconType.SHARE_ICON_TYPE_UNSPECIFIED;
    }
}
