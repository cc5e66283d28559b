/*
 * Holds an immutable protobuf message with three optional fields (icon at tag 1, title at tag 2,
 * lottie_info at tag 3) plus any unrecognized bytes, and converts it to and from the wire format
 * through the Wire library. Instances come from the constructors or from Builder, and newBuilder
 * copies an instance back into a Builder so it can be changed. The nested adapter, published as
 * ADAPTER, sizes, writes, reads and redacts messages. Its decode fills a Builder tag by tag and
 * then calls build. The nested icon and lottie_info values are handled by their own types' ADAPTER
 * instances.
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

public final class UserCenterTopBarButton extends Message<UserCenterTopBarButton, UserCenterTopBarButton.Builder> {
    /**
     * A single shared adapter instance; both constructors pass it to Message, which uses it when
     * this type is serialized.
     */
    public static final ProtoAdapter<UserCenterTopBarButton> ADAPTER = new ProtoAdapter_UserCenterTopBarButton();
    public static final String DEFAULT_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared in a different order from their tags; only the tag numbers decide the
     * wire layout.
     */
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.UserCenterIcon#ADAPTER", tag = 1)
    public final UserCenterIcon icon;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.LottieConfigInfo#ADAPTER", tag = 3)
    public final LottieConfigInfo lottie_info;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String title;

    public UserCenterTopBarButton(UserCenterIcon icon, String title, LottieConfigInfo lottie_info) {
        // Convenience form for messages built in code, carrying no unknown fields.
        this(icon, title, lottie_info, ByteString.EMPTY);
    }

    public UserCenterTopBarButton(UserCenterIcon icon, String title, LottieConfigInfo lottie_info, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.icon = icon;
        this.title = title;
        this.lottie_info = lottie_info;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.icon = this.icon;
        builder.title = this.title;
        builder.lottie_info = this.lottie_info;
        // Carrying unknownFields over means a message decoded with tags this class does not know
        // still holds them after a rebuild.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserCenterTopBarButton)) {
            return false;
        }
        UserCenterTopBarButton o = (UserCenterTopBarButton) other;
        // Unknown fields take part in equality, so two messages with the same three fields but
        // different unrecognized bytes are not equal.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.icon, o.icon) && Internal.equals(this.title, o.title) && Internal.equals(this.lottie_info, o.lottie_info);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the hashCode field inherited from Message, where 0 means not
        // computed yet, so a result that happens to be 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Let U, I, T and L be the hashes of unknownFields, icon, title and lottie_info, with null
        // counting as 0. The result is ((U*37 + I)*37 + T)*37 + L, in int arithmetic that may
        // wrap.
        result = (unknownFields().hashCode() * 37) + (this.icon != null ? this.icon.hashCode() : 0);
        int shifted = result * 37;
        int titleHash = this.title != null ? this.title.hashCode() : 0;
        result = (shifted + titleHash) * 37;
        int lottieHash = this.lottie_info != null ? this.lottie_info.hashCode() : 0;
        result = result + lottieHash;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Null fields are left out and each present field starts with ", ", so the text depends on
        // which fields are set. The builder is then handed to LogStringUtil with the class prefix
        // and the closing brace.
        if (this.icon != null) {
            builder.append(", icon=");
            builder.append(this.icon);
        }
        if (this.title != null) {
            builder.append(", title=");
            builder.append(this.title);
        }
        if (this.lottie_info != null) {
            builder.append(", lottie_info=");
            builder.append(this.lottie_info);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCenterTopBarButton{", '}');
    }

    /**
     * A mutable holder with no validation, in which any field may stay null. build passes the
     * values straight to the constructor together with the unknown fields collected so far.
     */
    public static final class Builder extends Message.Builder<UserCenterTopBarButton, Builder> {
        public UserCenterIcon icon;
        public LottieConfigInfo lottie_info;
        public String title;

        public Builder icon(UserCenterIcon icon) {
            this.icon = icon;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder lottie_info(LottieConfigInfo lottie_info) {
            this.lottie_info = lottie_info;
            return this;
        }

        @Override
        public UserCenterTopBarButton build() {
            return new UserCenterTopBarButton(this.icon, this.title, this.lottie_info, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCenterTopBarButton extends ProtoAdapter<UserCenterTopBarButton> {
        ProtoAdapter_UserCenterTopBarButton() {
            // LENGTH_DELIMITED lets this message be embedded as a field of other messages.
            super(FieldEncoding.LENGTH_DELIMITED, UserCenterTopBarButton.class);
        }

        public int encodedSize(UserCenterTopBarButton value) {
            // This must agree byte for byte with encode: null fields add nothing, and the unknown
            // fields add their raw length.
            return (value.icon != null ? UserCenterIcon.ADAPTER.encodedSizeWithTag(1, value.icon) : 0) + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title) : 0) + (value.lottie_info != null ? LottieConfigInfo.ADAPTER.encodedSizeWithTag(3, value.lottie_info) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UserCenterTopBarButton value) throws IOException {
            if (value.icon != null) {
                UserCenterIcon.ADAPTER.encodeWithTag(writer, 1, value.icon);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title);
            }
            if (value.lottie_info != null) {
                LottieConfigInfo.ADAPTER.encodeWithTag(writer, 3, value.lottie_info);
            }
            // Unknown fields are written last, after the known tags, as the exact bytes kept at
            // decode time.
            writer.writeBytes(value.unknownFields());
        }

        public UserCenterTopBarButton decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage, together with endMessage on this token, limits reading to this
            // message's bytes; nextTag returns -1 once those bytes are used up.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.icon(UserCenterIcon.ADAPTER.decode(reader));
                } else if (tag == 2) {
                    builder.title(ProtoAdapter.STRING.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.lottie_info(LottieConfigInfo.ADAPTER.decode(reader));
                }
            }
        }

        public UserCenterTopBarButton redact(UserCenterTopBarButton value) {
            // Nested messages go through their own adapters' redact, title is kept unchanged, and
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            if (builder.icon != null) {
                builder.icon = UserCenterIcon.ADAPTER.redact(builder.icon);
            }
            if (builder.lottie_info != null) {
                builder.lottie_info = LottieConfigInfo.ADAPTER.redact(builder.lottie_info);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
