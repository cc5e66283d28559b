/*
 * Immutable Wire protobuf message holding an optional Module and a string-to-string page_context
 * map. Instances come from the constructors, from Builder.build, or from ADAPTER.decode, which
 * fills a Builder tag by tag; ADAPTER.encode writes the same fields back along with any unknown
 * fields kept from decoding. newBuilder copies a message into a mutable Builder so edits never
 * touch the original.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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

public final class ModuleReply extends Message<ModuleReply, ModuleReply.Builder> {
  public static final ProtoAdapter<ModuleReply> ADAPTER = new ProtoAdapter_ModuleReply();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Module#ADAPTER"
  )
  public final Module module;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public ModuleReply(Module module, Map<String, String> page_context) {
    this(module, page_context, ByteString.EMPTY);
  }

  public ModuleReply(Module module, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module = module;
    // Stored as an immutable copy, so later changes to the caller's or builder's map don't reach
    // this message.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module = module;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleReply)) return false;
    ModuleReply o = (ModuleReply) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module, o.module)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that works out to 0 is simply recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module != null ? module.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (module != null) builder.append(", module=").append(module);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    // Each present field adds a leading ", ", and replacing the first two characters swaps that
    // for the prefix; with no fields set the builder is empty, replace clamps its end and the
    // result is "ModuleReply{}".
    return builder.replace(0, 2, "ModuleReply{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModuleReply, Builder> {
    public Module module;

    public Map<String, String> page_context;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll entries into it directly.
      page_context = Internal.newMutableMap();
    }

    public Builder module(Module module) {
      this.module = module;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Rejects a map containing null keys or values; the map is kept by reference, not copied,
      // until build.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public ModuleReply build() {
      return new ModuleReply(module, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModuleReply extends ProtoAdapter<ModuleReply> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ModuleReply() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleReply.class);
    }

    @Override
    public int encodedSize(ModuleReply value) {
      // Must agree with what encode writes: a null module contributes nothing, the map adapter
      // sizes its entries, and unknown fields add their raw length.
      return (value.module != null ? Module.ADAPTER.encodedSizeWithTag(1, value.module) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleReply value) throws IOException {
      if (value.module != null) Module.ADAPTER.encodeWithTag(writer, 1, value.module);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.module(Module.ADAPTER.decode(reader)); break;
          // Each map entry arrives as a separate tag-2 record, so entries are merged into the
          // builder's map and a key seen twice keeps its last value; a repeated tag 1 replaces the
          // earlier module.
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unrecognized tags are decoded by their wire type and kept, so re-encoding the
            // message preserves them.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ModuleReply redact(ModuleReply value) {
      Builder builder = value.newBuilder();
      if (builder.module != null) builder.module = Module.ADAPTER.redact(builder.module);
      // Redaction redacts the nested module and drops unknown fields, while page_context is kept
      // unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
