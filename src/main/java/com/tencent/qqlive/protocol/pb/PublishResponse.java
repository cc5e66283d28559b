/*
 * Holds the reply to a publish request as an immutable Wire protobuf message: an error text, a
 * success text, a PrimaryFeed and a map from int keys to Operation values. Instances are made
 * through Builder or decoded by the nested adapter, which reads tags 1 to 4 into a Builder and
 * then calls build. Encode writes the same tags back, followed by any unknown fields kept from
 * decoding, so a round trip keeps tags this class does not recognize.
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

public final class PublishResponse extends Message<PublishResponse, PublishResponse.Builder> {
  /**
   * Shared codec for this message; every constructor hands it to the superclass, so encoding an
   * instance goes through it.
   */
  public static final ProtoAdapter<PublishResponse> ADAPTER = new ProtoAdapter_PublishResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ERROR_MSG = "";

  public static final String DEFAULT_SUC_MSG = "";

  /**
   * 错误文案
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  /**
   * Feed 信息
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PrimaryFeed#ADAPTER"
  )
  public final PrimaryFeed feed;

  /**
   * 成功文案
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suc_msg;

  /**
   * 运营相关信息，value为Operation
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  public PublishResponse(String error_msg, PrimaryFeed feed, String suc_msg, Map<Integer, Operation> operation_map) {
    this(error_msg, feed, suc_msg, operation_map, ByteString.EMPTY);
  }

  public PublishResponse(String error_msg, PrimaryFeed feed, String suc_msg, Map<Integer, Operation> operation_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.error_msg = error_msg;
    this.feed = feed;
    this.suc_msg = suc_msg;
    // Stores an immutable copy, so later changes to the caller's map or a builder's map never
    // reach this message; equals, hashCode and toString call methods on this map with no null
    // check.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_msg = error_msg;
    builder.feed = feed;
    builder.suc_msg = suc_msg;
    // A mutable copy lets callers edit the builder's map without touching this instance's
    // immutable one.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishResponse)) return false;
    PublishResponse o = (PublishResponse) other;
    // Unknown fields take part in equality, so two messages with the same known fields but
    // different unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(feed, o.feed)
        && Internal.equals(suc_msg, o.suc_msg)
        && operation_map.equals(o.operation_map);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that really comes out as 0 is recomputed on each call; each field folds in as
    // result*37+h, with null counting as 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      result = result * 37 + (feed != null ? feed.hashCode() : 0);
      result = result * 37 + (suc_msg != null ? suc_msg.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only set fields are listed, each with a leading ", " separator; the buffer is then passed
    // with the prefix and the closing brace to LogStringUtil to form the text.
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (feed != null) builder.append(", feed=").append(feed);
    if (suc_msg != null) builder.append(", suc_msg=").append(suc_msg);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishResponse{", '}');
  }

  public static final class Builder extends Message.Builder<PublishResponse, Builder> {
    public String error_msg;

    public PrimaryFeed feed;

    public String suc_msg;

    public Map<Integer, Operation> operation_map;

    public Builder() {
      // Starting with an empty mutable map lets decode add entries with putAll and lets build work
      // when no map was ever set.
      operation_map = Internal.newMutableMap();
    }

    /**
     * 错误文案
     */
    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    /**
     * Feed 信息
     */
    public Builder feed(PrimaryFeed feed) {
      this.feed = feed;
      return this;
    }

    /**
     * 成功文案
     */
    public Builder suc_msg(String suc_msg) {
      this.suc_msg = suc_msg;
      return this;
    }

    /**
     * 运营相关信息，value为Operation
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Rejects a map holding null keys or values before storing it; the map is kept by reference
      // here and copied only when build runs.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    @Override
    public PublishResponse build() {
      return new PublishResponse(error_msg, feed, suc_msg, operation_map, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_PublishResponse extends ProtoAdapter<PublishResponse> {
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    ProtoAdapter_PublishResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishResponse.class);
    }

    @Override
    public int encodedSize(PublishResponse value) {
      // Must add up to exactly what encode writes, because this count becomes the length prefix
      // when the message is nested; for example error_msg "abc" costs 1 tag byte + 1 length byte +
      // 3 bytes = 5.
      return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0)
          + (value.feed != null ? PrimaryFeed.ADAPTER.encodedSizeWithTag(2, value.feed) : 0)
          + (value.suc_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.suc_msg) : 0)
          + operation_map.encodedSizeWithTag(4, value.operation_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PublishResponse value) throws IOException {
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
      if (value.feed != null) PrimaryFeed.ADAPTER.encodeWithTag(writer, 2, value.feed);
      if (value.suc_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.suc_msg);
      // Each map entry goes out as its own tag-4 record, and an empty map writes nothing.
      operation_map.encodeWithTag(writer, 4, value.operation_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PublishResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message; a string or feed tag seen twice keeps its
      // last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.feed(PrimaryFeed.ADAPTER.decode(reader)); break;
          case 3: builder.suc_msg(ProtoAdapter.STRING.decode(reader)); break;
          // Entries from repeated tag-4 records are merged, and a key that appears again replaces
          // the earlier value.
          case 4: builder.operation_map.putAll(operation_map.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw by their wire type and kept, so encode can write them
            // back unchanged.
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
    public PublishResponse redact(PublishResponse value) {
      Builder builder = value.newBuilder();
      // Only nested messages go through their own redactors and the strings stay as they are;
      // unknown fields are dropped because their content cannot be judged here.
      if (builder.feed != null) builder.feed = PrimaryFeed.ADAPTER.redact(builder.feed);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
