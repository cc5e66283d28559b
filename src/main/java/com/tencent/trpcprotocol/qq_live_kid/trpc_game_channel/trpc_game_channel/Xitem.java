/*
 * Wire protobuf message with three string fields and an int64 (tags 1 to 4), two enum fields
 * (AppName at tag 5 and SubAppName at tag 6), and unrecognised fields kept as raw bytes. Messages
 * are immutable: newBuilder copies everything into a mutable Builder and build() makes a new
 * message. ProtoAdapter_Xitem sizes, writes and reads the fields, treating a null field as absent
 * and skipping it. Its decode turns an enum number that the local enum does not know into an
 * unknown field instead of failing.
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

import okio.ByteString;

public final class Xitem extends Message<Xitem, Xitem.Builder> {
    public static final ProtoAdapter<Xitem> ADAPTER = new ProtoAdapter_Xitem();

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_TITLE = "";

    /**
     * The field is a boxed Long, so an absent pay_status is null rather than this 0.
     */
    public static final Long DEFAULT_PAY_STATUS = 0L;

    public static final String DEFAULT_COVER = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String xitemid;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String title;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long pay_status;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String cover;

    @WireField(
            tag = 5,
            adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName#ADAPTER"
    )
    public final AppName app_name;

    @WireField(
            tag = 6,
            adapter = "com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.SubAppName#ADAPTER"
    )
    public final SubAppName sub_app_name;

    public Xitem(String xitemid, String title, Long pay_status, String cover, AppName app_name, SubAppName sub_app_name) {
        // Messages built in code start with no unknown fields.
        this(xitemid, title, pay_status, cover, app_name, sub_app_name, ByteString.EMPTY);
    }

    public Xitem(String xitemid, String title, Long pay_status, String cover, AppName app_name, SubAppName sub_app_name, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xitemid = xitemid;
        this.title = title;
        this.pay_status = pay_status;
        this.cover = cover;
        this.app_name = app_name;
        this.sub_app_name = sub_app_name;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xitemid = xitemid;
        builder.title = title;
        builder.pay_status = pay_status;
        builder.cover = cover;
        builder.app_name = app_name;
        builder.sub_app_name = sub_app_name;
        // Unknown fields are copied too, so a message rebuilt through the builder encodes the same
        // unrecognised bytes as the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Xitem)) return false;
        Xitem o = (Xitem) other;
        // Equality covers the unknown bytes as well as all six fields; enum fields compare by
        // constant and pay_status by Long value, and null equals only null.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(title, o.title)
                && Internal.equals(pay_status, o.pay_status)
                && Internal.equals(cover, o.cover)
                && Internal.equals(app_name, o.app_name)
                && Internal.equals(sub_app_name, o.sub_app_name);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not computed; each
        // field folds in as result * 37 plus its own hash, or 0 for null. Enum hashes come from
        // Object.hashCode, so this value can differ between runs and must not be stored.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
            result = result * 37 + (cover != null ? cover.hashCode() : 0);
            result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
            result = result * 37 + (sub_app_name != null ? sub_app_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (title != null) builder.append(", title=").append(title);
        if (pay_status != null) builder.append(", pay_status=").append(pay_status);
        if (cover != null) builder.append(", cover=").append(cover);
        if (app_name != null) builder.append(", app_name=").append(app_name);
        if (sub_app_name != null) builder.append(", sub_app_name=").append(sub_app_name);
        // Parts start with ", "; the call is given offsets 0 and 2 with the prefix and the closing
        // brace to shape Xitem{...}.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Xitem{", '}');
    }

    public static final class Builder extends Message.Builder<Xitem, Builder> {
        public String xitemid;

        public String title;

        public Long pay_status;

        public String cover;

        public AppName app_name;

        public SubAppName sub_app_name;

        public Builder() {
        }

        public Builder xitemid(String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder pay_status(Long pay_status) {
            this.pay_status = pay_status;
            return this;
        }

        public Builder cover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder app_name(AppName app_name) {
            this.app_name = app_name;
            return this;
        }

        public Builder sub_app_name(SubAppName sub_app_name) {
            this.sub_app_name = sub_app_name;
            return this;
        }

        @Override
        public Xitem build() {
            return new Xitem(xitemid, title, pay_status, cover, app_name, sub_app_name, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_Xitem extends ProtoAdapter<Xitem> {
        ProtoAdapter_Xitem() {
            super(FieldEncoding.LENGTH_DELIMITED, Xitem.class);
        }

        @Override
        public int encodedSize(Xitem value) {
            // This must add up to exactly what encode writes: the same null checks, the same
            // adapter for each tag, plus the unknown bytes. INT64 is a plain varint, so a negative
            // pay_status costs ten bytes plus its tag.
            return (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.xitemid) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0)
                    + (value.pay_status != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.pay_status) : 0)
                    + (value.cover != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.cover) : 0)
                    + (value.app_name != null ? AppName.ADAPTER.encodedSizeWithTag(5, value.app_name) : 0)
                    + (value.sub_app_name != null ? SubAppName.ADAPTER.encodedSizeWithTag(6, value.sub_app_name) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, Xitem value) throws IOException {
            if (value.xitemid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.xitemid);
            if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            if (value.pay_status != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.pay_status);
            if (value.cover != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.cover);
            if (value.app_name != null) AppName.ADAPTER.encodeWithTag(writer, 5, value.app_name);
            if (value.sub_app_name != null) SubAppName.ADAPTER.encodeWithTag(writer, 6, value.sub_app_name);
            // Unknown fields, including enum numbers that decode could not map, are written after
            // the six known tags.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public Xitem decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // The loop ends when nextTag returns -1 at the end of this message; a repeated tag
            // keeps the last value read.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
                    case 2: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.pay_status(ProtoAdapter.INT64.decode(reader)); break;
                    case 4: builder.cover(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: {
                        try {
                            // If the number has no AppName constant, the adapter throws
                            // EnumConstantNotFoundException after reading the varint. The catch
                            // stores that number as an unknown VARINT field under tag 5, so
                            // app_name stays null but the value is written back on encode.
                            // Example: a 7 with no matching constant ends up as unknown tag 5 with
                            // value 7.
                            builder.app_name(AppName.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 6: {
                        try {
                            // Tag 6 is handled the same way: a SubAppName number with no constant
                            // is kept as an unknown varint field rather than stopping the decode.
                            builder.sub_app_name(SubAppName.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read raw by its wire type and kept, so it survives
                        // re-encoding.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // This must pair with the token from beginMessage around the loop.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public Xitem redact(Xitem value) {
            // All six fields are kept, since none is marked redacted; only the unknown bytes are
            // dropped, including any unmatched enum numbers saved during decode.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
