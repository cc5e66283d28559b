/*
 * Holds one mode entry as an immutable Wire protobuf message of three optional strings: ModeID
 * under tag 1, ModeValue under tag 2 and state under tag 3. It is built through the nested Builder
 * and read and written by the private adapter. It is carried as an element of ConfigItem's
 * repeated value list. Unrecognised tags met while decoding are kept as unknown fields, and encode
 * writes them back after the known ones.
 */
package com.tencent.qqlivekid.protocol.pb.xqeconfig;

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
 * 对应配置id的一个配置项
 */
public final class ConfigValue extends Message<ConfigValue, ConfigValue.Builder> {
  public static final ProtoAdapter<ConfigValue> ADAPTER = new ProtoAdapter_ConfigValue();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these empty-string defaults: a missing tag leaves its field null, and
   * encode and toString skip null fields.
   */
  public static final String DEFAULT_MODEID = "";

  public static final String DEFAULT_MODEVALUE = "";

  public static final String DEFAULT_STATE = "";

  /**
   * 模式id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ModeID;

  /**
   * 模式值
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ModeValue;

  /**
   * 状态
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String state;

  public ConfigValue(String ModeID, String ModeValue, String state) {
    this(ModeID, ModeValue, state, ByteString.EMPTY);
  }

  /**
   * Fields are stored as given, null included, and a null here means the field is absent on the
   * wire.
   */
  public ConfigValue(String ModeID, String ModeValue, String state, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ModeID = ModeID;
    this.ModeValue = ModeValue;
    this.state = state;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ModeID = ModeID;
    builder.ModeValue = ModeValue;
    builder.state = state;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConfigValue)) return false;
    ConfigValue o = (ConfigValue) other;
    // Unknown fields count in equality, so a value decoded with extra tags is not equal to one
    // built from the same three strings alone.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ModeID, o.ModeID)
        && Internal.equals(ModeValue, o.ModeValue)
        && Internal.equals(state, o.state);
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached in the inherited hashCode field. Because 0 marks it as
    // not yet computed, a hash that is truly 0 is recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ModeID != null ? ModeID.hashCode() : 0);
      result = result * 37 + (ModeValue != null ? ModeValue.hashCode() : 0);
      result = result * 37 + (state != null ? state.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each led by ", ". For ModeID "a" and state "on", the
    // builder holds ", ModeID=a, state=on" before the 0 to 2 separator span and the prefix are
    // handed on.
    if (ModeID != null) builder.append(", ModeID=").append(ModeID);
    if (ModeValue != null) builder.append(", ModeValue=").append(ModeValue);
    if (state != null) builder.append(", state=").append(state);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ConfigValue{", '}');
  }

  public static final class Builder extends Message.Builder<ConfigValue, Builder> {
    public String ModeID;

    public String ModeValue;

    public String state;

    /**
     * All three fields start null, so build() on an untouched builder yields a message that
     * encodes to zero known bytes.
     */
    public Builder() {
    }

    /**
     * 模式id
     */
    public Builder ModeID(String ModeID) {
      this.ModeID = ModeID;
      return this;
    }

    /**
     * 模式值
     */
    public Builder ModeValue(String ModeValue) {
      this.ModeValue = ModeValue;
      return this;
    }

    /**
     * 状态
     */
    public Builder state(String state) {
      this.state = state;
      return this;
    }

    @Override
    public ConfigValue build() {
      return new ConfigValue(ModeID, ModeValue, state, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConfigValue extends ProtoAdapter<ConfigValue> {
    ProtoAdapter_ConfigValue() {
      super(FieldEncoding.LENGTH_DELIMITED, ConfigValue.class);
    }

    @Override
    public int encodedSize(ConfigValue value) {
      // Uses the same null checks as encode so that the size matches the bytes written. An empty
      // string is non-null and still costs a tag and a length.
      return (value.ModeID != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.ModeID) : 0)
          + (value.ModeValue != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.ModeValue) : 0)
          + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.state) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConfigValue value) throws IOException {
      if (value.ModeID != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.ModeID);
      if (value.ModeValue != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.ModeValue);
      if (value.state != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.state);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConfigValue decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag overwrites the earlier value, so the last ModeID on the wire wins, and
          // the same holds for tags 2 and 3.
          case 1: builder.ModeID(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.ModeValue(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.state(ProtoAdapter.STRING.decode(reader)); break;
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
    public ConfigValue redact(ConfigValue value) {
      // No field is treated as sensitive, so redaction keeps all three strings and drops only the
      // unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
