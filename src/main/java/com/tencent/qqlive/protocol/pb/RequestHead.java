/*
 * Defines the header message sent with a request: scalar identifiers, a repeated list of
 * LoginToken, six nested sub-messages and a string-to-string map, along with the builder and the
 * adapter that size, write, read and redact it. Both Builder.build and decode end in the full
 * constructor, which passes the list and map through Internal.immutableCopyOf. newBuilder passes
 * them through Internal.copyOf so a builder can edit them. Each nested message is encoded, decoded
 * and redacted by calling that type's own ADAPTER. Tags 11, 13 and 14 are not declared, so
 * anything sent under them is kept only as unknown bytes.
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
import java.util.List;
import java.util.Map;

import okio.ByteString;

public final class RequestHead extends Message<RequestHead, RequestHead.Builder> {
    public static final ProtoAdapter<RequestHead> ADAPTER = new ProtoAdapter_RequestHead();

    private static final long serialVersionUID = 0L;

    /**
     * Nothing in this class applies these defaults. Absent scalar fields remain null after
     * decoding.
     */
    public static final Integer DEFAULT_REQUEST_ID = 0;

    public static final String DEFAULT_CALLEE = "";

    public static final String DEFAULT_FUNC = "";

    public static final String DEFAULT_UNIQUE_ID = "";

    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32"
    )
    public final Integer request_id;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String callee;

    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String func;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String unique_id;

    /**
     * Repeated field, with each element written as its own tag-5 record. equals, hashCode and
     * toString use it without a null check, so the constructor must receive a list.
     */
    @WireField(
            tag = 5,
            adapter = "com.tencent.qqlive.protocol.pb.LoginToken#ADAPTER",
            label = WireField.Label.REPEATED
    )
    public final List<LoginToken> login_token;

    @WireField(
            tag = 6,
            adapter = "com.tencent.qqlive.protocol.pb.LocationInfo#ADAPTER"
    )
    public final LocationInfo location_info;

    @WireField(
            tag = 7,
            adapter = "com.tencent.qqlive.protocol.pb.DeviceInfo#ADAPTER"
    )
    public final DeviceInfo device_info;

    @WireField(
            tag = 8,
            adapter = "com.tencent.qqlive.protocol.pb.VersionInfo#ADAPTER"
    )
    public final VersionInfo version_info;

    @WireField(
            tag = 9,
            adapter = "com.tencent.qqlive.protocol.pb.NetworkInfo#ADAPTER"
    )
    public final NetworkInfo network_info;

    @WireField(
            tag = 10,
            adapter = "com.tencent.qqlive.protocol.pb.FlagInfo#ADAPTER"
    )
    public final FlagInfo flag_info;

    /**
     * Tag 12 follows tag 10. Tag 11 is not declared, so data under it ends up in unknownFields.
     */
    @WireField(
            tag = 12,
            adapter = "com.tencent.qqlive.protocol.pb.BucketInfo#ADAPTER"
    )
    public final BucketInfo bucket_info;

    /**
     * Map field with STRING keys and values. Each entry travels as a separate tag-15 record. Like
     * login_token, equals, hashCode and toString use it without a null check.
     */
    @WireField(
            tag = 15,
            keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final Map<String, String> extra_request_head;

    public RequestHead(Integer request_id, String callee, String func, String unique_id, List<LoginToken> login_token, LocationInfo location_info, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, FlagInfo flag_info, BucketInfo bucket_info, Map<String, String> extra_request_head) {
        // Shortcut with no unknown fields. The list and map arguments still go through the full
        // constructor below.
        this(request_id, callee, func, unique_id, login_token, location_info, device_info, version_info, network_info, flag_info, bucket_info, extra_request_head, ByteString.EMPTY);
    }

    public RequestHead(Integer request_id, String callee, String func, String unique_id, List<LoginToken> login_token, LocationInfo location_info, DeviceInfo device_info, VersionInfo version_info, NetworkInfo network_info, FlagInfo flag_info, BucketInfo bucket_info, Map<String, String> extra_request_head, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.request_id = request_id;
        this.callee = callee;
        this.func = func;
        this.unique_id = unique_id;
        // Unlike the scalar and message fields, which are stored as given, the list and map pass
        // through Internal.immutableCopyOf.
        this.login_token = Internal.immutableCopyOf("login_token", login_token);
        this.location_info = location_info;
        this.device_info = device_info;
        this.version_info = version_info;
        this.network_info = network_info;
        this.flag_info = flag_info;
        this.bucket_info = bucket_info;
        this.extra_request_head = Internal.immutableCopyOf("extra_request_head", extra_request_head);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.request_id = request_id;
        builder.callee = callee;
        builder.func = func;
        builder.unique_id = unique_id;
        // The collections go through Internal.copyOf while every other field is shared by
        // reference, so the builder's list and map can be changed without touching this instance's
        // own.
        builder.login_token = Internal.copyOf("login_token", login_token);
        builder.location_info = location_info;
        builder.device_info = device_info;
        builder.version_info = version_info;
        builder.network_info = network_info;
        builder.flag_info = flag_info;
        builder.bucket_info = bucket_info;
        builder.extra_request_head = Internal.copyOf("extra_request_head", extra_request_head);
        // Unknown bytes carry over as well, so undeclared tags survive a newBuilder().build()
        // round trip.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RequestHead)) return false;
        RequestHead o = (RequestHead) other;
        // Nested messages are compared with their own equals through Internal.equals. login_token
        // is compared element by element in order, so the same tokens in a different order make
        // two heads unequal, while the map comparison ignores order.
        return unknownFields().equals(o.unknownFields())
                && Internal.equals(request_id, o.request_id)
                && Internal.equals(callee, o.callee)
                && Internal.equals(func, o.func)
                && Internal.equals(unique_id, o.unique_id)
                && login_token.equals(o.login_token)
                && Internal.equals(location_info, o.location_info)
                && Internal.equals(device_info, o.device_info)
                && Internal.equals(version_info, o.version_info)
                && Internal.equals(network_info, o.network_info)
                && Internal.equals(flag_info, o.flag_info)
                && Internal.equals(bucket_info, o.bucket_info)
                && extra_request_head.equals(o.extra_request_head);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // Each step is result*37 plus the field's hash, or 0 for a null scalar or message. By
            // the List and Map hash contracts, an empty login_token contributes 1 and an empty
            // extra_request_head contributes 0. A computed 0 is not cached, so it is recalculated
            // on each call.
            result = result * 37 + (request_id != null ? request_id.hashCode() : 0);
            result = result * 37 + (callee != null ? callee.hashCode() : 0);
            result = result * 37 + (func != null ? func.hashCode() : 0);
            result = result * 37 + (unique_id != null ? unique_id.hashCode() : 0);
            result = result * 37 + login_token.hashCode();
            result = result * 37 + (location_info != null ? location_info.hashCode() : 0);
            result = result * 37 + (device_info != null ? device_info.hashCode() : 0);
            result = result * 37 + (version_info != null ? version_info.hashCode() : 0);
            result = result * 37 + (network_info != null ? network_info.hashCode() : 0);
            result = result * 37 + (flag_info != null ? flag_info.hashCode() : 0);
            result = result * 37 + (bucket_info != null ? bucket_info.hashCode() : 0);
            result = result * 37 + extra_request_head.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (request_id != null) builder.append(", request_id=").append(request_id);
        if (callee != null) builder.append(", callee=").append(callee);
        if (func != null) builder.append(", func=").append(func);
        if (unique_id != null) builder.append(", unique_id=").append(unique_id);
        // The collections are printed only when non-empty, and nested messages through their own
        // toString. Every fragment starts with ", ", in the same form the helper receives in the
        // sibling classes.
        if (!login_token.isEmpty()) builder.append(", login_token=").append(login_token);
        if (location_info != null) builder.append(", location_info=").append(location_info);
        if (device_info != null) builder.append(", device_info=").append(device_info);
        if (version_info != null) builder.append(", version_info=").append(version_info);
        if (network_info != null) builder.append(", network_info=").append(network_info);
        if (flag_info != null) builder.append(", flag_info=").append(flag_info);
        if (bucket_info != null) builder.append(", bucket_info=").append(bucket_info);
        if (!extra_request_head.isEmpty()) builder.append(", extra_request_head=").append(extra_request_head);
        return LogStringUtil.replaceAndAppendChar(builder, 0, 2, "RequestHead{", '}');
    }

    /**
     * Mutable counterpart of the message. Its collection fields start as empty mutable containers,
     * and the other setters store their arguments as given and return this.
     */
    public static final class Builder extends Message.Builder<RequestHead, Builder> {
        public Integer request_id;

        public String callee;

        public String func;

        public String unique_id;

        public List<LoginToken> login_token;

        public LocationInfo location_info;

        public DeviceInfo device_info;

        public VersionInfo version_info;

        public NetworkInfo network_info;

        public FlagInfo flag_info;

        public BucketInfo bucket_info;

        public Map<String, String> extra_request_head;

        public Builder() {
            // These must start non-null because decode calls login_token.add and
            // extra_request_head.putAll directly, and build() hands them to the constructor
            // without a check.
            login_token = Internal.newMutableList();
            extra_request_head = Internal.newMutableMap();
        }

        public Builder request_id(Integer request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder callee(String callee) {
            this.callee = callee;
            return this;
        }

        public Builder func(String func) {
            this.func = func;
            return this;
        }

        public Builder unique_id(String unique_id) {
            this.unique_id = unique_id;
            return this;
        }

        /**
         * Replaces the whole list rather than appending to it. Internal.checkElementsNotNull
         * rejects a list holding null tokens, and the list is then kept by reference until
         * build().
         */
        public Builder login_token(List<LoginToken> login_token) {
            Internal.checkElementsNotNull(login_token);
            this.login_token = login_token;
            return this;
        }

        public Builder location_info(LocationInfo location_info) {
            this.location_info = location_info;
            return this;
        }

        public Builder device_info(DeviceInfo device_info) {
            this.device_info = device_info;
            return this;
        }

        public Builder version_info(VersionInfo version_info) {
            this.version_info = version_info;
            return this;
        }

        public Builder network_info(NetworkInfo network_info) {
            this.network_info = network_info;
            return this;
        }

        public Builder flag_info(FlagInfo flag_info) {
            this.flag_info = flag_info;
            return this;
        }

        public Builder bucket_info(BucketInfo bucket_info) {
            this.bucket_info = bucket_info;
            return this;
        }

        public Builder extra_request_head(Map<String, String> extra_request_head) {
            // The map gets the same null check on its entries before it replaces the builder's
            // current map.
            Internal.checkElementsNotNull(extra_request_head);
            this.extra_request_head = extra_request_head;
            return this;
        }

        @Override
        public RequestHead build() {
            // All twelve fields and the collected unknown bytes go to the full constructor, which
            // stores the collections through Internal.immutableCopyOf.
            return new RequestHead(request_id, callee, func, unique_id, login_token, location_info, device_info, version_info, network_info, flag_info, bucket_info, extra_request_head, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_RequestHead extends ProtoAdapter<RequestHead> {
        /**
         * One map adapter is created per adapter instance and reused. Following the protobuf map
         * layout, it treats each entry as a nested record whose key is field 1 and value is field
         * 2.
         */
        private final ProtoAdapter<Map<String, String>> extra_request_head = ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING);

        ProtoAdapter_RequestHead() {
            super(FieldEncoding.LENGTH_DELIMITED, RequestHead.class);
        }

        @Override
        public int encodedSize(RequestHead value) {
            // The total must match encode byte for byte, since an enclosing message uses it as the
            // length prefix. The repeated and map terms need no null guard and add nothing for an
            // empty collection. Two tokens add two tag-5 records, each being 1 key byte, a length
            // varint and that token's own encodedSize. Every declared tag is at most 15, so each
            // key fits in one byte.
            return (value.request_id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.request_id) : 0)
                    + (value.callee != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.callee) : 0)
                    + (value.func != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.func) : 0)
                    + (value.unique_id != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.unique_id) : 0)
                    + LoginToken.ADAPTER.asRepeated().encodedSizeWithTag(5, value.login_token)
                    + (value.location_info != null ? LocationInfo.ADAPTER.encodedSizeWithTag(6, value.location_info) : 0)
                    + (value.device_info != null ? DeviceInfo.ADAPTER.encodedSizeWithTag(7, value.device_info) : 0)
                    + (value.version_info != null ? VersionInfo.ADAPTER.encodedSizeWithTag(8, value.version_info) : 0)
                    + (value.network_info != null ? NetworkInfo.ADAPTER.encodedSizeWithTag(9, value.network_info) : 0)
                    + (value.flag_info != null ? FlagInfo.ADAPTER.encodedSizeWithTag(10, value.flag_info) : 0)
                    + (value.bucket_info != null ? BucketInfo.ADAPTER.encodedSizeWithTag(12, value.bucket_info) : 0)
                    + extra_request_head.encodedSizeWithTag(15, value.extra_request_head)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, RequestHead value) throws IOException {
            if (value.request_id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.request_id);
            if (value.callee != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.callee);
            if (value.func != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.func);
            if (value.unique_id != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.unique_id);
            // Tokens are written in list order, one tag-5 record each, and an empty list writes
            // nothing.
            LoginToken.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.login_token);
            if (value.location_info != null) LocationInfo.ADAPTER.encodeWithTag(writer, 6, value.location_info);
            if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 7, value.device_info);
            if (value.version_info != null) VersionInfo.ADAPTER.encodeWithTag(writer, 8, value.version_info);
            if (value.network_info != null) NetworkInfo.ADAPTER.encodeWithTag(writer, 9, value.network_info);
            if (value.flag_info != null) FlagInfo.ADAPTER.encodeWithTag(writer, 10, value.flag_info);
            if (value.bucket_info != null) BucketInfo.ADAPTER.encodeWithTag(writer, 12, value.bucket_info);
            // Each map entry becomes its own tag-15 record, in the order the map iterates its
            // entries.
            extra_request_head.encodeWithTag(writer, 15, value.extra_request_head);
            // Unknown bytes are written last, after all declared fields, wherever they appeared in
            // the input.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public RequestHead decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: builder.request_id(ProtoAdapter.INT32.decode(reader)); break;
                    case 2: builder.callee(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.func(ProtoAdapter.STRING.decode(reader)); break;
                    case 4: builder.unique_id(ProtoAdapter.STRING.decode(reader)); break;
                    // Each tag-5 record appends one token, so the list keeps the order in which
                    // tokens appeared on the wire.
                    case 5: builder.login_token.add(LoginToken.ADAPTER.decode(reader)); break;
                    // For the nested-message tags 6 to 12, a second occurrence replaces the first
                    // instead of being merged with it.
                    case 6: builder.location_info(LocationInfo.ADAPTER.decode(reader)); break;
                    case 7: builder.device_info(DeviceInfo.ADAPTER.decode(reader)); break;
                    case 8: builder.version_info(VersionInfo.ADAPTER.decode(reader)); break;
                    case 9: builder.network_info(NetworkInfo.ADAPTER.decode(reader)); break;
                    case 10: builder.flag_info(FlagInfo.ADAPTER.decode(reader)); break;
                    case 12: builder.bucket_info(BucketInfo.ADAPTER.decode(reader)); break;
                    // Each tag-15 record decodes to a one-entry map that putAll merges in. A key
                    // seen twice keeps the later value.
                    case 15: builder.extra_request_head.putAll(extra_request_head.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must pair with beginMessage on the same token so the reader returns to the enclosing
            // message's position.
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public RequestHead redact(RequestHead value) {
            Builder builder = value.newBuilder();
            // Internal.redactElements works on the builder's list made by Internal.copyOf, so the
            // original message's list is not touched. Each token's redaction only strips its
            // unknown fields. Nested messages that are present are redacted by their own adapters,
            // while the scalars and extra_request_head pass through unchanged.
            Internal.redactElements(builder.login_token, LoginToken.ADAPTER);
            if (builder.location_info != null) builder.location_info = LocationInfo.ADAPTER.redact(builder.location_info);
            if (builder.device_info != null) builder.device_info = DeviceInfo.ADAPTER.redact(builder.device_info);
            if (builder.version_info != null) builder.version_info = VersionInfo.ADAPTER.redact(builder.version_info);
            if (builder.network_info != null) builder.network_info = NetworkInfo.ADAPTER.redact(builder.network_info);
            if (builder.flag_info != null) builder.flag_info = FlagInfo.ADAPTER.redact(builder.flag_info);
            if (builder.bucket_info != null) builder.bucket_info = BucketInfo.ADAPTER.redact(builder.bucket_info);
            // Unknown fields are cleared last, after the nested redactions, so the rebuilt head
            // carries no undeclared bytes at the top level.
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
