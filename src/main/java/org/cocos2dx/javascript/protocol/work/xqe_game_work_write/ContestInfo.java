/*
 * Immutable protobuf message holding a contest's id, title, start time and end time. It comes with
 * a Builder and a ProtoAdapter that reads and writes the wire format. Any field may be null,
 * meaning absent; null fields add nothing to the encoded size, are not written, and are skipped by
 * toString. Fields with tags the decoder does not recognise are kept as unknown fields. These take
 * part in equals and hashCode and are written back on encode, so a decode followed by an encode
 * preserves them. Instances come from the constructors, from Builder.build, or from decode, which
 * fills a Builder.
 */
package org.cocos2dx.javascript.protocol.work.xqe_game_work_write;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ContestInfo extends Message<ContestInfo, ContestInfo.Builder> {
  public static final ProtoAdapter<ContestInfo> ADAPTER = new ProtoAdapter_ContestInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Default values for the fields. Nothing shown applies them, so an absent field stays null
   * rather than taking these values.
   */
  public static final Integer DEFAULT_CONTEST_ID = 0;

  public static final String DEFAULT_CONTEST_TITLE = "";

  public static final String DEFAULT_START_TIME = "";

  public static final String DEFAULT_END_TIME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer contest_id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String contest_title;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String start_time;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String end_time;

  /**
   * Used when there are no unknown fields to carry; it passes an empty ByteString.
   */
  public ContestInfo(Integer contest_id, String contest_title, String start_time, String end_time) {
    this(contest_id, contest_title, start_time, end_time, ByteString.EMPTY);
  }

  public ContestInfo(Integer contest_id, String contest_title, String start_time, String end_time, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.contest_id = contest_id;
    this.contest_title = contest_title;
    this.start_time = start_time;
    this.end_time = end_time;
  }

  @Override
  public Builder newBuilder() {
    // Copies every known field and the unknown fields, so calling build() on the result gives a
    // message equal to this one.
    Builder builder = new Builder();
    builder.contest_id = contest_id;
    builder.contest_title = contest_title;
    builder.start_time = start_time;
    builder.end_time = end_time;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ContestInfo)) return false;
    ContestInfo o = (ContestInfo) other;
    // Unknown fields take part in equality. Two messages with the same known fields but different
    // unknown fields are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(contest_id, o.contest_id)
        && Internal.equals(contest_title, o.contest_title)
        && Internal.equals(start_time, o.start_time)
        && Internal.equals(end_time, o.end_time);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (contest_id != null ? contest_id.hashCode() : 0);
      result = result * 37 + (contest_title != null ? contest_title.hashCode() : 0);
      result = result * 37 + (start_time != null ? start_time.hashCode() : 0);
      result = result * 37 + (end_time != null ? end_time.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (contest_id != null) builder.append(", contest_id=").append(contest_id);
    if (contest_title != null) builder.append(", contest_title=").append(contest_title);
    if (start_time != null) builder.append(", start_time=").append(start_time);
    if (end_time != null) builder.append(", end_time=").append(end_time);
    // Each present field is appended with a leading ", ", and replacing the first two characters
    // swaps that separator for the class name. With only contest_id=5 set the result is
    // "ContestInfo{contest_id=5}"; with no fields set it is "ContestInfo{}".
    return builder.replace(0, 2, "ContestInfo{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ContestInfo, Builder> {
    public Integer contest_id;

    public String contest_title;

    public String start_time;

    public String end_time;

    public Builder() {
    }

    public Builder contest_id(Integer contest_id) {
      this.contest_id = contest_id;
      return this;
    }

    public Builder contest_title(String contest_title) {
      this.contest_title = contest_title;
      return this;
    }

    public Builder start_time(String start_time) {
      this.start_time = start_time;
      return this;
    }

    public Builder end_time(String end_time) {
      this.end_time = end_time;
      return this;
    }

    @Override
    public ContestInfo build() {
      return new ContestInfo(contest_id, contest_title, start_time, end_time, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ContestInfo extends ProtoAdapter<ContestInfo> {
    ProtoAdapter_ContestInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, ContestInfo.class);
    }

    @Override
    public int encodedSize(ContestInfo value) {
      // Adds the key and value size of each present field, plus the raw unknown bytes, and must
      // match what encode writes. For example, contest_id=5 takes 2 bytes (key and varint) and
      // contest_title "ab" takes 4 bytes (key, length and two characters), for 6 in total.
      return (value.contest_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.contest_id) : 0)
          + (value.contest_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.contest_title) : 0)
          + (value.start_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.start_time) : 0)
          + (value.end_time != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.end_time) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ContestInfo value) throws IOException {
      if (value.contest_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.contest_id);
      if (value.contest_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.contest_title);
      if (value.start_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.start_time);
      if (value.end_time != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.end_time);
      // Unknown fields are written after the known ones as raw bytes that already carry their own
      // tags.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ContestInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bytes. If a tag repeats, the builder
      // setter keeps only the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.contest_id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.contest_title(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.start_time(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.end_time(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored, so
            // they survive re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Pairs with the token from beginMessage, so the reader returns to the bounds of the
      // enclosing data.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ContestInfo redact(ContestInfo value) {
      // No field is marked for redaction, so redacting drops only the unknown fields and keeps all
      // four values.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
