/*
 * Holds one tag entry as an immutable protobuf message on the Wire runtime: an image URL, a title,
 * an item id, a text type, an operation, follow info, an inner ad item, a UI type, an icon URL and
 * button info, each keyed by a field tag from 1 to 10. Instances come from the constructors or the
 * nested Builder, and the private adapter sizes, writes, reads and redacts them. newBuilder
 * followed by build copies a message so one can change fields and get a new instance. Fields
 * absent on the wire stay null, and tags the adapter does not recognise are kept as unknown-field
 * bytes, so a decode-then-encode round trip keeps them.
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

public final class TagInfoItem extends Message<TagInfoItem, TagInfoItem.Builder> {
    /**
     * The DEFAULT_ constants are not applied by the constructors or the Builder, so a field never
     * set stays null rather than taking these values.
     */
    public static final String DEFAULT_ICON_URL = "";

    public static final String DEFAULT_IMAGE_URL = "";

    public static final String DEFAULT_ITEM_ID = "";

    /**
     * Shared by every instance through the superclass constructor; it drives serialization and
     * redaction for this type.
     */
    public static final ProtoAdapter<TagInfoItem> ADAPTER = new TagInfoItemAdapter();

    public static final VideoBoardTagTextType DEFAULT_TYPE = VideoBoardTagTextType.VIDEO_BOARD_TAG_TEXT_TYPE_DEFAULT;

    public static final TagUIType DEFAULT_UI_TYPE = TagUIType.TAG_UI_TYPE_SQUARE;

    private static final long serialVersionUID = 0L;

    /**
     * Java fields are listed alphabetically, but the wire order comes from each tag number, and
     * encode writes them in ascending tag order.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER", tag = 5)
    public final Operation action;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER", tag = 10)
    public final ImageTagText button_info;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.FollowInfo#ADAPTER", tag = 6)
    public final FollowInfo follow;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String icon_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.InnerAdItem#ADAPTER", tag = 7)
    public final InnerAdItem inner_ad_item;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String item_id;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Title#ADAPTER", tag = 2)
    public final Title title;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.VideoBoardTagTextType#ADAPTER", tag = 4)
    public final VideoBoardTagTextType type;

    @WireField(adapter = "com.tencent.qqlive.protocol.pb.TagUIType#ADAPTER", tag = 8)
    public final TagUIType ui_type;

    /**
     * Convenience form for building a message with no unknown fields.
     */
    public TagInfoItem(String image_url, Title title, String item_id, VideoBoardTagTextType type, Operation action, FollowInfo follow, InnerAdItem inner_ad_item, TagUIType ui_type, String icon_url, ImageTagText button_info) {
        this(image_url, title, item_id, type, action, follow, inner_ad_item, ui_type, icon_url, button_info, ByteString.EMPTY);
    }

    /**
     * Stores references exactly as given, with no null checks or defaults, so any argument may be
     * null and is then left out of encoding, equality text and toString.
     */
    public TagInfoItem(String image_url, Title title, String item_id, VideoBoardTagTextType type, Operation action, FollowInfo follow, InnerAdItem inner_ad_item, TagUIType ui_type, String icon_url, ImageTagText button_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.title = title;
        this.item_id = item_id;
        this.type = type;
        this.action = action;
        this.follow = follow;
        this.inner_ad_item = inner_ad_item;
        this.ui_type = ui_type;
        this.icon_url = icon_url;
        this.button_info = button_info;
    }

    /**
     * Copies every field reference and the unknown-field bytes into a fresh Builder, so building
     * it again gives an equal message; nested messages are shared, not rebuilt.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = this.image_url;
        builder.title = this.title;
        builder.item_id = this.item_id;
        builder.type = this.type;
        builder.action = this.action;
        builder.follow = this.follow;
        builder.inner_ad_item = this.inner_ad_item;
        builder.ui_type = this.ui_type;
        builder.icon_url = this.icon_url;
        builder.button_info = this.button_info;
        // Without this the copy would silently drop fields that this code does not know about.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Mutable staging area: fields are public and each setter returns the same Builder for
     * chaining, and none of them validates its argument.
     */
    public static final class Builder extends Message.Builder<TagInfoItem, Builder> {
        public Operation action;
        public ImageTagText button_info;
        public FollowInfo follow;
        public String icon_url;
        public String image_url;
        public InnerAdItem inner_ad_item;
        public String item_id;
        public Title title;
        public VideoBoardTagTextType type;
        public TagUIType ui_type;

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder title(Title title) {
            this.title = title;
            return this;
        }

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder type(VideoBoardTagTextType type) {
            this.type = type;
            return this;
        }

        public Builder action(Operation action) {
            this.action = action;
            return this;
        }

        public Builder follow(FollowInfo follow) {
            this.follow = follow;
            return this;
        }

        public Builder inner_ad_item(InnerAdItem inner_ad_item) {
            this.inner_ad_item = inner_ad_item;
            return this;
        }

        public Builder ui_type(TagUIType ui_type) {
            this.ui_type = ui_type;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        public Builder button_info(ImageTagText button_info) {
            this.button_info = button_info;
            return this;
        }

        @Override
        public TagInfoItem build() {
            // Unknown fields gathered through addUnknownField during decode, or copied by
            // newBuilder, are frozen into the new message here.
            return new TagInfoItem(this.image_url, this.title, this.item_id, this.type, this.action, this.follow, this.inner_ad_item, this.ui_type, this.icon_url, this.button_info, super.buildUnknownFields());
        }
    }

    /**
     * Length-delimited encoding means that when this message is nested in another, it is written
     * as a tag, a byte length and then the bytes counted by encodedSize.
     */
    private static final class TagInfoItemAdapter extends ProtoAdapter<TagInfoItem> {
        TagInfoItemAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TagInfoItem.class);
        }

        /**
         * Must count exactly the bytes encode writes, since a writer may rely on it for the length
         * prefix; each non-null field adds its tag key plus payload, null adds 0. Example:
         * image_url "ab" alone gives one key byte for tag 1, one length byte and two payload
         * bytes, 4 in total.
         */
        public int encodedSize(TagInfoItem value) {
            int imageUrlSize;
            int titleSize;
            int itemIdSize;
            int typeSize;
            int actionSize;
            int followSize;
            int innerAdItemSize;
            int uiTypeSize;
            int iconUrlSize;
            int buttonInfoSize = 0;
            if (value.image_url != null) {
                imageUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url);
            } else {
                imageUrlSize = 0;
            }
            if (value.title != null) {
                titleSize = Title.ADAPTER.encodedSizeWithTag(2, value.title);
            } else {
                titleSize = 0;
            }
            int size = imageUrlSize + titleSize;
            if (value.item_id != null) {
                itemIdSize = ProtoAdapter.STRING.encodedSizeWithTag(3, value.item_id);
            } else {
                itemIdSize = 0;
            }
            size = size + itemIdSize;
            if (value.type != null) {
                typeSize = VideoBoardTagTextType.ADAPTER.encodedSizeWithTag(4, value.type);
            } else {
                typeSize = 0;
            }
            size = size + typeSize;
            if (value.action != null) {
                actionSize = Operation.ADAPTER.encodedSizeWithTag(5, value.action);
            } else {
                actionSize = 0;
            }
            size = size + actionSize;
            if (value.follow != null) {
                followSize = FollowInfo.ADAPTER.encodedSizeWithTag(6, value.follow);
            } else {
                followSize = 0;
            }
            size = size + followSize;
            if (value.inner_ad_item != null) {
                innerAdItemSize = InnerAdItem.ADAPTER.encodedSizeWithTag(7, value.inner_ad_item);
            } else {
                innerAdItemSize = 0;
            }
            size = size + innerAdItemSize;
            if (value.ui_type != null) {
                uiTypeSize = TagUIType.ADAPTER.encodedSizeWithTag(8, value.ui_type);
            } else {
                uiTypeSize = 0;
            }
            size = size + uiTypeSize;
            if (value.icon_url != null) {
                iconUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(9, value.icon_url);
            } else {
                iconUrlSize = 0;
            }
            size = size + iconUrlSize;
            if (value.button_info != null) {
                buttonInfoSize = ImageTagText.ADAPTER.encodedSizeWithTag(10, value.button_info);
            }
            // Unknown fields add their raw byte count because encode copies them out unchanged.
            return size + buttonInfoSize + value.unknownFields().size();
        }

        /**
         * Writes only non-null fields, in tag order 1 to 10, so an all-null message with no
         * unknown fields encodes to zero bytes.
         */
        public void encode(ProtoWriter writer, TagInfoItem value) throws IOException {
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            }
            if (value.title != null) {
                Title.ADAPTER.encodeWithTag(writer, 2, value.title);
            }
            if (value.item_id != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.item_id);
            }
            if (value.type != null) {
                VideoBoardTagTextType.ADAPTER.encodeWithTag(writer, 4, value.type);
            }
            if (value.action != null) {
                Operation.ADAPTER.encodeWithTag(writer, 5, value.action);
            }
            if (value.follow != null) {
                FollowInfo.ADAPTER.encodeWithTag(writer, 6, value.follow);
            }
            if (value.inner_ad_item != null) {
                InnerAdItem.ADAPTER.encodeWithTag(writer, 7, value.inner_ad_item);
            }
            if (value.ui_type != null) {
                TagUIType.ADAPTER.encodeWithTag(writer, 8, value.ui_type);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.icon_url);
            }
            if (value.button_info != null) {
                ImageTagText.ADAPTER.encodeWithTag(writer, 10, value.button_info);
            }
            // Unknown fields go after all known ones, so a re-encoded message can order them
            // differently from the original input even though the same bytes are kept.
            writer.writeBytes(value.unknownFields());
        }

        /**
         * Reads tags until the reader reports the end of this message, which nextTag signals with
         * -1, and feeds each value into a Builder; if a tag repeats, the later value replaces the
         * earlier one.
         */
        public TagInfoItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token marks where this message's bytes end, and endMessage needs it to return
            // the reader to the enclosing message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag != -1) {
                    switch (tag) {
                        case 1:
                            builder.image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.title(Title.ADAPTER.decode(reader));
                            break;
                        case 3:
                            builder.item_id(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 4:
                            // An enum number this code does not define makes the enum adapter
                            // throw; the catch keeps the raw number as an unknown varint field
                            // while type itself stays null, so re-encoding still emits it.
                            try {
                                builder.type(VideoBoardTagTextType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 5:
                            builder.action(Operation.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.follow(FollowInfo.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.inner_ad_item(InnerAdItem.ADAPTER.decode(reader));
                            break;
                        case 8:
                            // Same handling as tag 4: an unrecognised ui_type number is kept as an
                            // unknown varint and ui_type stays null.
                            try {
                                builder.ui_type(TagUIType.ADAPTER.decode(reader));
                                break;
                            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        case 9:
                            builder.icon_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 10:
                            builder.button_info(ImageTagText.ADAPTER.decode(reader));
                            break;
                        default:
                            // For tags not handled above, the wire type decides how many bytes to
                            // read, and the raw value is stored so it can be written back later.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    return builder.build();
                }
            }
        }

        /**
         * Redacts the five nested message fields through their own adapters; the strings and the
         * two enums are copied unchanged.
         */
        public TagInfoItem redact(TagInfoItem value) {
            Builder builder = value.newBuilder();
            if (builder.title != null) {
                builder.title = Title.ADAPTER.redact(builder.title);
            }
            if (builder.action != null) {
                builder.action = Operation.ADAPTER.redact(builder.action);
            }
            if (builder.follow != null) {
                builder.follow = FollowInfo.ADAPTER.redact(builder.follow);
            }
            if (builder.inner_ad_item != null) {
                builder.inner_ad_item = InnerAdItem.ADAPTER.redact(builder.inner_ad_item);
            }
            if (builder.button_info != null) {
                builder.button_info = ImageTagText.ADAPTER.redact(builder.button_info);
            }
            // Unknown fields are dropped in the redacted copy because their content cannot be
            // inspected.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TagInfoItem)) {
            return false;
        }
        TagInfoItem o = (TagInfoItem) other;
        // Unknown fields count toward equality, so two messages with identical known fields but
        // different unknown bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.image_url, o.image_url) || !Internal.equals(this.title, o.title) || !Internal.equals(this.item_id, o.item_id) || !Internal.equals(this.type, o.type) || !Internal.equals(this.action, o.action) || !Internal.equals(this.follow, o.follow) || !Internal.equals(this.inner_ad_item, o.inner_ad_item) || !Internal.equals(this.ui_type, o.ui_type) || !Internal.equals(this.icon_url, o.icon_url) || !Internal.equals(this.button_info, o.button_info)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is cached in the hashCode field inherited from Message; zero means not yet
        // computed, so a hash that really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds unknown fields and then each field in tag order using multiply-by-37-and-add, with
        // 0 for a null field; the same fields in the same order give the same hash, matching
        // equals.
        result = (((((((((((((((((((unknownFields().hashCode() * 37) + (this.image_url != null ? this.image_url.hashCode() : 0)) * 37) + (this.title != null ? this.title.hashCode() : 0)) * 37) + (this.item_id != null ? this.item_id.hashCode() : 0)) * 37) + (this.type != null ? this.type.hashCode() : 0)) * 37) + (this.action != null ? this.action.hashCode() : 0)) * 37) + (this.follow != null ? this.follow.hashCode() : 0)) * 37) + (this.inner_ad_item != null ? this.inner_ad_item.hashCode() : 0)) * 37) + (this.ui_type != null ? this.ui_type.hashCode() : 0)) * 37) + (this.icon_url != null ? this.icon_url.hashCode() : 0)) * 37) + (this.button_info != null ? this.button_info.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field adds a leading ", name=value"; afterwards the first two characters
        // are replaced by the class prefix. Example: with only item_id "x" the buffer is ",
        // item_id=x", which becomes "TagInfoItem{item_id=x}".
        StringBuilder builder = new StringBuilder();
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.item_id != null) {
            builder.append(", item_id=");
            builder.append(this.item_id);
        }
        if (this.type != null) {
            builder.append(", type=");
            builder.append(this.type);
        }
        if (this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }
        if (this.follow != null) {
            builder.append(", follow=");
            builder.append(this.follow);
        }
        if (this.inner_ad_item != null) {
            builder.append(", inner_ad_item=");
            builder.append(this.inner_ad_item);
        }
        if (this.ui_type != null) {
            builder.append(", ui_type=");
            builder.append(this.ui_type);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        if (this.button_info != null) {
            builder.append(", button_info=");
            builder.append(this.button_info);
        }
        // When every field is null the buffer is empty; replace then clamps its end to the length,
        // so the output is "TagInfoItem{}".
        StringBuilder replace = builder.replace(0, 2, "TagInfoItem{");
        replace.append('}');
        return replace.toString();
    }
}
