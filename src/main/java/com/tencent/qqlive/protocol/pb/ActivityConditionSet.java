/*
 * Carries one optional signed 64-bit duration as a Wire protobuf message. Instances are made by
 * the constructors or Builder. The nested adapter in ADAPTER encodes and decodes them. Decoding
 * accumulates tags into a Builder and calls build at the end of the message. Encoding writes tag 1
 * for a non-null duration and then appends any unknown bytes kept from a previous decode.
 * newBuilder copies the state of the immutable message so an edited copy can be built.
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

public final class ActivityConditionSet extends Message<ActivityConditionSet, ActivityConditionSet.Builder> {
    public static final ProtoAdapter<ActivityConditionSet> ADAPTER = new ProtoAdapter_ActivityConditionSet();

    private static final long serialVersionUID = 0L;

    public static final Long DEFAULT_DURATION = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long duration;

    public ActivityConditionSet(Long duration) {
        // Builds a message with no unrecognized fields.
        this(duration, ByteString.EMPTY);
    }

    public ActivityConditionSet(Long duration, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ActivityConditionSet)) {
            return false;
        }
        ActivityConditionSet o = (ActivityConditionSet) other;
        // Equality needs the same duration (nulls equal each other) and identical retained unknown
        // bytes.
        return unknownFields().equals(o.unknownFields())&&  Internal.equals(this.duration, o.duration);
    }

    @Override
    public int hashCode() {
        // Cached in the inherited hashCode field with 0 as the not-computed marker. Long.hashCode
        // folds the high and low 32 bits, so duration 300 hashes to 300 and the result is the
        // unknown-fields hash times 37 plus 300.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // A null duration is skipped; a present one is prefixed with ", ", whose two characters
        // match the 0 and 2 handed to the helper.
        if (duration != null) {
            builder.append(", duration=");
            builder.append(this.duration);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ActivityConditionSet{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.duration = duration;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public static final class Builder extends Message.Builder<ActivityConditionSet, Builder> {
        public Long duration;

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        @Override
        public ActivityConditionSet build() {
            return new ActivityConditionSet(duration, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ActivityConditionSet extends ProtoAdapter<ActivityConditionSet> {
        ProtoAdapter_ActivityConditionSet() {
            super(FieldEncoding.LENGTH_DELIMITED, ActivityConditionSet.class);
        }

        @Override
        public int encodedSize(ActivityConditionSet value) {
            // Must equal the bytes encode writes: duration 300 needs a two-byte varint because it
            // is at least 128, plus one key byte, 3 in all; any negative value takes 10 varint
            // bytes.
            return (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.duration) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer,
                           ActivityConditionSet value) throws IOException {
            if (value.duration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, value.duration);
            }
            // Appending the retained unknown bytes after the known field keeps data from newer
            // schemas through a round trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ActivityConditionSet decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // Stops when nextTag returns -1; a duplicated tag 1 leaves the last value in the
            // builder.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1:
                        builder.duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    default:
                        // Other tags are read by their wire type through the raw adapter and saved
                        // as unknown fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                        break;
                }
            }
            // Must receive the token returned by beginMessage to finish this nested message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ActivityConditionSet redact(ActivityConditionSet value) {
            Builder builder = value.newBuilder();
            // Only unknown fields are discarded; duration survives redaction.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
