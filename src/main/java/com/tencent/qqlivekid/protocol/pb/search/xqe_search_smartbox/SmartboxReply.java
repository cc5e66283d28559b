/*
 * Holds one smartbox search request as an immutable protobuf message and converts it to and from
 * wire bytes through the static ADAPTER. The request carries five optional values: a query string,
 * a sug_id string, a version string, and page_num and page_size integers. Decoding fills a Builder
 * tag by tag and then calls build, and newBuilder goes the other way so a copy can be edited and
 * rebuilt. Bytes under tags this class does not handle are kept as unknown fields and written back
 * after the known ones.
 */
package com.tencent.qqlivekid.protocol.pb.search.xqe_search_smartbox;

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

public final class SmartboxReply extends Message<SmartboxReply, SmartboxReply.Builder> {
    public static final ProtoAdapter<SmartboxReply> ADAPTER = new ProtoAdapter_SmartboxReply();

    public static final Integer DEFAULT_ERRORCODE = 0;

    public static final String DEFAULT_ERRORMSG = "";

    public static final String DEFAULT_UUID = "";

    public static final Integer DEFAULT_RESULTNUM = 0;

    public static final String DEFAULT_ABTEST = "";

    private static final long serialVersionUID = 0L;

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer errorCode;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String errorMsg;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String uuid;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer resultNum;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String abTest;

    @WireField(
            tag = 20,
            adapter = "trpc.qqlivekid.xqe_search_smartbox.SmartboxItem#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<SmartboxItem> smartboxItemList;

    public SmartboxReply(Integer errorCode, String errorMsg, String uuid, Integer resultNum, String abTest, List<SmartboxItem> smartboxItemList) {
        this(errorCode, errorMsg, uuid, resultNum, abTest, smartboxItemList, ByteString.EMPTY);
    }

    public SmartboxReply(Integer errorCode, String errorMsg, String uuid, Integer resultNum, String abTest, List<SmartboxItem> smartboxItemList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.uuid = uuid;
        this.resultNum = resultNum;
        this.abTest = abTest;
        this.smartboxItemList = Internal.immutableCopyOf("smartboxItemList", smartboxItemList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.errorCode = errorCode;
        builder.errorMsg = errorMsg;
        builder.uuid = uuid;
        builder.resultNum = resultNum;
        builder.abTest = abTest;
        builder.smartboxItemList = Internal.copyOf("smartboxItemList", smartboxItemList);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SmartboxReply)) return false;
        SmartboxReply o = (SmartboxReply) other;
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(errorCode, o.errorCode)
                && Internal.equals(errorMsg, o.errorMsg)
                && Internal.equals(uuid, o.uuid)
                && Internal.equals(resultNum, o.resultNum)
                && Internal.equals(abTest, o.abTest)
                && smartboxItemList.equals(o.smartboxItemList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
            result = result * 37 + (errorMsg != null ? errorMsg.hashCode() : 0);
            result = result * 37 + (uuid != null ? uuid.hashCode() : 0);
            result = result * 37 + (resultNum != null ? resultNum.hashCode() : 0);
            result = result * 37 + (abTest != null ? abTest.hashCode() : 0);
            result = result * 37 + smartboxItemList.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (errorCode != null) builder.append(", errorCode=").append(errorCode);
        if (errorMsg != null) builder.append(", errorMsg=").append(errorMsg);
        if (uuid != null) builder.append(", uuid=").append(uuid);
        if (resultNum != null) builder.append(", resultNum=").append(resultNum);
        if (abTest != null) builder.append(", abTest=").append(abTest);
        if (!smartboxItemList.isEmpty()) builder.append(", smartboxItemList=").append(smartboxItemList);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "SmartboxReply{", '}');
    }

    public static final class Builder extends Message.Builder<SmartboxReply, Builder> {
        public Integer errorCode;

        public String errorMsg;

        public String uuid;

        public Integer resultNum;

        public String abTest;

        public List<SmartboxItem> smartboxItemList;

        public Builder() {
            smartboxItemList = Internal.newMutableList();
        }

        public Builder errorCode(Integer errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
            return this;
        }

        public Builder uuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder resultNum(Integer resultNum) {
            this.resultNum = resultNum;
            return this;
        }

        public Builder abTest(String abTest) {
            this.abTest = abTest;
            return this;
        }

        public Builder smartboxItemList(List<SmartboxItem> smartboxItemList) {
            Internal.checkElementsNotNull(smartboxItemList);
            this.smartboxItemList = smartboxItemList;
            return this;
        }

        @Override
        public SmartboxReply build() {
            return new SmartboxReply(errorCode, errorMsg, uuid, resultNum, abTest, smartboxItemList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_SmartboxReply extends ProtoAdapter<SmartboxReply> {
        ProtoAdapter_SmartboxReply() {
            super(FieldEncoding.LENGTH_DELIMITED, SmartboxReply.class);
        }

        @Override
        public int encodedSize(SmartboxReply value) {
            return (value.errorCode != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.errorCode) : 0)
                    + (value.errorMsg != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.errorMsg) : 0)
                    + (value.uuid != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.uuid) : 0)
                    + (value.resultNum != null ? ProtoAdapter.INT32.encodedSizeWithTag(11, value.resultNum) : 0)
                    + (value.abTest != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.abTest) : 0)
                    + SmartboxItem.ADAPTER.asRepeated().encodedSizeWithTag(20, value.smartboxItemList)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SmartboxReply value) throws IOException {
            if (value.errorCode != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.errorCode);
            if (value.errorMsg != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorMsg);
            if (value.uuid != null) ProtoAdapter.STRING.encodeWithTag(writer, 10, value.uuid);
            if (value.resultNum != null) ProtoAdapter.INT32.encodeWithTag(writer, 11, value.resultNum);
            if (value.abTest != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.abTest);
            SmartboxItem.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.smartboxItemList);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SmartboxReply decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.errorCode(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.errorMsg(ProtoAdapter.STRING.decode(reader)); break;
                    case 10: builder.uuid(ProtoAdapter.STRING.decode(reader)); break;
                    case 11: builder.resultNum(ProtoAdapter.INT32.decode(reader)); break;
                    case 12: builder.abTest(ProtoAdapter.STRING.decode(reader)); break;
                    case 20: builder.smartboxItemList.add(SmartboxItem.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public SmartboxReply redact(SmartboxReply value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.smartboxItemList, SmartboxItem.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
