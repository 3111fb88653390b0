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
import java.util.List;
import java.util.Objects;

/**
 * Holds the ad response message types and their read-only accessor interfaces.
 */
public final class TapAdResp {

    public interface AdMetaOrBuilder extends MessageLiteOrBuilder {
        ByteString getTokenBytes();

        int getCode();

        String getToken();

        long getFileSize();
    }

    public interface PlacementOrBuilder extends MessageLiteOrBuilder {
        boolean hasImage();

        String getPlacementId();

        Image getImage();

        ByteString getPlacementIdBytes();

        int getCount2();
    }

    public interface CreativeOrBuilder extends MessageLiteOrBuilder {
        ByteString getTitleBytes();

        int getWidth();

        int getHeight3();

        String getLandingUrl();

        ByteString getDescriptionBytes();

        String getDescription();

        String getTitle();

        Image getImage(int index);

        ElementInfo getItem2(int index);

        List<Image> getImageList();

        int getImageCount();

        ByteString getLandingUrlBytes();

        List<ElementInfo> getItemList2();

        MaterialType getMaterialType();
    }

    public interface ImageOrBuilder extends MessageLiteOrBuilder {
        int getImageHeight();

        String getImageUrl();

        int getImageWidth();

        ByteString getImageUrlBytes();
    }

    public interface InteractionInfoOrBuilder extends MessageLiteOrBuilder {
        ByteString getLandingUrlBytes();

        String getLandingUrl();

        ByteString getDeepLinkBytes();

        ByteString getPackageNameBytes();

        LandingType getLandingType();

        ByteString getButtonTextBytes();

        TriggerStyle getTriggerStyle();

        String getDeepLink();

        String getPackageName();

        ByteString getDownloadUrlBytes();

        ByteString getTitleBytes();

        InteractionType getInteractionType();

        int getInteractionTypeValue();

        String getButtonText();

        String getDownloadUrl();

        int getLandingTypeValue();

        int getTriggerStyleValue();

        String getTitle();

        int getDuration();
    }

    public interface RectOrBuilder extends MessageLiteOrBuilder {
        int getLeft();

        int getTop();

        int getWidth();

        int getHeight();
    }

    public interface TrackingOrBuilder extends MessageLiteOrBuilder {
        ByteString getDataBytes();

        String getData();

        long getSize();
    }

    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
        boolean hasAppIcon();

        float getRating();

        String getSignature();

        long getVersionCode();

        ByteString getPrivacyUrlBytes();

        ByteString getIconUrlBytes();

        String getFunctionUrl();

        ByteString getAppNameBytes();

        ByteString getFunctionUrlBytes();

        long getDownloadCount();

        ByteString getChangelogBytes();

        String getPackageName();

        Image getIcon();

        ByteString getAppVersionBytes();

        String getDescription();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getPackageNameBytes();

        String getMd5();

        int getItemCount();

        String getDeveloper();

        String getIconUrl();

        ByteString getDeveloperBytes();

        ByteString getMd5Bytes();

        String getChangelog();

        List<Extra> getItemList();

        String getPrivacyUrl();

        Extra getItem(int index);

        ByteString getDescriptionBytes();

        ByteString getSignatureBytes();
    }

    public interface StatusOrBuilder extends MessageLiteOrBuilder {
        int getStatus();
    }

    public interface AdListOrBuilder extends MessageLiteOrBuilder {
        ByteString getNameBytes();

        List<Ad> getAdsList();

        int getAdsSize();

        ByteString getIdBytes();

        String getId();

        String getName();

        ByteString getRequestIdBytes();

        Ad getAds(int index);

        int getAdsCount();

        String getRequestId();
    }

    /**
     * Proto3-style lite message for app details. A field equal to its default (0, 0.0F, "", or a
     * null icon) is treated as absent: it is neither written nor able to override another value in
     * a merge.
     */
    public static final class AppInfo2 extends GeneratedMessageLite<AppInfo2, AppInfo2.AppInfoBuilder> implements AppInfoOrBuilder {
        /**
         * Field numbers as used on the wire. The tags in the stream merge are these shifted left
         * three bits plus the wire type, so 5 gives 42 and 14 gives 114.
         */
        public static final int APP_VERSION_FIELD_NUMBER = 5;
        public static final int ICON_FIELD_NUMBER = 11;
        public static final int CHANGELOG_FIELD_NUMBER = 14;
        private static volatile Parser<AppInfo2> PARSER;
        /**
         * Built once at class load. The clear methods and getDefaultInstance read their defaults
         * from it, so its fields must stay at their initial values.
         */
        private static final AppInfo2 DEFAULT_INSTANCE = new AppInfo2();
        private int bitField0_;
        // field 1
        private long downloadCount_;
        // field 10
        private float rating_;
        // field 11
        private Image icon_;
        // field 12
        private long versionCode_;
        // field 15
        private long apkSize_;
        // field 2
        private String appName_ = "";
        // field 3
        private String packageName_ = "";
        // field 4
        private String developer_ = "";
        // field 5
        private String appVersion_ = "";
        // field 6
        private String description_ = "";
        // field 7
        private String privacyUrl_ = "";
        // field 8
        private String functionUrl_ = "";
        // field 9
        private String iconUrl_ = "";
        // field 13
        private Internal.ProtobufList<Extra> item_ = GeneratedMessageLite.emptyProtobufList();
        // field 14
        private String changelog_ = "";
        // field 16
        private String md5_ = "";
        // field 17
        private String signature_ = "";

        private void setChangelogBytes(ByteString value) {
            // Bytes setters reject null and input that is not valid UTF-8, then store the decoded
            // text; only the String form is kept.
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            changelog_ = value.toStringUtf8();
        }

        private void setIcon(Image value) {
            // Null is rejected, so this cannot remove an icon; absence exists only as the initial
            // null.
            Objects.requireNonNull(value);
            icon_ = value;
        }

        private void setDeveloper(String value) {
            Objects.requireNonNull(value);
            developer_ = value;
        }

        private void clearAppName() {
            // Resets to the default instance's value, the empty string, so the field is then
            // omitted on write.
            appName_ = getDefaultInstance().getAppName();
        }

        private void setVersionCode(long value) {
            versionCode_ = value;
        }

        private void setDeveloperBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            developer_ = value.toStringUtf8();
        }

        private void setSignature(String value) {
            Objects.requireNonNull(value);
            signature_ = value;
        }

        private void clearIconUrl() {
            iconUrl_ = getDefaultInstance().getIconUrl();
        }

        private void setSignatureBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            signature_ = value.toStringUtf8();
        }

        private void setPrivacyUrl(String value) {
            Objects.requireNonNull(value);
            privacyUrl_ = value;
        }

        private void clearFunctionUrl() {
            functionUrl_ = getDefaultInstance().getFunctionUrl();
        }

        private void setPrivacyUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            privacyUrl_ = value.toStringUtf8();
        }

        private void setAppName(String value) {
            Objects.requireNonNull(value);
            appName_ = value;
        }

        private void clearDescription() {
            description_ = getDefaultInstance().getDescription();
        }

        private void setAppNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appName_ = value.toStringUtf8();
        }

        private void setIconUrl(String value) {
            Objects.requireNonNull(value);
            iconUrl_ = value;
        }

        private void clearAppVersion() {
            appVersion_ = getDefaultInstance().getAppVersion();
        }

        private void setIconUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            iconUrl_ = value.toStringUtf8();
        }

        private void setFunctionUrl(String value) {
            Objects.requireNonNull(value);
            functionUrl_ = value;
        }

        private void clearMd5() {
            md5_ = getDefaultInstance().getMd5();
        }

        private void setFunctionUrlBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            functionUrl_ = value.toStringUtf8();
        }

        private void setDescription(String value) {
            Objects.requireNonNull(value);
            this.description_ = value;
        }

        private void clearVersionCode() {
            // Zero is the default, so after this the version code is not written.
            versionCode_ = 0L;
        }

        private void setDescriptionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            description_ = value.toStringUtf8();
        }

        private void setAppVersion(String value) {
            Objects.requireNonNull(value);
            appVersion_ = value;
        }

        private void clearPackageName() {
            packageName_ = getDefaultInstance().getPackageName();
        }

        private void setAppVersionBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            appVersion_ = value.toStringUtf8();
        }

        private void setMd5(String value) {
            Objects.requireNonNull(value);
            md5_ = value;
        }

        private void clearRating() {
            rating_ = 0.0F;
        }

        private void setMd5Bytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            md5_ = value.toStringUtf8();
        }

        private void setPackageName(String value) {
            Objects.requireNonNull(value);
            packageName_ = value;
        }

        private void ensureItemIsMutable() {
            if (!item_.isModifiable()) {
                item_ = GeneratedMessageLite.mutableCopy(item_);
            }
        }

        private void setPackageNameBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            packageName_ = value.toStringUtf8();
        }

        public static AppInfo2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AppInfoBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<AppInfo2> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static AppInfoBuilder newBuilder(AppInfo2 prototype) {
            // Starts from the empty default and merges prototype in, so only prototype's
            // non-default fields are carried over.
            return ((AppInfoBuilder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        @Override
        public boolean hasAppIcon() {
            return icon_ != null;
        }

        @Override
        public float getRating() {
            return rating_;
        }

        @Override
        public String getSignature() {
            return signature_;
        }

        @Override
        public long getVersionCode() {
            return versionCode_;
        }

        @Override
        public ByteString getPrivacyUrlBytes() {
            // Strings are stored decoded, so each Bytes getter re-encodes and allocates a new
            // ByteString on every call.
            return ByteString.copyFromUtf8(privacyUrl_);
        }

        @Override
        public ByteString getIconUrlBytes() {
            return ByteString.copyFromUtf8(iconUrl_);
        }

        public TrackingOrBuilder getItemOrBuilder(int index) {
            return item_.get(index);
        }

        @Override
        public String getFunctionUrl() {
            return functionUrl_;
        }

        @Override
        public ByteString getAppNameBytes() {
            return ByteString.copyFromUtf8(appName_);
        }

        @Override
        public ByteString getFunctionUrlBytes() {
            return ByteString.copyFromUtf8(functionUrl_);
        }

        @Override
        public long getDownloadCount() {
            return downloadCount_;
        }

        @Override
        public ByteString getChangelogBytes() {
            return ByteString.copyFromUtf8(changelog_);
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            int done = 0;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    // Every operation the message runtime needs is dispatched through here by
                    // method kind.
                    return new AppInfo2();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // Freezes the item list so later additions fail instead of altering a built
                    // message; scalar and string fields need no freezing.
                    item_.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new AppInfoBuilder();
                case VISIT:
                    {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        AppInfo2 other = (AppInfo2) arg1;
                        long thisDownloadCount = downloadCount_;
                        // Presence follows proto3 rules: a scalar counts as set only when it
                        // differs from its default, so a zero in other never overrides a value
                        // here during a merge.
                        boolean hasThisDownloadCount = thisDownloadCount != 0L;
                        long otherDownloadCount = other.downloadCount_;
                        downloadCount_ = visitor.visitLong(hasThisDownloadCount, thisDownloadCount, otherDownloadCount != 0L, otherDownloadCount);
                        appName_ = visitor.visitString(!appName_.isEmpty(), appName_, !other.appName_.isEmpty(), other.appName_);
                        packageName_ = visitor.visitString(!packageName_.isEmpty(), packageName_, !other.packageName_.isEmpty(), other.packageName_);
                        developer_ = visitor.visitString(!developer_.isEmpty(), developer_, !other.developer_.isEmpty(), other.developer_);
                        appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                        description_ = visitor.visitString(!description_.isEmpty(), description_, !other.description_.isEmpty(), other.description_);
                        privacyUrl_ = visitor.visitString(!privacyUrl_.isEmpty(), privacyUrl_, !other.privacyUrl_.isEmpty(), other.privacyUrl_);
                        functionUrl_ = visitor.visitString(!functionUrl_.isEmpty(), functionUrl_, !other.functionUrl_.isEmpty(), other.functionUrl_);
                        iconUrl_ = visitor.visitString(!iconUrl_.isEmpty(), iconUrl_, !other.iconUrl_.isEmpty(), other.iconUrl_);
                        float thisRating = rating_;
                        // In Java -0.0F == 0.0F, so a negative-zero rating counts as unset here
                        // and is also not written by writeTo.
                        boolean hasThisRating = thisRating != 0.0F;
                        float otherRating = other.rating_;
                        rating_ = visitor.visitFloat(hasThisRating, thisRating, otherRating != 0.0F, otherRating);
                        // Message fields use null for absence rather than a default value, so an
                        // empty but present icon still counts as set.
                        icon_ = visitor.visitMessage(icon_, other.icon_);
                        long thisVersionCode = versionCode_;
                        boolean hasThisVersionCode = thisVersionCode != 0L;
                        long otherVersionCode = other.versionCode_;
                        versionCode_ = visitor.visitLong(hasThisVersionCode, thisVersionCode, otherVersionCode != 0L, otherVersionCode);
                        item_ = visitor.visitList(item_, other.item_);
                        changelog_ = visitor.visitString(!changelog_.isEmpty(), changelog_, !other.changelog_.isEmpty(), other.changelog_);
                        long thisApkSize = apkSize_;
                        boolean hasThisApkSize = thisApkSize != 0L;
                        long otherApkSize = other.apkSize_;
                        apkSize_ = visitor.visitLong(hasThisApkSize, thisApkSize, otherApkSize != 0L, otherApkSize);
                        md5_ = visitor.visitString(!md5_.isEmpty(), md5_, !other.md5_.isEmpty(), other.md5_);
                        signature_ = visitor.visitString(!signature_.isEmpty(), signature_, !other.signature_.isEmpty(), other.signature_);
                        // Presence bits are OR-ed only when merging; other visitors leave them as
                        // they are.
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            bitField0_ |= other.bitField0_;
                        }
                        return this;
                    }
                case MERGE_FROM_STREAM:
                    {
                        CodedInputStream stream = (CodedInputStream) arg0;
                        ExtensionRegistryLite lite = (ExtensionRegistryLite) arg1;
                        while (done == 0) {
                            try {
                                try {
                                    // readTag returns the decoded tag: the field number shifted
                                    // left three bits plus the wire type, or 0 at end of input.
                                    // For example, 8 is field 1 as a varint (1<<3|0), 85 is field
                                    // 10 as fixed32 (10<<3|5), and 130 is field 16
                                    // length-delimited (16<<3|2). Tags from 128 up take two bytes
                                    // on the wire.
                                    int readTag = stream.readTag();
                                    switch (readTag) {
                                        // Tag 0 means the input is exhausted; the break leaves the
                                        // switch and sets done so the loop ends.
                                        case 0:
                                            break;
                                        case 8:
                                            // For scalar and string fields a tag seen twice simply
                                            // overwrites, so the last value on the wire wins.
                                            downloadCount_ = stream.readInt64();
                                            continue;
                                        case 18:
                                            appName_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 26:
                                            packageName_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 34:
                                            developer_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 42:
                                            appVersion_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 50:
                                            description_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 58:
                                            privacyUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 66:
                                            functionUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 74:
                                            iconUrl_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 85:
                                            rating_ = stream.readFloat();
                                            continue;
                                        case 90:
                                            {
                                                // Merge into an already present icon message instead of replacing it
                                                GeneratedMessageLite current = icon_;
                                                GeneratedMessageLite.Builder builder;
                                                if (current != null) {
                                                    builder = (Image.Builder) current.toBuilder();
                                                } else {
                                                    builder = null;
                                                }
                                                // With no earlier icon the parsed message is kept as
                                                // it is. Otherwise the later occurrence is merged on
                                                // top, so its non-default fields override the
                                                // earlier ones and the rest survive.
                                                Image parsed = icon_ = stream.readMessage(Image.parser(), lite);
                                                if (builder != null) {
                                                    builder.mergeFrom(parsed);
                                                    icon_ = (Image) builder.buildPartial();
                                                }
                                                continue;
                                            }
                                        case 96:
                                            versionCode_ = stream.readInt64();
                                            continue;
                                        case 106:
                                            {
                                                // The list may be the shared empty list or one
                                                // frozen by MAKE_IMMUTABLE, so it is copied before
                                                // the first append. Each tag 106 adds one element,
                                                // so items keep their wire order.
                                                if (!item_.isModifiable()) {
                                                    item_ = GeneratedMessageLite.mutableCopy(item_);
                                                }
                                                item_.add(stream.readMessage(Extra.parser(), lite));
                                                continue;
                                            }
                                        case 114:
                                            changelog_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 120:
                                            apkSize_ = stream.readInt64();
                                            continue;
                                        case 130:
                                            md5_ = stream.readStringRequireUtf8();
                                            continue;
                                        case 138:
                                            signature_ = stream.readStringRequireUtf8();
                                            continue;
                                        default:
                                            // Unknown tags are skipped and not stored, so
                                            // re-serializing this message drops them. skipField
                                            // returns false on an end-group tag, which ends
                                            // parsing the same way end of input does.
                                            if (!stream.skipField(readTag)) {
                                                break;
                                            }
                                            continue;
                                    }
                                    done = 1;
                                } catch (InvalidProtocolBufferException e) {
                                    // The partially filled message is attached so the caller can
                                    // see how far parsing got. The checked exception is wrapped
                                    // because dynamicMethod cannot declare it.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e) {
                                    // I/O failures become InvalidProtocolBufferException, so both
                                    // failure paths carry the same exception type and the partial
                                    // message.
                                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                                }
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        break;
                    }
                case GET_DEFAULT_INSTANCE:
                    // Falls to the shared return of DEFAULT_INSTANCE below, as does the stream
                    // merge once parsing ends.
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation. PARSER is volatile, so a thread that sees it
                    // non-null also sees a fully built parser.
                    if (PARSER == null) {
                        synchronized (AppInfo2.class) {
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

        @Override
        public String getPackageName() {
            return packageName_;
        }

        @Override
        public Image getIcon() {
            Image icon = icon_;
            // Never returns null: an unset icon reads as the empty default Image, and hasAppIcon
            // tells the two apart.
            return icon == null ? Image.getDefaultInstance() : icon;
        }

        @Override
        public ByteString getAppVersionBytes() {
            return ByteString.copyFromUtf8(appVersion_);
        }

        @Override
        public String getDescription() {
            return description_;
        }

        @Override
        public long getApkSize() {
            return apkSize_;
        }

        @Override
        public String getAppName() {
            return appName_;
        }

        @Override
        public String getAppVersion() {
            return appVersion_;
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed. The cache is never reset here, so it stays
            // correct only if no field changes after the first call.
            int memoizedSerializedSize = this.memoizedSerializedSize;
            if (memoizedSerializedSize != -1) {
                return memoizedSerializedSize;
            }
            // Must match writeTo exactly, with the same fields, skip conditions and order, or the
            // length prefix written for this message will not match its bytes.
            long downloadCount = downloadCount_;
            int index = 0;
            int size;
            if (downloadCount != 0L) {
                // Each term is tag plus payload. For example, downloadCount 300 costs 1 + 2 = 3
                // bytes, while any negative int64 costs 1 + 10 = 11 bytes because it is
                // sign-extended to ten varint bytes.
                size = CodedOutputStream.computeInt64Size(1, downloadCount) + 0;
            } else {
                size = 0;
            }
            if (!appName_.isEmpty()) {
                // A string costs tag + length varint + UTF-8 bytes. appName "abc" is 1 + 1 + 3 = 5
                // bytes, and md5 "abc" at field 16 is 2 + 1 + 3 = 6 because its tag needs two
                // bytes.
                size += CodedOutputStream.computeStringSize(2, getAppName());
            }
            if (!packageName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, getPackageName());
            }
            if (!developer_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getDeveloper());
            }
            if (!appVersion_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, getAppVersion());
            }
            if (!description_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, getDescription());
            }
            if (!privacyUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, getPrivacyUrl());
            }
            if (!functionUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, getFunctionUrl());
            }
            if (!iconUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, getIconUrl());
            }
            float rating = rating_;
            if (rating != 0.0F) {
                // A float is always the tag plus four fixed bytes, 5 bytes here.
                size += CodedOutputStream.computeFloatSize(10, rating);
            }
            // An icon set to an empty Image still counts: 1 tag byte plus a 0 length byte.
            if (icon_ != null) {
                size += CodedOutputStream.computeMessageSize(11, getIcon());
            }
            long versionCode = versionCode_;
            if (versionCode != 0L) {
                size += CodedOutputStream.computeInt64Size(12, versionCode);
            }
            // Every element is counted, even an empty one, and each carries its own tag.
            for (; index < item_.size(); index++) {
                size += CodedOutputStream.computeMessageSize(13, item_.get(index));
            }
            if (!changelog_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getChangelog());
            }
            long apkSize = apkSize_;
            if (apkSize != 0L) {
                size += CodedOutputStream.computeInt64Size(15, apkSize);
            }
            if (!md5_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(16, getMd5());
            }
            if (!signature_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(17, getSignature());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        public ByteString getPackageNameBytes() {
            return ByteString.copyFromUtf8(packageName_);
        }

        @Override
        public String getMd5() {
            return md5_;
        }

        @Override
        public int getItemCount() {
            return item_.size();
        }

        @Override
        public String getDeveloper() {
            return developer_;
        }

        @Override
        public String getIconUrl() {
            return iconUrl_;
        }

        @Override
        public ByteString getDeveloperBytes() {
            return ByteString.copyFromUtf8(developer_);
        }

        public List<? extends TrackingOrBuilder> getItemOrBuilderList() {
            return item_;
        }

        @Override
        public ByteString getMd5Bytes() {
            return ByteString.copyFromUtf8(md5_);
        }

        @Override
        public String getChangelog() {
            return changelog_;
        }

        @Override
        public List<Extra> getItemList() {
            // Returns the internal list, not a copy; once it is made immutable, changes through it
            // fail.
            return item_;
        }

        @Override
        public String getPrivacyUrl() {
            return privacyUrl_;
        }

        @Override
        public Extra getItem(int index) {
            return item_.get(index);
        }

        @Override
        public ByteString getDescriptionBytes() {
            return ByteString.copyFromUtf8(description_);
        }

        @Override
        public void writeTo(CodedOutputStream stream) throws IOException {
            // Fields go out in field-number order 1 to 17, which differs from the declaration
            // order above. Defaults (0, 0.0F, "", null icon) are omitted.
            long downloadCount = downloadCount_;
            if (downloadCount != 0L) {
                stream.writeInt64(1, downloadCount);
            }
            if (!appName_.isEmpty()) {
                stream.writeString(2, getAppName());
            }
            if (!packageName_.isEmpty()) {
                stream.writeString(3, getPackageName());
            }
            if (!developer_.isEmpty()) {
                stream.writeString(4, getDeveloper());
            }
            if (!appVersion_.isEmpty()) {
                stream.writeString(5, getAppVersion());
            }
            if (!description_.isEmpty()) {
                stream.writeString(6, getDescription());
            }
            if (!privacyUrl_.isEmpty()) {
                stream.writeString(7, getPrivacyUrl());
            }
            if (!functionUrl_.isEmpty()) {
                stream.writeString(8, getFunctionUrl());
            }
            if (!iconUrl_.isEmpty()) {
                stream.writeString(9, getIconUrl());
            }
            float rating = rating_;
            if (rating != 0.0F) {
                stream.writeFloat(10, rating);
            }
            if (icon_ != null) {
                stream.writeMessage(11, getIcon());
            }
            long versionCode = versionCode_;
            if (versionCode != 0L) {
                stream.writeInt64(12, versionCode);
            }
            for (int index = 0; index < item_.size(); index++) {
                stream.writeMessage(13, item_.get(index));
            }
            if (!changelog_.isEmpty()) {
                stream.writeString(14, getChangelog());
            }
            long apkSize = apkSize_;
            if (apkSize != 0L) {
                stream.writeInt64(15, apkSize);
            }
            if (!md5_.isEmpty()) {
                stream.writeString(16, getMd5());
            }
            if (!signature_.isEmpty()) {
                stream.writeString(17, getSignature());
            }
        }

        @Override
        public ByteString getSignatureBytes() {
            return ByteString.copyFromUtf8(signature_);
        }
    }
}
