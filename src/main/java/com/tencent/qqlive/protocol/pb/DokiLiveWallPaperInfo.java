/*
 * Defines an immutable protobuf message, built on the Wire library, with three optional fields: a
 * string at tag 1, a string at tag 2 and a 64-bit integer at tag 3. A null field means the field
 * is absent. Instances are made through the constructors or the nested Builder. The nested adapter
 * measures, writes and parses the wire form. Tags it does not recognise are kept as raw bytes in
 * unknownFields, written back out on encode, and counted by equals and hashCode.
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

public final class DokiLiveWallPaperInfo extends Message<DokiLiveWallPaperInfo, DokiLiveWallPaperInfo.Builder> {
    /**
     * The constructor hands this adapter to the Message superclass, so every instance serializes
     * through it.
     */
    public static final ProtoAdapter<DokiLiveWallPaperInfo> ADAPTER = new ProtoAdapter_DokiLiveWallPaperInfo();
    /**
     * Neither the constructor nor decode applies these defaults: an absent field stays null.
     */
    public static final String DEFAULT_LIVE_WALLPAPER_THUMB_URL = "";
    public static final Long DEFAULT_LIVE_WALLPAPER_VIDEO_SIZE = 0L;
    public static final String DEFAULT_LIVE_WALLPAPER_VID = "";
    private static final long serialVersionUID = 0;
    /**
     * Field declaration order differs from tag order; the tag numbers alone fix the wire layout,
     * and tag 1 is the vid.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String live_wallpaper_thumb_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 3)
    public final Long live_wallpaper_video_size;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String live_wallpaper_vid;

    public DokiLiveWallPaperInfo(String live_wallpaper_vid, String live_wallpaper_thumb_url, Long live_wallpaper_video_size) {
        // No unknown fields are retained for instances built this way.
        this(live_wallpaper_vid, live_wallpaper_thumb_url, live_wallpaper_video_size, ByteString.EMPTY);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiLiveWallPaperInfo)) {
            return false;
        }
        DokiLiveWallPaperInfo o = (DokiLiveWallPaperInfo) other;
        // Unknown fields are compared too, so two messages with equal known fields but different
        // retained unknown bytes are not equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.live_wallpaper_vid, o.live_wallpaper_vid) || !Internal.equals(this.live_wallpaper_thumb_url, o.live_wallpaper_thumb_url) || !Internal.equals(this.live_wallpaper_video_size, o.live_wallpaper_video_size)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the superclass field, and 0 means not yet computed, so a hash that
        // truly comes out as 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The result is ((u*37 + h1)*37 + h2)*37 + h3, where a null field adds 0. With u=1, h1=2,
        // h2=3 and h3=4: 1*37+2=39, 39*37+3=1446, 1446*37=53502, 53502+4=53506.
        result = ((unknownFields().hashCode() * 37) + (this.live_wallpaper_vid != null ? this.live_wallpaper_vid.hashCode() : 0)) * 37;
        String liveWallpaperThumbUrl = this.live_wallpaper_thumb_url;
        result = (result + (liveWallpaperThumbUrl != null ? liveWallpaperThumbUrl.hashCode() : 0)) * 37;
        Long liveWallpaperVideoSize = this.live_wallpaper_video_size;
        result = result + (liveWallpaperVideoSize != null ? liveWallpaperVideoSize.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", ". The replace below swaps the first
        // two characters for the class name and an opening brace. With no fields set the builder
        // is empty, the end index is clamped, and the result is "DokiLiveWallPaperInfo{}".
        StringBuilder sb = new StringBuilder();
        if (this.live_wallpaper_vid != null) {
            sb.append(", live_wallpaper_vid=");
            sb.append(this.live_wallpaper_vid);
        }
        if (this.live_wallpaper_thumb_url != null) {
            sb.append(", live_wallpaper_thumb_url=");
            sb.append(this.live_wallpaper_thumb_url);
        }
        if (this.live_wallpaper_video_size != null) {
            sb.append(", live_wallpaper_video_size=");
            sb.append(this.live_wallpaper_video_size);
        }
        StringBuilder replace = sb.replace(0, 2, "DokiLiveWallPaperInfo{");
        replace.append('}');
        return replace.toString();
    }

    public DokiLiveWallPaperInfo(String live_wallpaper_vid, String live_wallpaper_thumb_url, Long live_wallpaper_video_size, ByteString byteString) {
        // The superclass keeps the adapter and the unknown-field bytes used by equals, hashCode
        // and encode.
        super(ADAPTER, byteString);
        this.live_wallpaper_vid = live_wallpaper_vid;
        this.live_wallpaper_thumb_url = live_wallpaper_thumb_url;
        this.live_wallpaper_video_size = live_wallpaper_video_size;
    }

    @Override
    public Builder newBuilder() {
        // The copied fields and unknown bytes let build() return a message equal to this one.
        Builder builder = new Builder();
        builder.live_wallpaper_vid = this.live_wallpaper_vid;
        builder.live_wallpaper_thumb_url = this.live_wallpaper_thumb_url;
        builder.live_wallpaper_video_size = this.live_wallpaper_video_size;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    /**
     * Fields are public and mutable, and the setters return this for chaining; nothing is
     * validated, and any field may be left null.
     */
    public static final class Builder extends Message.Builder<DokiLiveWallPaperInfo, Builder> {
        public String live_wallpaper_thumb_url;
        public String live_wallpaper_vid;
        public Long live_wallpaper_video_size;

        public Builder live_wallpaper_vid(String live_wallpaper_vid) {
            this.live_wallpaper_vid = live_wallpaper_vid;
            return this;
        }

        public Builder live_wallpaper_thumb_url(String live_wallpaper_thumb_url) {
            this.live_wallpaper_thumb_url = live_wallpaper_thumb_url;
            return this;
        }

        public Builder live_wallpaper_video_size(Long live_wallpaper_video_size) {
            this.live_wallpaper_video_size = live_wallpaper_video_size;
            return this;
        }

        @Override
        public DokiLiveWallPaperInfo build() {
            // buildUnknownFields supplies the raw bytes gathered through addUnknownField during
            // decode.
            return new DokiLiveWallPaperInfo(this.live_wallpaper_vid, this.live_wallpaper_thumb_url, this.live_wallpaper_video_size, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiLiveWallPaperInfo extends ProtoAdapter<DokiLiveWallPaperInfo> {
        ProtoAdapter_DokiLiveWallPaperInfo() {
            // LENGTH_DELIMITED means that, when nested in another message, this message is written
            // as a length-prefixed byte run.
            super(FieldEncoding.LENGTH_DELIMITED, DokiLiveWallPaperInfo.class);
        }

        @Override
        public int encodedSize(DokiLiveWallPaperInfo value) {
            // Sums the tagged size of each non-null field plus the raw unknown bytes. This must
            // equal what encode writes, because enclosing messages use it for their length
            // prefixes.
            int liveWallpaperThumbUrlSize = 0;
            int liveWallpaperVidSize = value.live_wallpaper_vid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.live_wallpaper_vid) : 0;
            if (value.live_wallpaper_thumb_url != null) {
                liveWallpaperThumbUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.live_wallpaper_thumb_url);
            }
            int size = liveWallpaperVidSize + liveWallpaperThumbUrlSize;
            Long liveWallpaperVideoSize = value.live_wallpaper_video_size;
            if (liveWallpaperVideoSize != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(3, liveWallpaperVideoSize);
            }
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiLiveWallPaperInfo value) throws IOException {
            // Fields are written in tag order 1, 2, 3, and null fields are skipped.
            if (value.live_wallpaper_vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.live_wallpaper_vid);
            }
            if (value.live_wallpaper_thumb_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.live_wallpaper_thumb_url);
            }
            if (value.live_wallpaper_video_size != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 3, value.live_wallpaper_video_size);
            }
            // Unknown bytes always follow the known fields, so a re-encoded message may order its
            // tags differently from the input it was decoded from.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiLiveWallPaperInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is passed back to endMessage to close this message's
            // bounds.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 signals the end of this message's bytes.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag calls the setter again, so the last value read wins.
                    builder.live_wallpaper_vid(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.live_wallpaper_thumb_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.live_wallpaper_video_size(ProtoAdapter.INT64.decode(reader));
                }
            }
        }

        @Override
        public DokiLiveWallPaperInfo redact(DokiLiveWallPaperInfo value) {
            // Redaction drops only the unknown fields; all three known fields are copied
            // unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
