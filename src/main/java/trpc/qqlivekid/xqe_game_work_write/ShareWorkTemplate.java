/*
 * Holds an immutable Wire protobuf message with three optional fields: an int32 template_id (tag
 * 1), a string template_title (tag 2) and an int32 isdefault (tag 3). Builder collects values, and
 * build() passes them with any buffered unknown fields to the full constructor.
 * ProtoAdapter_ShareWorkTemplate, published as ADAPTER, sizes, writes and reads the message in tag
 * order. It keeps unrecognised tags as raw bytes, so they survive a decode followed by an encode.
 * newBuilder copies a message back into a Builder for editing.
 */
package trpc.qqlivekid.xqe_game_work_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ShareWorkTemplate extends Message<ShareWorkTemplate, ShareWorkTemplate.Builder> {
    /**
     * ADAPTER is initialised before any instance can exist, because constructors hand it to the
     * superclass.
     */
    public static final ProtoAdapter<ShareWorkTemplate> ADAPTER = new ProtoAdapter_ShareWorkTemplate();
    public static final Integer DEFAULT_ISDEFAULT = Integer.valueOf(0);
    public static final Integer DEFAULT_TEMPLATE_ID = Integer.valueOf(0);
    public static final String DEFAULT_TEMPLATE_TITLE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer isdefault;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer template_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String template_title;

    public static final class Builder extends com.squareup.wire.Message.Builder<ShareWorkTemplate, Builder> {
        public Integer isdefault;
        public Integer template_id;
        public String template_title;

        public Builder template_id(Integer template_id) {
            this.template_id = template_id;
            return this;
        }

        public Builder template_title(String template_title) {
            this.template_title = template_title;
            return this;
        }

        public Builder isdefault(Integer isdefault) {
            this.isdefault = isdefault;
            return this;
        }

        @Override
        public ShareWorkTemplate build() {
            // The arguments follow the constructor's order, which here is also tag order.
            return new ShareWorkTemplate(this.template_id, this.template_title, this.isdefault, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ShareWorkTemplate extends ProtoAdapter<ShareWorkTemplate> {
        ProtoAdapter_ShareWorkTemplate() {
            super(FieldEncoding.LENGTH_DELIMITED, ShareWorkTemplate.class);
        }

        @Override
        public int encodedSize(ShareWorkTemplate shareWorkTemplate) {
            int templateTitleSize = 0;
            int size = shareWorkTemplate.template_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, shareWorkTemplate.template_id) : 0;
            if (shareWorkTemplate.template_title != null) {
                templateTitleSize = ProtoAdapter.STRING.encodedSizeWithTag(2, shareWorkTemplate.template_title);
            }
            size += templateTitleSize;
            if (shareWorkTemplate.isdefault != null) {
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, shareWorkTemplate.isdefault);
            }
            // Adds the raw unknown bytes that encode writes last, keeping the size and the written
            // output in step.
            return size + shareWorkTemplate.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, ShareWorkTemplate shareWorkTemplate) throws IOException {
            if (shareWorkTemplate.template_id != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, shareWorkTemplate.template_id);
            }
            if (shareWorkTemplate.template_title != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, shareWorkTemplate.template_title);
            }
            if (shareWorkTemplate.isdefault != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, shareWorkTemplate.isdefault);
            }
            protoWriter.writeBytes(shareWorkTemplate.unknownFields());
        }

        @Override
        public ShareWorkTemplate decode(ProtoReader protoReader) throws IOException {
            // Each tag read overwrites the Builder's value for that field, so a repeated tag
            // leaves the last value read.
            Builder builder = new Builder();
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message as bounded by beginMessage.
                if (nextTag == -1) {
                    break;
                } else if (nextTag == 1) {
                    builder.template_id(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.template_title(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag != 3) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    builder.isdefault(ProtoAdapter.INT32.decode(protoReader));
                }
            }
            protoReader.endMessage(beginMessage);
            return builder.build();
        }

        @Override
        public ShareWorkTemplate redact(ShareWorkTemplate shareWorkTemplate) {
            Builder newBuilder = shareWorkTemplate.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public ShareWorkTemplate(Integer template_id, String template_title, Integer isdefault) {
        this(template_id, template_title, isdefault, ByteString.EMPTY);
    }

    public ShareWorkTemplate(Integer template_id, String template_title, Integer isdefault, ByteString unknownFields) {
        // The unknown bytes live in the superclass and feed encode, equals and hashCode.
        super(ADAPTER, unknownFields);
        this.template_id = template_id;
        this.template_title = template_title;
        this.isdefault = isdefault;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.template_id = this.template_id;
        builder.template_title = this.template_title;
        builder.isdefault = this.isdefault;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShareWorkTemplate)) {
            return false;
        }
        ShareWorkTemplate shareWorkTemplate = (ShareWorkTemplate) other;
        if (unknownFields().equals(shareWorkTemplate.unknownFields()) && Internal.equals(this.template_id, shareWorkTemplate.template_id) && Internal.equals(this.template_title, shareWorkTemplate.template_title) && Internal.equals(this.isdefault, shareWorkTemplate.isdefault)) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // For template_id 5, a null title and isdefault 1, with u as the unknown-fields hash, the
        // value is ((u*37+5)*37+0)*37+1.
        if (result == 0) {
            result = unknownFields().hashCode() * 37;
            Integer number = this.template_id;
            int isdefaultHash = 0;
            result = (result + (number != null ? number.hashCode() : 0)) * 37;
            String text = this.template_title;
            result = (result + (text != null ? text.hashCode() : 0)) * 37;
            number = this.isdefault;
            if (number != null) {
                isdefaultHash = number.hashCode();
            }
            // The last field is added without a trailing multiply by 37.
            result = result + isdefaultHash;
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.template_id != null) {
            stringBuilder.append(", template_id=");
            stringBuilder.append(this.template_id);
        }
        if (this.template_title != null) {
            stringBuilder.append(", template_title=");
            stringBuilder.append(this.template_title);
        }
        if (this.isdefault != null) {
            stringBuilder.append(", isdefault=");
            stringBuilder.append(this.isdefault);
        }
        // Swaps the first ", " for the class name. For example, template_id=2 alone gives
        // "ShareWorkTemplate{template_id=2}", and no fields at all gives "ShareWorkTemplate{}".
        StringBuilder replace = stringBuilder.replace(0, 2, "ShareWorkTemplate{");
        replace.append('}');
        return replace.toString();
    }
}
