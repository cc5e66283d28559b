/*
 * Holds the basic descriptive fields of a live video item as an immutable protobuf message and
 * converts it to and from the wire format. Instances come from the constructors or from
 * Builder.build(), and the nested adapter reads and writes tags 1, 2, 3 and 6 through 11, keeping
 * any other tag as raw unknown-field bytes. newBuilder copies a message back into a mutable
 * Builder, which redact and callers use to derive changed copies. A null field is left out of
 * encoding, equality and the string form.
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

import okio.ByteString;

public final class LiveVideoBaseInfo extends Message<LiveVideoBaseInfo, LiveVideoBaseInfo.Builder> {
  /**
   * Shared codec for this type; the constructor passes it to the Message base, and static
   * initialisation guarantees it exists before any instance is built.
   */
  public static final ProtoAdapter<LiveVideoBaseInfo> ADAPTER = new ProtoAdapter_LiveVideoBaseInfo();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build leave a field null when its tag is absent; no method in this class
   * substitutes these default constants for a null.
   */
  public static final String DEFAULT_PID = "";

  public static final String DEFAULT_STREAM_ID = "";

  public static final Integer DEFAULT_PAY_STATUS = 0;

  public static final Float DEFAULT_STREAM_RATIO = 0.0f;

  public static final Boolean DEFAULT_IS_NO_STORE_WATCH_HISTORY = false;

  public static final Long DEFAULT_VIDEO_FILE_SIZE = 0L;

  public static final Boolean DEFAULT_IS_VR = false;

  public static final LiveStatus DEFAULT_STATUS = LiveStatus.LIVE_STATUS_UNSPECIFIED;

  /**
   * Field tags jump from 3 to 6, so tags 4 and 5 arriving on the wire fall into decode's default
   * branch and are kept as unknown fields.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String pid;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String stream_id;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pay_status;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float stream_ratio;

  /**
   * 是否禁止记录观看记录
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_no_store_watch_history;

  /**
   * 视频文件大小
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long video_file_size;

  /**
   * 是否是VR视频
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_vr;

  /**
   * 时间信息
   */
  @WireField(
      tag = 10,
      adapter = "com.tencent.qqlive.protocol.pb.TimeData#ADAPTER"
  )
  public final TimeData time_info;

  /**
   * 直播状态信息
   */
  @WireField(
      tag = 11,
      adapter = "com.tencent.qqlive.protocol.pb.LiveStatus#ADAPTER"
  )
  public final LiveStatus status;

  /**
   * Convenience constructor for a message with no unrecognised data; it delegates with
   * ByteString.EMPTY so the message carries zero unknown-field bytes.
   */
  public LiveVideoBaseInfo(String pid, String stream_id, Integer pay_status, Float stream_ratio,
      Boolean is_no_store_watch_history, Long video_file_size, Boolean is_vr, TimeData time_info,
      LiveStatus status) {
    this(pid, stream_id, pay_status, stream_ratio, is_no_store_watch_history, video_file_size, is_vr, time_info, status, ByteString.EMPTY);
  }

  /**
   * Stores each reference as given, with no copying or validation; unknownFields holds the raw
   * bytes of tags this class does not model and is written back out by encode.
   */
  public LiveVideoBaseInfo(String pid, String stream_id, Integer pay_status, Float stream_ratio,
      Boolean is_no_store_watch_history, Long video_file_size, Boolean is_vr, TimeData time_info,
      LiveStatus status, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pid = pid;
    this.stream_id = stream_id;
    this.pay_status = pay_status;
    this.stream_ratio = stream_ratio;
    this.is_no_store_watch_history = is_no_store_watch_history;
    this.video_file_size = video_file_size;
    this.is_vr = is_vr;
    this.time_info = time_info;
    this.status = status;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pid = pid;
    builder.stream_id = stream_id;
    builder.pay_status = pay_status;
    builder.stream_ratio = stream_ratio;
    builder.is_no_store_watch_history = is_no_store_watch_history;
    builder.video_file_size = video_file_size;
    builder.is_vr = is_vr;
    builder.time_info = time_info;
    builder.status = status;
    // Carrying the unknown fields over lets a decoded message be changed, rebuilt and re-encoded
    // without losing tags this class does not know.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof LiveVideoBaseInfo)) return false;
    LiveVideoBaseInfo o = (LiveVideoBaseInfo) other;
    // Unknown fields are compared first, so two messages with identical modelled fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pid, o.pid)
        && Internal.equals(stream_id, o.stream_id)
        && Internal.equals(pay_status, o.pay_status)
        && Internal.equals(stream_ratio, o.stream_ratio)
        && Internal.equals(is_no_store_watch_history, o.is_no_store_watch_history)
        && Internal.equals(video_file_size, o.video_file_size)
        && Internal.equals(is_vr, o.is_vr)
        && Internal.equals(time_info, o.time_info)
        && Internal.equals(status, o.status);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // message whose hash really is 0 is recomputed on every call, which still gives the same
    // answer because the message is immutable.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the field's hash, or 0 for null, so
      // swapping two field values generally changes the result.
      result = result * 37 + (pid != null ? pid.hashCode() : 0);
      result = result * 37 + (stream_id != null ? stream_id.hashCode() : 0);
      result = result * 37 + (pay_status != null ? pay_status.hashCode() : 0);
      result = result * 37 + (stream_ratio != null ? stream_ratio.hashCode() : 0);
      result = result * 37 + (is_no_store_watch_history != null ? is_no_store_watch_history.hashCode() : 0);
      result = result * 37 + (video_file_size != null ? video_file_size.hashCode() : 0);
      result = result * 37 + (is_vr != null ? is_vr.hashCode() : 0);
      result = result * 37 + (time_info != null ? time_info.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are appended, each with a leading ", "; the offsets 0 and 2 passed to
    // the helper below span that first separator.
    if (pid != null) builder.append(", pid=").append(pid);
    if (stream_id != null) builder.append(", stream_id=").append(stream_id);
    if (pay_status != null) builder.append(", pay_status=").append(pay_status);
    if (stream_ratio != null) builder.append(", stream_ratio=").append(stream_ratio);
    if (is_no_store_watch_history != null) builder.append(", is_no_store_watch_history=").append(is_no_store_watch_history);
    if (video_file_size != null) builder.append(", video_file_size=").append(video_file_size);
    if (is_vr != null) builder.append(", is_vr=").append(is_vr);
    if (time_info != null) builder.append(", time_info=").append(time_info);
    if (status != null) builder.append(", status=").append(status);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "LiveVideoBaseInfo{", '}');
  }

  /**
   * Mutable counterpart of the message; setters only assign and return this for chaining, and
   * nothing is checked, so build() accepts any mix of nulls.
   */
  public static final class Builder extends Message.Builder<LiveVideoBaseInfo, Builder> {
    public String pid;

    public String stream_id;

    public Integer pay_status;

    public Float stream_ratio;

    public Boolean is_no_store_watch_history;

    public Long video_file_size;

    public Boolean is_vr;

    public TimeData time_info;

    public LiveStatus status;

    public Builder() {
    }

    public Builder pid(String pid) {
      this.pid = pid;
      return this;
    }

    public Builder stream_id(String stream_id) {
      this.stream_id = stream_id;
      return this;
    }

    public Builder pay_status(Integer pay_status) {
      this.pay_status = pay_status;
      return this;
    }

    public Builder stream_ratio(Float stream_ratio) {
      this.stream_ratio = stream_ratio;
      return this;
    }

    /**
     * 是否禁止记录观看记录
     */
    public Builder is_no_store_watch_history(Boolean is_no_store_watch_history) {
      this.is_no_store_watch_history = is_no_store_watch_history;
      return this;
    }

    /**
     * 视频文件大小
     */
    public Builder video_file_size(Long video_file_size) {
      this.video_file_size = video_file_size;
      return this;
    }

    /**
     * 是否是VR视频
     */
    public Builder is_vr(Boolean is_vr) {
      this.is_vr = is_vr;
      return this;
    }

    /**
     * 时间信息
     */
    public Builder time_info(TimeData time_info) {
      this.time_info = time_info;
      return this;
    }

    /**
     * 直播状态信息
     */
    public Builder status(LiveStatus status) {
      this.status = status;
      return this;
    }

    @Override
    public LiveVideoBaseInfo build() {
      // buildUnknownFields collects the bytes added through addUnknownFields and addUnknownField,
      // including enum numbers that decode could not map.
      return new LiveVideoBaseInfo(pid, stream_id, pay_status, stream_ratio, is_no_store_watch_history, video_file_size, is_vr, time_info, status, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_LiveVideoBaseInfo extends ProtoAdapter<LiveVideoBaseInfo> {
    ProtoAdapter_LiveVideoBaseInfo() {
      // LENGTH_DELIMITED means that, when nested in another message, this one is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, LiveVideoBaseInfo.class);
    }

    @Override
    public int encodedSize(LiveVideoBaseInfo value) {
      // Sums the tagged size of each non-null field plus the raw unknown bytes; for example pid
      // "ab" costs 4 bytes (1 key, 1 length, 2 content), stream_ratio costs 5 (1 key, 4 fixed
      // bytes) and is_vr costs 2, so those three together take 11 bytes.
      return (value.pid != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.pid) : 0)
          + (value.stream_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.stream_id) : 0)
          + (value.pay_status != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pay_status) : 0)
          + (value.stream_ratio != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(6, value.stream_ratio) : 0)
          + (value.is_no_store_watch_history != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_no_store_watch_history) : 0)
          + (value.video_file_size != null ? ProtoAdapter.INT64.encodedSizeWithTag(8, value.video_file_size) : 0)
          + (value.is_vr != null ? ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_vr) : 0)
          + (value.time_info != null ? TimeData.ADAPTER.encodedSizeWithTag(10, value.time_info) : 0)
          + (value.status != null ? LiveStatus.ADAPTER.encodedSizeWithTag(11, value.status) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, LiveVideoBaseInfo value) throws IOException {
      // Writes the set fields in ascending tag order and then appends the unknown bytes verbatim,
      // so unrecognised tags end up after the modelled ones whatever their original position.
      if (value.pid != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.pid);
      if (value.stream_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.stream_id);
      if (value.pay_status != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pay_status);
      if (value.stream_ratio != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 6, value.stream_ratio);
      if (value.is_no_store_watch_history != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_no_store_watch_history);
      if (value.video_file_size != null) ProtoAdapter.INT64.encodeWithTag(writer, 8, value.video_file_size);
      if (value.is_vr != null) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_vr);
      if (value.time_info != null) TimeData.ADAPTER.encodeWithTag(writer, 10, value.time_info);
      if (value.status != null) LiveStatus.ADAPTER.encodeWithTag(writer, 11, value.status);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public LiveVideoBaseInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage once the loop ends; nextTag
      // returns -1 when this message's bytes are used up.
      long token = reader.beginMessage();
      // Each setter overwrites, so if a tag appears more than once the last occurrence wins,
      // including for the nested time_info.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            builder.pid(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 2: {
            builder.stream_id(ProtoAdapter.STRING.decode(reader));
            break;
          }
          case 3: {
            builder.pay_status(ProtoAdapter.INT32.decode(reader));
            break;
          }
          case 6: {
            builder.stream_ratio(ProtoAdapter.FLOAT.decode(reader));
            break;
          }
          case 7: {
            builder.is_no_store_watch_history(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 8: {
            builder.video_file_size(ProtoAdapter.INT64.decode(reader));
            break;
          }
          case 9: {
            builder.is_vr(ProtoAdapter.BOOL.decode(reader));
            break;
          }
          case 10: {
            builder.time_info(TimeData.ADAPTER.decode(reader));
            break;
          }
          case 11: {
            // A number that LiveStatus does not define raises EnumConstantNotFoundException; it is
            // then kept as a VARINT unknown field under tag 11, so status stays null while the
            // number is still written back out on encode.
            try {
              builder.status(LiveStatus.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // The int enum value is widened to long because VARINT unknown values are stored as
              // longs.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unrecognised tags are read with the raw adapter for their wire type and stored
            // unchanged, so a later encode reproduces them.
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
    public LiveVideoBaseInfo redact(LiveVideoBaseInfo value) {
      // Starts from a full copy, redacts the nested time_info through its own adapter and drops
      // the unknown fields; the scalar and enum fields keep their values.
      Builder builder = value.newBuilder();
      if (builder.time_info != null) builder.time_info = TimeData.ADAPTER.redact(builder.time_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
