/*
 * Holds the request that asks whether an update is available, as an immutable Wire protobuf
 * message with six optional fields, tags 1 to 6, plus raw bytes for unrecognised tags. A caller
 * fills a Builder and calls build, or ProtoAdapter_CheckUpdateRequest.decode fills one tag by tag.
 * The shared ADAPTER then sizes, writes, reads and redacts instances. A null field is treated as
 * absent and is left off the wire.
 */
package com.tencent.qqlivekid.protocol.pb.xqeUpdate;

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
 * 版本更新请求数据
 */
public final class CheckUpdateRequest extends Message<CheckUpdateRequest, CheckUpdateRequest.Builder> {
  /**
   * Given to each instance through super(ADAPTER, ...). Its encodedSize and encode must cover the
   * same fields, so the length written ahead of an embedded request matches the bytes that follow.
   */
  public static final ProtoAdapter<CheckUpdateRequest> ADAPTER = new ProtoAdapter_CheckUpdateRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The three PB_ strings name the package, service and method for this request. Nothing in this
   * class reads them, so changing them does not change the encoded bytes.
   */
  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_update";

  public static final String PB_SERVICE_NAME = "UpdateService";

  public static final String PB_METHOD_NAME = "CheckUpdate";

  /**
   * decode does not apply the DEFAULT_ values, so a field absent from the input stays null.
   */
  public static final String DEFAULT_GUID = "";

  public static final String DEFAULT_VERSION = "";

  public static final String DEFAULT_CHANNEL_ID = "";

  public static final String DEFAULT_PHONE_VERSION = "";

  public static final String DEFAULT_PHONE_MODEL = "";

  public static final Integer DEFAULT_PLATFORM = 0;

  /**
   * 用户guid
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String guid;

  /**
   * Every field is optional. When a field is null, encode writes nothing for its tag.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String version;

  /**
   * 渠道id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  /**
   * 系统版本
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone_version;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone_model;

  /**
   * Written as an INT32 varint, which sign-extends to 64 bits. A negative platform value therefore
   * takes ten bytes.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer platform;

  public CheckUpdateRequest(String guid, String version, String channel_id, String phone_version, String phone_model, Integer platform) {
    // Unknown fields start empty, the same as build produces when no unknown tags were added.
    this(guid, version, channel_id, phone_version, phone_model, platform, ByteString.EMPTY);
  }

  public CheckUpdateRequest(String guid, String version, String channel_id, String phone_version, String phone_model, Integer platform, ByteString unknownFields) {
    // The adapter and unknown bytes go to Message before the fields are stored. The fields are
    // stored as given, with no null checks.
    super(ADAPTER, unknownFields);
    this.guid = guid;
    this.version = version;
    this.channel_id = channel_id;
    this.phone_version = phone_version;
    this.phone_model = phone_model;
    this.platform = platform;
  }

  @Override
  public Builder newBuilder() {
    // Copies all six fields and the unknown bytes into a new Builder. Changing the copy and
    // building leaves this request untouched.
    Builder builder = new Builder();
    builder.guid = guid;
    builder.version = version;
    builder.channel_id = channel_id;
    builder.phone_version = phone_version;
    builder.phone_model = phone_model;
    builder.platform = platform;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CheckUpdateRequest)) return false;
    CheckUpdateRequest o = (CheckUpdateRequest) other;
    // Unknown bytes are compared first, so requests whose known fields match are still unequal if
    // their extra tags differ. Internal.equals counts two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guid, o.guid)
        && Internal.equals(version, o.version)
        && Internal.equals(channel_id, o.channel_id)
        && Internal.equals(phone_version, o.phone_version)
        && Internal.equals(phone_model, o.phone_model)
        && Internal.equals(platform, o.platform);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
    // field is folded in as result*37 plus its hash, null counting as 0. For example, platform 2
    // makes the last step result*37+2.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (guid != null ? guid.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + (phone_version != null ? phone_version.hashCode() : 0);
      result = result * 37 + (phone_model != null ? phone_model.hashCode() : 0);
      result = result * 37 + (platform != null ? platform.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields appear, each led by a comma and space. The call below receives the
    // class-name prefix, the range 0 to 2 covering the first entry's separator, and the closing
    // brace.
    if (guid != null) builder.append(", guid=").append(guid);
    if (version != null) builder.append(", version=").append(version);
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (phone_version != null) builder.append(", phone_version=").append(phone_version);
    if (phone_model != null) builder.append(", phone_model=").append(phone_model);
    if (platform != null) builder.append(", platform=").append(platform);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CheckUpdateRequest{", '}');
  }

  /**
   * Mutable with public fields, and setters return this for chaining. decode adds unknown tags
   * here, and build passes them on to the request.
   */
  public static final class Builder extends Message.Builder<CheckUpdateRequest, Builder> {
    public String guid;

    public String version;

    public String channel_id;

    public String phone_version;

    public String phone_model;

    public Integer platform;

    public Builder() {
    }

    /**
     * 用户guid
     */
    public Builder guid(String guid) {
      this.guid = guid;
      return this;
    }

    public Builder version(String version) {
      this.version = version;
      return this;
    }

    /**
     * 渠道id
     */
    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    /**
     * 系统版本
     */
    public Builder phone_version(String phone_version) {
      this.phone_version = phone_version;
      return this;
    }

    public Builder phone_model(String phone_model) {
      this.phone_model = phone_model;
      return this;
    }

    public Builder platform(Integer platform) {
      this.platform = platform;
      return this;
    }

    @Override
    public CheckUpdateRequest build() {
      // buildUnknownFields turns the collected unknown tags into the byte string the request
      // keeps. Unset fields stay null.
      return new CheckUpdateRequest(guid, version, channel_id, phone_version, phone_model, platform, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CheckUpdateRequest extends ProtoAdapter<CheckUpdateRequest> {
    ProtoAdapter_CheckUpdateRequest() {
      // LENGTH_DELIMITED because an embedded request is written as a length prefix followed by its
      // bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CheckUpdateRequest.class);
    }

    @Override
    public int encodedSize(CheckUpdateRequest value) {
      // Adds the tagged size of each non-null field plus the unknown bytes. For example, guid
      // "abc" costs 5 bytes: one key byte, one length byte and three characters.
      return (value.guid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.guid) : 0)
          + (value.version != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.version) : 0)
          + (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.channel_id) : 0)
          + (value.phone_version != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.phone_version) : 0)
          + (value.phone_model != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.phone_model) : 0)
          + (value.platform != null ? ProtoAdapter.INT32.encodedSizeWithTag(6, value.platform) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CheckUpdateRequest value) throws IOException {
      // Writes fields in tag order, then the unknown bytes unchanged, so re-encoding a decoded
      // request keeps tags this class does not recognise.
      if (value.guid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.guid);
      if (value.version != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.version);
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.channel_id);
      if (value.phone_version != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.phone_version);
      if (value.phone_model != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.phone_model);
      if (value.platform != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.platform);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CheckUpdateRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until nextTag returns -1 at the end of the body, which endMessage then checks
      // against the token. A repeated tag overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.guid(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.version(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.channel_id(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.phone_version(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.phone_model(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.platform(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is decoded with the raw adapter for its wire encoding and kept,
            // so encode can write it back.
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
    public CheckUpdateRequest redact(CheckUpdateRequest value) {
      // No field is marked redacted, so this only drops the unknown bytes and keeps every known
      // field, guid included.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
