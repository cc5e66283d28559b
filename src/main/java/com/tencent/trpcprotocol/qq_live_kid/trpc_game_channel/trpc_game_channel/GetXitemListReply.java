/*
 * Holds a protobuf reply that carries a repeated list of Xitem messages under tag 1, and converts
 * it to and from wire bytes with the Wire runtime. The nested adapter does the reading and
 * writing. While decoding, the adapter fills a Builder, and build() turns it into the message.
 * newBuilder goes the other way, so a message can be edited and rebuilt. Tags the adapter does not
 * recognize are kept as unknown fields and written back after the list, so a decode followed by an
 * encode still carries them.
 */
package com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel;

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

public final class GetXitemListReply extends Message<GetXitemListReply, GetXitemListReply.Builder> {
    public static final ProtoAdapter<GetXitemListReply> ADAPTER = new ProtoAdapter_GetXitemListReply();

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.Xitem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<Xitem> list;

    public GetXitemListReply(List<Xitem> list) {
        this(list, ByteString.EMPTY);
    }

    public GetXitemListReply(List<Xitem> list, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.list = Internal.immutableCopyOf("list", list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.list = Internal.copyOf("list", list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof GetXitemListReply)) return false;
        GetXitemListReply o = (GetXitemListReply) other;
        return unknownFields().equals(o.unknownFields())
                && list.equals(o.list);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose combined hash really is 0 is therefore recomputed on every call. The value
        // is the unknown-field hash times 37 plus the list hash.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + list.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list appends nothing, so the text holds only the class name and the closing
        // brace.
        if (!list.isEmpty()) builder.append(", list=").append(list);
        // Each appended field starts with the two-character ", " prefix. The builder, the range 0
        // to 2, the class-name prefix and the closing brace are handed to LogStringUtil, which
        // builds the returned text.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "GetXitemListReply{", '}');
    }

    private static final class ProtoAdapter_GetXitemListReply extends ProtoAdapter<GetXitemListReply> {
        ProtoAdapter_GetXitemListReply() {
            super(FieldEncoding.LENGTH_DELIMITED, GetXitemListReply.class);
        }

        @Override
        public int encodedSize(GetXitemListReply value) {
            // Each element is sized as its own tag-1 field and the sizes are summed over the list,
            // so an empty list adds nothing. Retained unknown bytes are added at the end, matching
            // what encode writes.
            return Xitem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.list) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, GetXitemListReply value) throws IOException {
            Xitem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public GetXitemListReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 occurrence decodes one Xitem and appends it. Elements keep their
                    // wire order, and items spread across the stream end up in one list.
                    case 1: builder.list.add(Xitem.ADAPTER.decode(reader)); break;
                    default: {
                        // An unknown tag is read with the raw adapter for its wire type and stored
                        // on the builder, so it is not lost.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // endMessage needs the token from beginMessage so the reader can check it stopped at
            // the end of this message.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public GetXitemListReply redact(GetXitemListReply value) {
            Builder builder = value.newBuilder();
            // Each Xitem is redacted by its own adapter. Unknown fields are dropped, since nothing
            // is known about what they hold.
            Internal.redactElements(builder.list, Xitem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<GetXitemListReply, Builder> {
        public List<Xitem> list;

        public Builder() {
            list = Internal.newMutableList();
        }

        public Builder list(List<Xitem> list) {
            // The caller's list is stored by reference after the null-element check. Later
            // additions to it go into the next build().
            Internal.checkElementsNotNull(list);
            this.list = list;
            return this;
        }

        @Override
        public GetXitemListReply build() {
            return new GetXitemListReply(list, super.buildUnknownFields());
        }
    }
}
