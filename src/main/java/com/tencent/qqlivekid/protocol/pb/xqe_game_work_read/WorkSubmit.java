/*
 * Holds an immutable protobuf message with nine optional fields (eight strings and one 64-bit
 * integer) and the Wire adapter that turns it into bytes and back. Code builds instances through
 * Builder or the constructors. decode fills a Builder tag by tag and build() freezes it, while
 * encode and encodedSize walk the same fields in ascending tag order and skip nulls. Tags the
 * adapter does not know are kept as raw bytes in unknownFields, written back on encode, and
 * counted by equals and hashCode.
 */
package com.tencent.qqlivekid.protocol.pb.xqe_game_work_read;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class WorkSubmit extends Message<WorkSubmit, WorkSubmit.Builder> {
    /**
     * These defaults are only declared here; build() and the constructors store whatever they
     * receive, so a field that was never set stays null in the message.
     */
    public static final String DEFAULT_AU = "";
    /**
     * This one adapter instance is handed to every message through the constructor's super call,
     * and Message uses it to serialize the object.
     */
    public static final ProtoAdapter<WorkSubmit> ADAPTER = new ProtoAdapter_WorkSubmit();
    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_KTM = "";
    public static final String DEFAULT_SOUND_URL = "";
    public static final Long DEFAULT_SOUND_DURATION = Long.valueOf(0);
    public static final String DEFAULT_XCID = "";
    public static final String DEFAULT_XITEMID = "";

    public static final String DEFAULT_XVID = "";
    public static final String DEFAULT_ZIP_URL = "";
    private static final long serialVersionUID = 0;
    /**
     * The tag number, not the Java field order, identifies a value on the wire; changing a tag
     * makes bytes encoded earlier decode into a different field.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String au;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String image_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 8)
    public final String ktm;

    /**
     * INT64 is a plain varint, so a negative duration always takes ten bytes on the wire, while
     * small non-negative values take one or two.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 6)
    public final Long sound_duration;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String sound_url;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String xcid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String xitemid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String xvid;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String zip_url;

    private static final class ProtoAdapter_WorkSubmit extends ProtoAdapter<WorkSubmit> {
        ProtoAdapter_WorkSubmit() {
            // LENGTH_DELIMITED means that, when this message is nested or framed, its bytes are
            // preceded by their length.
            super(FieldEncoding.LENGTH_DELIMITED, WorkSubmit.class);
        }

        @Override
        public WorkSubmit decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage has to be passed back to endMessage, which checks that
            // the reader stopped exactly at the end of this message.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // nextTag returns -1 once the message bytes are used up, which is the only way out
                // of the loop.
                if (tag == -1) {
                    break;
                }
                // A tag that repeats simply calls the setter again, so the last value wins; for
                // example, tag 1 sent as "a" and then as "b" decodes to xcid "b".
                switch (tag) {
                    case 1:
                        builder.xcid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.xvid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.xitemid(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.image_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.sound_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 6:
                        builder.sound_duration(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 7:
                        builder.zip_url(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 8:
                        builder.ktm(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 9:
                        builder.au(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // The wire type is peeked before reading so the raw adapter for that type
                        // consumes exactly this field's bytes, and the value is kept for
                        // re-encoding rather than dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, WorkSubmit value) throws IOException {
            // Fields are written in ascending tag order, and only null skips a field; every
            // non-null value, including a zero duration, is written with its tag.
            String field = value.xcid;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, field);
            }
            field = value.xvid;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, field);
            }
            field = value.xitemid;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, field);
            }
            field = value.image_url;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, field);
            }
            field = value.sound_url;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 5, field);
            }
            // A separate Long local is needed because this field's type differs from the String
            // used for the others.
            Long soundDuration = value.sound_duration;
            if (soundDuration != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 6, soundDuration);
            }
            field = value.zip_url;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, field);
            }
            field = value.ktm;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, field);
            }
            field = value.au;
            if (field != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 9, field);
            }
            // Unknown fields go after all known ones, so a decode-then-encode round trip keeps
            // them, though not necessarily in their first position.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(WorkSubmit value) {
            int size;
            String field = value.xcid;
            // au's size is kept in its own local and added only at the return, which gives the
            // same total as adding it into size directly.
            int auSize = 0;
            if (field != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, field);
            } else {
                size = 0;
            }
            field = value.xvid;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, field);
            }
            field = value.xitemid;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(3, field);
            }
            field = value.image_url;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, field);
            }
            field = value.sound_url;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, field);
            }
            Long soundDuration = value.sound_duration;
            if (soundDuration != null) {
                size += ProtoAdapter.INT64.encodedSizeWithTag(6, soundDuration);
            }
            field = value.zip_url;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, field);
            }
            field = value.ktm;
            if (field != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, field);
            }
            field = value.au;
            if (field != null) {
                auSize = ProtoAdapter.STRING.encodedSizeWithTag(9, field);
            }
            // Unknown fields count at their raw byte length, since encode copies them out
            // unchanged.
            return (size + auSize) + value.unknownFields().size();
        }

        @Override
        public WorkSubmit redact(WorkSubmit value) {
            // Redaction here only clears unknown fields; no known field is blanked, so every
            // declared value passes through unchanged.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * A mutable collector whose public fields may also be set directly. Each setter stores its
     * argument, null included, and returns the builder for chaining. A null field counts as absent
     * for encoding.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<WorkSubmit, Builder> {
        public String au;
        public String image_url;
        public String ktm;
        public Long sound_duration;
        public String sound_url;
        public String xcid;
        public String xitemid;
        public String xvid;
        public String zip_url;

        public Builder au(String au) {
            this.au = au;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder ktm(String ktm) {
            this.ktm = ktm;
            return this;
        }

        public Builder sound_duration(Long sound_duration) {
            this.sound_duration = sound_duration;
            return this;
        }

        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }

        public Builder xcid(String xcid) {
            this.xcid = xcid;
            return this;
        }

        public Builder xitemid(String xitemid) {
            this.xitemid = xitemid;
            return this;
        }

        public Builder xvid(String xvid) {
            this.xvid = xvid;
            return this;
        }

        public Builder zip_url(String zip_url) {
            this.zip_url = zip_url;
            return this;
        }

        @Override
        public WorkSubmit build() {
            // Unknown fields gathered through addUnknownField during decode, or copied in by
            // newBuilder, are attached here, so the message carries them forward.
            return new WorkSubmit(this.xcid, this.xvid, this.xitemid, this.image_url, this.sound_url, this.sound_duration, this.zip_url, this.ktm, this.au, super.buildUnknownFields());
        }
    }

    /**
     * Builds a message that carries no unknown fields.
     */
    public WorkSubmit(String xcid, String xvid, String xitemid, String image_url, String sound_url, Long sound_duration, String zip_url, String ktm, String au) {
        this(xcid, xvid, xitemid, image_url, sound_url, sound_duration, zip_url, ktm, au, ByteString.EMPTY);
    }

    public WorkSubmit(String xcid, String xvid, String xitemid, String image_url, String sound_url, Long sound_duration, String zip_url, String ktm, String au, ByteString unknownFields) {
        // The super call stores the adapter and the unknown bytes that unknownFields() later
        // returns.
        super(ADAPTER, unknownFields);
        this.xcid = xcid;
        this.xvid = xvid;
        this.xitemid = xitemid;
        this.image_url = image_url;
        this.sound_url = sound_url;
        this.sound_duration = sound_duration;
        this.zip_url = zip_url;
        this.ktm = ktm;
        this.au = au;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field reference and the unknown bytes, so changes made on the builder
        // produce a new message and leave this one as it is.
        Builder builder = new Builder();
        builder.xcid = this.xcid;
        builder.xvid = this.xvid;
        builder.xitemid = this.xitemid;
        builder.image_url = this.image_url;
        builder.sound_url = this.sound_url;
        builder.sound_duration = this.sound_duration;
        builder.zip_url = this.zip_url;
        builder.ktm = this.ktm;
        builder.au = this.au;
        // Without this line, a message changed through its builder would lose unknown tags on the
        // next encode.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof WorkSubmit)) {
            return false;
        }
        WorkSubmit o = (WorkSubmit) other;
        // Internal.equals treats two nulls as equal and compares non-null values with equals, so
        // two messages match only when every field and the unknown bytes all agree.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.xcid, o.xcid) && Internal.equals(this.xvid, o.xvid) && Internal.equals(this.xitemid, o.xitemid) && Internal.equals(this.image_url, o.image_url) && Internal.equals(this.sound_url, o.sound_url) && Internal.equals(this.sound_duration, o.sound_duration) && Internal.equals(this.zip_url, o.zip_url) && Internal.equals(this.ktm, o.ktm) && Internal.equals(this.au, o.au)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in Message's hashCode field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int auHash;
        // Each step adds a field's hash, or 0 for null, and then multiplies by 37. The last field,
        // au, is added without the trailing multiply, so field order changes the result.
        result = unknownFields().hashCode() * 37;
        String field = this.xcid;
        auHash = 0;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.xvid;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.xitemid;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.image_url;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.sound_url;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        Long soundDuration = this.sound_duration;
        result = (result + (soundDuration != null ? soundDuration.hashCode() : 0)) * 37;
        field = this.zip_url;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.ktm;
        result = (result + (field != null ? field.hashCode() : 0)) * 37;
        field = this.au;
        if (field != null) {
            auHash = field.hashCode();
        }
        result = result + auHash;
        // Caching is harmless because every field is final and the hash cannot change afterwards.
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        // Each non-null field is appended as ", name=value", and only null fields are left out,
        // which matches encode.
        StringBuilder builder = new StringBuilder();
        if (this.xcid != null) {
            builder.append(", xcid=");
            builder.append(this.xcid);
        }
        if (this.xvid != null) {
            builder.append(", xvid=");
            builder.append(this.xvid);
        }
        if (this.xitemid != null) {
            builder.append(", xitemid=");
            builder.append(this.xitemid);
        }
        if (this.image_url != null) {
            builder.append(", image_url=");
            builder.append(this.image_url);
        }
        if (this.sound_url != null) {
            builder.append(", sound_url=");
            builder.append(this.sound_url);
        }
        if (this.sound_duration != null) {
            builder.append(", sound_duration=");
            builder.append(this.sound_duration);
        }
        if (this.zip_url != null) {
            builder.append(", zip_url=");
            builder.append(this.zip_url);
        }
        if (this.ktm != null) {
            builder.append(", ktm=");
            builder.append(this.ktm);
        }
        if (this.au != null) {
            builder.append(", au=");
            builder.append(this.au);
        }
        // The first two characters, the leading ", ", are swapped for the class prefix; for
        // example, ", xvid=v" becomes "WorkSubmit{xvid=v}". With no fields set the builder is
        // empty, replace clamps its range, and the result is "WorkSubmit{}".
        return builder.replace(0, 2, "WorkSubmit{").append('}').toString();
    }
}
