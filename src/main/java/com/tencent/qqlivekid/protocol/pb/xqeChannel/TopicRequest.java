/*
 * Wire protobuf request message holding a topic id string and a string-to-string context map, with
 * its binary adapter and builder. ADAPTER's decode reads each tag into a Builder and calls
 * build(). encode writes the known fields by tag, then any unknown fields kept from decoding, so
 * unrecognized data survives a round trip. Messages are not edited in place: newBuilder gives an
 * editable copy, and build() makes a new message.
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

public final class TopicRequest extends Message<TopicRequest, TopicRequest.Builder> {
  public static final ProtoAdapter<TopicRequest> ADAPTER = new ProtoAdapter_TopicRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "GetTopic";

  public static final String PB_SERVICE_NAME = "ChannelService";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String DEFAULT_TOPIC_ID = "";

  /**
   * 专题卡id
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String topic_id;

  /**
   * hashCode, equals, toString and encode all dereference this map without a null check.
   */
  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public TopicRequest(String topic_id, Map<String, String> page_context) {
    this(topic_id, page_context, ByteString.EMPTY);
  }

  public TopicRequest(String topic_id, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.topic_id = topic_id;
    // Kept through Internal.immutableCopyOf; newBuilder uses Internal.copyOf to get a map it can
    // edit again.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topic_id = topic_id;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicRequest)) return false;
    TopicRequest o = (TopicRequest) other;
    // Unknown fields count too, so two requests with equal topic_id and page_context but different
    // preserved unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topic_id, o.topic_id)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // Cached in Message's hashCode field, where 0 means not computed yet, so a result that is
    // really 0 is recomputed on every call. Example: unknown-fields hash u, topic hash t and map
    // hash m give (u*37 + t)*37 + m.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topic_id != null ? topic_id.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading separator; a null id or empty map adds
    // nothing, and LogStringUtil assembles the final text with the class prefix and closing brace.
    if (topic_id != null) builder.append(", topic_id=").append(topic_id);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicRequest{", '}');
  }

  private static final class ProtoAdapter_TopicRequest extends ProtoAdapter<TopicRequest> {
    private final ProtoAdapter<Map<String, String>> page_context;

    ProtoAdapter_TopicRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicRequest.class);
      page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(TopicRequest value) {
      // Must match encode exactly, since the writer uses this size for length prefixes; a null
      // topic_id counts zero bytes, just as encode skips it.
      return (value.topic_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.topic_id) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicRequest value) throws IOException {
      if (value.topic_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.topic_id);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; beginMessage and endMessage must bracket
      // the loop with the same token.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.topic_id(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry arrives as its own tag 2 record, so entries are merged into the
          // builder's map; a key seen twice keeps the later value, and a repeated tag 1 likewise
          // keeps the last id.
          case 2: builder.page_context.putAll(page_context.decode(reader)); break;
          default: {
            // An unrecognized tag is read with the raw adapter for its wire type and stored, so
            // encode can write it back after the known fields.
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
    public TopicRequest redact(TopicRequest value) {
      // No field here is marked for redaction, so only the unknown fields are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<TopicRequest, Builder> {
    public String topic_id;

    public Map<String, String> page_context;

    public Builder() {
      // Starts with an empty mutable map so decode can putAll into it without a null check.
      page_context = Internal.newMutableMap();
    }

    /**
     * 专题卡id
     */
    public Builder topic_id(String topic_id) {
      this.topic_id = topic_id;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      // Null keys or values are rejected here; the map itself is then stored as given.
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public TopicRequest build() {
      return new TopicRequest(topic_id, page_context, super.buildUnknownFields());
    }
  }
}
