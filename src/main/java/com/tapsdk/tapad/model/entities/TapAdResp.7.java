package com.tapsdk.tapad.model.entities;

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

/**
 * 广告信息响应
 */
public final class TapAdResp {

    public interface AdMetaOrBuilder extends MessageLiteOrBuilder {

        String getToken();

        ByteString
        getTokenBytes();

        long getFileSize();

        int getCode();
    }

    public interface AdConfigOrBuilder extends MessageLiteOrBuilder {

        boolean hasImage();

        String getText();

        ImageInfo getImage();

        ByteString getTextBytes();

        int getType();
    }

    public interface Location2OrBuilder extends MessageLiteOrBuilder {

        ByteString getNameBytes();

        int getImagesCount();

        int getVideosCount();

        String getName();

        ByteString getTitleBytes();

        String getDescription();

        String getTitle();

        ImageInfo getImages(int index);

        VideoInfo getVideos(int index);

        List<ImageInfo> getImagesList();

        int getMaterialTypeValue();

        ByteString getDescriptionBytes();

        List<VideoInfo> getVideosList();

        MaterialType getMaterialType();
    }

    public interface VideoInfoOrBuilder extends MessageLiteOrBuilder {

        VideoType getVideoType();

        ByteString getUrlBytes();

        String getUrl();

        int getVideoTypeValue();

        boolean hasCoverImage();

        long getDuration();

        ImageInfo getCoverImage();

        int getSize();
    }

    public interface ImageInfoOrBuilder extends MessageLiteOrBuilder {

        int getWidth();

        String getUrl();

        int getHeight();

        ByteString getUrlBytes();
    }

    public interface BrandOrBuilder extends MessageLiteOrBuilder {

        ByteString getLandingUrlBytes();

        String getLandingUrl();

        ByteString getDeepLinkUrlBytes();

        ByteString getButtonTextBytes();

        LandingType getLandingType();

        ByteString getPackageNameBytes();

        TriggerStyle getTriggerStyle();

        String getDeepLinkUrl();

        String getButtonText();

        ByteString getDownloadUrlBytes();

        ByteString getMarketUrlBytes();

        InteractionType getInteractionType();

        int getInteractionTypeValue();

        String getPackageName();

        String getDownloadUrl();

        int getLandingTypeValue();

        int getTriggerStyleValue();

        String getMarketUrl();

        int getTriggerCount();
    }

    public interface PaddingInfoOrBuilder extends MessageLiteOrBuilder {

        int getLeft();

        int getTop();

        int getRight();

        int getBottom();
    }

    public interface AppInfo2OrBuilder extends MessageLiteOrBuilder {

        boolean hasIcon();

        float getScore();

        String getPackageName();

        long getDownloadCount();

        ByteString getPackageNameBytes();

        ByteString getDeveloperBytes();

        String getDeveloper();

        ByteString getDescriptionBytes();

        ByteString getPrivacyUrlBytes();

        long getUpdateTime();

        ByteString getPermissionUrlBytes();

        String getDescription();

        ImageInfo getIcon();

        ByteString getDownloadUrlBytes();

        String getPrivacyUrl();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getCategoryBytes();

        String getPermissionUrl();

        int getVersionCode();

        String getDownloadUrl();

        String getCategory();

        ByteString getMd5Bytes();

        ByteString getStoreUrlBytes();

        String getMd5();

        List<AppInfoItem> getItemsList();

        String getStoreUrl();

        AppInfoItem getItems(int index);

        ByteString getAppNameBytes();

        ByteString getAppVersionBytes();
    }

    public interface StatusOrBuilder extends MessageLiteOrBuilder {

        int getCode();
    }

    public interface AdListOrBuilder extends MessageLiteOrBuilder {

        String getRequestId();

        ByteString
        getRequestIdBytes();

        String getMessage();

        ByteString
        getMessageBytes();

        List<Ad> getAdsList();

        Ad getAds(int index);

        int getAdsCount();

        String getId();

        ByteString
        getIdBytes();

        int getCode();
    }

    /**
     * 广告信息
     */
    public static final class Ad extends
            GeneratedMessageLite<
                    Ad, Ad.Builder> implements AdOrBuilder {

        /**
         * Shared instance with every field at its default. It is returned for GET_DEFAULT_INSTANCE
         * and IS_INITIALIZED and is the prototype of the parser.
         */
        private static final Ad DEFAULT_INSTANCE = new Ad();
        public static final int AD_INFO_FIELD_NUMBER = 18;
        private static volatile Parser<Ad> PARSER;

        /**
         * Presence bits. In this class they change only through a merge at VISIT.
         */
        private int bitField0;
        private String adId_ = "";
        private long timestamp_;
        private int bidType_;
        /**
         * Repeated fields start as the shared empty list, so an Ad with no entries allocates no
         * list of its own.
         */
        private Internal.ProtobufList<String> categories_ = emptyProtobufList();
        private Internal.ProtobufList<String> categories2_ = emptyProtobufList();
        private Internal.ProtobufList<String> brands_ = emptyProtobufList();
        private Internal.ProtobufList<String> clickUrls_ = emptyProtobufList();
        private Internal.ProtobufList<String> deepLinkUrls_ = emptyProtobufList();
        private Internal.ProtobufList<String> closeUrls_ = emptyProtobufList();
        private Internal.ProtobufList<String> deepLinks_ = emptyProtobufList();
        private Internal.ProtobufList<String> hosts_ = emptyProtobufList();
        private AppInfo2 deviceInfo_;
        private PaddingInfo content_;
        private String extraParams_ = "";
        private Brand appInfo_;
        private Brand config_;
        private Location2 adSize_;
        private long costTime_;
        private int priority_;
        private long duration_;
        private int impressionLimit_;
        private int clickLimit_;
        private AdConfig detail_;
        private Status info_;
        private Internal.ProtobufList<AdMeta> creatives_ = emptyProtobufList();

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                // Fresh mutable instance for builders and the parser to fill.
                case NEW_MUTABLE_INSTANCE: {
                    return new Ad();
                }
                // A non-null result reports the message as initialized. This message has no
                // required-field checks.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Freezes every repeated field so a built message can be shared. A later parse
                // into it copies a list before adding.
                case MAKE_IMMUTABLE: {
                    categories_.makeImmutable();
                    categories2_.makeImmutable();
                    brands_.makeImmutable();
                    clickUrls_.makeImmutable();
                    deepLinkUrls_.makeImmutable();
                    closeUrls_.makeImmutable();
                    deepLinks_.makeImmutable();
                    hosts_.makeImmutable();
                    creatives_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Ad other = (Ad) arg1;
                    // During a merge a string counts as set when non-empty and a number when
                    // non-zero. A zero or empty value in other therefore never overwrites a value
                    // held here.
                    adId_ = visitor.visitString(!adId_.isEmpty(), adId_, !other.adId_.isEmpty(), other.adId_);
                    timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, other.timestamp_ != 0, other.timestamp_);
                    bidType_ = visitor.visitInt(bidType_ != 0, bidType_, other.bidType_ != 0, other.bidType_);
                    // During a merge, other's entries are appended after the ones held here.
                    // Duplicates are kept.
                    categories_ = visitor.visitList(categories_, other.categories_);
                    categories2_ = visitor.visitList(categories2_, other.categories2_);
                    brands_ = visitor.visitList(brands_, other.brands_);
                    clickUrls_ = visitor.visitList(clickUrls_, other.clickUrls_);
                    deepLinkUrls_ = visitor.visitList(deepLinkUrls_, other.deepLinkUrls_);
                    closeUrls_ = visitor.visitList(closeUrls_, other.closeUrls_);
                    deepLinks_ = visitor.visitList(deepLinks_, other.deepLinks_);
                    hosts_ = visitor.visitList(hosts_, other.hosts_);
                    // During a merge, two set sub-messages are merged, and otherwise whichever one
                    // is non-null is taken.
                    deviceInfo_ = visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    content_ = visitor.visitMessage(content_, other.content_);
                    extraParams_ = visitor.visitString(!extraParams_.isEmpty(), extraParams_, !other.extraParams_.isEmpty(), other.extraParams_);
                    appInfo_ = visitor.visitMessage(appInfo_, other.appInfo_);
                    config_ = visitor.visitMessage(config_, other.config_);
                    adSize_ = visitor.visitMessage(adSize_, other.adSize_);
                    costTime_ = visitor.visitLong(costTime_ != 0, costTime_, other.costTime_ != 0, other.costTime_);
                    priority_ = visitor.visitInt(priority_ != 0, priority_, other.priority_ != 0, other.priority_);
                    duration_ = visitor.visitLong(duration_ != 0, duration_, other.duration_ != 0, other.duration_);
                    impressionLimit_ = visitor.visitInt(impressionLimit_ != 0, impressionLimit_, other.impressionLimit_ != 0, other.impressionLimit_);
                    clickLimit_ = visitor.visitInt(clickLimit_ != 0, clickLimit_, other.clickLimit_ != 0, other.clickLimit_);
                    detail_ = visitor.visitMessage(detail_, other.detail_);
                    info_ = visitor.visitMessage(info_, other.info_);
                    creatives_ = visitor.visitList(creatives_, other.creatives_);
                    // Presence bits are combined only for a real merge. Any other visitor leaves
                    // bitField0 as it is.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0 |= other.bitField0;
                    }
                    return this;
                }
                // Reads tag/value pairs into this instance until tag 0 (end of input) or an
                // end-group tag. Each tag is the field number shifted left by three plus the wire
                // type. For example, 10 is field 1 with type 2 (length-delimited), 16 is field 2
                // with type 0 (varint), and 130 is field 16, that is 128 + 2.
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
                                case 10: {
                                    // readStringRequireUtf8 rejects bytes that are not valid UTF-8
                                    // with an exception instead of substituting characters.
                                    adId_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 16: {
                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                case 24: {
                                    bidType_ = input.readEnum();
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();
                                    // Lists start as the shared immutable empty list, or have been
                                    // frozen by MAKE_IMMUTABLE. The first element added during a
                                    // parse therefore needs a private mutable copy, and later adds
                                    // reuse that copy.
                                    if (!categories_.isModifiable()) {
                                        categories_ =
                                                GeneratedMessageLite.mutableCopy(categories_);
                                    }
                                    categories_.add(s);
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();
                                    if (!categories2_.isModifiable()) {
                                        categories2_ =
                                                GeneratedMessageLite.mutableCopy(categories2_);
                                    }
                                    categories2_.add(s);
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();
                                    if (!brands_.isModifiable()) {
                                        brands_ =
                                                GeneratedMessageLite.mutableCopy(brands_);
                                    }
                                    brands_.add(s);
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();
                                    if (!clickUrls_.isModifiable()) {
                                        clickUrls_ =
                                                GeneratedMessageLite.mutableCopy(clickUrls_);
                                    }
                                    clickUrls_.add(s);
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();
                                    if (!deepLinkUrls_.isModifiable()) {
                                        deepLinkUrls_ =
                                                GeneratedMessageLite.mutableCopy(deepLinkUrls_);
                                    }
                                    deepLinkUrls_.add(s);
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();
                                    if (!closeUrls_.isModifiable()) {
                                        closeUrls_ =
                                                GeneratedMessageLite.mutableCopy(closeUrls_);
                                    }
                                    closeUrls_.add(s);
                                    break;
                                }
                                case 82: {
                                    String s = input.readStringRequireUtf8();
                                    if (!deepLinks_.isModifiable()) {
                                        deepLinks_ =
                                                GeneratedMessageLite.mutableCopy(deepLinks_);
                                    }
                                    deepLinks_.add(s);
                                    break;
                                }
                                case 90: {
                                    String s = input.readStringRequireUtf8();
                                    if (!hosts_.isModifiable()) {
                                        hosts_ =
                                                GeneratedMessageLite.mutableCopy(hosts_);
                                    }
                                    hosts_.add(s);
                                    break;
                                }
                                case 98: {
                                    AppInfo2.AppInfoBuilder subBuilder = null;
                                    // A sub-message field seen twice on the wire is merged into
                                    // the value already held, not replaced. The earlier message
                                    // becomes a builder and the new one is merged over it.
                                    // buildPartial keeps the result without an initialization
                                    // check. Later scalar values simply overwrite, and later list
                                    // entries append.
                                    if (deviceInfo_ != null) {
                                        subBuilder = deviceInfo_.toBuilder();
                                    }
                                    deviceInfo_ = input.readMessage(AppInfo2.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(deviceInfo_);
                                        deviceInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 106: {
                                    PaddingInfo.PaddingInfoBuilder subBuilder = null;
                                    // Same merge-on-repeat rule as field 12.
                                    if (content_ != null) {
                                        subBuilder = content_.toBuilder();
                                    }
                                    content_ = input.readMessage(PaddingInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(content_);
                                        content_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 114: {
                                    extraParams_ = input.readStringRequireUtf8();
                                    break;
                                }
                                case 122: {
                                    Brand.Builder subBuilder = null;
                                    if (appInfo_ != null) {
                                        subBuilder = appInfo_.toBuilder();
                                    }
                                    appInfo_ = input.readMessage(Brand.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(appInfo_);
                                        appInfo_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 130: {
                                    // Same merge-on-repeat rule. Field 16 is the first whose tag,
                                    // 130, takes two varint bytes.
                                    Brand.Builder subBuilder = null;
                                    if (config_ != null) {
                                        subBuilder = config_.toBuilder();
                                    }
                                    config_ = input.readMessage(Brand.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(config_);
                                        config_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 138: {
                                    Location2.MaterialDetailBuilder subBuilder = null;
                                    if (adSize_ != null) {
                                        subBuilder = adSize_.toBuilder();
                                    }
                                    adSize_ = input.readMessage(Location2.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(adSize_);
                                        adSize_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 144: {
                                    costTime_ = input.readInt64();
                                    break;
                                }
                                case 152: {
                                    priority_ = input.readInt32();
                                    break;
                                }
                                case 160: {
                                    duration_ = input.readInt64();
                                    break;
                                }
                                case 168: {
                                    impressionLimit_ = input.readInt32();
                                    break;
                                }
                                case 176: {
                                    clickLimit_ = input.readInt32();
                                    break;
                                }
                                case 186: {
                                    AdConfig.AdConfigBuilder subBuilder = null;
                                    if (detail_ != null) {
                                        subBuilder = detail_.toBuilder();
                                    }
                                    detail_ = input.readMessage(AdConfig.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(detail_);
                                        detail_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 194: {
                                    Status.StatusBuilder subBuilder = null;
                                    if (info_ != null) {
                                        subBuilder = info_.toBuilder();
                                    }
                                    info_ = input.readMessage(Status.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(info_);
                                        info_ = subBuilder.buildPartial();
                                    }
                                    break;
                                }
                                case 202: {
                                    // Same copy-before-first-add rule. Each creative is parsed as
                                    // a whole AdMeta and appended, so repeated entries are kept in
                                    // wire order.
                                    if (!creatives_.isModifiable()) {
                                        creatives_ =
                                                GeneratedMessageLite.mutableCopy(creatives_);
                                    }
                                    creatives_.add(
                                            input.readMessage(AdMeta.parser(), extensionRegistry));
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which ends this message.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception and then
                            // wrapped unchecked, because dynamicMethod declares no checked
                            // exceptions.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O failures are also turned into
                            // InvalidProtocolBufferException, so callers unwrapping the
                            // RuntimeException see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Once the parse loop ends, control falls through into this case, so
                // MERGE_FROM_STREAM also returns the default instance. Callers take the parsed
                // data from this object, not from the return value.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. PARSER is volatile, so threads that skip the lock
                    // still see a fully built parser.
                    if (PARSER == null) {
                        synchronized (Ad.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            // Reached for any MethodToInvoke not handled above.
            throw new UnsupportedOperationException();
        }

        @Override
        public int getSerializedSize() {
            // The size is cached after the first call, and -1 means not yet computed. The cached
            // value is only right because a built message no longer changes.
            int size = memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            if (!adId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, getAdId());
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(2, timestamp_);
            }
            // bidType_ is left off the wire when it equals the number of BidType_cpm. That enum
            // value and an unset field therefore serialize the same.
            if (bidType_ != TapAdReq.BidType.BidType_cpm.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, bidType_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < categories_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(categories_.get(i));
                }
                size += dataSize;
                // Fields 4 to 11 have single-byte tags, so each element costs one tag byte on top
                // of its length prefix and UTF-8 bytes. For example, entries "ab" and "xyz" give
                // (1+2)+(1+3) = 7 data bytes plus 2 tag bytes, 9 in all. An empty list adds
                // nothing.
                size += 1 * getCategoriesList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < categories2_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(categories2_.get(i));
                }
                size += dataSize;
                size += 1 * getCategories2List().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < brands_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(brands_.get(i));
                }
                size += dataSize;
                size += 1 * getBrandsList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < clickUrls_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(clickUrls_.get(i));
                }
                size += dataSize;
                size += 1 * getClickUrlList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < deepLinkUrls_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(deepLinkUrls_.get(i));
                }
                size += dataSize;
                size += 1 * getImpressionUrlList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < closeUrls_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(closeUrls_.get(i));
                }
                size += dataSize;
                size += 1 * getCloseUrlList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < deepLinks_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(deepLinks_.get(i));
                }
                size += dataSize;
                size += 1 * getDeepLinkList().size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < hosts_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(hosts_.get(i));
                }
                size += dataSize;
                size += 1 * getHostsList().size();
            }
            if (deviceInfo_ != null) {
                // A sub-message is counted only when present. A present but empty one still costs
                // its tag plus a one-byte zero length.
                size += CodedOutputStream.computeMessageSize(12, getExtra());
            }
            if (content_ != null) {
                size += CodedOutputStream.computeMessageSize(13, getTracking());
            }
            if (!extraParams_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(14, getExtraParams());
            }
            if (appInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(15, getAppInfo());
            }
            if (config_ != null) {
                // Fields 16 and above need two tag bytes. computeMessageSize accounts for that
                // from the field number.
                size += CodedOutputStream.computeMessageSize(16, getCreativeExtra());
            }
            if (adSize_ != null) {
                size += CodedOutputStream.computeMessageSize(17, getLocation());
            }
            if (costTime_ != 0L) {
                size += CodedOutputStream.computeInt64Size(18, costTime_);
            }
            if (priority_ != 0) {
                size += CodedOutputStream.computeInt32Size(19, priority_);
            }
            if (duration_ != 0L) {
                size += CodedOutputStream.computeInt64Size(20, duration_);
            }
            if (impressionLimit_ != 0) {
                size += CodedOutputStream.computeInt32Size(21, impressionLimit_);
            }
            if (clickLimit_ != 0) {
                size += CodedOutputStream.computeInt32Size(22, clickLimit_);
            }
            if (detail_ != null) {
                size += CodedOutputStream.computeMessageSize(23, getDevice());
            }
            if (info_ != null) {
                size += CodedOutputStream.computeMessageSize(24, getAction());
            }
            // Each creative is sized with its own tag and length prefix, because repeated messages
            // are never packed.
            for (int i = 0; i < creatives_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(25, creatives_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public ByteString getAdIdBytes() {
            // The string is encoded afresh on every call. Keep the result if it is needed more
            // than once.
            return ByteString.copyFromUtf8(adId_);
        }

        @Override
        public int getCategories2Count() {
            return categories2_.size();
        }

        @Override
        public String getCategories2(int index) {
            // An index outside 0 to getCategories2Count() - 1 throws IndexOutOfBoundsException.
            return categories2_.get(index);
        }

        @Override
        public List<String> getClickUrlList() {
            // Returns the backing list itself, not a copy. After MAKE_IMMUTABLE has run, it
            // rejects changes.
            return clickUrls_;
        }

        @Override
        public int getClickUrlCount() {
            return clickUrls_.size();
        }

        @Override
        public String getClickUrl(int index) {
            return clickUrls_.get(index);
        }

        @Override
        public ByteString getClickUrlBytes(int index) {
            // Encodes one entry on each call. The index rules are the same as for getClickUrl.
            return ByteString.copyFromUtf8(clickUrls_.get(index));
        }

        @Override
        public List<String> getImpressionUrlList() {
            // Returns deepLinkUrls_, the list read from field 8, as the backing list.
            return deepLinkUrls_;
        }

        @Override
        public int getImpressionUrlCount() {
            return deepLinkUrls_.size();
        }

        @Override
        public String getCloseUrl(int index) {
            return closeUrls_.get(index);
        }

        @Override
        public int getDeepLinkCount() {
            return deepLinks_.size();
        }

        @Override
        public String getDeepLink(int index) {
            return deepLinks_.get(index);
        }

        @Override
        public int getHostsCount() {
            return hosts_.size();
        }

        @Override
        public ByteString getHostsBytes(int index) {
            return ByteString.copyFromUtf8(hosts_.get(index));
        }

        @Override
        public AppInfo2 getExtra() {
            // Never returns null: an unset field yields the shared AppInfo2 default, so presence
            // cannot be told from this getter.
            return deviceInfo_ == null ? AppInfo2.getDefaultInstance() : deviceInfo_;
        }

        @Override
        public ByteString getExtraParamsBytes() {
            return ByteString.copyFromUtf8(extraParams_);
        }

        @Override
        public Brand getCreativeExtra() {
            // Never returns null: an unset config_ yields the shared Brand default.
            return config_ == null ? Brand.getDefaultInstance() : config_;
        }

        @Override
        public boolean hasLandingInfo() {
            // True only once adSize_ has been set by parsing, merging or a builder.
            return adSize_ != null;
        }

        @Override
        public int getPriority() {
            return priority_;
        }

        @Override
        public long getSessionId() {
            // Returns duration_, the value read from field 20.
            return duration_;
        }
    }
}
