/*
 * Holds an ordered list of CarouselItemPoster entries as an immutable Wire protobuf message, sent
 * as repeated field 1. decode appends each tag-1 record to the Builder's list, so wire order
 * becomes list order, and encode writes the elements back one by one under that tag. The message
 * keeps an unmodifiable copy of the list while newBuilder hands out a mutable copy, which redact
 * edits in place before building a new message.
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
import java.util.List;

import okio.ByteString;

public final class CarouselPoster extends Message<CarouselPoster, CarouselPoster.Builder> {
    public static final ProtoAdapter<CarouselPoster> ADAPTER = new ProtoAdapter_CarouselPoster();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.CarouselItemPoster#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<CarouselItemPoster> carousel_item_poster;

    public CarouselPoster(List<CarouselItemPoster> carousel_item_poster) {
        this(carousel_item_poster, ByteString.EMPTY);
    }

    public CarouselPoster(List<CarouselItemPoster> carousel_item_poster, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The list goes through Internal.immutableCopyOf, so later changes to a builder's list do
        // not reach this message.
        this.carousel_item_poster = Internal.immutableCopyOf("carousel_item_poster", carousel_item_poster);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // A mutable copy, so builder edits and redactElements can replace elements without
        // touching this message's list.
        builder.carousel_item_poster = Internal.copyOf("carousel_item_poster", carousel_item_poster);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CarouselPoster)) return false;
        CarouselPoster o = (CarouselPoster) other;
        // List equality compares elements in order, so the same posters in a different order are
        // not equal.
        return unknownFields().equals(o.unknownFields())
                && carousel_item_poster.equals(o.carousel_item_poster);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + carousel_item_poster.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // An empty list is left out of the string entirely.
        if (!carousel_item_poster.isEmpty()) sb.append(", carousel_item_poster=").append(carousel_item_poster);
        // Swaps the leading ", " for the type prefix and closes with '}'.
        return LogStringUtil.replaceAndAppendChar( sb, 0, 2, "CarouselPoster{", '}');
    }

    private static final class ProtoAdapter_CarouselPoster extends ProtoAdapter<CarouselPoster> {
        ProtoAdapter_CarouselPoster() {
            super(FieldEncoding.LENGTH_DELIMITED, CarouselPoster.class);
        }

        @Override
        public int encodedSize(CarouselPoster value) {
        	// asRepeated sizes every element as its own tag-1 field, and an empty list adds 0
        	// bytes; the total must match encode because an enclosing message uses it as the
        	// length prefix.
        	int sum = CarouselItemPoster.ADAPTER.asRepeated().encodedSizeWithTag(1, value.carousel_item_poster);
        	sum += value.unknownFields().size();
        	return sum;
        }

        @Override
        public void encode(ProtoWriter writer, CarouselPoster value) throws IOException {
            // Each element gets its own tag 1 and length prefix, so two items produce two tag-1
            // records; an empty list writes nothing.
            CarouselItemPoster.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.carousel_item_poster);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CarouselPoster decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Appends rather than replaces, so three tag-1 records give a three-element
                    // list in wire order; this relies on the Builder constructor having created a
                    // mutable list.
                    case 1: builder.carousel_item_poster.add(CarouselItemPoster.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CarouselPoster redact(CarouselPoster value) {
            Builder builder = value.newBuilder();
            // Replaces each element of the builder's mutable copy with the form returned by
            // CarouselItemPoster's redact.
            Internal.redactElements(builder.carousel_item_poster, CarouselItemPoster.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CarouselPoster, Builder> {
        public List<CarouselItemPoster> carousel_item_poster;

        public Builder() {
            // Starts as an empty mutable list so decode can add to it directly.
            carousel_item_poster = Internal.newMutableList();
        }

        public Builder carousel_item_poster(List<CarouselItemPoster> carousel_item_poster) {
            // Rejects a list holding null elements; the list itself is then kept by reference, so
            // changes made to it before build show up in the built message.
            Internal.checkElementsNotNull(carousel_item_poster);
            this.carousel_item_poster = carousel_item_poster;
            return this;
        }

        @Override
        public CarouselPoster build() {
            // The constructor copies this list, so changing the builder after build does not
            // affect the message returned here.
            return new CarouselPoster(carousel_item_poster, super.buildUnknownFields());
        }
    }
}
