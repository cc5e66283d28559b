/*
 * Holds one optional int32 switch for a limit-type switch strategy and converts it to and from
 * protobuf bytes with the Wire runtime. Instances are immutable. To change one, call newBuilder,
 * which copies the switch and any unknown fields, then build, which makes a new message. The
 * nested adapter does the encoding and decoding. equals, hashCode and toString all treat a null
 * switch as an absent field.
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

/**
 * 限制类开关策略
 */
public final class LimitSwitchStrategy extends Message<LimitSwitchStrategy, LimitSwitchStrategy.Builder> {
  /**
   * Shared codec for this type. The constructor passes it to the Message superclass, and callers
   * use it to encode or decode bytes.
   */
  public static final ProtoAdapter<LimitSwitchStrategy> ADAPTER = new ProtoAdapter_LimitSwitchStrategy();

  private static final long serialVersionUID = 0L;

  /**
   * Default for callers only. Neither the constructors nor decode apply it, so when tag 1 is
   * absent, switch_ stays null.
   */
  public static final Integer DEFAULT_SWITCH_ = 0;

  /**
   * 限制类开关
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer switch_;

  public LimitSwitchStrategy(Integer switch_) {
    this(switch_, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of tags this type does not recognise, so they survive a
   * decode-then-encode round trip.
   */
  public LimitSwitchStrategy(Integer switch_, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.switch_ = switch_;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.switch_ = switch_;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LimitSwitchStrategy)) return false;
    LimitSwitchStrategy o = (LimitSwitchStrategy) other;
    // Unknown fields take part in equality, so two messages with the same switch but different
    // unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(switch_, o.switch_);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, and a computed value of 0 is recomputed
    // on every call. With switch_ 1 and unknown-field hash h, the result is h*37 + 1.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (switch_ != null ? switch_.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only a non-null switch is appended, preceded by ", ". The buffer then goes to the helper
    // with offsets 0 and 2, the class prefix and the closing brace.
    if (switch_ != null) builder.append(", switch=").append(switch_);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LimitSwitchStrategy{", '}');
  }

  public static final class Builder extends com.squareup.wire.Message.Builder<LimitSwitchStrategy, Builder> {
    public Integer switch_;

    public Builder() {
    }

    /**
     * 限制类开关
     */
    public Builder switch_(Integer switch_) {
      this.switch_ = switch_;
      return this;
    }

    @Override
    public LimitSwitchStrategy build() {
      return new LimitSwitchStrategy(switch_, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LimitSwitchStrategy extends ProtoAdapter<LimitSwitchStrategy> {
    ProtoAdapter_LimitSwitchStrategy() {
      super(FieldEncoding.LENGTH_DELIMITED, LimitSwitchStrategy.class);
    }

    @Override
    public int encodedSize(LimitSwitchStrategy value) {
      // Must match encode byte for byte. A null switch adds nothing, and unknown fields add their
      // raw length.
      return (value.switch_ != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.switch_) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LimitSwitchStrategy value) throws IOException {
      if (value.switch_ != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.switch_);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LimitSwitchStrategy decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. An unrecognised tag is read using the
      // encoding it declares and kept rather than dropped.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.switch_(ProtoAdapter.INT32.decode(reader)); break;
          default: {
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
    public LimitSwitchStrategy redact(LimitSwitchStrategy value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so only the unknown fields are removed and switch_ is
      // kept.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
