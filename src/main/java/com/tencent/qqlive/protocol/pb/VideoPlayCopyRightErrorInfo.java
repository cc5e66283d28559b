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

public final class VideoPlayCopyRightErrorInfo extends Message<VideoPlayCopyRightErrorInfo, VideoPlayCopyRightErrorInfo.Builder> {
    /**
     * The one adapter handed to the Message constructor of every instance and used for all
     * encoding and decoding of this type.
     */
    public static final ProtoAdapter<VideoPlayCopyRightErrorInfo> ADAPTER = new ProtoAdapter_VideoPlayCopyRightErrorInfo();

    private static final long serialVersionUID = 0;

    /**
     * Decoding does not apply this default: when tag 1 is absent, tips stays null rather than
     * becoming empty.
     */
    public static final String DEFAULT_TIPS = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final String tips;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
    )
    public final Action action;

    /**
     * This form carries no unknown fields and passes ByteString.EMPTY in their place.
     */
    public VideoPlayCopyRightErrorInfo(String tips, Action action) {
        this(tips, action, ByteString.EMPTY);
    }

    public VideoPlayCopyRightErrorInfo(String tips, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.tips = tips;
        this.action = action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.tips = tips;
        builder.action = action;
        // Unknown fields are copied as well, so calling build() on the returned builder without
        // changes gives an instance equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoPlayCopyRightErrorInfo)) return false;
        VideoPlayCopyRightErrorInfo o = (VideoPlayCopyRightErrorInfo) other;
        // Unknown fields count toward equality, so two messages with the same tips and action but
        // different unrecognised tags are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(tips, o.tips)
                && Internal.equals(action, o.action);
    }

    @Override
    public int hashCode() {
        // The value is cached in the inherited hashCode field, with 0 meaning not yet computed, so
        // a hash that really comes out as 0 is recomputed on every call. It is
        // ((unknown*37)+tipsHash)*37+actionHash, and a null field counts as 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (tips != null ? tips.hashCode() : 0);
            result = result * 37 + (action != null ? action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The 0..2 span given to
        // replaceAndAppendChar covers that two-character separator on the first entry, and the
        // call also receives the class-name prefix and the closing brace.
        if (tips != null) builder.append(", tips=").append(tips);
        if (action != null) builder.append(", action=").append(action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoPlayCopyRightErrorInfo{", '}');
    }

    public static final class Builder extends Message.Builder<VideoPlayCopyRightErrorInfo, Builder> {
        public String tips;

        public Action action;

        public Builder() {
        }

        public Builder tips(String tips) {
            this.tips = tips;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public VideoPlayCopyRightErrorInfo build() {
            return new VideoPlayCopyRightErrorInfo(tips, action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoPlayCopyRightErrorInfo extends ProtoAdapter<VideoPlayCopyRightErrorInfo> {
        ProtoAdapter_VideoPlayCopyRightErrorInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoPlayCopyRightErrorInfo.class);
        }

        @Override
        public int encodedSize(VideoPlayCopyRightErrorInfo value) {
            // Must agree exactly with encode: a null field adds nothing. For example, tips "ab"
            // costs 1 tag byte + 1 length byte + 2 data bytes = 4.
            return (value.tips != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.tips) : 0)
                    + (value.action != null ? Action.ADAPTER.encodedSizeWithTag(2, value.action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoPlayCopyRightErrorInfo value) throws IOException {
            if (value.tips != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.tips);
            if (value.action != null) Action.ADAPTER.encodeWithTag(writer, 2, value.action);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoPlayCopyRightErrorInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up. If a tag repeats, the
            // setter call for the later occurrence overwrites the earlier value.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.tips(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.action(Action.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept on the builder, so encode re-emits it after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // The token from beginMessage must be passed back here to close this message before
            // the result is built.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoPlayCopyRightErrorInfo redact(VideoPlayCopyRightErrorInfo value) {
            Builder builder = value.newBuilder();
            // tips is kept unchanged; only the nested action goes through redaction, and then the
            // unknown fields are cleared.
            if (builder.action != null) builder.action = Action.ADAPTER.redact(builder.action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
