/*
 * Carries a request for one channel as an immutable Wire protobuf message: an optional channel id
 * under tag 1 and a string-to-string page context map under tag 2. The Builder gathers the values,
 * and build passes them, along with any unknown fields, to the constructor. The nested adapter
 * sizes, writes and reads the same two tags in the same order. Three constants name the service,
 * package and method; nothing in this class reads them.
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

public final class ChannelRequest extends Message<ChannelRequest, ChannelRequest.Builder> {
  public static final ProtoAdapter<ChannelRequest> ADAPTER = new ProtoAdapter_ChannelRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Neither build nor decode applies this default. When tag 1 is absent, channel_id stays null and
   * encode skips it.
   */
  public static final String DEFAULT_CHANNEL_ID = "";

  public static final String PB_SERVICE_NAME = "ChannelService";

  public static final String PB_PACKAGE_NAME = "trpc.vip_qqlivekid_group.xqe_channel";

  public static final String PB_METHOD_NAME = "GetChannel";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String channel_id;

  @WireField(
      tag = 2,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_context;

  public ChannelRequest(String channel_id, Map<String, String> page_context) {
    this(channel_id, page_context, ByteString.EMPTY);
  }

  public ChannelRequest(String channel_id, Map<String, String> page_context, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.channel_id = channel_id;
    // Only the map goes through Internal.immutableCopyOf; channel_id is stored as given.
    this.page_context = Internal.immutableCopyOf("page_context", page_context);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.channel_id = channel_id;
    builder.page_context = Internal.copyOf("page_context", page_context);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ChannelRequest)) return false;
    ChannelRequest o = (ChannelRequest) other;
    // Unknown fields are compared first, and channel_id may be null, so it goes through
    // Internal.equals.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(channel_id, o.channel_id)
        && page_context.equals(o.page_context);
  }

  @Override
  public int hashCode() {
    // A zero in the cached field means "not computed yet". With a null channel_id, the result is
    // the unknown-field hash times 37 plus 0, then times 37 plus the map's hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (channel_id != null ? channel_id.hashCode() : 0);
      result = result * 37 + page_context.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (channel_id != null) builder.append(", channel_id=").append(channel_id);
    if (!page_context.isEmpty()) builder.append(", page_context=").append(page_context);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "ChannelRequest{", '}');
  }

  public static final class Builder extends Message.Builder<ChannelRequest, Builder> {
    public String channel_id;

    public Map<String, String> page_context;

    public Builder() {
      // Decode merges entries straight into this map without calling the setter, so the map has to
      // exist from the start.
      page_context = Internal.newMutableMap();
    }

    public Builder channel_id(String channel_id) {
      this.channel_id = channel_id;
      return this;
    }

    public Builder page_context(Map<String, String> page_context) {
      Internal.checkElementsNotNull(page_context);
      this.page_context = page_context;
      return this;
    }

    @Override
    public ChannelRequest build() {
      return new ChannelRequest(channel_id, page_context, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ChannelRequest extends ProtoAdapter<ChannelRequest> {
    private final ProtoAdapter<Map<String, String>> page_context = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_ChannelRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ChannelRequest.class);
    }

    @Override
    public int encodedSize(ChannelRequest value) {
      // A channel_id of "abc" costs 5 bytes: one tag byte, one length byte and three UTF-8 bytes.
      // A null id costs nothing, which matches encode skipping it.
      return (value.channel_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_id) : 0)
          + page_context.encodedSizeWithTag(2, value.page_context)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ChannelRequest value) throws IOException {
      if (value.channel_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.channel_id);
      page_context.encodeWithTag(writer, 2, value.page_context);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ChannelRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // If tag 1 appears twice, the later string overwrites the earlier one.
            builder.channel_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            // Each tag-2 record carries one entry; a repeated key keeps its last value.
            builder.page_context.putAll(page_context.decode(reader));
            break;
          }
          default: {
            // Any tag other than 1 or 2 is read with the raw adapter for its wire type and stored,
            // so encode can emit it again.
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
    public ChannelRequest redact(ChannelRequest value) {
      // Only unknown fields are removed; channel_id and page_context are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
