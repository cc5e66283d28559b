/*
 * Defines an immutable protobuf message for one wallpaper entry, built on the Wire runtime.
 * Instances are made directly or through Builder, and newBuilder copies an instance back into a
 * Builder for edits. The nested adapter turns instances into wire bytes and back: decode fills a
 * Builder tag by tag and then calls build, while encode and encodedSize walk the same seven tags
 * in the same order. Fields left null are treated as absent on the wire. Tags this class does not
 * know are kept as unknown fields and written back after the known ones.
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

import okio.ByteString;

public final class DokiWallPaperItem extends Message<DokiWallPaperItem, DokiWallPaperItem.Builder> {
    /**
     * Shared codec for this message; it is passed to the superclass constructor, so every instance
     * encodes through it.
     */
    public static final ProtoAdapter<DokiWallPaperItem> ADAPTER = new ProtoAdapter_DokiWallPaperItem();

    public static final String DEFAULT_WALLPAPER_DATA_KEY = "";

    public static final String DEFAULT_WALLPAPER_ID = "";

    public static final Long DEFAULT_DOWNLOAD_TIMES = 0L;

    private static final long serialVersionUID = 0L;

    /**
     * Tag numbers in these annotations must match encode, encodedSize and decode below; changing
     * one without the others breaks round trips.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ImageInfo#ADAPTER"
    )
    public final ImageInfo wallpaper_image_info;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String wallpaper_id;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String wallpaper_data_key;

    /**
     * Held as a boxed Long so that null can mean the field was absent; encode skips it when null,
     * while a decoded zero stays 0L.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long download_times;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.UserInfo#ADAPTER"
    )
    public final UserInfo user_info;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.ShareItem#ADAPTER"
    )
    public final ShareItem share_item;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DokiLiveWallPaperInfo#ADAPTER"
    )
    public final DokiLiveWallPaperInfo live_wallpaper_info;

    public DokiWallPaperItem(ImageInfo wallpaper_image_info, String wallpaper_id, String wallpaper_data_key, Long download_times, UserInfo user_info, ShareItem share_item, DokiLiveWallPaperInfo live_wallpaper_info) {
        // Convenience form for callers with no unknown fields to carry; passing ByteString.EMPTY
        // makes equals and hashCode treat it like a message built with no extras.
        this(wallpaper_image_info, wallpaper_id, wallpaper_data_key, download_times, user_info, share_item, live_wallpaper_info, ByteString.EMPTY);
    }

    public DokiWallPaperItem(ImageInfo wallpaper_image_info, String wallpaper_id, String wallpaper_data_key, Long download_times, UserInfo user_info, ShareItem share_item, DokiLiveWallPaperInfo live_wallpaper_info, ByteString unknownFields) {
        // The adapter and unknown bytes go to the Message base, which supplies the unknownFields()
        // used by equals, hashCode, encode and newBuilder.
        super(ADAPTER, unknownFields);
        this.wallpaper_image_info = wallpaper_image_info;
        this.wallpaper_id = wallpaper_id;
        this.wallpaper_data_key = wallpaper_data_key;
        this.download_times = download_times;
        this.user_info = user_info;
        this.share_item = share_item;
        this.live_wallpaper_info = live_wallpaper_info;
    }

    @Override
    public Builder newBuilder() {
        // Copies each field reference and the unknown bytes into a fresh Builder, so rebuilding
        // without changes gives an equal message.
        Builder builder = new Builder();
        builder.wallpaper_image_info = wallpaper_image_info;
        builder.wallpaper_id = wallpaper_id;
        builder.wallpaper_data_key = wallpaper_data_key;
        builder.download_times = download_times;
        builder.user_info = user_info;
        builder.share_item = share_item;
        builder.live_wallpaper_info = live_wallpaper_info;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiWallPaperItem)) return false;
        DokiWallPaperItem o = (DokiWallPaperItem) other;
        // Unknown bytes are compared first, so two items with identical known fields but different
        // unrecognized tags are not equal; Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(wallpaper_image_info, o.wallpaper_image_info)
                && Internal.equals(wallpaper_id, o.wallpaper_id)
                && Internal.equals(wallpaper_data_key, o.wallpaper_data_key)
                && Internal.equals(download_times, o.download_times)
                && Internal.equals(user_info, o.user_info)
                && Internal.equals(share_item, o.share_item)
                && Internal.equals(live_wallpaper_info, o.live_wallpaper_info);
    }

    @Override
    public int hashCode() {
        // hashCode is the cached field from the Message base, and zero means not yet computed, so
        // a message whose hash truly comes out as zero is recomputed on every call. Each step
        // multiplies by 37 and adds the field hash, or 0 for null, in tag order. With all seven
        // fields null, the result is the unknown-bytes hash times 37 to the seventh power, with
        // int overflow.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (wallpaper_image_info != null ? wallpaper_image_info.hashCode() : 0);
            result = result * 37 + (wallpaper_id != null ? wallpaper_id.hashCode() : 0);
            result = result * 37 + (wallpaper_data_key != null ? wallpaper_data_key.hashCode() : 0);
            result = result * 37 + (download_times != null ? download_times.hashCode() : 0);
            result = result * 37 + (user_info != null ? user_info.hashCode() : 0);
            result = result * 37 + (share_item != null ? share_item.hashCode() : 0);
            result = result * 37 + (live_wallpaper_info != null ? live_wallpaper_info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every present field is appended with a leading comma and space, and null fields are left
        // out entirely; the helper call then receives the arguments 0 and 2, the class-name prefix
        // and the closing brace.
        if (wallpaper_image_info != null) builder.append(", wallpaper_image_info=").append(wallpaper_image_info);
        if (wallpaper_id != null) builder.append(", wallpaper_id=").append(wallpaper_id);
        if (wallpaper_data_key != null) builder.append(", wallpaper_data_key=").append(wallpaper_data_key);
        if (download_times != null) builder.append(", download_times=").append(download_times);
        if (user_info != null) builder.append(", user_info=").append(user_info);
        if (share_item != null) builder.append(", share_item=").append(share_item);
        if (live_wallpaper_info != null) builder.append(", live_wallpaper_info=").append(live_wallpaper_info);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiWallPaperItem{", '}');
    }

    /**
     * Mutable collector used by callers and by decode; setters return the builder for chaining,
     * and none of them checks for null.
     */
    public static final class Builder extends Message.Builder<DokiWallPaperItem, Builder> {
        public ImageInfo wallpaper_image_info;

        public String wallpaper_id;

        public String wallpaper_data_key;

        public Long download_times;

        public UserInfo user_info;

        public ShareItem share_item;

        public DokiLiveWallPaperInfo live_wallpaper_info;

        public Builder wallpaper_image_info(ImageInfo wallpaper_image_info) {
            this.wallpaper_image_info = wallpaper_image_info;
            return this;
        }

        public Builder wallpaper_id(String wallpaper_id) {
            this.wallpaper_id = wallpaper_id;
            return this;
        }

        public Builder wallpaper_data_key(String wallpaper_data_key) {
            this.wallpaper_data_key = wallpaper_data_key;
            return this;
        }

        public Builder download_times(Long download_times) {
            this.download_times = download_times;
            return this;
        }

        public Builder user_info(UserInfo user_info) {
            this.user_info = user_info;
            return this;
        }

        public Builder share_item(ShareItem share_item) {
            this.share_item = share_item;
            return this;
        }

        public Builder live_wallpaper_info(DokiLiveWallPaperInfo live_wallpaper_info) {
            this.live_wallpaper_info = live_wallpaper_info;
            return this;
        }

        @Override
        public DokiWallPaperItem build() {
            // Creates the immutable message from whatever was set; unset fields stay null, and
            // unknown fields gathered through addUnknownField are attached.
            return new DokiWallPaperItem(wallpaper_image_info, wallpaper_id, wallpaper_data_key, download_times, user_info, share_item, live_wallpaper_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiWallPaperItem extends ProtoAdapter<DokiWallPaperItem> {
        ProtoAdapter_DokiWallPaperItem() {
            // LENGTH_DELIMITED because a message nested in a parent is written as a
            // length-prefixed blob.
            super(FieldEncoding.LENGTH_DELIMITED, DokiWallPaperItem.class);
        }

        @Override
        public int encodedSize(DokiWallPaperItem value) {
            // Must sum exactly the bytes encode writes. Each non-null field costs its tag, any
            // length prefix and its payload, and the unknown bytes count at their stored size.
            return (value.wallpaper_image_info != null ? ImageInfo.ADAPTER.encodedSizeWithTag(1, value.wallpaper_image_info) : 0)
                    + (value.wallpaper_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.wallpaper_id) : 0)
                    + (value.wallpaper_data_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.wallpaper_data_key) : 0)
                    + (value.download_times != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.download_times) : 0)
                    + (value.user_info != null ? UserInfo.ADAPTER.encodedSizeWithTag(5, value.user_info) : 0)
                    + (value.share_item != null ? ShareItem.ADAPTER.encodedSizeWithTag(6, value.share_item) : 0)
                    + (value.live_wallpaper_info != null ? DokiLiveWallPaperInfo.ADAPTER.encodedSizeWithTag(7, value.live_wallpaper_info) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiWallPaperItem value) throws IOException {
            // Known fields go out in tag order 1 to 7 and are skipped when null. Unknown bytes are
            // appended afterwards, so a decoded message re-encodes with its unrecognized tags
            // placed after the known ones.
            if (value.wallpaper_image_info != null) ImageInfo.ADAPTER.encodeWithTag(writer, 1, value.wallpaper_image_info);
            if (value.wallpaper_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.wallpaper_id);
            if (value.wallpaper_data_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.wallpaper_data_key);
            if (value.download_times != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.download_times);
            if (value.user_info != null) UserInfo.ADAPTER.encodeWithTag(writer, 5, value.user_info);
            if (value.share_item != null) ShareItem.ADAPTER.encodeWithTag(writer, 6, value.share_item);
            if (value.live_wallpaper_info != null) DokiLiveWallPaperInfo.ADAPTER.encodeWithTag(writer, 7, value.live_wallpaper_info);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiWallPaperItem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the nested read; the token returned here must be
            // handed back to endMessage once nextTag reports -1 for the end of this message.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each case calls a setter, so if a tag appears twice the later value replaces
                    // the earlier one, including for the nested messages at tags 1, 5, 6 and 7.
                    case 1: builder.wallpaper_image_info(ImageInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.wallpaper_id(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.wallpaper_data_key(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.download_times(ProtoAdapter.INT64.decode(reader)); break;
                    case 5: builder.user_info(UserInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.share_item(ShareItem.ADAPTER.decode(reader)); break;
                    case 7: builder.live_wallpaper_info(DokiLiveWallPaperInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // Tags outside 1 to 7 are read with the raw adapter for their wire type
                        // and stored, so they survive a decode and encode round trip.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public DokiWallPaperItem redact(DokiWallPaperItem value) {
            // Starts from a copy so the input is not changed. The two strings and download_times
            // are kept as they are, while each non-null nested message is passed to its own
            // adapter's redact.
            Builder builder = value.newBuilder();
            if (builder.wallpaper_image_info != null) builder.wallpaper_image_info = ImageInfo.ADAPTER.redact(builder.wallpaper_image_info);
            if (builder.user_info != null) builder.user_info = UserInfo.ADAPTER.redact(builder.user_info);
            if (builder.share_item != null) builder.share_item = ShareItem.ADAPTER.redact(builder.share_item);
            if (builder.live_wallpaper_info != null) builder.live_wallpaper_info = DokiLiveWallPaperInfo.ADAPTER.redact(builder.live_wallpaper_info);
            // Unknown fields are dropped, so the redacted copy re-encodes only tags 1 to 7.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
