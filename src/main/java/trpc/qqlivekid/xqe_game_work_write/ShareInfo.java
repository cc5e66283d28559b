/*
 * Holds an immutable protobuf message encoded with the Wire library. It has twelve fields: five
 * optional strings, six optional int32 values and a repeated int32 tags list. Builder collects
 * values, and build() hands them, together with any buffered unknown fields, to the full
 * constructor. ProtoAdapter_ShareInfo, published as ADAPTER, converts between messages and bytes.
 * Its decode fills a Builder tag by tag, while encodedSize and encode walk tags 1 to 12 in the
 * same order, skip null fields and append the preserved unknown bytes. newBuilder reverses build,
 * so a message can be copied with some fields changed.
 */
package trpc.qqlivekid.xqe_game_work_write;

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

public final class ShareInfo extends Message<ShareInfo, ShareInfo.Builder> {
    public static final ProtoAdapter<ShareInfo> ADAPTER;
    /**
     * These integer defaults are assigned in the static block, and all of them refer to the same
     * boxed zero.
     */
    public static final Integer DEFAULT_DESTINATION;
    public static final Integer DEFAULT_INSTITUTION_ID;
    public static final Integer DEFAULT_KNOW_FROM;
    public static final Integer DEFAULT_PRAISE_NUMBER;
    public static final String DEFAULT_QR_URL = "";
    public static final String DEFAULT_SHARE_DESC = "";
    public static final String DEFAULT_SHARE_ICON_URL = "";
    public static final String DEFAULT_SHARE_TITLE = "";
    public static final String DEFAULT_SHARE_URL = "";
    public static final Integer DEFAULT_TEMPLATE_ID;
    public static final Integer DEFAULT_VIEW_NUMBER;
    private static final long serialVersionUID = 0;
    /**
     * A null value in any singular field means the field was not set, and the adapter then neither
     * sizes nor writes it.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 9)
    public final Integer destination;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 8)
    public final Integer institution_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 6)
    public final Integer know_from;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer praise_number;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String qr_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String share_desc;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String share_icon_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String share_title;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String share_url;
    /**
     * Never null on a built message, because the constructor replaces the incoming list with an
     * immutable copy.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REPEATED, tag = 5)
    public final List<Integer> tags;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 7)
    public final Integer template_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 12)
    public final Integer view_number;

    /**
     * A mutable staging area, with one chained setter per field; it is not thread-safe and is
     * normally discarded after build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ShareInfo, Builder> {
        public Integer destination;
        public Integer institution_id;
        public Integer know_from;
        public Integer praise_number;
        public String qr_url;
        public String share_desc;
        public String share_icon_url;
        public String share_title;
        public String share_url;
        /**
         * Starts as an empty mutable list so that decode can append to it directly, one value per
         * tag-5 entry.
         */
        public List<Integer> tags = Internal.newMutableList();
        public Integer template_id;
        public Integer view_number;

        public Builder share_title(String share_title) {
            this.share_title = share_title;
            return this;
        }

        public Builder share_desc(String share_desc) {
            this.share_desc = share_desc;
            return this;
        }

        public Builder share_icon_url(String share_icon_url) {
            this.share_icon_url = share_icon_url;
            return this;
        }

        public Builder share_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        /**
         * Each element is checked for null, but the list itself is stored as given, so later
         * changes by the caller are visible until build() copies it.
         */
        public Builder tags(List<Integer> tags) {
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder know_from(Integer know_from) {
            this.know_from = know_from;
            return this;
        }

        public Builder template_id(Integer template_id) {
            this.template_id = template_id;
            return this;
        }

        public Builder institution_id(Integer institution_id) {
            this.institution_id = institution_id;
            return this;
        }

        public Builder destination(Integer destination) {
            this.destination = destination;
            return this;
        }

        public Builder qr_url(String qr_url) {
            this.qr_url = qr_url;
            return this;
        }

        public Builder praise_number(Integer praise_number) {
            this.praise_number = praise_number;
            return this;
        }

        public Builder view_number(Integer view_number) {
            this.view_number = view_number;
            return this;
        }

        @Override
        public ShareInfo build() {
            // The argument order must match the constructor's parameter order, not the tag order;
            // for example, know_from (tag 6) comes after tags (tag 5).
            return new ShareInfo(this.share_title, this.share_desc, this.share_icon_url, this.share_url, this.tags, this.know_from, this.template_id, this.institution_id, this.destination, this.qr_url, this.praise_number, this.view_number, super.buildUnknownFields());
        }
    }

    /**
     * The library calls this for sizing, writing, reading and redacting; encodedSize and encode
     * must cover exactly the same fields, or the length prefix written for an enclosing message
     * would not match the bytes that follow.
     */
    private static final class ProtoAdapter_ShareInfo extends ProtoAdapter<ShareInfo> {
        ProtoAdapter_ShareInfo() {
            // The message as a whole is length-delimited on the wire, since it is written as a
            // nested byte block with a length prefix.
            super(FieldEncoding.LENGTH_DELIMITED, ShareInfo.class);
        }

        @Override
        public int encodedSize(ShareInfo shareInfo) {
            int shareDescSize = 0;
            // Each present string costs a one-byte key, a varint length and the UTF-8 bytes. For
            // example, share_title "ab" adds 1 + 1 + 2 = 4 bytes.
            int size = shareInfo.share_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, shareInfo.share_title) : 0;
            if (shareInfo.share_desc != null) {
                shareDescSize = ProtoAdapter.STRING.encodedSizeWithTag(2, shareInfo.share_desc);
            }
            size += shareDescSize;
            if (shareInfo.share_icon_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, shareInfo.share_icon_url);
            }
            if (shareInfo.share_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, shareInfo.share_url);
            }
            // Unlike the singular fields, this line runs without a null check; an empty list
            // contributes nothing.
            size += ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(5, shareInfo.tags);
            if (shareInfo.know_from != null) {
                // int32 values use varints, so a negative know_from such as -1 takes 10 bytes plus
                // a one-byte key, 11 in total.
                size += ProtoAdapter.INT32.encodedSizeWithTag(6, shareInfo.know_from);
            }
            if (shareInfo.template_id != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(7, shareInfo.template_id);
            }
            if (shareInfo.institution_id != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(8, shareInfo.institution_id);
            }
            if (shareInfo.destination != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(9, shareInfo.destination);
            }
            if (shareInfo.qr_url != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(10, shareInfo.qr_url);
            }
            if (shareInfo.praise_number != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(11, shareInfo.praise_number);
            }
            if (shareInfo.view_number != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(12, shareInfo.view_number);
            }
            // Unknown fields captured during decode are counted as raw bytes, matching what encode
            // appends at the end.
            return size + shareInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ShareInfo shareInfo) throws IOException {
            if (shareInfo.share_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, shareInfo.share_title);
            }
            if (shareInfo.share_desc != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, shareInfo.share_desc);
            }
            if (shareInfo.share_icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, shareInfo.share_icon_url);
            }
            if (shareInfo.share_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, shareInfo.share_url);
            }
            // Each entry in tags is written under tag 5 in list order; decode reads them back in
            // the same order.
            ProtoAdapter.INT32.asRepeated().encodeWithTag(protoWriter, 5, shareInfo.tags);
            if (shareInfo.know_from != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 6, shareInfo.know_from);
            }
            if (shareInfo.template_id != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 7, shareInfo.template_id);
            }
            if (shareInfo.institution_id != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 8, shareInfo.institution_id);
            }
            if (shareInfo.destination != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 9, shareInfo.destination);
            }
            if (shareInfo.qr_url != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 10, shareInfo.qr_url);
            }
            if (shareInfo.praise_number != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 11, shareInfo.praise_number);
            }
            if (shareInfo.view_number != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 12, shareInfo.view_number);
            }
            // Re-emits the bytes of tags this class does not know, so a decode followed by an
            // encode keeps them.
            protoWriter.writeBytes(shareInfo.unknownFields());
        }

        @Override
        public ShareInfo decode(ProtoReader protoReader) throws IOException {
            // Reads tags until the reader signals the end of this message. A tag seen twice
            // overwrites the earlier value, except tag 5, which appends.
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 means the reader has reached the end of the current message boundary set by
                // beginMessage.
                if (nextTag == -1) {
                    break;
                }
                switch (nextTag) {
                    case 1:
                        builder.share_title(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 2:
                        builder.share_desc(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 3:
                        builder.share_icon_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 4:
                        builder.share_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 5:
                        // Appends rather than replaces, so three tag-5 entries produce a
                        // three-element list.
                        builder.tags.add(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 6:
                        builder.know_from(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 7:
                        builder.template_id(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 8:
                        builder.institution_id(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 9:
                        builder.destination(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 10:
                        builder.qr_url(ProtoAdapter.STRING.decode(protoReader));
                        break;
                    case 11:
                        builder.praise_number(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    case 12:
                        builder.view_number(ProtoAdapter.INT32.decode(protoReader));
                        break;
                    default:
                        // Any unrecognised tag is decoded raw according to its wire encoding and
                        // kept in the Builder, so it is carried into unknownFields of the result.
                        FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                        break;
                }
            }
            // Must be paired with the token from beginMessage so the reader can check it consumed
            // exactly this message's bytes.
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public ShareInfo redact(ShareInfo shareInfo) {
            Builder newBuilder = shareInfo.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    static {
        // ADAPTER is assigned before the defaults, and constructors pass it to the superclass.
        ADAPTER = new ProtoAdapter_ShareInfo();
        Integer valueOf = Integer.valueOf(0);
        DEFAULT_KNOW_FROM = valueOf;
        DEFAULT_TEMPLATE_ID = valueOf;
        DEFAULT_INSTITUTION_ID = valueOf;
        DEFAULT_DESTINATION = valueOf;
        DEFAULT_PRAISE_NUMBER = valueOf;
        DEFAULT_VIEW_NUMBER = valueOf;
    }

    /**
     * Convenience form for callers with no unknown fields; it delegates with an empty ByteString.
     */
    public ShareInfo(String share_title, String share_desc, String share_icon_url, String share_url, List<Integer> tags, Integer know_from, Integer template_id, Integer institution_id, Integer destination, String qr_url, Integer praise_number, Integer view_number) {
        this(share_title, share_desc, share_icon_url, share_url, tags, know_from, template_id, institution_id, destination, qr_url, praise_number, view_number, ByteString.EMPTY);
    }

    public ShareInfo(String share_title, String share_desc, String share_icon_url, String share_url, List<Integer> tags, Integer know_from, Integer template_id, Integer institution_id, Integer destination, String qr_url, Integer praise_number, Integer view_number, ByteString unknownFields) {
        // Stores the unknown fields in the superclass, where unknownFields() reads them for
        // encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.share_title = share_title;
        this.share_desc = share_desc;
        this.share_icon_url = share_icon_url;
        this.share_url = share_url;
        // Copies into an immutable list, so the message cannot change if the caller or a Builder
        // later edits its own list.
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.know_from = know_from;
        this.template_id = template_id;
        this.institution_id = institution_id;
        this.destination = destination;
        this.qr_url = qr_url;
        this.praise_number = praise_number;
        this.view_number = view_number;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.share_title = this.share_title;
        builder.share_desc = this.share_desc;
        builder.share_icon_url = this.share_icon_url;
        builder.share_url = this.share_url;
        builder.tags = Internal.copyOf("tags", this.tags);
        builder.know_from = this.know_from;
        builder.template_id = this.template_id;
        builder.institution_id = this.institution_id;
        builder.destination = this.destination;
        builder.qr_url = this.qr_url;
        builder.praise_number = this.praise_number;
        builder.view_number = this.view_number;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShareInfo)) {
            return false;
        }
        ShareInfo shareInfo = (ShareInfo) other;
        if (unknownFields().equals(shareInfo.unknownFields()) && Internal.equals(this.share_title, shareInfo.share_title) && Internal.equals(this.share_desc, shareInfo.share_desc) && Internal.equals(this.share_icon_url, shareInfo.share_icon_url) && Internal.equals(this.share_url, shareInfo.share_url) && this.tags.equals(shareInfo.tags) && Internal.equals(this.know_from, shareInfo.know_from) && Internal.equals(this.template_id, shareInfo.template_id) && Internal.equals(this.institution_id, shareInfo.institution_id) && Internal.equals(this.destination, shareInfo.destination) && Internal.equals(this.qr_url, shareInfo.qr_url) && Internal.equals(this.praise_number, shareInfo.praise_number) && Internal.equals(this.view_number, shareInfo.view_number)) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The superclass field hashCode caches the result; 0 means not yet computed, so a hash
        // that is truly 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            int viewNumberHash = 0;
            // Each step adds one field's hash (0 for null) and multiplies by 37, starting from the
            // unknown-fields hash.
            result = unknownFields().hashCode() * 37;
            String text = this.share_title;
            result = (result + (text != null ? text.hashCode() : 0)) * 37;
            text = this.share_desc;
            result = (result + (text != null ? text.hashCode() : 0)) * 37;
            text = this.share_icon_url;
            result = (result + (text != null ? text.hashCode() : 0)) * 37;
            text = this.share_url;
            // The running value times 37, together with tags and the factor 37, goes to
            // LogStringUtil.hashListScaled, and the chain continues from its return value.
            result = LogStringUtil.hashListScaled(this.tags, (result + (text != null ? text.hashCode() : 0)) * 37, 37);
            Integer number = this.know_from;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            number = this.template_id;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            number = this.institution_id;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            number = this.destination;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            text = this.qr_url;
            result = (result + (text != null ? text.hashCode() : 0)) * 37;
            number = this.praise_number;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            number = this.view_number;
            if (number != null) {
                viewNumberHash = number.hashCode();
            }
            // The last field is added without the final multiply by 37, which closes the chain.
            result = result + viewNumberHash;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Every present field is appended with a leading ", ", and null fields and an empty tags
        // list are skipped.
        StringBuilder stringBuilder = new StringBuilder();
        if (this.share_title != null) {
            stringBuilder.append(", share_title=");
            stringBuilder.append(this.share_title);
        }
        if (this.share_desc != null) {
            stringBuilder.append(", share_desc=");
            stringBuilder.append(this.share_desc);
        }
        if (this.share_icon_url != null) {
            stringBuilder.append(", share_icon_url=");
            stringBuilder.append(this.share_icon_url);
        }
        if (this.share_url != null) {
            stringBuilder.append(", share_url=");
            stringBuilder.append(this.share_url);
        }
        if (!this.tags.isEmpty()) {
            stringBuilder.append(", tags=");
            stringBuilder.append(this.tags);
        }
        if (this.know_from != null) {
            stringBuilder.append(", know_from=");
            stringBuilder.append(this.know_from);
        }
        if (this.template_id != null) {
            stringBuilder.append(", template_id=");
            stringBuilder.append(this.template_id);
        }
        if (this.institution_id != null) {
            stringBuilder.append(", institution_id=");
            stringBuilder.append(this.institution_id);
        }
        if (this.destination != null) {
            stringBuilder.append(", destination=");
            stringBuilder.append(this.destination);
        }
        if (this.qr_url != null) {
            stringBuilder.append(", qr_url=");
            stringBuilder.append(this.qr_url);
        }
        if (this.praise_number != null) {
            stringBuilder.append(", praise_number=");
            stringBuilder.append(this.praise_number);
        }
        if (this.view_number != null) {
            stringBuilder.append(", view_number=");
            stringBuilder.append(this.view_number);
        }
        // Replaces the first leading ", " with the class name. For example, share_title=a and
        // know_from=3 give "ShareInfo{share_title=a, know_from=3}", and with no fields set the
        // result is "ShareInfo{}".
        StringBuilder replace = stringBuilder.replace(0, 2, "ShareInfo{");
        replace.append('}');
        return replace.toString();
    }
}
