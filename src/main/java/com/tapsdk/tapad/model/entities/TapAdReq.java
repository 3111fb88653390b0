/*
 * Defines protobuf-lite message types for an ad request, along with the code that encodes and
 * decodes them on the wire. AdRequest is the root message. It carries a SessionInfo (timestamp,
 * SdkInfo, UserInfo), a Device and a list of BidInfo entries. The Device holds enum-coded types,
 * identifiers, screen size, an AppInfo with StringPair params and DeviceInfo, a GeoPoint and a
 * NetworkInfo. Each message keeps a frozen DEFAULT_INSTANCE that serves as the parsing template
 * and as its Builder's starting state; builder setters copy that state before changing it through
 * private mutators. writeTo and getSerializedSize emit fields in number order and skip zero, empty
 * and unset values, while dynamicMethod parses streams tag by tag, merges messages, freezes lists
 * and supplies the parser.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 广告请求体
 */
public final class TapAdReq {
    /**
     * Serves only as a holder for the nested message and enum types; the private constructor keeps
     * it from being instantiated.
     */
    private TapAdReq() {}

    /**
     * Does nothing, because none of the types shown here declares extensions; it exists so callers
     * can treat this holder like any generated proto class.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * 广告请求
     */
    public interface AdRequestOrBuilder extends MessageLiteOrBuilder {

        /**
         * Reports whether field 4 holds a message. getDevice returns a default Device when it does
         * not, so this call is the only way to tell an unset device from an empty one.
         */
        boolean hasDevice();

        Device getDevice();

        /**
         * Returns the request id text, which is empty when unset. In the implementations here it
         * is never null, because the constructor starts it as an empty string and every setter
         * rejects null.
         */
        String getRequestId();

        ByteString getRequestIdBytes();

        /**
         * Lists the bid entries in the order they were added or read from the wire, since writeTo
         * and the parser both walk the list front to back.
         */
        List<BidInfo> getBidsList();

        BidInfo getBids(int index);

        int getBidsCount();

        /**
         * Tells whether field 3 was set. An explicitly set empty SessionInfo counts as present and
         * is still serialized as a zero-length record.
         */
        boolean hasSession();

        SessionInfo getSession();

        /**
         * Slot id carried in field 2 of the request itself, distinct from the adSlotId that
         * AppInfo carries in its own field 6.
         */
        String getAdSlotId();

        ByteString getAdSlotIdBytes();
    }

    /**
     * 广告请求
     */
    public static final class AdRequest extends GeneratedMessageLite<AdRequest, AdRequest.Builder>
            implements AdRequestOrBuilder {
        /**
         * Wire field numbers for this message. Each on-wire tag is the number shifted left three
         * bits plus the wire type, so request id (1, length-delimited type 2) is read as tag 10
         * and bids (5, type 2) as tag 42.
         */
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        public static final int AD_SLOT_ID_FIELD_NUMBER = 2;
        public static final int SESSION_FIELD_NUMBER = 3;
        public static final int DEVICE_FIELD_NUMBER = 4;
        public static final int BIDS_FIELD_NUMBER = 5;
        /**
         * Created lazily by the GET_PARSER branch of dynamicMethod. It is volatile so the
         * double-checked locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<AdRequest> PARSER;
        /**
         * Shared empty message that every parseFrom call starts from, the starting state of each
         * new Builder and the value returned for an unset AdRequest. The static block below
         * freezes it.
         */
        private static final AdRequest DEFAULT_INSTANCE = new AdRequest();
        private int bitField0_;
        /**
         * Null means the session is unset and getSession substitutes SessionInfo's default.
         * writeTo and getSerializedSize test this reference, not the getter, to decide whether
         * field 3 is emitted.
         */
        private SessionInfo session_;
        private Device device_;
        private String requestId_;
        private String adSlotId_;
        /**
         * Starts as the library's shared empty list, which cannot be modified. ensureBidsIsMutable
         * swaps it for a private mutable copy before the first insert or removal.
         */
        private Internal.ProtobufList<BidInfo> bids_;

        static {
            // Freezes the default's list field so that nobody can add bids to the instance that
            // all builders and parsers share.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Strings start as empty text and the list as the shared empty list, so writeTo,
         * getSerializedSize and VISIT can call isEmpty and size without a null check.
         */
        private AdRequest() {
            requestId_ = "";
            adSlotId_ = "";
            bids_ = GeneratedMessageLite.emptyProtobufList();
        }

        @Override
        public String getRequestId() {
            return requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            // Encodes the current string as UTF-8 into a new ByteString on every call. Nothing is
            // cached, so repeated reads pay the encoding each time.
            return ByteString.copyFromUtf8(requestId_);
        }

        /**
         * Called only from the Builder, after copyOnWrite. Null throws NullPointerException, while
         * an empty string behaves like clearRequestId because writeTo skips empty strings.
         */
        private void setRequestId(String value) {
            Objects.requireNonNull(value);
            requestId_ = value;
        }

        private void clearRequestId() {
            // The default instance's request id is the empty string, so this drops field 1 from
            // the next serialization.
            requestId_ = getDefaultInstance().getRequestId();
        }

        /**
         * Checks that the bytes are valid UTF-8 before decoding and throws
         * IllegalArgumentException otherwise, so the field only holds text that round-trips. A
         * null argument fails earlier with NullPointerException.
         */
        private void setRequestIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            requestId_ = value.toStringUtf8();
        }

        @Override
        public String getAdSlotId() {
            return adSlotId_;
        }

        @Override
        public ByteString getAdSlotIdBytes() {
            return ByteString.copyFromUtf8(adSlotId_);
        }

        /**
         * Follows the same rules as setRequestId: null is rejected, and an empty value leaves
         * field 2 out of the output.
         */
        private void setAdSlotId(String value) {
            Objects.requireNonNull(value);
            adSlotId_ = value;
        }

        private void clearAdSlotId() {
            adSlotId_ = getDefaultInstance().getAdSlotId();
        }

        private void setAdSlotIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adSlotId_ = value.toStringUtf8();
        }

        @Override
        public boolean hasSession() {
            // Presence means the reference is non-null. A session set to an empty SessionInfo
            // still reports true and is written as a two-byte field: tag 26 followed by length 0.
            return session_ != null;
        }

        @Override
        public SessionInfo getSession() {
            // Never returns null. An unset session reads as SessionInfo's shared default, whose
            // timestamp is 0 and whose nested messages are unset.
            return session_ == null ? SessionInfo.getDefaultInstance() : session_;
        }

        private void setSession(SessionInfo value) {
            Objects.requireNonNull(value);
            session_ = value;
        }

        /**
         * When a session is already set and is not the shared default, value is combined into it
         * field by field; otherwise value replaces it outright. Example: a current timestamp of 5
         * merged with a value holding timestamp 0 and an SdkInfo keeps timestamp 5, because zero
         * counts as unset, and gains the SdkInfo.
         */
        private void mergeSession(SessionInfo value) {
            if (session_ != null && session_ != SessionInfo.getDefaultInstance()) {
                session_ = SessionInfo.newBuilder(session_).mergeFrom(value).buildPartial();
            } else {
                session_ = value;
            }
        }

        private void setSession(SessionInfo.Builder builderForValue) {
            // Stores the message that the given builder produces at this call; a null builder
            // throws when build is invoked on it.
            session_ = builderForValue.build();
        }

        private void clearSession() {
            // Setting null, not the default instance, is what makes hasSession false and removes
            // field 3 from writeTo.
            session_ = null;
        }

        @Override
        public boolean hasDevice() {
            return device_ != null;
        }

        @Override
        public Device getDevice() {
            // Substitutes Device's frozen default for an unset field, as getSession does, so the
            // enum getters on the result report the constants numbered 0.
            return device_ == null ? Device.getDefaultInstance() : device_;
        }

        private void setDevice(Device value) {
            Objects.requireNonNull(value);
            device_ = value;
        }

        private void mergeDevice(Device value) {
            // Uses the same rule as mergeSession. Merging into an unset or default device just
            // stores value. Merging into a set device appends value's IP address list to the
            // existing one and overwrites only the fields where value is non-default.
            if (device_ != null && device_ != Device.getDefaultInstance()) {
                device_ = Device.newBuilder(device_).mergeFrom(value).buildPartial();
            } else {
                device_ = value;
            }
        }

        private void setDevice(Device.Builder builderForValue) {
            device_ = builderForValue.build();
        }

        private void clearDevice() {
            device_ = null;
        }

        @Override
        public List<BidInfo> getBidsList() {
            // Returns the backing list itself. On a built message MAKE_IMMUTABLE has frozen it,
            // but on a builder's working copy it may still be mutable, which is why the Builder
            // wraps it.
            return bids_;
        }

        /**
         * Returns the same list, typed for read access through the OrBuilder interface; this lite
         * form creates no separate OrBuilder objects.
         */
        public List<? extends BidInfoOrBuilder> getBidsOrBuilderList() {
            return bids_;
        }

        @Override
        public int getBidsCount() {
            return bids_.size();
        }

        @Override
        public BidInfo getBids(int index) {
            // Delegates to the list, so an index outside 0 to count minus one throws
            // IndexOutOfBoundsException.
            return bids_.get(index);
        }

        public BidInfoOrBuilder getBidsOrBuilder(int index) {
            return bids_.get(index);
        }

        /**
         * Copies only when the current list is frozen, so a run of edits on one working copy
         * copies once. The frozen original, possibly shared with a built message or the default,
         * stays unchanged.
         */
        private void ensureBidsIsMutable() {
            if (!bids_.isModifiable()) {
                bids_ = GeneratedMessageLite.mutableCopy(bids_);
            }
        }

        /**
         * Replaces the entry at index, which must already exist. Null is rejected before the list
         * is copied, so a failed call leaves the list as it was.
         */
        private void setBids(int index, BidInfo value) {
            Objects.requireNonNull(value);
            ensureBidsIsMutable();
            bids_.set(index, value);
        }

        private void setBids(int index, BidInfo.Builder builderForValue) {
            ensureBidsIsMutable();
            bids_.set(index, builderForValue.build());
        }

        /**
         * Appends to the end. Order matters because writeTo emits bids in list order and the
         * parser rebuilds them in that same order.
         */
        private void addBids(BidInfo value) {
            Objects.requireNonNull(value);
            ensureBidsIsMutable();
            bids_.add(value);
        }

        /**
         * Inserts at index and shifts later entries right. The index may equal the count to
         * append; anything larger throws.
         */
        private void addBids(int index, BidInfo value) {
            Objects.requireNonNull(value);
            ensureBidsIsMutable();
            bids_.add(index, value);
        }

        private void addBids(BidInfo.Builder builderForValue) {
            ensureBidsIsMutable();
            bids_.add(builderForValue.build());
        }

        private void addBids(int index, BidInfo.Builder builderForValue) {
            ensureBidsIsMutable();
            bids_.add(index, builderForValue.build());
        }

        /**
         * Makes the list mutable, then appends every element of values in iteration order through
         * the library helper.
         */
        private void addAllBids(Iterable<? extends BidInfo> values) {
            ensureBidsIsMutable();
            AbstractMessageLite.addAll(values, bids_);
        }

        private void clearBids() {
            // Points at the shared empty list rather than clearing in place, so a list obtained
            // earlier through getBidsList keeps its entries.
            bids_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes one entry and shifts later ones left; out-of-range indexes throw from the list.
         */
        private void removeBids(int index) {
            ensureBidsIsMutable();
            bids_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!requestId_.isEmpty()) {
                output.writeString(1, getRequestId());
            }
            if (!adSlotId_.isEmpty()) {
                output.writeString(2, getAdSlotId());
            }
            if (session_ != null) {
                output.writeMessage(3, getSession());
            }
            if (device_ != null) {
                output.writeMessage(4, getDevice());
            }
            // Each bid becomes its own field-5 record, so a request with three bids writes tag 42
            // three times. An empty BidInfo still costs two bytes.
            for (int i = 0; i < bids_.size(); i++) {
                output.writeMessage(5, bids_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // A value of -1 in memoizedSerializedSize means not yet computed. After the first call
            // the cached total is returned, so fields must not change once the size has been
            // taken.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!requestId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getRequestId());
            }
            if (!adSlotId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAdSlotId());
            }
            if (session_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getSession());
            }
            if (device_ != null) {
                size += CodedOutputStream.computeMessageSize(4, getDevice());
            }
            // Worked example: request id "ab" (1 tag + 1 length + 2 = 4 bytes) plus one empty bid
            // (1 tag + 1 length + 0 = 2 bytes) totals 6.
            for (int i = 0; i < bids_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, bids_.get(i));
            }
            // Cached so that a writeTo that sizes nested messages, or a second toByteArray, does
            // not walk the fields again.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete serialized AdRequest, starting from the frozen default. Malformed
         * bytes, including non-UTF-8 in a string field, raise InvalidProtocolBufferException.
         */
        public static AdRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AdRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AdRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message; when several messages share one stream, use
         * parseDelimitedFrom instead.
         */
        public static AdRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint byte count before the message and reads just that many bytes, so
         * length-prefixed messages can follow one another on a stream.
         */
        public static AdRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AdRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from an already positioned CodedInputStream, continuing until tag 0 or the
         * stream's current limit.
         */
        public static AdRequest parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AdRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder begins on the frozen default and copies it on its first write, so creating a
         * builder costs little until a setter runs.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from the default and merges the prototype, so the prototype's non-default fields
         * are copied and its bid list is appended to an empty one, yielding an equal request.
         */
        public static Builder newBuilder(AdRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 广告请求
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AdRequest, Builder>
                implements AdRequestOrBuilder {
            /**
             * Reachable through newBuilder or the NEW_BUILDER branch; it wraps DEFAULT_INSTANCE as
             * its initial working message.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public boolean hasDevice() {
                // Read accessors forward to the working instance without copying it.
                return instance.hasDevice();
            }

            @Override
            public Device getDevice() {
                return instance.getDevice();
            }

            /**
             * Each mutator first calls copyOnWrite, so the default instance and any message
             * already built from this builder are not changed. The same pattern repeats for every
             * setter below.
             */
            public Builder setDevice(Device value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }

            /**
             * Stores the Device that the given builder builds at this moment.
             */
            public Builder setDevice(Device.Builder builderForValue) {
                copyOnWrite();
                instance.setDevice(builderForValue);
                return this;
            }

            /**
             * See mergeDevice on the message for how existing and incoming fields combine.
             */
            public Builder mergeDevice(Device value) {
                copyOnWrite();
                instance.mergeDevice(value);
                return this;
            }

            public Builder clearDevice() {
                copyOnWrite();
                instance.clearDevice();
                return this;
            }

            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            /**
             * Null throws NullPointerException after copyOnWrite has run, so the working copy may
             * already be separate from its source, though its fields are unchanged.
             */
            public Builder setRequestId(String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }

            /**
             * Invalid UTF-8 throws IllegalArgumentException and leaves the request id as it was.
             */
            public Builder setRequestIdBytes(ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }

            @Override
            public List<BidInfo> getBidsList() {
                // Wraps the working list as unmodifiable because it may be the builder's own
                // mutable copy. Writes must go through the bid mutators so that copyOnWrite runs
                // first.
                return Collections.unmodifiableList(instance.getBidsList());
            }

            @Override
            public int getBidsCount() {
                return instance.getBidsCount();
            }

            @Override
            public BidInfo getBids(int index) {
                return instance.getBids(index);
            }

            /**
             * The index must name an existing entry; use the index form of addBids to insert
             * instead.
             */
            public Builder setBids(int index, BidInfo value) {
                copyOnWrite();
                instance.setBids(index, value);
                return this;
            }

            public Builder setBids(int index, BidInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setBids(index, builderForValue);
                return this;
            }

            /**
             * Appends one bid; the order of these calls is the order in which the bids are
             * serialized.
             */
            public Builder addBids(BidInfo value) {
                copyOnWrite();
                instance.addBids(value);
                return this;
            }

            public Builder addBids(int index, BidInfo value) {
                copyOnWrite();
                instance.addBids(index, value);
                return this;
            }

            public Builder addBids(BidInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addBids(builderForValue);
                return this;
            }

            public Builder addBids(int index, BidInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addBids(index, builderForValue);
                return this;
            }

            /**
             * Appends all given bids after the current ones; it does not replace the list.
             */
            public Builder addAllBids(Iterable<? extends BidInfo> values) {
                copyOnWrite();
                instance.addAllBids(values);
                return this;
            }

            /**
             * Removes every bid, so field 5 is left out of the output.
             */
            public Builder clearBids() {
                copyOnWrite();
                instance.clearBids();
                return this;
            }

            /**
             * Removes the bid at index and shifts later ones down; out-of-range indexes throw.
             */
            public Builder removeBids(int index) {
                copyOnWrite();
                instance.removeBids(index);
                return this;
            }

            @Override
            public boolean hasSession() {
                return instance.hasSession();
            }

            @Override
            public SessionInfo getSession() {
                return instance.getSession();
            }

            /**
             * Replaces any current session outright; mergeSession combines with it instead.
             */
            public Builder setSession(SessionInfo value) {
                copyOnWrite();
                instance.setSession(value);
                return this;
            }

            public Builder setSession(SessionInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setSession(builderForValue);
                return this;
            }

            public Builder mergeSession(SessionInfo value) {
                copyOnWrite();
                instance.mergeSession(value);
                return this;
            }

            public Builder clearSession() {
                copyOnWrite();
                instance.clearSession();
                return this;
            }

            @Override
            public String getAdSlotId() {
                return instance.getAdSlotId();
            }

            @Override
            public ByteString getAdSlotIdBytes() {
                return instance.getAdSlotIdBytes();
            }

            /**
             * An empty string is accepted and makes field 2 absent from the serialized form.
             */
            public Builder setAdSlotId(String value) {
                copyOnWrite();
                instance.setAdSlotId(value);
                return this;
            }

            public Builder clearAdSlotId() {
                copyOnWrite();
                instance.clearAdSlotId();
                return this;
            }

            public Builder setAdSlotIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAdSlotIdBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Single entry point the protobuf-lite runtime uses for operations on this type. The
            // cases that break out of the switch, GET_DEFAULT_INSTANCE and MERGE_FROM_STREAM, end
            // at the shared return of DEFAULT_INSTANCE below.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Returns a fresh mutable message with empty strings and lists, which the
                    // runtime uses when parsing and when a builder copies on write.
                    return new AdRequest();
                case IS_INITIALIZED:
                    // Returns a non-null value unconditionally, so no required-field check happens
                    // for this message.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the bid list, which is the only list field here. Null is the result
                    // this case returns.
                    bids_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    // Supplies the builder that toBuilder and newBuilder hand out.
                    return new Builder();
                case VISIT: {
                    // Visitor pass that compares or combines this message with other. For each
                    // field the visitor receives whether this and other hold a non-default value,
                    // plus both values, and its result becomes this message's field.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AdRequest other = (AdRequest) arg1;
                    // A string counts as present only when it is non-empty, so merging from a
                    // request with an empty id keeps this request's id.
                    requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_,
                            !other.requestId_.isEmpty(), other.requestId_);
                    adSlotId_ = visitor.visitString(!adSlotId_.isEmpty(), adSlotId_,
                            !other.adSlotId_.isEmpty(), other.adSlotId_);
                    // Nested messages are handed over as references, with null meaning unset, and
                    // the visitor decides whether to keep, take or merge them.
                    session_ = visitor.visitMessage(session_, other.session_);
                    device_ = visitor.visitMessage(device_, other.device_);
                    // When merging, other's bids end up after this message's bids.
                    bids_ = visitor.visitList(bids_, other.bids_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    // Parses fields from the stream into this instance. It stops when readTag
                    // returns 0, at the end of input or of the enclosing length limit, or when
                    // skipField reports an end-group tag.
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag packs field number and wire type; 0 is never a valid tag,
                            // so it signals the end.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2. A repeated occurrence
                                // overwrites the earlier id, so the last value wins.
                                case 10:
                                    requestId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 18 is field 2, the slot id, length-delimited, with the same
                                // last-wins rule.
                                case 18:
                                    adSlotId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3, type 2. If a session was already read, the
                                // new one is merged into it instead of replacing it, so a session
                                // split across two records reads as one.
                                case 26: {
                                    SessionInfo.Builder subBuilder = null;
                                    if (session_ != null) {
                                        subBuilder = session_.toBuilder();
                                    }
                                    session_ = input.readMessage(SessionInfo.parser(), extensionRegistry);
                                    // Merging happens only when a session preceded this record;
                                    // otherwise the freshly parsed message is kept as read.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(session_);
                                        session_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 34 is field 4, with the same merge-on-repeat handling as the
                                // session, applied to the device.
                                case 34: {
                                    Device.Builder subBuilder = null;
                                    if (device_ != null) {
                                        subBuilder = device_.toBuilder();
                                    }
                                    device_ = input.readMessage(Device.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(device_);
                                        device_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 42 is field 5. Each record parses one BidInfo and appends
                                // it, preserving wire order.
                                case 42:
                                    ensureBidsIsMutable();
                                    bids_.add(input.readMessage(BidInfo.parser(), extensionRegistry));
                                    break;
                                // Unknown fields are skipped and dropped, so re-serializing a
                                // parsed request omits any field this class does not list.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in RuntimeException, with the partly filled message attached
                            // for the caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first converted to
                            // InvalidProtocolBufferException carrying the original message text,
                            // and are then wrapped the same way.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Falls through to the shared return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read avoids taking the lock once
                    // PARSER exists, and the second check inside the lock stops two threads from
                    // each creating one.
                    if (PARSER == null) {
                        synchronized (AdRequest.class) {
                            if (PARSER == null) {
                                // The parser uses DEFAULT_INSTANCE as its template for the
                                // messages it creates.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other operation the runtime might request is not supported by this
                    // message.
                    throw new UnsupportedOperationException();
            }
            // Shared result for GET_DEFAULT_INSTANCE and for a completed stream merge.
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the frozen shared empty request, the same object on every call.
         */
        public static AdRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch, so the same lazily
         * built parser is returned each time.
         */
        public static Parser<AdRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 设备信息
     */
    public interface DeviceOrBuilder extends MessageLiteOrBuilder {

        /**
         * Raw number stored for the device type, which may be one that DeviceType does not list.
         */
        int getDeviceTypeValue();

        /**
         * Maps the stored number to a constant and gives UNRECOGNIZED for numbers the enum lacks.
         */
        DeviceType getDeviceType();

        int getOsTypeValue();

        OsType getOsType();

        String getImei();

        ByteString getImeiBytes();

        String getOaid();

        ByteString getOaidBytes();

        String getAndroidId();

        ByteString getAndroidIdBytes();

        /**
         * Width as stored; 0 doubles as unset and is not written.
         */
        int getScreenWidth();

        int getScreenHeight();

        /**
         * True when an AppInfo was set, even an empty one.
         */
        boolean hasAppInfo();

        AppInfo getAppInfo();

        /**
         * IP address strings in insertion order. Empty entries are kept and written, unlike the
         * singular ipv6 field.
         */
        List<String> getIpAddressesList();

        int getIpAddressesCount();

        String getIpAddresses(int index);

        ByteString getIpAddressesBytes(int index);

        /**
         * Presence test for the GeoPoint; a point at 0, 0 still reports true once set.
         */
        boolean hasLocation();

        GeoPoint getLocation();

        String getIpv6();

        ByteString getIpv6Bytes();

        boolean hasNetwork();

        NetworkInfo getNetwork();

        /**
         * Raw ad model number, kept even when ADModel does not list it.
         */
        int getAdModelValue();

        ADModel getAdModel();
    }

    /**
     * 设备信息
     */
    public static final class Device extends GeneratedMessageLite<Device, Device.Builder>
            implements DeviceOrBuilder {
        /**
         * Field numbers 1 to 13. With wire types added they give the tags in MERGE_FROM_STREAM;
         * for example, AD_MODEL 13 as varint type 0 gives 13 × 8 = 104.
         */
        public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
        public static final int OS_TYPE_FIELD_NUMBER = 2;
        public static final int IMEI_FIELD_NUMBER = 3;
        public static final int OAID_FIELD_NUMBER = 4;
        public static final int ANDROID_ID_FIELD_NUMBER = 5;
        public static final int SCREEN_WIDTH_FIELD_NUMBER = 6;
        public static final int SCREEN_HEIGHT_FIELD_NUMBER = 7;
        public static final int APP_INFO_FIELD_NUMBER = 8;
        public static final int IP_ADDRESSES_FIELD_NUMBER = 9;
        public static final int LOCATION_FIELD_NUMBER = 10;
        public static final int IPV6_FIELD_NUMBER = 11;
        public static final int NETWORK_FIELD_NUMBER = 12;
        public static final int AD_MODEL_FIELD_NUMBER = 13;
        /**
         * Lazily created in GET_PARSER, with the same volatile double-checked pattern as
         * AdRequest.
         */
        private static volatile Parser<Device> PARSER;
        /**
         * Frozen empty Device returned by getDevice on a request whose device is unset.
         */
        private static final Device DEFAULT_INSTANCE = new Device();
        private int bitField0_;
        /**
         * Enum fields are stored as plain ints so that numbers outside the enum survive a parse
         * and are written back unchanged.
         */
        private int deviceType_;
        private int osType_;
        private int screenWidth_;
        private int screenHeight_;
        /**
         * Nested messages: null means unset, and each getter substitutes the matching default.
         */
        private AppInfo appInfo_;
        private GeoPoint location_;
        private NetworkInfo network_;
        private int adModel_;
        private String imei_;
        private String oaid_;
        private String androidId_;
        /**
         * Starts as the shared empty list; ensureIpAddressesIsMutable copies it before the first
         * change.
         */
        private Internal.ProtobufList<String> ipAddresses_;
        private String ipv6_;

        static {
            // Freezes the default's IP address list so that no caller can modify the shared
            // instance through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every string starts empty and the list starts as the shared empty list, so the
         * serialization checks below never meet null.
         */
        private Device() {
            imei_ = "";
            oaid_ = "";
            androidId_ = "";
            ipAddresses_ = GeneratedMessageLite.emptyProtobufList();
            ipv6_ = "";
        }

        @Override
        public int getDeviceTypeValue() {
            return deviceType_;
        }

        @Override
        public DeviceType getDeviceType() {
            // Example: a stored 5 is not listed, so forNumber returns null and this returns
            // UNRECOGNIZED, while getDeviceTypeValue still returns 5 and writeTo still writes 5.
            DeviceType result = DeviceType.forNumber(deviceType_);
            return result == null ? DeviceType.UNRECOGNIZED : result;
        }

        /**
         * Accepts any int without checking it against DeviceType, which is how unlisted numbers
         * get stored.
         */
        private void setDeviceTypeValue(int value) {
            deviceType_ = value;
        }

        /**
         * Stores the constant's number. UNRECOGNIZED's number is -1 here, which writeTo would emit
         * as a ten-byte varint.
         */
        private void setDeviceType(DeviceType value) {
            Objects.requireNonNull(value);
            deviceType_ = value.getNumber();
        }

        private void clearDeviceType() {
            // 0 is DeviceType_unknown, the value writeTo omits.
            deviceType_ = 0;
        }

        @Override
        public int getOsTypeValue() {
            return osType_;
        }

        @Override
        public OsType getOsType() {
            // Same lookup as getDeviceType: numbers other than 0, 1 and 2 read as UNRECOGNIZED.
            OsType result = OsType.forNumber(osType_);
            return result == null ? OsType.UNRECOGNIZED : result;
        }

        private void setOsTypeValue(int value) {
            osType_ = value;
        }

        private void setOsType(OsType value) {
            Objects.requireNonNull(value);
            osType_ = value.getNumber();
        }

        private void clearOsType() {
            // 0 is OsType_unknown, so the field disappears from the output.
            osType_ = 0;
        }

        @Override
        public String getImei() {
            return imei_;
        }

        @Override
        public ByteString getImeiBytes() {
            return ByteString.copyFromUtf8(imei_);
        }

        /**
         * Null is rejected. An empty string leaves field 3 out of the output, the same as
         * clearImei.
         */
        private void setImei(String value) {
            Objects.requireNonNull(value);
            imei_ = value;
        }

        private void clearImei() {
            imei_ = getDefaultInstance().getImei();
        }

        /**
         * Rejects invalid UTF-8 with IllegalArgumentException before anything is stored.
         */
        private void setImeiBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            imei_ = value.toStringUtf8();
        }

        @Override
        public String getOaid() {
            return oaid_;
        }

        @Override
        public ByteString getOaidBytes() {
            return ByteString.copyFromUtf8(oaid_);
        }

        /**
         * Same rules as setImei, applied to field 4.
         */
        private void setOaid(String value) {
            Objects.requireNonNull(value);
            oaid_ = value;
        }

        private void clearOaid() {
            oaid_ = getDefaultInstance().getOaid();
        }

        private void setOaidBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            oaid_ = value.toStringUtf8();
        }

        @Override
        public String getAndroidId() {
            return androidId_;
        }

        @Override
        public ByteString getAndroidIdBytes() {
            return ByteString.copyFromUtf8(androidId_);
        }

        /**
         * Same rules as setImei, applied to field 5.
         */
        private void setAndroidId(String value) {
            Objects.requireNonNull(value);
            androidId_ = value;
        }

        private void clearAndroidId() {
            androidId_ = getDefaultInstance().getAndroidId();
        }

        private void setAndroidIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            androidId_ = value.toStringUtf8();
        }

        @Override
        public int getScreenWidth() {
            return screenWidth_;
        }

        /**
         * Any int is accepted. A negative width is sign-extended to a ten-byte varint, so
         * computeInt32Size(6, -1) is 11.
         */
        private void setScreenWidth(int value) {
            screenWidth_ = value;
        }

        private void clearScreenWidth() {
            screenWidth_ = 0;
        }

        @Override
        public int getScreenHeight() {
            return screenHeight_;
        }

        /**
         * 0 is both the default and the unset marker, so a stored height of 0 is indistinguishable
         * from none after a round trip.
         */
        private void setScreenHeight(int value) {
            screenHeight_ = value;
        }

        private void clearScreenHeight() {
            screenHeight_ = 0;
        }

        @Override
        public boolean hasAppInfo() {
            // Tests the reference, not the content; an AppInfo with every string empty still
            // counts as set.
            return appInfo_ != null;
        }

        @Override
        public AppInfo getAppInfo() {
            return appInfo_ == null ? AppInfo.getDefaultInstance() : appInfo_;
        }

        private void setAppInfo(AppInfo value) {
            Objects.requireNonNull(value);
            appInfo_ = value;
        }

        /**
         * Merging into a set AppInfo appends value's params to the existing list and takes each
         * non-empty string from value. Into an unset or default one, it simply stores value.
         */
        private void mergeAppInfo(AppInfo value) {
            if (appInfo_ != null && appInfo_ != AppInfo.getDefaultInstance()) {
                appInfo_ = AppInfo.newBuilder(appInfo_).mergeFrom(value).buildPartial();
            } else {
                appInfo_ = value;
            }
        }

        private void setAppInfo(AppInfo.Builder builderForValue) {
            appInfo_ = builderForValue.build();
        }

        private void clearAppInfo() {
            appInfo_ = null;
        }

        /**
         * Returns the backing list; the Builder's version wraps it as unmodifiable.
         */
        @Override
        public List<String> getIpAddressesList() {
            return ipAddresses_;
        }

        @Override
        public int getIpAddressesCount() {
            return ipAddresses_.size();
        }

        @Override
        public String getIpAddresses(int index) {
            return ipAddresses_.get(index);
        }

        @Override
        public ByteString getIpAddressesBytes(int index) {
            // Encodes the entry at index on each call; an out-of-range index throws before any
            // encoding.
            return ByteString.copyFromUtf8(ipAddresses_.get(index));
        }

        /**
         * Copies the list only while it is frozen, so the default's and a built message's lists
         * are left untouched.
         */
        private void ensureIpAddressesIsMutable() {
            if (!ipAddresses_.isModifiable()) {
                ipAddresses_ = GeneratedMessageLite.mutableCopy(ipAddresses_);
            }
        }

        /**
         * The index must name an existing entry; null is rejected before copying.
         */
        private void setIpAddresses(int index, String value) {
            Objects.requireNonNull(value);
            ensureIpAddressesIsMutable();
            ipAddresses_.set(index, value);
        }

        /**
         * Appends after earlier addresses; order is kept on the wire.
         */
        private void addIpAddresses(String value) {
            Objects.requireNonNull(value);
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value);
        }

        /**
         * Copies first, then appends each string in iteration order through the library helper.
         */
        private void addAllIpAddresses(Iterable<String> values) {
            ensureIpAddressesIsMutable();
            AbstractMessageLite.addAll(values, ipAddresses_);
        }

        /**
         * Points at the shared empty list instead of clearing the current one.
         */
        private void clearIpAddresses() {
            ipAddresses_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Validates UTF-8 before making the list mutable, so invalid bytes leave the list
         * untouched.
         */
        private void addIpAddressesBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureIpAddressesIsMutable();
            ipAddresses_.add(value.toStringUtf8());
        }

        @Override
        public boolean hasLocation() {
            // True once any GeoPoint is set, even one at latitude and longitude 0, which writes as
            // an empty nested record.
            return location_ != null;
        }

        @Override
        public GeoPoint getLocation() {
            return location_ == null ? GeoPoint.getDefaultInstance() : location_;
        }

        private void setLocation(GeoPoint value) {
            Objects.requireNonNull(value);
            location_ = value;
        }

        /**
         * A GeoPoint merge takes each coordinate from value only when it is non-zero. Example:
         * current (30.5, 120.1) merged with (0, 121.0) gives (30.5, 121.0).
         */
        private void mergeLocation(GeoPoint value) {
            if (location_ != null && location_ != GeoPoint.getDefaultInstance()) {
                location_ = GeoPoint.newBuilder(location_).mergeFrom(value).buildPartial();
            } else {
                location_ = value;
            }
        }

        private void setLocation(GeoPoint.Builder builderForValue) {
            location_ = builderForValue.build();
        }

        private void clearLocation() {
            location_ = null;
        }

        @Override
        public String getIpv6() {
            return ipv6_;
        }

        @Override
        public ByteString getIpv6Bytes() {
            return ByteString.copyFromUtf8(ipv6_);
        }

        /**
         * A single string in field 11, separate from the ipAddresses list, and omitted when empty.
         */
        private void setIpv6(String value) {
            Objects.requireNonNull(value);
            ipv6_ = value;
        }

        private void clearIpv6() {
            ipv6_ = getDefaultInstance().getIpv6();
        }

        private void setIpv6Bytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ipv6_ = value.toStringUtf8();
        }

        @Override
        public boolean hasNetwork() {
            return network_ != null;
        }

        @Override
        public NetworkInfo getNetwork() {
            return network_ == null ? NetworkInfo.getDefaultInstance() : network_;
        }

        private void setNetwork(NetworkInfo value) {
            Objects.requireNonNull(value);
            network_ = value;
        }

        /**
         * Merging a NetworkInfo keeps the current connect type unless value's is non-zero, and
         * handles carrier and ip the same way.
         */
        private void mergeNetwork(NetworkInfo value) {
            if (network_ != null && network_ != NetworkInfo.getDefaultInstance()) {
                network_ = NetworkInfo.newBuilder(network_).mergeFrom(value).buildPartial();
            } else {
                network_ = value;
            }
        }

        private void setNetwork(NetworkInfo.Builder builderForValue) {
            network_ = builderForValue.build();
        }

        private void clearNetwork() {
            network_ = null;
        }

        @Override
        public int getAdModelValue() {
            return adModel_;
        }

        @Override
        public ADModel getAdModel() {
            // Numbers other than 0 and 1 read as UNRECOGNIZED.
            ADModel result = ADModel.forNumber(adModel_);
            return result == null ? ADModel.UNRECOGNIZED : result;
        }

        private void setAdModelValue(int value) {
            adModel_ = value;
        }

        private void setAdModel(ADModel value) {
            Objects.requireNonNull(value);
            adModel_ = value.getNumber();
        }

        /**
         * 0 is ADmodel_default, which writeTo leaves out.
         */
        private void clearAdModel() {
            adModel_ = 0;
        }

        /**
         * Writes the thirteen fields in number order. Enums are compared against their zero
         * constants, and empty strings, zero ints and unset messages are skipped. IP address
         * entries are written one per record whatever their content.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // DeviceType_unknown's number is 0, so this test is the same zero check that VISIT
            // uses.
            if (deviceType_ != DeviceType.DeviceType_unknown.getNumber()) {
                output.writeEnum(1, deviceType_);
            }
            if (osType_ != OsType.OsType_unknown.getNumber()) {
                output.writeEnum(2, osType_);
            }
            if (!imei_.isEmpty()) {
                output.writeString(3, getImei());
            }
            if (!oaid_.isEmpty()) {
                output.writeString(4, getOaid());
            }
            if (!androidId_.isEmpty()) {
                output.writeString(5, getAndroidId());
            }
            if (screenWidth_ != 0) {
                output.writeInt32(6, screenWidth_);
            }
            if (screenHeight_ != 0) {
                output.writeInt32(7, screenHeight_);
            }
            if (appInfo_ != null) {
                output.writeMessage(8, getAppInfo());
            }
            // Each address gets its own tag-74 record, so three addresses produce three records in
            // list order.
            for (int i = 0; i < ipAddresses_.size(); i++) {
                output.writeString(9, ipAddresses_.get(i));
            }
            if (location_ != null) {
                output.writeMessage(10, getLocation());
            }
            if (!ipv6_.isEmpty()) {
                output.writeString(11, getIpv6());
            }
            if (network_ != null) {
                output.writeMessage(12, getNetwork());
            }
            // ADmodel_default is 0, so only a non-zero model reaches the wire.
            if (adModel_ != ADModel.ADmodel_default.getNumber()) {
                output.writeEnum(13, adModel_);
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached total when it was already computed; -1 marks it as not yet known.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (deviceType_ != DeviceType.DeviceType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, deviceType_);
            }
            if (osType_ != OsType.OsType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, osType_);
            }
            if (!imei_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getImei());
            }
            if (!oaid_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getOaid());
            }
            if (!androidId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getAndroidId());
            }
            // Example: a width of 1080 needs 11 bits, so 2 varint bytes plus 1 tag byte gives 3.
            if (screenWidth_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, screenWidth_);
            }
            if (screenHeight_ != 0) {
                size += CodedOutputStream.computeInt32Size(7, screenHeight_);
            }
            if (appInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(8, getAppInfo());
            }
            // Tag 74 is below 128 and fits in one varint byte, which is why the count is added
            // once per entry below. Example: entries "ab" and "" need 3 and 1 bytes without tags,
            // plus 2 tag bytes, for 6.
            int dataSize = 0;
            for (int i = 0; i < ipAddresses_.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(ipAddresses_.get(i));
            }
            // 每个元素各占一个字节的标签
            size += dataSize + getIpAddressesList().size() * 1;
            if (location_ != null) {
                size += CodedOutputStream.computeMessageSize(10, getLocation());
            }
            if (!ipv6_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(11, getIpv6());
            }
            if (network_ != null) {
                size += CodedOutputStream.computeMessageSize(12, getNetwork());
            }
            // Enum sizes depend on the number. The two listed non-zero values take 1 byte plus the
            // tag, while -1 would take 10 plus the tag.
            if (adModel_ != ADModel.ADmodel_default.getNumber()) {
                size += CodedOutputStream.computeEnumSize(13, adModel_);
            }
            // The cached total must match what writeTo emits.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a whole Device on its own, starting from the frozen default, with the same error
         * rules as AdRequest.parseFrom.
         */
        public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Device parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first, then exactly that many bytes as one Device.
         */
        public static Device parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Device parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder over the frozen default, copied on its first write.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default fields and appends its address list to an empty one.
         */
        public static Builder newBuilder(Device prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 设备信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder>
                implements DeviceOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE; only newBuilder and NEW_BUILDER create one.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getDeviceTypeValue() {
                return instance.getDeviceTypeValue();
            }

            /**
             * Stores any int, including numbers DeviceType does not list; use this to forward an
             * unknown value unchanged.
             */
            public Builder setDeviceTypeValue(int value) {
                copyOnWrite();
                instance.setDeviceTypeValue(value);
                return this;
            }

            @Override
            public DeviceType getDeviceType() {
                return instance.getDeviceType();
            }

            /**
             * Null throws; UNRECOGNIZED stores -1.
             */
            public Builder setDeviceType(DeviceType value) {
                copyOnWrite();
                instance.setDeviceType(value);
                return this;
            }

            public Builder clearDeviceType() {
                copyOnWrite();
                instance.clearDeviceType();
                return this;
            }

            @Override
            public int getOsTypeValue() {
                return instance.getOsTypeValue();
            }

            public Builder setOsTypeValue(int value) {
                copyOnWrite();
                instance.setOsTypeValue(value);
                return this;
            }

            @Override
            public OsType getOsType() {
                return instance.getOsType();
            }

            public Builder setOsType(OsType value) {
                copyOnWrite();
                instance.setOsType(value);
                return this;
            }

            public Builder clearOsType() {
                copyOnWrite();
                instance.clearOsType();
                return this;
            }

            @Override
            public String getImei() {
                return instance.getImei();
            }

            @Override
            public ByteString getImeiBytes() {
                return instance.getImeiBytes();
            }

            public Builder setImei(String value) {
                copyOnWrite();
                instance.setImei(value);
                return this;
            }

            public Builder clearImei() {
                copyOnWrite();
                instance.clearImei();
                return this;
            }

            public Builder setImeiBytes(ByteString value) {
                copyOnWrite();
                instance.setImeiBytes(value);
                return this;
            }

            @Override
            public String getOaid() {
                return instance.getOaid();
            }

            @Override
            public ByteString getOaidBytes() {
                return instance.getOaidBytes();
            }

            public Builder setOaid(String value) {
                copyOnWrite();
                instance.setOaid(value);
                return this;
            }

            public Builder clearOaid() {
                copyOnWrite();
                instance.clearOaid();
                return this;
            }

            public Builder setOaidBytes(ByteString value) {
                copyOnWrite();
                instance.setOaidBytes(value);
                return this;
            }

            @Override
            public String getAndroidId() {
                return instance.getAndroidId();
            }

            @Override
            public ByteString getAndroidIdBytes() {
                return instance.getAndroidIdBytes();
            }

            public Builder setAndroidId(String value) {
                copyOnWrite();
                instance.setAndroidId(value);
                return this;
            }

            public Builder clearAndroidId() {
                copyOnWrite();
                instance.clearAndroidId();
                return this;
            }

            public Builder setAndroidIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAndroidIdBytes(value);
                return this;
            }

            @Override
            public int getScreenWidth() {
                return instance.getScreenWidth();
            }

            /**
             * Runs copyOnWrite before storing, as every setter in this builder does.
             */
            public Builder setScreenWidth(int value) {
                copyOnWrite();
                instance.setScreenWidth(value);
                return this;
            }

            public Builder clearScreenWidth() {
                copyOnWrite();
                instance.clearScreenWidth();
                return this;
            }

            @Override
            public int getScreenHeight() {
                return instance.getScreenHeight();
            }

            public Builder setScreenHeight(int value) {
                copyOnWrite();
                instance.setScreenHeight(value);
                return this;
            }

            public Builder clearScreenHeight() {
                copyOnWrite();
                instance.clearScreenHeight();
                return this;
            }

            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }

            @Override
            public AppInfo getAppInfo() {
                return instance.getAppInfo();
            }

            /**
             * Replaces the nested AppInfo; mergeAppInfo combines instead.
             */
            public Builder setAppInfo(AppInfo value) {
                copyOnWrite();
                instance.setAppInfo(value);
                return this;
            }

            public Builder setAppInfo(AppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setAppInfo(builderForValue);
                return this;
            }

            public Builder mergeAppInfo(AppInfo value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                instance.clearAppInfo();
                return this;
            }

            /**
             * Read-only view of the working list, because that list may be the builder's own
             * mutable copy.
             */
            @Override
            public List<String> getIpAddressesList() {
                return Collections.unmodifiableList(instance.getIpAddressesList());
            }

            @Override
            public int getIpAddressesCount() {
                return instance.getIpAddressesCount();
            }

            @Override
            public String getIpAddresses(int index) {
                return instance.getIpAddresses(index);
            }

            @Override
            public ByteString getIpAddressesBytes(int index) {
                return instance.getIpAddressesBytes(index);
            }

            public Builder setIpAddresses(int index, String value) {
                copyOnWrite();
                instance.setIpAddresses(index, value);
                return this;
            }

            /**
             * Null throws NullPointerException after the working copy was made, leaving the
             * address list unchanged.
             */
            public Builder addIpAddresses(String value) {
                copyOnWrite();
                instance.addIpAddresses(value);
                return this;
            }

            public Builder addAllIpAddresses(Iterable<String> values) {
                copyOnWrite();
                instance.addAllIpAddresses(values);
                return this;
            }

            public Builder clearIpAddresses() {
                copyOnWrite();
                instance.clearIpAddresses();
                return this;
            }

            public Builder addIpAddressesBytes(ByteString value) {
                copyOnWrite();
                instance.addIpAddressesBytes(value);
                return this;
            }

            @Override
            public boolean hasLocation() {
                return instance.hasLocation();
            }

            @Override
            public GeoPoint getLocation() {
                return instance.getLocation();
            }

            /**
             * Replaces the location outright; mergeLocation keeps coordinates that value leaves at
             * zero.
             */
            public Builder setLocation(GeoPoint value) {
                copyOnWrite();
                instance.setLocation(value);
                return this;
            }

            public Builder setLocation(GeoPoint.Builder builderForValue) {
                copyOnWrite();
                instance.setLocation(builderForValue);
                return this;
            }

            public Builder mergeLocation(GeoPoint value) {
                copyOnWrite();
                instance.mergeLocation(value);
                return this;
            }

            public Builder clearLocation() {
                copyOnWrite();
                instance.clearLocation();
                return this;
            }

            @Override
            public String getIpv6() {
                return instance.getIpv6();
            }

            @Override
            public ByteString getIpv6Bytes() {
                return instance.getIpv6Bytes();
            }

            public Builder setIpv6(String value) {
                copyOnWrite();
                instance.setIpv6(value);
                return this;
            }

            public Builder clearIpv6() {
                copyOnWrite();
                instance.clearIpv6();
                return this;
            }

            public Builder setIpv6Bytes(ByteString value) {
                copyOnWrite();
                instance.setIpv6Bytes(value);
                return this;
            }

            @Override
            public boolean hasNetwork() {
                return instance.hasNetwork();
            }

            @Override
            public NetworkInfo getNetwork() {
                return instance.getNetwork();
            }

            /**
             * Replaces the nested NetworkInfo; mergeNetwork combines field by field instead.
             */
            public Builder setNetwork(NetworkInfo value) {
                copyOnWrite();
                instance.setNetwork(value);
                return this;
            }

            public Builder setNetwork(NetworkInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setNetwork(builderForValue);
                return this;
            }

            public Builder mergeNetwork(NetworkInfo value) {
                copyOnWrite();
                instance.mergeNetwork(value);
                return this;
            }

            public Builder clearNetwork() {
                copyOnWrite();
                instance.clearNetwork();
                return this;
            }

            @Override
            public int getAdModelValue() {
                return instance.getAdModelValue();
            }

            /**
             * Any int is accepted, as with setDeviceTypeValue.
             */
            public Builder setAdModelValue(int value) {
                copyOnWrite();
                instance.setAdModelValue(value);
                return this;
            }

            @Override
            public ADModel getAdModel() {
                return instance.getAdModel();
            }

            public Builder setAdModel(ADModel value) {
                copyOnWrite();
                instance.setAdModel(value);
                return this;
            }

            public Builder clearAdModel() {
                copyOnWrite();
                instance.clearAdModel();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for Device, laid out like AdRequest's; breaking cases return
            // DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Device();
                case IS_INITIALIZED:
                    // Returns non-null unconditionally, so no required-field check happens.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the IP address list; nested messages are not touched by this case.
                    ipAddresses_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Device other = (Device) arg1;
                    // Ints count as present when non-zero, so merging keeps this device's type if
                    // other's is 0.
                    deviceType_ = visitor.visitInt(deviceType_ != 0, deviceType_,
                            other.deviceType_ != 0, other.deviceType_);
                    osType_ = visitor.visitInt(osType_ != 0, osType_, other.osType_ != 0, other.osType_);
                    imei_ = visitor.visitString(!imei_.isEmpty(), imei_, !other.imei_.isEmpty(), other.imei_);
                    oaid_ = visitor.visitString(!oaid_.isEmpty(), oaid_, !other.oaid_.isEmpty(), other.oaid_);
                    androidId_ = visitor.visitString(!androidId_.isEmpty(), androidId_,
                            !other.androidId_.isEmpty(), other.androidId_);
                    screenWidth_ = visitor.visitInt(screenWidth_ != 0, screenWidth_,
                            other.screenWidth_ != 0, other.screenWidth_);
                    screenHeight_ = visitor.visitInt(screenHeight_ != 0, screenHeight_,
                            other.screenHeight_ != 0, other.screenHeight_);
                    // Nested messages go to the visitor by reference, with null meaning unset.
                    appInfo_ = visitor.visitMessage(appInfo_, other.appInfo_);
                    // Under merging, other's addresses end up after this device's addresses.
                    ipAddresses_ = visitor.visitList(ipAddresses_, other.ipAddresses_);
                    location_ = visitor.visitMessage(location_, other.location_);
                    ipv6_ = visitor.visitString(!ipv6_.isEmpty(), ipv6_, !other.ipv6_.isEmpty(), other.ipv6_);
                    network_ = visitor.visitMessage(network_, other.network_);
                    // Same zero-means-absent rule for the ad model.
                    adModel_ = visitor.visitInt(adModel_ != 0, adModel_, other.adModel_ != 0, other.adModel_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 or an end-group tag, filling this instance.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as varint. readEnum keeps any number, listed or
                                // not.
                                case 8:
                                    deviceType_ = input.readEnum();
                                    break;
                                // Tag 16 is field 2, the OS type, as varint.
                                case 16:
                                    osType_ = input.readEnum();
                                    break;
                                // Tag 26 is field 3, length-delimited; the text must be valid
                                // UTF-8 or parsing fails.
                                case 26:
                                    imei_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    oaid_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    androidId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 48 is field 6 (6 × 8 + 0); a negative width arrives as a
                                // ten-byte varint.
                                case 48:
                                    screenWidth_ = input.readInt32();
                                    break;
                                case 56:
                                    screenHeight_ = input.readInt32();
                                    break;
                                // Tag 66 is field 8, type 2. A second AppInfo record merges into
                                // the first rather than replacing it.
                                case 66: {
                                    AppInfo.Builder subBuilder = null;
                                    if (appInfo_ != null) {
                                        subBuilder = appInfo_.toBuilder();
                                    }
                                    appInfo_ = input.readMessage(AppInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(appInfo_);
                                        appInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 74 is field 9. Each record adds one address string to the
                                // list.
                                case 74: {
                                    // The string is read before the list is made mutable, so a
                                    // read failure leaves the list as it was.
                                    String s = input.readStringRequireUtf8();
                                    ensureIpAddressesIsMutable();
                                    ipAddresses_.add(s);
                                    break;
                                }
                                // Tag 82 is field 10, the GeoPoint, merged on repeat like the
                                // AppInfo.
                                case 82: {
                                    GeoPoint.Builder subBuilder = null;
                                    if (location_ != null) {
                                        subBuilder = location_.toBuilder();
                                    }
                                    location_ = input.readMessage(GeoPoint.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(location_);
                                        location_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 90 is field 11, the single ipv6 string; the last occurrence
                                // wins.
                                case 90:
                                    ipv6_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 98 is field 12, the NetworkInfo, merged on repeat.
                                case 98: {
                                    NetworkInfo.Builder subBuilder = null;
                                    if (network_ != null) {
                                        subBuilder = network_.toBuilder();
                                    }
                                    network_ = input.readMessage(NetworkInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(network_);
                                        network_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 104 is field 13 as varint; unlisted numbers are kept.
                                case 104:
                                    adModel_ = input.readEnum();
                                    break;
                                // Unknown tags are skipped and their data discarded.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps parse errors because dynamicMethod declares no checked
                            // exceptions; the partial Device is attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Second check under the class lock, so only one parser is ever created.
                        synchronized (Device.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the frozen shared empty Device.
         */
        public static Device getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the lazily created parser through GET_PARSER.
         */
        public static Parser<Device> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 竞价信息
     */
    public interface BidInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * Price as a signed 64-bit number; 0 doubles as unset and is not written.
         */
        long getPrice();

        String getRequestId();

        ByteString getRequestIdBytes();

        /**
         * Tag strings in insertion order; empty strings are kept and written.
         */
        List<String> getTagsList();

        int getTagsCount();

        String getTags(int index);

        ByteString getTagsBytes(int index);

        /**
         * Upper price bound as stored; no ordering against price or minPrice is checked in this
         * code.
         */
        long getMaxPrice();

        /**
         * Converts each stored number to a BidType, giving UNRECOGNIZED for unlisted numbers.
         */
        List<BidType> getBidTypesList();

        int getBidTypesCount();

        BidType getBidTypes(int index);

        /**
         * Raw stored numbers, including ones BidType does not list.
         */
        List<Integer> getBidTypesValueList();

        int getBidTypesValue(int index);

        /**
         * Lower price bound as stored, written only when non-zero.
         */
        long getMinPrice();
    }

    /**
     * 竞价信息
     */
    public static final class BidInfo extends GeneratedMessageLite<BidInfo, BidInfo.Builder>
            implements BidInfoOrBuilder {
        /**
         * PRICE 1 as varint gives tag 8. BID_TYPES 5 arrives as tag 40 for a single value or as
         * tag 42 for a packed block.
         */
        public static final int PRICE_FIELD_NUMBER = 1;
        public static final int REQUEST_ID_FIELD_NUMBER = 2;
        public static final int TAGS_FIELD_NUMBER = 3;
        public static final int MAX_PRICE_FIELD_NUMBER = 4;
        public static final int BID_TYPES_FIELD_NUMBER = 5;
        public static final int MIN_PRICE_FIELD_NUMBER = 6;
        private static volatile Parser<BidInfo> PARSER;
        /**
         * Maps a stored number to a BidType for the list views. Unlisted numbers, such as 7,
         * become UNRECOGNIZED instead of null.
         */
        private static final Internal.ListAdapter.Converter<Integer, BidType> bidTypes_converter_ =
                new Internal.ListAdapter.Converter<Integer, BidType>() {
                    @Override
                    public BidType convert(Integer from) {
                        BidType result = BidType.forNumber(from);
                        return result == null ? BidType.UNRECOGNIZED : result;
                    }
                };
        /**
         * Frozen empty BidInfo used as parsing template and builder start.
         */
        private static final BidInfo DEFAULT_INSTANCE = new BidInfo();
        private int bitField0_;
        /**
         * Signed price; negative values are accepted and take ten varint bytes.
         */
        private long price_;
        private long maxPrice_;
        private long minPrice_;
        private String requestId_;
        private Internal.ProtobufList<String> tags_;
        /**
         * Primitive int list holding raw enum numbers, so unknown values survive parsing.
         */
        private Internal.IntList bidTypes_;

        static {
            // Freezes the default's tag and bid-type lists.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The request id starts empty and both lists start as shared empty lists.
         */
        private BidInfo() {
            requestId_ = "";
            tags_ = GeneratedMessageLite.emptyProtobufList();
            bidTypes_ = GeneratedMessageLite.emptyIntList();
        }

        @Override
        public long getPrice() {
            return price_;
        }

        /**
         * Negative prices are accepted and cost ten bytes on the wire plus the tag.
         */
        private void setPrice(long value) {
            price_ = value;
        }

        private void clearPrice() {
            price_ = 0L;
        }

        @Override
        public String getRequestId() {
            return requestId_;
        }

        @Override
        public ByteString getRequestIdBytes() {
            return ByteString.copyFromUtf8(requestId_);
        }

        private void setRequestId(String value) {
            Objects.requireNonNull(value);
            requestId_ = value;
        }

        private void clearRequestId() {
            // Resets to the default's empty string, dropping field 2 from the output.
            requestId_ = getDefaultInstance().getRequestId();
        }

        private void setRequestIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            requestId_ = value.toStringUtf8();
        }

        @Override
        public List<String> getTagsList() {
            return tags_;
        }

        @Override
        public int getTagsCount() {
            return tags_.size();
        }

        @Override
        public String getTags(int index) {
            return tags_.get(index);
        }

        /**
         * Encodes the tag at index on each call; out-of-range indexes throw.
         */
        @Override
        public ByteString getTagsBytes(int index) {
            return ByteString.copyFromUtf8(tags_.get(index));
        }

        /**
         * Copies the frozen list before the first change; later edits reuse the copy.
         */
        private void ensureTagsIsMutable() {
            if (!tags_.isModifiable()) {
                tags_ = GeneratedMessageLite.mutableCopy(tags_);
            }
        }

        private void setTags(int index, String value) {
            Objects.requireNonNull(value);
            ensureTagsIsMutable();
            tags_.set(index, value);
        }

        /**
         * Null throws before copying; the tag is appended after earlier ones.
         */
        private void addTags(String value) {
            Objects.requireNonNull(value);
            ensureTagsIsMutable();
            tags_.add(value);
        }

        private void addAllTags(Iterable<String> values) {
            ensureTagsIsMutable();
            AbstractMessageLite.addAll(values, tags_);
        }

        private void clearTags() {
            tags_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Validates UTF-8 before copying the list, so invalid bytes change nothing.
         */
        private void addTagsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureTagsIsMutable();
            tags_.add(value.toStringUtf8());
        }

        @Override
        public long getMaxPrice() {
            return maxPrice_;
        }

        /**
         * Any long is stored; the relation to minPrice is not checked here.
         */
        private void setMaxPrice(long value) {
            maxPrice_ = value;
        }

        private void clearMaxPrice() {
            maxPrice_ = 0L;
        }

        @Override
        public List<BidType> getBidTypesList() {
            // Builds a new adapter over the current int list on each call, and entries convert
            // lazily through bidTypes_converter_. If the list is later replaced by a mutable copy,
            // this adapter still reads the old one.
            return new Internal.ListAdapter<Integer, BidType>(bidTypes_, bidTypes_converter_);
        }

        @Override
        public int getBidTypesCount() {
            return bidTypes_.size();
        }

        @Override
        public BidType getBidTypes(int index) {
            // An out-of-range index throws from getInt before conversion.
            return bidTypes_converter_.convert(bidTypes_.getInt(index));
        }

        @Override
        public List<Integer> getBidTypesValueList() {
            // The IntList itself, boxed as a List of Integer.
            return bidTypes_;
        }

        @Override
        public int getBidTypesValue(int index) {
            return bidTypes_.getInt(index);
        }

        /**
         * Copies the primitive list only while it is frozen.
         */
        private void ensureBidTypesIsMutable() {
            if (!bidTypes_.isModifiable()) {
                bidTypes_ = GeneratedMessageLite.mutableCopy(bidTypes_);
            }
        }

        /**
         * Stores any int, listed or not, at an existing index.
         */
        private void setBidTypesValue(int index, int value) {
            ensureBidTypesIsMutable();
            bidTypes_.setInt(index, value);
        }

        /**
         * Null throws before copying; UNRECOGNIZED stores -1.
         */
        private void setBidTypes(int index, BidType value) {
            Objects.requireNonNull(value);
            ensureBidTypesIsMutable();
            bidTypes_.setInt(index, value.getNumber());
        }

        /**
         * Stores the constant's number; UNRECOGNIZED has number -1 here and would be stored as -1.
         */
        private void addBidTypes(BidType value) {
            Objects.requireNonNull(value);
            ensureBidTypesIsMutable();
            bidTypes_.addInt(value.getNumber());
        }

        /**
         * Appends the raw number unchecked.
         */
        private void addBidTypesValue(int value) {
            ensureBidTypesIsMutable();
            bidTypes_.addInt(value);
        }

        /**
         * Unboxes each Integer, so a null element throws NullPointerException partway, after the
         * earlier elements were added.
         */
        private void addAllBidTypesValue(Iterable<Integer> values) {
            ensureBidTypesIsMutable();
            for (Integer value : values) {
                bidTypes_.addInt(value);
            }
        }

        /**
         * Calls getNumber on each element, so a null element throws after the earlier ones were
         * added.
         */
        private void addAllBidTypes(Iterable<? extends BidType> values) {
            ensureBidTypesIsMutable();
            for (BidType value : values) {
                bidTypes_.addInt(value.getNumber());
            }
        }

        /**
         * Points at the shared empty int list rather than clearing in place.
         */
        private void clearBidTypes() {
            bidTypes_ = GeneratedMessageLite.emptyIntList();
        }

        @Override
        public long getMinPrice() {
            return minPrice_;
        }

        /**
         * Any long is stored; 0 leaves field 6 out.
         */
        private void setMinPrice(long value) {
            minPrice_ = value;
        }

        private void clearMinPrice() {
            minPrice_ = 0L;
        }

        /**
         * Writes the price, the request id, the tags, the max price, the bid types and the min
         * price in that order, each skipped when zero or empty, except for list entries.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches the serialized size first, so a later getSerializedSize call
            // returns the memoized value.
            getSerializedSize();
            if (price_ != 0L) {
                output.writeInt64(1, price_);
            }
            if (!requestId_.isEmpty()) {
                output.writeString(2, getRequestId());
            }
            // Each tag string is written as its own field-3 record, even when empty.
            for (int i = 0; i < tags_.size(); i++) {
                output.writeString(3, tags_.get(i));
            }
            if (maxPrice_ != 0L) {
                output.writeInt64(4, maxPrice_);
            }
            // Bid types are written one value per tag-40 record rather than as a packed block; the
            // parser below accepts both layouts.
            for (int i = 0; i < bidTypes_.size(); i++) {
                output.writeEnum(5, bidTypes_.getInt(i));
            }
            if (minPrice_ != 0L) {
                output.writeInt64(6, minPrice_);
            }
        }

        /**
         * Cached after the first call; -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (price_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, price_);
            }
            if (!requestId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getRequestId());
            }
            // Example: tags "x" and "yz" take 2 and 3 bytes without tags, plus 2 one-byte tags for
            // field 3 (tag 26), so 7.
            int tagsDataSize = 0;
            for (int i = 0; i < tags_.size(); i++) {
                tagsDataSize += CodedOutputStream.computeStringSizeNoTag(tags_.get(i));
            }
            size += tagsDataSize + getTagsList().size() * 1;
            if (maxPrice_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, maxPrice_);
            }
            // Example: [BidType_cpm, BidType_cpc] takes 1 byte each without tags, plus 2 tag
            // bytes, so 4. A stored -1 would take 10 bytes plus its tag.
            int bidTypesDataSize = 0;
            for (int i = 0; i < bidTypes_.size(); i++) {
                bidTypesDataSize += CodedOutputStream.computeEnumSizeNoTag(bidTypes_.getInt(i));
            }
            // Tag 40 fits in one byte, so each value adds exactly one tag byte.
            size += bidTypesDataSize + bidTypes_.size() * 1;
            if (minPrice_ != 0L) {
                size += CodedOutputStream.computeInt64Size(6, minPrice_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone BidInfo from the frozen default.
         */
        public static BidInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BidInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BidInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static BidInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static BidInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BidInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint byte count, then that many bytes as one BidInfo.
         */
        public static BidInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static BidInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static BidInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static BidInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder over the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-default scalars and appends its lists to empty ones.
         */
        public static Builder newBuilder(BidInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 竞价信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<BidInfo, Builder>
                implements BidInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write copies it.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getPrice() {
                return instance.getPrice();
            }

            /**
             * Copies the working message, then stores the price.
             */
            public Builder setPrice(long value) {
                copyOnWrite();
                instance.setPrice(value);
                return this;
            }

            public Builder clearPrice() {
                copyOnWrite();
                instance.clearPrice();
                return this;
            }

            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @Override
            public ByteString getRequestIdBytes() {
                return instance.getRequestIdBytes();
            }

            public Builder setRequestId(String value) {
                copyOnWrite();
                instance.setRequestId(value);
                return this;
            }

            public Builder clearRequestId() {
                copyOnWrite();
                instance.clearRequestId();
                return this;
            }

            public Builder setRequestIdBytes(ByteString value) {
                copyOnWrite();
                instance.setRequestIdBytes(value);
                return this;
            }

            @Override
            public List<String> getTagsList() {
                return Collections.unmodifiableList(instance.getTagsList());
            }

            @Override
            public int getTagsCount() {
                return instance.getTagsCount();
            }

            @Override
            public String getTags(int index) {
                return instance.getTags(index);
            }

            @Override
            public ByteString getTagsBytes(int index) {
                return instance.getTagsBytes(index);
            }

            /**
             * The index must already exist; null throws after copyOnWrite.
             */
            public Builder setTags(int index, String value) {
                copyOnWrite();
                instance.setTags(index, value);
                return this;
            }

            /**
             * Appends one tag; call order becomes wire order.
             */
            public Builder addTags(String value) {
                copyOnWrite();
                instance.addTags(value);
                return this;
            }

            public Builder addAllTags(Iterable<String> values) {
                copyOnWrite();
                instance.addAllTags(values);
                return this;
            }

            public Builder clearTags() {
                copyOnWrite();
                instance.clearTags();
                return this;
            }

            public Builder addTagsBytes(ByteString value) {
                copyOnWrite();
                instance.addTagsBytes(value);
                return this;
            }

            @Override
            public long getMaxPrice() {
                return instance.getMaxPrice();
            }

            public Builder setMaxPrice(long value) {
                copyOnWrite();
                instance.setMaxPrice(value);
                return this;
            }

            public Builder clearMaxPrice() {
                copyOnWrite();
                instance.clearMaxPrice();
                return this;
            }

            @Override
            public List<BidType> getBidTypesList() {
                // Returns the instance's converting adapter as is.
                return instance.getBidTypesList();
            }

            @Override
            public int getBidTypesCount() {
                return instance.getBidTypesCount();
            }

            @Override
            public BidType getBidTypes(int index) {
                return instance.getBidTypes(index);
            }

            @Override
            public List<Integer> getBidTypesValueList() {
                // Wrapped as unmodifiable because the working IntList may be the builder's own
                // mutable copy.
                return Collections.unmodifiableList(instance.getBidTypesValueList());
            }

            @Override
            public int getBidTypesValue(int index) {
                return instance.getBidTypesValue(index);
            }

            /**
             * Stores a raw number, which may be one BidType does not list.
             */
            public Builder setBidTypesValue(int index, int value) {
                copyOnWrite();
                instance.setBidTypesValue(index, value);
                return this;
            }

            public Builder setBidTypes(int index, BidType value) {
                copyOnWrite();
                instance.setBidTypes(index, value);
                return this;
            }

            /**
             * UNRECOGNIZED is stored as -1.
             */
            public Builder addBidTypes(BidType value) {
                copyOnWrite();
                instance.addBidTypes(value);
                return this;
            }

            public Builder addBidTypesValue(int value) {
                copyOnWrite();
                instance.addBidTypesValue(value);
                return this;
            }

            /**
             * A null element throws partway, keeping the values added before it.
             */
            public Builder addAllBidTypesValue(Iterable<Integer> values) {
                copyOnWrite();
                instance.addAllBidTypesValue(values);
                return this;
            }

            public Builder addAllBidTypes(Iterable<? extends BidType> values) {
                copyOnWrite();
                instance.addAllBidTypes(values);
                return this;
            }

            /**
             * Empties the bid types, so no tag-40 records are written.
             */
            public Builder clearBidTypes() {
                copyOnWrite();
                instance.clearBidTypes();
                return this;
            }

            @Override
            public long getMinPrice() {
                return instance.getMinPrice();
            }

            /**
             * Stores the lower bound; 0 means it is not written.
             */
            public Builder setMinPrice(long value) {
                copyOnWrite();
                instance.setMinPrice(value);
                return this;
            }

            public Builder clearMinPrice() {
                copyOnWrite();
                instance.clearMinPrice();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for BidInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new BidInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Freezes both list fields, the tag strings and the bid-type ints.
                case MAKE_IMMUTABLE:
                    tags_.makeImmutable();
                    bidTypes_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    BidInfo other = (BidInfo) arg1;
                    // Longs count as present when non-zero, so merging keeps this price when
                    // other's is 0.
                    price_ = visitor.visitLong(price_ != 0L, price_, other.price_ != 0L, other.price_);
                    requestId_ = visitor.visitString(!requestId_.isEmpty(), requestId_,
                            !other.requestId_.isEmpty(), other.requestId_);
                    // Under merging, other's tags follow this message's tags.
                    tags_ = visitor.visitList(tags_, other.tags_);
                    maxPrice_ = visitor.visitLong(maxPrice_ != 0L, maxPrice_, other.maxPrice_ != 0L, other.maxPrice_);
                    // Int lists are merged by concatenation, like the tag list.
                    bidTypes_ = visitor.visitIntList(bidTypes_, other.bidTypes_);
                    minPrice_ = visitor.visitLong(minPrice_ != 0L, minPrice_, other.minPrice_ != 0L, other.minPrice_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1, the price, as varint; the last occurrence
                                // wins.
                                case 8:
                                    price_ = input.readInt64();
                                    break;
                                // Tag 18 is field 2, length-delimited; the text must be valid
                                // UTF-8.
                                case 18:
                                    requestId_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3; each record appends one tag string.
                                case 26: {
                                    String s = input.readStringRequireUtf8();
                                    ensureTagsIsMutable();
                                    tags_.add(s);
                                    break;
                                }
                                // Tag 32 is field 4 (4 × 8 + 0), the max price.
                                case 32:
                                    maxPrice_ = input.readInt64();
                                    break;
                                // Tag 40 is field 5 as a single varint, the form writeTo produces;
                                // one value is appended per record.
                                case 40:
                                    ensureBidTypesIsMutable();
                                    bidTypes_.addInt(input.readEnum());
                                    break;
                                // Tag 42 is field 5 with wire type 2, the form some writers use
                                // for repeated enums.
                                case 42: {
                                    // 打包编码的 bid_types
                                    ensureBidTypesIsMutable();
                                    // Reads the block's byte count and limits the stream to it, so
                                    // the loop stops at the block's end. Example: bytes 42, 2, 0,
                                    // 1 append BidType_cpm and then BidType_cpc.
                                    int oldLimit = input.pushLimit(input.readRawVarint32());
                                    // Each readEnum consumes one varint; a value needing several
                                    // bytes still counts once.
                                    while (input.getBytesUntilLimit() > 0) {
                                        bidTypes_.addInt(input.readEnum());
                                    }
                                    // Restores the outer limit so that parsing continues with the
                                    // next field of the message.
                                    input.popLimit(oldLimit);
                                    break;
                                }
                                // Tag 48 is field 6, the min price.
                                case 48:
                                    minPrice_ = input.readInt64();
                                    break;
                                // Unknown tags are skipped and their data dropped.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps parse errors in RuntimeException with the partial BidInfo
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on the class, so only one parser is ever published.
                        synchronized (BidInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static BidInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BidInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 应用信息
     */
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

        String getAppId();

        ByteString getAppIdBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getAppName();

        ByteString getAppNameBytes();

        String getAppKey();

        ByteString getAppKeyBytes();

        String getChannel();

        ByteString getChannelBytes();

        /**
         * Slot id stored inside the app info, separate from AdRequest's own field 2.
         */
        String getAdSlotId();

        ByteString getAdSlotIdBytes();

        String getSdkVersion();

        ByteString getSdkVersionBytes();

        String getExtra();

        ByteString getExtraBytes();

        /**
         * Key-value pairs in insertion order; duplicate keys are kept as separate entries.
         */
        List<StringPair> getParamsList();

        StringPair getParams(int index);

        int getParamsCount();

        /**
         * True once a DeviceInfo was set, even an empty one.
         */
        boolean hasDeviceInfo();

        DeviceInfo getDeviceInfo();
    }

    /**
     * 应用信息
     */
    public static final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder>
            implements AppInfoOrBuilder {
        /**
         * Strings take fields 1 to 8, giving tags 10 to 66 in steps of 8; params (9) and device
         * info (10) give 74 and 82.
         */
        public static final int APP_ID_FIELD_NUMBER = 1;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
        public static final int APP_NAME_FIELD_NUMBER = 3;
        public static final int APP_KEY_FIELD_NUMBER = 4;
        public static final int CHANNEL_FIELD_NUMBER = 5;
        public static final int AD_SLOT_ID_FIELD_NUMBER = 6;
        public static final int SDK_VERSION_FIELD_NUMBER = 7;
        public static final int EXTRA_FIELD_NUMBER = 8;
        public static final int PARAMS_FIELD_NUMBER = 9;
        public static final int DEVICE_INFO_FIELD_NUMBER = 10;
        private static volatile Parser<AppInfo> PARSER;
        /**
         * Frozen empty AppInfo, returned by Device.getAppInfo when unset.
         */
        private static final AppInfo DEFAULT_INSTANCE = new AppInfo();
        private int bitField0_;
        /**
         * Null means unset; getDeviceInfo substitutes the default.
         */
        private DeviceInfo deviceInfo_;
        private String appId_;
        private String packageName_;
        private String appName_;
        private String appKey_;
        private String channel_;
        private String adSlotId_;
        private String sdkVersion_;
        private String extra_;
        /**
         * Starts as the shared empty list and is copied before the first change.
         */
        private Internal.ProtobufList<StringPair> params_;

        static {
            // Freezes the default's params list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * All eight strings start empty, so isEmpty checks need no null guard.
         */
        private AppInfo() {
            appId_ = "";
            packageName_ = "";
            appName_ = "";
            appKey_ = "";
            channel_ = "";
            adSlotId_ = "";
            sdkVersion_ = "";
            extra_ = "";
            params_ = GeneratedMessageLite.emptyProtobufList();
        }

        @Override
        public String getAppId() {
            return appId_;
        }

        @Override
        public ByteString getAppIdBytes() {
            return ByteString.copyFromUtf8(appId_);
        }

        /**
         * Null throws; an empty value omits field 1.
         */
        private void setAppId(String value) {
            Objects.requireNonNull(value);
            appId_ = value;
        }

        private void clearAppId() {
            appId_ = getDefaultInstance().getAppId();
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException before storing.
         */
        private void setAppIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appId_ = value.toStringUtf8();
        }

        @Override
        public String getPackageName() {
            return packageName_;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(packageName_);
        }

        private void setPackageName(String value) {
            Objects.requireNonNull(value);
            packageName_ = value;
        }

        private void clearPackageName() {
            packageName_ = getDefaultInstance().getPackageName();
        }

        private void setPackageNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            packageName_ = value.toStringUtf8();
        }

        @Override
        public String getAppName() {
            return appName_;
        }

        @Override
        public ByteString getAppNameBytes() {
            return ByteString.copyFromUtf8(appName_);
        }

        private void setAppName(String value) {
            Objects.requireNonNull(value);
            appName_ = value;
        }

        private void clearAppName() {
            appName_ = getDefaultInstance().getAppName();
        }

        private void setAppNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appName_ = value.toStringUtf8();
        }

        @Override
        public String getAppKey() {
            return appKey_;
        }

        @Override
        public ByteString getAppKeyBytes() {
            return ByteString.copyFromUtf8(appKey_);
        }

        /**
         * Stored and written as given; empty means absent.
         */
        private void setAppKey(String value) {
            Objects.requireNonNull(value);
            appKey_ = value;
        }

        private void clearAppKey() {
            appKey_ = getDefaultInstance().getAppKey();
        }

        private void setAppKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appKey_ = value.toStringUtf8();
        }

        @Override
        public String getChannel() {
            return channel_;
        }

        @Override
        public ByteString getChannelBytes() {
            return ByteString.copyFromUtf8(channel_);
        }

        private void setChannel(String value) {
            Objects.requireNonNull(value);
            channel_ = value;
        }

        private void clearChannel() {
            channel_ = getDefaultInstance().getChannel();
        }

        private void setChannelBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            channel_ = value.toStringUtf8();
        }

        @Override
        public String getAdSlotId() {
            return adSlotId_;
        }

        @Override
        public ByteString getAdSlotIdBytes() {
            return ByteString.copyFromUtf8(adSlotId_);
        }

        /**
         * Independent of AdRequest's slot id; nothing here keeps the two in step.
         */
        private void setAdSlotId(String value) {
            Objects.requireNonNull(value);
            adSlotId_ = value;
        }

        private void clearAdSlotId() {
            adSlotId_ = getDefaultInstance().getAdSlotId();
        }

        private void setAdSlotIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adSlotId_ = value.toStringUtf8();
        }

        @Override
        public String getSdkVersion() {
            return sdkVersion_;
        }

        @Override
        public ByteString getSdkVersionBytes() {
            return ByteString.copyFromUtf8(sdkVersion_);
        }

        private void setSdkVersion(String value) {
            Objects.requireNonNull(value);
            sdkVersion_ = value;
        }

        private void clearSdkVersion() {
            sdkVersion_ = getDefaultInstance().getSdkVersion();
        }

        private void setSdkVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sdkVersion_ = value.toStringUtf8();
        }

        @Override
        public String getExtra() {
            return extra_;
        }

        @Override
        public ByteString getExtraBytes() {
            return ByteString.copyFromUtf8(extra_);
        }

        /**
         * Free-form string, written in field 8 only when non-empty.
         */
        private void setExtra(String value) {
            Objects.requireNonNull(value);
            extra_ = value;
        }

        private void clearExtra() {
            extra_ = getDefaultInstance().getExtra();
        }

        private void setExtraBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            extra_ = value.toStringUtf8();
        }

        /**
         * Returns the backing list; the Builder wraps it as unmodifiable.
         */
        @Override
        public List<StringPair> getParamsList() {
            return params_;
        }

        /**
         * Same list, typed for the OrBuilder interface.
         */
        public List<? extends StringPairOrBuilder> getParamsOrBuilderList() {
            return params_;
        }

        @Override
        public int getParamsCount() {
            return params_.size();
        }

        @Override
        public StringPair getParams(int index) {
            return params_.get(index);
        }

        public StringPairOrBuilder getParamsOrBuilder(int index) {
            return params_.get(index);
        }

        /**
         * Copies the frozen list before the first change.
         */
        private void ensureParamsIsMutable() {
            if (!params_.isModifiable()) {
                params_ = GeneratedMessageLite.mutableCopy(params_);
            }
        }

        /**
         * Replaces an existing entry; out-of-range indexes throw.
         */
        private void setParams(int index, StringPair value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.set(index, value);
        }

        private void setParams(int index, StringPair.Builder builderForValue) {
            ensureParamsIsMutable();
            params_.set(index, builderForValue.build());
        }

        /**
         * Appends a pair; a key already present is not replaced but added again.
         */
        private void addParams(StringPair value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.add(value);
        }

        /**
         * Inserts at index, which may equal the count to append.
         */
        private void addParams(int index, StringPair value) {
            Objects.requireNonNull(value);
            ensureParamsIsMutable();
            params_.add(index, value);
        }

        private void addParams(StringPair.Builder builderForValue) {
            ensureParamsIsMutable();
            params_.add(builderForValue.build());
        }

        private void addParams(int index, StringPair.Builder builderForValue) {
            ensureParamsIsMutable();
            params_.add(index, builderForValue.build());
        }

        /**
         * Copies the list first, then appends values in iteration order.
         */
        private void addAllParams(Iterable<? extends StringPair> values) {
            ensureParamsIsMutable();
            AbstractMessageLite.addAll(values, params_);
        }

        /**
         * Points at the shared empty list instead of clearing in place.
         */
        private void clearParams() {
            params_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Removes the pair at index and shifts the rest down.
         */
        private void removeParams(int index) {
            ensureParamsIsMutable();
            params_.remove(index);
        }

        @Override
        public boolean hasDeviceInfo() {
            // Presence is the reference being non-null.
            return deviceInfo_ != null;
        }

        @Override
        public DeviceInfo getDeviceInfo() {
            return deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : deviceInfo_;
        }

        private void setDeviceInfo(DeviceInfo value) {
            Objects.requireNonNull(value);
            deviceInfo_ = value;
        }

        /**
         * Merging into a set DeviceInfo takes each non-empty string from value and keeps the
         * others; into an unset or default one, it stores value as is.
         */
        private void mergeDeviceInfo(DeviceInfo value) {
            if (deviceInfo_ != null && deviceInfo_ != DeviceInfo.getDefaultInstance()) {
                deviceInfo_ = DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
        }

        /**
         * Stores the message that the builder builds at this call.
         */
        private void setDeviceInfo(DeviceInfo.Builder builderForValue) {
            deviceInfo_ = builderForValue.build();
        }

        /**
         * Null makes hasDeviceInfo false and omits field 10.
         */
        private void clearDeviceInfo() {
            deviceInfo_ = null;
        }

        /**
         * Writes the eight strings, then each pair and then the device info, skipping empty
         * strings and an unset device info.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!packageName_.isEmpty()) {
                output.writeString(2, getPackageName());
            }
            if (!appName_.isEmpty()) {
                output.writeString(3, getAppName());
            }
            if (!appKey_.isEmpty()) {
                output.writeString(4, getAppKey());
            }
            if (!channel_.isEmpty()) {
                output.writeString(5, getChannel());
            }
            if (!adSlotId_.isEmpty()) {
                output.writeString(6, getAdSlotId());
            }
            if (!sdkVersion_.isEmpty()) {
                output.writeString(7, getSdkVersion());
            }
            if (!extra_.isEmpty()) {
                output.writeString(8, getExtra());
            }
            // Each pair is its own field-9 record; an empty pair still costs two bytes.
            for (int i = 0; i < params_.size(); i++) {
                output.writeMessage(9, params_.get(i));
            }
            if (deviceInfo_ != null) {
                output.writeMessage(10, getDeviceInfo());
            }
        }

        /**
         * Cached after the first call; -1 means not yet computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getAppId());
            }
            if (!packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getPackageName());
            }
            if (!appName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getAppName());
            }
            if (!appKey_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getAppKey());
            }
            if (!channel_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getChannel());
            }
            if (!adSlotId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getAdSlotId());
            }
            if (!sdkVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getSdkVersion());
            }
            if (!extra_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getExtra());
            }
            // Example: one pair with key "k" and an empty value has a body of 3 bytes, so 1 tag +
            // 1 length + 3 = 5.
            for (int i = 0; i < params_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(9, params_.get(i));
            }
            if (deviceInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(10, getDeviceInfo());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone AppInfo from the frozen default.
         */
        public static AppInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AppInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AppInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 应用信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AppInfo, Builder>
                implements AppInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getAppId() {
                return instance.getAppId();
            }

            @Override
            public ByteString getAppIdBytes() {
                return instance.getAppIdBytes();
            }

            /**
             * copyOnWrite runs before the null check, so a rejected null still leaves a separate
             * working copy.
             */
            public Builder setAppId(String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            public Builder setAppIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }

            @Override
            public String getPackageName() {
                return instance.getPackageName();
            }

            @Override
            public ByteString getPackageNameBytes() {
                return instance.getPackageNameBytes();
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                instance.setPackageName(value);
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                instance.clearPackageName();
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                instance.setPackageNameBytes(value);
                return this;
            }

            @Override
            public String getAppName() {
                return instance.getAppName();
            }

            @Override
            public ByteString getAppNameBytes() {
                return instance.getAppNameBytes();
            }

            public Builder setAppName(String value) {
                copyOnWrite();
                instance.setAppName(value);
                return this;
            }

            public Builder clearAppName() {
                copyOnWrite();
                instance.clearAppName();
                return this;
            }

            public Builder setAppNameBytes(ByteString value) {
                copyOnWrite();
                instance.setAppNameBytes(value);
                return this;
            }

            @Override
            public String getAppKey() {
                return instance.getAppKey();
            }

            @Override
            public ByteString getAppKeyBytes() {
                return instance.getAppKeyBytes();
            }

            public Builder setAppKey(String value) {
                copyOnWrite();
                instance.setAppKey(value);
                return this;
            }

            public Builder clearAppKey() {
                copyOnWrite();
                instance.clearAppKey();
                return this;
            }

            public Builder setAppKeyBytes(ByteString value) {
                copyOnWrite();
                instance.setAppKeyBytes(value);
                return this;
            }

            @Override
            public String getChannel() {
                return instance.getChannel();
            }

            @Override
            public ByteString getChannelBytes() {
                return instance.getChannelBytes();
            }

            public Builder setChannel(String value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }

            public Builder clearChannel() {
                copyOnWrite();
                instance.clearChannel();
                return this;
            }

            public Builder setChannelBytes(ByteString value) {
                copyOnWrite();
                instance.setChannelBytes(value);
                return this;
            }

            @Override
            public String getAdSlotId() {
                return instance.getAdSlotId();
            }

            @Override
            public ByteString getAdSlotIdBytes() {
                return instance.getAdSlotIdBytes();
            }

            public Builder setAdSlotId(String value) {
                copyOnWrite();
                instance.setAdSlotId(value);
                return this;
            }

            public Builder clearAdSlotId() {
                copyOnWrite();
                instance.clearAdSlotId();
                return this;
            }

            public Builder setAdSlotIdBytes(ByteString value) {
                copyOnWrite();
                instance.setAdSlotIdBytes(value);
                return this;
            }

            @Override
            public String getSdkVersion() {
                return instance.getSdkVersion();
            }

            @Override
            public ByteString getSdkVersionBytes() {
                return instance.getSdkVersionBytes();
            }

            public Builder setSdkVersion(String value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }

            public Builder clearSdkVersion() {
                copyOnWrite();
                instance.clearSdkVersion();
                return this;
            }

            public Builder setSdkVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setSdkVersionBytes(value);
                return this;
            }

            @Override
            public String getExtra() {
                return instance.getExtra();
            }

            @Override
            public ByteString getExtraBytes() {
                return instance.getExtraBytes();
            }

            public Builder setExtra(String value) {
                copyOnWrite();
                instance.setExtra(value);
                return this;
            }

            public Builder clearExtra() {
                copyOnWrite();
                instance.clearExtra();
                return this;
            }

            public Builder setExtraBytes(ByteString value) {
                copyOnWrite();
                instance.setExtraBytes(value);
                return this;
            }

            /**
             * Unmodifiable view of the working list; edit through the param mutators.
             */
            @Override
            public List<StringPair> getParamsList() {
                return Collections.unmodifiableList(instance.getParamsList());
            }

            @Override
            public int getParamsCount() {
                return instance.getParamsCount();
            }

            @Override
            public StringPair getParams(int index) {
                return instance.getParams(index);
            }

            public Builder setParams(int index, StringPair value) {
                copyOnWrite();
                instance.setParams(index, value);
                return this;
            }

            public Builder setParams(int index, StringPair.Builder builderForValue) {
                copyOnWrite();
                instance.setParams(index, builderForValue);
                return this;
            }

            /**
             * Appends one pair; call order becomes wire order.
             */
            public Builder addParams(StringPair value) {
                copyOnWrite();
                instance.addParams(value);
                return this;
            }

            public Builder addParams(int index, StringPair value) {
                copyOnWrite();
                instance.addParams(index, value);
                return this;
            }

            public Builder addParams(StringPair.Builder builderForValue) {
                copyOnWrite();
                instance.addParams(builderForValue);
                return this;
            }

            public Builder addParams(int index, StringPair.Builder builderForValue) {
                copyOnWrite();
                instance.addParams(index, builderForValue);
                return this;
            }

            /**
             * Appends after the existing pairs, without replacing them.
             */
            public Builder addAllParams(Iterable<? extends StringPair> values) {
                copyOnWrite();
                instance.addAllParams(values);
                return this;
            }

            public Builder clearParams() {
                copyOnWrite();
                instance.clearParams();
                return this;
            }

            /**
             * Out-of-range indexes throw after the working copy is made.
             */
            public Builder removeParams(int index) {
                copyOnWrite();
                instance.removeParams(index);
                return this;
            }

            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            public Builder setDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * See mergeDeviceInfo on the message for the combining rule.
             */
            public Builder mergeDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for AppInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new AppInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the params list, the only list field here.
                    params_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    AppInfo other = (AppInfo) arg1;
                    // A string counts as present only when non-empty, so merging keeps this value
                    // when other's is empty.
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_, !other.appId_.isEmpty(), other.appId_);
                    packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_,
                            !other.packageName_.isEmpty(), other.packageName_);
                    appName_ = visitor.visitString(!appName_.isEmpty(), appName_,
                            !other.appName_.isEmpty(), other.appName_);
                    appKey_ = visitor.visitString(!appKey_.isEmpty(), appKey_,
                            !other.appKey_.isEmpty(), other.appKey_);
                    channel_ = visitor.visitString(!channel_.isEmpty(), channel_,
                            !other.channel_.isEmpty(), other.channel_);
                    adSlotId_ = visitor.visitString(!adSlotId_.isEmpty(), adSlotId_,
                            !other.adSlotId_.isEmpty(), other.adSlotId_);
                    sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_,
                            !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                    extra_ = visitor.visitString(!extra_.isEmpty(), extra_, !other.extra_.isEmpty(), other.extra_);
                    // Under merging, other's pairs follow this message's pairs.
                    params_ = visitor.visitList(params_, other.params_);
                    // The visitor keeps, takes or merges the nested device info.
                    deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 10 through 66 are fields 1 to 8 as length-delimited
                                // strings; the last occurrence of each wins.
                                case 10:
                                    appId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    packageName_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    appName_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    appKey_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    channel_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    adSlotId_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    sdkVersion_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 66 is field 8, the extra string.
                                case 66:
                                    extra_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 74 is field 9; each record parses one StringPair and appends
                                // it.
                                case 74:
                                    ensureParamsIsMutable();
                                    params_.add(input.readMessage(StringPair.parser(), extensionRegistry));
                                    break;
                                // Tag 82 is field 10; a repeated record merges into the device
                                // info already read.
                                case 82: {
                                    DeviceInfo.Builder subBuilder = null;
                                    if (deviceInfo_ != null) {
                                        subBuilder = deviceInfo_.toBuilder();
                                    }
                                    deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(deviceInfo_);
                                        deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Unknown tags are skipped and dropped.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wraps errors with the partial AppInfo attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Second check under the lock so only one parser is created.
                        synchronized (AppInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 应用内附带的设备信息
     */
    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {

        String getDeviceId();

        ByteString getDeviceIdBytes();

        String getBrand();

        ByteString getBrandBytes();

        String getModel();

        ByteString getModelBytes();

        String getOsVersion();

        ByteString getOsVersionBytes();
    }

    /**
     * 应用内附带的设备信息
     */
    public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder>
            implements DeviceInfoOrBuilder {
        /**
         * Four string fields, read as tags 10, 18, 26 and 34.
         */
        public static final int DEVICE_ID_FIELD_NUMBER = 1;
        public static final int BRAND_FIELD_NUMBER = 2;
        public static final int MODEL_FIELD_NUMBER = 3;
        public static final int OS_VERSION_FIELD_NUMBER = 4;
        private static volatile Parser<DeviceInfo> PARSER;
        /**
         * Frozen empty DeviceInfo, returned when AppInfo's device info is unset.
         */
        private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
        private String deviceId_;
        private String brand_;
        private String model_;
        private String osVersion_;

        static {
            // No list fields exist here, so freezing has nothing to lock down.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * All four strings start empty.
         */
        private DeviceInfo() {
            deviceId_ = "";
            brand_ = "";
            model_ = "";
            osVersion_ = "";
        }

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }

        /**
         * Null throws; an empty value omits field 1.
         */
        private void setDeviceId(String value) {
            Objects.requireNonNull(value);
            deviceId_ = value;
        }

        private void clearDeviceId() {
            deviceId_ = getDefaultInstance().getDeviceId();
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException before storing.
         */
        private void setDeviceIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            deviceId_ = value.toStringUtf8();
        }

        @Override
        public String getBrand() {
            return brand_;
        }

        @Override
        public ByteString getBrandBytes() {
            return ByteString.copyFromUtf8(brand_);
        }

        /**
         * Same null and empty rules as setDeviceId, for field 2.
         */
        private void setBrand(String value) {
            Objects.requireNonNull(value);
            brand_ = value;
        }

        private void clearBrand() {
            brand_ = getDefaultInstance().getBrand();
        }

        private void setBrandBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            brand_ = value.toStringUtf8();
        }

        @Override
        public String getModel() {
            return model_;
        }

        @Override
        public ByteString getModelBytes() {
            return ByteString.copyFromUtf8(model_);
        }

        private void setModel(String value) {
            Objects.requireNonNull(value);
            model_ = value;
        }

        private void clearModel() {
            model_ = getDefaultInstance().getModel();
        }

        private void setModelBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            model_ = value.toStringUtf8();
        }

        @Override
        public String getOsVersion() {
            return osVersion_;
        }

        @Override
        public ByteString getOsVersionBytes() {
            return ByteString.copyFromUtf8(osVersion_);
        }

        private void setOsVersion(String value) {
            Objects.requireNonNull(value);
            osVersion_ = value;
        }

        private void clearOsVersion() {
            osVersion_ = getDefaultInstance().getOsVersion();
        }

        private void setOsVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            osVersion_ = value.toStringUtf8();
        }

        /**
         * Writes the four strings in field order, skipping the empty ones.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!deviceId_.isEmpty()) {
                output.writeString(1, getDeviceId());
            }
            if (!brand_.isEmpty()) {
                output.writeString(2, getBrand());
            }
            if (!model_.isEmpty()) {
                output.writeString(3, getModel());
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(4, getOsVersion());
            }
        }

        /**
         * Example: brand "ab" alone gives 1 tag + 1 length + 2 = 4 bytes; an all-empty DeviceInfo
         * is 0 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getDeviceId());
            }
            if (!brand_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getBrand());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getModel());
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getOsVersion());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone DeviceInfo from the frozen default.
         */
        public static DeviceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder over the frozen default.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DeviceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 应用内附带的设备信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeviceInfo, Builder>
                implements DeviceInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }

            @Override
            public ByteString getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }

            /**
             * Copies the working message, then stores the id.
             */
            public Builder setDeviceId(String value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }

            @Override
            public String getBrand() {
                return instance.getBrand();
            }

            @Override
            public ByteString getBrandBytes() {
                return instance.getBrandBytes();
            }

            public Builder setBrand(String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                instance.clearBrand();
                return this;
            }

            public Builder setBrandBytes(ByteString value) {
                copyOnWrite();
                instance.setBrandBytes(value);
                return this;
            }

            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(ByteString value) {
                copyOnWrite();
                instance.setModelBytes(value);
                return this;
            }

            @Override
            public String getOsVersion() {
                return instance.getOsVersion();
            }

            @Override
            public ByteString getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }

            public Builder setOsVersion(String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                instance.clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setOsVersionBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for DeviceInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeviceInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze, since every field is an immutable string.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    // Non-empty strings count as present for the visitor.
                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    brand_ = visitor.visitString(!brand_.isEmpty(), brand_, !other.brand_.isEmpty(), other.brand_);
                    model_ = visitor.visitString(!model_.isEmpty(), model_, !other.model_.isEmpty(), other.model_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
                            !other.osVersion_.isEmpty(), other.osVersion_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 10 to 34 are fields 1 to 4 as strings; the last occurrence
                                // wins.
                                case 10:
                                    deviceId_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    brand_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    model_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    osVersion_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and dropped.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on the class for the one-time parser creation.
                        synchronized (DeviceInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 会话信息
     */
    public interface SessionInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * Signed 64-bit timestamp; 0 doubles as unset and is not written.
         */
        long getTimestamp();

        /**
         * Presence test for the SdkInfo reference.
         */
        boolean hasSdkInfo();

        SdkInfo getSdkInfo();

        boolean hasUserInfo();

        UserInfo getUserInfo();
    }

    /**
     * 会话信息
     */
    public static final class SessionInfo extends GeneratedMessageLite<SessionInfo, SessionInfo.Builder>
            implements SessionInfoOrBuilder {
        /**
         * Timestamp (1, varint) is tag 8; sdk info (2) and user info (3) are tags 18 and 26.
         */
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int SDK_INFO_FIELD_NUMBER = 2;
        public static final int USER_INFO_FIELD_NUMBER = 3;
        private static volatile Parser<SessionInfo> PARSER;
        private static final SessionInfo DEFAULT_INSTANCE = new SessionInfo();
        /**
         * Stored as given; no unit or range is enforced here.
         */
        private long timestamp_;
        /**
         * Null means unset for both nested messages.
         */
        private SdkInfo sdkInfo_;
        private UserInfo userInfo_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * No strings or lists, so the field defaults of 0 and null are enough.
         */
        private SessionInfo() {
        }

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        /**
         * Any long is stored; a negative value takes ten varint bytes.
         */
        private void setTimestamp(long value) {
            timestamp_ = value;
        }

        private void clearTimestamp() {
            timestamp_ = 0L;
        }

        @Override
        public boolean hasSdkInfo() {
            // True once any SdkInfo was set, even an empty one.
            return sdkInfo_ != null;
        }

        @Override
        public SdkInfo getSdkInfo() {
            return sdkInfo_ == null ? SdkInfo.getDefaultInstance() : sdkInfo_;
        }

        private void setSdkInfo(SdkInfo value) {
            Objects.requireNonNull(value);
            sdkInfo_ = value;
        }

        /**
         * Merging into a set SdkInfo takes each non-empty string from value; otherwise value is
         * stored as is.
         */
        private void mergeSdkInfo(SdkInfo value) {
            if (sdkInfo_ != null && sdkInfo_ != SdkInfo.getDefaultInstance()) {
                sdkInfo_ = SdkInfo.newBuilder(sdkInfo_).mergeFrom(value).buildPartial();
            } else {
                sdkInfo_ = value;
            }
        }

        private void setSdkInfo(SdkInfo.Builder builderForValue) {
            sdkInfo_ = builderForValue.build();
        }

        /**
         * Null omits field 2 from the output.
         */
        private void clearSdkInfo() {
            sdkInfo_ = null;
        }

        @Override
        public boolean hasUserInfo() {
            return userInfo_ != null;
        }

        @Override
        public UserInfo getUserInfo() {
            return userInfo_ == null ? UserInfo.getDefaultInstance() : userInfo_;
        }

        private void setUserInfo(UserInfo value) {
            Objects.requireNonNull(value);
            userInfo_ = value;
        }

        /**
         * Merging into a set UserInfo keeps the current id when value's id is 0, and the current
         * name when value's is empty.
         */
        private void mergeUserInfo(UserInfo value) {
            if (userInfo_ != null && userInfo_ != UserInfo.getDefaultInstance()) {
                userInfo_ = UserInfo.newBuilder(userInfo_).mergeFrom(value).buildPartial();
            } else {
                userInfo_ = value;
            }
        }

        private void setUserInfo(UserInfo.Builder builderForValue) {
            userInfo_ = builderForValue.build();
        }

        private void clearUserInfo() {
            userInfo_ = null;
        }

        /**
         * Writes the timestamp, then the sdk info and then the user info, skipping 0 and unset
         * messages.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (timestamp_ != 0L) {
                output.writeInt64(1, timestamp_);
            }
            if (sdkInfo_ != null) {
                output.writeMessage(2, getSdkInfo());
            }
            if (userInfo_ != null) {
                output.writeMessage(3, getUserInfo());
            }
        }

        /**
         * Example: timestamp 1 plus an empty SdkInfo gives 1 + 1 for field 1 and 1 + 1 + 0 for
         * field 2, so 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (timestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, timestamp_);
            }
            if (sdkInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getSdkInfo());
            }
            if (userInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getUserInfo());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone SessionInfo from the frozen default.
         */
        public static SessionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SessionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SessionInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SessionInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SessionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SessionInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 会话信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SessionInfo, Builder>
                implements SessionInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            /**
             * Copies the working message, then stores the timestamp.
             */
            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            @Override
            public boolean hasSdkInfo() {
                return instance.hasSdkInfo();
            }

            @Override
            public SdkInfo getSdkInfo() {
                return instance.getSdkInfo();
            }

            public Builder setSdkInfo(SdkInfo value) {
                copyOnWrite();
                instance.setSdkInfo(value);
                return this;
            }

            public Builder setSdkInfo(SdkInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setSdkInfo(builderForValue);
                return this;
            }

            /**
             * See mergeSdkInfo on the message for the combining rule.
             */
            public Builder mergeSdkInfo(SdkInfo value) {
                copyOnWrite();
                instance.mergeSdkInfo(value);
                return this;
            }

            public Builder clearSdkInfo() {
                copyOnWrite();
                instance.clearSdkInfo();
                return this;
            }

            @Override
            public boolean hasUserInfo() {
                return instance.hasUserInfo();
            }

            @Override
            public UserInfo getUserInfo() {
                return instance.getUserInfo();
            }

            public Builder setUserInfo(UserInfo value) {
                copyOnWrite();
                instance.setUserInfo(value);
                return this;
            }

            public Builder setUserInfo(UserInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setUserInfo(builderForValue);
                return this;
            }

            public Builder mergeUserInfo(UserInfo value) {
                copyOnWrite();
                instance.mergeUserInfo(value);
                return this;
            }

            public Builder clearUserInfo() {
                copyOnWrite();
                instance.clearUserInfo();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for SessionInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SessionInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze, because there are no list fields.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SessionInfo other = (SessionInfo) arg1;
                    // A long counts as present when non-zero, so merging keeps this timestamp when
                    // other's is 0.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    // Nested messages go to the visitor by reference.
                    sdkInfo_ = visitor.visitMessage(sdkInfo_, other.sdkInfo_);
                    userInfo_ = visitor.visitMessage(userInfo_, other.userInfo_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as varint; the last occurrence wins.
                                case 8:
                                    timestamp_ = input.readInt64();
                                    break;
                                // Tag 18 is field 2. A repeated SdkInfo record merges into the
                                // earlier one.
                                case 18: {
                                    SdkInfo.Builder subBuilder = null;
                                    if (sdkInfo_ != null) {
                                        subBuilder = sdkInfo_.toBuilder();
                                    }
                                    sdkInfo_ = input.readMessage(SdkInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(sdkInfo_);
                                        sdkInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                // Tag 26 is field 3, merged on repeat like the sdk info.
                                case 26: {
                                    UserInfo.Builder subBuilder = null;
                                    if (userInfo_ != null) {
                                        subBuilder = userInfo_.toBuilder();
                                    }
                                    userInfo_ = input.readMessage(UserInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(userInfo_);
                                        userInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Second check under the class lock so only one parser is built.
                        synchronized (SessionInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static SessionInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SessionInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * sdk 信息
     */
    public interface SdkInfoOrBuilder extends MessageLiteOrBuilder {

        String getSdkName();

        ByteString getSdkNameBytes();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getSdkVersion();

        ByteString getSdkVersionBytes();

        String getPlatform();

        ByteString getPlatformBytes();

        String getLanguage();

        ByteString getLanguageBytes();
    }

    /**
     * sdk 信息
     */
    public static final class SdkInfo extends GeneratedMessageLite<SdkInfo, SdkInfo.Builder>
            implements SdkInfoOrBuilder {
        /**
         * Five strings read as tags 10, 18, 26, 34 and 42.
         */
        public static final int SDK_NAME_FIELD_NUMBER = 1;
        public static final int APP_VERSION_FIELD_NUMBER = 2;
        public static final int SDK_VERSION_FIELD_NUMBER = 3;
        public static final int PLATFORM_FIELD_NUMBER = 4;
        public static final int LANGUAGE_FIELD_NUMBER = 5;
        private static volatile Parser<SdkInfo> PARSER;
        /**
         * Frozen empty SdkInfo, returned when SessionInfo's sdk info is unset.
         */
        private static final SdkInfo DEFAULT_INSTANCE = new SdkInfo();
        private String sdkName_;
        private String appVersion_;
        private String sdkVersion_;
        private String platform_;
        private String language_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Every string starts empty.
         */
        private SdkInfo() {
            sdkName_ = "";
            appVersion_ = "";
            sdkVersion_ = "";
            platform_ = "";
            language_ = "";
        }

        @Override
        public String getSdkName() {
            return sdkName_;
        }

        @Override
        public ByteString getSdkNameBytes() {
            return ByteString.copyFromUtf8(sdkName_);
        }

        /**
         * Null throws; empty omits field 1.
         */
        private void setSdkName(String value) {
            Objects.requireNonNull(value);
            sdkName_ = value;
        }

        private void clearSdkName() {
            sdkName_ = getDefaultInstance().getSdkName();
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException before storing.
         */
        private void setSdkNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sdkName_ = value.toStringUtf8();
        }

        @Override
        public String getAppVersion() {
            return appVersion_;
        }

        @Override
        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(appVersion_);
        }

        private void setAppVersion(String value) {
            Objects.requireNonNull(value);
            appVersion_ = value;
        }

        private void clearAppVersion() {
            appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void setAppVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appVersion_ = value.toStringUtf8();
        }

        @Override
        public String getSdkVersion() {
            return sdkVersion_;
        }

        @Override
        public ByteString getSdkVersionBytes() {
            return ByteString.copyFromUtf8(sdkVersion_);
        }

        private void setSdkVersion(String value) {
            Objects.requireNonNull(value);
            sdkVersion_ = value;
        }

        private void clearSdkVersion() {
            sdkVersion_ = getDefaultInstance().getSdkVersion();
        }

        private void setSdkVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            sdkVersion_ = value.toStringUtf8();
        }

        @Override
        public String getPlatform() {
            return platform_;
        }

        @Override
        public ByteString getPlatformBytes() {
            return ByteString.copyFromUtf8(platform_);
        }

        private void setPlatform(String value) {
            Objects.requireNonNull(value);
            platform_ = value;
        }

        private void clearPlatform() {
            platform_ = getDefaultInstance().getPlatform();
        }

        private void setPlatformBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }

        @Override
        public String getLanguage() {
            return language_;
        }

        @Override
        public ByteString getLanguageBytes() {
            return ByteString.copyFromUtf8(language_);
        }

        private void setLanguage(String value) {
            Objects.requireNonNull(value);
            language_ = value;
        }

        private void clearLanguage() {
            language_ = getDefaultInstance().getLanguage();
        }

        private void setLanguageBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            language_ = value.toStringUtf8();
        }

        /**
         * Writes the five strings in field order, skipping the empty ones.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!sdkName_.isEmpty()) {
                output.writeString(1, getSdkName());
            }
            if (!appVersion_.isEmpty()) {
                output.writeString(2, getAppVersion());
            }
            if (!sdkVersion_.isEmpty()) {
                output.writeString(3, getSdkVersion());
            }
            if (!platform_.isEmpty()) {
                output.writeString(4, getPlatform());
            }
            if (!language_.isEmpty()) {
                output.writeString(5, getLanguage());
            }
        }

        /**
         * Example: platform "abc" alone gives 1 + 1 + 3 = 5 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!sdkName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getSdkName());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getAppVersion());
            }
            if (!sdkVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getSdkVersion());
            }
            if (!platform_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getPlatform());
            }
            if (!language_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getLanguage());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone SdkInfo from the frozen default.
         */
        public static SdkInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static SdkInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SdkInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SdkInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static SdkInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SdkInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * sdk 信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SdkInfo, Builder>
                implements SdkInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getSdkName() {
                return instance.getSdkName();
            }

            @Override
            public ByteString getSdkNameBytes() {
                return instance.getSdkNameBytes();
            }

            /**
             * copyOnWrite runs before the null check in the message setter.
             */
            public Builder setSdkName(String value) {
                copyOnWrite();
                instance.setSdkName(value);
                return this;
            }

            public Builder clearSdkName() {
                copyOnWrite();
                instance.clearSdkName();
                return this;
            }

            public Builder setSdkNameBytes(ByteString value) {
                copyOnWrite();
                instance.setSdkNameBytes(value);
                return this;
            }

            @Override
            public String getAppVersion() {
                return instance.getAppVersion();
            }

            @Override
            public ByteString getAppVersionBytes() {
                return instance.getAppVersionBytes();
            }

            public Builder setAppVersion(String value) {
                copyOnWrite();
                instance.setAppVersion(value);
                return this;
            }

            public Builder clearAppVersion() {
                copyOnWrite();
                instance.clearAppVersion();
                return this;
            }

            public Builder setAppVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setAppVersionBytes(value);
                return this;
            }

            @Override
            public String getSdkVersion() {
                return instance.getSdkVersion();
            }

            @Override
            public ByteString getSdkVersionBytes() {
                return instance.getSdkVersionBytes();
            }

            public Builder setSdkVersion(String value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }

            public Builder clearSdkVersion() {
                copyOnWrite();
                instance.clearSdkVersion();
                return this;
            }

            public Builder setSdkVersionBytes(ByteString value) {
                copyOnWrite();
                instance.setSdkVersionBytes(value);
                return this;
            }

            @Override
            public String getPlatform() {
                return instance.getPlatform();
            }

            @Override
            public ByteString getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public Builder setPlatform(String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            public Builder setPlatformBytes(ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            @Override
            public String getLanguage() {
                return instance.getLanguage();
            }

            @Override
            public ByteString getLanguageBytes() {
                return instance.getLanguageBytes();
            }

            public Builder setLanguage(String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }

            public Builder clearLanguage() {
                copyOnWrite();
                instance.clearLanguage();
                return this;
            }

            public Builder setLanguageBytes(ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for SdkInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SdkInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // No list fields, so there is nothing to freeze.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SdkInfo other = (SdkInfo) arg1;
                    // Non-empty strings count as present when merging.
                    sdkName_ = visitor.visitString(!sdkName_.isEmpty(), sdkName_,
                            !other.sdkName_.isEmpty(), other.sdkName_);
                    appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
                            !other.appVersion_.isEmpty(), other.appVersion_);
                    sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_,
                            !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                    platform_ = visitor.visitString(!platform_.isEmpty(), platform_,
                            !other.platform_.isEmpty(), other.platform_);
                    language_ = visitor.visitString(!language_.isEmpty(), language_,
                            !other.language_.isEmpty(), other.language_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tags 10 to 42 are fields 1 to 5; the last occurrence wins.
                                case 10:
                                    sdkName_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    appVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    sdkVersion_ = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    platform_ = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    language_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and dropped.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on the class for the one-time parser creation.
                        synchronized (SdkInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static SdkInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SdkInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 用户信息
     */
    public interface UserInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * Signed 64-bit id; 0 doubles as unset.
         */
        long getUserId();

        String getUserName();

        ByteString getUserNameBytes();
    }

    /**
     * 用户信息
     */
    public static final class UserInfo extends GeneratedMessageLite<UserInfo, UserInfo.Builder>
            implements UserInfoOrBuilder {
        /**
         * User id (1, varint) is tag 8; user name (2) is tag 18.
         */
        public static final int USER_ID_FIELD_NUMBER = 1;
        public static final int USER_NAME_FIELD_NUMBER = 2;
        private static volatile Parser<UserInfo> PARSER;
        private static final UserInfo DEFAULT_INSTANCE = new UserInfo();
        /**
         * Stored as given, negative values included.
         */
        private long userId_;
        private String userName_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * The name starts empty and the id starts at 0.
         */
        private UserInfo() {
            userName_ = "";
        }

        @Override
        public long getUserId() {
            return userId_;
        }

        /**
         * Any long is accepted; negative ids cost ten varint bytes.
         */
        private void setUserId(long value) {
            userId_ = value;
        }

        private void clearUserId() {
            userId_ = 0L;
        }

        @Override
        public String getUserName() {
            return userName_;
        }

        @Override
        public ByteString getUserNameBytes() {
            return ByteString.copyFromUtf8(userName_);
        }

        /**
         * Null throws; an empty name omits field 2.
         */
        private void setUserName(String value) {
            Objects.requireNonNull(value);
            userName_ = value;
        }

        private void clearUserName() {
            userName_ = getDefaultInstance().getUserName();
        }

        private void setUserNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            userName_ = value.toStringUtf8();
        }

        /**
         * Writes the id when non-zero, then the name when non-empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (userId_ != 0L) {
                output.writeInt64(1, userId_);
            }
            if (!userName_.isEmpty()) {
                output.writeString(2, getUserName());
            }
        }

        /**
         * Example: id 300 needs 9 bits, so 2 varint bytes plus 1 tag byte gives 3.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (userId_ != 0L) {
                size += CodedOutputStream.computeInt64Size(1, userId_);
            }
            if (!userName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getUserName());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone UserInfo from the frozen default.
         */
        public static UserInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UserInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UserInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UserInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 用户信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<UserInfo, Builder>
                implements UserInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public long getUserId() {
                return instance.getUserId();
            }

            /**
             * Copies the working message, then stores the id.
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            @Override
            public String getUserName() {
                return instance.getUserName();
            }

            @Override
            public ByteString getUserNameBytes() {
                return instance.getUserNameBytes();
            }

            public Builder setUserName(String value) {
                copyOnWrite();
                instance.setUserName(value);
                return this;
            }

            public Builder clearUserName() {
                copyOnWrite();
                instance.clearUserName();
                return this;
            }

            public Builder setUserNameBytes(ByteString value) {
                copyOnWrite();
                instance.setUserNameBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for UserInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new UserInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    UserInfo other = (UserInfo) arg1;
                    // Merging keeps this id when other's is 0.
                    userId_ = visitor.visitLong(userId_ != 0L, userId_, other.userId_ != 0L, other.userId_);
                    userName_ = visitor.visitString(!userName_.isEmpty(), userName_,
                            !other.userName_.isEmpty(), other.userName_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as varint.
                                case 8:
                                    userId_ = input.readInt64();
                                    break;
                                // Tag 18 is field 2; the text must be valid UTF-8.
                                case 18:
                                    userName_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Second check under the lock so only one parser is created.
                        synchronized (UserInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static UserInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<UserInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * key-value对
     */
    public interface StringPairOrBuilder extends MessageLiteOrBuilder {

        /**
         * Key text, empty when unset.
         */
        String getKey();

        ByteString getKeyBytes();

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * key-value对
     */
    public static final class StringPair extends GeneratedMessageLite<StringPair, StringPair.Builder>
            implements StringPairOrBuilder {
        /**
         * Key (1) and value (2), read as tags 10 and 18.
         */
        public static final int KEY_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 2;
        private static volatile Parser<StringPair> PARSER;
        /**
         * Frozen empty pair used as parsing template and builder start.
         */
        private static final StringPair DEFAULT_INSTANCE = new StringPair();
        private String key_;
        private String value_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Key and value start as empty strings.
         */
        private StringPair() {
            key_ = "";
            value_ = "";
        }

        @Override
        public String getKey() {
            return key_;
        }

        @Override
        public ByteString getKeyBytes() {
            return ByteString.copyFromUtf8(key_);
        }

        /**
         * Null throws; an empty key is allowed and simply not written.
         */
        private void setKey(String value) {
            Objects.requireNonNull(value);
            key_ = value;
        }

        private void clearKey() {
            key_ = getDefaultInstance().getKey();
        }

        /**
         * Invalid UTF-8 throws IllegalArgumentException before storing.
         */
        private void setKeyBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            key_ = value.toStringUtf8();
        }

        @Override
        public String getValue() {
            return value_;
        }

        @Override
        public ByteString getValueBytes() {
            return ByteString.copyFromUtf8(value_);
        }

        private void setValue(String value) {
            Objects.requireNonNull(value);
            value_ = value;
        }

        private void clearValue() {
            value_ = getDefaultInstance().getValue();
        }

        private void setValueBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            value_ = value.toStringUtf8();
        }

        /**
         * Writes the key, then the value, each only when non-empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!key_.isEmpty()) {
                output.writeString(1, getKey());
            }
            if (!value_.isEmpty()) {
                output.writeString(2, getValue());
            }
        }

        /**
         * Example: key "k" and value "v" give 3 + 3 = 6 bytes; an all-empty pair is 0 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!key_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getKey());
            }
            if (!value_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone StringPair from the frozen default.
         */
        public static StringPair parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StringPair parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StringPair parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StringPair parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StringPair parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StringPair parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StringPair parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static StringPair parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StringPair parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StringPair parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(StringPair prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * key-value对
         */
        public static final class Builder extends GeneratedMessageLite.Builder<StringPair, Builder>
                implements StringPairOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public String getKey() {
                return instance.getKey();
            }

            @Override
            public ByteString getKeyBytes() {
                return instance.getKeyBytes();
            }

            /**
             * Copies the working message, then stores the key.
             */
            public Builder setKey(String value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }

            public Builder setKeyBytes(ByteString value) {
                copyOnWrite();
                instance.setKeyBytes(value);
                return this;
            }

            @Override
            public String getValue() {
                return instance.getValue();
            }

            @Override
            public ByteString getValueBytes() {
                return instance.getValueBytes();
            }

            public Builder setValue(String value) {
                copyOnWrite();
                instance.setValue(value);
                return this;
            }

            public Builder clearValue() {
                copyOnWrite();
                instance.clearValue();
                return this;
            }

            public Builder setValueBytes(ByteString value) {
                copyOnWrite();
                instance.setValueBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for StringPair; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StringPair();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    StringPair other = (StringPair) arg1;
                    // Merging takes other's key only when it is non-empty.
                    key_ = visitor.visitString(!key_.isEmpty(), key_, !other.key_.isEmpty(), other.key_);
                    value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1, the key; the last occurrence wins.
                                case 10:
                                    key_ = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    value_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on the class for the one-time parser creation.
                        synchronized (StringPair.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static StringPair getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StringPair> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 地理位置
     */
    public interface GeoPointOrBuilder extends MessageLiteOrBuilder {

        /**
         * Latitude as stored; 0.0 doubles as unset.
         */
        double getLatitude();

        double getLongitude();
    }

    /**
     * 地理位置
     */
    public static final class GeoPoint extends GeneratedMessageLite<GeoPoint, GeoPoint.Builder>
            implements GeoPointOrBuilder {
        /**
         * Both fields use wire type 1 (eight fixed bytes), so they are read as tags 9 and 17.
         */
        public static final int LATITUDE_FIELD_NUMBER = 1;
        public static final int LONGITUDE_FIELD_NUMBER = 2;
        private static volatile Parser<GeoPoint> PARSER;
        /**
         * Frozen empty point, returned by Device.getLocation when unset.
         */
        private static final GeoPoint DEFAULT_INSTANCE = new GeoPoint();
        /**
         * No range is enforced here; any double, NaN included, is stored.
         */
        private double latitude_;
        private double longitude_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Both coordinates start at 0.0.
         */
        private GeoPoint() {
        }

        @Override
        public double getLatitude() {
            return latitude_;
        }

        /**
         * Any double is stored without a range check.
         */
        private void setLatitude(double value) {
            latitude_ = value;
        }

        /**
         * Reset to 0.0, which writeTo omits.
         */
        private void clearLatitude() {
            latitude_ = 0D;
        }

        @Override
        public double getLongitude() {
            return longitude_;
        }

        private void setLongitude(double value) {
            longitude_ = value;
        }

        private void clearLongitude() {
            longitude_ = 0D;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // -0.0 compares equal to 0.0, so it is skipped and reads back as 0.0, while NaN
            // compares unequal and is written.
            if (latitude_ != 0.0) {
                output.writeDouble(1, latitude_);
            }
            if (longitude_ != 0.0) {
                output.writeDouble(2, longitude_);
            }
        }

        /**
         * Each non-zero coordinate costs 1 tag byte plus 8 data bytes, so a point with both set is
         * 18 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (latitude_ != 0.0) {
                size += CodedOutputStream.computeDoubleSize(1, latitude_);
            }
            if (longitude_ != 0.0) {
                size += CodedOutputStream.computeDoubleSize(2, longitude_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone GeoPoint from the frozen default.
         */
        public static GeoPoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoPoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoPoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static GeoPoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GeoPoint parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoPoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoPoint parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoPoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GeoPoint parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static GeoPoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GeoPoint prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 地理位置
         */
        public static final class Builder extends GeneratedMessageLite.Builder<GeoPoint, Builder>
                implements GeoPointOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public double getLatitude() {
                return instance.getLatitude();
            }

            /**
             * Copies the working message, then stores the latitude.
             */
            public Builder setLatitude(double value) {
                copyOnWrite();
                instance.setLatitude(value);
                return this;
            }

            public Builder clearLatitude() {
                copyOnWrite();
                instance.clearLatitude();
                return this;
            }

            @Override
            public double getLongitude() {
                return instance.getLongitude();
            }

            public Builder setLongitude(double value) {
                copyOnWrite();
                instance.setLongitude(value);
                return this;
            }

            public Builder clearLongitude() {
                copyOnWrite();
                instance.clearLongitude();
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for GeoPoint; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GeoPoint();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    GeoPoint other = (GeoPoint) arg1;
                    // A coordinate counts as present when non-zero, so merging keeps this latitude
                    // when other's is 0.0.
                    latitude_ = visitor.visitDouble(latitude_ != 0.0, latitude_,
                            other.latitude_ != 0.0, other.latitude_);
                    longitude_ = visitor.visitDouble(longitude_ != 0.0, longitude_,
                            other.longitude_ != 0.0, other.longitude_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 9 is field 1 as an eight-byte double.
                                case 9:
                                    latitude_ = input.readDouble();
                                    break;
                                // Tag 17 is field 2, the longitude.
                                case 17:
                                    longitude_ = input.readDouble();
                                    break;
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Second check under the lock so only one parser is created.
                        synchronized (GeoPoint.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static GeoPoint getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<GeoPoint> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 网络信息
     */
    public interface NetworkInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * Raw connect-type number, which may be one the enum does not list.
         */
        int getConnectTypeValue();

        /**
         * Maps the stored number to a constant, giving UNRECOGNIZED for unlisted numbers.
         */
        ConnectType getConnectType();

        String getCarrier();

        ByteString getCarrierBytes();

        String getIp();

        ByteString getIpBytes();
    }

    /**
     * 网络信息
     */
    public static final class NetworkInfo extends GeneratedMessageLite<NetworkInfo, NetworkInfo.Builder>
            implements NetworkInfoOrBuilder {
        /**
         * Connect type (1, varint) is tag 8; carrier and ip are tags 18 and 26.
         */
        public static final int CONNECT_TYPE_FIELD_NUMBER = 1;
        public static final int CARRIER_FIELD_NUMBER = 2;
        public static final int IP_FIELD_NUMBER = 3;
        private static volatile Parser<NetworkInfo> PARSER;
        private static final NetworkInfo DEFAULT_INSTANCE = new NetworkInfo();
        /**
         * Stored as an int so that unlisted numbers survive a round trip.
         */
        private int connectType_;
        private String carrier_;
        private String ip_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Carrier and ip start empty; connect type starts at 0.
         */
        private NetworkInfo() {
            carrier_ = "";
            ip_ = "";
        }

        @Override
        public int getConnectTypeValue() {
            return connectType_;
        }

        @Override
        public ConnectType getConnectType() {
            // Example: a stored 9 is unlisted, so this gives UNRECOGNIZED while the raw getter
            // still returns 9.
            ConnectType result = ConnectType.forNumber(connectType_);
            return result == null ? ConnectType.UNRECOGNIZED : result;
        }

        /**
         * Accepts any int unchecked.
         */
        private void setConnectTypeValue(int value) {
            connectType_ = value;
        }

        /**
         * UNRECOGNIZED's number is -1 here and is stored as -1.
         */
        private void setConnectType(ConnectType value) {
            Objects.requireNonNull(value);
            connectType_ = value.getNumber();
        }

        /**
         * 0 is ConnectType_unknown, which writeTo omits.
         */
        private void clearConnectType() {
            connectType_ = 0;
        }

        @Override
        public String getCarrier() {
            return carrier_;
        }

        @Override
        public ByteString getCarrierBytes() {
            return ByteString.copyFromUtf8(carrier_);
        }

        private void setCarrier(String value) {
            Objects.requireNonNull(value);
            carrier_ = value;
        }

        private void clearCarrier() {
            carrier_ = getDefaultInstance().getCarrier();
        }

        private void setCarrierBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            carrier_ = value.toStringUtf8();
        }

        @Override
        public String getIp() {
            return ip_;
        }

        @Override
        public ByteString getIpBytes() {
            return ByteString.copyFromUtf8(ip_);
        }

        private void setIp(String value) {
            Objects.requireNonNull(value);
            ip_ = value;
        }

        private void clearIp() {
            ip_ = getDefaultInstance().getIp();
        }

        private void setIpBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ip_ = value.toStringUtf8();
        }

        /**
         * Writes the connect type when non-zero, then the carrier and the ip when non-empty.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // ConnectType_unknown's number is 0, matching the zero test used in VISIT.
            if (connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
                output.writeEnum(1, connectType_);
            }
            if (!carrier_.isEmpty()) {
                output.writeString(2, getCarrier());
            }
            if (!ip_.isEmpty()) {
                output.writeString(3, getIp());
            }
        }

        /**
         * Example: ConnectType_wifi (2) costs 2 bytes and carrier "abc" costs 5, so 7.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (connectType_ != ConnectType.ConnectType_unknown.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, connectType_);
            }
            if (!carrier_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getCarrier());
            }
            if (!ip_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getIp());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a standalone NetworkInfo from the frozen default.
         */
        public static NetworkInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetworkInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetworkInfo parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkInfo parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetworkInfo parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetworkInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NetworkInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * 网络信息
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NetworkInfo, Builder>
                implements NetworkInfoOrBuilder {
            /**
             * Wraps DEFAULT_INSTANCE until the first write.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            @Override
            public int getConnectTypeValue() {
                return instance.getConnectTypeValue();
            }

            /**
             * Stores any int, listed or not.
             */
            public Builder setConnectTypeValue(int value) {
                copyOnWrite();
                instance.setConnectTypeValue(value);
                return this;
            }

            @Override
            public ConnectType getConnectType() {
                return instance.getConnectType();
            }

            /**
             * Null throws NullPointerException after copyOnWrite.
             */
            public Builder setConnectType(ConnectType value) {
                copyOnWrite();
                instance.setConnectType(value);
                return this;
            }

            public Builder clearConnectType() {
                copyOnWrite();
                instance.clearConnectType();
                return this;
            }

            @Override
            public String getCarrier() {
                return instance.getCarrier();
            }

            @Override
            public ByteString getCarrierBytes() {
                return instance.getCarrierBytes();
            }

            public Builder setCarrier(String value) {
                copyOnWrite();
                instance.setCarrier(value);
                return this;
            }

            public Builder clearCarrier() {
                copyOnWrite();
                instance.clearCarrier();
                return this;
            }

            public Builder setCarrierBytes(ByteString value) {
                copyOnWrite();
                instance.setCarrierBytes(value);
                return this;
            }

            @Override
            public String getIp() {
                return instance.getIp();
            }

            @Override
            public ByteString getIpBytes() {
                return instance.getIpBytes();
            }

            public Builder setIp(String value) {
                copyOnWrite();
                instance.setIp(value);
                return this;
            }

            public Builder clearIp() {
                copyOnWrite();
                instance.clearIp();
                return this;
            }

            public Builder setIpBytes(ByteString value) {
                copyOnWrite();
                instance.setIpBytes(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Runtime dispatch for NetworkInfo; breaking cases return DEFAULT_INSTANCE.
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NetworkInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    NetworkInfo other = (NetworkInfo) arg1;
                    // Merging keeps this connect type when other's is 0.
                    connectType_ = visitor.visitInt(connectType_ != 0, connectType_,
                            other.connectType_ != 0, other.connectType_);
                    carrier_ = visitor.visitString(!carrier_.isEmpty(), carrier_,
                            !other.carrier_.isEmpty(), other.carrier_);
                    ip_ = visitor.visitString(!ip_.isEmpty(), ip_, !other.ip_.isEmpty(), other.ip_);
                    return this;
                }
                // Reads tags until 0 or an end-group tag.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1. readEnum keeps unlisted numbers.
                                case 8:
                                    connectType_ = input.readEnum();
                                    break;
                                case 18:
                                    carrier_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    ip_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and dropped.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on the class for the one-time parser creation.
                        synchronized (NetworkInfo.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static NetworkInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NetworkInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * 设备类型
     */
    public enum DeviceType implements Internal.EnumLite {
        /**
         * Number 0 is the default, so a Device with this type omits field 1.
         */
        DeviceType_unknown(0),
        DeviceType_mobile(1),
        DeviceType_pad(2),
        /**
         * Stands for numbers not listed. forNumber never returns it; the message getters
         * substitute it when forNumber gives null.
         */
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of the listed numbers, usable where a constant expression is needed.
         */
        public static final int DeviceType_mobile_VALUE = 1;
        public static final int DeviceType_pad_VALUE = 2;
        public static final int DeviceType_unknown_VALUE = 0;
        /**
         * Lookup handed to the runtime; it delegates to forNumber, so unlisted numbers give null.
         */
        private static final Internal.EnumLiteMap<DeviceType> internalValueMap =
                new Internal.EnumLiteMap<DeviceType>() {
                    @Override
                    public DeviceType findValueByNumber(int number) {
                        return DeviceType.forNumber(number);
                    }
                };
        /**
         * Wire number of the constant, -1 for UNRECOGNIZED.
         */
        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        /**
         * Returns the stored number, including -1 for UNRECOGNIZED.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Old name kept as an alias of forNumber; it does not affect the enum's built-in
         * valueOf(String).
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 1 and 2 to their constants; -1 and every other number give null, not
         * UNRECOGNIZED.
         */
        public static DeviceType forNumber(int value) {
            switch (value) {
                case 0:
                    return DeviceType_unknown;
                case 1:
                    return DeviceType_mobile;
                case 2:
                    return DeviceType_pad;
                // Null lets callers tell an unlisted number apart from a known one.
                default:
                    return null;
            }
        }

        /**
         * Exposes the lookup defined above.
         */
        public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * 操作系统
     */
    public enum OsType implements Internal.EnumLite {
        /**
         * Number 0 is the default, omitted from a Device's output.
         */
        OsType_unknown(0),
        OsType_android(1),
        OsType_ios(2),
        /**
         * Not returned by forNumber; used only by the getters for unlisted numbers.
         */
        UNRECOGNIZED(-1);

        public static final int OsType_android_VALUE = 1;
        public static final int OsType_ios_VALUE = 2;
        public static final int OsType_unknown_VALUE = 0;
        private static final Internal.EnumLiteMap<OsType> internalValueMap =
                new Internal.EnumLiteMap<OsType>() {
                    @Override
                    public OsType findValueByNumber(int number) {
                        return OsType.forNumber(number);
                    }
                };
        private final int value;

        OsType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static OsType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0, 1 and 2; anything else gives null.
         */
        public static OsType forNumber(int value) {
            switch (value) {
                case 0:
                    return OsType_unknown;
                case 1:
                    return OsType_android;
                case 2:
                    return OsType_ios;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * 连接类型
     */
    public enum ConnectType implements Internal.EnumLite {
        /**
         * Number 0 is the default, omitted from NetworkInfo's output.
         */
        ConnectType_unknown(0),
        ConnectType_ethernet(1),
        ConnectType_wifi(2),
        ConnectType_mobile(3),
        ConnectType_2G(4),
        ConnectType_3G(5),
        ConnectType_4G(6),
        ConnectType_5G(7),
        /**
         * Not returned by forNumber, even for -1.
         */
        UNRECOGNIZED(-1);

        public static final int ConnectType_2G_VALUE = 4;
        public static final int ConnectType_3G_VALUE = 5;
        public static final int ConnectType_4G_VALUE = 6;
        public static final int ConnectType_5G_VALUE = 7;
        public static final int ConnectType_ethernet_VALUE = 1;
        public static final int ConnectType_mobile_VALUE = 3;
        public static final int ConnectType_unknown_VALUE = 0;
        public static final int ConnectType_wifi_VALUE = 2;
        private static final Internal.EnumLiteMap<ConnectType> internalValueMap =
                new Internal.EnumLiteMap<ConnectType>() {
                    @Override
                    public ConnectType findValueByNumber(int number) {
                        return ConnectType.forNumber(number);
                    }
                };
        private final int value;

        ConnectType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static ConnectType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0 through 7; anything else gives null.
         */
        public static ConnectType forNumber(int value) {
            switch (value) {
                case 0:
                    return ConnectType_unknown;
                case 1:
                    return ConnectType_ethernet;
                case 2:
                    return ConnectType_wifi;
                case 3:
                    return ConnectType_mobile;
                case 4:
                    return ConnectType_2G;
                case 5:
                    return ConnectType_3G;
                case 6:
                    return ConnectType_4G;
                case 7:
                    return ConnectType_5G;
                // Null for numbers outside 0 to 7.
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ConnectType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * 竞价类型
     */
    public enum BidType implements Internal.EnumLite {
        /**
         * Number 0 is BidType_cpm. List entries are written whatever their value, so a cpm entry
         * still appears on the wire.
         */
        BidType_cpm(0),
        BidType_cpc(1),
        UNRECOGNIZED(-1);

        public static final int BidType_cpc_VALUE = 1;
        public static final int BidType_cpm_VALUE = 0;
        private static final Internal.EnumLiteMap<BidType> internalValueMap =
                new Internal.EnumLiteMap<BidType>() {
                    @Override
                    public BidType findValueByNumber(int number) {
                        return BidType.forNumber(number);
                    }
                };
        private final int value;

        BidType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static BidType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0 and 1; other numbers give null, which bidTypes_converter_ turns into
         * UNRECOGNIZED.
         */
        public static BidType forNumber(int value) {
            switch (value) {
                case 0:
                    return BidType_cpm;
                case 1:
                    return BidType_cpc;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<BidType> internalGetValueMap() {
            return internalValueMap;
        }
    }

    /**
     * 广告模式
     */
    public enum ADModel implements Internal.EnumLite {
        /**
         * Number 0 is the default, which Device omits from field 13.
         */
        ADmodel_default(0),
        ADModel_intelligence_advertisement_Off(1),
        UNRECOGNIZED(-1);

        public static final int ADModel_intelligence_advertisement_Off_VALUE = 1;
        public static final int ADmodel_default_VALUE = 0;
        private static final Internal.EnumLiteMap<ADModel> internalValueMap =
                new Internal.EnumLiteMap<ADModel>() {
                    @Override
                    public ADModel findValueByNumber(int number) {
                        return ADModel.forNumber(number);
                    }
                };
        private final int value;

        ADModel(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static ADModel valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps 0 and 1; other numbers give null.
         */
        public static ADModel forNumber(int value) {
            switch (value) {
                case 0:
                    return ADmodel_default;
                case 1:
                    return ADModel_intelligence_advertisement_Off;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ADModel> internalGetValueMap() {
            return internalValueMap;
        }
    }
}
