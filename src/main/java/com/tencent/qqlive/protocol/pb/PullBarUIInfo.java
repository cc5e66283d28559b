/*
 * Holds an immutable protobuf message with three optional fields: a user status enum, a nested
 * poster message and a 32-bit integer. The nested adapter, exposed as ADAPTER, converts it to and
 * from wire bytes. Decoding fills a Builder tag by tag and then builds the instance, while
 * newBuilder copies an instance back into a builder for editing. Absent fields stay null, and
 * unrecognized tags are kept as raw bytes that encode writes back out after the known fields.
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

public final class PullBarUIInfo extends Message<PullBarUIInfo, PullBarUIInfo.Builder> {
    public static final ProtoAdapter<PullBarUIInfo> ADAPTER;
    private static final long serialVersionUID = 0;
    /**
     * Decode and build leave absent fields null rather than filling in these values, so a reader
     * that needs a default has to substitute it.
     */
    public static final UserStatus DEFAULT_USER_STATUS = UserStatus.USER_STATUS_UNSPECIFIED;
    public static final Integer DEFAULT_OPERATION_KEY = 0;
        
    @WireField(adapter="com.tencent.qqlive.protocol.pb.UserStatus#ADAPTER", tag=1)
    public final UserStatus user_status;
        
    @WireField(adapter="com.tencent.qqlive.protocol.pb.Poster#ADAPTER", tag=2)
    public final Poster poster;
        
    @WireField(adapter="com.squareup.wire.ProtoAdapter#INT32", tag=3)
    public final Integer operation_key;
    private static final class ProtoAdapter_PullBarUIInfo extends ProtoAdapter<PullBarUIInfo> {
        ProtoAdapter_PullBarUIInfo() {
            // LENGTH_DELIMITED means that when this message is nested in another, it is written as
            // a length prefix (taken from encodedSize) followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, PullBarUIInfo.class);
        }
        
        @Override
        public int encodedSize(final PullBarUIInfo value) {
            // Sums the tagged size of each non-null field plus the unknown bytes, and must match
            // encode byte for byte because an enclosing message writes it as the length prefix.
            // Example: operation_key = 5 costs one key byte (tag 3 as a varint, 3<<3 = 24) plus
            // one value byte, 2 in all; a negative value costs 11, since protobuf sign-extends
            // negative int32 to ten varint bytes.
            int posterSize = 0;
            int userStatusSize = (value.user_status == null) ? 0 : UserStatus.ADAPTER.encodedSizeWithTag(1, value.user_status);
            if(value.poster != null)
                posterSize = Poster.ADAPTER.encodedSizeWithTag(2, value.poster);
            return userStatusSize + posterSize + (value.operation_key != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.operation_key) : 0) + value.unknownFields().size();
        }
        
        @Override
        public void encode(final ProtoWriter writer, final PullBarUIInfo value) throws IOException {
            if(value.user_status != null) {
                UserStatus.ADAPTER.encodeWithTag(writer, 1, value.user_status);
            }

            if(value.poster != null) {
                Poster.ADAPTER.encodeWithTag(writer, 2, value.poster);
            }

            if(value.operation_key != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.operation_key);
            }

            // Retained unknown fields go after the known ones, so their bytes survive re-encoding
            // but their position among known tags does not.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public PullBarUIInfo decode(final ProtoReader reader) throws IOException {
            PullBarUIInfo.Builder builder = new PullBarUIInfo.Builder();
            // beginMessage and the matching endMessage bracket this message's bytes; nextTag
            // returns -1 once they are used up.
            long token = reader.beginMessage();
            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    break;
                }
                // A tag that appears more than once goes through its setter each time, so the last
                // occurrence wins, including for the nested poster.
                switch(tag) {
                    case 1: {
                        try {
                            builder.user_status(UserStatus.ADAPTER.decode(reader));
                        }
                        catch(ProtoAdapter.EnumConstantNotFoundException e) {
                            // A status number with no matching enum constant is kept as an unknown
                            // varint under tag 1 instead of failing the decode, so it is written
                            // back on re-encoding.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, ((long)e.value));
                        }
                        break;
                    }
                    case 2: {
                        builder.poster(Poster.ADAPTER.decode(reader));
                        break;
                    }
                    case 3: {
                        builder.operation_key(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    default: {
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                        break;
                    }
                }
            }

            reader.endMessage(token);
            return builder.build();
        }
        
        @Override
        public PullBarUIInfo redact(final PullBarUIInfo value) {
            // Copies the message, redacts the nested poster through its own adapter, keeps
            // user_status and operation_key as they are, and drops all unknown fields.
            PullBarUIInfo.Builder builder = value.newBuilder();
            if(builder.poster != null) {
                builder.poster = Poster.ADAPTER.redact(builder.poster);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public PullBarUIInfo(final UserStatus user_status, final Poster poster, final Integer operation_key) {
        this(user_status, poster, operation_key, ByteString.EMPTY);
    }

    public PullBarUIInfo(final UserStatus user_status, final Poster poster, final Integer operation_key, final ByteString unknownFields) {
        super(PullBarUIInfo.ADAPTER, unknownFields);
        this.user_status = user_status;
        this.poster = poster;
        this.operation_key = operation_key;
    }

    @Override
    public boolean equals(final Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof PullBarUIInfo)) {
            return false;
        }
        PullBarUIInfo that = (PullBarUIInfo)other;
        return unknownFields().equals(that.unknownFields()) && Internal.equals(this.user_status, that.user_status) && Internal.equals(this.poster, that.poster) && Internal.equals(this.operation_key, that.operation_key);
    }
    
    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that really comes out as 0 is recomputed on every call. The result is ((u*37 +
        // s)*37 + p)*37 + k, where u is the unknown-bytes hash and s, p and k are the field hashes
        // (0 when null). Int overflow wraps.
        int result = this.hashCode;
        if(result == 0) {
            UserStatus userStatus = this.user_status;
            int operationKeyHash = 0;
            int partial = ((this.unknownFields().hashCode() * 37 + (userStatus == null ? 0 : userStatus.hashCode())) * 37 + (this.poster == null ? 0 : this.poster.hashCode())) * 37;
            if(this.operation_key != null) {
                operationKeyHash = this.operation_key.hashCode();
            }

            result = partial + operationKeyHash;
            this.hashCode = result;
        }

        return result;
    }
    
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.user_status = this.user_status;
        builder.poster = this.poster;
        builder.operation_key = this.operation_key;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }
    
    @Override
    public String toString() {
        // Each non-null field adds a ", name=value" segment. The range 0 to 2 passed below spans
        // the leading separator of the first segment and is handed to LogStringUtil with the class
        // prefix and the closing brace.
        StringBuilder builder = new StringBuilder();
        if(this.user_status != null) {
            builder.append(", user_status=");
            builder.append(this.user_status);
        }
        if(this.poster != null) {
            builder.append(", poster=");
            builder.append(this.poster);
        }
        if(this.operation_key != null) {
            builder.append(", operation_key=");
            builder.append(this.operation_key);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0,2, "PullBarUIInfo{", '}');
    }

    static {
        ADAPTER = new ProtoAdapter_PullBarUIInfo();
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PullBarUIInfo, Builder> {
        public Integer operation_key;
        public Poster poster;
        public UserStatus user_status;

        public Builder() {
            super();
        }

        @Override
        public PullBarUIInfo build() {
            // Attaches the unknown bytes gathered through addUnknownField during decoding or
            // copied in by newBuilder.
            return new PullBarUIInfo(this.user_status, this.poster, this.operation_key, super.buildUnknownFields());
        }

        public Builder operation_key(Integer operation_key) {
            this.operation_key = operation_key;
            return this;
        }

        public Builder poster(Poster poster) {
            this.poster = poster;
            return this;
        }

        public Builder user_status(UserStatus user_status) {
            this.user_status = user_status;
            return this;
        }
    }

}
