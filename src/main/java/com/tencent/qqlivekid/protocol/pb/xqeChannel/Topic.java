/*
 * Defines a Wire protobuf message holding two optional strings (tags 1 and 2), a string-to-string
 * map (tag 3) and a repeated list of nested Item messages (tag 4), with its adapter and builder.
 * Decode fills a Builder field by field, passing each tag-4 payload to Item.ADAPTER, and build()
 * then hands everything to the five-argument constructor. Encode writes fields in tag order
 * followed by the preserved unknown bytes, and redaction also recurses into every item.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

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
import java.util.Map;

import okio.ByteString;

public final class Topic extends Message<Topic, Topic.Builder> {
  public static final ProtoAdapter<Topic> ADAPTER = new ProtoAdapter_Topic();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TOPIC_ID = "";

  public static final String DEFAULT_TOPIC_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic_name;

  /**
   * Map tag 3: on the wire each entry is a nested record with the key as field 1 and the value as
   * field 2. Decoding merges the entries, so a repeated key keeps the later value.
   */
  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  /**
   * Each element is a separate length-delimited tag-4 record decoded by Item.ADAPTER and kept in
   * arrival order.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Item#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Item> items;

  public Topic(String topic_id, String topic_name, Map<String, String> params, List<Item> items) {
    this(topic_id, topic_name, params, items, ByteString.EMPTY);
  }

  public Topic(String topic_id, String topic_name, Map<String, String> params, List<Item> items, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic_id = topic_id;
    this.topic_name = topic_name;
    this.params = Internal.immutableCopyOf("params", params);
    this.items = Internal.immutableCopyOf("items", items);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic_id = topic_id;
    builder.topic_name = topic_name;
    builder.params = Internal.copyOf("params", params);
    builder.items = Internal.copyOf("items", items);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Topic)) return false;
    Topic o = (Topic) other;
    // The strings go through Internal.equals because they may be null. The map and list use their
    // own equals, which for a map ignores entry order.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic_id, o.topic_id)
        && Internal.equals(topic_name, o.topic_name)
        && params.equals(o.params)
        && items.equals(o.items);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Folds the fields in declaration order with a 37 multiplier, and a null string contributes 0.
    // A result of 0 is recomputed on each call, since 0 marks the cache as empty.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
      result = result * 37 + (topic_name != null ? topic_name.hashCode() : 0);
      result = result * 37 + params.hashCode();
      result = result * 37 + items.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic_id != null) builder.append(", topic_id=").append(topic_id);
    if (topic_name != null) builder.append(", topic_name=").append(topic_name);
    if (!params.isEmpty()) builder.append(", params=").append(params);
    if (!items.isEmpty()) builder.append(", items=").append(items);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Topic{", '}');
  }

  private static final class ProtoAdapter_Topic extends ProtoAdapter<Topic> {
    /**
     * One map adapter is built per Topic adapter and reused for the size, encode and decode of tag
     * 3.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);

    ProtoAdapter_Topic() {
      super(FieldEncoding.LENGTH_DELIMITED, Topic.class);
    }

    @Override
    public int encodedSize(Topic value) {
      // For example, params {"a":"b"} is one entry whose body is 3 bytes for the key plus 3 for
      // the value, so with its tag and length prefix it costs 1+1+6=8 bytes. An empty map or list
      // adds 0.
      return (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_id) : 0)
          + (value.topic_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.topic_name) : 0)
          + params.encodedSizeWithTag(3, value.params)
          + Item.ADAPTER.asRepeated().encodedSizeWithTag(4, value.items)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Topic value) throws IOException {
      if (value.topic_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_id);
      if (value.topic_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.topic_name);
      params.encodeWithTag(writer, 3, value.params);
      Item.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.items);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Topic decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic_id(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.topic_name(ProtoAdapter.STRING.decode(reader)); break;
          // putAll merges each decoded entry into what earlier tag-3 records added, so the map
          // grows by one entry per record with a new key.
          case 3: builder.params.putAll(params.decode(reader)); break;
          case 4: builder.items.add(Item.ADAPTER.decode(reader)); break;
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
    public Topic redact(Topic value) {
      Builder builder = value.newBuilder();
      // Unlike the plain string fields, each nested item is run through Item.ADAPTER.redact before
      // the unknown fields are cleared.
      Internal.redactElements(builder.items, Item.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Topic, Builder> {
    public String topic_id;

    public String topic_name;

    public Map<String, String> params;

    public List<Item> items;

    public Builder() {
      // Non-null empty collections let decode call put and add directly.
      params = Internal.newMutableMap();
      items = Internal.newMutableList();
    }

    public Builder topic_id(String topic_id) {
      this.topic_id = topic_id;
      return this;
    }

    public Builder topic_name(String topic_name) {
      this.topic_name = topic_name;
      return this;
    }

    /**
     * Replaces the map reference after the element check. Decode does not use this setter but
     * fills the initial map in place.
     */
    public Builder params(Map<String, String> params) {
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    public Builder items(List<Item> items) {
      Internal.checkElementsNotNull(items);
      this.items = items;
      return this;
    }

    @Override
    public Topic build() {
      // Unknown fields collected by addUnknownField during decode are packed into bytes here and
      // handed to the constructor.
      return new Topic(topic_id, topic_name, params, items, super.buildUnknownFields());
    }
  }
}
