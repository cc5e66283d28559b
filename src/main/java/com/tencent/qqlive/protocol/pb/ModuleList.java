/*
 * Immutable protobuf wrapper around an ordered list of Module messages on tag 1, built through its
 * Builder and encoded by the nested Wire adapter. The constructor stores an immutable copy of the
 * list, and newBuilder hands out a mutable copy. Decoding appends one Module per tag-1 occurrence
 * in wire order. Unrecognised tags are kept as unknown fields and written back after the modules
 * on encode.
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
import java.util.List;

import okio.ByteString;

public final class ModuleList extends Message<ModuleList, ModuleList.Builder> {
  public static final ProtoAdapter<ModuleList> ADAPTER = new ProtoAdapter_ModuleList();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Module#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Module> modules;

  public ModuleList(List<Module> modules) {
    this(modules, ByteString.EMPTY);
  }

  public ModuleList(List<Module> modules, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copying here means later changes to the caller's list do not reach the message.
    this.modules = Internal.immutableCopyOf("modules", modules);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.modules = Internal.copyOf("modules", modules);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleList)) return false;
    ModuleList o = (ModuleList) other;
    // Unknown fields are compared as well, so equal module lists with different unrecognised bytes
    // are not equal.
    return unknownFields().equals(o.unknownFields())
        && modules.equals(o.modules);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field after the first call, with 0 meaning "not cached",
    // so a true hash of 0 is recomputed each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + modules.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list prints as "ModuleList{}". Otherwise the leading ", " of ", modules=[...]" is
    // replaced by the "ModuleList{" prefix.
    if (!modules.isEmpty()) builder.append(", modules=").append(modules);
    return builder.replace(0, 2, "ModuleList{").append('}').toString();
  }

  private static final class ProtoAdapter_ModuleList extends ProtoAdapter<ModuleList> {
    ProtoAdapter_ModuleList() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleList.class);
    }

    @Override
    public int encodedSize(ModuleList value) {
      // The repeated adapter sizes each Module with its own tag and length prefix. An empty list
      // adds 0, so an empty message with no unknown fields sizes to 0.
      return Module.ADAPTER.asRepeated().encodedSizeWithTag(1, value.modules)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleList value) throws IOException {
      Module.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.modules);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleList decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each occurrence adds one element, so the list keeps wire order and allows duplicates.
          case 1: builder.modules.add(Module.ADAPTER.decode(reader)); break;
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
    public ModuleList redact(ModuleList value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.modules, Module.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ModuleList, Builder> {
    public List<Module> modules;

    public Builder() {
      modules = Internal.newMutableList();
    }

    /**
     * The given list is stored itself after its elements are checked for null. It is copied only
     * when build runs.
     */
    public Builder modules(List<Module> modules) {
      Internal.checkElementsNotNull(modules);
      this.modules = modules;
      return this;
    }

    @Override
    public ModuleList build() {
      return new ModuleList(modules, super.buildUnknownFields());
    }
  }
}
