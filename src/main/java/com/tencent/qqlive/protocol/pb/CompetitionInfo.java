/*
 * Carries a competition status, two descriptive strings, a status title and a repeated list of
 * TeamInfo as a Wire protobuf message on tags 1 to 5. The Builder gathers values, and build passes
 * them with the collected unknown fields to the constructor; newBuilder copies a message back into
 * a Builder. The nested adapter encodes only non-null singular fields plus every team. It decodes
 * records into a Builder in whatever order they arrive and keeps unrecognized tags, including
 * status numbers the enum does not define, as unknown fields. Redaction strips unknown fields here
 * and inside every team.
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
import java.util.List;

import okio.ByteString;

public final class CompetitionInfo extends Message<CompetitionInfo, CompetitionInfo.Builder> {
    public static final ProtoAdapter<CompetitionInfo> ADAPTER = new ProtoAdapter_CompetitionInfo();

    /**
     * Zero and empty values for the singular fields. The fields themselves stay null when unset,
     * and encode skips them.
     */
    public static final CompetitionStatus DEFAULT_STATUS = CompetitionStatus.COMPETE_SCHEDULE_STATUS_UNSPECIFIED;

    public static final String DEFAULT_COMPETE_INFO = "";

    public static final String DEFAULT_COMPETE_NAME = "";

    public static final String DEFAULT_STATUS_TITLE = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.tencent.qqlive.protocol.pb.CompetitionStatus#ADAPTER"
    )
    public final CompetitionStatus status;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String compete_info;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String compete_name;

    @WireField(
            tag = 4,
            adapter = "com.tencent.qqlive.protocol.pb.TeamInfo#ADAPTER" ,label = WireField.Label.REPEATED
    )
    public final List<TeamInfo> teams;

    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String status_title;

    public CompetitionInfo(CompetitionStatus status, String compete_info, String compete_name, List<TeamInfo> teams, String status_title) {
        this(status, compete_info, compete_name, teams, status_title, ByteString.EMPTY);
    }

    public CompetitionInfo(CompetitionStatus status, String compete_info, String compete_name, List<TeamInfo> teams, String status_title, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.status = status;
        this.compete_info = compete_info;
        this.compete_name = compete_name;
        // Immutable copy. Wire's helper throws on a null list, so teams is never null, unlike the
        // other fields.
        this.teams = Internal.immutableCopyOf("teams", teams);
        this.status_title = status_title;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.status = status;
        builder.compete_info = compete_info;
        builder.compete_name = compete_name;
        // Mutable copy, so adding teams to the builder does not change this message.
        builder.teams = Internal.copyOf("teams", teams);
        builder.status_title = status_title;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CompetitionInfo)) return false;
        CompetitionInfo o = (CompetitionInfo) other;
        // Unknown fields take part in equality, so two messages with the same known fields but
        // different retained unknown bytes are not equal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(status, o.status)
                && Internal.equals(compete_info, o.compete_info)
                && Internal.equals(compete_name, o.compete_name)
                && teams.equals(o.teams)
                && Internal.equals(status_title, o.status_title);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // A null field adds 0, which matches Internal.equals treating two nulls as equal.
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (compete_info != null ? compete_info.hashCode() : 0);
            result = result * 37 + (compete_name != null ? compete_name.hashCode() : 0);
            result = result * 37 + teams.hashCode();
            result = result * 37 + (status_title != null ? status_title.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (status != null) builder.append(", status=").append(status);
        if (compete_info != null) builder.append(", compete_info=").append(compete_info);
        if (compete_name != null) builder.append(", compete_name=").append(compete_name);
        // Teams is never null, so the case skipped here is an empty list.
        if (!teams.isEmpty()) builder.append(", teams=").append(teams);
        if (status_title != null) builder.append(", status_title=").append(status_title);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CompetitionInfo{", '}');
    }

    public static final class Builder extends Message.Builder<CompetitionInfo, Builder> {
        public CompetitionStatus status;

        public String compete_info;

        public String compete_name;

        public List<TeamInfo> teams;

        public String status_title;

        public Builder() {
            // Starts as an empty mutable list so decode can append teams one at a time.
            teams = Internal.newMutableList();
        }

        public Builder status(CompetitionStatus status) {
            this.status = status;
            return this;
        }

        public Builder compete_info(String compete_info) {
            this.compete_info = compete_info;
            return this;
        }

        public Builder compete_name(String compete_name) {
            this.compete_name = compete_name;
            return this;
        }

        public Builder teams(List<TeamInfo> teams) {
            // Throws if an element is null. The list is kept as given, not copied, until build
            // copies it.
            Internal.checkElementsNotNull(teams);
            this.teams = teams;
            return this;
        }

        public Builder status_title(String status_title) {
            this.status_title = status_title;
            return this;
        }

        @Override
        public CompetitionInfo build() {
            return new CompetitionInfo(status, compete_info, compete_name, teams, status_title, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CompetitionInfo extends ProtoAdapter<CompetitionInfo> {
        ProtoAdapter_CompetitionInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, CompetitionInfo.class);
        }

        @Override
        public int encodedSize(CompetitionInfo value) {
            // Must equal exactly what encode writes: the same fields, skipped under the same null
            // checks, plus the raw unknown bytes.
            return (value.status != null ? CompetitionStatus.ADAPTER.encodedSizeWithTag(1, value.status) : 0)
                    + (value.compete_info != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.compete_info) : 0)
                    + (value.compete_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.compete_name) : 0)
                    + TeamInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.teams)
                    + (value.status_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.status_title) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CompetitionInfo value) throws IOException {
            if (value.status != null) CompetitionStatus.ADAPTER.encodeWithTag(writer, 1, value.status);
            if (value.compete_info != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.compete_info);
            if (value.compete_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.compete_name);
            TeamInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.teams);
            if (value.status_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.status_title);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CompetitionInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: {
                        try {
                            // A status number with no matching enum constant throws here instead
                            // of returning a value.
                            builder.status(CompetitionStatus.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            // The raw number is kept as an unknown varint on tag 1, so re-encoding
                            // still writes it out. In that case status stays null.
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    case 2: builder.compete_info(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.compete_name(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-4 record is one team, appended in the order it is read.
                    case 4: builder.teams.add(TeamInfo.ADAPTER.decode(reader)); break;
                    case 5: builder.status_title(ProtoAdapter.STRING.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        // Unrecognized tags are stored with their wire type so encode can emit
                        // them again after the known fields.
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CompetitionInfo redact(CompetitionInfo value) {
            Builder builder = value.newBuilder();
            // Each team is replaced by its own adapter's redacted form before build freezes the
            // list.
            Internal.redactElements(builder.teams, TeamInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
