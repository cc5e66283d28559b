/*
 * Defines an immutable Wire protobuf message with two optional nested messages: a flop card info
 * under tag 1 and a tool button info under tag 2. It also keeps any unknown fields read from the
 * wire. Instances come from the constructors or the nested Builder, and newBuilder copies an
 * instance back into a Builder for editing. The private adapter converts instances to and from the
 * wire format. encodedSize and encode must agree on which fields are written, decode fills a
 * Builder tag by tag, and redact returns a copy with the nested messages redacted and unknown
 * fields dropped.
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

public final class FlopCardOperate extends Message<FlopCardOperate, FlopCardOperate.Builder> {
  public static final ProtoAdapter<FlopCardOperate> ADAPTER = new ProtoAdapter_FlopCardOperate();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.FlopCardInfo#ADAPTER"
  )
  public final FlopCardInfo flop_card_info;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.ToolBtnInfo#ADAPTER"
  )
  public final ToolBtnInfo tool_btn_info;

  public FlopCardOperate(FlopCardInfo flop_card_info, ToolBtnInfo tool_btn_info) {
    this(flop_card_info, tool_btn_info, ByteString.EMPTY);
  }

  /**
   * A null field means the field is absent, and encode, encodedSize and toString all skip it.
   * unknownFields holds bytes for tags this class does not know, so they survive a decode followed
   * by a re-encode.
   */
  public FlopCardOperate(FlopCardInfo flop_card_info, ToolBtnInfo tool_btn_info, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.flop_card_info = flop_card_info;
    this.tool_btn_info = tool_btn_info;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.flop_card_info = flop_card_info;
    builder.tool_btn_info = tool_btn_info;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof FlopCardOperate)) return false;
    FlopCardOperate o = (FlopCardOperate) other;
    // Unknown fields take part in equality, so a message decoded with extra tags is not equal to
    // one built locally with the same two fields.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(flop_card_info, o.flop_card_info)
        && Internal.equals(tool_btn_info, o.tool_btn_info);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the superclass field, and 0 means not yet computed, so a message whose
    // real hash is 0 is recomputed on every call. The result is u*37*37 + f*37 + t, where u, f and
    // t are the hashes of the unknown fields and the two fields, with 0 for a null field.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (flop_card_info != null ? flop_card_info.hashCode() : 0);
      result = result * 37 + (tool_btn_info != null ? tool_btn_info.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present field is appended with a leading ", ", and the range 0 to 2 passed below covers
    // exactly that separator on the first entry.
    if (flop_card_info != null) builder.append(", flop_card_info=").append(flop_card_info);
    if (tool_btn_info != null) builder.append(", tool_btn_info=").append(tool_btn_info);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "FlopCardOperate{", '}');
  }

  public static final class Builder extends Message.Builder<FlopCardOperate, Builder> {
    public FlopCardInfo flop_card_info;

    public ToolBtnInfo tool_btn_info;

    public Builder() {
    }

    public Builder flop_card_info(FlopCardInfo flop_card_info) {
      this.flop_card_info = flop_card_info;
      return this;
    }

    public Builder tool_btn_info(ToolBtnInfo tool_btn_info) {
      this.tool_btn_info = tool_btn_info;
      return this;
    }

    @Override
    public FlopCardOperate build() {
      // Unset fields stay null in the built message; nothing here requires either field to be set.
      return new FlopCardOperate(flop_card_info, tool_btn_info, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_FlopCardOperate extends ProtoAdapter<FlopCardOperate> {
    ProtoAdapter_FlopCardOperate() {
      super(FieldEncoding.LENGTH_DELIMITED, FlopCardOperate.class);
    }

    @Override
    public int encodedSize(FlopCardOperate value) {
      int size = 0;
      // A null field adds nothing, matching encode; if the two disagreed, the length prefix
      // written for an enclosing message would not match the bytes.
      size += value.flop_card_info != null ? FlopCardInfo.ADAPTER.encodedSizeWithTag(1, value.flop_card_info) : 0;
      size += value.tool_btn_info != null ? ToolBtnInfo.ADAPTER.encodedSizeWithTag(2, value.tool_btn_info) : 0;
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, FlopCardOperate value) throws IOException {
      if (value.flop_card_info != null) FlopCardInfo.ADAPTER.encodeWithTag(writer, 1, value.flop_card_info);
      if (value.tool_btn_info != null) ToolBtnInfo.ADAPTER.encodeWithTag(writer, 2, value.tool_btn_info);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public FlopCardOperate decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are used up. A repeated tag
      // overwrites the earlier value, because the setter simply replaces it.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.flop_card_info(FlopCardInfo.ADAPTER.decode(reader)); break;
          case 2: builder.tool_btn_info(ToolBtnInfo.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read as raw data of its wire type and stored, so re-encoding
            // writes it out again after the known fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Uses the same token to close the scope from beginMessage, and must run after the loop has
      // consumed every field.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public FlopCardOperate redact(FlopCardOperate value) {
      Builder builder = value.newBuilder();
      // Each nested message is redacted through its own adapter; unknown fields are then cleared
      // because their contents cannot be inspected.
      if (builder.flop_card_info != null) builder.flop_card_info = FlopCardInfo.ADAPTER.redact(builder.flop_card_info);
      if (builder.tool_btn_info != null) builder.tool_btn_info = ToolBtnInfo.ADAPTER.redact(builder.tool_btn_info);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
