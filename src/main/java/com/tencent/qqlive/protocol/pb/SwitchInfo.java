/*
 * Holds five optional integer switches, tags 1 to 5, as an immutable protobuf message and converts
 * it to and from the wire format through the Wire library. Callers either fill a Builder and call
 * build(), or call the constructors directly with arguments in tag order; newBuilder() copies an
 * instance back into a Builder for edits. ADAPTER sizes, writes, reads and redacts instances. It
 * handles each switch only when it is non-null, and it keeps unrecognised tags as raw unknown
 * fields that are written back on encode. Because instances never change after construction,
 * hashCode can cache its result.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SwitchInfo extends Message<SwitchInfo, SwitchInfo.Builder> {
    public static final ProtoAdapter<SwitchInfo> ADAPTER = new ProtoAdapter_SwitchInfo();

    /**
     * The constructors, Builder and decoder never apply these defaults, so a switch that was not
     * sent stays null rather than 0 and readers must map null to the default themselves.
     */
    public static final Integer DEFAULT_DETAIL_VIDEO_MODEL_USE_CACHE = 0;
    public static final Integer DEFAULT_SV_VIDEO_REPORT_SWITCH = 0;
    public static final Integer DEFAULT_UN_DARK_MODE_SWITCH = 0;
    public static final Integer DEFAULT_UN_LIST_PAGE_SWITCH = 0;
    public static final Integer DEFAULT_VPR_PLAYER_REPORT_ENABLED = 0;

    private static final long serialVersionUID = 0L;

    /**
     * Fields are declared in alphabetical order, while tags and constructor parameters run from 1
     * to 5; the tag in each annotation, not the field's position, decides where a value goes on
     * the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 4)
    public final Integer detail_video_model_use_cache;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer sv_video_report_switch;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer un_dark_mode_switch;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer un_list_page_switch;

    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 5)
    public final Integer vpr_player_report_enabled;

    /**
     * Parameters follow tag order, not declaration order: un_list_page_switch (1),
     * un_dark_mode_switch (2), sv_video_report_switch (3), detail_video_model_use_cache (4),
     * vpr_player_report_enabled (5). All are Integer, so swapped arguments still compile.
     */
    public SwitchInfo(Integer un_list_page_switch, Integer un_dark_mode_switch, Integer sv_video_report_switch, Integer detail_video_model_use_cache, Integer vpr_player_report_enabled) {
        this(un_list_page_switch, un_dark_mode_switch, sv_video_report_switch, detail_video_model_use_cache, vpr_player_report_enabled, ByteString.EMPTY);
    }

    public SwitchInfo(Integer un_list_page_switch, Integer un_dark_mode_switch, Integer sv_video_report_switch, Integer detail_video_model_use_cache, Integer vpr_player_report_enabled, ByteString byteString) {
        // The unknown-field bytes go to the base message, which returns them from unknownFields()
        // for equality, hashing, re-encoding and newBuilder().
        super(ADAPTER, byteString);
        this.un_list_page_switch = un_list_page_switch;
        this.un_dark_mode_switch = un_dark_mode_switch;
        this.sv_video_report_switch = sv_video_report_switch;
        this.detail_video_model_use_cache = detail_video_model_use_cache;
        this.vpr_player_report_enabled = vpr_player_report_enabled;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SwitchInfo)) {
            return false;
        }
        SwitchInfo o = (SwitchInfo) other;
        // Unknown fields count toward equality, so the same five switches with different preserved
        // unrecognised bytes compare unequal; Internal.equals treats two nulls as a match.
        if (unknownFields().equals(o.unknownFields()) && Internal.equals(this.un_list_page_switch, o.un_list_page_switch) && Internal.equals(this.un_dark_mode_switch, o.un_dark_mode_switch) && Internal.equals(this.sv_video_report_switch, o.sv_video_report_switch) && Internal.equals(this.detail_video_model_use_cache, o.detail_video_model_use_cache) && Internal.equals(this.vpr_player_report_enabled, o.vpr_player_report_enabled)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // hash that is exactly 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        result = unknownFields().hashCode();
        Integer unListPageSwitch = this.un_list_page_switch;
        int vprPlayerReportEnabledHash = 0;
        // An Integer hashes to its own value and a null field counts as 0. Fields are folded in
        // tag order with multiplier 37: with unknown-field hash U, un_list_page_switch=1 and the
        // rest null, the result is U*37^5 + 1*37^4 = U*69343957 + 1874161, wrapping on int
        // overflow.
        result = (result * 37) + (unListPageSwitch != null ? unListPageSwitch.hashCode() : 0);
        Integer unDarkModeSwitch = this.un_dark_mode_switch;
        int unDarkModeSwitchHash = unDarkModeSwitch != null ? unDarkModeSwitch.hashCode() : 0;
        Integer svVideoReportSwitch = this.sv_video_report_switch;
        int svVideoReportSwitchHash = svVideoReportSwitch != null ? svVideoReportSwitch.hashCode() : 0;
        Integer detailVideoModelUseCache = this.detail_video_model_use_cache;
        int detailVideoModelUseCacheHash = detailVideoModelUseCache != null ? detailVideoModelUseCache.hashCode() : 0;
        Integer vprPlayerReportEnabled = this.vpr_player_report_enabled;
        if (vprPlayerReportEnabled != null) {
            vprPlayerReportEnabledHash = vprPlayerReportEnabled.hashCode();
        }
        // This continues the fold with tags 2 to 5; reordering the terms would change every hash
        // value.
        result = (((((((result * 37) + unDarkModeSwitchHash) * 37) + svVideoReportSwitchHash) * 37) + detailVideoModelUseCacheHash) * 37) + vprPlayerReportEnabledHash;
        this.hashCode = result;
        return result;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.un_list_page_switch = this.un_list_page_switch;
        builder.un_dark_mode_switch = this.un_dark_mode_switch;
        builder.sv_video_report_switch = this.sv_video_report_switch;
        builder.detail_video_model_use_cache = this.detail_video_model_use_cache;
        builder.vpr_player_report_enabled = this.vpr_player_report_enabled;
        // Copying the unknown fields into the Builder means build() on an unedited copy yields a
        // message equal to this one.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (this.un_list_page_switch != null) {
            sb.append(", un_list_page_switch=");
            sb.append(this.un_list_page_switch);
        }
        if (this.un_dark_mode_switch != null) {
            sb.append(", un_dark_mode_switch=");
            sb.append(this.un_dark_mode_switch);
        }
        if (this.sv_video_report_switch != null) {
            sb.append(", sv_video_report_switch=");
            sb.append(this.sv_video_report_switch);
        }
        if (this.detail_video_model_use_cache != null) {
            sb.append(", detail_video_model_use_cache=");
            sb.append(this.detail_video_model_use_cache);
        }
        if (this.vpr_player_report_enabled != null) {
            sb.append(", vpr_player_report_enabled=");
            sb.append(this.vpr_player_report_enabled);
        }
        // Each part starts with ", ", so replacing the first two characters swaps that separator
        // for the prefix. With only un_dark_mode_switch=1, the buffer ", un_dark_mode_switch=1"
        // becomes "SwitchInfo{un_dark_mode_switch=1}", and with nothing set the empty buffer
        // becomes "SwitchInfo{}".
        StringBuilder replace = sb.replace(0, 2, "SwitchInfo{");
        replace.append('}');
        return replace.toString();
    }

    /**
     * The public fields and chained setters accept any Integer, including null to clear a switch,
     * and nothing is validated before build().
     */
    public static final class Builder extends Message.Builder<SwitchInfo, Builder> {
        public Integer detail_video_model_use_cache;
        public Integer sv_video_report_switch;
        public Integer un_dark_mode_switch;
        public Integer un_list_page_switch;
        public Integer vpr_player_report_enabled;

        public Builder detail_video_model_use_cache(Integer detail_video_model_use_cache) {
            this.detail_video_model_use_cache = detail_video_model_use_cache;
            return this;
        }

        public Builder sv_video_report_switch(Integer sv_video_report_switch) {
            this.sv_video_report_switch = sv_video_report_switch;
            return this;
        }

        public Builder un_dark_mode_switch(Integer un_dark_mode_switch) {
            this.un_dark_mode_switch = un_dark_mode_switch;
            return this;
        }

        public Builder un_list_page_switch(Integer un_list_page_switch) {
            this.un_list_page_switch = un_list_page_switch;
            return this;
        }

        public Builder vpr_player_report_enabled(Integer vpr_player_report_enabled) {
            this.vpr_player_report_enabled = vpr_player_report_enabled;
            return this;
        }

        @Override
        public SwitchInfo build() {
            // Fields are passed in the constructor's tag order, and buildUnknownFields() supplies
            // the raw bytes collected by addUnknownField during decoding.
            return new SwitchInfo(this.un_list_page_switch, this.un_dark_mode_switch, this.sv_video_report_switch, this.detail_video_model_use_cache, this.vpr_player_report_enabled, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SwitchInfo extends ProtoAdapter<SwitchInfo> {
        ProtoAdapter_SwitchInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, SwitchInfo.class);
        }

        @Override
        public int encodedSize(SwitchInfo value) {
            // Each present switch costs one tag byte plus its varint: the value 1 takes 2 bytes,
            // 300 takes 3, and -1 takes 11 because INT32 sign-extends a negative value to a
            // ten-byte varint. Absent switches cost 0, and the total must match what encode()
            // writes.
            int unListPageSwitchSize;
            int unDarkModeSwitchSize;
            int svVideoReportSwitchSize;
            int detailVideoModelUseCacheSize;
            if (value.un_list_page_switch != null) {
                unListPageSwitchSize = ProtoAdapter.INT32.encodedSizeWithTag(1, value.un_list_page_switch);
            } else {
                unListPageSwitchSize = 0;
            }
            if (value.un_dark_mode_switch != null) {
                unDarkModeSwitchSize = ProtoAdapter.INT32.encodedSizeWithTag(2, value.un_dark_mode_switch);
            } else {
                unDarkModeSwitchSize = 0;
            }
            int size = unListPageSwitchSize + unDarkModeSwitchSize;
            if (value.sv_video_report_switch != null) {
                svVideoReportSwitchSize = ProtoAdapter.INT32.encodedSizeWithTag(3, value.sv_video_report_switch);
            } else {
                svVideoReportSwitchSize = 0;
            }
            size = size + svVideoReportSwitchSize;
            if (value.detail_video_model_use_cache != null) {
                detailVideoModelUseCacheSize = ProtoAdapter.INT32.encodedSizeWithTag(4, value.detail_video_model_use_cache);
            } else {
                detailVideoModelUseCacheSize = 0;
            }
            return size + detailVideoModelUseCacheSize + (value.vpr_player_report_enabled != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.vpr_player_report_enabled) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SwitchInfo value) throws IOException {
            // Switches are written in tag order and only when non-null, so a switch set to 0 is
            // still sent while a null one is left out.
            if (value.un_list_page_switch != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, value.un_list_page_switch);
            }
            if (value.un_dark_mode_switch != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, value.un_dark_mode_switch);
            }
            if (value.sv_video_report_switch != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.sv_video_report_switch);
            }
            if (value.detail_video_model_use_cache != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 4, value.detail_video_model_use_cache);
            }
            if (value.vpr_player_report_enabled != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 5, value.vpr_player_report_enabled);
            }
            // Unknown fields go last, so tags this class does not recognise survive a decode and
            // re-encode.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SwitchInfo decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // A tag of -1 marks the end of this message, and endMessage must receive the token
                // from beginMessage before the Builder is built.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                } else if (tag == 1) {
                    // A repeated tag overwrites the earlier value, so the last occurrence on the
                    // wire wins; the same holds for all five switches.
                    builder.un_list_page_switch(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 2) {
                    builder.un_dark_mode_switch(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 3) {
                    builder.sv_video_report_switch(ProtoAdapter.INT32.decode(reader));
                } else if (tag == 4) {
                    builder.detail_video_model_use_cache(ProtoAdapter.INT32.decode(reader));
                } else if (tag != 5) {
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                } else {
                    builder.vpr_player_report_enabled(ProtoAdapter.INT32.decode(reader));
                }
            }
        }

        @Override
        public SwitchInfo redact(SwitchInfo value) {
            // No switch is marked for redaction, so all five values are kept and only the unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
