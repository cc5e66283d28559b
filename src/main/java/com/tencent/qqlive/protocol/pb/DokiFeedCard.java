/*
 * An immutable protobuf message holding five optional nested messages under tags 1 to 5, plus any
 * fields the reader did not recognise. Instances come from the constructors or from the Builder;
 * newBuilder copies an instance back into a Builder for edits. The nested adapter turns a card
 * into wire bytes and back: encodedSize and encode must agree on the same fields, and decode fills
 * a Builder tag by tag before build creates the instance. Unknown fields are kept through decode,
 * newBuilder and encode, and are dropped only by redact.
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

public final class DokiFeedCard extends Message<DokiFeedCard, DokiFeedCard.Builder> {
    /**
     * The superclass constructor receives this adapter, so every instance carries the serializer
     * it is written with.
     */
    public static final ProtoAdapter<DokiFeedCard> ADAPTER = new ProtoAdapter_DokiFeedCard();

    private static final long serialVersionUID = 0L;

    /**
     * Each tag here must match the case numbers in decode and the tags used in encodedSize and
     * encode, or fields would be read into the wrong slot.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.Actor#ADAPTER"
    )
    public final Actor actor;

    @WireField(
            tag = 2,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button join_action_bar;

    @WireField(
            tag = 3,
            adapter = "com.tencent.qqlive.protocol.pb.MediaContentInfo#ADAPTER"
    )
    public final MediaContentInfo media_content_info;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.DokiActor#ADAPTER"
    )
    public final DokiActor doki_actor;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.Button#ADAPTER"
    )
    public final Button right_action_bar;

    public DokiFeedCard(Actor actor, Button join_action_bar, MediaContentInfo media_content_info, DokiActor doki_actor, Button right_action_bar) {
        // Cards built this way carry no unknown fields.
        this(actor, join_action_bar, media_content_info, doki_actor, right_action_bar, ByteString.EMPTY);
    }

    public DokiFeedCard(Actor actor, Button join_action_bar, MediaContentInfo media_content_info, DokiActor doki_actor, Button right_action_bar, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.actor = actor;
        this.join_action_bar = join_action_bar;
        this.media_content_info = media_content_info;
        this.doki_actor = doki_actor;
        this.right_action_bar = right_action_bar;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.actor = actor;
        builder.join_action_bar = join_action_bar;
        builder.media_content_info = media_content_info;
        builder.doki_actor = doki_actor;
        builder.right_action_bar = right_action_bar;
        // Copying the unknown fields means an edit made through the builder still writes them back
        // out.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DokiFeedCard)) return false;
        DokiFeedCard o = (DokiFeedCard) other;
        // Unknown fields count too, so two cards with the same five fields but different
        // unrecognised bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(actor, o.actor)
                && Internal.equals(join_action_bar, o.join_action_bar)
                && Internal.equals(media_content_info, o.media_content_info)
                && Internal.equals(doki_actor, o.doki_actor)
                && Internal.equals(right_action_bar, o.right_action_bar);
    }

    public int hashCode() {
        // A cached value of 0 means the hash has not been computed yet. Each step multiplies by 37
        // and adds the field's hash, or 0 for null. For example, if the unknown-field hash were 1
        // and all five fields null, the result would be 37^5 = 69343957.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (actor != null ? actor.hashCode() : 0);
            result = result * 37 + (join_action_bar != null ? join_action_bar.hashCode() : 0);
            result = result * 37 + (media_content_info != null ? media_content_info.hashCode() : 0);
            result = result * 37 + (doki_actor != null ? doki_actor.hashCode() : 0);
            result = result * 37 + (right_action_bar != null ? right_action_bar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (actor != null) builder.append(", actor=").append(actor);
        if (join_action_bar != null) builder.append(", join_action_bar=").append(join_action_bar);
        if (media_content_info != null) builder.append(", media_content_info=").append(media_content_info);
        if (doki_actor != null) builder.append(", doki_actor=").append(doki_actor);
        if (right_action_bar != null) builder.append(", right_action_bar=").append(right_action_bar);
        // Every appended entry begins with the two-character separator ", ", and that span (0 to
        // 2) is passed along with the prefix and closing brace. Unknown fields are not shown.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "DokiFeedCard{", '}');
    }

    private static final class ProtoAdapter_DokiFeedCard extends ProtoAdapter<DokiFeedCard> {
        ProtoAdapter_DokiFeedCard() {
            // The message is written as a length-prefixed block because it is embedded inside
            // other messages.
            super(FieldEncoding.LENGTH_DELIMITED, DokiFeedCard.class);
        }

        public int encodedSize(DokiFeedCard value) {
            // Null fields add nothing, so a card with no fields and no unknown bytes has a size of
            // 0.
            return (value.actor != null ? Actor.ADAPTER.encodedSizeWithTag(1, value.actor) : 0)
                    + (value.join_action_bar != null ? Button.ADAPTER.encodedSizeWithTag(2, value.join_action_bar) : 0)
                    + (value.media_content_info != null ? MediaContentInfo.ADAPTER.encodedSizeWithTag(3, value.media_content_info) : 0)
                    + (value.doki_actor != null ? DokiActor.ADAPTER.encodedSizeWithTag(4, value.doki_actor) : 0)
                    + (value.right_action_bar != null ? Button.ADAPTER.encodedSizeWithTag(5, value.right_action_bar) : 0)
                    + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, DokiFeedCard value) throws IOException {
            // Fields are written in tag order, and the saved unknown bytes are appended unchanged
            // after them.
            if (value.actor != null) Actor.ADAPTER.encodeWithTag(writer, 1, value.actor);
            if (value.join_action_bar != null) Button.ADAPTER.encodeWithTag(writer, 2, value.join_action_bar);
            if (value.media_content_info != null) MediaContentInfo.ADAPTER.encodeWithTag(writer, 3, value.media_content_info);
            if (value.doki_actor != null) DokiActor.ADAPTER.encodeWithTag(writer, 4, value.doki_actor);
            if (value.right_action_bar != null) Button.ADAPTER.encodeWithTag(writer, 5, value.right_action_bar);
            writer.writeBytes(value.unknownFields());
        }

        public DokiFeedCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed to endMessage so the reader stops at this
            // message's end; nextTag returns -1 once it gets there.
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, the setter replaces the earlier value, so the last
                    // occurrence wins.
                    case 1: builder.actor(Actor.ADAPTER.decode(reader)); break;
                    case 2: builder.join_action_bar(Button.ADAPTER.decode(reader)); break;
                    case 3: builder.media_content_info(MediaContentInfo.ADAPTER.decode(reader)); break;
                    case 4: builder.doki_actor(DokiActor.ADAPTER.decode(reader)); break;
                    case 5: builder.right_action_bar(Button.ADAPTER.decode(reader)); break;
                    default:
                        // An unrecognised tag is read raw according to its wire encoding and
                        // stored, so encoding the card again reproduces it.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        public DokiFeedCard redact(DokiFeedCard value) {
            // Each present nested message is redacted with its own adapter, and the unknown fields
            // are cleared because their contents cannot be inspected.
            Builder builder = value.newBuilder();
            if (builder.actor != null) builder.actor = Actor.ADAPTER.redact(builder.actor);
            if (builder.join_action_bar != null) builder.join_action_bar = Button.ADAPTER.redact(builder.join_action_bar);
            if (builder.media_content_info != null) builder.media_content_info = MediaContentInfo.ADAPTER.redact(builder.media_content_info);
            if (builder.doki_actor != null) builder.doki_actor = DokiActor.ADAPTER.redact(builder.doki_actor);
            if (builder.right_action_bar != null) builder.right_action_bar = Button.ADAPTER.redact(builder.right_action_bar);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable staging area with public fields and chaining setters. No field is required, so
     * build succeeds even when all five are null.
     */
    public static final class Builder extends Message.Builder<DokiFeedCard, Builder> {
        public Actor actor;
        public Button join_action_bar;
        public MediaContentInfo media_content_info;
        public DokiActor doki_actor;
        public Button right_action_bar;

        public Builder actor(Actor actor) {
            this.actor = actor;
            return this;
        }

        public Builder join_action_bar(Button join_action_bar) {
            this.join_action_bar = join_action_bar;
            return this;
        }

        public Builder media_content_info(MediaContentInfo media_content_info) {
            this.media_content_info = media_content_info;
            return this;
        }

        public Builder doki_actor(DokiActor doki_actor) {
            this.doki_actor = doki_actor;
            return this;
        }

        public Builder right_action_bar(Button right_action_bar) {
            this.right_action_bar = right_action_bar;
            return this;
        }

        public DokiFeedCard build() {
            // The unknown fields come from addUnknownField calls made during decode, or from
            // addUnknownFields in newBuilder.
            return new DokiFeedCard(actor, join_action_bar, media_content_info, doki_actor, right_action_bar, super.buildUnknownFields());
        }
    }
}
