/*
 * Holds an optional title string, a list of string tags and an optional stamp_url string as a Wire
 * protobuf message, converted to and from bytes by the private adapter published as ADAPTER. The
 * Builder collects values, and build() goes through the constructor, which freezes the tag list.
 * decode fills a fresh Builder and builds at message end. encode writes tags 1, 2 and 3 in order
 * and then any unknown fields kept from decoding.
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

public final class FeedDetailTitleInfo extends Message<FeedDetailTitleInfo, FeedDetailTitleInfo.Builder> {
    public static final ProtoAdapter<FeedDetailTitleInfo> ADAPTER = new ProtoAdapter_FeedDetailTitleInfo();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_STAMP_URL = "";
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> tags;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String stamp_url;

    public FeedDetailTitleInfo(String title, List<String> tags, String stamp_url) {
        this(title, tags, stamp_url, ByteString.EMPTY);
    }

    public FeedDetailTitleInfo(String title, List<String> tags, String stamp_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.title = title;
        // tags is used without null checks in equals, hashCode, toString and the adapter, so it is
        // relied on to be non-null. title and stamp_url may be null to mean absent.
        this.tags = Internal.immutableCopyOf("tags", tags);
        this.stamp_url = stamp_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.title = title;
        builder.tags = Internal.copyOf("tags", tags);
        builder.stamp_url = stamp_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FeedDetailTitleInfo)) return false;
        FeedDetailTitleInfo o = (FeedDetailTitleInfo) other;
        // Unknown fields take part, and the list compares element by element in order, so the same
        // tags in a different order make messages unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(title, o.title)
                && tags.equals(o.tags)
                && Internal.equals(stamp_url, o.stamp_url);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Cached in the inherited hashCode field; a computed 0 cannot be told apart from not
        // computed and is recomputed on each call.
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + tags.hashCode();
            result = result * 37 + (stamp_url != null ? stamp_url.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (title != null) builder.append(", title=").append(title);
        // An empty tag list is left out just like a null string. Each present field is appended
        // after ", " before the buffer goes to the helper with the class prefix and closing brace.
        if (!tags.isEmpty()) builder.append(", tags=").append(tags);
        if (stamp_url != null) builder.append(", stamp_url=").append(stamp_url);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FeedDetailTitleInfo{", '}');
    }

    public static final class Builder extends Message.Builder<FeedDetailTitleInfo, Builder> {
        public String title;
        public List<String> tags;
        public String stamp_url;

        public Builder() {
            tags = Internal.newMutableList();
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder tags(List<String> tags) {
            // Rejects lists with null elements up front. The list itself is stored as given and is
            // only passed to immutableCopyOf by build().
            Internal.checkElementsNotNull(tags);
            this.tags = tags;
            return this;
        }

        public Builder stamp_url(String stamp_url) {
            this.stamp_url = stamp_url;
            return this;
        }

        @Override
        public FeedDetailTitleInfo build() {
            return new FeedDetailTitleInfo(title, tags, stamp_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_FeedDetailTitleInfo extends ProtoAdapter<FeedDetailTitleInfo> {
        ProtoAdapter_FeedDetailTitleInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, FeedDetailTitleInfo.class);
        }

        @Override
        public int encodedSize(FeedDetailTitleInfo value) {
            // Must match encode. Strings in the repeated field are written one record each, with a
            // key, length and data per element, so tags ["a", "bc"] cost (1+1+1)+(1+1+2) = 7
            // bytes. An empty list costs 0.
            return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.tags)
                    + (value.stamp_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.stamp_url) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FeedDetailTitleInfo value) throws IOException {
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
            }
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.tags);
            if (value.stamp_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.stamp_url);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FeedDetailTitleInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        // Each tag-2 record appends one string, so tags keep wire order and
                        // duplicates stay. A repeated tag 1 or 3 instead overwrites the earlier
                        // value.
                        builder.tags.add(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.stamp_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire encoding
                        // and stored, so encode can write them back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FeedDetailTitleInfo redact(FeedDetailTitleInfo value) {
            // No field here holds a nested message to redact, so redaction keeps title, tags and
            // stamp_url and only drops unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
