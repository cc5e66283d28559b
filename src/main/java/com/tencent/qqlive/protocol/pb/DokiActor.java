/*
 * Wraps an Actor message (tag 1) together with an icon URL string (tag 2) as an immutable Wire
 * protobuf message. Builder holds the two values, and build() hands them to the three-argument
 * constructor along with the unknown fields gathered while parsing. The nested adapter sizes and
 * writes only non-null fields and parses into a fresh Builder. It redacts by sending the nested
 * Actor through Actor.ADAPTER and dropping unknown fields.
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

public final class DokiActor extends Message<DokiActor, DokiActor.Builder> {
    public static final ProtoAdapter<DokiActor> ADAPTER = new ProtoAdapter_DokiActor();
    public static final String DEFAULT_ICON_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * The nested Actor is read and written through Actor.ADAPTER, so Actor's own encoding decides
     * the bytes inside this field.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.Actor#ADAPTER", tag = 1)
    public final Actor actor;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String icon_url;

    public static final class Builder extends com.squareup.wire.Message.Builder<DokiActor, Builder> {
        public Actor actor;
        public String icon_url;

        public Builder actor(Actor actor) {
            this.actor = actor;
            return this;
        }

        public Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        @Override
        public DokiActor build() {
            return new DokiActor(this.actor, this.icon_url, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_DokiActor extends ProtoAdapter<DokiActor> {
        ProtoAdapter_DokiActor() {
            super(FieldEncoding.LENGTH_DELIMITED, DokiActor.class);
        }

        @Override
        public int encodedSize(DokiActor value) {
            // The Actor size comes from its own adapter, including key and length prefix. A null
            // actor or icon_url contributes 0, and the total must equal what encode writes.
            return ((value.actor != null ? Actor.ADAPTER.encodedSizeWithTag(1, value.actor) : 0) + (value.icon_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.icon_url) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiActor value) throws IOException {
            if (value.actor != null) {
                Actor.ADAPTER.encodeWithTag(writer, 1, value.actor);
            }
            if (value.icon_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.icon_url);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiActor decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A second tag-1 field replaces the earlier Actor instead of merging with it.
                    builder.actor(Actor.ADAPTER.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.icon_url(ProtoAdapter.STRING.decode(reader));
                }
            }
        }

        @Override
        public DokiActor redact(DokiActor value) {
            Builder builder = value.newBuilder();
            // The nested Actor is redacted through its own adapter before the unknown fields are
            // cleared, and a null actor stays null.
            if (builder.actor != null) {
                builder.actor = Actor.ADAPTER.redact(builder.actor);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public DokiActor(Actor actor, String icon_url) {
        this(actor, icon_url, ByteString.EMPTY);
    }

    public DokiActor(Actor actor, String icon_url, ByteString byteString) {
        super(ADAPTER, byteString);
        this.actor = actor;
        this.icon_url = icon_url;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.actor = this.actor;
        builder.icon_url = this.icon_url;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DokiActor)) {
            return false;
        }
        DokiActor o = (DokiActor) other;
        // The unknown-field bytes are compared alongside actor and icon_url, and the Actor
        // comparison relies on Actor's own equals.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.actor, o.actor) && Internal.equals(this.icon_url, o.icon_url);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited field, with 0 meaning not yet computed, so a real
        // hash of 0 is simply recomputed.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // The same base-37 scheme as the other messages, written out step by step. With u the
        // unknown-field hash, a the actor hash and i the icon_url hash, the result is (u*37 +
        // a)*37 + i, where a null field contributes 0.
        result = unknownFields().hashCode() * 37;
        if (this.actor != null) {
            fieldHash = this.actor.hashCode();
        } else {
            fieldHash = 0;
        }
        fieldHash += result;
        result = fieldHash * 37;
        fieldHash = this.icon_url != null ? this.icon_url.hashCode() : 0;
        result += fieldHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.actor != null) {
            builder.append(", actor=");
            builder.append(this.actor);
        }
        if (this.icon_url != null) {
            builder.append(", icon_url=");
            builder.append(this.icon_url);
        }
        // The arguments 0 and 2 span the ", " that the first present field leaves at the front of
        // the buffer.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiActor{", '}');
    }
}
