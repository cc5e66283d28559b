/*
 * Defines an immutable protobuf request made of a repeated bytes field at tag 7 plus an optional
 * string at tag 9 and an optional int32 at tag 11. It is built through Builder, whose list starts
 * empty and grows either through the face_pic setter or by decode appending one element per tag-7
 * entry. The adapter writes each list element as its own tag-7 record, skips null scalars, and
 * keeps any unrecognised tags as unknown fields for re-encoding. The PB_* strings name a method,
 * package and service.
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
import java.util.List;

import okio.ByteString;

public final class FaceAuthV2Request extends Message<FaceAuthV2Request, FaceAuthV2Request.Builder> {
    public static final ProtoAdapter<FaceAuthV2Request> ADAPTER = new ProtoAdapter_FaceAuthV2Request();
    public static final String DEFAULT_SOURCE = "";
    public static final Integer DEFAULT_FROM = 0;
    /**
     * Plain name constants; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "FaceAuth";
    public static final String PB_PACKAGE_NAME = "trpc.creator_center.certification";
    public static final String PB_SERVICE_NAME = "FaceAuthV2";
    private static final long serialVersionUID = 0;
    /**
     * Each list element goes out as a separate tag-7 record, and an empty list writes nothing at
     * all.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BYTES", label = WireField.Label.REPEATED, tag = 7)
    public final List<ByteString> face_pic;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 9)
    public final String source;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 11)
    public final Integer from;

    public FaceAuthV2Request(List<ByteString> face_pic, String source, Integer from) {
        this(face_pic, source, from, ByteString.EMPTY);
    }

    public FaceAuthV2Request(List<ByteString> face_pic, String source, Integer from, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.face_pic = Internal.immutableCopyOf("face_pic", face_pic);
        this.source = source;
        this.from = from;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder's list comes from Internal.copyOf, the mutable counterpart of the
        // immutableCopyOf call in the constructor.
        builder.face_pic = Internal.copyOf("face_pic", face_pic);
        builder.source = source;
        builder.from = from;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FaceAuthV2Request)) return false;
        FaceAuthV2Request o = (FaceAuthV2Request) other;
        return unknownFields().equals(o.unknownFields())
                && face_pic.equals(o.face_pic)
                && Internal.equals(source, o.source)
                && Internal.equals(from, o.from);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Cached like the other fields' hashes; the list hash depends on element order and on
            // the bytes of each element.
            result = result * 37 + face_pic.hashCode();
            result = result * 37 + (source != null ? source.hashCode() : 0);
            result = result * 37 + (from != null ? from.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out of the text, the same as a null scalar field.
        if (!face_pic.isEmpty()) builder.append(", face_pic=").append(face_pic);
        if (source != null) builder.append(", source=").append(source);
        if (from != null) builder.append(", from=").append(from);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FaceAuthV2Request{", '}');
    }

    private static final class ProtoAdapter_FaceAuthV2Request extends ProtoAdapter<FaceAuthV2Request> {
        ProtoAdapter_FaceAuthV2Request() {
            super(FieldEncoding.LENGTH_DELIMITED, FaceAuthV2Request.class);
        }

        @Override
        public int encodedSize(FaceAuthV2Request value) {
            // Each picture costs one tag byte, a length varint and its bytes. Example: two
            // 100-byte pictures give 2 × (1+1+100) = 204 bytes; a source of "app" adds 1+1+3 = 5
            // bytes, and from = 1 adds 2 bytes.
            return ProtoAdapter.BYTES.asRepeated().encodedSizeWithTag(7, value.face_pic)
                    + (value.source != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.source) : 0)
                    + (value.from != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.from) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FaceAuthV2Request value) throws IOException {
            // No null check is made here, because the repeated adapter writes nothing for an empty
            // list.
            ProtoAdapter.BYTES.asRepeated().encodeWithTag(writer, 7, value.face_pic);
            if (value.source != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.source);
            if (value.from != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.from);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FaceAuthV2Request decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            final long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    // Each tag-7 occurrence appends to the list, so the pictures keep the order
                    // they had on the wire.
                    case 7: builder.face_pic.add(ProtoAdapter.BYTES.decode(reader)); break;
                    case 9: builder.source(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.from(ProtoAdapter.INT32.decode(reader)); break;
                    default:
                        // Unrecognised tags are read raw and kept, and encode writes them back
                        // after tag 11.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public FaceAuthV2Request redact(FaceAuthV2Request value) {
            // The face_pic, source and from values are kept; only the unknown fields are removed.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<FaceAuthV2Request, Builder> {
        public List<ByteString> face_pic;
        public String source;
        public Integer from;

        /**
         * Starts with an empty mutable list, so decode can call add on it directly without going
         * through the setter.
         */
        public Builder() {
            this.face_pic = Internal.newMutableList();
        }

        /**
         * Any null element is rejected before the list is stored. The caller's list object is
         * stored itself, so changes made to it before build() are still seen.
         */
        public Builder face_pic(List<ByteString> face_pic) {
            Internal.checkElementsNotNull(face_pic);
            this.face_pic = face_pic;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder from(Integer from) {
            this.from = from;
            return this;
        }

        @Override
        public FaceAuthV2Request build() {
            return new FaceAuthV2Request(face_pic, source, from, super.buildUnknownFields());
        }
    }
}
