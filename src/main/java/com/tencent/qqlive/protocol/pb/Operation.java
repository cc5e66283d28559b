/*
 * Defines an immutable protobuf message that carries an operation kind, a packed payload, a
 * string-to-string report map and a report id, together with its Wire adapter and builder.
 * Encoding writes the fields that are present in tag order 1 to 4 and then replays the unknown
 * bytes. Decoding reads tags into a fresh Builder and calls build, which goes through the full
 * constructor. newBuilder copies every field back out, so a message can be edited without changing
 * the original. equals and hashCode include unknown fields, so two messages that differ only in
 * unrecognised bytes are unequal.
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

public final class Operation extends Message<Operation, Operation.Builder> {
  public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();

  private static final long serialVersionUID = 0L;

  /**
   * Neither the constructor nor the decoder applies these defaults; a missing field stays null,
   * and callers must substitute these constants themselves.
   */
  public static final OperationType DEFAULT_OPERATION_TYPE = OperationType.OPERATION_TYPE_ACTION;

  public static final String DEFAULT_REPORT_ID = "";

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.OperationType#ADAPTER"
  )
  public final OperationType operation_type;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any operation;

  @WireField(
      tag = 3,
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> report_dict;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String report_id;

  public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict,
      String report_id) {
    this(operation_type, operation, report_dict, report_id, ByteString.EMPTY);
  }

  public Operation(OperationType operation_type, Any operation, Map<String, String> report_dict,
      String report_id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.operation_type = operation_type;
    this.operation = operation;
    // The map is copied into an unmodifiable map here, so later changes to the Builder's map do
    // not reach this message.
    this.report_dict = Internal.immutableCopyOf("report_dict", report_dict);
    this.report_id = report_id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.operation_type = operation_type;
    builder.operation = operation;
    // The builder gets a mutable copy, because the message's own map is unmodifiable and the
    // builder's map may be added to.
    builder.report_dict = Internal.copyOf("report_dict", report_dict);
    builder.report_id = report_id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Operation)) return false;
    Operation o = (Operation) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(operation_type, o.operation_type)
        && Internal.equals(operation, o.operation)
        && report_dict.equals(o.report_dict)
        && Internal.equals(report_id, o.report_id);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited field, and 0 also means "not yet computed", so a message
    // whose hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
      result = result * 37 + (operation != null ? operation.hashCode() : 0);
      // folds the map's hash into the running value and multiplies by 37
      result = LogStringUtil.hashMapScaled(report_dict, result * 37, 37);
      result = result + (report_id != null ? report_id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every fragment starts with ", ", and null fields and an empty map are skipped, so a message
    // with nothing set leaves the builder empty.
    StringBuilder builder = new StringBuilder();
    if (operation_type != null) builder.append(", operation_type=").append(operation_type);
    if (operation != null) builder.append(", operation=").append(operation);
    if (!report_dict.isEmpty()) builder.append(", report_dict=").append(report_dict);
    if (report_id != null) builder.append(", report_id=").append(report_id);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "Operation{", '}');
  }

  private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
    private final ProtoAdapter<Map<String, String>> report_dict = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_Operation() {
      super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
    }

    @Override
    public int encodedSize(Operation value) {
      return (value.operation_type != null ? OperationType.ADAPTER.encodedSizeWithTag(1, value.operation_type) : 0)
          + (value.operation != null ? Any.ADAPTER.encodedSizeWithTag(2, value.operation) : 0)
          + this.report_dict.encodedSizeWithTag(3, value.report_dict)
          + (value.report_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.report_id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Operation value) throws IOException {
      if (value.operation_type != null) OperationType.ADAPTER.encodeWithTag(writer, 1, value.operation_type);
      if (value.operation != null) Any.ADAPTER.encodeWithTag(writer, 2, value.operation);
      this.report_dict.encodeWithTag(writer, 3, value.report_dict);
      if (value.report_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.report_id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Operation decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage uses to check that exactly this message's
      // bytes were consumed; nextTag returns -1 once they run out.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.operation_type(OperationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.operation(Any.ADAPTER.decode(reader)); break;
          // Each map entry arrives as a separate tag-3 record that decodes to a one-entry map, so
          // putAll builds up the map; if a key repeats, the last value wins.
          case 3: builder.report_dict.putAll(this.report_dict.decode(reader)); break;
          case 4: builder.report_id(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so that
          // encode can write it back unchanged.
          default: {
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
    public Operation redact(Operation value) {
      Builder builder = value.newBuilder();
      // Only the nested payload has its own redaction rules; the other declared fields stay as
      // they are, and unknown fields are dropped.
      if (builder.operation != null) builder.operation = Any.ADAPTER.redact(builder.operation);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<Operation, Builder> {
    public OperationType operation_type;

    public Any operation;

    public Map<String, String> report_dict;

    public String report_id;

    public Builder() {
      // Starting with an empty mutable map lets decode call putAll directly, with no null check.
      report_dict = Internal.newMutableMap();
    }

    public Builder operation_type(OperationType operation_type) {
      this.operation_type = operation_type;
      return this;
    }

    public Builder operation(Any operation) {
      this.operation = operation;
      return this;
    }

    public Builder report_dict(Map<String, String> report_dict) {
      // A map holding null keys or values is rejected before it is stored; the map is kept by
      // reference and is only copied when build runs the constructor.
      Internal.checkElementsNotNull(report_dict);
      this.report_dict = report_dict;
      return this;
    }

    public Builder report_id(String report_id) {
      this.report_id = report_id;
      return this;
    }

    @Override
    public Operation build() {
      return new Operation(operation_type, operation, report_dict, report_id, super.buildUnknownFields());
    }
  }
}
