/*
 * Defines a protobuf response message carrying a page-one string (tag 1), a nested
 * JoinCreatorDialogPageTwo message (tag 2) and a string-to-string report_dict map (tag 3), plus
 * unrecognized bytes. The nested adapter, published as ADAPTER, handles sizing, writing, reading
 * and redaction through the Wire library. Its decode collects values in a Builder and calls build
 * at the end of the message. The map is held immutable in the message and mutable in the Builder,
 * and the constructor and newBuilder copy it through Internal helpers each time it crosses between
 * them.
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
import java.util.Map;

import okio.ByteString;

public final class UserCreatorInfoResponse extends Message<UserCreatorInfoResponse, UserCreatorInfoResponse.Builder> {
    public static final ProtoAdapter<UserCreatorInfoResponse> ADAPTER = new ProtoAdapter_UserCreatorInfoResponse();
    public static final String DEFAULT_JOIN_CREATOR_DIALOG_PAGE_ONE = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String join_creator_dialog_page_one;
    @WireField(adapter = "com.tencent.qqlive.protocol.pb.JoinCreatorDialogPageTwo#ADAPTER", tag = 2)
    public final JoinCreatorDialogPageTwo join_creator_dialog_page_two;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", keyAdapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final Map<String, String> report_dict;

    public UserCreatorInfoResponse(String join_creator_dialog_page_one, JoinCreatorDialogPageTwo join_creator_dialog_page_two, Map<String, String> report_dict) {
        this(join_creator_dialog_page_one, join_creator_dialog_page_two, report_dict, ByteString.EMPTY);
    }

    public UserCreatorInfoResponse(String join_creator_dialog_page_one, JoinCreatorDialogPageTwo join_creator_dialog_page_two, Map<String, String> report_dict, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.join_creator_dialog_page_one = join_creator_dialog_page_one;
        this.join_creator_dialog_page_two = join_creator_dialog_page_two;
        // Because this is an immutable copy, later changes to the caller's map, such as a
        // Builder's, do not alter this message.
        this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.join_creator_dialog_page_one = this.join_creator_dialog_page_one;
        builder.join_creator_dialog_page_two = this.join_creator_dialog_page_two;
        // This is a mutable copy, so putAll during decode, or edits made after newBuilder, leave
        // this message's map intact.
        builder.report_dict = Internal.copyOf("report_dict", this.report_dict);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof UserCreatorInfoResponse)) {
            return false;
        }
        UserCreatorInfoResponse o = (UserCreatorInfoResponse) other;
        // Unknown fields count toward equality, and the map is compared with Map.equals, so the
        // order of entries does not matter.
        return unknownFields().equals(o.unknownFields()) && Internal.equals(this.join_creator_dialog_page_one, o.join_creator_dialog_page_one) && Internal.equals(this.join_creator_dialog_page_two, o.join_creator_dialog_page_two) && this.report_dict.equals(o.report_dict);
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // The hash is cached in Message's hashCode field, where 0 means not yet computed. Let U,
        // P1, P2 and R be the hashes of unknownFields, page one, page two and the map, with null
        // counting as 0; the result is ((U*37 + P1)*37 + P2)*37 + R.
        result = (unknownFields().hashCode() * 37) + (this.join_creator_dialog_page_one != null ? this.join_creator_dialog_page_one.hashCode() : 0);
        int shifted = result * 37;
        int pageTwoHash = this.join_creator_dialog_page_two != null ? this.join_creator_dialog_page_two.hashCode() : 0;
        result = ((shifted + pageTwoHash) * 37) + this.report_dict.hashCode();
        this.hashCode = result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.join_creator_dialog_page_one != null) {
            builder.append(", join_creator_dialog_page_one=");
            builder.append(this.join_creator_dialog_page_one);
        }
        if (this.join_creator_dialog_page_two != null) {
            builder.append(", join_creator_dialog_page_two=");
            builder.append(this.join_creator_dialog_page_two);
        }
        // An empty map is left out of the text, in the same way null fields are skipped. Each
        // present field begins with ", " before the builder goes to LogStringUtil.
        if (!this.report_dict.isEmpty()) {
            builder.append(", report_dict=");
            builder.append(this.report_dict);
        }
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "UserCreatorInfoResponse{", '}');
    }

    public static final class Builder extends Message.Builder<UserCreatorInfoResponse, Builder> {
        public String join_creator_dialog_page_one;
        public JoinCreatorDialogPageTwo join_creator_dialog_page_two;
        /**
         * Starts empty so that decode can putAll into it without a null check.
         */
        public Map<String, String> report_dict = Internal.newMutableMap();

        public Builder join_creator_dialog_page_one(String join_creator_dialog_page_one) {
            this.join_creator_dialog_page_one = join_creator_dialog_page_one;
            return this;
        }

        public Builder join_creator_dialog_page_two(JoinCreatorDialogPageTwo join_creator_dialog_page_two) {
            this.join_creator_dialog_page_two = join_creator_dialog_page_two;
            return this;
        }

        public Builder report_dict(Map<String, String> report_dict) {
            // Rejects a map that holds null keys or values. The map itself is stored by reference,
            // not copied, until build passes it to the constructor's immutableCopyOf.
            Internal.checkElementsNotNull(report_dict);
            this.report_dict = report_dict;
            return this;
        }

        @Override
        public UserCreatorInfoResponse build() {
            return new UserCreatorInfoResponse(this.join_creator_dialog_page_one, this.join_creator_dialog_page_two, this.report_dict, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_UserCreatorInfoResponse extends ProtoAdapter<UserCreatorInfoResponse> {
        /**
         * One map adapter per adapter instance, reused for every message; it handles each entry as
         * a key/value pair written under tag 3.
         */
        private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_UserCreatorInfoResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, UserCreatorInfoResponse.class);
        }

        public int encodedSize(UserCreatorInfoResponse value) {
            // This must match encode. The map adapter counts one tagged record per entry, so an
            // empty map adds nothing.
            return (value.join_creator_dialog_page_one != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.join_creator_dialog_page_one) : 0) + (value.join_creator_dialog_page_two != null ? JoinCreatorDialogPageTwo.ADAPTER.encodedSizeWithTag(2, value.join_creator_dialog_page_two) : 0) + this.report_dict.encodedSizeWithTag(3, value.report_dict) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, UserCreatorInfoResponse value) throws IOException {
            if (value.join_creator_dialog_page_one != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.join_creator_dialog_page_one);
            }
            if (value.join_creator_dialog_page_two != null) {
                JoinCreatorDialogPageTwo.ADAPTER.encodeWithTag(writer, 2, value.join_creator_dialog_page_two);
            }
            // This is written without a null check, so report_dict must be non-null here; each
            // entry becomes its own tag 3 record.
            this.report_dict.encodeWithTag(writer, 3, value.report_dict);
            writer.writeBytes(value.unknownFields());
        }

        public UserCreatorInfoResponse decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    builder.join_creator_dialog_page_one(ProtoAdapter.STRING.decode(reader));
                } else if (tag == 2) {
                    builder.join_creator_dialog_page_two(JoinCreatorDialogPageTwo.ADAPTER.decode(reader));
                } else if (tag != 3) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    // Each tag 3 record holds one entry, so entries are merged one at a time, and
                    // a repeated key keeps the value that arrives last.
                    builder.report_dict.putAll(this.report_dict.decode(reader));
                }
            }
        }

        public UserCreatorInfoResponse redact(UserCreatorInfoResponse value) {
            Builder builder = value.newBuilder();
            // Only the nested page-two message goes through its adapter's redact. The page-one
            // string and report_dict are kept, and unknown fields are dropped.
            if (builder.join_creator_dialog_page_two != null) {
                builder.join_creator_dialog_page_two = JoinCreatorDialogPageTwo.ADAPTER.redact(builder.join_creator_dialog_page_two);
            }
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
