/*
 * Defines an immutable protobuf message of nine optional fields with tags 2 through 10, plus a
 * Wire adapter that converts it to and from wire bytes. Encoding writes each non-null field in tag
 * order and then appends any preserved unknown bytes. Decoding fills a Builder tag by tag and then
 * builds the message. A field left null is simply absent on the wire. The mutable Builder and
 * newBuilder() copy values in both directions, and equals, hashCode and toString all cover the
 * same nine fields.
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

public final class WorkReportSubmit extends Message<WorkReportSubmit, WorkReportSubmit.Builder> {
    /**
     * The one adapter instance, handed to every message through the constructor's super call,
     * which is how the inherited encode methods reach the logic below.
     */
    public static final ProtoAdapter<WorkReportSubmit> ADAPTER = new ProtoAdapter_WorkReportSubmit();
    private static final long serialVersionUID = 0;
    public static final String DEFAULT_SOUND_URL = "";
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_DURATION = 0;
    public static final Integer DEFAULT_STAR_NUM = 0;
    public static final String DEFAULT_XCID = "";
    public static final String DEFAULT_XITEMID = "";
    public static final String DEFAULT_XVID = "";
    public static final Integer DEFAULT_WORK_PRAISE_NUMBER = 0;
    public static final Integer DEFAULT_WORK_VIEW_NUMBER = 0;
    
    /**
     * Uses LENGTH_DELIMITED because an embedded message goes on the wire as a length prefix
     * followed by its bytes.
     */
    private static final class ProtoAdapter_WorkReportSubmit extends ProtoAdapter<WorkReportSubmit> {
        ProtoAdapter_WorkReportSubmit() {
            super(FieldEncoding.LENGTH_DELIMITED, WorkReportSubmit.class);
        }
        
        @Override
        public int encodedSize(WorkReportSubmit value) {
            // Must agree byte for byte with encode(), because a length prefix is taken from this
            // sum; a null field adds 0. For example, xcid "ab" under tag 2 costs 1 key byte, 1
            // length byte and 2 data bytes, which is 4.
            return (value.xcid != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.xcid) : 0)
                    + (value.xitemid != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.xitemid) : 0)
                    + (value.xvid != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.xvid) : 0)
                    + (value.star_num != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.star_num) : 0)
                    + (value.duration != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.duration) : 0)
                    + (value.sound_url != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.sound_url) : 0)
                    + (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.title) : 0)
                    + (value.work_praise_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.work_praise_number) : 0)
                    + (value.work_view_number != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.work_view_number) : 0)
                    + value.unknownFields().size();
        }
        
        @Override
        public WorkReportSubmit decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage after the loop so the
            // reader can check that it consumed exactly this message's bytes.
            long token = reader.beginMessage();
            // nextTag() returns -1 once the message's bytes run out, which ends the loop.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // If a tag repeats, each setter overwrites the previous value, so the last
                    // occurrence wins.
                    case 2: builder.xcid(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.xitemid(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.xvid(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.star_num(ProtoAdapter.INT32.decode(reader)); break;
                    case 6: builder.duration(ProtoAdapter.INT32.decode(reader)); break;
                    case 7: builder.sound_url(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.title(ProtoAdapter.STRING.decode(reader)); break;
                    case 9: builder.work_praise_number(ProtoAdapter.INT32.decode(reader)); break;
                    case 10: builder.work_view_number(ProtoAdapter.INT32.decode(reader)); break;
                    // Any tag outside 2 to 10, including tag 1, is read raw according to its wire
                    // encoding and kept, so it is not lost when the message is re-encoded.
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            // Fields that never appeared stay null; the DEFAULT_ constants are not applied here.
            return builder.build();
        }
        
        @Override
        public void encode(ProtoWriter writer, WorkReportSubmit value) throws IOException {
            // A null field writes nothing at all, so absent and explicitly empty are kept
            // distinct: an empty string is still written with its tag.
            if (value.xcid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.xcid);
            }
            if (value.xitemid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.xitemid);
            }
            if (value.xvid != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.xvid);
            }
            if (value.star_num != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.star_num);
            }
            if (value.duration != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 6, value.duration);
            }
            if (value.sound_url != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sound_url);
            }
            if (value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.title);
            }
            if (value.work_praise_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.work_praise_number);
            }
            if (value.work_view_number != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 10, value.work_view_number);
            }
            // Unknown fields are written after every known field, whatever their original
            // position, so a decode then encode round trip can change the byte order while keeping
            // the content.
            writer.writeBytes(value.unknownFields());
        }
        
        @Override
        public WorkReportSubmit redact(WorkReportSubmit value) {
            // None of the declared fields is marked redacted, so every value is kept and only the
            // unknown fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
    @WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String xcid;
    
    @WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String xitemid;
    
    @WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String xvid;
    
    @WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer star_num;
    
    @WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer duration;
    
    @WireField(tag = 7, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String sound_url;
    
    @WireField(tag = 8, adapter = "com.squareup.wire.ProtoAdapter#STRING")
    public final String title;
    
    @WireField(tag = 9, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer work_praise_number;
    
    @WireField(tag = 10, adapter = "com.squareup.wire.ProtoAdapter#INT32")
    public final Integer work_view_number;
    
    /**
     * Convenience form for building a message in code, with no unknown fields.
     */
    public WorkReportSubmit(String xcid, String xitemid, String xvid, Integer star_num,
            Integer duration, String sound_url, String title, Integer work_praise_number,
            Integer work_view_number) {
        this(xcid, xitemid, xvid, star_num, duration, sound_url, title, work_praise_number,
                work_view_number, ByteString.EMPTY);
    }
    
    public WorkReportSubmit(String xcid, String xitemid, String xvid, Integer star_num,
            Integer duration, String sound_url, String title, Integer work_praise_number,
            Integer work_view_number, ByteString unknownFields) {
        // Fields are assigned once here and never change, which is what allows hashCode to cache
        // its result.
        super(ADAPTER, unknownFields);
        this.xcid = xcid;
        this.xitemid = xitemid;
        this.xvid = xvid;
        this.star_num = star_num;
        this.duration = duration;
        this.sound_url = sound_url;
        this.title = title;
        this.work_praise_number = work_praise_number;
        this.work_view_number = work_view_number;
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WorkReportSubmit)) return false;
        WorkReportSubmit o = (WorkReportSubmit) other;
        // Unknown fields take part in equality, so two messages with identical declared fields but
        // different leftover bytes are unequal. Internal.equals treats two nulls as equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(xcid, o.xcid)
                && Internal.equals(xitemid, o.xitemid)
                && Internal.equals(xvid, o.xvid)
                && Internal.equals(star_num, o.star_num)
                && Internal.equals(duration, o.duration)
                && Internal.equals(sound_url, o.sound_url)
                && Internal.equals(title, o.title)
                && Internal.equals(work_praise_number, o.work_praise_number)
                && Internal.equals(work_view_number, o.work_view_number);
    }
    
    @Override
    public int hashCode() {
        // The hashCode field is inherited and starts at 0, which means not yet computed. A message
        // whose real hash is 0 recomputes it on every call but still gets the same value.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step multiplies by 37 and adds the next field's hash, with null counting as 0,
            // so field order affects the result.
            result = result * 37 + (xcid != null ? xcid.hashCode() : 0);
            result = result * 37 + (xitemid != null ? xitemid.hashCode() : 0);
            result = result * 37 + (xvid != null ? xvid.hashCode() : 0);
            result = result * 37 + (star_num != null ? star_num.hashCode() : 0);
            result = result * 37 + (duration != null ? duration.hashCode() : 0);
            result = result * 37 + (sound_url != null ? sound_url.hashCode() : 0);
            result = result * 37 + (title != null ? title.hashCode() : 0);
            result = result * 37 + (work_praise_number != null ? work_praise_number.hashCode() : 0);
            result = result * 37 + (work_view_number != null ? work_view_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    @Override
    public Builder newBuilder() {
        // Copies references only; String and Integer are immutable, so edits on the builder do not
        // affect this message.
        Builder builder = new Builder();
        builder.xcid = xcid;
        builder.xitemid = xitemid;
        builder.xvid = xvid;
        builder.star_num = star_num;
        builder.duration = duration;
        builder.sound_url = sound_url;
        builder.title = title;
        builder.work_praise_number = work_praise_number;
        builder.work_view_number = work_view_number;
        // Carrying the unknown fields over means that newBuilder().build() equals the original.
        builder.addUnknownFields(unknownFields());
        return builder;
    }
    
    @Override
    public String toString() {
        // Each present field is written with a leading ", ". With xcid "a" and star_num 3 this
        // gives ", xcid=a, star_num=3" before the final call.
        StringBuilder builder = new StringBuilder();
        if (xcid != null) builder.append(", xcid=").append(xcid);
        if (xitemid != null) builder.append(", xitemid=").append(xitemid);
        if (xvid != null) builder.append(", xvid=").append(xvid);
        if (star_num != null) builder.append(", star_num=").append(star_num);
        if (duration != null) builder.append(", duration=").append(duration);
        if (sound_url != null) builder.append(", sound_url=").append(sound_url);
        if (title != null) builder.append(", title=").append(title);
        if (work_praise_number != null) builder.append(", work_praise_number=").append(work_praise_number);
        if (work_view_number != null) builder.append(", work_view_number=").append(work_view_number);
        // Receives the range 0 to 2, which covers the leading ", " of the first field, together
        // with the class-name prefix and a closing '}'.
        return LogStringUtil.replaceAndAppendChar(builder,0,2,"WorkReportSubmit{",'}');
    }
    
    /**
     * Public mutable fields that are set directly by newBuilder() or through the chained setters;
     * nothing guards concurrent use.
     */
    public static final class Builder extends Message.Builder<WorkReportSubmit, Builder> {
        public String xcid;
        
        public String xitemid;
        
        public String xvid;
        
        public Integer star_num;
        
        public Integer duration;
        
        public String sound_url;
        
        public String title;
        
        public Integer work_praise_number;
        
        public Integer work_view_number;
        
        @Override
        public WorkReportSubmit build() {
            // Performs no validation, so any field may be null. super.buildUnknownFields() gathers
            // whatever addUnknownField or addUnknownFields recorded.
            return new WorkReportSubmit(xcid, xitemid, xvid, star_num, duration, sound_url, title, work_praise_number, work_view_number, super.buildUnknownFields());
        }
        
        /**
         * Each setter returns this so calls can be chained; passing null clears the field so it is
         * left out of the encoding.
         */
        public Builder duration(Integer duration) {
            this.duration = duration;
            return this;
        }
        
        public Builder sound_url(String sound_url) {
            this.sound_url = sound_url;
            return this;
        }
        
        public Builder star_num(Integer star_num) {
            this.star_num = star_num;
            return this;
        }
        
        public Builder title(String title) {
            this.title = title;
            return this;
        }
        
        public Builder work_praise_number(Integer work_praise_number) {
            this.work_praise_number = work_praise_number;
            return this;
        }
        
        public Builder work_view_number(Integer work_view_number) {
            this.work_view_number = work_view_number;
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
    }
}
