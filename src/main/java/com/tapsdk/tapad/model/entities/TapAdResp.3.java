package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.AbstractMessageLite;
import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedInputStream;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;
import com.tapadn.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the nested message and accessor types of the ad response; it has no state of its own.
 */
public final class TapAdResp {

    /**
     * Read accessors shared by an image message and its builder; each string field is exposed both
     * as a String and as its UTF-8 bytes.
     */
    public interface ImageOrBuilder extends MessageLiteOrBuilder {
        int getWidth();

        String getImageUrl();

        int getHeight();

        ByteString getImageUrlBytes();
    }

    /**
     * Read accessors for tracking data; getDataBytes is the UTF-8 form of getData.
     */
    public interface TrackingOrBuilder extends MessageLiteOrBuilder {
        ByteString getDataBytes();

        String getData();

        long getSize();
    }

    /**
     * Read accessors for app details; getTrackingCount must agree with getTrackingList().size(),
     * and getTracking(index) reads from that same list.
     */
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
        boolean isVerified();

        float getRating();

        String getPackageName();

        long getDownloadCount();

        ByteString getPackageNameBytes();

        ByteString getDeveloperNameBytes();

        String getDeveloperName();

        ByteString getDescriptionBytes();

        ByteString getPermissionUrlBytes();

        long getUpdateTime();

        ByteString getPrivacyUrlBytes();

        String getDescription();

        Image getAppIcon();

        ByteString getDownloadUrlBytes();

        String getPermissionUrl();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getAppNameBytes();

        String getPrivacyUrl();

        int getTrackingCount();

        String getDownloadUrl();

        String getDeveloper();

        ByteString getAppVersionBytes();

        ByteString getDeveloperBytes();

        String getApkMd5();

        List<Tracking> getTrackingList();

        String getUpdateDescription();

        Tracking getTracking(int index);

        ByteString getApkMd5Bytes();

        ByteString getUpdateDescriptionBytes();
    }

    public interface ValueOrBuilder extends MessageLiteOrBuilder {
        int getValue();
    }

    /**
     * getTypeValue exposes the raw wire number of the creative type, which is kept even when no
     * enum constant matches it.
     */
    public interface CreativeOrBuilder extends MessageLiteOrBuilder {
        ByteString getDescriptionBytes();

        List<CreativeItem> getItemList();

        int getItemCount();

        ByteString getTitleBytes();

        String getTitle();

        String getDescription();

        ByteString getUrlBytes();

        CreativeItem getItem(int index);

        int getTypeValue();

        String getUrl();
    }

    /**
     * How the user interacts with an ad and where the interaction leads.
     */
    public static final class Interaction extends GeneratedMessageLite<Interaction, Interaction.Builder> implements InteractionOrBuilder {
        /**
         * Built lazily on first GET_PARSER; volatile so the double-checked locking there publishes
         * a fully built parser.
         */
        private static volatile Parser<Interaction> PARSER;
        /**
         * Wire field numbers; the tags in MERGE_FROM_STREAM are (number << 3) | wire type, so
         * changing a number here also changes the tag that must be matched.
         */
        public static final int INTERACTION_TYPE_FIELD_NUMBER = 1;
        public static final int LANDING_URL_FIELD_NUMBER = 2;
        public static final int DEEPLINK_URL_FIELD_NUMBER = 3;
        public static final int TRIGGER_STYLE_FIELD_NUMBER = 4;
        public static final int TRIGGER_DURATION_FIELD_NUMBER = 5;
        public static final int PACKAGE_NAME_FIELD_NUMBER = 6;
        public static final int LANDING_TYPE_FIELD_NUMBER = 7;
        public static final int MINI_PROGRAM_ID_FIELD_NUMBER = 8;
        public static final int MINI_PROGRAM_PATH_FIELD_NUMBER = 9;
        public static final int UNIVERSAL_LINK_FIELD_NUMBER = 10;
        /**
         * Shared prototype for the parse methods, newBuilder and the clear methods; it is frozen
         * in the static block below and must never be mutated.
         */
        private static final Interaction DEFAULT_INSTANCE = new Interaction();
        /**
         * Enum fields keep the raw wire number rather than the enum constant, so numbers unknown
         * to this build survive a parse and re-serialize.
         */
        private int interactionType_;
        private int triggerStyle_;
        private int triggerDuration_;
        private int landingType_;
        /**
         * String fields start as "" and never hold null; "" also means "not set" and is left out
         * of the encoding.
         */
        private String landingUrl_ = "";
        private String deeplinkUrl_ = "";
        private String packageName_ = "";
        private String miniProgramId_ = "";
        private String miniProgramPath_ = "";
        private String universalLink_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Interaction() {
        }

        private void setTriggerDuration(int value) {
            this.triggerDuration_ = value;
        }

        /**
         * Takes any int, including numbers with no InteractionType constant; getInteractionType
         * then reports UNRECOGNIZED.
         */
        private void setInteractionTypeValue(int value) {
            this.interactionType_ = value;
        }

        private void setLandingTypeValue(int value) {
            this.landingType_ = value;
        }

        private void setTriggerStyleValue(int value) {
            this.triggerStyle_ = value;
        }

        private void clearLandingUrl() {
            // Resets to the default instance's value, the empty string, which is then omitted from
            // the encoding.
            this.landingUrl_ = getDefaultInstance().getLandingUrl();
        }

        private void clearPackageName() {
            this.packageName_ = getDefaultInstance().getPackageName();
        }

        private void clearTriggerDuration() {
            this.triggerDuration_ = 0;
        }

        private void clearInteractionType() {
            this.interactionType_ = 0;
        }

        private void clearLandingType() {
            this.landingType_ = 0;
        }

        private void clearDeeplinkUrl() {
            this.deeplinkUrl_ = getDefaultInstance().getDeeplinkUrl();
        }

        private void clearTriggerStyle() {
            this.triggerStyle_ = 0;
        }

        public static Interaction parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Interaction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Interaction parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Interaction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Interaction parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Interaction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Interaction parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Interaction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        private void setInteractionType(InteractionType value) {
            // Null is rejected before getNumber is called, so the field is never left
            // half-updated.
            Objects.requireNonNull(value);
            this.interactionType_ = value.getNumber();
        }

        private void setLandingType(LandingType value) {
            Objects.requireNonNull(value);
            this.landingType_ = value.getNumber();
        }

        private void setTriggerStyle(TriggerStyle value) {
            Objects.requireNonNull(value);
            this.triggerStyle_ = value.getNumber();
        }

        private void setLandingUrl(String value) {
            Objects.requireNonNull(value);
            this.landingUrl_ = value;
        }

        private void clearUniversalLink() {
            this.universalLink_ = getDefaultInstance().getUniversalLink();
        }

        public static Interaction parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Interaction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        private void setLandingUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            // Bytes that are not valid UTF-8 are rejected before anything is stored, which keeps
            // every string field valid for writeString.
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.landingUrl_ = value.toStringUtf8();
        }

        private void setPackageName(String value) {
            Objects.requireNonNull(value);
            this.packageName_ = value;
        }

        private void clearMiniProgramId() {
            this.miniProgramId_ = getDefaultInstance().getMiniProgramId();
        }

        private void setPackageNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.packageName_ = value.toStringUtf8();
        }

        private void setDeeplinkUrl(String value) {
            Objects.requireNonNull(value);
            this.deeplinkUrl_ = value;
        }

        private void clearMiniProgramPath() {
            this.miniProgramPath_ = getDefaultInstance().getMiniProgramPath();
        }

        private void setDeeplinkUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.deeplinkUrl_ = value.toStringUtf8();
        }

        private void setUniversalLink(String value) {
            Objects.requireNonNull(value);
            this.universalLink_ = value;
        }

        public static Interaction getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private void setUniversalLinkBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.universalLink_ = value.toStringUtf8();
        }

        private void setMiniProgramId(String value) {
            Objects.requireNonNull(value);
            this.miniProgramId_ = value;
        }

        public static Builder newBuilder() {
            // Each builder starts from the frozen default instance and copies it on the first
            // write.
            return DEFAULT_INSTANCE.toBuilder();
        }

        private void setMiniProgramIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.miniProgramId_ = value.toStringUtf8();
        }

        private void setMiniProgramPath(String value) {
            Objects.requireNonNull(value);
            this.miniProgramPath_ = value;
        }

        public static Parser<Interaction> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setMiniProgramPathBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.miniProgramPath_ = value.toStringUtf8();
        }

        public static Builder newBuilder(Interaction prototype) {
            // The prototype is merged by the VISIT rules, so only its non-default fields are
            // copied in.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public ByteString getMiniProgramPathBytes() {
            // Encodes again on every call; the result is not cached.
            return ByteString.copyFromUtf8(this.miniProgramPath_);
        }

        @Override
        public String getUniversalLink() {
            return this.universalLink_;
        }

        @Override
        public ByteString getLandingUrlBytes() {
            return ByteString.copyFromUtf8(this.landingUrl_);
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(this.packageName_);
        }

        @Override
        public LandingType getLandingType() {
            // Numbers with no matching constant map to UNRECOGNIZED rather than null;
            // getLandingTypeValue still returns the raw number.
            LandingType result = LandingType.forNumber(this.landingType_);
            return result == null ? LandingType.UNRECOGNIZED : result;
        }

        @Override
        public ByteString getDeeplinkUrlBytes() {
            return ByteString.copyFromUtf8(this.deeplinkUrl_);
        }

        @Override
        public TriggerStyle getTriggerStyle() {
            TriggerStyle result = TriggerStyle.forNumber(this.triggerStyle_);
            return result == null ? TriggerStyle.UNRECOGNIZED : result;
        }

        @Override
        public String getMiniProgramId() {
            return this.miniProgramId_;
        }

        @Override
        public String getDeeplinkUrl() {
            return this.deeplinkUrl_;
        }

        @Override
        public ByteString getUniversalLinkBytes() {
            return ByteString.copyFromUtf8(this.universalLink_);
        }

        @Override
        public ByteString getMiniProgramIdBytes() {
            return ByteString.copyFromUtf8(this.miniProgramId_);
        }

        @Override
        public InteractionType getInteractionType() {
            InteractionType result = InteractionType.forNumber(this.interactionType_);
            return result == null ? InteractionType.UNRECOGNIZED : result;
        }

        @Override
        public int getTriggerDuration() {
            return this.triggerDuration_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Interaction();
                case IS_INITIALIZED:
                    // A non-null result reports the message as initialized; no field here is
                    // required.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Nothing to freeze: the message has no lists or nested messages.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    // Merge rule: a field of other that is non-zero or non-empty replaces this
                    // one; a default-valued field in other leaves this value untouched.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Interaction other = (Interaction) arg1;
                    this.interactionType_ = visitor.visitInt(this.interactionType_ != 0, this.interactionType_, other.interactionType_ != 0, other.interactionType_);
                    this.landingUrl_ = visitor.visitString(!this.landingUrl_.isEmpty(), this.landingUrl_, !other.landingUrl_.isEmpty(), other.landingUrl_);
                    this.deeplinkUrl_ = visitor.visitString(!this.deeplinkUrl_.isEmpty(), this.deeplinkUrl_, !other.deeplinkUrl_.isEmpty(), other.deeplinkUrl_);
                    this.triggerStyle_ = visitor.visitInt(this.triggerStyle_ != 0, this.triggerStyle_, other.triggerStyle_ != 0, other.triggerStyle_);
                    this.triggerDuration_ = visitor.visitInt(this.triggerDuration_ != 0, this.triggerDuration_, other.triggerDuration_ != 0, other.triggerDuration_);
                    this.packageName_ = visitor.visitString(!this.packageName_.isEmpty(), this.packageName_, !other.packageName_.isEmpty(), other.packageName_);
                    this.landingType_ = visitor.visitInt(this.landingType_ != 0, this.landingType_, other.landingType_ != 0, other.landingType_);
                    this.miniProgramId_ = visitor.visitString(!this.miniProgramId_.isEmpty(), this.miniProgramId_, !other.miniProgramId_.isEmpty(), other.miniProgramId_);
                    this.miniProgramPath_ = visitor.visitString(!this.miniProgramPath_.isEmpty(), this.miniProgramPath_, !other.miniProgramPath_.isEmpty(), other.miniProgramPath_);
                    this.universalLink_ = visitor.visitString(!this.universalLink_.isEmpty(), this.universalLink_, !other.universalLink_.isEmpty(), other.universalLink_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // A tag is (field number << 3) | wire type; 0 means the input is
                            // exhausted.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 = field 1, varint (1 << 3 | 0).
                                case 8:
                                    this.interactionType_ = input.readEnum();
                                    break;
                                // 18 = field 2, length-delimited (2 << 3 | 2); the string and enum
                                // cases below follow the same pattern.
                                case 18:
                                    // Invalid UTF-8 aborts the parse with
                                    // InvalidProtocolBufferException instead of storing a damaged
                                    // string.
                                    this.landingUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.deeplinkUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    this.triggerStyle_ = input.readEnum();
                                    break;
                                // 40 = field 5, varint; a negative int32 occupies ten bytes on the
                                // wire.
                                case 40:
                                    // If a tag repeats, the later value overwrites the earlier
                                    // one.
                                    this.triggerDuration_ = input.readInt32();
                                    break;
                                case 50:
                                    this.packageName_ = input.readStringRequireUtf8();
                                    break;
                                case 56:
                                    this.landingType_ = input.readEnum();
                                    break;
                                case 66:
                                    this.miniProgramId_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.miniProgramPath_ = input.readStringRequireUtf8();
                                    break;
                                case 82:
                                    this.universalLink_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown tags are skipped and not kept, so re-serializing drops
                                // them; a false return marks an end-group tag, which ends this
                                // message.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave this interface as unchecked exceptions, carrying
                            // the partly filled message for the caller to inspect.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O errors are wrapped the same way so callers see a single
                            // exception type.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                    .setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                // Falls through to the final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the unsynchronized read is the fast path, and the
                    // second check stops two threads from each building a parser.
                    if (PARSER == null) {
                        synchronized (Interaction.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE.
            return DEFAULT_INSTANCE;
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; any other value is the cached size from an earlier call.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int result = 0;
            // This check, and each check below, must match the one in writeTo exactly, or the
            // cached size will disagree with the bytes written.
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                result = 0 + CodedOutputStream.computeEnumSize(1, this.interactionType_);
            }
            if (!this.landingUrl_.isEmpty()) {
                // Tag byte, length varint and UTF-8 bytes; "abc" in field 2 costs 1 + 1 + 3 = 5
                // bytes.
                result += CodedOutputStream.computeStringSize(2, getLandingUrl());
            }
            if (!this.deeplinkUrl_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(3, getDeeplinkUrl());
            }
            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                result += CodedOutputStream.computeEnumSize(4, this.triggerStyle_);
            }
            // Example: triggerDuration 5 costs 1 tag byte + 1 value byte = 2; any negative value
            // costs 1 + 10 = 11.
            int triggerDuration = this.triggerDuration_;
            if (triggerDuration != 0) {
                result += CodedOutputStream.computeInt32Size(5, triggerDuration);
            }
            if (!this.packageName_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(6, getPackageName());
            }
            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                result += CodedOutputStream.computeEnumSize(7, this.landingType_);
            }
            if (!this.miniProgramId_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(8, getMiniProgramId());
            }
            if (!this.miniProgramPath_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(9, getMiniProgramPath());
            }
            if (!this.universalLink_.isEmpty()) {
                result += CodedOutputStream.computeStringSize(10, getUniversalLink());
            }
            // The cache is not reset by the private setters; it stays valid because builders copy
            // the message before changing it.
            this.memoizedSerializedSize = result;
            return result;
        }

        @Override
        public String getMiniProgramPath() {
            return this.miniProgramPath_;
        }

        @Override
        public String getPackageName() {
            return this.packageName_;
        }

        @Override
        public int getTriggerStyleValue() {
            return this.triggerStyle_;
        }

        @Override
        public int getLandingTypeValue() {
            return this.landingType_;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Fields equal to their default are not written, so a parse gives them back as 0 or
            // "".
            if (this.interactionType_ != InteractionType.InteractionType_unknown.getNumber()) {
                // Fields are written in field-number order, the order getSerializedSize uses.
                output.writeEnum(1, this.interactionType_);
            }
            if (!this.landingUrl_.isEmpty()) {
                output.writeString(2, getLandingUrl());
            }
            if (!this.deeplinkUrl_.isEmpty()) {
                output.writeString(3, getDeeplinkUrl());
            }
            if (this.triggerStyle_ != TriggerStyle.TriggerStyle_default.getNumber()) {
                output.writeEnum(4, this.triggerStyle_);
            }
            int triggerDuration = this.triggerDuration_;
            if (triggerDuration != 0) {
                output.writeInt32(5, triggerDuration);
            }
            if (!this.packageName_.isEmpty()) {
                output.writeString(6, getPackageName());
            }
            if (this.landingType_ != LandingType.LandingType_default.getNumber()) {
                output.writeEnum(7, this.landingType_);
            }
            if (!this.miniProgramId_.isEmpty()) {
                output.writeString(8, getMiniProgramId());
            }
            if (!this.miniProgramPath_.isEmpty()) {
                output.writeString(9, getMiniProgramPath());
            }
            if (!this.universalLink_.isEmpty()) {
                output.writeString(10, getUniversalLink());
            }
        }

        @Override
        public String getLandingUrl() {
            return this.landingUrl_;
        }

        @Override
        public int getInteractionTypeValue() {
            return this.interactionType_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Interaction, Builder> implements InteractionOrBuilder {
            /**
             * Builds against the default instance; the first setter or clear copies it into a
             * private instance.
             */
            private Builder() {
                super(Interaction.DEFAULT_INSTANCE);
            }

            @Override
            public ByteString getMiniProgramPathBytes() {
                return this.instance.getMiniProgramPathBytes();
            }

            @Override
            public String getUniversalLink() {
                return this.instance.getUniversalLink();
            }

            @Override
            public ByteString getLandingUrlBytes() {
                return this.instance.getLandingUrlBytes();
            }

            public Builder setTriggerDuration(int value) {
                // Copies the shared instance before the change, so a message already returned by
                // build() is never modified.
                copyOnWrite();
                this.instance.setTriggerDuration(value);
                return this;
            }

            public Builder setInteractionTypeValue(int value) {
                // Takes any int, including numbers with no InteractionType constant.
                copyOnWrite();
                this.instance.setInteractionTypeValue(value);
                return this;
            }

            public Builder setLandingTypeValue(int value) {
                copyOnWrite();
                this.instance.setLandingTypeValue(value);
                return this;
            }

            public Builder setTriggerStyleValue(int value) {
                copyOnWrite();
                this.instance.setTriggerStyleValue(value);
                return this;
            }

            @Override
            public ByteString getPackageNameBytes() {
                return this.instance.getPackageNameBytes();
            }

            @Override
            public LandingType getLandingType() {
                return this.instance.getLandingType();
            }

            @Override
            public ByteString getDeeplinkUrlBytes() {
                return this.instance.getDeeplinkUrlBytes();
            }

            @Override
            public TriggerStyle getTriggerStyle() {
                return this.instance.getTriggerStyle();
            }

            public Builder clearLandingUrl() {
                copyOnWrite();
                this.instance.clearLandingUrl();
                return this;
            }

            public Builder clearPackageName() {
                copyOnWrite();
                this.instance.clearPackageName();
                return this;
            }

            public Builder clearTriggerDuration() {
                copyOnWrite();
                this.instance.clearTriggerDuration();
                return this;
            }

            @Override
            public String getMiniProgramId() {
                return this.instance.getMiniProgramId();
            }

            @Override
            public String getDeeplinkUrl() {
                return this.instance.getDeeplinkUrl();
            }

            public Builder clearInteractionType() {
                copyOnWrite();
                this.instance.clearInteractionType();
                return this;
            }

            @Override
            public ByteString getUniversalLinkBytes() {
                return this.instance.getUniversalLinkBytes();
            }

            public Builder clearLandingType() {
                copyOnWrite();
                this.instance.clearLandingType();
                return this;
            }

            public Builder clearDeeplinkUrl() {
                copyOnWrite();
                this.instance.clearDeeplinkUrl();
                return this;
            }

            public Builder clearTriggerStyle() {
                copyOnWrite();
                this.instance.clearTriggerStyle();
                return this;
            }

            @Override
            public ByteString getMiniProgramIdBytes() {
                return this.instance.getMiniProgramIdBytes();
            }

            public Builder clearUniversalLink() {
                copyOnWrite();
                this.instance.clearUniversalLink();
                return this;
            }

            public Builder setLandingUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setLandingUrlBytes(value);
                return this;
            }

            public Builder setInteractionType(InteractionType value) {
                copyOnWrite();
                this.instance.setInteractionType(value);
                return this;
            }

            public Builder setLandingType(LandingType value) {
                copyOnWrite();
                this.instance.setLandingType(value);
                return this;
            }

            public Builder setTriggerStyle(TriggerStyle value) {
                copyOnWrite();
                this.instance.setTriggerStyle(value);
                return this;
            }

            public Builder setLandingUrl(String value) {
                copyOnWrite();
                this.instance.setLandingUrl(value);
                return this;
            }

            public Builder clearMiniProgramId() {
                copyOnWrite();
                this.instance.clearMiniProgramId();
                return this;
            }

            public Builder setPackageNameBytes(ByteString value) {
                copyOnWrite();
                this.instance.setPackageNameBytes(value);
                return this;
            }

            public Builder setPackageName(String value) {
                copyOnWrite();
                this.instance.setPackageName(value);
                return this;
            }

            public Builder clearMiniProgramPath() {
                copyOnWrite();
                this.instance.clearMiniProgramPath();
                return this;
            }

            public Builder setDeeplinkUrlBytes(ByteString value) {
                copyOnWrite();
                this.instance.setDeeplinkUrlBytes(value);
                return this;
            }

            public Builder setDeeplinkUrl(String value) {
                copyOnWrite();
                this.instance.setDeeplinkUrl(value);
                return this;
            }

            @Override
            public InteractionType getInteractionType() {
                return this.instance.getInteractionType();
            }

            @Override
            public int getTriggerDuration() {
                return this.instance.getTriggerDuration();
            }

            public Builder setUniversalLinkBytes(ByteString value) {
                copyOnWrite();
                this.instance.setUniversalLinkBytes(value);
                return this;
            }

            public Builder setUniversalLink(String value) {
                copyOnWrite();
                this.instance.setUniversalLink(value);
                return this;
            }

            public Builder setMiniProgramIdBytes(ByteString value) {
                copyOnWrite();
                this.instance.setMiniProgramIdBytes(value);
                return this;
            }

            public Builder setMiniProgramId(String value) {
                copyOnWrite();
                this.instance.setMiniProgramId(value);
                return this;
            }

            public Builder setMiniProgramPathBytes(ByteString value) {
                copyOnWrite();
                this.instance.setMiniProgramPathBytes(value);
                return this;
            }

            public Builder setMiniProgramPath(String value) {
                copyOnWrite();
                this.instance.setMiniProgramPath(value);
                return this;
            }

            @Override
            public String getMiniProgramPath() {
                return this.instance.getMiniProgramPath();
            }

            @Override
            public String getPackageName() {
                return this.instance.getPackageName();
            }

            @Override
            public int getTriggerStyleValue() {
                return this.instance.getTriggerStyleValue();
            }

            @Override
            public int getLandingTypeValue() {
                return this.instance.getLandingTypeValue();
            }

            @Override
            public String getLandingUrl() {
                return this.instance.getLandingUrl();
            }

            @Override
            public int getInteractionTypeValue() {
                return this.instance.getInteractionTypeValue();
            }
        }
    }

    /**
     * Read accessors shared by Interaction and its Builder; each enum field has a typed getter,
     * which can return UNRECOGNIZED, and a Value getter with the raw number.
     */
    public interface InteractionOrBuilder extends MessageLiteOrBuilder {
        ByteString getMiniProgramPathBytes();

        String getUniversalLink();

        ByteString getLandingUrlBytes();

        ByteString getPackageNameBytes();

        LandingType getLandingType();

        ByteString getDeeplinkUrlBytes();

        TriggerStyle getTriggerStyle();

        String getMiniProgramId();

        String getDeeplinkUrl();

        ByteString getUniversalLinkBytes();

        ByteString getMiniProgramIdBytes();

        InteractionType getInteractionType();

        int getTriggerDuration();

        String getMiniProgramPath();

        String getPackageName();

        int getTriggerStyleValue();

        int getLandingTypeValue();

        String getLandingUrl();

        int getInteractionTypeValue();
    }
}
