/*
 * Wire protobuf message with three optional fields: template_id (tag 1, int32), template_title
 * (tag 2, string) and isdefault (tag 3, int32). The Builder collects values and ADAPTER converts
 * between instances and bytes. Tags the adapter does not know are kept in unknownFields and
 * written back on encode, so a decode-then-encode round trip keeps them. Instances are immutable,
 * so newBuilder is the way to derive a changed copy.
 */
package org.cocos2dx.javascript.protocol.work.xqe_game_work_write;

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
    public static final ProtoAdapter<ShareWorkTemplate> ADAPTER = new ProtoAdapter_ShareWorkTemplate();
    public static final Integer DEFAULT_TEMPLATE_ID = Integer.valueOf(0);
    /**
     * DEFAULT_ISDEFAULT shares the Integer 0 of DEFAULT_TEMPLATE_ID. No DEFAULT_ constant is
     * applied by build or decode, so an unset field stays null.
     */
    public static final Integer DEFAULT_ISDEFAULT = DEFAULT_TEMPLATE_ID;
    public static final String DEFAULT_TEMPLATE_TITLE = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags must match the schema; declaration order here differs from tag order, which is what
     * encoding follows.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer isdefault;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer template_id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String template_title;

    /**
     * No field is required, so build succeeds with any combination of nulls.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ShareWorkTemplate, Builder> {
        public Integer isdefault;
        public Integer template_id;
        public String template_title;

        public Builder isdefault(Integer isdefault) {
            this.isdefault = isdefault;
            return this;
        }

        public Builder template_id(Integer template_id) {
            this.template_id = template_id;
            return this;
        }

        public Builder template_title(String template_title) {
            this.template_title = template_title;
            return this;
        }

        @Override
        public ShareWorkTemplate build() {
            return new ShareWorkTemplate(this.template_id, this.template_title, this.isdefault, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_ShareWorkTemplate extends ProtoAdapter<ShareWorkTemplate> {
        ProtoAdapter_ShareWorkTemplate() {
            super(FieldEncoding.LENGTH_DELIMITED, ShareWorkTemplate.class);
        }

        @Override
        public int encodedSize(ShareWorkTemplate value) {
            // Null fields add 0 bytes. For example, template_id 5 costs 1 tag byte plus 1 value
            // byte, and title "ab" costs 1 tag plus 1 length plus 2 bytes. That gives 6 bytes
            // before any unknown bytes are added.
            return (((value.template_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.template_id) : 0) + (value.template_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.template_title) : 0)) + (value.isdefault != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.isdefault) : 0)) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ShareWorkTemplate value) throws IOException {
            // Fields are written in tag order 1, 2, 3, and the raw unknown bytes are appended
            // last.
            if (value.template_id != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.template_id);
            }
            if (value.template_title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.template_title);
            }
            if (value.isdefault != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.isdefault);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public ShareWorkTemplate decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage and endMessage must bracket the loop; nextTag returns -1 at the end of
            // this message.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                if (nextTag == -1) {
                    break;
                }
                // If a tag repeats, the later value overwrites the earlier one through the builder
                // setter.
                switch (nextTag) {
                    case 1:
                        builder.template_id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 2:
                        builder.template_title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.isdefault(ProtoAdapter.INT32.decode(reader));
                        break;
                    default:
                        // Unknown tags are stored with their wire encoding, so encode can
                        // reproduce them unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(nextTag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public ShareWorkTemplate redact(ShareWorkTemplate value) {
            // Redaction only strips unknown fields; all three known values stay, since none is
            // marked for redaction.
            Builder newBuilder = value.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public ShareWorkTemplate(Integer template_id, String template_title, Integer isdefault) {
        this(template_id, template_title, isdefault, ByteString.EMPTY);
    }

    public ShareWorkTemplate(Integer template_id, String template_title, Integer isdefault, ByteString unknownFields) {
        // The superclass keeps the adapter and unknown bytes, which unknownFields, equals and
        // hashCode read.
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
        // Copying the unknown fields makes newBuilder().build() equal to the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ShareWorkTemplate)) {
            return false;
        }
        ShareWorkTemplate o = (ShareWorkTemplate) other;
        // Unknown bytes take part in equality, so messages with the same known fields but
        // different unknown data are not equal.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.template_id, o.template_id) && Internal.equals(this.template_title, o.template_title) && Internal.equals(this.isdefault, o.isdefault)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int i = 0;
        // The inherited cache uses 0 for "not computed", so a hash that really is 0 is recomputed
        // on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The result is ((u*37 + h1)*37 + h2)*37 + h3, where u is the unknown-field hash and h1 to
        // h3 are the field hashes, with 0 for null.
        result = unknownFields().hashCode();
        int hashCode = this.template_id != null ? this.template_id.hashCode() : 0;
        result = ((result * 37) + hashCode) * 37;
        int hashCode2 = this.template_title != null ? this.template_title.hashCode() : 0;
        hashCode = (result + hashCode2) * 37;
        if (this.isdefault != null) {
            i = this.isdefault.hashCode();
        }
        result = hashCode + i;
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.template_id != null) {
            builder.append(", template_id=").append(this.template_id);
        }
        if (this.template_title != null) {
            builder.append(", template_title=").append(this.template_title);
        }
        if (this.isdefault != null) {
            builder.append(", isdefault=").append(this.isdefault);
        }
        // The first two characters, the leading ", ", are replaced by the prefix. With only
        // template_id 7 set, the output is "ShareWorkTemplate{template_id=7}". With every field
        // null the builder is empty and the output is "ShareWorkTemplate{}".
        return builder.replace(0, 2, "ShareWorkTemplate{").append('}').toString();
    }
}
