/*
 * Defines an immutable Wire protocol-buffer message holding a tab type enum, a name, an Operation,
 * an Any payload and a selected flag. It is built through the nested Builder and turned to and
 * from bytes by the private adapter, which writes each non-null field under its tag and then the
 * raw unknown bytes. When decoding, an enum number with no matching constant is kept as an unknown
 * field instead of failing. Equality and hashing cover all five fields plus the unknown fields.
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

public final class AiInteractTabInfo extends Message<AiInteractTabInfo, AiInteractTabInfo.Builder> {
  /**
   * Shared adapter that every instance passes to its superclass. Callers encode and decode through
   * this object.
   */
  public static final ProtoAdapter<AiInteractTabInfo> ADAPTER = new ProtoAdapter_AiInteractTabInfo();

  public static final AiInteractTabType DEFAULT_TAB_TYPE = AiInteractTabType.AI_INTERACT_TAB_TYPE_UNKNOWN;

  public static final String DEFAULT_TAB_NAME = "";

  public static final Boolean DEFAULT_IS_SELECT = false;

  private static final long serialVersionUID = 0L;

  /**
   * Enum field. It is written as a varint number, and decode handles numbers that have no matching
   * constant separately.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.AiInteractTabType#ADAPTER"
  )
  public final AiInteractTabType tab_type;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String tab_name;

  @WireField(
      tag = 3,
      adapter = "com.tencent.qqlive.protocol.pb.Operation#ADAPTER"
  )
  public final Operation tab_op;

  /**
   * Payload field typed as Any. Encoding and redaction are delegated to Any.ADAPTER.
   */
  @WireField(
      tag = 4,
      adapter = "com.tencent.qqlive.protocol.pb.Any#ADAPTER"
  )
  public final Any tab_content;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_select;

  public AiInteractTabInfo(AiInteractTabType tab_type, String tab_name, Operation tab_op,
      Any tab_content, Boolean is_select) {
    this(tab_type, tab_name, tab_op, tab_content, is_select, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build(). The unknown bytes passed here are re-emitted by encode after
   * the known fields.
   */
  public AiInteractTabInfo(AiInteractTabType tab_type, String tab_name, Operation tab_op,
      Any tab_content, Boolean is_select, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.tab_type = tab_type;
    this.tab_name = tab_name;
    this.tab_op = tab_op;
    this.tab_content = tab_content;
    this.is_select = is_select;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.tab_type = tab_type;
    builder.tab_name = tab_name;
    builder.tab_op = tab_op;
    builder.tab_content = tab_content;
    builder.is_select = is_select;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AiInteractTabInfo)) return false;
    AiInteractTabInfo o = (AiInteractTabInfo) other;
    // Unknown fields are compared first. Every other field goes through Internal.equals, so two
    // nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(tab_type, o.tab_type)
        && Internal.equals(tab_name, o.tab_name)
        && Internal.equals(tab_op, o.tab_op)
        && Internal.equals(tab_content, o.tab_content)
        && Internal.equals(is_select, o.is_select);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // real hash of 0 is recomputed on each call. Each step multiplies by 37 and adds the next
    // field's hash, with 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (tab_type != null ? tab_type.hashCode() : 0);
      result = result * 37 + (tab_name != null ? tab_name.hashCode() : 0);
      result = result * 37 + (tab_op != null ? tab_op.hashCode() : 0);
      result = result * 37 + (tab_content != null ? tab_content.hashCode() : 0);
      result = result * 37 + (is_select != null ? is_select.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Appends only non-null fields, each as ", name=value". The assembled text goes to
    // LogStringUtil with the class-name prefix and the closing brace.
    StringBuilder builder = new StringBuilder();
    if (tab_type != null) builder.append(", tab_type=").append(tab_type);
    if (tab_name != null) builder.append(", tab_name=").append(tab_name);
    if (tab_op != null) builder.append(", tab_op=").append(tab_op);
    if (tab_content != null) builder.append(", tab_content=").append(tab_content);
    if (is_select != null) builder.append(", is_select=").append(is_select);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "AiInteractTabInfo{", '}');
  }

  /**
   * Mutable counterpart of the message. Every field starts null, and since there is no collection
   * field, the constructor has nothing to set up.
   */
  public static final class Builder extends Message.Builder<AiInteractTabInfo, Builder> {
    public AiInteractTabType tab_type;

    public String tab_name;

    public Operation tab_op;

    public Any tab_content;

    public Boolean is_select;

    public Builder() {
    }

    public Builder tab_type(AiInteractTabType tab_type) {
      this.tab_type = tab_type;
      return this;
    }

    public Builder tab_name(String tab_name) {
      this.tab_name = tab_name;
      return this;
    }

    public Builder tab_op(Operation tab_op) {
      this.tab_op = tab_op;
      return this;
    }

    public Builder tab_content(Any tab_content) {
      this.tab_content = tab_content;
      return this;
    }

    public Builder is_select(Boolean is_select) {
      this.is_select = is_select;
      return this;
    }

    @Override
    public AiInteractTabInfo build() {
      // No field is required, so any combination of nulls builds. Unknown fields collected during
      // decoding are attached here.
      return new AiInteractTabInfo(tab_type, tab_name, tab_op, tab_content, is_select, super.buildUnknownFields());
    }
  }

  /**
   * Declared LENGTH_DELIMITED because, when nested inside another message, this message is written
   * as a length-prefixed byte block.
   */
  private static final class ProtoAdapter_AiInteractTabInfo extends ProtoAdapter<AiInteractTabInfo> {
    ProtoAdapter_AiInteractTabInfo() {
      super(FieldEncoding.LENGTH_DELIMITED, AiInteractTabInfo.class);
    }

    @Override
    public int encodedSize(AiInteractTabInfo value) {
      // Must match exactly the bytes that encode writes, adding 0 for each null field. A mismatch
      // would corrupt the length prefix when this message sits inside another.
      return (value.tab_type != null ? AiInteractTabType.ADAPTER.encodedSizeWithTag(1, value.tab_type) : 0)
          + (value.tab_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.tab_name) : 0)
          + (value.tab_op != null ? Operation.ADAPTER.encodedSizeWithTag(3, value.tab_op) : 0)
          + (value.tab_content != null ? Any.ADAPTER.encodedSizeWithTag(4, value.tab_content) : 0)
          + (value.is_select != null ? ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_select) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AiInteractTabInfo value) throws IOException {
      // Writes fields in tag order and skips nulls, then appends the unknown bytes unchanged.
      if (value.tab_type != null) AiInteractTabType.ADAPTER.encodeWithTag(writer, 1, value.tab_type);
      if (value.tab_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tab_name);
      if (value.tab_op != null) Operation.ADAPTER.encodeWithTag(writer, 3, value.tab_op);
      if (value.tab_content != null) Any.ADAPTER.encodeWithTag(writer, 4, value.tab_content);
      if (value.is_select != null) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_select);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AiInteractTabInfo decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage bracket this message's bytes. nextTag returns -1 at the end,
      // which stops the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // A number that matches no AiInteractTabType constant throws instead of returning. The
            // catch stores that number as an unknown varint field under tag 1. tab_type then keeps
            // whatever it held before, null if nothing was set, and re-encoding still writes the
            // original number.
            try {
              builder.tab_type(AiInteractTabType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // If a tag repeats, the setter replaces the earlier value, so the last occurrence wins.
          case 2: builder.tab_name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.tab_op(Operation.ADAPTER.decode(reader)); break;
          case 4: builder.tab_content(Any.ADAPTER.decode(reader)); break;
          case 5: builder.is_select(ProtoAdapter.BOOL.decode(reader)); break;
          // Unrecognised tags are read with their own wire encoding and stored on the builder, so
          // they survive a decode and encode round trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
            break;
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public AiInteractTabInfo redact(AiInteractTabInfo value) {
      // Only tab_op and tab_content are redacted, through their own adapters. The type, name and
      // flag are kept, and all unknown fields are dropped.
      Builder builder = value.newBuilder();
      if (builder.tab_op != null) builder.tab_op = Operation.ADAPTER.redact(builder.tab_op);
      if (builder.tab_content != null) builder.tab_content = Any.ADAPTER.redact(builder.tab_content);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
