/*
 * Holds one immutable protobuf message with eleven optional fields, tagged 1 to 11, built through
 * the nested Builder and serialized by the nested adapter. Builder setters store values, and
 * build() passes them unchanged, together with any collected unknown fields, to the full
 * constructor; newBuilder() goes the other way by copying every field back. The adapter's
 * encodedSize and encode both walk the fields in tag order, skip nulls and append the unknown
 * bytes last, so the two must stay in step. decode fills a Builder tag by tag until the message
 * ends, and redact rebuilds a copy with nested messages redacted and unknown fields dropped.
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

public final class AdFocusPoster extends Message<AdFocusPoster, AdFocusPoster.Builder> {
    /**
     * The constructor passes this shared adapter to super, so the message's own encoding goes
     * through ProtoAdapter_AdFocusPoster.
     */
    public static final ProtoAdapter<AdFocusPoster> ADAPTER = new ProtoAdapter_AdFocusPoster();
    /**
     * These defaults are published constants only; neither the builder nor the constructors
     * substitute them, so an unset field stays null.
     */
    public static final Boolean DEFAULT_BUTTON_SHOW_TYPE = Boolean.FALSE;
    public static final AdFocusType DEFAULT_FOCUS_TYPE = AdFocusType.AD_FOCUS_TYPE_UNKNOWN;
    public static final Integer DEFAULT_INSERT_INDEX = Integer.valueOf(0);
    public static final AdFocusOpenType DEFAULT_OPEN_TYPE = AdFocusOpenType.AD_FOCUS_OPEN_TYPE_UNKNOWN;
    /**
     * Reuses the Boolean.FALSE instance from DEFAULT_BUTTON_SHOW_TYPE, so both defaults are the
     * same object.
     */
    public static final Boolean DEFAULT_PROHIBIT_REMOVE = DEFAULT_BUTTON_SHOW_TYPE;
    private static final long serialVersionUID = 0;
    /**
     * Each WireField annotation ties a field to its wire tag and adapter. These tags, not the
     * declaration order, must match the numbers used in encodedSize, encode and decode.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdActionButton#ADAPTER", tag = 9)
    public final AdActionButton action_button;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 8)
    public final Boolean button_show_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFocusType#ADAPTER", tag = 1)
    public final AdFocusType focus_type;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFocusImagePoster#ADAPTER", tag = 3)
    public final AdFocusImagePoster image_poster;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer insert_index;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFocusOpenType#ADAPTER", tag = 7)
    public final AdFocusOpenType open_type;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 11)
    public final Boolean prohibit_remove;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdShareItem#ADAPTER", tag = 10)
    public final AdShareItem share_item;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFocusVideoStyleInfo#ADAPTER", tag = 6)
    public final AdFocusVideoStyleInfo style_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoInfo#ADAPTER", tag = 4)
    public final AdFeedVideoInfo video_info;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.AdFeedVideoProperty#ADAPTER", tag = 5)
    public final AdFeedVideoProperty video_property;

    /**
     * Delegates with ByteString.EMPTY, so the resulting message carries nothing beyond the eleven
     * fields, both in equals and in its encoded bytes.
     */
    public AdFocusPoster(AdFocusType focus_type, Integer insert_index, AdFocusImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, AdFocusVideoStyleInfo style_info, AdFocusOpenType open_type, Boolean button_show_type, AdActionButton action_button, AdShareItem share_item, Boolean prohibit_remove) {
        this(focus_type, insert_index, image_poster, video_info, video_property, style_info, open_type, button_show_type, action_button, share_item, prohibit_remove, ByteString.EMPTY);
    }

    /**
     * Stores every argument as given, nulls included, with no validation and no default
     * substitution; super keeps the unknown-field bytes, which encode later writes after the known
     * fields.
     */
    public AdFocusPoster(AdFocusType focus_type, Integer insert_index, AdFocusImagePoster image_poster, AdFeedVideoInfo video_info, AdFeedVideoProperty video_property, AdFocusVideoStyleInfo style_info, AdFocusOpenType open_type, Boolean button_show_type, AdActionButton action_button, AdShareItem share_item, Boolean prohibit_remove, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.focus_type = focus_type;
        this.insert_index = insert_index;
        this.image_poster = image_poster;
        this.video_info = video_info;
        this.video_property = video_property;
        this.style_info = style_info;
        this.open_type = open_type;
        this.button_show_type = button_show_type;
        this.action_button = action_button;
        this.share_item = share_item;
        this.prohibit_remove = prohibit_remove;
    }

    /**
     * Copies each field reference into a fresh Builder and appends this message's unknown fields,
     * so calling build() on an unchanged builder yields a message equal to this one.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.focus_type = this.focus_type;
        builder.insert_index = this.insert_index;
        builder.image_poster = this.image_poster;
        builder.video_info = this.video_info;
        builder.video_property = this.video_property;
        builder.style_info = this.style_info;
        builder.open_type = this.open_type;
        builder.button_show_type = this.button_show_type;
        builder.action_button = this.action_button;
        builder.share_item = this.share_item;
        builder.prohibit_remove = this.prohibit_remove;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Two messages are equal only when the unknown-field bytes and all eleven fields match.
     * Internal.equals treats two nulls as equal, so an unset field matches another unset field but
     * not a field set to its default, for example null against FALSE for button_show_type.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AdFocusPoster)) {
            return false;
        }
        AdFocusPoster o = (AdFocusPoster) other;
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.focus_type, o.focus_type) && Internal.equals(this.insert_index, o.insert_index) && Internal.equals(this.image_poster, o.image_poster) && Internal.equals(this.video_info, o.video_info) && Internal.equals(this.video_property, o.video_property) && Internal.equals(this.style_info, o.style_info) && Internal.equals(this.open_type, o.open_type) && Internal.equals(this.button_show_type, o.button_show_type) && Internal.equals(this.action_button, o.action_button) && Internal.equals(this.share_item, o.share_item) && Internal.equals(this.prohibit_remove, o.prohibit_remove)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where 0 means it has
        // not been computed yet; the fields are final, so a cached value stays valid.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Starts from the unknown-field hash, then folds in each field in tag order by multiplying
        // by 37 and adding the field's hash, with null adding 0. With only focus_type set to hash
        // f and an unknown-field hash u, the result is (u*37+f) multiplied by 37 ten more times,
        // wrapping on int overflow.
        result = (((((((((((((((((((((unknownFields().hashCode() * 37) + (this.focus_type != null ? this.focus_type.hashCode() : 0)) * 37) + (this.insert_index != null ? this.insert_index.hashCode() : 0)) * 37) + (this.image_poster != null ? this.image_poster.hashCode() : 0)) * 37) + (this.video_info != null ? this.video_info.hashCode() : 0)) * 37) + (this.video_property != null ? this.video_property.hashCode() : 0)) * 37) + (this.style_info != null ? this.style_info.hashCode() : 0)) * 37) + (this.open_type != null ? this.open_type.hashCode() : 0)) * 37) + (this.button_show_type != null ? this.button_show_type.hashCode() : 0)) * 37) + (this.action_button != null ? this.action_button.hashCode() : 0)) * 37) + (this.share_item != null ? this.share_item.hashCode() : 0)) * 37) + (this.prohibit_remove != null ? this.prohibit_remove.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    public String toString() {
        // Each set field is appended with a leading ", " separator, and null fields are skipped
        // entirely.
        StringBuilder builder = new StringBuilder();
        if (this.focus_type != null) {
            builder.append(", focus_type=");
            builder.append(this.focus_type);
        }
        if (this.insert_index != null) {
            builder.append(", insert_index=");
            builder.append(this.insert_index);
        }
        if (this.image_poster != null) {
            builder.append(", image_poster=");
            builder.append(this.image_poster);
        }
        if (this.video_info != null) {
            builder.append(", video_info=");
            builder.append(this.video_info);
        }
        if (this.video_property != null) {
            builder.append(", video_property=");
            builder.append(this.video_property);
        }
        if (this.style_info != null) {
            builder.append(", style_info=");
            builder.append(this.style_info);
        }
        if (this.open_type != null) {
            builder.append(", open_type=");
            builder.append(this.open_type);
        }
        if (this.button_show_type != null) {
            builder.append(", button_show_type=");
            builder.append(this.button_show_type);
        }
        if (this.action_button != null) {
            builder.append(", action_button=");
            builder.append(this.action_button);
        }
        if (this.share_item != null) {
            builder.append(", share_item=");
            builder.append(this.share_item);
        }
        if (this.prohibit_remove != null) {
            builder.append(", prohibit_remove=");
            builder.append(this.prohibit_remove);
        }
        // Overwrites the first two characters, the leading ", ", with the class prefix. When no
        // field is set the buffer is empty, replace clamps its end to 0, and the result is
        // AdFocusPoster{}.
        StringBuilder replace = builder.replace(0, 2, "AdFocusPoster{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * Mutable accumulator whose public fields decode and redact assign directly; each setter
     * overwrites the previous value and returns this so calls can chain.
     */
    public static final class Builder extends Message.Builder<AdFocusPoster, Builder> {
        public AdActionButton action_button;
        public Boolean button_show_type;
        public AdFocusType focus_type;
        public AdFocusImagePoster image_poster;
        public Integer insert_index;
        public AdFocusOpenType open_type;
        public Boolean prohibit_remove;
        public AdShareItem share_item;
        public AdFocusVideoStyleInfo style_info;
        public AdFeedVideoInfo video_info;
        public AdFeedVideoProperty video_property;

        public Builder focus_type(AdFocusType focus_type) {
            this.focus_type = focus_type;
            return this;
        }

        public Builder insert_index(Integer insert_index) {
            this.insert_index = insert_index;
            return this;
        }

        public Builder image_poster(AdFocusImagePoster image_poster) {
            this.image_poster = image_poster;
            return this;
        }

        public Builder video_info(AdFeedVideoInfo video_info) {
            this.video_info = video_info;
            return this;
        }

        public Builder video_property(AdFeedVideoProperty video_property) {
            this.video_property = video_property;
            return this;
        }

        public Builder style_info(AdFocusVideoStyleInfo style_info) {
            this.style_info = style_info;
            return this;
        }

        public Builder open_type(AdFocusOpenType open_type) {
            this.open_type = open_type;
            return this;
        }

        public Builder button_show_type(Boolean button_show_type) {
            this.button_show_type = button_show_type;
            return this;
        }

        public Builder action_button(AdActionButton action_button) {
            this.action_button = action_button;
            return this;
        }

        public Builder share_item(AdShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder prohibit_remove(Boolean prohibit_remove) {
            this.prohibit_remove = prohibit_remove;
            return this;
        }

        /**
         * Creates the message from the current field values, nulls included, plus the unknown
         * fields gathered through addUnknownField or addUnknownFields.
         */
        public AdFocusPoster build() {
            return new AdFocusPoster(this.focus_type, this.insert_index, this.image_poster, this.video_info, this.video_property, this.style_info, this.open_type, this.button_show_type, this.action_button, this.share_item, this.prohibit_remove, super.buildUnknownFields());
        }
    }

    /**
     * Serializes the message as a length-delimited protobuf body. encodedSize must count exactly
     * the bytes that encode writes, because a writer nesting this message uses that size as the
     * length prefix.
     */
    private static final class ProtoAdapter_AdFocusPoster extends ProtoAdapter<AdFocusPoster> {
        ProtoAdapter_AdFocusPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, AdFocusPoster.class);
        }

        /**
         * Sums the key-plus-value size of each non-null field. Setting prohibit_remove to true
         * costs 2 bytes: the key (11<<3)|0 = 88 fits in one varint byte, and the bool value takes
         * one more. A negative insert_index costs 11 bytes, because INT32 sign-extends it to a
         * 10-byte varint.
         */
        public int encodedSize(AdFocusPoster value) {
            AdFocusType adFocusType = value.focus_type;
            int prohibitRemoveSize = 0;
            int size = (adFocusType != null ? AdFocusType.ADAPTER.encodedSizeWithTag(1, adFocusType) : 0) + (value.insert_index != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.insert_index) : 0);
            AdFocusImagePoster adFocusImagePoster = value.image_poster;
            size = size + (adFocusImagePoster != null ? AdFocusImagePoster.ADAPTER.encodedSizeWithTag(3, adFocusImagePoster) : 0);
            AdFeedVideoInfo adFeedVideoInfo = value.video_info;
            size = size + (adFeedVideoInfo != null ? AdFeedVideoInfo.ADAPTER.encodedSizeWithTag(4, adFeedVideoInfo) : 0);
            AdFeedVideoProperty adFeedVideoProperty = value.video_property;
            size = size + (adFeedVideoProperty != null ? AdFeedVideoProperty.ADAPTER.encodedSizeWithTag(5, adFeedVideoProperty) : 0);
            AdFocusVideoStyleInfo adFocusVideoStyleInfo = value.style_info;
            size = size + (adFocusVideoStyleInfo != null ? AdFocusVideoStyleInfo.ADAPTER.encodedSizeWithTag(6, adFocusVideoStyleInfo) : 0);
            AdFocusOpenType adFocusOpenType = value.open_type;
            size = size + (adFocusOpenType != null ? AdFocusOpenType.ADAPTER.encodedSizeWithTag(7, adFocusOpenType) : 0);
            Boolean buttonShowType = value.button_show_type;
            size = size + (buttonShowType != null ? ProtoAdapter.BOOL.encodedSizeWithTag(8, buttonShowType) : 0);
            AdActionButton adActionButton = value.action_button;
            size = size + (adActionButton != null ? AdActionButton.ADAPTER.encodedSizeWithTag(9, adActionButton) : 0);
            AdShareItem adShareItem = value.share_item;
            size = size + (adShareItem != null ? AdShareItem.ADAPTER.encodedSizeWithTag(10, adShareItem) : 0);
            Boolean prohibitRemove = value.prohibit_remove;
            if (prohibitRemove != null) {
                prohibitRemoveSize = ProtoAdapter.BOOL.encodedSizeWithTag(11, prohibitRemove);
            }
            // Unknown fields were stored with their keys already encoded, so their raw byte length
            // is added as it is.
            return size + prohibitRemoveSize + value.unknownFields().size();
        }

        /**
         * Writes non-null fields in ascending tag order and then the stored unknown bytes
         * verbatim, so fields this class does not know survive a decode-encode round trip.
         */
        public void encode(ProtoWriter writer, AdFocusPoster value) throws IOException {
            AdFocusType adFocusType = value.focus_type;
            if (adFocusType != null) {
                AdFocusType.ADAPTER.encodeWithTag(writer, 1, adFocusType);
            }
            Integer insertIndex = value.insert_index;
            if (insertIndex != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, insertIndex);
            }
            AdFocusImagePoster adFocusImagePoster = value.image_poster;
            if (adFocusImagePoster != null) {
                AdFocusImagePoster.ADAPTER.encodeWithTag(writer, 3, adFocusImagePoster);
            }
            AdFeedVideoInfo adFeedVideoInfo = value.video_info;
            if (adFeedVideoInfo != null) {
                AdFeedVideoInfo.ADAPTER.encodeWithTag(writer, 4, adFeedVideoInfo);
            }
            AdFeedVideoProperty adFeedVideoProperty = value.video_property;
            if (adFeedVideoProperty != null) {
                AdFeedVideoProperty.ADAPTER.encodeWithTag(writer, 5, adFeedVideoProperty);
            }
            AdFocusVideoStyleInfo adFocusVideoStyleInfo = value.style_info;
            if (adFocusVideoStyleInfo != null) {
                AdFocusVideoStyleInfo.ADAPTER.encodeWithTag(writer, 6, adFocusVideoStyleInfo);
            }
            AdFocusOpenType adFocusOpenType = value.open_type;
            if (adFocusOpenType != null) {
                AdFocusOpenType.ADAPTER.encodeWithTag(writer, 7, adFocusOpenType);
            }
            Boolean buttonShowType = value.button_show_type;
            if (buttonShowType != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 8, buttonShowType);
            }
            AdActionButton adActionButton = value.action_button;
            if (adActionButton != null) {
                AdActionButton.ADAPTER.encodeWithTag(writer, 9, adActionButton);
            }
            AdShareItem adShareItem = value.share_item;
            if (adShareItem != null) {
                AdShareItem.ADAPTER.encodeWithTag(writer, 10, adShareItem);
            }
            Boolean prohibitRemove = value.prohibit_remove;
            if (prohibitRemove != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 11, prohibitRemove);
            }
            writer.writeBytes(value.unknownFields());
        }

        public AdFocusPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // the end of the message with -1.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                switch (tag) {
                    // Any field never seen in the input stays null in the built result.
                    case -1:
                        reader.endMessage(token);
                        return builder.build();
                    // An enum number that AdFocusType has no constant for is not dropped. It is
                    // kept as a varint unknown field under tag 1, so re-encoding writes the same
                    // number back while focus_type stays null.
                    case 1:
                        try {
                            builder.focus_type(AdFocusType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    // INT32 reads a varint and keeps its low 32 bits, so a sign-extended -1
                    // decodes back to -1.
                    case 2:
                        builder.insert_index(ProtoAdapter.INT32.decode(reader));
                        break;
                    // Nested messages are decoded whole from their length-delimited bytes. A
                    // second occurrence of the same tag replaces the earlier value rather than
                    // merging with it, so the last occurrence wins.
                    case 3:
                        builder.image_poster(AdFocusImagePoster.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video_info(AdFeedVideoInfo.ADAPTER.decode(reader));
                        break;
                    case 5:
                        builder.video_property(AdFeedVideoProperty.ADAPTER.decode(reader));
                        break;
                    case 6:
                        builder.style_info(AdFocusVideoStyleInfo.ADAPTER.decode(reader));
                        break;
                    // Uses the same fallback as tag 1: a number with no AdFocusOpenType constant
                    // goes to the unknown fields under tag 7, leaving open_type null.
                    case 7:
                        try {
                            builder.open_type(AdFocusOpenType.ADAPTER.decode(reader));
                            break;
                        } catch (EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                            break;
                        }
                    case 8:
                        builder.button_show_type(ProtoAdapter.BOOL.decode(reader));
                        break;
                    case 9:
                        builder.action_button(AdActionButton.ADAPTER.decode(reader));
                        break;
                    case 10:
                        builder.share_item(AdShareItem.ADAPTER.decode(reader));
                        break;
                    case 11:
                        builder.prohibit_remove(ProtoAdapter.BOOL.decode(reader));
                        break;
                    // Any other tag is read raw according to its wire type and kept with both its
                    // tag and its encoding, so encode can reproduce it exactly.
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Returns a copy in which each non-null nested message is replaced by its own adapter's
         * redacted form. The enum, integer and boolean fields are copied unchanged, and null
         * nested fields stay null.
         */
        public AdFocusPoster redact(AdFocusPoster value) {
            Builder builder = value.newBuilder();
            AdFocusImagePoster adFocusImagePoster = builder.image_poster;
            if (adFocusImagePoster != null) {
                builder.image_poster = AdFocusImagePoster.ADAPTER.redact(adFocusImagePoster);
            }
            AdFeedVideoInfo adFeedVideoInfo = builder.video_info;
            if (adFeedVideoInfo != null) {
                builder.video_info = AdFeedVideoInfo.ADAPTER.redact(adFeedVideoInfo);
            }
            AdFeedVideoProperty adFeedVideoProperty = builder.video_property;
            if (adFeedVideoProperty != null) {
                builder.video_property = AdFeedVideoProperty.ADAPTER.redact(adFeedVideoProperty);
            }
            AdFocusVideoStyleInfo adFocusVideoStyleInfo = builder.style_info;
            if (adFocusVideoStyleInfo != null) {
                builder.style_info = AdFocusVideoStyleInfo.ADAPTER.redact(adFocusVideoStyleInfo);
            }
            AdActionButton adActionButton = builder.action_button;
            if (adActionButton != null) {
                builder.action_button = AdActionButton.ADAPTER.redact(adActionButton);
            }
            AdShareItem adShareItem = builder.share_item;
            if (adShareItem != null) {
                builder.share_item = AdShareItem.ADAPTER.redact(adShareItem);
            }
            // Clearing the unknown fields means the redacted copy encodes only the known fields.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
