package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.AbstractMessageLite;
import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class TapAdResp {

    /**
     * Read-only view over a message holding a placement, image and video.
     */
    public interface PlacementOrBuilder extends MessageLiteOrBuilder {

        boolean hasVideo();

        String getPlacementId();

        Material getImage();

        ByteString getPlacementIdBytes();

        int getCount2();
    }

    /**
     * Message with fields 1 to 5. Its setters are private, so outside code changes it only through
     * Builder, which copies before each write.
     */
    public static final class ButtonGroup extends GeneratedMessageLite<ButtonGroup, ButtonGroup.Builder> implements AdListOrBuilder {
        public static final int LEVEL_FIELD_NUMBER = 1;
        public static final int TITLE_FIELD_NUMBER = 2;
        public static final int DEEPLINK_FIELD_NUMBER = 3;
        public static final int SUMMARY_FIELD_NUMBER = 4;
        public static final int EVENTS_FIELD_NUMBER = 5;
        /**
         * Created lazily under double-checked locking. volatile makes sure another thread never
         * sees a half-constructed parser.
         */
        private static volatile Parser<ButtonGroup> PARSER;
        private static final ButtonGroup DEFAULT_INSTANCE = new ButtonGroup();
        private int bitField0;
        private int level_;
        private String title_ = "";
        private String deeplink_ = "";
        private String summary_ = "";
        /**
         * Starts as the shared empty list. Every write path goes through ensureEventsMutable or
         * the copy in the parse loop first.
         */
        private Internal.ProtobufList<Ad> events_ = emptyProtobufList();

        static {
            // Freezing the shared default instance means its events list rejects writes. Every new
            // builder starts from this object.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ButtonGroup() {
        }

        @Override
        public int getAdsSize() {
            return level_;
        }

        @Override
        public Ad getAds(int index) {
            return events_.get(index);
        }

        @Override
        public ByteString getNameBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        public static Parser<ButtonGroup> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void clearDeeplink() {
            // Resets deeplink_ to whatever the default instance holds, which stays "" as
            // initialized.
            deeplink_ = getDefaultInstance().getRequestId();
        }

        @Override
        public ByteString getUrlBytes() {
            return ByteString.copyFromUtf8(summary_);
        }

        public List<? extends AdOrBuilder> getEventsList2() {
            return events_;
        }

        /**
         * An index outside 0..size-1 throws from the list, leaving the list unchanged.
         */
        private void removeEvents(int index) {
            ensureEventsMutable();
            events_.remove(index);
        }

        @Override
        public List<Ad> getAdsList() {
            return events_;
        }

        @Override
        public int getAdsCount() {
            return events_.size();
        }

        @Override
        public String getUrl() {
            return title_;
        }

        private void setTitleBytes(ByteString value) {
            // Null is rejected, and bytes that are not valid UTF-8 are rejected before title_ is
            // touched.
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            title_ = value.toStringUtf8();
        }

        public AdOrBuilder getEventsOrBuilder(int index) {
            return events_.get(index);
        }

        @Override
        public String getMessage() {
            return summary_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ButtonGroup();
                // Returning a non-null value reports the message as initialized. No field here is
                // checked for being set.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Only the list needs freezing, because the int and String fields cannot be
                    // changed in place.
                    events_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ButtonGroup other = (ButtonGroup) arg1;
                    // The visitor treats a scalar field as present only when it is non-zero or
                    // non-empty. As a result, merging a message whose fields are 0 or "" never
                    // overwrites values that are already set.
                    level_ = visitor.visitInt(level_ != 0, level_, other.level_ != 0, other.level_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_, !other.title_.isEmpty(), other.title_);
                    deeplink_ = visitor.visitString(!deeplink_.isEmpty(), deeplink_, !other.deeplink_.isEmpty(), other.deeplink_);
                    summary_ = visitor.visitString(!summary_.isEmpty(), summary_, !other.summary_.isEmpty(), other.summary_);
                    // During a merge, repeated fields from the other message are combined with
                    // this list rather than replacing it.
                    events_ = visitor.visitList(events_, other.events_);
                    // Presence bits are OR-ed only when merging. Other visitors leave bitField0
                    // unchanged.
                    if (visitor == GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is (field number << 3) | wire type. So 8 is field 1 as a
                            // varint, 18 = (2 << 3) | 2 is field 2 length-delimited, and 26, 34
                            // and 42 are fields 3, 4 and 5 length-delimited.
                            int tag = input.readTag();
                            if (tag != 0) {
                                if (tag == 8) {
                                    level_ = input.readInt32();
                                    continue;
                                }
                                if (tag == 18) {
                                    // Invalid UTF-8 in fields 2 to 4 fails the parse here instead
                                    // of storing a damaged string.
                                    title_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 26) {
                                    deeplink_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 34) {
                                    summary_ = input.readStringRequireUtf8();
                                    continue;
                                }
                                if (tag == 42) {
                                    // The list may still be the shared immutable empty list or a
                                    // frozen one, so it is copied before the first add. Repeated
                                    // field-5 entries append in wire order.
                                    if (!events_.isModifiable()) {
                                        events_ =
                                                mutableCopy(events_);
                                    }
                                    events_.add(
                                            input.readMessage(Ad.parser(), extensionRegistry));
                                    continue;
                                }
                                // Unknown fields are skipped and dropped. skipField returns false
                                // only on an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A tag of 0 means the input is exhausted, which ends the merge
                                // normally.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so parse errors leave
                            // wrapped in a RuntimeException. The exception carries the partly
                            // filled message as the unfinished message.
                            throw new RuntimeException(
                                    e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are turned into InvalidProtocolBufferException
                            // first, so both failure kinds reach the caller in the same wrapped
                            // form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                // MERGE_FROM_STREAM has no return of its own. Once the read loop ends it falls
                // through to this case and returns DEFAULT_INSTANCE, so any statement inserted
                // between the two cases would run after every stream merge.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // The second null check inside the lock stops two threads that both saw null
                    // from creating two parsers.
                    if (PARSER == null) {
                        synchronized (ButtonGroup.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                        DEFAULT_INSTANCE);

                            }
                        }
                    }
                    return PARSER;
            }
            // Any method kind not handled above is not supported by this message.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getRequestId() {
            return deeplink_;
        }

        @Override
        public ByteString getIdBytes() {
            return ByteString.copyFromUtf8(deeplink_);
        }

        /**
         * The builder is built at call time. Changes made to it afterwards do not reach the stored
         * element.
         */
        private void addEvents(int index, Ad.Builder builder) {
            ensureEventsMutable();
            events_.add(index, builder.build());
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The first result is cached, so the fields
            // must not change after the size has been taken.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            // Default values (0 or "") are left out of the size exactly as writeTo leaves them out
            // of the output. If the two methods disagree, the length prefix written for an
            // enclosing message would be wrong.
            if (level_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, level_);
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getUrl());
            }
            if (!deeplink_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getRequestId());
            }
            if (!summary_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getMessage());
            }
            // Each element adds its own field-5 entry, tag and length prefix included, even when
            // the element itself is empty.
            for (int i = 0; i < events_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, events_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields are written in ascending field-number order, under the same conditions used
            // in getSerializedSize.
            if (level_ != 0) {
                output.writeInt32(1, level_);
            }
            if (!title_.isEmpty()) {
                output.writeString(2, getUrl());
            }
            if (!deeplink_.isEmpty()) {
                output.writeString(3, getRequestId());
            }
            if (!summary_.isEmpty()) {
                output.writeString(4, getMessage());
            }
            for (int i = 0; i < events_.size(); i++) {
                output.writeMessage(5, events_.get(i));
            }
        }

        private void addEvents(int index, Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.add(index, value);
        }

        private void clearEvents() {
            // Swaps in the shared empty list instead of clearing in place, so a list obtained
            // earlier from getAdsList keeps its elements.
            events_ = emptyProtobufList();
        }

        private void addEvents(Ad.Builder builder) {
            ensureEventsMutable();
            events_.add(builder.build());
        }

        private void clearLevel() {
            level_ = 0;
        }

        private void addEvents(Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.add(value);
        }

        private void setLevel(int value) {
            level_ = value;
        }

        private void clearTitle() {
            title_ = getDefaultInstance().getUrl();
        }

        private void addAllEvents(Iterable<? extends Ad> values) {
            ensureEventsMutable();
            AbstractMessageLite.addAll(values, events_);
        }

        private void setTitle(String value) {
            Objects.requireNonNull(value);

            title_ = value;
        }

        /**
         * Same checks as setTitleBytes, here for summary_.
         */
        private void setSummaryBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            summary_ = value.toStringUtf8();
        }

        private void clearSummary() {
            summary_ = getDefaultInstance().getMessage();
        }

        private void setEvents(int index, Ad.Builder builder) {
            ensureEventsMutable();
            events_.set(index, builder.build());
        }

        private void setSummary(String value) {
            Objects.requireNonNull(value);
            summary_ = value;
        }

        public static ButtonGroup parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setEvents(int index, Ad value) {
            Objects.requireNonNull(value);
            ensureEventsMutable();
            events_.set(index, value);
        }

        private void setDeeplink(String value) {
            Objects.requireNonNull(value);

            deeplink_ = value;
        }

        public static ButtonGroup parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ButtonGroup parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ButtonGroup parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        /**
         * Starts from a default builder and merges the prototype in, using the same
         * non-default-wins rules as VISIT.
         */
        public static Builder newBuilderFrom(ButtonGroup prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutator calls copyOnWrite before touching the instance, so a message already
         * returned by build() is not changed by later builder calls.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ButtonGroup, ButtonGroup.Builder> implements AdListOrBuilder {

            private Builder() {
                // A new builder begins with all fields at their defaults.
                super(DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder removeEvents(int index) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).removeEvents(index);
                return this;
            }

            public Builder setLevel(int value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setLevel(value);
                return this;
            }

            @Override
            public List<Ad> getAdsList() {
                // The list is wrapped as unmodifiable so callers cannot add to it without going
                // through copyOnWrite.
                return Collections.unmodifiableList(
                        ((ButtonGroup) this
                                .instance).getAdsList());
            }

            @Override
            public int getAdsCount() {
                return instance.getAdsCount();
            }

            @Override
            public String getUrl() {
                return instance.getUrl();
            }

            @Override
            public ByteString getUrlBytes() {
                return instance.getUrlBytes();
            }

            public Builder clearEvents() {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).clearEvents();
                return this;
            }

            public Builder clearLevel() {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).clearLevel();
                return this;
            }

            public Builder clearTitle() {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).clearTitle();
                return this;
            }

            public Builder clearSummary() {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).clearSummary();
                return this;
            }

            @Override
            public Ad getAds(int index) {
                return instance.getAds(index);
            }

            public Builder clearDeeplink() {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).clearDeeplink();
                return this;
            }

            @Override
            public ByteString getIdBytes() {
                return instance.getIdBytes();
            }

            public Builder addEvents(int index, Ad.Builder builder) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).addEvents(index, builder);
                return this;
            }

            public Builder addEvents(int index, Ad value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).addEvents(index, value);
                return this;
            }

            public Builder setTitleBytes(ByteString value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setTitleBytes(value);
                return this;
            }

            @Override
            public String getRequestId() {
                return instance.getRequestId();
            }

            @Override
            public String getMessage() {
                return instance.getMessage();
            }

            public Builder addEvents(Ad.Builder builder) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).addEvents(builder);
                return this;
            }

            public Builder addEvents(Ad value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).addEvents(value);
                return this;
            }

            @Override
            public int getAdsSize() {
                return instance.getAdsSize();
            }

            public Builder addAllEvents(Iterable<? extends Ad> values) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).addAllEvents(values);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setTitle(value);
                return this;
            }

            public Builder setEvents(int index, Ad.Builder builder) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setEvents(index, builder);
                return this;
            }

            public Builder setEvents(int index, Ad value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setEvents(index, value);
                return this;
            }

            public Builder setSummaryBytes(ByteString value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setSummaryBytes(value);
                return this;
            }

            public Builder setSummary(String value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setSummary(value);
                return this;
            }

            public Builder setDeeplinkBytes(ByteString value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setDeeplinkBytes(value);
                return this;
            }

            public Builder setDeeplink(String value) {
                copyOnWrite();
                ((ButtonGroup) this
                        .instance).setDeeplink(value);
                return this;
            }
        }

        public static ButtonGroup parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ButtonGroup parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Copies a frozen or shared list before the first write. Later calls find the list
         * modifiable and do nothing.
         */
        private void ensureEventsMutable() {
            if (!events_.isModifiable()) {
                events_ =
                        mutableCopy(events_);
            }
        }

        /**
         * Same checks as setTitleBytes, here for deeplink_.
         */
        private void setDeeplinkBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            deeplink_ = value.toStringUtf8();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ButtonGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ButtonGroup parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ButtonGroup parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ButtonGroup parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ButtonGroup parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    /**
     * Read-only view exposing a single int.
     */
    public interface CountOrBuilder extends MessageLiteOrBuilder {

        int getCount();
    }

    public enum LandingType implements Internal.EnumLite {
        LandingType_default(0),
        LandingType_web_view(1),
        LandingType_web_view_302(2),
        /**
         * UNRECOGNIZED stands for wire numbers not listed here. getNumber returns -1 for it, and
         * forNumber never returns it.
         */
        UNRECOGNIZED(-1),;

        public static final int LandingType_default_VALUE = 0;
        public static final int LandingType_web_view_VALUE = 1;
        public static final int LandingType_web_view_302_VALUE = 2;

        private LandingType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * Behaves the same as forNumber, including returning null for unlisted numbers.
         */
        @Deprecated
        public static LandingType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Unlisted numbers, -1 included, give null, so callers must handle null.
         */
        public static LandingType forNumber(int value) {
            switch (value) {
                case 0:
                    return LandingType_default;
                case 1:
                    return LandingType_web_view;
                case 2:
                    return LandingType_web_view_302;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<LandingType> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * The runtime uses this map to resolve enum numbers. It gives null for the same inputs as
         * forNumber.
         */
        private static final Internal.EnumLiteMap<LandingType> internalValueMap = new Internal.EnumLiteMap<LandingType>() {
            public LandingType findValueByNumber(int value) {
                return LandingType.forNumber(value);
            }
        };

    }

    public enum TriggerStyle implements Internal.EnumLite {
        TriggerStyle_default(0),
        TriggerStyle_shake(1),
        TriggerStyle_hot_area(2),
        TriggerStyle_hot_area_and_shake(3),
        UNRECOGNIZED(-1),;

        public static final int TriggerStyle_default_VALUE = 0;
        public static final int TriggerStyle_shake_VALUE = 1;
        public static final int TriggerStyle_hot_area_VALUE = 2;
        public static final int TriggerStyle_hot_area_and_shake_VALUE = 3;

        private TriggerStyle(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static TriggerStyle valueOf(int value) {
            return forNumber(value);
        }

        public static TriggerStyle forNumber(int value) {
            switch (value) {
                case 0:
                    return TriggerStyle_default;
                case 1:
                    return TriggerStyle_shake;
                case 2:
                    return TriggerStyle_hot_area;
                case 3:
                    return TriggerStyle_hot_area_and_shake;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<TriggerStyle> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<TriggerStyle> internalValueMap = new Internal.EnumLiteMap<TriggerStyle>() {
            public TriggerStyle findValueByNumber(int value) {
                return TriggerStyle.forNumber(value);
            }
        };

    }

    /**
     * Read-only view over app details. Each String getter has a ByteString counterpart carrying
     * the UTF-8 bytes.
     */
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

        boolean hasAppIcon();

        float getRating();

        String getDeveloper();

        long getDownloadCount();

        ByteString getPackageNameBytes();

        ByteString getIconBytes();

        String getPackageName();

        ByteString getAppNameBytes();

        ByteString getPermissionsBytes();

        long getUpdateTime();

        ByteString getCategoryBytes();

        String getDeveloperName();

        Material getIcon();

        ByteString getAppNameBytes2();

        String getDescription2();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getAppDescription();

        int getPermissionCount();

        String getPrivacyUrl();

        String getPermissionsUrl();

        ByteString getAppDescriptionBytes();

        ByteString getAppVersionBytes2();

        String getPackageName2();

        List<Extra> getItemList();

        String getAppId();

        Extra getItem(int index);

        ByteString getAppIdBytes();

        ByteString getDeveloperBytes();

    }

    public enum MaterialType implements Internal.EnumLite {
        MaterialType_unknown(0),
        MaterialType_image(1),
        MaterialType_video(2),
        MaterialType_icon(3),
        /**
         * Number 4 is not assigned, so forNumber(4) returns null.
         */
        MaterialType_multiImage(5),
        UNRECOGNIZED(-1),;

        public static final int MaterialType_unknown_VALUE = 0;
        public static final int MaterialType_image_VALUE = 1;
        public static final int MaterialType_video_VALUE = 2;
        public static final int MaterialType_icon_VALUE = 3;
        public static final int MaterialType_multiImage_VALUE = 5;

        private MaterialType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static MaterialType valueOf(int value) {
            return forNumber(value);
        }

        public static MaterialType forNumber(int value) {
            switch (value) {
                case 0:
                    return MaterialType_unknown;
                case 1:
                    return MaterialType_image;
                case 2:
                    return MaterialType_video;
                case 3:
                    return MaterialType_icon;
                case 5:
                    return MaterialType_multiImage;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<MaterialType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<MaterialType> internalValueMap = new Internal.EnumLiteMap<MaterialType>() {
            public MaterialType findValueByNumber(int value) {
                return MaterialType.forNumber(value);
            }
        };

    }

    /**
     * Read-only view that both the ButtonGroup message and its Builder implement.
     */
    public interface AdListOrBuilder extends MessageLiteOrBuilder {

        ByteString getNameBytes();

        List<Ad> getAdsList();

        int getAdsCount();

        ByteString getIdBytes();

        String getRequestId();

        String getUrl();

        ByteString getUrlBytes();

        Ad getAds(int index);

        int getAdsSize();

        String getMessage();
    }

    public enum InteractionType implements Internal.EnumLite {
        InteractionType_unknown(0),
        InteractionType_appDownload(1),
        InteractionType_deeplink(2),
        InteractionType_landing_url(3),
        InteractionType_mini_program(4),
        UNRECOGNIZED(-1),;

        public static final int InteractionType_unknown_VALUE = 0;
        public static final int InteractionType_appDownload_VALUE = 1;
        public static final int InteractionType_deeplink_VALUE = 2;
        public static final int InteractionType_landing_url_VALUE = 3;
        public static final int InteractionType_mini_program_VALUE = 4;

        private InteractionType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static InteractionType valueOf(int value) {
            return forNumber(value);
        }

        public static InteractionType forNumber(int value) {
            switch (value) {
                case 0:
                    return InteractionType_unknown;
                case 1:
                    return InteractionType_appDownload;
                case 2:
                    return InteractionType_deeplink;
                case 3:
                    return InteractionType_landing_url;
                case 4:
                    return InteractionType_mini_program;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<InteractionType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<InteractionType> internalValueMap = new Internal.EnumLiteMap<InteractionType>() {
            public InteractionType findValueByNumber(int value) {
                return InteractionType.forNumber(value);
            }
        };

    }

    public enum VideoType implements Internal.EnumLite {
        VideoType_unknown(0),
        VideoType_horizontal(1),
        VideoType_Vertical(2),
        UNRECOGNIZED(-1),;

        public static final int VideoType_unknown_VALUE = 0;
        public static final int VideoType_horizontal_VALUE = 1;
        public static final int VideoType_Vertical_VALUE = 2;

        private VideoType(int value) {
            this.value = value;
        }

        private final int value;

        @Override
        public final int getNumber() {
            return value;
        }

        @Deprecated
        public static VideoType valueOf(int value) {
            return forNumber(value);
        }

        public static VideoType forNumber(int value) {
            switch (value) {
                case 0:
                    return VideoType_unknown;
                case 1:
                    return VideoType_horizontal;
                case 2:
                    return VideoType_Vertical;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<VideoType> internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<VideoType> internalValueMap = new Internal.EnumLiteMap<VideoType>() {
            public VideoType findValueByNumber(int value) {
                return VideoType.forNumber(value);
            }
        };

    }

    /**
     * Read-only view over action settings, including landing, trigger and interaction enums.
     */
    public interface ActionOrBuilder extends MessageLiteOrBuilder {

        ByteString getButtonTextBytes();

        String getDeepLinkUrl();

        ByteString getButtonTextBytes2();

        ByteString getAppBytes();

        LandingType getLandingType();

        ByteString getDownloadUrlBytes();

        TriggerStyle getTriggerStyle();

        String getButtonText();

        String getClickUrl();

        ByteString getClickBytes();

        ByteString getAppNameBytes3();

        InteractionType getInteractionType();

        int getClickCount();

        String getDownloadUrl();

        String getPackageName3();

        int getDelay();

        int getDeeplinkAction();

        String getAppName2();

        int getCloseCount();

    }

}
