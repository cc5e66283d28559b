/*
 * Wire protobuf message holding two unsigned 64-bit counters, the online count under tag 1 and the
 * reservation count under tag 2. Decoding fills a Builder from the tagged varints and builds an
 * immutable instance. Encoding writes each non-null counter and then any unknown bytes captured on
 * decode. Unset counters stay null and are left off the wire, and the DEFAULT constants are not
 * substituted for them.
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

public final class LivePopularityData extends Message<LivePopularityData, LivePopularityData.Builder> {
    public static final ProtoAdapter<LivePopularityData> ADAPTER = new ProtoAdapter_LivePopularityData();
    public static final Long DEFAULT_ONLINE_NUMBER = Long.valueOf(0);
    /**
     * Points at the same Long 0 as DEFAULT_ONLINE_NUMBER, so both defaults are zero.
     */
    public static final Long DEFAULT_RESERVE_NUMBER = DEFAULT_ONLINE_NUMBER;
    private static final long serialVersionUID = 0;
    /*
     * 在线人数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 1
    )
    public final Long online_number;
    /*
     * 预约人数
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            tag = 2
    )
    public final Long reserve_number;

    public LivePopularityData(Long online_number, Long reserve_number) {
        this(online_number, reserve_number, ByteString.EMPTY);
    }

    public LivePopularityData(Long online_number, Long reserve_number, ByteString byteString) {
        super(ADAPTER, byteString);
        this.online_number = online_number;
        this.reserve_number = reserve_number;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LivePopularityData)) {
            return false;
        }
        LivePopularityData o = (LivePopularityData) other;
        // Counters use null-aware equality, so null and 0 differ: an unset counter does not equal
        // an explicit zero.
        if (!unknownFields().equals(o.unknownFields()) || !Internal.equals(this.online_number, o.online_number) || !Internal.equals(this.reserve_number, o.reserve_number)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // With unknown-field hash u, online 5 and reserve 7, this gives (u*37 + 5)*37 + 7 = u*1369
        // + 192, since Long.hashCode of a small non-negative value is the value itself. The result
        // is cached in the inherited field, with 0 meaning not yet computed.
        result = ((unknownFields().hashCode() * 37) + (this.online_number != null ? this.online_number.hashCode() : 0)) * 37;
        Long reserveNumber = this.reserve_number;
        result = result + (reserveNumber != null ? reserveNumber.hashCode() : 0);
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.online_number != null) {
            builder.append(", online_number=");
            builder.append(this.online_number);
        }
        if (this.reserve_number != null) {
            builder.append(", reserve_number=");
            builder.append(this.reserve_number);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LivePopularityData{", '}');
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.online_number = this.online_number;
        builder.reserve_number = this.reserve_number;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_LivePopularityData extends ProtoAdapter<LivePopularityData> {
        ProtoAdapter_LivePopularityData() {
            super(FieldEncoding.LENGTH_DELIMITED, LivePopularityData.class);
        }

        @Override
        public LivePopularityData decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    // Returning here is the loop's only exit; endMessage closes the bracket opened
                    // by beginMessage before the instance is built.
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // UINT64 reads into a signed Long, so a count above Long.MAX_VALUE arrives as
                    // a negative number.
                    builder.online_number(ProtoAdapter.UINT64.decode(reader));
                } else if (tag != 2) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.reserve_number(ProtoAdapter.UINT64.decode(reader));
                }
            }
        }

        @Override
        public void encode(ProtoWriter writer, LivePopularityData value) throws IOException {
            if (value.online_number != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 1, value.online_number);
            }
            if (value.reserve_number != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 2, value.reserve_number);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(LivePopularityData value) {
            // Each term is one tag byte plus the varint length of the value: online 300 takes 1 +
            // 2 = 3 bytes and reserve 5 takes 1 + 1 = 2, so with no unknown fields the size is 5.
            // A null counter adds nothing, matching encode.
            int size = (value.online_number != null ? ProtoAdapter.UINT64.encodedSizeWithTag(1, value.online_number) : 0) + (value.reserve_number != null ? ProtoAdapter.UINT64.encodedSizeWithTag(2, value.reserve_number) : 0);
            return size + value.unknownFields().size();
        }

        @Override
        public LivePopularityData redact(LivePopularityData value) {
            // Both counters are kept; only the unknown bytes are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LivePopularityData, Builder> {
        public Long online_number;
        public Long reserve_number;

        @Override
        public LivePopularityData build() {
            return new LivePopularityData(this.online_number, this.reserve_number, super.buildUnknownFields());
        }

        public Builder online_number(Long online_number) {
            this.online_number = online_number;
            return this;
        }

        public Builder reserve_number(Long reserve_number) {
            this.reserve_number = reserve_number;
            return this;
        }
    }
}
