/*
 * Holds an immutable protobuf request made of four optional sub-messages: debug, user, app and
 * video info at tags 1 to 4. It converts that request to and from the wire format with the Wire
 * runtime. A Builder collects the fields, and build() hands them, plus any preserved unknown
 * bytes, to the constructor; newBuilder() goes the other way so a message can be edited. The
 * nested adapter decodes by looping over tags into a fresh Builder, while its encode and
 * encodedSize walk the same four fields in tag order and then append the unknown bytes, so the two
 * must stay in step. The hash is computed on first use and cached in the inherited hashCode field.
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

public final class TVKPlayGetBatchVInfoRequest extends Message<TVKPlayGetBatchVInfoRequest, TVKPlayGetBatchVInfoRequest.Builder> {
    public static final String PB_METHOD_NAME = "batchVInfo";

    public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

    public static final String PB_SERVICE_NAME = "BatchPlay";

    /**
     * Single shared codec; the constructor passes it to the Message superclass, so every instance
     * encodes through this adapter.
     */
    public static final ProtoAdapter<TVKPlayGetBatchVInfoRequest> ADAPTER = new ProtoAdapter_TVKPlayGetBatchVInfoRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared in a different order from their tags; the wire layout follows the tag
     * values in the annotations, and the constructor, encode and decode all work in tag order 1 to
     * 4.
     */
    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TVKPlayAppInfo#ADAPTER",
            tag = 3
    )
    public final TVKPlayAppInfo app;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TVKPlayDebugInfo#ADAPTER",
            tag = 1
    )
    public final TVKPlayDebugInfo debug;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TVKPlayUserInfo#ADAPTER",
            tag = 2
    )
    public final TVKPlayUserInfo user;

    @WireField(
            adapter = "com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo#ADAPTER",
            tag = 4
    )
    public final TVKPlayVideoInfo video;

    /**
     * Convenience form for a freshly built request: there are no unknown fields, so encoding emits
     * only the known tags that are non-null.
     */
    public TVKPlayGetBatchVInfoRequest(TVKPlayDebugInfo debug, TVKPlayUserInfo user, TVKPlayAppInfo app, TVKPlayVideoInfo video) {
        this(debug, user, app, video, ByteString.EMPTY);
    }

    /**
     * Any of the four sub-messages may be null, which means its tag is absent. unknownFields
     * carries the bytes of tags this class doesn't know, so a decode-then-encode round trip keeps
     * them.
     */
    public TVKPlayGetBatchVInfoRequest(TVKPlayDebugInfo debug, TVKPlayUserInfo user, TVKPlayAppInfo app, TVKPlayVideoInfo video, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.debug = debug;
        this.user = user;
        this.app = app;
        this.video = video;
    }

    /**
     * Two requests are equal only if their unknown-field bytes match as well as all four
     * sub-messages; Internal.equals treats two nulls as equal, so an absent field matches only
     * another absent field.
     */
    public boolean equals(Object other) {
        boolean result;
        if (other == this) {
            result = true;
        } else {
            if (!(other instanceof TVKPlayGetBatchVInfoRequest)) {
                return false;
            }

            TVKPlayGetBatchVInfoRequest o = (TVKPlayGetBatchVInfoRequest) other;
            result = true;
            if (!this.unknownFields().equals(o.unknownFields()) || !Internal.equals(this.debug, o.debug) || !Internal.equals(this.user, o.user) || !Internal.equals(this.app, o.app) || !Internal.equals(this.video, o.video)) {
                return false;
            }
        }

        return result;
    }

    /**
     * Computes the hash once and stores it in the inherited cache field; a stored 0 means not yet
     * computed, so a message whose hash really is 0 recomputes it on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        int partial;
        if (result == 0) {
            byte zero = 0;
            int unknownHash = this.unknownFields().hashCode() * 37;
            TVKPlayDebugInfo debug = this.debug;
            if (debug != null) {
                partial = debug.hashCode();
            } else {
                partial = 0;
            }

            // Each step multiplies the running value by 37 before adding the next field's hash,
            // giving (((u*37 + d)*37 + s)*37 + a)*37 + v for unknown-field hash u and field hashes
            // d, s, a, v. Null fields count as 0, and int overflow wraps silently.
            int afterDebug = (unknownHash + partial) * 37;
            TVKPlayUserInfo user = this.user;
            if (user != null) {
                result = user.hashCode();
            } else {
                result = 0;
            }

            partial = (afterDebug + result) * 37;
            TVKPlayAppInfo app = this.app;
            if (app != null) {
                result = app.hashCode();
            } else {
                result = 0;
            }

            result = (partial + result) * 37;
            TVKPlayVideoInfo video = this.video;
            partial = zero;
            if (video != null) {
                partial = video.hashCode();
            }

            partial += result;
            this.hashCode = partial;
            result = partial;
        }

        return result;
    }

    /**
     * Puts the same field references and the unknown fields into a new Builder, so setting builder
     * fields leaves this message untouched while the sub-message objects themselves stay shared.
     */
    public TVKPlayGetBatchVInfoRequest.Builder newBuilder() {
        TVKPlayGetBatchVInfoRequest.Builder builder = new TVKPlayGetBatchVInfoRequest.Builder();
        builder.debug = this.debug;
        builder.user = this.user;
        builder.app = this.app;
        builder.video = this.video;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    /**
     * Only non-null fields appear, each starting with ", name=", so the first two characters
     * belong to the first printed field; that is the 0..2 range handed to LogStringUtil together
     * with the class-name prefix and closing brace.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.debug != null) {
            builder.append(", debug=");
            builder.append(this.debug);
        }

        if (this.user != null) {
            builder.append(", user=");
            builder.append(this.user);
        }

        if (this.app != null) {
            builder.append(", app=");
            builder.append(this.app);
        }

        if (this.video != null) {
            builder.append(", video=");
            builder.append(this.video);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TVKPlayGetBatchVInfoRequest{", '}');
    }

    /**
     * Declared LENGTH_DELIMITED because a message nested inside another is written as a
     * length-prefixed run of bytes.
     */
    private static final class ProtoAdapter_TVKPlayGetBatchVInfoRequest extends ProtoAdapter<TVKPlayGetBatchVInfoRequest> {
        ProtoAdapter_TVKPlayGetBatchVInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, TVKPlayGetBatchVInfoRequest.class);
        }

        /**
         * Accepts fields in any order they arrive; if a tag repeats, the later value wins, because
         * each case just calls the builder setter.
         */
        public TVKPlayGetBatchVInfoRequest decode(ProtoReader reader) throws IOException {
            TVKPlayGetBatchVInfoRequest.Builder builder = new TVKPlayGetBatchVInfoRequest.Builder();
            long token = reader.beginMessage();

            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once this message's bytes are used up; endMessage must get
                // the token from beginMessage before the result is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch (tag) {
                    case 1:
                        builder.debug(TVKPlayDebugInfo.ADAPTER.decode(reader));
                        break;
                    case 2:
                        builder.user(TVKPlayUserInfo.ADAPTER.decode(reader));
                        break;
                    case 3:
                        builder.app(TVKPlayAppInfo.ADAPTER.decode(reader));
                        break;
                    case 4:
                        builder.video(TVKPlayVideoInfo.ADAPTER.decode(reader));
                        break;
                    // Unknown tags are read with the raw adapter for their wire encoding and kept
                    // as unknown fields rather than skipped, so they survive re-encoding.
                    default:
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Must return exactly the number of bytes encode writes, because Wire relies on it for the
         * length prefix when this message is nested. An absent field adds 0, and the unknown bytes
         * are counted as stored.
         */
        public int encodedSize(TVKPlayGetBatchVInfoRequest request) {
            TVKPlayDebugInfo debug = request.debug;
            int videoSize = 0;
            int debugSize;
            if (debug != null) {
                debugSize = TVKPlayDebugInfo.ADAPTER.encodedSizeWithTag(1, debug);
            } else {
                debugSize = 0;
            }

            TVKPlayUserInfo user = request.user;
            int userSize;
            if (user != null) {
                userSize = TVKPlayUserInfo.ADAPTER.encodedSizeWithTag(2, user);
            } else {
                userSize = 0;
            }

            TVKPlayAppInfo app = request.app;
            int appSize;
            if (app != null) {
                appSize = TVKPlayAppInfo.ADAPTER.encodedSizeWithTag(3, app);
            } else {
                appSize = 0;
            }

            TVKPlayVideoInfo video = request.video;
            if (video != null) {
                videoSize = TVKPlayVideoInfo.ADAPTER.encodedSizeWithTag(4, video);
            }

            return request.unknownFields().size() + (((debugSize + userSize) + appSize) + videoSize);
        }

        /**
         * None of this message's own fields carry a redaction mark, so redaction only passes each
         * present sub-message through its own adapter and then drops all unknown fields.
         */
        public TVKPlayGetBatchVInfoRequest redact(TVKPlayGetBatchVInfoRequest request) {
            TVKPlayGetBatchVInfoRequest.Builder builder = request.newBuilder();
            TVKPlayDebugInfo debug = builder.debug;
            if (debug != null) {
                builder.debug = TVKPlayDebugInfo.ADAPTER.redact(debug);
            }

            TVKPlayUserInfo user = builder.user;
            if (user != null) {
                builder.user = TVKPlayUserInfo.ADAPTER.redact(user);
            }

            TVKPlayAppInfo app = builder.app;
            if (app != null) {
                builder.app = TVKPlayAppInfo.ADAPTER.redact(app);
            }

            TVKPlayVideoInfo video = builder.video;
            if (video != null) {
                builder.video = TVKPlayVideoInfo.ADAPTER.redact(video);
            }

            builder.clearUnknownFields();
            return builder.build();
        }

        /**
         * Writes tags 1 to 4 in ascending order, skipping nulls, then the unknown bytes as stored;
         * the order and the null checks must match encodedSize.
         */
        public void encode(ProtoWriter writer, TVKPlayGetBatchVInfoRequest request) throws IOException {
            TVKPlayDebugInfo debug = request.debug;
            if (debug != null) {
                TVKPlayDebugInfo.ADAPTER.encodeWithTag(writer, 1, debug);
            }

            TVKPlayUserInfo user = request.user;
            if (user != null) {
                TVKPlayUserInfo.ADAPTER.encodeWithTag(writer, 2, user);
            }

            TVKPlayAppInfo app = request.app;
            if (app != null) {
                TVKPlayAppInfo.ADAPTER.encodeWithTag(writer, 3, app);
            }

            TVKPlayVideoInfo video = request.video;
            if (video != null) {
                TVKPlayVideoInfo.ADAPTER.encodeWithTag(writer, 4, video);
            }

            writer.writeBytes(request.unknownFields());
        }
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters;
     * nothing is validated, and build() may be called with all four fields null.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<TVKPlayGetBatchVInfoRequest, TVKPlayGetBatchVInfoRequest.Builder> {
        public TVKPlayAppInfo app;

        public TVKPlayDebugInfo debug;

        public TVKPlayUserInfo user;

        public TVKPlayVideoInfo video;

        public TVKPlayGetBatchVInfoRequest.Builder app(TVKPlayAppInfo app) {
            this.app = app;
            return this;
        }

        /**
         * The built message holds its own final references, so setter calls made on this builder
         * afterwards don't change it.
         */
        public TVKPlayGetBatchVInfoRequest build() {
            return new TVKPlayGetBatchVInfoRequest(this.debug, this.user, this.app, this.video, super.buildUnknownFields());
        }

        public TVKPlayGetBatchVInfoRequest.Builder debug(TVKPlayDebugInfo debug) {
            this.debug = debug;
            return this;
        }

        public TVKPlayGetBatchVInfoRequest.Builder user(TVKPlayUserInfo user) {
            this.user = user;
            return this;
        }

        public TVKPlayGetBatchVInfoRequest.Builder video(TVKPlayVideoInfo video) {
            this.video = video;
            return this;
        }
    }
}
