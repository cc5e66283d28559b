/*
 * Wire-style protobuf message holding two optional strings, tag 1 and tag 2, plus any unknown
 * fields kept as raw bytes. The Builder and the adapter's decode both end in build, while
 * encodedSize and encode walk the tags in order and append the unknown bytes after them.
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

public final class PublisherInfo extends Message<PublisherInfo, PublisherInfo.Builder> {
    public static final ProtoAdapter<PublisherInfo> ADAPTER = new ProtoAdapter_PublisherInfo();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_ICON_URL = "";
    public static final String DEFAULT_PUBLISHER = "";

    /**
     * Declared before publisher in the class but written second, because encode follows the tag
     * numbers.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String icon_url;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String publisher;

    /**
     * Convenience form for callers with no unknown fields; it passes the empty byte string.
     */
    public PublisherInfo(String publisher, String icon_url) {
        this(publisher, icon_url, ByteString.EMPTY);
    }

    public PublisherInfo(String publisher, String icon_url, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.publisher = publisher;
        this.icon_url = icon_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.publisher = this.publisher;
        builder.icon_url = this.icon_url;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof PublisherInfo)) {
            return false;
        } else {
            PublisherInfo that = (PublisherInfo)other;
            // Unknown bytes take part, so a message that carried extra tags differs from one that
            // did not, even when both strings are equal.
            return !this.unknownFields().equals(that.unknownFields())?false:(!Internal.equals(this.publisher, that.publisher)?false:Internal.equals(this.icon_url, that.icon_url));
        }
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field; with both strings null each step adds 0, so the
        // result is u*37*37, that is u*1369, where u is the unknown-field hash.
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            byte multiplier = 37;
            int accumulated = result * multiplier;
            int fieldHash;
            if(this.publisher != null) {
                fieldHash = this.publisher.hashCode();
            } else {
                fieldHash = 0;
            }

            accumulated += fieldHash;
            result = accumulated * multiplier;
            if(this.icon_url != null) {
                fieldHash = this.icon_url.hashCode();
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
        StringBuilder builder = new StringBuilder();
        if(this.publisher != null) {
            builder.append(", publisher=").append(this.publisher);
        }

        if(this.icon_url != null) {
            builder.append(", icon_url=").append(this.icon_url);
        }

        // With both strings null the builder is empty, replace clamps to its length, and the
        // output is PublisherInfo{}.
        return builder.replace(0, 2, "PublisherInfo{").append('}').toString();
    }

    private static final class ProtoAdapter_PublisherInfo extends ProtoAdapter<PublisherInfo> {
        ProtoAdapter_PublisherInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, PublisherInfo.class);
        }

        @Override
        public int encodedSize(PublisherInfo value) {
            int publisherSize;
            if(value.publisher != null) {
                // A null string costs 0 bytes, and a non-null one costs a key byte, a length
                // varint and its UTF-8 bytes; this total must match what encode writes.
                publisherSize = ProtoAdapter.STRING.encodedSizeWithTag(1, value.publisher);
            } else {
                publisherSize = 0;
            }

            int iconUrlSize;
            if(value.icon_url != null) {
                iconUrlSize = ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url);
            } else {
                iconUrlSize = 0;
            }

            return publisherSize + iconUrlSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, PublisherInfo value) throws IOException {
            if(value.publisher != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.publisher);
            }

            if(value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
            }

            // Unknown fields are always written after the two known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public PublisherInfo decode(ProtoReader reader) throws IOException {
            PublisherInfo.Builder builder = new PublisherInfo.Builder();
            // Reading stops when nextTag returns -1 at the end of this message's bounds, and a
            // repeated tag 1 or 2 keeps the last value read.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.publisher(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.icon_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognized tags are kept as unknown fields, so re-encoding writes them
                        // back out.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        Object fieldValue = encoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, encoding, fieldValue);
                }
            }
        }

        @Override
        public PublisherInfo redact(PublisherInfo value) {
            // Neither string is marked redacted, so redaction only drops the unknown fields.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PublisherInfo, Builder> {
        public String publisher;
        public String icon_url;

        public PublisherInfo.Builder publisher(String publisher) {
            this.publisher = publisher;
            return this;
        }

        public PublisherInfo.Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        @Override
        public PublisherInfo build() {
            // Unset strings stay null; the empty DEFAULT_ constants are not applied here.
            return new PublisherInfo(this.publisher, this.icon_url, super.buildUnknownFields());
        }
    }
}
