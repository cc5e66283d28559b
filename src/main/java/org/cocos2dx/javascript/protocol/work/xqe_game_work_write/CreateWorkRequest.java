/*
 * Holds a request made of an app name string and a nested WorkSubmit message, and turns it into
 * protobuf bytes and back. Instances are immutable, so to change one you call newBuilder, use the
 * setters, then call build, which copies the fields and any kept unknown fields into a new object.
 * The static ADAPTER is the codec. Its encodedSize and encode methods walk the same non-null
 * fields in tag order, and decode fills a Builder from a ProtoReader. Fields read under tags this
 * class does not name are kept and written back out, so a decode followed by an encode keeps their
 * bytes.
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

public final class CreateWorkRequest extends Message<CreateWorkRequest, CreateWorkRequest.Builder> {
  /**
   * Created once when the class loads, and handed to Message by the constructor, so every instance
   * shares this one codec.
   */
  public static final ProtoAdapter<CreateWorkRequest> ADAPTER = new ProtoAdapter_CreateWorkRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_APP_NAME = "";

  public static final String PB_PACKAGE_NAME = "trpc.qqlivekid.xqe_game_work_write";

  public static final String PB_SERVICE_NAME = "KidWorkWriteServ";

  public static final String PB_METHOD_NAME = "CreateWork";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String app_name;

  @WireField(
      tag = 2,
      adapter = "trpc.qqlivekid.xqe_game_work_write.WorkSubmit#ADAPTER"
  )
  public final WorkSubmit work_submit;

  public CreateWorkRequest(String app_name, WorkSubmit work_submit) {
    this(app_name, work_submit, ByteString.EMPTY);
  }

  /**
   * unknownFields holds the raw bytes of fields not named in this class; the two-argument
   * constructor passes ByteString.EMPTY.
   */
  public CreateWorkRequest(String app_name, WorkSubmit work_submit, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.app_name = app_name;
    this.work_submit = work_submit;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.app_name = app_name;
    builder.work_submit = work_submit;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateWorkRequest)) return false;
    CreateWorkRequest o = (CreateWorkRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(app_name, o.app_name)
        && Internal.equals(work_submit, o.work_submit);
  }

  @Override
  public int hashCode() {
    // A stored value of 0 means not yet computed, so the hash is worked out on the first call and
    // cached. A hash that really comes out as 0 is recomputed on every call. The cache stays valid
    // only because every field is final.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (app_name != null ? app_name.hashCode() : 0);
      result = result * 37 + (work_submit != null ? work_submit.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (app_name != null) builder.append(", app_name=").append(app_name);
    if (work_submit != null) builder.append(", work_submit=").append(work_submit);
    // Each present field is appended with a leading ", ", so replacing the first two characters
    // puts the class name in front, for example CreateWorkRequest{app_name=x}. With both fields
    // null the buffer is empty, replace only inserts, and the result is CreateWorkRequest{}.
    return builder.replace(0, 2, "CreateWorkRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateWorkRequest, Builder> {
    public String app_name;

    public WorkSubmit work_submit;

    public Builder() {
    }

    public Builder app_name(String app_name) {
      this.app_name = app_name;
      return this;
    }

    public Builder work_submit(WorkSubmit work_submit) {
      this.work_submit = work_submit;
      return this;
    }

    @Override
    public CreateWorkRequest build() {
      return new CreateWorkRequest(app_name, work_submit, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateWorkRequest extends ProtoAdapter<CreateWorkRequest> {
    ProtoAdapter_CreateWorkRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateWorkRequest.class);
    }

    @Override
    public int encodedSize(CreateWorkRequest value) {
      // This must equal the bytes encode writes, since callers size buffers from it. For example,
      // app_name "ab" costs 1 key byte, 1 length byte and 2 data bytes, so 4 bytes.
      return (value.app_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.app_name) : 0)
          + (value.work_submit != null ? WorkSubmit.ADAPTER.encodedSizeWithTag(2, value.work_submit) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateWorkRequest value) throws IOException {
      if (value.app_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.app_name);
      if (value.work_submit != null) WorkSubmit.ADAPTER.encodeWithTag(writer, 2, value.work_submit);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateWorkRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. If the same tag appears twice, the
      // last value wins, because the setter overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.app_name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.work_submit(WorkSubmit.ADAPTER.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // The value is read with its own wire encoding so the reader moves past it, then it is
            // stored in the builder to be written out again later.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Passing back the token from beginMessage returns the reader to the bounds of the enclosing
      // message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public CreateWorkRequest redact(CreateWorkRequest value) {
      Builder builder = value.newBuilder();
      // Only the nested message goes through redact; app_name is copied unchanged. Unknown fields
      // are dropped because their contents cannot be inspected here.
      if (builder.work_submit != null) builder.work_submit = WorkSubmit.ADAPTER.redact(builder.work_submit);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
