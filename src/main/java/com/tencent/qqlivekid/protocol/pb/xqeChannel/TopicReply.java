/*
 * Defines a Wire protobuf reply that wraps one optional nested Topic (tag 1) and a
 * string-to-string map (tag 2), along with its adapter and builder. Decoding hands the tag-1 bytes
 * to Topic.ADAPTER and merges tag-2 entries into the builder's map before build() creates the
 * reply. Encoding writes the topic only when present, then the map entries, then any preserved
 * unknown bytes.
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
import java.util.Map;

import okio.ByteString;

public final class TopicReply extends Message<TopicReply, TopicReply.Builder> {
  public static final ProtoAdapter<TopicReply> ADAPTER = new ProtoAdapter_TopicReply();

  private static final long serialVersionUID = 0L;

  /**
   * May be null: equals uses Internal.equals, hashCode counts it as 0, and encode and encodedSize
   * leave tag 1 out entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlivekid.protocol.pb.xqeChannel.Topic#ADAPTER"
  )
  public final Topic topic;

  /**
   * Entries from every tag-2 record are merged, so a key sent twice keeps the value from the later
   * record.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public TopicReply(Topic topic, Map<String, String> page_context) {
    this(topic, page_context, ByteString.EMPTY);
  }

  public TopicReply(Topic topic, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic = topic;
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic = topic;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicReply)) return false;
    TopicReply o = (TopicReply) other;
    // Comparing the nested topic goes through Topic.equals, which also compares its unknown bytes.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic, o.topic)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic != null ? topic.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (topic != null) builder.append(", topic=").append(topic);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicReply{", '}');
  }

  private static final class ProtoAdapter_TopicReply extends ProtoAdapter<TopicReply> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING,ProtoAdapter.STRING);

    ProtoAdapter_TopicReply() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicReply.class);
    }

    @Override
    public int encodedSize(TopicReply value) {
      // The topic's size includes its own tag and length prefix. For example, a Topic whose body
      // is 8 bytes costs 1+1+8=10 bytes here.
      return (value.topic != null ? Topic.ADAPTER.encodedSizeWithTag(1, value.topic) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicReply value) throws IOException {
      if (value.topic != null) Topic.ADAPTER.encodeWithTag(writer, 1, value.topic);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicReply decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the setter keeps only the last decoded Topic rather
          // than combining them.
          case 1: builder.topic(Topic.ADAPTER.decode(reader)); break;
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          // Unrecognized tags are kept raw with their wire encoding, so encode can write them back
          // after the map.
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
    public TopicReply redact(TopicReply value) {
      Builder builder = value.newBuilder();
      // Redaction is passed down to the nested topic, which clears its unknown fields and redacts
      // its items, before this reply's own unknown fields are dropped.
      if (builder.topic != null) builder.topic = Topic.ADAPTER.redact(builder.topic);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TopicReply, Builder> {
    public Topic topic;

    public Map<String, String> page_context;

    public Builder() {
      // Only the map needs a starting value; topic stays null until tag 1 is read or set.
      page_context = Internal.newMutableMap();
    }

    public Builder topic(Topic topic) {
      this.topic = topic;
      return this;
    }

    /**
     * Stores the caller's map after the element check. Decode does not use this setter and puts
     * entries into the initial map instead.
     */
    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public TopicReply build() {
      return new TopicReply(topic, page_context, super.buildUnknownFields());
    }
  }
}
