/*
 * Holds an immutable protobuf response with an error message, a primary feed, a success message
 * and a map from int keys to operations, all optional. Building goes through the nested Builder,
 * and the nested adapter encodes and decodes it through the Wire runtime. Decoding fills a fresh
 * Builder tag by tag, merging map entries and keeping unrecognised tags as unknown fields;
 * encoding writes set fields, each map entry, then the unknown bytes. newBuilder turns a message
 * back into a mutable Builder, which redact uses to produce a redacted copy.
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

public final class PostCommentResponse extends Message<PostCommentResponse, PostCommentResponse.Builder> {
  /**
   * Handed to the superclass by the constructor, so each instance is encoded by this one adapter.
   */
  public static final ProtoAdapter<PostCommentResponse> ADAPTER = new ProtoAdapter_PostCommentResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ERROR_MSG = "";

  public static final String DEFAULT_SUC_MSG = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String error_msg;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PrimaryFeed#ADAPTER"
  )
  public final PrimaryFeed comment_feed;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String suc_msg;

  /**
   * keyAdapter encodes the int keys and adapter encodes the Operation values of each entry under
   * tag 4.
   */
  @WireField(
      tag = 4,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  public PostCommentResponse(String error_msg, PrimaryFeed comment_feed, String suc_msg,
      Map<Integer, Operation> operation_map) {
    this(error_msg, comment_feed, suc_msg, operation_map, ByteString.EMPTY);
  }

  public PostCommentResponse(String error_msg, PrimaryFeed comment_feed, String suc_msg,
      Map<Integer, Operation> operation_map, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.error_msg = error_msg;
    this.comment_feed = comment_feed;
    this.suc_msg = suc_msg;
    // The map is copied into an immutable one, so later changes to the Builder's or caller's map
    // do not reach this message.
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.error_msg = error_msg;
    builder.comment_feed = comment_feed;
    builder.suc_msg = suc_msg;
    // A mutable copy is handed out, so redact and decode-style edits on the Builder leave this
    // instance's map untouched.
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PostCommentResponse)) return false;
    PostCommentResponse o = (PostCommentResponse) other;
    // Unknown fields are compared too, so equal known fields with different unknown bytes are
    // unequal; operation_map is compared with equals directly, without a null check.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(error_msg, o.error_msg)
        && Internal.equals(comment_feed, o.comment_feed)
        && Internal.equals(suc_msg, o.suc_msg)
        && operation_map.equals(o.operation_map);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed, so a true hash of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
      result = result * 37 + (comment_feed != null ? comment_feed.hashCode() : 0);
      result = result * 37 + (suc_msg != null ? suc_msg.hashCode() : 0);
      // A map's hashCode does not depend on entry order, so maps with the same entries give the
      // same result.
      result = result * 37 + operation_map.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Non-null fields, and the map only when non-empty, are appended as ", name=value"; the 0 and
    // 2 below span the leading ", " of the first piece.
    if (error_msg != null) builder.append(", error_msg=").append(error_msg);
    if (comment_feed != null) builder.append(", comment_feed=").append(comment_feed);
    if (suc_msg != null) builder.append(", suc_msg=").append(suc_msg);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PostCommentResponse{", '}');
  }

  private static final class ProtoAdapter_PostCommentResponse extends ProtoAdapter<PostCommentResponse> {
    /**
     * Built once per adapter; it reads and writes a single key/value entry of the map at a time.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    ProtoAdapter_PostCommentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, PostCommentResponse.class);
    }

    @Override
    public int encodedSize(PostCommentResponse value) {
      // Must match encode: same null checks and tags, with an empty map adding 0 and the stored
      // unknown bytes counted at their own length.
      return (value.error_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.error_msg) : 0)
          + (value.comment_feed != null ? PrimaryFeed.ADAPTER.encodedSizeWithTag(2, value.comment_feed) : 0)
          + (value.suc_msg != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.suc_msg) : 0)
          + operation_map.encodedSizeWithTag(4, value.operation_map)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, PostCommentResponse value) throws IOException {
      if (value.error_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.error_msg);
      if (value.comment_feed != null) PrimaryFeed.ADAPTER.encodeWithTag(writer, 2, value.comment_feed);
      if (value.suc_msg != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.suc_msg);
      // Each map entry is written as its own tag-4 record; an empty map writes nothing.
      operation_map.encodeWithTag(writer, 4, value.operation_map);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public PostCommentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must reach endMessage so the reader returns to the enclosing
      // message's bounds.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.error_msg(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.comment_feed(PrimaryFeed.ADAPTER.decode(reader)); break;
          case 3: builder.suc_msg(ProtoAdapter.STRING.decode(reader)); break;
          // Each tag-4 record decodes to a one-entry map that is merged in, so a repeated key
          // keeps the later value: records {1: A} then {1: B} give 1 mapped to B.
          case 4: builder.operation_map.putAll(operation_map.decode(reader)); break;
          default: {
            // The unknown field is read with the raw adapter for its peeked encoding, moving the
            // reader past it before it is stored under its tag.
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
    public PostCommentResponse redact(PostCommentResponse value) {
      // Works on a copy: comment_feed and each Operation value are redacted, both strings are
      // kept, and unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.comment_feed != null) builder.comment_feed = PrimaryFeed.ADAPTER.redact(builder.comment_feed);
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PostCommentResponse, Builder> {
    public String error_msg;

    public PrimaryFeed comment_feed;

    public String suc_msg;

    public Map<Integer, Operation> operation_map;

    public Builder() {
      // Starts as an empty mutable map so decode can merge entries without a null check.
      operation_map = Internal.newMutableMap();
    }

    public Builder error_msg(String error_msg) {
      this.error_msg = error_msg;
      return this;
    }

    public Builder comment_feed(PrimaryFeed comment_feed) {
      this.comment_feed = comment_feed;
      return this;
    }

    public Builder suc_msg(String suc_msg) {
      this.suc_msg = suc_msg;
      return this;
    }

    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // The caller's map is checked for null entries and then kept itself, not copied, so changes
      // to it before build appear in the built message.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    @Override
    public PostCommentResponse build() {
      // buildUnknownFields turns the unknown fields gathered on this Builder into the message's
      // unknown bytes.
      return new PostCommentResponse(error_msg, comment_feed, suc_msg, operation_map, super.buildUnknownFields());
    }
  }
}
