/*
 * Wire-style protobuf message for one published video: eight optional fields, two of them repeated
 * nested messages, plus any unknown fields kept as raw bytes. Instances are immutable and are made
 * either by the Builder or by the adapter's decode, which fills a Builder tag by tag and then
 * calls build. The adapter's encodedSize and encode walk the same fields in tag order 1 to 8 and
 * must agree byte for byte, then append the unknown bytes. equals and hashCode cover every field
 * plus the unknown bytes. newBuilder carries all of them back into a Builder for edits or
 * redaction.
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

public final class PublishVideoInfo extends Message<PublishVideoInfo, PublishVideoInfo.Builder> {
    /**
     * Shared codec used for serialization of this type and by any containing message that lists it
     * as a nested field; the constructor hands it to super, so it is in place before any instance
     * exists.
     */
    public static final ProtoAdapter<PublishVideoInfo> ADAPTER = new ProtoAdapter_PublishVideoInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ORIGIN_VID = "";
    public static final String DEFAULT_H5URL = "";
    public static final String DEFAULT_VID = "";
    public static final String DEFAULT_IMAGE_URL = "";

    /**
     * Field order in the class does not matter on the wire; the tag numbers decide, and encode
     * writes tags in ascending order from 1 to 8.
     */
    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String h5Url;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.VideoIdSet#ADAPTER"
    )
    public final VideoIdSet video_id_set;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String origin_vid;

    /**
     * Never null after construction; an absent field decodes as an empty list, and each occurrence
     * of tag 6 on the wire adds one element in arrival order.
     */
    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.TagBaseInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<TagBaseInfo> tags;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.PublishVideoCategoryBaseInfo#ADAPTER"
    )
    public final PublishVideoCategoryBaseInfo category_base_info;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.PublishActivityBaseInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<PublishActivityBaseInfo> activities;

    /**
     * Unset strings stay null rather than taking DEFAULT_VID; encode skips a null string entirely,
     * but an empty string is non-null and is still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String vid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String image_url;

    public PublishVideoInfo(String vid, String image_url, VideoIdSet video_id_set, PublishVideoCategoryBaseInfo category_base_info, List<PublishActivityBaseInfo> activities, List<TagBaseInfo> tags, String origin_vid, String h5Url) {
        // Convenience form for callers with no unknown fields to keep; it passes the empty byte
        // string.
        this(vid, image_url, video_id_set, category_base_info, activities, tags, origin_vid, h5Url, ByteString.EMPTY);
    }

    public PublishVideoInfo(String vid, String image_url, VideoIdSet video_id_set, PublishVideoCategoryBaseInfo category_base_info, List<PublishActivityBaseInfo> activities, List<TagBaseInfo> tags, String origin_vid, String h5Url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.vid = vid;
        this.image_url = image_url;
        this.video_id_set = video_id_set;
        this.category_base_info = category_base_info;
        // Repeated fields go through Internal so the message holds read-only lists; a null list is
        // rejected here rather than stored, and the name argument labels that error.
        this.activities = Internal.immutableCopyOf("activities", activities);
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.origin_vid = origin_vid;
        this.h5Url = h5Url;
    }

    @Override
    public Builder newBuilder() {
        // Nested messages are handed over by reference, while the lists are given mutable copies,
        // so edits made through the builder leave this message unchanged.
        Builder builder = new Builder();
        builder.vid = this.vid;
        builder.image_url = this.image_url;
        builder.video_id_set = this.video_id_set;
        builder.category_base_info = this.category_base_info;
        builder.activities = Internal.copyOf("activities", this.activities);
        builder.tags = Internal.copyOf("tags", this.tags);
        builder.origin_vid = this.origin_vid;
        builder.h5Url = this.h5Url;
        // Carrying the unknown fields over means a decode, edit and re-encode round trip keeps
        // tags this class does not know.
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PublishVideoInfo)) {
            return false;
        } else {
            PublishVideoInfo that = (PublishVideoInfo)other;
            // Unknown bytes are compared first, so two messages with identical known fields but
            // different unknown fields are not equal; the lists are compared with equals directly
            // because they are never null.
            return !this.unknownFields().equals(that.unknownFields())?false:(!Internal.equals(this.vid, that.vid)?false:(!Internal.equals(this.image_url, that.image_url)?false:(!Internal.equals(this.video_id_set, that.video_id_set)?false:(!Internal.equals(this.category_base_info, that.category_base_info)?false:(!this.activities.equals(that.activities)?false:(!this.tags.equals(that.tags)?false:(!Internal.equals(this.origin_vid, that.origin_vid)?false:Internal.equals(this.h5Url, that.h5Url))))))));
        }
    }

    @Override
    public int hashCode() {
        // hashCode here is a field inherited from Message that stays 0 until first computed; the
        // result is then cached, which works because every field is final, and a hash that really
        // comes out as 0 is simply recomputed on each call.
        int result = this.hashCode;
        if(result == 0) {
            // Each step is result = result * 37 + fieldHash, with null counting as 0, in tag order
            // from vid to h5Url. Int overflow wraps silently, and reordering the steps changes
            // every hash value.
            result = this.unknownFields().hashCode();
            byte multiplier = 37;
            int accumulated = result * multiplier;
            int fieldHash;
            if(this.vid != null) {
                fieldHash = this.vid.hashCode();
            } else {
                fieldHash = 0;
            }

            int sum = fieldHash + accumulated;
            result = sum * multiplier;
            if(this.image_url != null) {
                fieldHash = this.image_url.hashCode();
            } else {
                fieldHash = 0;
            }

            sum = fieldHash + result;
            result = sum * multiplier;
            if(this.video_id_set != null) {
                fieldHash = this.video_id_set.hashCode();
            } else {
                fieldHash = 0;
            }

            sum = fieldHash + result;
            result = sum * multiplier;
            if(this.category_base_info != null) {
                fieldHash = this.category_base_info.hashCode();
            } else {
                fieldHash = 0;
            }

            sum = fieldHash + result;
            // The two list fields need no null check because construction guarantees non-null
            // lists; an empty list contributes the List hash of 1.
            result = (sum * multiplier + this.activities.hashCode()) * multiplier;
            accumulated = (result + this.tags.hashCode()) * multiplier;
            if(this.origin_vid != null) {
                fieldHash = this.origin_vid.hashCode();
            } else {
                fieldHash = 0;
            }

            accumulated += fieldHash;
            result = accumulated * multiplier;
            if(this.h5Url != null) {
                fieldHash = this.h5Url.hashCode();
            } else {
                fieldHash = 0;
            }

            result = result + fieldHash;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading comma and space; null strings and empty
        // lists are left out.
        StringBuilder builder = new StringBuilder();
        if(this.vid != null) {
            builder.append(", vid=").append(this.vid);
        }

        if(this.image_url != null) {
            builder.append(", image_url=").append(this.image_url);
        }

        if(this.video_id_set != null) {
            builder.append(", video_id_set=").append(this.video_id_set);
        }

        if(this.category_base_info != null) {
            builder.append(", category_base_info=").append(this.category_base_info);
        }

        if(!this.activities.isEmpty()) {
            builder.append(", activities=").append(this.activities);
        }

        if(!this.tags.isEmpty()) {
            builder.append(", tags=").append(this.tags);
        }

        if(this.origin_vid != null) {
            builder.append(", origin_vid=").append(this.origin_vid);
        }

        if(this.h5Url != null) {
            builder.append(", h5Url=").append(this.h5Url);
        }

        // Replacing the first two characters swaps the leading ", " for the class prefix; with
        // every field unset the builder is empty, replace clamps to its length, and the result is
        // PublishVideoInfo{}.
        return builder.replace(0, 2, "PublishVideoInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_PublishVideoInfo extends ProtoAdapter<PublishVideoInfo> {
        ProtoAdapter_PublishVideoInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another one, it is
            // written as a length prefix followed by encodedSize bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PublishVideoInfo.class);
        }

        @Override
        public int encodedSize(PublishVideoInfo value) {
            // Sizes here must match exactly what encode writes, because a parent message writes
            // its length prefix from this value before the body; for example vid "abc" costs 5
            // bytes: one key byte for tag 1, one length byte and three characters.
            int vidSize;
            if(value.vid != null) {
                vidSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.vid);
            } else {
                vidSize = 0;
            }

            int fieldSize;
            if(value.image_url != null) {
                fieldSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url);
            } else {
                fieldSize = 0;
            }

            vidSize += fieldSize;
            if(value.video_id_set != null) {
                fieldSize = VideoIdSet.ADAPTER.encodedSizeWithTag(3, value.video_id_set);
            } else {
                fieldSize = 0;
            }

            vidSize += fieldSize;
            int categorySize;
            if(value.category_base_info != null) {
                categorySize = PublishVideoCategoryBaseInfo.ADAPTER.encodedSizeWithTag(4, value.category_base_info);
            } else {
                categorySize = 0;
            }

            // Repeated sizes include a key and a length prefix for every element; an empty list
            // costs 0 bytes.
            fieldSize = PublishActivityBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(5, value.activities);
            int tagsSize = TagBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(6, value.tags);
            int originVidSize;
            if(value.origin_vid != null) {
                originVidSize = ProtoAdapter.STRING.encodedSizeWithTag(7, value.origin_vid);
            } else {
                originVidSize = 0;
            }

            int h5UrlSize;
            if(value.h5Url != null) {
                h5UrlSize = ProtoAdapter.STRING.encodedSizeWithTag(8, value.h5Url);
            } else {
                h5UrlSize = 0;
            }

            // Unknown fields add their raw byte count, matching the writeBytes call at the end of
            // encode.
            return vidSize + categorySize + fieldSize + tagsSize + originVidSize + h5UrlSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublishVideoInfo value) throws IOException {
            // Null fields are omitted, but an empty string is non-null and is still written as a
            // zero-length field.
            if(value.vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.vid);
            }

            if(value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url);
            }

            if(value.video_id_set != null) {
                VideoIdSet.ADAPTER.encodeWithTag(writer, 3, value.video_id_set);
            }

            if(value.category_base_info != null) {
                PublishVideoCategoryBaseInfo.ADAPTER.encodeWithTag(writer, 4, value.category_base_info);
            }

            // Each list element is written as its own tag 5 or tag 6 entry, in list order.
            PublishActivityBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.activities);
            TagBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tags);
            if(value.origin_vid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.origin_vid);
            }

            if(value.h5Url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.h5Url);
            }

            // Unknown fields always follow the known ones, so their original position among the
            // known tags is not kept.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublishVideoInfo decode(ProtoReader reader) throws IOException {
            PublishVideoInfo.Builder builder = new PublishVideoInfo.Builder();
            // The token from beginMessage bounds this message's bytes; endMessage must be called
            // with it once nextTag signals the end by returning -1.
            long token = reader.beginMessage();

            while(true) {
                while(true) {
                    int tag = reader.nextTag();
                    if(tag == -1) {
                        reader.endMessage(token);
                        return builder.build();
                    }

                    // A scalar tag seen twice keeps the last value because its setter overwrites,
                    // while the repeated tags append.
                    switch(tag) {
                        case 1:
                            builder.vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.image_url(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.video_id_set(VideoIdSet.ADAPTER.decode(reader));
                            break;
                        case 4:
                            builder.category_base_info(PublishVideoCategoryBaseInfo.ADAPTER.decode(reader));
                            break;
                        case 5:
                            builder.activities.add(PublishActivityBaseInfo.ADAPTER.decode(reader));
                            break;
                        case 6:
                            builder.tags.add(TagBaseInfo.ADAPTER.decode(reader));
                            break;
                        case 7:
                            builder.origin_vid(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.h5Url(ProtoAdapter.STRING.decode(reader));
                            break;
                        // Unrecognized tags are decoded with the raw adapter for their wire
                        // encoding and stored in the builder, so build places them in
                        // unknownFields and encode writes them back.
                        default:
                            FieldEncoding encoding = reader.peekFieldEncoding();
                            Object fieldValue = encoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(tag, encoding, fieldValue);
                    }
                }
            }
        }

        @Override
        public PublishVideoInfo redact(PublishVideoInfo value) {
            Builder builder = value.newBuilder();
            // No field here is marked redacted, so redaction only recurses into nested messages
            // and drops unknown fields; null nested fields are skipped.
            if(builder.video_id_set != null) {
                builder.video_id_set = VideoIdSet.ADAPTER.redact(builder.video_id_set);
            }

            if(builder.category_base_info != null) {
                builder.category_base_info = PublishVideoCategoryBaseInfo.ADAPTER.redact(builder.category_base_info);
            }

            // Replaces each list element in the builder with its redacted form.
            Internal.redactElements(builder.activities, PublishActivityBaseInfo.ADAPTER);
            Internal.redactElements(builder.tags, TagBaseInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublishVideoInfo, Builder> {
        public String vid;
        public String image_url;
        public VideoIdSet video_id_set;
        public PublishVideoCategoryBaseInfo category_base_info;
        /**
         * Lists start empty, so decode can add to them directly and build receives a non-null list
         * unless a caller assigns null to these public fields.
         */
        public List<PublishActivityBaseInfo> activities = Internal.newMutableList();
        public List<TagBaseInfo> tags = Internal.newMutableList();
        public String origin_vid;
        public String h5Url;

        public PublishVideoInfo.Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public PublishVideoInfo.Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public PublishVideoInfo.Builder video_id_set(VideoIdSet video_id_set) {
            this.video_id_set = video_id_set;
            return this;
        }

        public PublishVideoInfo.Builder category_base_info(PublishVideoCategoryBaseInfo category_base_info) {
            this.category_base_info = category_base_info;
            return this;
        }

        public PublishVideoInfo.Builder activities(List<PublishActivityBaseInfo> activities) {
            // Rejects a list that contains null elements; the given list itself is stored as is
            // until build.
            Internal.checkElementsNotNull(activities);
            this.activities = activities;
            return this;
        }

        public PublishVideoInfo.Builder tags(List<TagBaseInfo> tags) {
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public PublishVideoInfo.Builder origin_vid(String origin_vid) {
            this.origin_vid = origin_vid;
            return this;
        }

        public PublishVideoInfo.Builder h5Url(String h5Url) {
            this.h5Url = h5Url;
            return this;
        }

        @Override
        public PublishVideoInfo build() {
            // Makes a new message from the builder's current fields plus the unknown bytes
            // collected through addUnknownField or addUnknownFields.
            return new PublishVideoInfo(this.vid, this.image_url, this.video_id_set, this.category_base_info, this.activities, this.tags, this.origin_vid, this.h5Url, super.buildUnknownFields());
        }
    }
}
