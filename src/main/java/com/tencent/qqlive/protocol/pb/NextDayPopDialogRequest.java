/*
 * Models a request message with no declared fields. Its adapter stores every incoming tag as an
 * unknown field and writes those bytes back unchanged, so decoding and then encoding reproduces
 * whatever the peer sent. Both encode and encodedSize depend only on unknownFields.
 */
package com.tencent.qqlive.protocol.pb;

import app.util.LogStringUtil;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import okio.ByteString;

public final class NextDayPopDialogRequest extends Message<NextDayPopDialogRequest, NextDayPopDialogRequest.Builder> {
    /**
     * String constants for a method, package and service name; nothing in this class reads them.
     */
    public static final String PB_METHOD_NAME = "getNextDayPopUrl";

    public static final String PB_PACKAGE_NAME = "trpc.activity.memberExperience";

    public static final String PB_SERVICE_NAME = "ActivityTcp";

    private static final long serialVersionUID = 0L;


    /**
     * Every constructor passes this adapter to Message, and static initialisation runs before any
     * instance is built, so it is never null there.
     */
    public static final ProtoAdapter<NextDayPopDialogRequest> ADAPTER = new ProtoAdapter_NextDayPopDialogRequest();

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof NextDayPopDialogRequest))
        return false;
        return true;
    }

    @Override
    public int hashCode() {
        return unknownFields().hashCode();
    }

    @Override
    public String toString() {
        return LogStringUtil.replaceAndAppendToNew(0, 2, "NextDayPopDialogRequest{", '}');
    }

    public NextDayPopDialogRequest() {
        this(ByteString.EMPTY);
    }

    public NextDayPopDialogRequest(ByteString unknownFields) {
        super(ADAPTER, unknownFields);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();

        // The copy starts with this message's unknown fields, so build() on an untouched builder
        // yields a message that encodes to the same bytes.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    private static final class ProtoAdapter_NextDayPopDialogRequest extends ProtoAdapter<NextDayPopDialogRequest> {
        ProtoAdapter_NextDayPopDialogRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, NextDayPopDialogRequest.class);
        }

        @Override
        public NextDayPopDialogRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();

            long token = reader.beginMessage();


            for (;;) {
                int tag = reader.nextTag();

                // nextTag returns -1 once the bytes bounded by beginMessage are consumed, which
                // ends the loop.
                if (tag == -1) break;

                switch (tag) {
                    default:
                        // With no known tags, every field arrives here: its wire encoding picks a
                        // raw adapter, and the value is kept under its original tag.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);

                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public void encode(ProtoWriter writer, NextDayPopDialogRequest value) throws IOException {

            // Only unknown fields exist, so an empty request writes zero bytes; encodedSize must
            // report the same count.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public int encodedSize(NextDayPopDialogRequest value) {
            int size = 0;

            size += value.unknownFields().size();
            return size;
        }

        @Override
        public NextDayPopDialogRequest redact(NextDayPopDialogRequest value) {
            Builder builder = value.newBuilder();

            // Clearing the only data the message holds, redaction always yields an empty request.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends Message.Builder<NextDayPopDialogRequest, Builder> {

        @Override
        public NextDayPopDialogRequest build() {
            return new NextDayPopDialogRequest(super.buildUnknownFields());
        }
    }
}
