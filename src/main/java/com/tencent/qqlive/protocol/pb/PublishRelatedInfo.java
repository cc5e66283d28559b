/*
 * An immutable protobuf message that groups an optional star record with repeated actor and topic
 * records for one piece of published content. ADAPTER.decode fills a Builder tag by tag, and build
 * freezes the result. encode and encodedSize visit the same three tags in order and must stay in
 * step. Wire fields it does not recognize are kept as unknownFields, so re-encoding preserves
 * them; equals, hashCode and newBuilder all take those fields into account.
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
import java.util.List;

import okio.ByteString;

public final class PublishRelatedInfo extends Message<PublishRelatedInfo, PublishRelatedInfo.Builder> {
  /**
   * This single adapter instance is the codec named by the string "PublishRelatedInfo#ADAPTER" in
   * PublishRequest's tag-4 annotation, and nested encoding and decoding go through it.
   */
  public static final ProtoAdapter<PublishRelatedInfo> ADAPTER = new ProtoAdapter_PublishRelatedInfo();

  private static final long serialVersionUID = 0L;

  /**
   * 和该内容相关的明星
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.StarInfo#ADAPTER"
  )
  public final StarInfo star_info;

  /**
   * 和该内容相关的演员
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.PublishActorInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PublishActorInfo> actors;

  /**
   * 和该内容相关的话题
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.TopicBaseInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<TopicBaseInfo> topics;

  public PublishRelatedInfo(StarInfo star_info, List<PublishActorInfo> actors, List<TopicBaseInfo> topics) {
    this(star_info, actors, topics, ByteString.EMPTY);
  }

  /**
   * star_info may be null to mean absent; both lists pass through Internal.immutableCopyOf, so the
   * public final fields cannot be changed afterwards.
   */
  public PublishRelatedInfo(StarInfo star_info, List<PublishActorInfo> actors, List<TopicBaseInfo> topics, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.star_info = star_info;
    this.actors = Internal.immutableCopyOf("actors", actors);
    this.topics = Internal.immutableCopyOf("topics", topics);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.star_info = star_info;
    // The builder gets mutable copies of the lists, so adding or removing entries there leaves
    // this message untouched.
    builder.actors = Internal.copyOf("actors", actors);
    builder.topics = Internal.copyOf("topics", topics);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof PublishRelatedInfo)) return false;
    PublishRelatedInfo o = (PublishRelatedInfo) other;
    // Unknown fields are compared first. Two messages with identical star, actors and topics are
    // still unequal if one carried an extra unrecognized field from the wire.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(star_info, o.star_info)
        && actors.equals(o.actors)
        && topics.equals(o.topics);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field is a cache in which 0 means not yet computed, so a hash that
    // truly comes out as 0 is recomputed on every call. The value is ((u*37 + s)*37 + a)*37 + t,
    // where u is the unknown-field hash, s is the star hash (0 when null), a is the actors hash
    // and t is the topics hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (star_info != null ? star_info.hashCode() : 0);
      result = result * 37 + actors.hashCode();
      result = result * 37 + topics.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only present fields are appended, each prefixed with ", ", so the text begins with a
    // separator. A message with no fields set leaves the builder empty.
    if (star_info != null) builder.append(", star_info=").append(star_info);
    if (!actors.isEmpty()) builder.append(", actors=").append(actors);
    if (!topics.isEmpty()) builder.append(", topics=").append(topics);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "PublishRelatedInfo{", '}');
  }

  private static final class ProtoAdapter_PublishRelatedInfo extends ProtoAdapter<PublishRelatedInfo> {
    ProtoAdapter_PublishRelatedInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, PublishRelatedInfo.class);
    }

    @Override
    public PublishRelatedInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are used up. Each tag-2 or tag-3 record
      // appends one element, so three tag-2 records give a three-element actors list in wire
      // order, while a repeated tag 1 keeps only the last star.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.star_info(StarInfo.ADAPTER.decode(reader)); break;
          case 2: builder.actors.add(PublishActorInfo.ADAPTER.decode(reader)); break;
          case 3: builder.topics.add(TopicBaseInfo.ADAPTER.decode(reader)); break;
          default: {
            // Each unrecognized tag is read raw according to its wire encoding and stored on the
            // builder, so that field survives a decode and re-encode round trip.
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
    public void encode(ProtoWriter writer, PublishRelatedInfo value) throws IOException {
      if (value.star_info != null) StarInfo.ADAPTER.encodeWithTag(writer, 1, value.star_info);
      PublishActorInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.actors);
      TopicBaseInfo.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.topics);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(PublishRelatedInfo value) {
      // This must add up to exactly what encode writes. For example, with star_info null and both
      // lists empty, the size is only the unknown-field byte count.
      return (value.star_info != null ? StarInfo.ADAPTER.encodedSizeWithTag(1, value.star_info) : 0)
          + PublishActorInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.actors)
          + TopicBaseInfo.ADAPTER.asRepeated().encodedSizeWithTag(3, value.topics)
          + value.unknownFields().size();
    }

    @Override
    public PublishRelatedInfo redact(PublishRelatedInfo value) {
      // Redaction works on a builder copy, so the input message is not altered. Nested messages
      // are redacted recursively and unknown fields are cleared.
      Builder builder = value.newBuilder();
      if (builder.star_info != null) builder.star_info = StarInfo.ADAPTER.redact(builder.star_info);
      Internal.redactElements(builder.actors, PublishActorInfo.ADAPTER);
      Internal.redactElements(builder.topics, TopicBaseInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<PublishRelatedInfo, Builder> {
    /**
     * 和该内容相关的明星
     */
    public StarInfo star_info;

    /**
     * 和该内容相关的演员
     */
    public List<PublishActorInfo> actors;

    /**
     * 和该内容相关的话题
     */
    public List<TopicBaseInfo> topics;

    /**
     * Both lists start as empty mutable lists, so decode can append to them directly.
     */
    public Builder() {
      actors = Internal.newMutableList();
      topics = Internal.newMutableList();
    }

    /**
     * 和该内容相关的明星
     */
    public Builder star_info(StarInfo star_info) {
      this.star_info = star_info;
      return this;
    }

    /**
     * 和该内容相关的演员
     */
    public Builder actors(List<PublishActorInfo> actors) {
      // Null elements are rejected, and the caller's own list is stored by reference, so changes
      // the caller makes before build are included.
      Internal.checkElementsNotNull(actors);
      this.actors = actors;
      return this;
    }

    /**
     * 和该内容相关的话题
     */
    public Builder topics(List<TopicBaseInfo> topics) {
      Internal.checkElementsNotNull(topics);
      this.topics = topics;
      return this;
    }

    @Override
    public PublishRelatedInfo build() {
      return new PublishRelatedInfo(star_info, actors, topics, super.buildUnknownFields());
    }
  }
}
