/*
 * Holds one ban record as an immutable protobuf message and converts it to and from wire bytes.
 * The record has two enum fields, two 64-bit times, four text strings and two maps. Callers either
 * call a constructor directly or fill a Builder and call build, and newBuilder goes the other way,
 * so a message can be copied, changed and rebuilt. The nested adapter writes set fields in tag
 * order 1 to 10 and reads them back through a fresh Builder. Tags and enum numbers it does not
 * recognise are kept as unknown fields, so they are written out again. A null field means "not
 * set": it is skipped on the wire and in toString, and equals treats it as matching only another
 * null.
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

public final class CpBanInfo extends Message<CpBanInfo, CpBanInfo.Builder> {
  /**
   * One adapter instance serves every CpBanInfo, and each constructor passes it to the Message
   * base class.
   */
  public static final ProtoAdapter<CpBanInfo> ADAPTER = new ProtoAdapter_CpBanInfo();

  private static final long serialVersionUID = 0L;

  /**
   * The constructor and decode do not apply these DEFAULT_ values, so an absent field stays null
   * and a caller wanting the default has to substitute it.
   */
  public static final BanBusinessType DEFAULT_BAN_BUSINESS = BanBusinessType.BAN_BUSINESS_TYPE_UNSPECIFIED;

  public static final BanStatusType DEFAULT_BAN_STATUS = BanStatusType.BAN_STATUS_TYPE_UNSPECIFIED;

  public static final Long DEFAULT_BAN_START_TIME = 0L;

  public static final Long DEFAULT_BAN_END_TIME = 0L;

  public static final String DEFAULT_BAN_TITLE = "";

  public static final String DEFAULT_BAN_DESCRIPTION = "";

  public static final String DEFAULT_BAN_BTN_DESCRIPTION = "";

  public static final String DEFAULT_BAN_BTN_NEGATIVE = "";

  /**
   * 限制的业务
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.BanBusinessType#ADAPTER"
  )
  public final BanBusinessType ban_business;

  /**
   * 限制的业务状态
   */
  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.BanStatusType#ADAPTER"
  )
  public final BanStatusType ban_status;

  /**
   * 开始限制的起始时间
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ban_start_time;

  /**
   * 限制到期时间
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long ban_end_time;

  /**
   * 限制的文案标题
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ban_title;

  /**
   * 限制的文案描述
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ban_description;

  /**
   * 限制按钮描述
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ban_btn_description;

  /**
   * 限制否定按钮的描述
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String ban_btn_negative;

  /**
   * 操作方式
   */
  @WireField(
      tag = 9,
      keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Map<Integer, Operation> operation_map;

  /**
   * 上报其他key和value
   */
  @WireField(
      tag = 10,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  /**
   * Builds a message with no unknown fields, and both maps must be non-null because the main
   * constructor copies them.
   */
  public CpBanInfo(BanBusinessType ban_business, BanStatusType ban_status, Long ban_start_time,
      Long ban_end_time, String ban_title, String ban_description, String ban_btn_description,
      String ban_btn_negative, Map<Integer, Operation> operation_map,
      Map<String, String> report_dict) {
    this(ban_business, ban_status, ban_start_time, ban_end_time, ban_title, ban_description, ban_btn_description, ban_btn_negative, operation_map, report_dict, ByteString.EMPTY);
  }

  /**
   * Main constructor, also reached from build and decode. The two maps are copied into
   * unmodifiable maps here, so later changes to the caller's or a Builder's maps do not reach this
   * message, and equals and hashCode can use the maps without null checks. immutableCopyOf rejects
   * a null map and names the field in the error.
   */
  public CpBanInfo(BanBusinessType ban_business, BanStatusType ban_status, Long ban_start_time,
      Long ban_end_time, String ban_title, String ban_description, String ban_btn_description,
      String ban_btn_negative, Map<Integer, Operation> operation_map,
      Map<String, String> report_dict, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.ban_business = ban_business;
    this.ban_status = ban_status;
    this.ban_start_time = ban_start_time;
    this.ban_end_time = ban_end_time;
    this.ban_title = ban_title;
    this.ban_description = ban_description;
    this.ban_btn_description = ban_btn_description;
    this.ban_btn_negative = ban_btn_negative;
    this.operation_map = Internal.immutableCopyOf("operation_map", operation_map);
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.ban_business = ban_business;
    builder.ban_status = ban_status;
    builder.ban_start_time = ban_start_time;
    builder.ban_end_time = ban_end_time;
    builder.ban_title = ban_title;
    builder.ban_description = ban_description;
    builder.ban_btn_description = ban_btn_description;
    builder.ban_btn_negative = ban_btn_negative;
    builder.operation_map = Internal.copyOf("operation_map", operation_map);
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // After the identity shortcut and type check, unknown fields take part too, so two messages
    // with equal known fields but different unknown bytes are not equal.
    if (other == this) return true;
    if (!(other instanceof CpBanInfo)) return false;
    CpBanInfo o = (CpBanInfo) other;
    // Scalar fields use a null-safe comparison, while the maps are compared directly because the
    // constructor never leaves them null.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(ban_business, o.ban_business)
        && Internal.equals(ban_status, o.ban_status)
        && Internal.equals(ban_start_time, o.ban_start_time)
        && Internal.equals(ban_end_time, o.ban_end_time)
        && Internal.equals(ban_title, o.ban_title)
        && Internal.equals(ban_description, o.ban_description)
        && Internal.equals(ban_btn_description, o.ban_btn_description)
        && Internal.equals(ban_btn_negative, o.ban_btn_negative)
        && operation_map.equals(o.operation_map)
        && report_dict.equals(o.report_dict);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash really comes to 0 is recomputed on every call, and since all fields are
    // final the result is the same each time.
    int result = hashCode;
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, or 0 for a
      // null field. For example, a running value of 2 followed by a null ban_business gives 2 * 37
      // + 0 = 74.
      result = unknownFields().hashCode();
      result = result * 37 + (ban_business != null ? ban_business.hashCode() : 0);
      result = result * 37 + (ban_status != null ? ban_status.hashCode() : 0);
      result = result * 37 + (ban_start_time != null ? ban_start_time.hashCode() : 0);
      result = result * 37 + (ban_end_time != null ? ban_end_time.hashCode() : 0);
      result = result * 37 + (ban_title != null ? ban_title.hashCode() : 0);
      result = result * 37 + (ban_description != null ? ban_description.hashCode() : 0);
      result = result * 37 + (ban_btn_description != null ? ban_btn_description.hashCode() : 0);
      result = result * 37 + (ban_btn_negative != null ? ban_btn_negative.hashCode() : 0);
      result = result * 37 + operation_map.hashCode();
      result = result * 37 + report_dict.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Only set fields and non-empty maps are appended, each with a leading ", ". The helper then
    // receives the buffer, the range 0 to 2 that the first such separator occupies, the class
    // prefix and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (ban_business != null) builder.append(", ban_business=").append(ban_business);
    if (ban_status != null) builder.append(", ban_status=").append(ban_status);
    if (ban_start_time != null) builder.append(", ban_start_time=").append(ban_start_time);
    if (ban_end_time != null) builder.append(", ban_end_time=").append(ban_end_time);
    if (ban_title != null) builder.append(", ban_title=").append(ban_title);
    if (ban_description != null) builder.append(", ban_description=").append(ban_description);
    if (ban_btn_description != null) builder.append(", ban_btn_description=").append(ban_btn_description);
    if (ban_btn_negative != null) builder.append(", ban_btn_negative=").append(ban_btn_negative);
    if (!operation_map.isEmpty()) builder.append(", operation_map=").append(operation_map);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "CpBanInfo{", '}');
  }

  /**
   * Mutable counterpart of the message, whose public fields may be set directly or through the
   * chaining setters. Only the two map setters check their input before build.
   */
  public static final class Builder extends Message.Builder<CpBanInfo, Builder> {
    public BanBusinessType ban_business;

    public BanStatusType ban_status;

    public Long ban_start_time;

    public Long ban_end_time;

    public String ban_title;

    public String ban_description;

    public String ban_btn_description;

    public String ban_btn_negative;

    public Map<Integer, Operation> operation_map;

    public Map<String, String> report_dict;

    /**
     * Both maps start empty and mutable, so decode can add entries with putAll and build never
     * receives a null map when they are left alone.
     */
    public Builder() {
      operation_map = Internal.newMutableMap();
      report_dict = Internal.newMutableMap();
    }

    /**
     * 限制的业务
     */
    public Builder ban_business(BanBusinessType ban_business) {
      this.ban_business = ban_business;
      return this;
    }

    /**
     * 限制的业务状态
     */
    public Builder ban_status(BanStatusType ban_status) {
      this.ban_status = ban_status;
      return this;
    }

    /**
     * 开始限制的起始时间
     */
    public Builder ban_start_time(Long ban_start_time) {
      this.ban_start_time = ban_start_time;
      return this;
    }

    /**
     * 限制到期时间
     */
    public Builder ban_end_time(Long ban_end_time) {
      this.ban_end_time = ban_end_time;
      return this;
    }

    /**
     * 限制的文案标题
     */
    public Builder ban_title(String ban_title) {
      this.ban_title = ban_title;
      return this;
    }

    /**
     * 限制的文案描述
     */
    public Builder ban_description(String ban_description) {
      this.ban_description = ban_description;
      return this;
    }

    /**
     * 限制按钮描述
     */
    public Builder ban_btn_description(String ban_btn_description) {
      this.ban_btn_description = ban_btn_description;
      return this;
    }

    /**
     * 限制否定按钮的描述
     */
    public Builder ban_btn_negative(String ban_btn_negative) {
      this.ban_btn_negative = ban_btn_negative;
      return this;
    }

    /**
     * 操作方式
     */
    public Builder operation_map(Map<Integer, Operation> operation_map) {
      // Rejects a map holding a null key or value before storing it. The map itself is kept by
      // reference until build copies it.
      Internal.checkElementsNotNull(operation_map);
      this.operation_map = operation_map;
      return this;
    }

    /**
     * 上报其他key和value
     */
    public Builder report_dict(Map<String, String> report_dict) {
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    @Override
    public CpBanInfo build() {
      // Each call creates a new message with its own unmodifiable map copies, so the Builder can
      // be changed or reused afterwards without affecting earlier results.
      return new CpBanInfo(ban_business, ban_status, ban_start_time, ban_end_time, ban_title, ban_description, ban_btn_description, ban_btn_negative, operation_map, report_dict, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CpBanInfo extends ProtoAdapter<CpBanInfo> {
    /**
     * Map fields travel as repeated entry records, and these two adapters encode each entry with
     * an INT32 or STRING key plus the value adapter.
     */
    private final ProtoAdapter<Map<Integer, Operation>> operation_map = ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, Operation.ADAPTER);

    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_CpBanInfo() {
      // LENGTH_DELIMITED means that when a CpBanInfo is nested in another message it is written as
      // a length prefix followed by these bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CpBanInfo.class);
    }

    @Override
    public int encodedSize(CpBanInfo value) {
      // Must agree byte for byte with encode, because nested messages are prefixed with this size.
      // Each set field costs its key plus payload: for example, ban_title "ab" under tag 5 takes 1
      // key byte, 1 length byte and 2 text bytes, 4 in all. A null field adds 0 and unknown fields
      // add their raw length.
      return (value.ban_business != null ? BanBusinessType.ADAPTER.encodedSizeWithTag(1, value.ban_business) : 0)
          + (value.ban_status != null ? BanStatusType.ADAPTER.encodedSizeWithTag(2, value.ban_status) : 0)
          + (value.ban_start_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.ban_start_time) : 0)
          + (value.ban_end_time != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.ban_end_time) : 0)
          + (value.ban_title != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.ban_title) : 0)
          + (value.ban_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.ban_description) : 0)
          + (value.ban_btn_description != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.ban_btn_description) : 0)
          + (value.ban_btn_negative != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.ban_btn_negative) : 0)
          + operation_map.encodedSizeWithTag(9, value.operation_map)
          + report_dict.encodedSizeWithTag(10, value.report_dict)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CpBanInfo value) throws IOException {
      // Fields go out in tag order. Null scalars are skipped, empty maps write nothing, and
      // unknown bytes kept from decoding are appended last, unchanged.
      if (value.ban_business != null) BanBusinessType.ADAPTER.encodeWithTag(writer, 1, value.ban_business);
      if (value.ban_status != null) BanStatusType.ADAPTER.encodeWithTag(writer, 2, value.ban_status);
      if (value.ban_start_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.ban_start_time);
      if (value.ban_end_time != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.ban_end_time);
      if (value.ban_title != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.ban_title);
      if (value.ban_description != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.ban_description);
      if (value.ban_btn_description != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ban_btn_description);
      if (value.ban_btn_negative != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.ban_btn_negative);
      operation_map.encodeWithTag(writer, 9, value.operation_map);
      report_dict.encodeWithTag(writer, 10, value.report_dict);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CpBanInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket the read, so nextTag returns -1 at the end of this
      // message's bytes rather than at the end of the whole stream.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number with no BanBusinessType constant throws instead of returning. The
              // catch stores the raw number as a varint unknown field under the same tag, so
              // encode writes it back and the value is not lost.
              builder.ban_business(BanBusinessType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.ban_status(BanStatusType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A scalar tag seen twice simply overwrites, so the last occurrence on the wire wins.
          case 3: builder.ban_start_time(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.ban_end_time(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.ban_title(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.ban_description(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.ban_btn_description(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.ban_btn_negative(ProtoAdapter.STRING.decode(reader)); break;
          // Each map entry arrives as its own tag-9 record and decodes to a one-entry map that
          // putAll adds. A repeated key keeps the later value: entries 1 to A then 1 to B leave
          // {1=B}.
          case 9: builder.operation_map.putAll(operation_map.decode(reader)); break;
          case 10: builder.report_dict.putAll(report_dict.decode(reader)); break;
          default: {
            // Tags without a case are read with the encoding the wire declares and kept raw, so
            // unrecognised data survives a decode and re-encode.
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
    public CpBanInfo redact(CpBanInfo value) {
      Builder builder = value.newBuilder();
      // Redaction only passes each Operation value through its adapter's redact and drops unknown
      // fields. The enums, times, strings and report_dict are returned as they are.
      Internal.redactElements(builder.operation_map, Operation.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
