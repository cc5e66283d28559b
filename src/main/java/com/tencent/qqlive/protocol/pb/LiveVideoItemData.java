/*
 * Holds a live-video item as four optional nested messages and converts it to and from protobuf
 * bytes. The nested adapter reads tagged fields into a Builder, and build() turns that into the
 * immutable message. encode and encodedSize walk the same four fields in tag order and then append
 * any unknown fields, so bytes for tags this class does not declare survive a decode and
 * re-encode. newBuilder copies a message back into a Builder, which redact uses to rebuild a copy
 * with each nested message redacted and the unknown fields dropped.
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

public final class LiveVideoItemData extends Message<LiveVideoItemData, LiveVideoItemData.Builder> {
    /**
     * Shared adapter for this type, the one the WireField annotations name with the "#ADAPTER"
     * suffix; all encoding and decoding of this message goes through it.
     */
    public static final ProtoAdapter<LiveVideoItemData> ADAPTER = new ProtoAdapter_LiveVideoItemData();

    private static final long serialVersionUID = 0L;

    /**
     * Each of the four fields may be null; a null field is left out of the encoded bytes and of
     * toString, and adds 0 to the hash. Tags 2 to 5 are not declared, so a decoder meeting them
     * keeps them as unknown fields.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.LiveVideoBaseInfo#ADAPTER"
    )
    public final LiveVideoBaseInfo base_info;

    /**
     * 关注信息
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.Attent#ADAPTER"
    )
    public final Attent attent_item;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.VideoItemAdsInfo#ADAPTER"
    )
    public final VideoItemAdsInfo ads_info;

    /**
     * 直播所属海报
     */
    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER"
    )
    public final Poster live_poster;

    public LiveVideoItemData(LiveVideoBaseInfo base_info, Attent attent_item, VideoItemAdsInfo ads_info, Poster live_poster) {
        // Passing ByteString.EMPTY means a message built this way carries no unknown fields.
        this(base_info, attent_item, ads_info, live_poster, ByteString.EMPTY);
    }

    public LiveVideoItemData(LiveVideoBaseInfo base_info, Attent attent_item, VideoItemAdsInfo ads_info, Poster live_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.base_info = base_info;
        this.attent_item = attent_item;
        this.ads_info = ads_info;
        this.live_poster = live_poster;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.base_info = base_info;
        builder.attent_item = attent_item;
        builder.ads_info = ads_info;
        builder.live_poster = live_poster;
        // Copying the unknown fields keeps them through a newBuilder().build() round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LiveVideoItemData)) return false;
        LiveVideoItemData o = (LiveVideoItemData) other;
        // Unknown fields count toward equality, so two messages with the same four fields but
        // different unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(base_info, o.base_info)
                && Internal.equals(attent_item, o.attent_item)
                && Internal.equals(ads_info, o.ads_info)
                && Internal.equals(live_poster, o.live_poster);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a message whose hash really is 0 recomputes it on every call. With only base_info set
        // the result is (unknownFields hash × 37 + base_info hash), then multiplied by 37 once for
        // each of the three null fields.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (base_info != null ? base_info.hashCode() : 0);
            result = result * 37 + (attent_item != null ? attent_item.hashCode() : 0);
            result = result * 37 + (ads_info != null ? ads_info.hashCode() : 0);
            result = result * 37 + (live_poster != null ? live_poster.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (base_info != null) builder.append(", base_info=").append(base_info);
        if (attent_item != null) builder.append(", attent_item=").append(attent_item);
        if (ads_info != null) builder.append(", ads_info=").append(ads_info);
        if (live_poster != null) builder.append(", live_poster=").append(live_poster);
        // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first of
        // them for the opening text; with all four fields null the builder is empty, the replace
        // only inserts, and the result is "LiveVideoItemData{}".
        return builder.replace(0, 2, "LiveVideoItemData{").append('}').toString();
    }

    private static final class ProtoAdapter_LiveVideoItemData extends ProtoAdapter<LiveVideoItemData> {
        ProtoAdapter_LiveVideoItemData() {
            super(FieldEncoding.LENGTH_DELIMITED, LiveVideoItemData.class);
        }

        @Override
        public LiveVideoItemData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage bracket the loop over this message's fields; nextTag
            // returns -1 once those fields are used up.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.base_info(LiveVideoBaseInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.attent_item(Attent.ADAPTER.decode(reader)); break;
                    case 7: builder.ads_info(VideoItemAdsInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.live_poster(Poster.ADAPTER.decode(reader)); break;
                    default: {
                        // Any other tag is read raw by its wire encoding and stored, so encode can
                        // write it back unchanged.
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
        public void encode(ProtoWriter writer, LiveVideoItemData value) throws IOException {
            // Non-null fields are written in ascending tag order, followed by the raw
            // unknown-field bytes.
            if (value.base_info != null) LiveVideoBaseInfo.ADAPTER.encodeWithTag(writer, 1, value.base_info);
            if (value.attent_item != null) Attent.ADAPTER.encodeWithTag(writer, 6, value.attent_item);
            if (value.ads_info != null) VideoItemAdsInfo.ADAPTER.encodeWithTag(writer, 7, value.ads_info);
            if (value.live_poster != null) Poster.ADAPTER.encodeWithTag(writer, 8, value.live_poster);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LiveVideoItemData value) {
            // Must equal exactly what encode writes, using the same null checks, because this size
            // becomes the length prefix when the message is nested in another.
            return (value.base_info != null ? LiveVideoBaseInfo.ADAPTER.encodedSizeWithTag(1, value.base_info) : 0)
                    + (value.attent_item != null ? Attent.ADAPTER.encodedSizeWithTag(6, value.attent_item) : 0)
                    + (value.ads_info != null ? VideoItemAdsInfo.ADAPTER.encodedSizeWithTag(7, value.ads_info) : 0)
                    + (value.live_poster != null ? Poster.ADAPTER.encodedSizeWithTag(8, value.live_poster) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public LiveVideoItemData redact(LiveVideoItemData value) {
            Builder builder = value.newBuilder();
            // Each present nested message goes through its own adapter's redact, and the unknown
            // fields are then cleared, so the copy holds only declared fields.
            if (builder.base_info != null) builder.base_info = LiveVideoBaseInfo.ADAPTER.redact(builder.base_info);
            if (builder.attent_item != null) builder.attent_item = Attent.ADAPTER.redact(builder.attent_item);
            if (builder.ads_info != null) builder.ads_info = VideoItemAdsInfo.ADAPTER.redact(builder.ads_info);
            if (builder.live_poster != null) builder.live_poster = Poster.ADAPTER.redact(builder.live_poster);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable staging area: fields can be set directly or through the chaining setters, and
     * build() accepts any of them being null.
     */
    public static final class Builder extends Message.Builder<LiveVideoItemData, Builder> {
        public LiveVideoBaseInfo base_info;

        public Attent attent_item;

        public VideoItemAdsInfo ads_info;

        public Poster live_poster;

        public Builder base_info(LiveVideoBaseInfo base_info) {
            this.base_info = base_info;
            return this;
        }

        public Builder attent_item(Attent attent_item) {
            this.attent_item = attent_item;
            return this;
        }

        public Builder ads_info(VideoItemAdsInfo ads_info) {
            this.ads_info = ads_info;
            return this;
        }

        public Builder live_poster(Poster live_poster) {
            this.live_poster = live_poster;
            return this;
        }

        @Override
        public LiveVideoItemData build() {
            // buildUnknownFields returns the bytes collected through addUnknownField or
            // addUnknownFields, which is how decode and newBuilder pass unknown fields into the
            // message.
            return new LiveVideoItemData(base_info, attent_item, ads_info, live_poster, super.buildUnknownFields());
        }
    }
}
