/*
 * Immutable Wire protobuf message for a history-delete request: an optional DeleteType (tag 1), an
 * optional TimeCondition (tag 3), and three repeated lists of string ids (tag 2) and int64 ids
 * (tags 4 and 5). The adapter writes the fields in tag order, skipping null single fields and
 * empty lists, then appends the unknown bytes. During decode, a delete-type number that DeleteType
 * does not recognise is kept as an unknown varint instead of being lost. Three string constants
 * hold the method, service and package names for the remote call; nothing here reads them.
 */
package com.tencent.qqlivekid.protocol.pb.history;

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

public final class XQEHistoryDeleteRequest extends Message<XQEHistoryDeleteRequest, XQEHistoryDeleteRequest.Builder> {
  public static final ProtoAdapter<XQEHistoryDeleteRequest> ADAPTER = new ProtoAdapter_XQEHistoryDeleteRequest();

  private static final long serialVersionUID = 0L;

  public static final String PB_METHOD_NAME = "XQEHistoryDelete";

  public static final String PB_SERVICE_NAME = "HistoryWriteServ";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_history_write";

  /**
   * This default is only exposed as a constant; the constructor does not apply it, so an unset
   * del_type stays null.
   */
  public static final DeleteType DEFAULT_DEL_TYPE = DeleteType.UNKNOWN_TYPE;

  /**
   * Tag 1, optional enum: a null value is left out of the encoding entirely.
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.DeleteType#ADAPTER"
  )
  public final DeleteType del_type;

  /**
   * Tag 2, repeated string: each id becomes its own tag-2 entry.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> cid_list;

  /**
   * Tag 3, an optional nested message, left out of the encoding when null.
   */
  @WireField(
      tag = 3,
      adapter = "com.tencent.trpcprotocol.qqlivekid.xqeHistoryWrite.trpcXqeHistoryWrite.TimeCondition#ADAPTER"
  )
  public final TimeCondition time_condition;

  /**
   * Tag 4, repeated int64, written one varint entry per element.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> card_list;

  /**
   * Tag 5, repeated int64, encoded the same way as card_list.
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REPEATED
  )
  public final List<Long> work_list;

  /**
   * Convenience constructor with no unknown fields; the list arguments go through the same copying
   * as in the full constructor.
   */
  public XQEHistoryDeleteRequest(DeleteType del_type, List<String> cid_list,
      TimeCondition time_condition, List<Long> card_list, List<Long> work_list) {
    this(del_type, cid_list, time_condition, card_list, work_list, ByteString.EMPTY);
  }

  public XQEHistoryDeleteRequest(DeleteType del_type, List<String> cid_list,
      TimeCondition time_condition, List<Long> card_list, List<Long> work_list,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.del_type = del_type;
    // Each list is stored as an immutable copy, so later changes to a Builder's list or the
    // caller's list cannot alter this request.
    this.cid_list = Internal.immutableCopyOf("cid_list", cid_list);
    this.time_condition = time_condition;
    this.card_list = Internal.immutableCopyOf("card_list", card_list);
    this.work_list = Internal.immutableCopyOf("work_list", work_list);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.del_type = del_type;
    // Lists are copied into mutable ones, while del_type and time_condition are shared as they
    // are.
    builder.cid_list = Internal.copyOf("cid_list", cid_list);
    builder.time_condition = time_condition;
    builder.card_list = Internal.copyOf("card_list", card_list);
    builder.work_list = Internal.copyOf("work_list", work_list);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof XQEHistoryDeleteRequest)) return false;
    XQEHistoryDeleteRequest o = (XQEHistoryDeleteRequest) other;
    // Compares the nullable single fields with Internal.equals so that two nulls count as equal;
    // the lists are never null after construction.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(del_type, o.del_type)
        && cid_list.equals(o.cid_list)
        && Internal.equals(time_condition, o.time_condition)
        && card_list.equals(o.card_list)
        && work_list.equals(o.work_list);
  }

  @Override
  public int hashCode() {
    // Computes the hash lazily and caches it, with null single fields counting as 0. Each field is
    // folded in as result*37+hash, so field order matters; a result that is truly 0 is recomputed
    // on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (del_type != null ? del_type.hashCode() : 0);
      result = result * 37 + cid_list.hashCode();
      result = result * 37 + (time_condition != null ? time_condition.hashCode() : 0);
      result = result * 37 + card_list.hashCode();
      result = result * 37 + work_list.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Null fields and empty lists are left out, so the text lists only what would actually be
    // encoded.
    if (del_type != null) builder.append(", del_type=").append(del_type);
    if (!cid_list.isEmpty()) builder.append(", cid_list=").append(cid_list);
    if (time_condition != null) builder.append(", time_condition=").append(time_condition);
    if (!card_list.isEmpty()) builder.append(", card_list=").append(card_list);
    if (!work_list.isEmpty()) builder.append(", work_list=").append(work_list);
    return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "XQEHistoryDeleteRequest{", '}');
  }

  public static final class Builder extends Message.Builder<XQEHistoryDeleteRequest, Builder> {
    public DeleteType del_type;

    public List<String> cid_list;

    public TimeCondition time_condition;

    public List<Long> card_list;

    public List<Long> work_list;

    public Builder() {
      // Lists start empty rather than null, so decode can append to them and build can copy them
      // without null checks.
      cid_list = Internal.newMutableList();
      card_list = Internal.newMutableList();
      work_list = Internal.newMutableList();
    }

    public Builder del_type(DeleteType del_type) {
      this.del_type = del_type;
      return this;
    }

    public Builder cid_list(List<String> cid_list) {
      // Each list setter rejects a null list or null elements, then keeps the caller's list itself
      // until build copies it.
      Internal.checkElementsNotNull(cid_list);
      this.cid_list = cid_list;
      return this;
    }

    public Builder time_condition(TimeCondition time_condition) {
      this.time_condition = time_condition;
      return this;
    }

    public Builder card_list(List<Long> card_list) {
      Internal.checkElementsNotNull(card_list);
      this.card_list = card_list;
      return this;
    }

    public Builder work_list(List<Long> work_list) {
      Internal.checkElementsNotNull(work_list);
      this.work_list = work_list;
      return this;
    }

    @Override
    public XQEHistoryDeleteRequest build() {
      return new XQEHistoryDeleteRequest(del_type, cid_list, time_condition, card_list, work_list, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_XQEHistoryDeleteRequest extends ProtoAdapter<XQEHistoryDeleteRequest> {
    ProtoAdapter_XQEHistoryDeleteRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, XQEHistoryDeleteRequest.class);
    }

    @Override
    public int encodedSize(XQEHistoryDeleteRequest value) {
      // Null single fields add 0, and an empty repeated list also sums to 0. For example,
      // card_list [300] costs 1 tag byte plus a 2-byte varint, 3 bytes, while a negative int64
      // takes a 10-byte varint.
      return (value.del_type != null ? DeleteType.ADAPTER.encodedSizeWithTag(1, value.del_type) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.cid_list)
          + (value.time_condition != null ? TimeCondition.ADAPTER.encodedSizeWithTag(3, value.time_condition) : 0)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(4, value.card_list)
          + ProtoAdapter.INT64.asRepeated().encodedSizeWithTag(5, value.work_list)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, XQEHistoryDeleteRequest value) throws IOException {
      // The null check here mirrors the one in encodedSize; if the two disagree, the declared
      // length will not match the bytes written.
      if (value.del_type != null) {
        DeleteType.ADAPTER.encodeWithTag(writer, 1, value.del_type);
      }
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.cid_list);
      if (value.time_condition != null) {
        TimeCondition.ADAPTER.encodeWithTag(writer, 3, value.time_condition);
      }
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 4, value.card_list);
      ProtoAdapter.INT64.asRepeated().encodeWithTag(writer, 5, value.work_list);
      // Unknown bytes go last, after all known fields in tag order.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public XQEHistoryDeleteRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An enum number outside DeleteType throws EnumConstantNotFoundException. Storing that
          // number as a VARINT unknown field keeps it in the message, so re-encoding still sends
          // it.
          case 1: {
            try {
              builder.del_type(DeleteType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Repeated tags append one element per entry, while tags 1 and 3 overwrite, so the last
          // occurrence wins.
          case 2: builder.cid_list.add(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.time_condition(TimeCondition.ADAPTER.decode(reader)); break;
          case 4: builder.card_list.add(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.work_list.add(ProtoAdapter.INT64.decode(reader)); break;
          // Unrecognised tags are decoded by their wire type and kept, so fields unknown to this
          // class round-trip.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Must match beginMessage so the reader stops at this message's bounds.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public XQEHistoryDeleteRequest redact(XQEHistoryDeleteRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested TimeCondition has its own redaction; the enum and id lists are kept as
      // they are, and unknown fields are removed.
      if (builder.time_condition != null) builder.time_condition = TimeCondition.ADAPTER.redact(builder.time_condition);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
