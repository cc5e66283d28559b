/*
 * Carries a resource URL and an MD5 string as an immutable Wire protobuf message. The nested
 * adapter decodes tags into a Builder and builds, newBuilder reverses that, and unknown tags are
 * kept and written back after the known fields. Both fields are optional on the wire and stay null
 * when absent.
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
 * 资源加载信息
 */
public final class ResourceLoadInfo extends Message<ResourceLoadInfo, ResourceLoadInfo.Builder> {

  public static final ProtoAdapter<ResourceLoadInfo> ADAPTER = new ProtoAdapter_ResourceLoadInfo();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_URL = "";

  public static final String DEFAULT_MD5 = "";

  /**
   * 资源定义 【必填】
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String url;

  /**
   * 资源MD5，用于校验url的内容是否有更新
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String md5;

  public ResourceLoadInfo(String url, String md5) {
    // For messages made in code; no unknown fields are attached.
    this(url, md5, ByteString.EMPTY);
  }

  public ResourceLoadInfo(String url, String md5, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.url = url;
    this.md5 = md5;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.url = url;
    builder.md5 = md5;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ResourceLoadInfo)) return false;
    ResourceLoadInfo o = (ResourceLoadInfo) other;
    // Unknown fields count toward equality along with url and md5.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(url, o.url)
        && Internal.equals(md5, o.md5);
  }

  @Override
  public int hashCode() {
    // Cached with 0 meaning not computed; for example, an unknown-fields hash h with both fields
    // null gives h*37*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (url != null ? url.hashCode() : 0);
      result = result * 37 + (md5 != null ? md5.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (url != null) builder.append(", url=").append(url);
    if (md5 != null) builder.append(", md5=").append(md5);
    // The ", " prefix on each fragment lines up with the 0 to 2 range passed to the helper; with
    // both fields null, nothing is appended before the call.
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ResourceLoadInfo{", '}');
  }

  private static final class ProtoAdapter_ResourceLoadInfo extends ProtoAdapter<ResourceLoadInfo> {
    ProtoAdapter_ResourceLoadInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ResourceLoadInfo.class);
    }

    @Override
    public int encodedSize(ResourceLoadInfo value) {
      // Must match encode field for field, including the raw unknown-field bytes, since the total
      // serves as the message length.
      return (value.url != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.url) : 0)
          + (value.md5 != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.md5) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ResourceLoadInfo value) throws IOException {
      if (value.url != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url);
      if (value.md5 != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.md5);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ResourceLoadInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 or 2 overwrites the earlier value in the builder, so the last one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.url(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.md5(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Tags other than 1 and 2 are read by wire type and kept, so fields this class does
            // not define survive a decode and re-encode.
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
    public ResourceLoadInfo redact(ResourceLoadInfo value) {
      // Neither field is redacted; the copy only loses its unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ResourceLoadInfo, Builder> {
    public String url;

    public String md5;

    public Builder() {
    }

    /**
     * 资源定义 【必填】
     */
    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * 资源MD5，用于校验url的内容是否有更新
     */
    public Builder md5(String md5) {
      this.md5 = md5;
      return this;
    }

    @Override
    public ResourceLoadInfo build() {
      // url and md5 pass through as given, including null.
      return new ResourceLoadInfo(url, md5, super.buildUnknownFields());
    }
  }
}
