/*
 * Immutable Wire protobuf message holding an optional Module and a string-to-string page_context
 * map, with the same field tags and flow as ModuleReply: the adapter decodes into a Builder and
 * build freezes it, while encode writes the fields plus any kept unknown fields. The three PB_
 * constants hold a package, service and method name as plain strings.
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

public final class ModuleRequest extends Message<ModuleRequest, ModuleRequest.Builder> {
  public static final ProtoAdapter<ModuleRequest> ADAPTER = new ProtoAdapter_ModuleRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "GetModule";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String PB_SERVICE_NAME = "ChannelService";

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

  public ModuleRequest(Module module, Map<String, String> page_context) {
    this(module, page_context, ByteString.EMPTY);
  }

  public ModuleRequest(Module module, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.module = module;
    // Copied into an immutable map, so the message stays fixed even if the source map changes
    // afterwards.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.module = module;
    // The builder gets its own mutable copy, so putting entries into it leaves this message's map
    // unchanged.
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModuleRequest)) return false;
    ModuleRequest o = (ModuleRequest) other;
    // Equality covers unknown fields too, so two requests with the same module and context but
    // different kept unknown fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(module, o.module)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (module != null ? module.hashCode() : 0);
      // With unknown-field hash h, module hash m and context hash c the result is (h*37+m)*37+c, a
      // null module counting as 0; it is stored so later calls skip the work unless it came out as
      // 0.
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
    // "ModuleRequest{" replaces the leading ", " of the first appended field; if none were
    // appended the output is "ModuleRequest{}".
    return builder.replace(0, 2, "ModuleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModuleRequest, Builder> {
    public Module module;

    public Map<String, String> page_context;

    public Builder() {
      page_context = Internal.newMutableMap();
    }

    public Builder module(Module module) {
      this.module = module;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Null keys or values in the map are rejected here; the map itself is stored without
      // copying, so changes to it before build still show up.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public ModuleRequest build() {
      return new ModuleRequest(module, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModuleRequest extends ProtoAdapter<ModuleRequest> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ModuleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModuleRequest.class);
    }

    @Override
    public int encodedSize(ModuleRequest value) {
      // Sizes must match what encode writes: the module is counted only when non-null, while the
      // map is always passed to its adapter.
      return (value.module != null ? Module.ADAPTER.encodedSizeWithTag(1, value.module) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModuleRequest value) throws IOException {
      if (value.module != null) Module.ADAPTER.encodeWithTag(writer, 1, value.module);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModuleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.module(Module.ADAPTER.decode(reader)); break;
          // Map entries arrive one record at a time and accumulate through putAll; a duplicate key
          // keeps its last value.
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            // Unknown tags are read by the wire type peeked from the stream and retained, so a
            // re-encoded request carries them through.
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the message scope opened by beginMessage, after the loop has consumed every tag.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ModuleRequest redact(ModuleRequest value) {
      Builder builder = value.newBuilder();
      if (builder.module != null) builder.module = Module.ADAPTER.redact(builder.module);
      // Unknown fields are cleared in the redacted copy; page_context passes through as is and
      // only the module is redacted.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
