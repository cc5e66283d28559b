/*
 * Holds one calendar entry as a protobuf message with two text fields, a repeated list of segment
 * items and two optional integer counts, and converts it to and from bytes with the Wire library.
 * The nested Builder collects values, either from caller setters or from decode, and build() turns
 * them into an instance; newBuilder() goes the other way by copying an instance back into a fresh
 * Builder. The private adapter writes only non-null fields, then any unknown fields, and
 * encodedSize skips exactly the same fields so the length it reports matches the bytes encode
 * writes.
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

/**
 * 剧集日历项
 */
public final class EpisodeCalendarItem extends Message<EpisodeCalendarItem, EpisodeCalendarItem.Builder> {
  /**
   * Single shared codec for this type, also handed to the superclass constructor so that encoding
   * the message itself goes through it.
   */
  public static final ProtoAdapter<EpisodeCalendarItem> ADAPTER = new ProtoAdapter_EpisodeCalendarItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_TITLE = "";

  public static final String DEFAULT_TITLE_COLOR = "";

  /**
   * The default counts are zero, but the fields stay null when unset; the constructors, the
   * builder and decode never apply these constants.
   */
  public static final Integer DEFAULT_CALENDAR_START_COUNT = 0;

  public static final Integer DEFAULT_CALENDAR_END_COUNT = 0;

  /**
   * Tags 1 to 5 identify the fields on the wire; renumbering one makes data encoded with the old
   * number unreadable as that field.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String title_color;

  /**
   * equals, hashCode and toString use this list without a null check, so it is expected to be
   * non-null; an empty list means no segments and encodes to zero bytes.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.EpisodeCalendarSegmentItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<EpisodeCalendarSegmentItem> episode_calendar_segment_items;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer calendar_start_count;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer calendar_end_count;

  /**
   * Convenience constructor for a message that carries no unknown fields.
   */
  public EpisodeCalendarItem(String title, String title_color, List<EpisodeCalendarSegmentItem> episode_calendar_segment_items, Integer calendar_start_count, Integer calendar_end_count) {
    this(title, title_color, episode_calendar_segment_items, calendar_start_count, calendar_end_count, ByteString.EMPTY);
  }

  /**
   * A null scalar field means not set; encode, encodedSize and toString all skip it.
   */
  public EpisodeCalendarItem(String title, String title_color, List<EpisodeCalendarSegmentItem> episode_calendar_segment_items, Integer calendar_start_count, Integer calendar_end_count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.title = title;
    this.title_color = title_color;
    this.episode_calendar_segment_items = Internal.immutableCopyOf("episode_calendar_segment_items", episode_calendar_segment_items);
    this.calendar_start_count = calendar_start_count;
    this.calendar_end_count = calendar_end_count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.title = title;
    builder.title_color = title_color;
    builder.episode_calendar_segment_items = Internal.copyOf("episode_calendar_segment_items", episode_calendar_segment_items);
    builder.calendar_start_count = calendar_start_count;
    builder.calendar_end_count = calendar_end_count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof EpisodeCalendarItem)) return false;
    EpisodeCalendarItem o = (EpisodeCalendarItem) other;
    return unknownFields().equals(o.unknownFields()) 
        && Internal.equals(title, o.title)
        && Internal.equals(title_color, o.title_color)
        && episode_calendar_segment_items.equals(o.episode_calendar_segment_items)
        && Internal.equals(calendar_start_count, o.calendar_start_count)
        && Internal.equals(calendar_end_count, o.calendar_end_count);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; if the
    // mixed result happens to be 0 it is simply recomputed on each call, which gives the same
    // value because the fields are final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37 and a null counts as 0; for example, from
      // unknown-field hash h a null title gives h*37 before title_color is added.
      result = result * 37 + (title != null ? title.hashCode() : 0);
      result = result * 37 + (title_color != null ? title_color.hashCode() : 0);
      result = result * 37 + episode_calendar_segment_items.hashCode();
      result = result * 37 + (calendar_start_count != null ? calendar_start_count.hashCode() : 0);
      result = result * 37 + (calendar_end_count != null ? calendar_end_count.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is written with a leading ", " and replace(0, 2, ...) swaps the first
    // separator for the class name; with no field set the builder is empty, replace clips its end
    // to length 0, and the result is "EpisodeCalendarItem{}".
    StringBuilder builder = new StringBuilder();
    if (title != null) builder.append(", title=").append(title);
    if (title_color != null) builder.append(", title_color=").append(title_color);
    if (!episode_calendar_segment_items.isEmpty()) builder.append(", episode_calendar_segment_items=").append(episode_calendar_segment_items);
    if (calendar_start_count != null) builder.append(", calendar_start_count=").append(calendar_start_count);
    if (calendar_end_count != null) builder.append(", calendar_end_count=").append(calendar_end_count);
    return builder.replace(0, 2, "EpisodeCalendarItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<EpisodeCalendarItem, Builder> {
    public String title;

    public String title_color;

    public List<EpisodeCalendarSegmentItem> episode_calendar_segment_items;

    public Integer calendar_start_count;

    public Integer calendar_end_count;

    /**
     * Starts with an empty mutable list so decode can append segment items without a null check.
     */
    public Builder() {
      episode_calendar_segment_items = Internal.newMutableList();
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder title_color(String title_color) {
      this.title_color = title_color;
      return this;
    }

    /**
     * Replaces the whole list rather than appending, and keeps the caller's list object itself, so
     * changing that list before build changes what build sees; a null element is rejected here,
     * before it could reach encoding.
     */
    public Builder episode_calendar_segment_items(List<EpisodeCalendarSegmentItem> episode_calendar_segment_items) {
      Internal.checkElementsNotNull(episode_calendar_segment_items);
      this.episode_calendar_segment_items = episode_calendar_segment_items;
      return this;
    }

    public Builder calendar_start_count(Integer calendar_start_count) {
      this.calendar_start_count = calendar_start_count;
      return this;
    }

    public Builder calendar_end_count(Integer calendar_end_count) {
      this.calendar_end_count = calendar_end_count;
      return this;
    }

    @Override
    public EpisodeCalendarItem build() {
      return new EpisodeCalendarItem(title, title_color, episode_calendar_segment_items, calendar_start_count, calendar_end_count, super.buildUnknownFields());
    }
  }

  /**
   * Length-delimited because an encoded message is embedded as a byte string when nested in
   * another message.
   */
  private static final class ProtoAdapter_EpisodeCalendarItem extends ProtoAdapter<EpisodeCalendarItem> {
    ProtoAdapter_EpisodeCalendarItem() {
      super(FieldEncoding.LENGTH_DELIMITED, EpisodeCalendarItem.class);
    }

    @Override
    public int encodedSize(EpisodeCalendarItem value) {
      return (value.title != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.title) : 0)
          + (value.title_color != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.title_color) : 0)
          + EpisodeCalendarSegmentItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.episode_calendar_segment_items)
          + (value.calendar_start_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.calendar_start_count) : 0)
          + (value.calendar_end_count != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.calendar_end_count) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, EpisodeCalendarItem value) throws IOException {
      if (value.title != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title);
      if (value.title_color != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title_color);
      EpisodeCalendarSegmentItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.episode_calendar_segment_items);
      if (value.calendar_start_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.calendar_start_count);
      if (value.calendar_end_count != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.calendar_end_count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public EpisodeCalendarItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.title(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.title_color(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.episode_calendar_segment_items.add(EpisodeCalendarSegmentItem.ADAPTER.decode(reader)); break;
          case 4: builder.calendar_start_count(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.calendar_end_count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and kept as
            // an unknown field instead of being dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage; the token must come from that same call.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public EpisodeCalendarItem redact(EpisodeCalendarItem value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.episode_calendar_segment_items, EpisodeCalendarSegmentItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
