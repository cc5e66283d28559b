/*
 * An immutable Wire protobuf message with two optional strings, an image url and an activity url,
 * and an optional nested Action. The nested adapter encodes the three fields in tag order 1 to 3
 * followed by any unknown fields. It decodes by filling a Builder tag by tag, and it redacts by
 * redacting the Action and dropping the unknown fields. newBuilder and Builder.build convert
 * between the immutable message and its mutable builder and carry the unknown fields across.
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

public final class LivePlayerActivityData extends Message<LivePlayerActivityData, LivePlayerActivityData.Builder> {
    public static final ProtoAdapter<LivePlayerActivityData> ADAPTER = new ProtoAdapter_LivePlayerActivityData();

    public static final String DEFAULT_ACTIVITY_URL = "";
    public static final String DEFAULT_IMAGE_URL = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Action#ADAPTER", tag = 3)
    public final Action action;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String activity_url;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String image_url;

    public LivePlayerActivityData(String image_url, String activity_url, Action action) {
        this(image_url, activity_url, action, ByteString.EMPTY);
    }

    /**
     * Any of the three fields may be null, which means absent. The strings are immutable and the
     * Action is stored by reference.
     */
    public LivePlayerActivityData(String image_url, String activity_url, Action action, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.image_url = image_url;
        this.activity_url = activity_url;
        this.action = action;
    }

    /**
     * Copies the three values and the unknown fields into a fresh Builder, so a message decoded
     * with unrecognised tags keeps them when it is rebuilt.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.image_url = this.image_url;
        builder.activity_url = this.activity_url;
        builder.action = this.action;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LivePlayerActivityData)) {
            return false;
        }
        LivePlayerActivityData o = (LivePlayerActivityData) other;
        // Equality includes the unknown fields. Internal.equals compares nullable fields, so two
        // absent values count as equal.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.image_url, o.image_url) || !Internal.equals(this.activity_url, o.activity_url) || !Internal.equals(this.action, o.action)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not computed yet. With
        // only image_url set, to a string with hash h, and unknown-fields hash e, the result is
        // ((e*37 + h)*37 + 0)*37 + 0.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        String imageUrl = this.image_url;
        int actionHash = 0;
        result = (result * 37) + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = result * 37;
        String activityUrl = this.activity_url;
        result = result + (activityUrl != null ? activityUrl.hashCode() : 0);
        result = result * 37;
        Action action = this.action;
        if (action != null) {
            actionHash = action.hashCode();
        }
        result = result + actionHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.activity_url != null) {
            builder.append(", activity_url=");
            builder.append(this.activity_url);
        }
        if (this.action != null) {
            builder.append(", action=");
            builder.append(this.action);
        }
        // Overwrites the first present field's leading comma and space. With only image_url x set,
        // the text becomes LivePlayerActivityData{image_url=x}.
        builder.replace(0, 2, "LivePlayerActivityData{");
        builder.append('}');
        return builder.toString();
    }

    private static final class ProtoAdapter_LivePlayerActivityData extends ProtoAdapter<LivePlayerActivityData> {
        ProtoAdapter_LivePlayerActivityData() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePlayerActivityData.class);
        }

        @Override
        public int encodedSize(LivePlayerActivityData value) {
            // The result must match encode exactly: each non-null field adds its tagged size, each
            // absent field adds 0, and the unknown bytes are added last.
            int actionSize = 0;
            int size = (value.image_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url) : 0) + (value.activity_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.activity_url) : 0);
            if (value.action != null) {
                actionSize = Action.ADAPTER.encodedSizeWithTag(3, value.action);
            }
            return size + actionSize + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, LivePlayerActivityData value) throws IOException {
            if (value.image_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url);
            }
            if (value.activity_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.activity_url);
            }
            if (value.action != null) {
                Action.ADAPTER.encodeWithTag(writer, 3, value.action);
            }
            // Unknown fields are replayed verbatim after the known tags, so they survive a round
            // trip.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public LivePlayerActivityData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                // A repeated tag overwrites the earlier value. Tag 3 is handled in the final else,
                // and any tag other than 1, 2 or 3 is stored as an unknown field with the encoding
                // the reader reports.
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.image_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.activity_url(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.action(Action.ADAPTER.decode(reader));
                }
            }
        }

        @Override
        public LivePlayerActivityData redact(LivePlayerActivityData value) {
            // Only the nested Action is redacted. The two url strings have no redaction marker and
            // pass through unchanged, while the unknown fields are cleared.
            Builder builder = value.newBuilder();
            if (builder.action != null) {
                builder.action = Action.ADAPTER.redact(builder.action);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable builder used by callers and by decode. Each setter returns this for chaining and
     * accepts null to leave the field absent.
     */
    public static final class Builder extends Message.Builder<LivePlayerActivityData, Builder> {
        public Action action;
        public String activity_url;
        public String image_url;

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder activity_url(String activity_url) {
            this.activity_url = activity_url;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        @Override
        public LivePlayerActivityData build() {
            // buildUnknownFields packs the unknown fields added during decode or newBuilder into
            // one ByteString for the message.
            return new LivePlayerActivityData(this.image_url, this.activity_url, this.action, super.buildUnknownFields());
        }
    }
}
