/*
 * Holds the request for a topic feed as an immutable protobuf message with one string-to-string
 * map, and converts it to and from wire bytes through the Wire library. Callers fill a Builder and
 * call build, which copies the map into an unmodifiable one. newBuilder goes the other way and
 * hands back a mutable copy. The nested adapter, exposed as ADAPTER, writes the map under tag 1
 * followed by any unknown fields kept from decoding, and reads tags back into a fresh Builder.
 * Equality and the cached hash both include those unknown fields.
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
import java.util.Map;

import okio.ByteString;

public final class TopicFeedRequest extends Message<TopicFeedRequest, TopicFeedRequest.Builder> {
  /**
   * Names of the service, method and package this request belongs to; nothing in this class reads
   * them.
   */
  public static final String PB_METHOD_NAME = "getTopicFeed";

  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "TopicFeedService";

  /**
   * Shared adapter that every instance passes to its super constructor and that encodes and
   * decodes this type.
   */
  public static final ProtoAdapter<TopicFeedRequest> ADAPTER = new ProtoAdapter_TopicFeedRequest();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> page_params;

  public TopicFeedRequest(Map<String, String> page_params) {
    this(page_params, ByteString.EMPTY);
  }

  public TopicFeedRequest(Map<String, String> page_params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Internal.immutableCopyOf stores an unmodifiable copy, so later changes to the caller's or a
    // Builder's map do not reach this message; a null map is rejected here.
    this.page_params = Internal.immutableCopyOf("page_params", page_params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so edits made on the Builder leave this message unchanged.
    builder.page_params = Internal.copyOf("page_params", page_params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof TopicFeedRequest)) return false;
    TopicFeedRequest o = (TopicFeedRequest) other;
    return unknownFields().equals(o.unknownFields())
        && page_params.equals(o.page_params);
  }

  @Override
  public int hashCode() {
    // The cached hashCode field is inherited from Message and zero means not yet computed, so a
    // message whose hash really is 0 recomputes on every call; with unknown-fields hash u and map
    // hash m the result is u*37 + m.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + page_params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each entry starts with ", "; the helper is given the range 0 to 2, which spans that
    // separator on the first entry.
    if (!page_params.isEmpty()) builder.append(", page_params=").append(page_params);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "TopicFeedRequest{", '}');
  }

  public static final class Builder extends Message.Builder<TopicFeedRequest, Builder> {
    public Map<String, String> page_params;

    public Builder() {
      page_params = Internal.newMutableMap();
    }

    public Builder page_params(Map<String, String> page_params) {
      // Throws if any key or value is null; the map is held by reference until build copies it.
      Internal.checkElementsNotNull(page_params);
      this.page_params = page_params;
      return this;
    }

    @Override
    public TopicFeedRequest build() {
      return new TopicFeedRequest(page_params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_TopicFeedRequest extends ProtoAdapter<TopicFeedRequest> {
    private final ProtoAdapter<Map<String, String>> page_params;

    ProtoAdapter_TopicFeedRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, TopicFeedRequest.class);
      // On the wire each key/value pair is its own tag-1 record, and this adapter handles one such
      // entry at a time.
      page_params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);
    }

    @Override
    public int encodedSize(TopicFeedRequest value) {
      // Must equal the bytes encode writes, because an enclosing message uses it as the length
      // prefix.
      return page_params.encodedSizeWithTag(1, value.page_params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, TopicFeedRequest value) throws IOException {
      page_params.encodeWithTag(writer, 1, value.page_params);
      // Unknown fields go out after the known ones, so a message that was decoded and then encoded
      // keeps fields this class has no tag for.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public TopicFeedRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 record decodes to one entry and putAll merges them; a repeated key keeps
          // the later value.
          case 1: builder.page_params.putAll(page_params.decode(reader)); break;
          default: {
            // Any other tag is read raw by its wire type and kept rather than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // endMessage, given the token from beginMessage, closes this message's bounds once nextTag
      // has returned -1.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public TopicFeedRequest redact(TopicFeedRequest value) {
      Builder builder = value.newBuilder();
      // No field is marked redacted, so redaction only drops unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
