/*
 * Carries three optional int32 settings under tags 1, 2 and 3 as a protobuf message, each held as
 * a nullable Integer where null means the field is absent. The nested adapter decodes tags into a
 * Builder, whose build() passes the values to the four-argument constructor in tag order, and
 * encodes them back in tag order followed by any unknown-field bytes. encodedSize and encode skip
 * exactly the same null fields, which keeps the reported length equal to what is written. Equality
 * and the cached hash cover all three fields plus the unknown fields.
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

public final class PagePreloadConfig extends Message<PagePreloadConfig, PagePreloadConfig.Builder> {
    public static final Integer DEFAULT_MODEL_PRELOAD_STRATEGY;
    public static final Integer DEFAULT_PAGE_PRELOAD_RATIO;
    public static final Integer DEFAULT_PRELOAD_SWITCH;
    public static final ProtoAdapter<PagePreloadConfig> ADAPTER;
    private static final long serialVersionUID = 0L;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 2)
    public final Integer model_preload_strategy;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer page_preload_ratio;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer preload_switch;

    static {
        // All three defaults end up as the same Integer instance holding 0; the constructor does
        // not substitute them, so a field left null stays null.
        DEFAULT_PRELOAD_SWITCH = Integer.valueOf(0);
        DEFAULT_MODEL_PRELOAD_STRATEGY = DEFAULT_PRELOAD_SWITCH;
        DEFAULT_PAGE_PRELOAD_RATIO = DEFAULT_MODEL_PRELOAD_STRATEGY;
        ADAPTER = new ProtoAdapter_PagePreloadConfig();
    }

    public PagePreloadConfig(Integer preload_switch, Integer model_preload_strategy, Integer page_preload_ratio) {
        this(preload_switch, model_preload_strategy, page_preload_ratio, ByteString.EMPTY);
    }

    public PagePreloadConfig(Integer preload_switch, Integer model_preload_strategy, Integer page_preload_ratio, ByteString unknownFields) {
        super(PagePreloadConfig.ADAPTER, unknownFields);
        this.preload_switch = preload_switch;
        this.model_preload_strategy = model_preload_strategy;
        this.page_preload_ratio = page_preload_ratio;
    }

    public boolean equals(Object other) {
        boolean equal = true;
        if (other == this) {
            return equal;
        }

        if (!(other instanceof PagePreloadConfig)) {
            return false;
        }

        // Internal.equals treats two nulls as equal, so an absent field matches only another
        // absent field, never an explicit 0.
        if ((this.unknownFields().equals(((PagePreloadConfig) other).unknownFields())) && (Internal.equals(this.preload_switch, ((PagePreloadConfig) other).preload_switch)) && (Internal.equals(this.model_preload_strategy, ((PagePreloadConfig) other).model_preload_strategy)) && (Internal.equals(this.page_preload_ratio, ((PagePreloadConfig) other).page_preload_ratio))) {
            return equal;
        }

        return false;
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Folds in order the unknown-field hash u and then each field, a null counting as 0,
            // multiplying by 37 between steps. For switch 1, strategy 2 and ratio 3: ((37u + 1) *
            // 37 + 2) * 37 + 3 = 50653u + 1446, wrapping on overflow. A null field and an explicit
            // 0 hash alike even though equals tells them apart.
            int partial = ((result = this.unknownFields().hashCode() * 37) + (this.preload_switch != null ? this.preload_switch.hashCode() : 0)) * 37 + (this.model_preload_strategy != null ? this.model_preload_strategy.hashCode() : 0);
            result = partial * 37 + (this.page_preload_ratio != null ? this.page_preload_ratio.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public PagePreloadConfig.Builder newBuilder() {
        PagePreloadConfig.Builder builder = new PagePreloadConfig.Builder();
        builder.preload_switch = this.preload_switch;
        builder.model_preload_strategy = this.model_preload_strategy;
        builder.page_preload_ratio = this.page_preload_ratio;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.preload_switch != null) {
            builder.append(", preload_switch=");
            builder.append(this.preload_switch);
        }

        if (this.model_preload_strategy != null) {
            builder.append(", model_preload_strategy=");
            builder.append(this.model_preload_strategy);
        }

        if (this.page_preload_ratio != null) {
            builder.append(", page_preload_ratio=");
            builder.append(this.page_preload_ratio);
        }

        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PagePreloadConfig{", '}');
    }

    private static final class ProtoAdapter_PagePreloadConfig extends ProtoAdapter<PagePreloadConfig> {
        ProtoAdapter_PagePreloadConfig() {
            super(FieldEncoding.LENGTH_DELIMITED, PagePreloadConfig.class);
        }

        public PagePreloadConfig decode(ProtoReader reader) throws IOException {
            PagePreloadConfig.Builder builder = new PagePreloadConfig.Builder();
            long token = reader.beginMessage();
            int tag;
            while ((tag = reader.nextTag()) != -1) {
                switch (tag) {
                case 1: {
                    // A repeated tag simply calls the setter again, so the last value on the wire
                    // wins; tags 2 and 3 behave the same way.
                    builder.preload_switch(ProtoAdapter.INT32.decode(reader));
                    break;
                }
                case 2: {
                    builder.model_preload_strategy(ProtoAdapter.INT32.decode(reader));
                    break;
                }
                case 3: {
                    builder.page_preload_ratio(ProtoAdapter.INT32.decode(reader));
                    break;
                }
                default: {
                    FieldEncoding encoding = reader.peekFieldEncoding();
                    // Tags other than 1 to 3 are kept as raw bytes of their wire type so
                    // re-encoding preserves them.
                    builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                    break;
                }
                }
            }

            reader.endMessage(token);
            return builder.build();
        }

        public int encodedSize(PagePreloadConfig config) {
            int ratioSize = 0;
            // Each present int32 costs one key byte for these small tags plus its varint: 1 takes
            // one byte, 300 takes two, and any negative value takes ten. So preload_switch 1 adds
            // 2 and page_preload_ratio 300 adds 3.
            int switchSize = config.preload_switch != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, config.preload_switch) : 0;
            int strategySize = config.model_preload_strategy != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, config.model_preload_strategy) : 0;
            if (config.page_preload_ratio != null) {
                ratioSize = ProtoAdapter.INT32.encodedSizeWithTag(3, config.page_preload_ratio);
            }

            return switchSize + strategySize + ratioSize + config.unknownFields().size();
        }

        public PagePreloadConfig redact(PagePreloadConfig config) {
            PagePreloadConfig.Builder builder = config.newBuilder();
            // Redaction drops only the unknown fields; all three declared values are kept.
            builder.clearUnknownFields();
            return builder.build();
        }

        public void encode(ProtoWriter writer, PagePreloadConfig config) throws IOException {
            if (config.preload_switch != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 1, config.preload_switch);
            }

            if (config.model_preload_strategy != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 2, config.model_preload_strategy);
            }

            if (config.page_preload_ratio != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, config.page_preload_ratio);
            }

            // Unknown fields are written after the declared ones, matching the order in which
            // encodedSize adds them.
            writer.writeBytes(config.unknownFields());
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<PagePreloadConfig, PagePreloadConfig.Builder> {
        public Integer model_preload_strategy;
        public Integer page_preload_ratio;
        public Integer preload_switch;

        public Builder() {
            super();
        }

        public PagePreloadConfig.Builder model_preload_strategy(Integer model_preload_strategy) {
            this.model_preload_strategy = model_preload_strategy;
            return this;
        }

        public PagePreloadConfig.Builder page_preload_ratio(Integer page_preload_ratio) {
            this.page_preload_ratio = page_preload_ratio;
            return this;
        }

        public PagePreloadConfig build() {
            // The constructor order is switch, strategy, ratio, which differs from the field
            // declaration order; all three are Integer, so swapped arguments would compile and
            // silently move values between tags.
            return new PagePreloadConfig(this.preload_switch, this.model_preload_strategy, this.page_preload_ratio, this.buildUnknownFields());
        }

        public PagePreloadConfig.Builder preload_switch(Integer preload_switch) {
            this.preload_switch = preload_switch;
            return this;
        }
    }
}
