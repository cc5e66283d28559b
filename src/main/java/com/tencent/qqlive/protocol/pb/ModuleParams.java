/*
 * Holds a string-to-string map as an immutable Wire protobuf message, with the map carried under
 * tag 1. Instances come from the nested Builder, whose mutable map the constructor copies into an
 * immutable one. newBuilder copies the map back out for edits. The nested adapter converts between
 * bytes and messages. Decoding fills a fresh Builder and keeps unrecognized tags as unknown
 * fields, and encoding writes the map before those saved bytes, so a round trip preserves them.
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

public final class ModuleParams extends Message<ModuleParams, ModuleParams.Builder> {
  public static final ProtoAdapter<ModuleParams> ADAPTER = new ProtoAdapter_ModuleParams();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> module_params;

  public ModuleParams(Map<String, String> module_params) {
    this(module_params, ByteString.EMPTY);
  }

  public ModuleParams(Map<String, String> module_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The copy keeps later changes to the caller's or a Builder's map out of this instance.
    this.module_params = Internal.immutableCopyOf("module_params", module_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module_params = Internal.copyOf("module_params", module_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleParams)) return false;
    ModuleParams o = (ModuleParams) other;
    // Unknown fields take part, so two messages with equal maps but different preserved bytes are
    // not equal.
    return unknownFields().equals(o.unknownFields())
        && module_params.equals(o.module_params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero means the cached hash is not computed yet, so a result that happens to be 0 is
    // recomputed on every call. With unknown-field hash U and map hash M, the result is U * 37 +
    // M.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + module_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty map leaves the builder empty. Otherwise the text starts with the two-character ", "
    // that the utility is given at span 0 to 2, together with the class prefix and the closing
    // brace.
    if (!module_params.isEmpty()) builder.append(", module_params=").append(module_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ModuleParams{", '}');
  }

  public static final class Builder extends Message.Builder<ModuleParams, Builder> {
    public Map<String, String> module_params;

    public Builder() {
      module_params = Internal.newMutableMap();
    }

    public Builder module_params(Map<String, String> module_params) {
      // Wire's check rejects null entries; the map itself is stored by reference and only copied
      // in build.
      Internal.checkElementsNotNull(module_params);
      this.module_params = module_params;
      return this;
    }

    @Override
    public ModuleParams build() {
      return new ModuleParams(module_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModuleParams extends ProtoAdapter<ModuleParams> {
    private final ProtoAdapter<Map<String, String>> module_params;

    ProtoAdapter_ModuleParams() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleParams.class);
      this.module_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(ModuleParams value) {
      // Must equal the byte count encode writes: the tagged map plus the raw unknown-field bytes.
      return module_params.encodedSizeWithTag(1, value.module_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleParams value) throws IOException {
      module_params.encodeWithTag(writer, 1, value.module_params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleParams decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence is merged into the Builder's map, so a repeated key keeps its
          // last value: entries a=1 and then a=2 leave a=2.
          case 1: builder.module_params.putAll(module_params.decode(reader)); break;
          default: {
            // An unrecognized tag is read by its wire encoding and kept, so encode can write it
            // back unchanged.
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
    public ModuleParams redact(ModuleParams value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the string map has no nested messages to redact.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
