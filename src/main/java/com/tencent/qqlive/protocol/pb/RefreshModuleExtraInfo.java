/*
 * Immutable protobuf message with an optional refresh flag under tag 1 and optional module
 * parameters under tag 2; any unrecognised fields are kept as raw bytes. Instances come from the
 * constructors or from Builder, and every constructor registers ADAPTER with the Message base
 * class. The nested adapter decodes by reading tags into a fresh Builder. It encodes by writing
 * only the non-null fields, followed by the kept unknown bytes. equals, hashCode and toString all
 * cover the same two fields, and hashCode stores its result in the inherited hashCode field so it
 * is computed once.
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

public final class RefreshModuleExtraInfo extends Message<RefreshModuleExtraInfo, RefreshModuleExtraInfo.Builder> {
  /**
   * Built once at class initialisation and handed to super in every constructor, so each instance
   * serialises through this adapter.
   */
  public static final ProtoAdapter<RefreshModuleExtraInfo> ADAPTER = new ProtoAdapter_RefreshModuleExtraInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Neither decode nor the constructors apply this value, so a message read without tag 1 keeps
   * is_need_refresh as null rather than false.
   */
  public static final Boolean DEFAULT_IS_NEED_REFRESH = false;

  /**
   * 客户端局部模块更新功能
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_need_refresh;

  /**
   * Nested message that stays null when tag 2 is absent; encode writes it only when it is
   * non-null.
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ModuleParams#ADAPTER"
  )
  public final ModuleParams refresh_module_params;

  public RefreshModuleExtraInfo(Boolean is_need_refresh, ModuleParams refresh_module_params) {
    // Builds a message with no unknown fields.
    this(is_need_refresh, refresh_module_params, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the bytes of tags this class does not recognise, so that re-encoding
   * writes them out again.
   */
  public RefreshModuleExtraInfo(Boolean is_need_refresh, ModuleParams refresh_module_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.is_need_refresh = is_need_refresh;
    this.refresh_module_params = refresh_module_params;
  }

  @Override
  public Builder newBuilder() {
    // Copies field references, so the ModuleParams object is shared with the builder; the unknown
    // bytes are carried over so build() reproduces an equal message.
    Builder builder = new Builder();
    builder.is_need_refresh = is_need_refresh;
    builder.refresh_module_params = refresh_module_params;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof RefreshModuleExtraInfo)) return false;
    RefreshModuleExtraInfo o = (RefreshModuleExtraInfo) other;
    // Internal.equals treats two nulls as equal, so two messages with both fields unset and the
    // same unknown bytes compare equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(is_need_refresh, o.is_need_refresh)
        && Internal.equals(refresh_module_params, o.refresh_module_params);
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed. With unknown-bytes hash u, a true flag (Boolean hash
    // 1231) and null params, the result is (u*37+1231)*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (is_need_refresh != null ? is_need_refresh.hashCode() : 0);
      result = result * 37 + (refresh_module_params != null ? refresh_module_params.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field adds ", name=value" with a two-character leading separator, and null
    // fields are left out. The builder is then passed to LogStringUtil along with 0, 2, the class
    // prefix and the closing brace.
    if (is_need_refresh != null) builder.append(", is_need_refresh=").append(is_need_refresh);
    if (refresh_module_params != null) builder.append(", refresh_module_params=").append(refresh_module_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RefreshModuleExtraInfo{", '}');
  }

  public static final class Builder extends Message.Builder<RefreshModuleExtraInfo, Builder> {
    public Boolean is_need_refresh;

    public ModuleParams refresh_module_params;

    public Builder() {
    }

    /**
     * 客户端局部模块更新功能
     */
    public Builder is_need_refresh(Boolean is_need_refresh) {
      this.is_need_refresh = is_need_refresh;
      return this;
    }

    public Builder refresh_module_params(ModuleParams refresh_module_params) {
      this.refresh_module_params = refresh_module_params;
      return this;
    }

    @Override
    public RefreshModuleExtraInfo build() {
      // No field is required, so an empty Builder builds a message with both fields null.
      return new RefreshModuleExtraInfo(is_need_refresh, refresh_module_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_RefreshModuleExtraInfo extends ProtoAdapter<RefreshModuleExtraInfo> {
    ProtoAdapter_RefreshModuleExtraInfo() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length-prefixed block.
      super(FieldEncoding.LENGTH_DELIMITED, RefreshModuleExtraInfo.class);
    }

    @Override
    public int encodedSize(RefreshModuleExtraInfo value) {
      // Must match exactly what encode writes: each null field adds 0 bytes under the same
      // conditions encode uses to skip it.
      return (value.is_need_refresh != null ? ProtoAdapter.BOOL.encodedSizeWithTag(1, value.is_need_refresh) : 0)
          + (value.refresh_module_params != null ? ModuleParams.ADAPTER.encodedSizeWithTag(2, value.refresh_module_params) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, RefreshModuleExtraInfo value) throws IOException {
      if (value.is_need_refresh != null) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.is_need_refresh);
      if (value.refresh_module_params != null) ModuleParams.ADAPTER.encodeWithTag(writer, 2, value.refresh_module_params);
      // Unknown bytes always follow the known fields, so their original position relative to tags
      // 1 and 2 is not kept.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public RefreshModuleExtraInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the bounds set by beginMessage. If tag 1 or tag 2 appears
      // twice, the later value replaces the earlier one; the two ModuleParams values are not
      // merged.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.is_need_refresh(ProtoAdapter.BOOL.decode(reader)); break;
          case 2: builder.refresh_module_params(ModuleParams.ADAPTER.decode(reader)); break;
          default: {
            // For an unrecognised tag, the wire type is peeked so its value can be read raw. This
            // advances the reader past the value and keeps it for re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Takes the token returned by beginMessage so that reading resumes within the enclosing
      // message's limits.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public RefreshModuleExtraInfo redact(RefreshModuleExtraInfo value) {
      Builder builder = value.newBuilder();
      // The nested parameters are redacted through their own adapter and unknown bytes are
      // dropped; is_need_refresh is kept as it is.
      if (builder.refresh_module_params != null) builder.refresh_module_params = ModuleParams.ADAPTER.redact(builder.refresh_module_params);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
