/*
 * Defines an immutable Wire protobuf message for a card, with two repeated fields (actors and
 * colour strings), four strings and five nested messages under tags 1 to 11. Cards are made
 * through the Builder, either by hand or by the nested adapter's decode, which fills a Builder tag
 * by tag and then calls build(). The adapter's encodedSize and encode walk the same fields in tag
 * order and skip null singular fields, then append any unknown fields kept from decoding, so a
 * decode-then-encode round trip keeps tags this class does not know. equals, hashCode and toString
 * treat null singular fields as absent and rely on the two lists never being null.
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
import java.util.List;

import okio.ByteString;

/**
 * Fields are public final and set only in the constructor, so the way to change a value is
 * newBuilder(), edit, then build().
 */
public final class DokiMovementCard extends Message<DokiMovementCard, DokiMovementCard.Builder> {
    /**
     * The single adapter instance, handed to the superclass in every constructor call, so encoding
     * any card goes through ProtoAdapter_DokiMovementCard.
     */
    public static final ProtoAdapter<DokiMovementCard> ADAPTER = new ProtoAdapter_DokiMovementCard();

    private static final long serialVersionUID = 0L;

    /**
     * These DEFAULT_ values are not applied anywhere in this class: an unset string field stays
     * null, and encode skips it rather than writing the default.
     */
    public static final String DEFAULT_FIRST_LINE_TEXT = "";

    public static final String DEFAULT_FIRST_LINE_TAG_TEXT = "";

    public static final String DEFAULT_LOTTIE_SOURCE_URL = "";

    public static final String DEFAULT_LEFT_DESC_TEXT = "";

    /**
     * Repeated tag 1: each element is written as its own tag-1 entry, and decode appends one
     * ActorInfo per entry, keeping wire order.
     */
    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.ActorInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<ActorInfo> actor_list;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String first_line_text;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String first_line_tag_text;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.ImageTagText#ADAPTER"
    )
    public final ImageTagText second_line_tag_text;

    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.DokiRankInfo#ADAPTER"
    )
    public final DokiRankInfo rank_info;

    /**
     * Repeated string tag 6: decode appends one string per occurrence, so list order matches input
     * order.
     */
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REPEATED
    )
    public final List<String> actor_circle_colors;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.MediaContentInfo#ADAPTER"
    )
    public final MediaContentInfo content_info;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String lottie_source_url;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.MovementActionBarInfo#ADAPTER"
    )
    public final MovementActionBarInfo left_action_bar;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String left_desc_text;

    @WireField(
            tag = 11,
            adapter = "com.tencent.qqlive.protocol.pb.MovementActionBarInfo#ADAPTER"
    )
    public final MovementActionBarInfo right_action_bar;

    /**
     * Convenience constructor for cards with no unknown fields; it delegates with
     * ByteString.EMPTY, so equals treats the result like a decoded card that carried no extra
     * tags.
     */
    public DokiMovementCard(List<ActorInfo> actor_list, String first_line_text, String first_line_tag_text, ImageTagText second_line_tag_text, DokiRankInfo rank_info, List<String> actor_circle_colors, MediaContentInfo content_info, String lottie_source_url, MovementActionBarInfo left_action_bar, String left_desc_text, MovementActionBarInfo right_action_bar) {
        this(actor_list, first_line_text, first_line_tag_text, second_line_tag_text, rank_info, actor_circle_colors, content_info, lottie_source_url, left_action_bar, left_desc_text, right_action_bar, ByteString.EMPTY);
    }

    public DokiMovementCard(List<ActorInfo> actor_list, String first_line_text, String first_line_tag_text, ImageTagText second_line_tag_text, DokiRankInfo rank_info, List<String> actor_circle_colors, MediaContentInfo content_info, String lottie_source_url, MovementActionBarInfo left_action_bar, String left_desc_text, MovementActionBarInfo right_action_bar, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // Both lists pass through Internal.immutableCopyOf under their field names, which is what
        // lets equals, hashCode and toString call methods on them without null checks.
        this.actor_list = Internal.immutableCopyOf("actor_list", actor_list);
        this.first_line_text = first_line_text;
        this.first_line_tag_text = first_line_tag_text;
        this.second_line_tag_text = second_line_tag_text;
        this.rank_info = rank_info;
        this.actor_circle_colors = Internal.immutableCopyOf("actor_circle_colors", actor_circle_colors);
        this.content_info = content_info;
        this.lottie_source_url = lottie_source_url;
        this.left_action_bar = left_action_bar;
        this.left_desc_text = left_desc_text;
        this.right_action_bar = right_action_bar;
    }

    /**
     * Copies every field and the unknown fields into a new Builder, so a round trip through
     * newBuilder() and build() yields an equal card.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // Lists go through Internal.copyOf so the builder holds a list that callers and redact can
        // add to or replace elements in before build() wraps it again.
        builder.actor_list = Internal.copyOf("actor_list", actor_list);
        builder.first_line_text = first_line_text;
        builder.first_line_tag_text = first_line_tag_text;
        builder.second_line_tag_text = second_line_tag_text;
        builder.rank_info = rank_info;
        builder.actor_circle_colors = Internal.copyOf("actor_circle_colors", actor_circle_colors);
        builder.content_info = content_info;
        builder.lottie_source_url = lottie_source_url;
        builder.left_action_bar = left_action_bar;
        builder.left_desc_text = left_desc_text;
        builder.right_action_bar = right_action_bar;
        // Carries unknown fields over, so a card rebuilt from this builder still re-encodes tags
        // it did not recognise.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits; anything that is not a DokiMovementCard, null included, is
        // unequal.
        if (other == this) return true;
        if (!(other instanceof DokiMovementCard)) return false;
        DokiMovementCard o = (DokiMovementCard) other;
        // Unknown fields are compared first, then every declared field; Internal.equals accepts
        // null on either side, while the lists are compared directly because the constructor never
        // leaves them null.
        return unknownFields().equals(o.unknownFields())
                && actor_list.equals(o.actor_list)
                && Internal.equals(first_line_text, o.first_line_text)
                && Internal.equals(first_line_tag_text, o.first_line_tag_text)
                && Internal.equals(second_line_tag_text, o.second_line_tag_text)
                && Internal.equals(rank_info, o.rank_info)
                && actor_circle_colors.equals(o.actor_circle_colors)
                && Internal.equals(content_info, o.content_info)
                && Internal.equals(lottie_source_url, o.lottie_source_url)
                && Internal.equals(left_action_bar, o.left_action_bar)
                && Internal.equals(left_desc_text, o.left_desc_text)
                && Internal.equals(right_action_bar, o.right_action_bar);
    }

    @Override
    public int hashCode() {
        // hashCode is the superclass cache field, where 0 means not yet computed; a card whose
        // combined hash is exactly 0 is simply recomputed on each call, giving the same answer
        // since all fields are final.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0: if the running value is 5 and actor_list is empty (list hash 1),
            // it becomes 5*37+1=186, and a null first_line_text then gives 186*37+0=6882.
            result = result * 37 + actor_list.hashCode();
            result = result * 37 + (first_line_text != null ? first_line_text.hashCode() : 0);
            result = result * 37 + (first_line_tag_text != null ? first_line_tag_text.hashCode() : 0);
            result = result * 37 + (second_line_tag_text != null ? second_line_tag_text.hashCode() : 0);
            result = result * 37 + (rank_info != null ? rank_info.hashCode() : 0);
            result = result * 37 + actor_circle_colors.hashCode();
            result = result * 37 + (content_info != null ? content_info.hashCode() : 0);
            result = result * 37 + (lottie_source_url != null ? lottie_source_url.hashCode() : 0);
            result = result * 37 + (left_action_bar != null ? left_action_bar.hashCode() : 0);
            result = result * 37 + (left_desc_text != null ? left_desc_text.hashCode() : 0);
            result = result * 37 + (right_action_bar != null ? right_action_bar.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", "; empty lists and null fields are left
        // out of the text.
        if (!actor_list.isEmpty()) builder.append(", actor_list=").append(actor_list);
        if (first_line_text != null) builder.append(", first_line_text=").append(first_line_text);
        if (first_line_tag_text != null) builder.append(", first_line_tag_text=").append(first_line_tag_text);
        if (second_line_tag_text != null) builder.append(", second_line_tag_text=").append(second_line_tag_text);
        if (rank_info != null) builder.append(", rank_info=").append(rank_info);
        if (!actor_circle_colors.isEmpty()) builder.append(", actor_circle_colors=").append(actor_circle_colors);
        if (content_info != null) builder.append(", content_info=").append(content_info);
        if (lottie_source_url != null) builder.append(", lottie_source_url=").append(lottie_source_url);
        if (left_action_bar != null) builder.append(", left_action_bar=").append(left_action_bar);
        if (left_desc_text != null) builder.append(", left_desc_text=").append(left_desc_text);
        if (right_action_bar != null) builder.append(", right_action_bar=").append(right_action_bar);
        // replace(0, 2, ...) swaps the first leading ", " for the class name: with only
        // first_line_text "a" set, ", first_line_text=a" becomes
        // "DokiMovementCard{first_line_text=a}"; with nothing set, Java clamps the range end to
        // length 0 and the result is "DokiMovementCard{}".
        return builder.replace(0, 2, "DokiMovementCard{").append('}').toString();
    }

    /**
     * Mutable holder whose public fields can be set directly or through the chained setters;
     * singular fields are not validated, so build() can produce a card with any of them null.
     */
    public static final class Builder extends Message.Builder<DokiMovementCard, Builder> {
        public List<ActorInfo> actor_list;

        public String first_line_text;

        public String first_line_tag_text;

        public ImageTagText second_line_tag_text;

        public DokiRankInfo rank_info;

        public List<String> actor_circle_colors;

        public MediaContentInfo content_info;

        public String lottie_source_url;

        public MovementActionBarInfo left_action_bar;

        public String left_desc_text;

        public MovementActionBarInfo right_action_bar;

        /**
         * Both lists start empty rather than null, which decode relies on when it calls add on
         * them directly.
         */
        public Builder() {
            actor_list = Internal.newMutableList();
            actor_circle_colors = Internal.newMutableList();
        }

        public Builder actor_list(List<ActorInfo> actor_list) {
            // Internal.checkElementsNotNull rejects null elements here, at set time; the caller's
            // list reference itself is stored as given until build() passes it through
            // immutableCopyOf.
            Internal.checkElementsNotNull(actor_list);
            this.actor_list = actor_list;
            return this;
        }

        public Builder first_line_text(String first_line_text) {
            this.first_line_text = first_line_text;
            return this;
        }

        public Builder first_line_tag_text(String first_line_tag_text) {
            this.first_line_tag_text = first_line_tag_text;
            return this;
        }

        public Builder second_line_tag_text(ImageTagText second_line_tag_text) {
            this.second_line_tag_text = second_line_tag_text;
            return this;
        }

        public Builder rank_info(DokiRankInfo rank_info) {
            this.rank_info = rank_info;
            return this;
        }

        public Builder actor_circle_colors(List<String> actor_circle_colors) {
            // Same null-element check as actor_list; the given list is kept by reference until
            // build().
            Internal.checkElementsNotNull(actor_circle_colors);
            this.actor_circle_colors = actor_circle_colors;
            return this;
        }

        public Builder content_info(MediaContentInfo content_info) {
            this.content_info = content_info;
            return this;
        }

        public Builder lottie_source_url(String lottie_source_url) {
            this.lottie_source_url = lottie_source_url;
            return this;
        }

        public Builder left_action_bar(MovementActionBarInfo left_action_bar) {
            this.left_action_bar = left_action_bar;
            return this;
        }

        public Builder left_desc_text(String left_desc_text) {
            this.left_desc_text = left_desc_text;
            return this;
        }

        /**
         * 右侧action bar
         */
        public Builder right_action_bar(MovementActionBarInfo right_action_bar) {
            this.right_action_bar = right_action_bar;
            return this;
        }

        @Override
        public DokiMovementCard build() {
            // Hands the current field values and the unknown fields gathered by addUnknownField or
            // addUnknownFields to the full constructor, where the lists are made immutable.
            return new DokiMovementCard(actor_list, first_line_text, first_line_tag_text, second_line_tag_text, rank_info, actor_circle_colors, content_info, lottie_source_url, left_action_bar, left_desc_text, right_action_bar, super.buildUnknownFields());
        }
    }

    /**
     * Serializer for this card, reached through ADAPTER; encodedSize, encode and decode must all
     * agree on the same tag-to-field mapping.
     */
    private static final class ProtoAdapter_DokiMovementCard extends ProtoAdapter<DokiMovementCard> {
        ProtoAdapter_DokiMovementCard() {
            // LENGTH_DELIMITED because a card nested inside another message is written as a
            // length-prefixed block of bytes.
            super(FieldEncoding.LENGTH_DELIMITED, DokiMovementCard.class);
        }

        @Override
        public int encodedSize(DokiMovementCard value) {
            // Must add up exactly what encode writes, with the same null checks per field; an
            // empty repeated list adds 0 and unknown fields add their raw byte size. Example: a
            // card with only first_line_text "ab" costs 1 key byte + 1 length byte + 2 bytes = 4.
            return ActorInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.actor_list)
                    + (value.first_line_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.first_line_text) : 0)
                    + (value.first_line_tag_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.first_line_tag_text) : 0)
                    + (value.second_line_tag_text != null ? ImageTagText.ADAPTER.encodedSizeWithTag(4, value.second_line_tag_text) : 0)
                    + (value.rank_info != null ? DokiRankInfo.ADAPTER.encodedSizeWithTag(5, value.rank_info) : 0)
                    + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.actor_circle_colors)
                    + (value.content_info != null ? MediaContentInfo.ADAPTER.encodedSizeWithTag(7, value.content_info) : 0)
                    + (value.lottie_source_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.lottie_source_url) : 0)
                    + (value.left_action_bar != null ? MovementActionBarInfo.ADAPTER.encodedSizeWithTag(9, value.left_action_bar) : 0)
                    + (value.left_desc_text != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.left_desc_text) : 0)
                    + (value.right_action_bar != null ? MovementActionBarInfo.ADAPTER.encodedSizeWithTag(11, value.right_action_bar) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, DokiMovementCard value) throws IOException {
            // Fields are written in ascending tag order with nulls skipped, and each repeated
            // field writes one tagged entry per element, nothing when empty.
            ActorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.actor_list);
            if (value.first_line_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.first_line_text);
            if (value.first_line_tag_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.first_line_tag_text);
            if (value.second_line_tag_text != null) ImageTagText.ADAPTER.encodeWithTag(writer, 4, value.second_line_tag_text);
            if (value.rank_info != null) DokiRankInfo.ADAPTER.encodeWithTag(writer, 5, value.rank_info);
            ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.actor_circle_colors);
            if (value.content_info != null) MediaContentInfo.ADAPTER.encodeWithTag(writer, 7, value.content_info);
            if (value.lottie_source_url != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.lottie_source_url);
            if (value.left_action_bar != null) MovementActionBarInfo.ADAPTER.encodeWithTag(writer, 9, value.left_action_bar);
            if (value.left_desc_text != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.left_desc_text);
            if (value.right_action_bar != null) MovementActionBarInfo.ADAPTER.encodeWithTag(writer, 11, value.right_action_bar);
            // Unknown fields captured during decode are appended verbatim after the known fields,
            // so re-encoding keeps them, though not in their original position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public DokiMovementCard decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token marking where this message's bytes end; endMessage
            // checks against it, so a nested card consumes only its own bytes.
            long token = reader.beginMessage();
            // nextTag returns -1 once this message's bytes are used up, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Repeated tags add to the builder's lists, while singular tags go through the
                    // setters, so when a singular tag appears twice the last value read wins.
                    case 1: builder.actor_list.add(ActorInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.first_line_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.first_line_tag_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.second_line_tag_text(ImageTagText.ADAPTER.decode(reader)); break;
                    case 5: builder.rank_info(DokiRankInfo.ADAPTER.decode(reader)); break;
                    case 6: builder.actor_circle_colors.add(ProtoAdapter.STRING.decode(reader)); break;
                    case 7: builder.content_info(MediaContentInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.lottie_source_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.left_action_bar(MovementActionBarInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.left_desc_text(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.right_action_bar(MovementActionBarInfo.ADAPTER.decode(reader)); break;
                    default: {
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so it survives into unknownFields and is
                        // written back by encode.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Built only after endMessage, so a truncated or overrunning message fails before any
            // card is returned.
            return builder.build();
        }

        @Override
        public DokiMovementCard redact(DokiMovementCard value) {
            // Works on a builder from newBuilder and replaces each nested message with its own
            // adapter's redacted form; plain strings and the colour list are kept as they are.
            Builder builder = value.newBuilder();
            // Replaces each ActorInfo in the builder's list with its redacted form.
            Internal.redactElements(builder.actor_list, ActorInfo.ADAPTER);
            if (builder.second_line_tag_text != null) builder.second_line_tag_text = ImageTagText.ADAPTER.redact(builder.second_line_tag_text);
            if (builder.rank_info != null) builder.rank_info = DokiRankInfo.ADAPTER.redact(builder.rank_info);
            if (builder.content_info != null) builder.content_info = MediaContentInfo.ADAPTER.redact(builder.content_info);
            if (builder.left_action_bar != null) builder.left_action_bar = MovementActionBarInfo.ADAPTER.redact(builder.left_action_bar);
            if (builder.right_action_bar != null) builder.right_action_bar = MovementActionBarInfo.ADAPTER.redact(builder.right_action_bar);
            // Unknown fields are dropped entirely, so a redacted card never re-encodes tags this
            // class does not know.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
