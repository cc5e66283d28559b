/*
 * Defines a protobuf message for display data: a nested poster message at tag 1, a string at tag 2
 * and a 32-bit integer at tag 3, each optional. The adapter sizes, encodes, decodes and redacts
 * these fields, handing the poster to its own ADAPTER and the scalars to Wire's built-in STRING
 * and INT32 adapters. Unknown tags are kept as raw bytes on decode and written back after the
 * known fields on encode. The builder is the only path from decoded fields to an instance, and
 * newBuilder goes the other way for copies.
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

public final class CoverItemUIInfo extends Message<CoverItemUIInfo, CoverItemUIInfo.Builder> {
    public static final ProtoAdapter<CoverItemUIInfo> ADAPTER = new ProtoAdapter_CoverItemUIInfo();
    /**
     * The constructors and build do not apply these declared defaults, so a field missing from the
     * input stays null.
     */
    public static final Integer DEFAULT_RANK_NUM = 0;
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_DATE = "";
    /**
     * Fields are declared in a different order from their tags, but the adapter works by tag:
     * poster first, then date, then rank_num.
     */
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String date;
    @WireField(tag = 1, adapter = "com.tencent.qqlive.protocol.pb.Poster#ADAPTER")
    public final Poster poster;
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer rank_num;

    public CoverItemUIInfo(Poster poster, String date, Integer rank_num) {
        this(poster, date, rank_num, ByteString.EMPTY);
    }

    public CoverItemUIInfo(Poster poster, String date, Integer rank_num, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.poster = poster;
        this.date = date;
        this.rank_num = rank_num;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.poster = this.poster;
        builder.date = this.date;
        builder.rank_num = this.rank_num;
        // The unknown bytes are carried into the copy so they survive a rebuild; redact clears
        // them afterwards.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoverItemUIInfo)) {
            return false;
        }
        CoverItemUIInfo o = (CoverItemUIInfo) other;
        // All three fields and the unknown bytes must match; the nested poster is compared through
        // its own equals.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.poster, o.poster) && Internal.equals(this.date, o.date) && Internal.equals(this.rank_num, o.rank_num)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is cached with zero meaning not computed yet; with unknown hash u and field
        // hashes p, d and r, the result is ((u*37 + p)*37 + d)*37 + r.
        result = unknownFields().hashCode();
        result = (result * 37) + (this.poster != null ? this.poster.hashCode() : 0);
        result = (result * 37) + (this.date != null ? this.date.hashCode() : 0);
        // An Integer hashes to its int value, so rank_num 5 contributes 5 and null contributes 0.
        result = (result * 37) + (this.rank_num != null ? this.rank_num.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.poster != null) {
            builder.append(", poster=");
            builder.append(this.poster);
        }
        if (this.date != null) {
            builder.append(", date=");
            builder.append(this.date);
        }
        if (this.rank_num != null) {
            builder.append(", rank_num=");
            builder.append(this.rank_num);
        }
        // Each present field was appended with a two-character ", " prefix, matching the range 0
        // to 2 given here.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CoverItemUIInfo{", '}');
    }

    private static final class ProtoAdapter_CoverItemUIInfo extends ProtoAdapter<CoverItemUIInfo> {
        ProtoAdapter_CoverItemUIInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CoverItemUIInfo.class);
        }

        @Override
        public int encodedSize(CoverItemUIInfo value) {
            // This must match encode byte for byte; for example, rank_num 5 at tag 3 costs two
            // bytes, one key byte and one varint byte, while under protobuf INT32 rules a negative
            // value takes a ten-byte varint.
            return (value.poster != null ? Poster.ADAPTER.encodedSizeWithTag(1, value.poster) : 0) + (value.date != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.date) : 0) + (value.rank_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.rank_num) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CoverItemUIInfo value) throws IOException {
            if (value.poster != null) {
                // The poster is written first as a length-delimited nested message, using the same
                // size its adapter reports above.
                Poster.ADAPTER.encodeWithTag(writer, 1, value.poster);
            }
            if (value.date != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.date);
            }
            if (value.rank_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.rank_num);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CoverItemUIInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.poster(Poster.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.date(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // The INT32 value is read as a varint; if tag 3 repeats, the later value wins.
                    builder.rank_num(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public CoverItemUIInfo redact(CoverItemUIInfo value) {
            Builder builder = value.newBuilder();
            Poster poster = builder.poster;
            if (poster != null) {
                // Only the poster goes through redaction; date and rank_num are kept unchanged,
                // and the unknown bytes are dropped next.
                builder.poster = Poster.ADAPTER.redact(poster);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<CoverItemUIInfo, Builder> {
        public String date;
        public Poster poster;
        public Integer rank_num;

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder date(String date) {
            this.date = date;
            return this;
        }

        public Builder rank_num(Integer rank_num) {
            this.rank_num = rank_num;
            return this;
        }

        @Override
        public CoverItemUIInfo build() {
            // An unset field stays null here, and the unknown bytes collected during decode are
            // attached to the new instance.
            return new CoverItemUIInfo(this.poster, this.date, this.rank_num, super.buildUnknownFields());
        }
    }
}
