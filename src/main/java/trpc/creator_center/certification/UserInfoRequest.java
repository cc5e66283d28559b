/*
 * Defines a protobuf request with one optional integer, is_agent, at tag 1, serialized through the
 * Wire library, along with constants naming the protobuf package, service and method. Builder
 * holds the value, the nested adapter decodes tag 1 and keeps every other tag as unknown bytes,
 * and encode writes is_agent only when it is non-null, followed by those bytes.
 */
package trpc.creator_center.certification;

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

public final class UserInfoRequest extends Message<UserInfoRequest, UserInfoRequest.Builder> {
    public static final ProtoAdapter<UserInfoRequest> ADAPTER = new ProtoAdapter_UserInfoRequest();
    /**
     * The three PB_ constants give the protobuf package, service and method names as plain
     * strings.
     */
    public static final String PB_METHOD_NAME = "UserInfo";
    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";
    public static final String PB_SERVICE_NAME = "FaceAuth";
    private static final long serialVersionUID = 0;
    /**
     * Not applied on build or decode: a request without tag 1 has is_agent null, not 0.
     */
    public static final Integer DEFAULT_IS_AGENT = 0;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer is_agent;

    public static final class Builder extends Message.Builder<UserInfoRequest, Builder> {
        public Integer is_agent;

        public Builder is_agent(Integer value) {
            this.is_agent = value;
            return this;
        }

        @Override
        public UserInfoRequest build() {
            return new UserInfoRequest(this.is_agent, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserInfoRequest extends ProtoAdapter<UserInfoRequest> {
        ProtoAdapter_UserInfoRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, UserInfoRequest.class);
        }

        @Override
        public UserInfoRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    break;
                }
                // Any tag other than 1 is read raw in its own encoding and kept as an unknown
                // field, so it survives a re-encode.
                if (tag != 1) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    continue;
                }
                // A repeated tag 1 overwrites the earlier value, so the last one wins.
                builder.is_agent(ProtoAdapter.INT32.decode(reader));
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, UserInfoRequest value) throws IOException {
            if (value.is_agent != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.is_agent);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(UserInfoRequest value) {
            // Mirrors encode: the tag 1 size counts only when is_agent is non-null, plus the
            // preserved unknown bytes, and must stay equal to encode's output.
            return (value.is_agent != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.is_agent) : 0) + value.unknownFields().size();
        }

        @Override
        public UserInfoRequest redact(UserInfoRequest value) {
            // There is no nested message to redact, so only the unknown bytes are dropped and
            // is_agent is kept.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public UserInfoRequest(Integer is_agent) {
        this(is_agent, ByteString.EMPTY);
    }

    public UserInfoRequest(Integer is_agent, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.is_agent = is_agent;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.is_agent = this.is_agent;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserInfoRequest)) {
            return false;
        }
        UserInfoRequest o = (UserInfoRequest) other;
        // Unknown bytes count toward equality, so equal is_agent values alone are not enough.
        if (!(unknownFields().equals(o.unknownFields()) && Internal.equals(this.is_agent, o.is_agent))) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Cached in Message's hashCode field, where 0 means not computed. The result is the
        // unknown bytes' hash times 37 plus is_agent's hash, with null as 0; since an Integer
        // hashes to its value, is_agent = 1 adds 1.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i;
        int hashCode = unknownFields().hashCode() * 37;
        Integer num = this.is_agent;
        if (num != null) {
            i = this.is_agent.hashCode();
        } else {
            i = 0;
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.is_agent != null) {
            builder.append(", is_agent=");
            builder.append(this.is_agent);
        }
        // With is_agent null the builder is empty.
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserInfoRequest{", '}');
    }
}
