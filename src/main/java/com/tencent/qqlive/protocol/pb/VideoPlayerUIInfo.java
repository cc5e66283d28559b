/*
 * Carries a full-play title string and a report Action for the video player UI as an immutable
 * protobuf message with a builder and a wire adapter. ADAPTER.decode fills a Builder from tags 1
 * and 2, stores any other tag as an unknown field and builds the result; encode writes the two
 * known fields and then those unknown bytes. encodedSize has to match what encode writes.
 * newBuilder copies an instance back into a Builder, and redact rebuilds one with the report
 * action redacted and the unknown fields removed.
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

public final class VideoPlayerUIInfo extends Message<VideoPlayerUIInfo, VideoPlayerUIInfo.Builder> {
    /**
     * Every constructor passes this adapter to Message, and serialization of this type goes
     * through it.
     */
    public static final ProtoAdapter<VideoPlayerUIInfo> ADAPTER = new ProtoAdapter_VideoPlayerUIInfo();

    private static final long serialVersionUID = 0;

    /**
     * Not used by decode: a message without tag 1 leaves full_play_title null instead of empty.
     */
    public static final String DEFAULT_FULL_PLAY_TITLE = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )

    public final String full_play_title;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER"
    )
    public final Action report_action;

    /**
     * Delegates with ByteString.EMPTY, so the instance has no unknown fields.
     */
    public VideoPlayerUIInfo(String full_play_title, Action report_action) {
        this(full_play_title, report_action, ByteString.EMPTY);
    }

    /**
     * The strings and Action are stored as given, and no null check is made.
     */
    public VideoPlayerUIInfo(String full_play_title, Action report_action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.full_play_title = full_play_title;
        this.report_action = report_action;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.full_play_title = full_play_title;
        builder.report_action = report_action;
        // Carrying the unknown fields over keeps them when the message is rebuilt, so a re-encode
        // still includes them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof VideoPlayerUIInfo)) return false;
        VideoPlayerUIInfo o = (VideoPlayerUIInfo) other;
        // Messages that differ only in unrecognised tags compare unequal, because unknownFields is
        // compared first. Two null fields compare equal through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(full_play_title, o.full_play_title)
                && Internal.equals(report_action, o.report_action);
    }

    @Override
    public int hashCode() {
        // Computed once and stored in the inherited hashCode field, where 0 means not cached. A
        // result of exactly 0 is therefore recomputed each time. The combination is
        // ((unknown*37)+titleHash)*37+actionHash, with null contributing 0.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (full_play_title != null ? full_play_title.hashCode() : 0);
            result = result * 37 + (report_action != null ? report_action.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Only non-null fields appear. Each starts with ", ", which is why replaceAndAppendChar is
        // given the range 0 to 2 along with the "VideoPlayerUIInfo{" prefix and '}'.
        if (full_play_title != null) builder.append(", full_play_title=").append(full_play_title);
        if (report_action != null) builder.append(", report_action=").append(report_action);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "VideoPlayerUIInfo{", '}');
    }

    public static final class Builder extends Message.Builder<VideoPlayerUIInfo, Builder> {
        public String full_play_title;

        public Action report_action;

        public Builder() {
        }

        public Builder full_play_title(String full_play_title) {
            this.full_play_title = full_play_title;
            return this;
        }

        public Builder report_action(Action report_action) {
            this.report_action = report_action;
            return this;
        }

        @Override
        public VideoPlayerUIInfo build() {
            return new VideoPlayerUIInfo(full_play_title, report_action, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_VideoPlayerUIInfo extends ProtoAdapter<VideoPlayerUIInfo> {
        ProtoAdapter_VideoPlayerUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, VideoPlayerUIInfo.class);
        }

        @Override
        public int encodedSize(VideoPlayerUIInfo value) {
            // A null field neither adds to the size nor gets written, which keeps this in step
            // with encode. For example, a 3-byte title adds 1 tag byte + 1 length byte + 3 = 5.
            return (value.full_play_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.full_play_title) : 0)
                    + (value.report_action != null ? Action.ADAPTER.encodedSizeWithTag(2, value.report_action) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, VideoPlayerUIInfo value) throws IOException {
            if (value.full_play_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.full_play_title);
            if (value.report_action != null) Action.ADAPTER.encodeWithTag(writer, 2, value.report_action);
            // Unknown fields are written raw after the known ones, already carrying their own
            // tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public VideoPlayerUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of the message. A repeated tag
            // replaces the earlier value through the setter.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.full_play_title(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.report_action(Action.ADAPTER.decode(reader)); break;
                    default: {
                        // peekFieldEncoding tells which raw adapter can consume the unknown
                        // field's bytes, so the reader advances past it and the value is kept for
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must receive the token returned by beginMessage, or the reader's nesting state is
            // not restored.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public VideoPlayerUIInfo redact(VideoPlayerUIInfo value) {
            Builder builder = value.newBuilder();
            // full_play_title is left unchanged; only report_action goes through Action's
            // redaction before the unknown fields are cleared.
            if (builder.report_action != null) builder.report_action = Action.ADAPTER.redact(builder.report_action);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
