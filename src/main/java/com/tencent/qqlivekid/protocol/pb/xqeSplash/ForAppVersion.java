/*
 * Wire protobuf message holding two optional version strings, with its binary adapter and builder.
 * A field left unset stays null. encode, encodedSize and toString skip it, and decode and build
 * never put the DEFAULT_ constants in its place. Decoding reads tags into a Builder and keeps
 * unrecognized tags as unknown fields, which encode writes after the two strings. equals and
 * hashCode both include those unknown bytes.
 */
package com.tencent.qqlivekid.protocol.pb.xqeSplash;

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

public final class ForAppVersion extends Message<ForAppVersion, ForAppVersion.Builder> {
  public static final ProtoAdapter<ForAppVersion> ADAPTER = new ProtoAdapter_ForAppVersion();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_MIN_APP_VER = "";

  public static final String DEFAULT_MAX_APP_VER = "";

  /**
   * 支持的最小版本
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String min_app_ver;

  /**
   * 支持的最大版本
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String max_app_ver;

  public ForAppVersion(String min_app_ver, String max_app_ver) {
    this(min_app_ver, max_app_ver, ByteString.EMPTY);
  }

  public ForAppVersion(String min_app_ver, String max_app_ver, ByteString unknownFields) {
    // Both strings are stored as given; no format check and no check that the minimum is not above
    // the maximum is made here.
    super(ADAPTER, unknownFields);
    this.min_app_ver = min_app_ver;
    this.max_app_ver = max_app_ver;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.min_app_ver = min_app_ver;
    builder.max_app_ver = max_app_ver;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ForAppVersion)) return false;
    ForAppVersion o = (ForAppVersion) other;
    // Internal.equals compares the strings with nulls allowed, and differing unknown bytes alone
    // make two instances unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(min_app_ver, o.min_app_ver)
        && Internal.equals(max_app_ver, o.max_app_ver);
  }

  @Override
  public int hashCode() {
    // Computed once and cached in Message's hashCode field, with 0 meaning not yet computed.
    // Example: unknown-fields hash u, min hash a and a null max give (u*37 + a)*37 + 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (min_app_ver != null ? min_app_ver.hashCode() : 0);
      result = result * 37 + (max_app_ver != null ? max_app_ver.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields are left out; every part starts with a separator that LogStringUtil deals with
    // when it adds the class prefix and closing brace.
    if (min_app_ver != null) builder.append(", min_app_ver=").append(min_app_ver);
    if (max_app_ver != null) builder.append(", max_app_ver=").append(max_app_ver);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ForAppVersion{", '}');
  }

  private static final class ProtoAdapter_ForAppVersion extends ProtoAdapter<ForAppVersion> {
    ProtoAdapter_ForAppVersion() {
      super(FieldEncoding.LENGTH_DELIMITED, ForAppVersion.class);
    }

    @Override
    public int encodedSize(ForAppVersion value) {
      // Mirrors encode: a null string adds zero bytes, and the preserved unknown fields add their
      // raw byte length.
      return (value.min_app_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.min_app_ver) : 0)
          + (value.max_app_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.max_app_ver) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ForAppVersion value) throws IOException {
      if (value.min_app_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.min_app_ver);
      if (value.max_app_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.max_app_ver);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ForAppVersion decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may come in any order; if a tag repeats, the builder setter overwrites the earlier
      // value, so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.min_app_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.max_app_ver(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unknown tags are decoded raw by their wire type and kept, so re-encoding this
            // message loses nothing.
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
    public ForAppVersion redact(ForAppVersion value) {
      // Both strings pass through unchanged; only the unknown fields are removed.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ForAppVersion, Builder> {
    public String min_app_ver;

    public String max_app_ver;

    public Builder() {
    }

    /**
     * 支持的最小版本
     */
    public Builder min_app_ver(String min_app_ver) {
      this.min_app_ver = min_app_ver;
      return this;
    }

    /**
     * 支持的最大版本
     */
    public Builder max_app_ver(String max_app_ver) {
      this.max_app_ver = max_app_ver;
      return this;
    }

    @Override
    public ForAppVersion build() {
      // No validation happens here, so either string may be null on the built message.
      return new ForAppVersion(min_app_ver, max_app_ver, super.buildUnknownFields());
    }
  }
}
