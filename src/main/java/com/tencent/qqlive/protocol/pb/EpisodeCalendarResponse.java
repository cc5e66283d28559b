/*
 * Holds the reply to the calendar call as a protobuf message with one repeated field, a list of
 * Block messages, encoded and decoded by the Wire library. The Builder gathers blocks, either from
 * callers or one at a time during decode, and build() turns them into an instance. The private
 * adapter hands every element to Block.ADAPTER and appends any unknown fields it met, so sizing,
 * writing and reading all share one element codec. An empty list is a valid response and encodes
 * to no bytes beyond unknown fields.
 */
package com.tencent.qqlive.protocol.pb;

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

public final class EpisodeCalendarResponse extends Message<EpisodeCalendarResponse, EpisodeCalendarResponse.Builder> {
  public static final ProtoAdapter<EpisodeCalendarResponse> ADAPTER = new ProtoAdapter_EpisodeCalendarResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 剧集日历列表
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.Block#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Block> episode_calendar_list;

  /**
   * Convenience constructor for a response that carries no unknown fields.
   */
  public EpisodeCalendarResponse(List<Block> episode_calendar_list) {
    this(episode_calendar_list, ByteString.EMPTY);
  }

  public EpisodeCalendarResponse(List<Block> episode_calendar_list, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.episode_calendar_list = Internal.immutableCopyOf("episode_calendar_list", episode_calendar_list);
  }

  @Override
  public Builder newBuilder() {
    // Moves the list and the unknown fields into a new builder; redact starts from this copy.
    Builder builder = new Builder();
    builder.episode_calendar_list = Internal.copyOf("episode_calendar_list", episode_calendar_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EpisodeCalendarResponse)) return false;
    EpisodeCalendarResponse o = (EpisodeCalendarResponse) other;
    // Unknown fields must match too, and the block lists are compared element by element in order,
    // so the same blocks in a different order are unequal.
    return unknownFields().equals(o.unknownFields())
        && episode_calendar_list.equals(o.episode_calendar_list);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field with 0 meaning not computed; a result of 0 is
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + episode_calendar_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With no blocks nothing is appended and the output is "EpisodeCalendarResponse{}", since
    // replace clips to the empty builder.
    if (!episode_calendar_list.isEmpty()) builder.append(", episode_calendar_list=").append(episode_calendar_list);
    return builder.replace(0, 2, "EpisodeCalendarResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EpisodeCalendarResponse, Builder> {
    public List<Block> episode_calendar_list;

    public Builder() {
      // Starts with an empty mutable list so decode can append blocks directly.
      episode_calendar_list = Internal.newMutableList();
    }

    /**
     * 剧集日历列表
     */
    public Builder episode_calendar_list(List<Block> episode_calendar_list) {
      // Replaces the list instead of appending and keeps the caller's list object until build;
      // null elements are rejected here.
      Internal.checkElementsNotNull(episode_calendar_list);
      this.episode_calendar_list = episode_calendar_list;
      return this;
    }

    @Override
    public EpisodeCalendarResponse build() {
      return new EpisodeCalendarResponse(episode_calendar_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_EpisodeCalendarResponse extends ProtoAdapter<EpisodeCalendarResponse> {
    ProtoAdapter_EpisodeCalendarResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarResponse.class);
    }

    @Override
    public int encodedSize(EpisodeCalendarResponse value) {
      // Each block is a separate tag-1 length-delimited record; size and encode use the same
      // repeated adapter, so the lengths agree.
      return Block.ADAPTER.asRepeated().encodedSizeWithTag(1, value.episode_calendar_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodeCalendarResponse value) throws IOException {
      Block.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.episode_calendar_list);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodeCalendarResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Every tag-1 record adds one Block in arrival order, so the list keeps the sender's order;
      // any other tag becomes an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.episode_calendar_list.add(Block.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must receive the token from the matching beginMessage call to close this message's scope.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EpisodeCalendarResponse redact(EpisodeCalendarResponse value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.episode_calendar_list, Block.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
