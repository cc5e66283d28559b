/*
 * Carries a team's title, icon, score text and numeric score as an immutable Wire message, all
 * four optional, and serialises it through the nested adapter. Decoding collects fields in a
 * Builder, and build() freezes them together with any unrecognised tags. newBuilder() copies an
 * instance back into a Builder for editing. The score exists both as a string (tag 3) and as a
 * 64-bit integer (tag 4). Nothing here keeps the two in agreement, so each is written and read on
 * its own.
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

public final class TeamInfo extends Message<TeamInfo,TeamInfo.Builder> {
    private static final long serialVersionUID = 0L;

    public static final ProtoAdapter<TeamInfo> ADAPTER = new TeamInfoAdapter();

    /**
     * Neither decode nor the constructors apply these defaults; a field missing from the input
     * stays null.
     */
    public static final String DEFAULT_TEAM_TITLE = "";

    public static final String DEFAULT_TEAM_ICON = "";

    public static final String DEFAULT_TEAM_SCORE = "";

    public static final Long DEFAULT_TEAM_SCORE_NUMBER = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_title;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_icon;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String team_score;

    /**
     * INT64 is a plain varint with no zig-zag step, so any negative value takes ten value bytes,
     * plus one tag byte.
     */
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT64"
    )
    public final Long team_score_number;

    public TeamInfo(String team_title, String team_icon, String team_score,
                    Long team_score_number) {
        this(team_title, team_icon, team_score, team_score_number, ByteString.EMPTY);
    }

    /**
     * Fields are stored exactly as passed, with null meaning unset; no check ties team_score to
     * team_score_number.
     */
    public TeamInfo(String team_title, String team_icon, String team_score,
                    Long team_score_number, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.team_title = team_title;
        this.team_icon = team_icon;
        this.team_score = team_score;
        this.team_score_number = team_score_number;
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.team_title = team_title;
        builder.team_icon = team_icon;
        builder.team_score = team_score;
        builder.team_score_number = team_score_number;
        // Carrying the unknown fields over means a build() from this builder re-emits tags this
        // class does not know.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof TeamInfo)) return false;
        TeamInfo o = (TeamInfo) other;
        // Unknown fields are compared first, so messages that differ only in unrecognised bytes
        // are unequal.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(team_title, o.team_title)
                && Internal.equals(team_icon, o.team_icon)
                && Internal.equals(team_score, o.team_score)
                && Internal.equals(team_score_number, o.team_score_number);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A result of 0 is not cached and is recomputed on every call. Example: with only
            // team_score_number set to 5, whose Long hash is 5, the result is u*37^4 + 5, which is
            // u*1874161+5, where u is the unknown-fields hash.
            result = unknownFields().hashCode();
            result = result * 37 + (team_title != null ? team_title.hashCode() : 0);
            result = result * 37 + (team_icon != null ? team_icon.hashCode() : 0);
            result = result * 37 + (team_score != null ? team_score.hashCode() : 0);
            result = result * 37 + (team_score_number != null ? team_score_number.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The comma-space before each present field leaves a two-character separator at the start,
        // covered by the 0 and 2 passed to LogStringUtil.
        if (team_title != null) builder.append(", team_title=").append(team_title);
        if (team_icon != null) builder.append(", team_icon=").append(team_icon);
        if (team_score != null) builder.append(", team_score=").append(team_score);
        if (team_score_number != null) builder.append(", team_score_number=").append(team_score_number);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TeamInfo{", '}');
    }

    public static final class Builder extends Message.Builder<TeamInfo, Builder> {
        public String team_title;

        public String team_icon;

        public String team_score;

        public Long team_score_number;

        public Builder() {
        }

        public Builder team_title(String team_title) {
            this.team_title = team_title;
            return this;
        }

        public Builder team_icon(String team_icon) {
            this.team_icon = team_icon;
            return this;
        }

        public Builder team_score(String team_score) {
            this.team_score = team_score;
            return this;
        }

        public Builder team_score_number(Long team_score_number) {
            this.team_score_number = team_score_number;
            return this;
        }

        @Override
        public TeamInfo build() {
            return new TeamInfo(team_title, team_icon, team_score, team_score_number, buildUnknownFields());
        }
    }

    private static final class TeamInfoAdapter extends ProtoAdapter<TeamInfo> {
        TeamInfoAdapter() {
            super(FieldEncoding.LENGTH_DELIMITED, TeamInfo.class);
        }

        @Override
        public int encodedSize(TeamInfo value) {
            // Must match encode field for field. Example: team_title "A" costs 3 bytes (tag,
            // length 1, one byte) and team_score_number 0 costs 2 (tag, one varint byte), giving 5
            // plus the unknown-field bytes.
            return (value.team_title != null ? STRING.encodedSizeWithTag(1, value.team_title) : 0)
                    + (value.team_icon != null ? STRING.encodedSizeWithTag(2, value.team_icon) : 0)
                    + (value.team_score != null ? STRING.encodedSizeWithTag(3, value.team_score) : 0)
                    + (value.team_score_number != null ? INT64.encodedSizeWithTag(4, value.team_score_number) : 0)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, TeamInfo value) throws IOException {
            if (value.team_title != null) STRING.encodeWithTag(writer, 1, value.team_title);
            if (value.team_icon != null) STRING.encodeWithTag(writer, 2, value.team_icon);
            if (value.team_score != null) STRING.encodeWithTag(writer, 3, value.team_score);
            if (value.team_score_number != null) INT64.encodeWithTag(writer, 4, value.team_score_number);
            // The unknown bytes are appended after tags 1 to 4 as a raw block, which is why
            // encodedSize adds their size unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public TeamInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. If a tag repeats, the builder keeps
            // the last value.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.team_title(STRING.decode(reader)); break;
                    case 2: builder.team_icon(STRING.decode(reader)); break;
                    case 3: builder.team_score(STRING.decode(reader)); break;
                    case 4: builder.team_score_number(INT64.decode(reader)); break;
                    default: {
                        // Tags other than 1 to 4 are read by wire type and stored, so unknown
                        // fields are not lost when the message is re-encoded.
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
        public TeamInfo redact(TeamInfo value) {
            // No field of this message is redacted by the adapter, so redaction only drops the
            // unknown fields and keeps every known value.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
