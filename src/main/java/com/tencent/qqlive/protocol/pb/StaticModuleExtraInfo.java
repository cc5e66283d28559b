/*
 * Wire message carrying one optional enum field, module_type, under tag 1, together with any
 * unknown fields kept from decoding. Instances are made through the nested Builder, and ADAPTER
 * encodes the enum through StaticModuleType.ADAPTER before appending the unknown bytes. Decoding
 * tolerates enum numbers that StaticModuleType does not define by moving them into unknown fields
 * instead of failing.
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

public final class StaticModuleExtraInfo extends Message<StaticModuleExtraInfo, StaticModuleExtraInfo.Builder> {
  public static final ProtoAdapter<StaticModuleExtraInfo> ADAPTER = new ProtoAdapter_StaticModuleExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied automatically; module_type is null when tag 1 is absent or holds a number the enum
   * does not define.
   */
  public static final StaticModuleType DEFAULT_MODULE_TYPE = StaticModuleType.STATIC_MODULE_TYPE_UNSPECIFIED;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.StaticModuleType#ADAPTER"
  )
  public final StaticModuleType module_type;

  public StaticModuleExtraInfo(StaticModuleType module_type) {
    this(module_type, ByteString.EMPTY);
  }

  public StaticModuleExtraInfo(StaticModuleType module_type, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module_type = module_type;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module_type = module_type;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof StaticModuleExtraInfo)) return false;
    StaticModuleExtraInfo o = (StaticModuleExtraInfo) other;
    // Because unknown bytes are compared, an instance holding an unrecognized enum number in its
    // unknown fields differs from one with module_type null and no unknown fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module_type, o.module_type);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field; computed as the unknown-field hash times 37 plus the enum's
    // hash, null counting as 0, and recomputed each call if that sum is 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module_type != null ? module_type.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (module_type != null) builder.append(", module_type=").append(module_type);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "StaticModuleExtraInfo{", '}');
  }

  public static final class Builder extends Message.Builder<StaticModuleExtraInfo, Builder> {
    public StaticModuleType module_type;

    public Builder() {
    }

    public Builder module_type(StaticModuleType module_type) {
      this.module_type = module_type;
      return this;
    }

    @Override
    public StaticModuleExtraInfo build() {
      return new StaticModuleExtraInfo(module_type, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_StaticModuleExtraInfo extends ProtoAdapter<StaticModuleExtraInfo> {
    ProtoAdapter_StaticModuleExtraInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, StaticModuleExtraInfo.class);
    }

    @Override
    public int encodedSize(StaticModuleExtraInfo value) {
      // Must agree with encode, unknown bytes included, because an enclosing message sizes its
      // length prefix from this value.
      return (value.module_type != null ? StaticModuleType.ADAPTER.encodedSizeWithTag(1, value.module_type) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, StaticModuleExtraInfo value) throws IOException {
      if (value.module_type != null) StaticModuleType.ADAPTER.encodeWithTag(writer, 1, value.module_type);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public StaticModuleExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number with no matching StaticModuleType constant leaves module_type unset and is
            // kept as a VARINT unknown field under tag 1. For example, a wire value of 99 the enum
            // lacks yields module_type null, and encode later writes 99 back under tag 1 as part
            // of the unknown bytes.
            try {
              builder.module_type(StaticModuleType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Other tags are read with the raw adapter for their wire encoding and kept as unknown
            // fields so they are re-emitted on encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with beginMessage so the reader ends positioned just after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public StaticModuleExtraInfo redact(StaticModuleExtraInfo value) {
      Builder builder = value.newBuilder();
      // Clearing unknown fields here also discards any unrecognized enum number that decode
      // preserved.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
