/*
 * Holds one configuration entry as an immutable Wire protobuf message: an integer id under tag 1,
 * a repeated list of ConfigValue entries under tag 2 and a 64-bit creation time under tag 3. The
 * nested Builder collects fields and build() turns them into a message, while newBuilder() goes
 * the other way. The private adapter reads and writes the wire form and hands each tag-2 element
 * to ConfigValue.ADAPTER. It keeps unrecognised tags as unknown fields so that encode writes them
 * back.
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
import java.util.List;

import okio.ByteString;

/**
 * 配置item项
 */
public final class ConfigItem extends Message<ConfigItem, ConfigItem.Builder> {
  public static final ProtoAdapter<ConfigItem> ADAPTER = new ProtoAdapter_ConfigItem();

  private static final long serialVersionUID = 0L;

  /**
   * Decode does not apply these defaults: a missing tag 1 or tag 3 leaves ConfigID or create_time
   * null, not 0.
   */
  public static final Integer DEFAULT_CONFIGID = 0;

  public static final Long DEFAULT_CREATE_TIME = 0L;

  /**
   * 配置id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer ConfigID;

  /**
   * 配置值列表
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeconfig.ConfigValue#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<ConfigValue> value_list;

  /**
   * 创建时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long create_time;

  public ConfigItem(Integer ConfigID, List<ConfigValue> value_list, Long create_time) {
    this(ConfigID, value_list, create_time, ByteString.EMPTY);
  }

  public ConfigItem(Integer ConfigID, List<ConfigValue> value_list, Long create_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ConfigID = ConfigID;
    // The list is copied into an immutable list, so edits made to the builder's or caller's list
    // after build() cannot change this message.
    this.value_list = Internal.immutableCopyOf("value_list", value_list);
    this.create_time = create_time;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ConfigID = ConfigID;
    builder.value_list = Internal.copyOf("value_list", value_list);
    builder.create_time = create_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConfigItem)) return false;
    ConfigItem o = (ConfigItem) other;
    // Unknown fields take part in equality, so two items with the same known fields but different
    // unrecognised tags are not equal. Null ids and times are compared through Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(ConfigID, o.ConfigID)
        && value_list.equals(o.value_list)
        && Internal.equals(create_time, o.create_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose hash works out to exactly 0 recomputes it on every call. The factor 37 mixes
    // the fields in declaration order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (ConfigID != null ? ConfigID.hashCode() : 0);
      result = result * 37 + value_list.hashCode();
      result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field starts with ", ", and the 0 and 2 passed below span that leading
    // separator of the first field. An empty list and null scalars are left out.
    if (ConfigID != null) builder.append(", ConfigID=").append(ConfigID);
    if (!value_list.isEmpty()) builder.append(", value_list=").append(value_list);
    if (create_time != null) builder.append(", create_time=").append(create_time);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ConfigItem{", '}');
  }

  public static final class Builder extends Message.Builder<ConfigItem, Builder> {
    public Integer ConfigID;

    public List<ConfigValue> value_list;

    public Long create_time;

    public Builder() {
      value_list = Internal.newMutableList();
    }

    /**
     * 配置id
     */
    public Builder ConfigID(Integer ConfigID) {
      this.ConfigID = ConfigID;
      return this;
    }

    /**
     * 配置值列表
     */
    public Builder value_list(List<ConfigValue> value_list) {
      // Elements are checked for null here, but the caller's list object itself is stored, so
      // changes the caller makes to it before build() still take effect.
      Internal.checkElementsNotNull(value_list);
      this.value_list = value_list;
      return this;
    }

    /**
     * 创建时间
     */
    public Builder create_time(Long create_time) {
      this.create_time = create_time;
      return this;
    }

    @Override
    public ConfigItem build() {
      return new ConfigItem(ConfigID, value_list, create_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ConfigItem extends ProtoAdapter<ConfigItem> {
    ProtoAdapter_ConfigItem() {
      super(FieldEncoding.LENGTH_DELIMITED, ConfigItem.class);
    }

    @Override
    public int encodedSize(ConfigItem value) {
      // Must stay in step with encode: the same null checks skip absent scalars, and the unknown
      // bytes are counted as they are written.
      return (value.ConfigID != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.ConfigID) : 0)
          + ConfigValue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.value_list)
          + (value.create_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.create_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ConfigItem value) throws IOException {
      if (value.ConfigID != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.ConfigID);
      ConfigValue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.value_list);
      if (value.create_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.create_time);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ConfigItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this nested message, and
      // nextTag returns -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.ConfigID(ProtoAdapter.INT32.decode(reader)); break;
          // Each tag-2 occurrence appends one element, so the list keeps wire order and repeated
          // tags accumulate instead of overwriting. For tags 1 and 3, a later occurrence replaces
          // an earlier one.
          case 2: builder.value_list.add(ConfigValue.ADAPTER.decode(reader)); break;
          case 3: builder.create_time(ProtoAdapter.INT64.decode(reader)); break;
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
    public ConfigItem redact(ConfigItem value) {
      Builder builder = value.newBuilder();
      // Redaction reaches into every nested ConfigValue and drops the unknown fields, while the id
      // and creation time are kept as they are.
      Internal.redactElements(builder.value_list, ConfigValue.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
