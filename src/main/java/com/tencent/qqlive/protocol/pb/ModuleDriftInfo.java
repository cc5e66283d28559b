/*
 * Immutable protobuf message with a nullable drift flag on tag 1 and a nullable ScreenTrait
 * threshold on tag 2. It is created through its Builder and read or written by the nested Wire
 * adapter. Decode fills a Builder and calls build, while encode and encodedSize skip whichever
 * field is null and then add the unknown-field bytes. A threshold number that ScreenTrait does not
 * define is kept as an unknown varint instead of failing the decode, so it survives a
 * decode-then-encode round trip.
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

/**
 * 模块漂移信息，包含模块是否漂移，漂移阈值。
 */
public final class ModuleDriftInfo extends Message<ModuleDriftInfo, ModuleDriftInfo.Builder> {
  public static final ProtoAdapter<ModuleDriftInfo> ADAPTER = new ProtoAdapter_ModuleDriftInfo();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are only declared: nothing here applies them, so an absent is_drift stays null
   * rather than FALSE.
   */
  public static final Boolean DEFAULT_IS_DRIFT = Boolean.FALSE;

  public static final ScreenTrait DEFAULT_THRESHOLD_TRAIT = ScreenTrait.SCREEN_TRAIL_UNSPECIFIED;

  /**
   * 模块是否漂移。
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_drift;

  /**
   * 模块漂移的阈值。
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ScreenTrait#ADAPTER"
  )
  public final ScreenTrait threshold_trait;

  public ModuleDriftInfo(Boolean is_drift, ScreenTrait threshold_trait) {
    this(is_drift, threshold_trait, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of unrecognised tags, and encode writes them back out after
   * the known fields.
   */
  public ModuleDriftInfo(Boolean is_drift, ScreenTrait threshold_trait, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_drift = is_drift;
    this.threshold_trait = threshold_trait;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.is_drift = is_drift;
    builder.threshold_trait = threshold_trait;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleDriftInfo)) return false;
    ModuleDriftInfo o = (ModuleDriftInfo) other;
    // Unknown fields count toward equality, along with both known fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_drift, o.is_drift)
        && Internal.equals(threshold_trait, o.threshold_trait);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field after the first call. A computed hash of
    // 0 is indistinguishable from "not cached", so in that case it is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_drift != null ? is_drift.hashCode() : 0);
      result = result * 37 + (threshold_trait != null ? threshold_trait.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With only is_drift=true, ", is_drift=true" becomes "ModuleDriftInfo{is_drift=true}". With
    // neither field set, the result is "ModuleDriftInfo{}".
    if (is_drift != null) builder.append(", is_drift=").append(is_drift);
    if (threshold_trait != null) builder.append(", threshold_trait=").append(threshold_trait);
    return builder.replace(0, 2, "ModuleDriftInfo{").append('}').toString();
  }

  private static final class ProtoAdapter_ModuleDriftInfo extends ProtoAdapter<ModuleDriftInfo> {
    ProtoAdapter_ModuleDriftInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleDriftInfo.class);
    }

    @Override
    public int encodedSize(ModuleDriftInfo value) {
      // This must mirror encode's null checks and tags so that the size matches the bytes written.
      // A message with both fields null and no unknown fields sizes to 0.
      return (value.is_drift != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_drift) : 0)
          + (value.threshold_trait != null ? ScreenTrait.ADAPTER.encodedSizeWithTag(2, value.threshold_trait) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleDriftInfo value) throws IOException {
      if (value.is_drift != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_drift);
      if (value.threshold_trait != null) ScreenTrait.ADAPTER.encodeWithTag(writer, 2, value.threshold_trait);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleDriftInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_drift(ProtoAdapter.BOOL.decode(reader)); break;
          // If the wire number has no ScreenTrait constant, for example 99, the enum adapter
          // throws. The number is then recorded as an unknown varint on tag 2, and threshold_trait
          // keeps any earlier value, or stays null. encode later writes 99 back out from the
          // unknown bytes.
          case 2: {
            try {
              builder.threshold_trait(ScreenTrait.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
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
    public ModuleDriftInfo redact(ModuleDriftInfo value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Both fields start null, and build passes them on as they are.
   */
  public static final class Builder extends Message.Builder<ModuleDriftInfo, Builder> {
    public Boolean is_drift;

    public ScreenTrait threshold_trait;

    public Builder() {
    }

    public Builder is_drift(Boolean is_drift) {
      this.is_drift = is_drift;
      return this;
    }

    public Builder threshold_trait(ScreenTrait threshold_trait) {
      this.threshold_trait = threshold_trait;
      return this;
    }

    @Override
    public ModuleDriftInfo build() {
      return new ModuleDriftInfo(is_drift, threshold_trait, super.buildUnknownFields());
    }
  }
}
