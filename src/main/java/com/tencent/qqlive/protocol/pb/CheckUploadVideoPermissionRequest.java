/*
 * Defines an immutable protobuf request message with two optional string fields, a title at tag 1
 * and content at tag 2, plus the Wire adapter that sizes, writes, reads and redacts it. Instances
 * come from the constructors or from the Builder, and newBuilder copies an instance back into a
 * Builder so that a changed copy can be built. The adapter's decode fills a Builder tag by tag and
 * keeps unrecognised tags as unknown-field bytes. encode writes those bytes back after the known
 * fields, so a decode and encode round trip keeps data this class does not model.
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

public final class CheckUploadVideoPermissionRequest extends Message<CheckUploadVideoPermissionRequest, CheckUploadVideoPermissionRequest.Builder> {
    public static final String DEFAULT_VIDEOCONTENT = "";
    public static final String DEFAULT_VIDEOTITLE = "";
    public static final String PB_METHOD_NAME = "checkUserUploadVideoPermission";
    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";
    public static final String PB_SERVICE_NAME = "CheckUploadVideoService";
    private static final long serialVersionUID = 0;

    /**
     * Shared adapter that both constructors pass to the Message superclass; every size, encode and
     * decode call for this type goes through it.
     */
    public static final ProtoAdapter<CheckUploadVideoPermissionRequest> ADAPTER = new ProtoAdapter_CheckUploadVideoPermissionRequest();
    
    /**
     * Null means tag 1 was absent: decode never substitutes DEFAULT_VIDEOTITLE, and encode skips a
     * null field entirely.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 1
    )
    public final String videoTitle;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String videoContent;

    /**
     * Starts with no unknown fields, so encoding writes only the tags that are set.
     */
    public CheckUploadVideoPermissionRequest(String videoTitle, String videoContent) {
        this(videoTitle, videoContent, ByteString.EMPTY);
    }

    public CheckUploadVideoPermissionRequest(String videoTitle, String videoContent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.videoTitle = videoTitle;
        this.videoContent = videoContent;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.videoTitle = videoTitle;
        builder.videoContent = videoContent;
        // Copies the unknown fields too, so a rebuilt message still re-encodes tags it did not
        // recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<CheckUploadVideoPermissionRequest, Builder> {
        public String videoContent;

        public String videoTitle;

        public Builder videoContent(String videoContent) {
            this.videoContent = videoContent;
            return this;
        }

        public Builder videoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
            return this;
        }

        @Override
        public CheckUploadVideoPermissionRequest build() {
            // No field is required; with both strings null the result encodes to nothing but its
            // unknown-field bytes.
            return new CheckUploadVideoPermissionRequest(videoTitle, videoContent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CheckUploadVideoPermissionRequest extends ProtoAdapter<CheckUploadVideoPermissionRequest> {
        ProtoAdapter_CheckUploadVideoPermissionRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CheckUploadVideoPermissionRequest.class);
        }

        /**
         * Each present field costs its tag, a length prefix and its UTF-8 bytes; videoTitle "ab"
         * costs 1 + 1 + 2 = 4. This sum must agree with encode, which applies the same null
         * checks.
         */
        @Override
        public int encodedSize(CheckUploadVideoPermissionRequest value) {
            int size = 0;
            if (value.videoTitle != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.videoTitle);
            }
            if (value.videoContent != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.videoContent);
            }
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CheckUploadVideoPermissionRequest value) throws IOException {
            if (value.videoTitle != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.videoTitle);
            }
            if (value.videoContent != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.videoContent);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CheckUploadVideoPermissionRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // nextTag returns -1 at the end of this message. A repeated tag simply overwrites
                // the Builder field, so the last value read wins.
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                } else if (tag != 1) {
                    if (tag != 2) {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // An unrecognised tag is read with the raw adapter for its wire type and
                        // kept as an unknown field, so encode can write it back.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    } else {
                        builder.videoContent(ProtoAdapter.STRING.decode(reader));
                    }
                } else {
                    builder.videoTitle(ProtoAdapter.STRING.decode(reader));
                }
            }
            // Pairs with beginMessage, and the token must be the one that call returned.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CheckUploadVideoPermissionRequest redact(CheckUploadVideoPermissionRequest proto) {
            // Keeps both strings and drops only the unknown fields.
            Builder builder = proto.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CheckUploadVideoPermissionRequest)) {
            return false;
        }
        CheckUploadVideoPermissionRequest o = (CheckUploadVideoPermissionRequest) other;
        // Unknown-field bytes take part in equality, so two messages with equal strings but
        // different unknown data are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(videoTitle, o.videoTitle)
                && Internal.equals(videoContent, o.videoContent);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a
        // hash that works out to 0 is recomputed on every call. With unknown-field, title and
        // content hashes of 1, 2 and 3, the formula gives 37 * (37 * 1 + 2) + 3 = 1446.
        int result = hashCode;
        if (result == 0) {
            result = (37 * ((unknownFields().hashCode() * 37) + (videoTitle != null ? videoTitle.hashCode() : 0))) + (videoContent != null ? videoContent.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        // Each present field is appended with a leading ", " separator. Offsets 0 and 2 passed
        // below span that first separator, and they go along with the class-name header and the
        // closing brace.
        StringBuilder sb = new StringBuilder();
        if (videoTitle != null) {
            sb.append(", videoTitle=");
            sb.append(videoTitle);
        }
        if (videoContent != null) {
            sb.append(", videoContent=");
            sb.append(videoContent);
        }
        return LogStringUtil.replaceAndAppendChar(sb, 0, 2, "CheckUploadVideoPermissionRequest{", '}');
    }
}
