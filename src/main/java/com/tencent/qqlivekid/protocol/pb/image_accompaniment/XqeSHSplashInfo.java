/*
 * Wraps one XqeSHInfo together with two strings, splash and jump, as an immutable protobuf
 * message, using the same pattern of builder, cached hash and Wire adapter. The nested message is
 * sized, written, read and redacted by delegating to XqeSHInfo.ADAPTER, so it travels
 * length-delimited under tag 1. Unknown tags are kept on decode and written back after the known
 * fields.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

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

public final class XqeSHSplashInfo extends Message<XqeSHSplashInfo, XqeSHSplashInfo.Builder> {
    /**
     * Used by the constructor and by every encode, decode and redact of this message.
     */
    public static final ProtoAdapter<XqeSHSplashInfo> ADAPTER = new ProtoAdapter_XqeSHSplashInfo();

    private static final long serialVersionUID = 0L;

    /**
     * Not applied on decode or build; a missing splash or jump stays null.
     */
    public static final String DEFAULT_SPLASH = "";

    public static final String DEFAULT_JUMP = "";

    /**
     * The nested message is held by reference and is itself immutable; null means the field was
     * absent.
     */
    @WireField(
            adapter = "trpc.qqlivekid.image_accompaniment.XqeSHInfo#ADAPTER",
            tag = 1
    )
    public final XqeSHInfo xqe_sh_info;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 2
    )
    public final String splash;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 3
    )
    public final String jump;

    /**
     * Starts with no unknown fields.
     */
    public XqeSHSplashInfo(XqeSHInfo xqe_sh_info, String splash, String jump) {
        this(xqe_sh_info, splash, jump, ByteString.EMPTY);
    }

    public XqeSHSplashInfo(XqeSHInfo xqe_sh_info, String splash, String jump, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.xqe_sh_info = xqe_sh_info;
        this.splash = splash;
        this.jump = jump;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.xqe_sh_info = xqe_sh_info;
        builder.splash = splash;
        builder.jump = jump;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof XqeSHSplashInfo)) return false;
        XqeSHSplashInfo o = (XqeSHSplashInfo) other;
        // Comparison of xqe_sh_info goes through XqeSHInfo.equals, so it is field-by-field,
        // unknown fields of the nested message included.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xqe_sh_info, o.xqe_sh_info)
                && Internal.equals(splash, o.splash)
                && Internal.equals(jump, o.jump);
    }

    @Override
    public int hashCode() {
        // The nested message's own cached hash feeds into this one, so the result depends on every
        // XqeSHInfo field.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (xqe_sh_info != null ? xqe_sh_info.hashCode() : 0);
            result = result * 37 + (splash != null ? splash.hashCode() : 0);
            result = result * 37 + (jump != null ? jump.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The nested message is rendered with its own toString, giving one line with the inner
        // braces embedded.
        if (xqe_sh_info != null) builder.append(", xqe_sh_info=").append(xqe_sh_info);
        if (splash != null) builder.append(", splash=").append(splash);
        if (jump != null) builder.append(", jump=").append(jump);
        return LogStringUtil.replaceAndAppendChar(builder, 0,2,"XqeSHSplashInfo{",'}');
    }

    public static final class Builder extends Message.Builder<XqeSHSplashInfo, Builder> {
        public XqeSHInfo xqe_sh_info;

        public String splash;

        public String jump;

        public Builder(){}

        /**
         * xqeSH信息
         */
        public Builder xqe_sh_info(XqeSHInfo xqe_sh_info) {
            this.xqe_sh_info = xqe_sh_info;
            return this;
        }

        /**
         * 开屏部分信息
         */
        public Builder splash(String splash) {
            this.splash = splash;
            return this;
        }

        /**
         * 页面跳转
         */
        public Builder jump(String jump) {
            this.jump = jump;
            return this;
        }

        @Override
        public XqeSHSplashInfo build() {
            // Attaches unknown fields gathered during decode so they are re-encoded later.
            return new XqeSHSplashInfo(xqe_sh_info, splash, jump, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_XqeSHSplashInfo extends ProtoAdapter<XqeSHSplashInfo> {
        ProtoAdapter_XqeSHSplashInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, XqeSHSplashInfo.class);
        }

        @Override
        public int encodedSize(XqeSHSplashInfo value) {
            // For the nested message the size counts key, length prefix and body; for example an
            // XqeSHInfo whose body is 10 bytes adds 1 + 1 + 10 = 12.
            return (value.xqe_sh_info != null ? XqeSHInfo.ADAPTER.encodedSizeWithTag(1, value.xqe_sh_info) : 0)
                    + (value.splash != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.splash) : 0)
                    + (value.jump != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.jump) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, XqeSHSplashInfo value) throws IOException {
            if (value.xqe_sh_info != null) XqeSHInfo.ADAPTER.encodeWithTag(writer, 1, value.xqe_sh_info);
            if (value.splash != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.splash);
            if (value.jump != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.jump);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public XqeSHSplashInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // The nested adapter reads only its own length-delimited bytes; if tag 1
                    // appears twice, the second nested message replaces the first.
                    case 1: builder.xqe_sh_info(XqeSHInfo.ADAPTER.decode(reader)); break;
                    case 2: builder.splash(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.jump(ProtoAdapter.STRING.decode(reader)); break;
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
        public XqeSHSplashInfo redact(XqeSHSplashInfo value) {
            Builder builder = value.newBuilder();
            // Redaction reaches into the nested message as well, so unknown fields are cleared at
            // both levels while all known values remain.
            if (builder.xqe_sh_info != null) builder.xqe_sh_info = XqeSHInfo.ADAPTER.redact(builder.xqe_sh_info);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
