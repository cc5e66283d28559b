/*
 * Wraps the answer to a work-creation call as an immutable Wire message with a 64-bit id and a
 * string sign. The Builder gathers values and build() fixes them along with any unrecognised tag
 * bytes. ADAPTER writes tags 1 and 2 only when they are non-null, decodes into a Builder, and
 * redacts by dropping the unknown bytes alone.
 */
package trpc.qqlivekid.xqe_game_work_write;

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

public final class CreateWorkReply extends Message<CreateWorkReply, CreateWorkReply.Builder> {
    public static final ProtoAdapter<CreateWorkReply> ADAPTER = new ProtoAdapter_CreateWorkReply();

    private static final long serialVersionUID = 0;

    public static final Long DEFAULT_XWORKID = 0L;

    public static final String DEFAULT_SIGN = "";

    
    /**
     * INT64 covers the whole long range. A missing tag leaves this null, but an explicit 0 is
     * still written.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long xworkid;

    
    /**
     * Treated as an opaque string; this class neither computes nor checks it.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String sign;

    public CreateWorkReply(Long xworkid, String sign) {
        this(xworkid, sign, ByteString.EMPTY);
    }

    /**
     * unknownFields keeps the bytes of tags this class doesn't recognise. The two-argument form
     * passes ByteString.EMPTY.
     */
    public CreateWorkReply(Long xworkid, String sign, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xworkid = xworkid;
        this.sign = sign;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xworkid = xworkid;
        builder.sign = sign;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CreateWorkReply)) return false;
        CreateWorkReply o = (CreateWorkReply) other;
        // Unrecognised bytes take part in equality, so replies with the same xworkid and sign can
        // still differ.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xworkid, o.xworkid)
                && Internal.equals(sign, o.sign);
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited field, and 0 means "compute again". For xworkid=7
        // and a null sign with unknown-bytes hash h, this gives (h*37+7)*37, because Long.hashCode
        // of 7 is 7.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xworkid != null ? xworkid.hashCode() : 0);
            result = result * 37 + (sign != null ? sign.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (xworkid != null) builder.append(", xworkid=").append(xworkid);
        if (sign != null) builder.append(", sign=").append(sign);
        // Fields that are null are left out, and each field that is present is preceded by a comma
        // and space before LogStringUtil adds the class prefix and closing brace.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CreateWorkReply{", '}');
    }

    public static final class Builder extends Message.Builder<CreateWorkReply, Builder> {
        public Long xworkid;

        public String sign;

        public Builder() {
        }

        
        public Builder xworkid(Long xworkid) {
            this.xworkid = xworkid;
            return this;
        }

        
        public Builder sign(String sign) {
            this.sign = sign;
            return this;
        }

        @Override
        public CreateWorkReply build() {
            return new CreateWorkReply(xworkid, sign, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CreateWorkReply extends ProtoAdapter<CreateWorkReply> {
        ProtoAdapter_CreateWorkReply() {
            super(FieldEncoding.LENGTH_DELIMITED, CreateWorkReply.class);
        }

        @Override
        public int encodedSize(CreateWorkReply value) {
            int size = 0;
            // For example, xworkid=300 takes a tag byte plus a two-byte varint (3), and sign "abc"
            // takes tag, length and three bytes (5), for 8 in total plus the unknown bytes. A
            // negative xworkid uses a ten-byte varint.
            size += value.xworkid != null ? INT64.encodedSizeWithTag(1, value.xworkid) : 0;
            size += value.sign != null ? STRING.encodedSizeWithTag(2, value.sign) : 0;
            return size + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CreateWorkReply value) throws IOException {
            if (value.xworkid != null) INT64.encodeWithTag(writer, 1, value.xworkid);
            if (value.sign != null) STRING.encodeWithTag(writer, 2, value.sign);
            // Unknown bytes go after the known tags, so their position in the output can differ
            // from where they appeared in the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CreateWorkReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            // The loop ends when nextTag gives -1. A duplicate tag overwrites the earlier value,
            // and any other tag is stored as an unknown field rather than dropped.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.xworkid(INT64.decode(reader)); break;
                    case 2: builder.sign(STRING.decode(reader)); break;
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
        public CreateWorkReply redact(CreateWorkReply value) {
            // xworkid and sign pass through unchanged; only the unknown bytes are cleared.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
