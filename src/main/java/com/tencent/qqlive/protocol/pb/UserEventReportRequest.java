/*
 * Defines the Wire protobuf request for a user event report: the page the event refers to (tag 1),
 * the event type (tag 2) and a string-to-string map of parameters (tag 3). The adapter calls the
 * page-info adapter for the nested message and a map adapter for the parameters. Unrecognised tags
 * and unknown enum numbers are held as unknown fields. The three name constants label the package,
 * service and method that this request is sent through.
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

public final class UserEventReportRequest extends Message<UserEventReportRequest, UserEventReportRequest.Builder> {
  public static final ProtoAdapter<UserEventReportRequest> ADAPTER = new ProtoAdapter_UserEventReportRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Only these constants are given here; nothing in this class reads them.
   */
  public static final String PB_PACKAGE_NAME = "com.tencent.qqlive.protocol.pb";

  public static final String PB_SERVICE_NAME = "user_event_report";

  public static final String PB_METHOD_NAME = "UserEventReport";

  /**
   * The constructor and builder do not apply this default; an unset etype stays null and is left
   * out on encode.
   */
  public static final UserEventReportType DEFAULT_ETYPE = UserEventReportType.USER_EVENT_REPORT_TYPE_UNSPECIFIED;

  /**
   * 上报对象
   */
  @WireField(
      tag = 1,
      adapter = "com.tencent.qqlive.protocol.pb.UserEventReportPageInfo#ADAPTER"
  )
  public final UserEventReportPageInfo obj;

  @WireField(
      tag = 2,
      adapter = "com.tencent.qqlive.protocol.pb.UserEventReportType#ADAPTER"
  )
  public final UserEventReportType etype;

  /**
   * 上报参数
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      keyAdapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final Map<String, String> params;

  public UserEventReportRequest(UserEventReportPageInfo obj, UserEventReportType etype, Map<String, String> params) {
    this(obj, etype, params, ByteString.EMPTY);
  }

  public UserEventReportRequest(UserEventReportPageInfo obj, UserEventReportType etype, Map<String, String> params, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.obj = obj;
    this.etype = etype;
    // The map goes through Wire's immutableCopyOf, so the message holds a read-only copy and not
    // the caller's map. equals, hashCode and toString call params without a null check, so they
    // depend on this field never being null.
    this.params = Internal.immutableCopyOf("params", params);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.obj = obj;
    builder.etype = etype;
    // The builder gets its own mutable copy of params, so editing the builder's map does not
    // change this message.
    builder.params = Internal.copyOf("params", params);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserEventReportRequest)) return false;
    UserEventReportRequest o = (UserEventReportRequest) other;
    // obj is compared with a deep equals, so two requests for equal page infos are equal even when
    // the page-info objects are different instances.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(obj, o.obj)
        && Internal.equals(etype, o.etype)
        && params.equals(o.params);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (obj != null ? obj.hashCode() : 0);
      result = result * 37 + (etype != null ? etype.hashCode() : 0);
      // This is safe only because params is never null; an empty map still adds its own hash,
      // which differs from the 0 used for a null field.
      result = result * 37 + params.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (obj != null) builder.append(", obj=").append(obj);
    if (etype != null) builder.append(", etype=").append(etype);
    // An empty map is not printed, in the same way that a null field is not printed.
    if (!params.isEmpty()) builder.append(", params=").append(params);
    return LogStringUtil.replaceAndAppendChar( builder, 0, 2, "UserEventReportRequest{", '}');
  }

  public static final class Builder extends Message.Builder<UserEventReportRequest, Builder> {
    public UserEventReportPageInfo obj;

    public UserEventReportType etype;

    public Map<String, String> params;

    public Builder() {
      // Starting with an empty mutable map lets decode merge entries straight into it and keeps
      // build from seeing null when no params were set.
      params = Internal.newMutableMap();
    }

    /**
     * 上报对象
     */
    public Builder obj(UserEventReportPageInfo obj) {
      this.obj = obj;
      return this;
    }

    public Builder etype(UserEventReportType etype) {
      this.etype = etype;
      return this;
    }

    /**
     * 上报参数
     */
    public Builder params(Map<String, String> params) {
      // Null keys and values are refused here, but the map reference is stored as given; the copy
      // is made only in build.
      Internal.checkElementsNotNull(params);
      this.params = params;
      return this;
    }

    @Override
    public UserEventReportRequest build() {
      return new UserEventReportRequest(obj, etype, params, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserEventReportRequest extends ProtoAdapter<UserEventReportRequest> {
    /**
     * The map adapter is built once per adapter instance and reused for every size, encode and
     * decode call.
     */
    private final ProtoAdapter<Map<String, String>> params = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

    ProtoAdapter_UserEventReportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UserEventReportRequest.class);
    }

    @Override
    public int encodedSize(UserEventReportRequest value) {
      // The map term has no null check because params is never null. Each entry counts as its own
      // tag-3 record, so an empty map adds 0 bytes.
      return (value.obj != null ? UserEventReportPageInfo.ADAPTER.encodedSizeWithTag(1, value.obj) : 0)
          + (value.etype != null ? UserEventReportType.ADAPTER.encodedSizeWithTag(2, value.etype) : 0)
          + params.encodedSizeWithTag(3, value.params)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserEventReportRequest value) throws IOException {
      if (value.obj != null) UserEventReportPageInfo.ADAPTER.encodeWithTag(writer, 1, value.obj);
      if (value.etype != null) UserEventReportType.ADAPTER.encodeWithTag(writer, 2, value.etype);
      // Each map entry is written as a separate tag-3 record. The order follows the map's
      // iteration order.
      params.encodeWithTag(writer, 3, value.params);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserEventReportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            // The nested adapter opens and closes its own length-limited region inside this loop.
            builder.obj(UserEventReportPageInfo.ADAPTER.decode(reader));
            break;
          }
          case 2: {
            try {
              builder.etype(UserEventReportType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // Each tag-3 record holds one entry, so entries are merged one at a time; if a key
          // appears twice, the later value wins.
          case 3: builder.params.putAll(params.decode(reader)); break;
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
    public UserEventReportRequest redact(UserEventReportRequest value) {
      Builder builder = value.newBuilder();
      // The nested page info is redacted too, so its unknown bytes are cleared as well as this
      // message's own.
      if (builder.obj != null) builder.obj = UserEventReportPageInfo.ADAPTER.redact(builder.obj);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
