package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.AbstractMessageLite;
import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.ExtensionRegistryLite;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.InvalidProtocolBufferException;
import com.tapadn.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Holder for the response message types. Each nested OrBuilder interface is the read-only view
 * that a message and its builder both implement.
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

        int getCount();
    }

    public interface CreativeOrBuilder extends MessageLiteOrBuilder {
        ByteString getDescriptionBytes();

        int getWidth();

        int getHeight();

        String getLandingUrl();

        ByteString getLandingUrlBytes();

        String getDescription();

        String getTitle();

        Image getImage(int index);

        Video getVideo(int index);

        List<Image> getImageList();

        int getImageCount();

        ByteString getTitleBytes();

        List<Video> getVideoList();

        MaterialType getMaterialType();
    }

    public interface VideoOrBuilder extends MessageLiteOrBuilder {
        VideoType getVideoType();

        ByteString getVideoUrlBytes();

        String getVideoUrl();

        int getDuration();

        boolean hasCover();

        long getVideoSize();

        Image getCover();

        int getHeight();
    }

    public interface ImageOrBuilder extends MessageLiteOrBuilder {
        int getImageWidth();

        String getImageUrl();

        int getImageHeight();

        ByteString getImageUrlBytes();
    }

    public interface ActionOrBuilder extends MessageLiteOrBuilder {
        ByteString getButtonTextBytes();

        String getDeepLinkUrl();

        ByteString getDeepLinkUrlBytes();

        ByteString getPackageNameBytes();

        LandingType getLandingType();

        ByteString getDownloadUrlBytes();

        TriggerStyle getTriggerStyle();

        String getButtonText();

        String getClickUrl();

        ByteString getClickUrlBytes();

        ByteString getAppNameBytes();

        InteractionType getInteractionType();

        int getClickCount();

        String getDownloadUrl();

        String getPackageName();

        int getDelay();

        int getDeeplinkAction();

        String getAppName();

        int getCloseCount();
    }

    public interface SizeInfoOrBuilder extends MessageLiteOrBuilder {
        int getMinWidth();

        int getMinHeight();

        int getMaxWidth();

        int getMaxHeight();
    }

    public interface TrackingOrBuilder extends MessageLiteOrBuilder {
        ByteString getDataBytes();

        String getData();

        long getSize();
    }

    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {
        boolean hasIcon();

        float getRating();

        String getDeveloper();

        long getDownloadCount();

        ByteString getPackageNameBytes();

        ByteString getIconUrlBytes();

        String getPackageName();

        ByteString getAppNameBytes();

        ByteString getPermissionsUrlBytes();

        long getUpdateTime();

        ByteString getCategoryBytes();

        String getDeveloperName();

        Image getIcon();

        ByteString getPrivacyUrlBytes();

        String getCategory();

        long getApkSize();

        String getAppName();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getAppDescription();

        int getPermissionCount();

        String getPrivacyUrl();

        String getPermissionsUrl();

        ByteString getAppDescriptionBytes();

        ByteString getDeveloperNameBytes();

        String getIconUrl();

        List<Tracking> getItemList();

        String getAppId();

        Tracking getItem(int index);

        ByteString getAppIdBytes();

        ByteString getDeveloperBytes();
    }

    public interface CountOrBuilder extends MessageLiteOrBuilder {
        int getCount();
    }

    public interface AdListOrBuilder extends MessageLiteOrBuilder {
        ByteString getMessageBytes();

        List<Ad> getAdsList();

        int getAdsCount();

        ByteString getRequestIdBytes();

        String getRequestId();

        String getUrl();

        ByteString getUrlBytes();

        Ad getAds(int index);

        int getCode();

        String getMessage();
    }

    /**
     * Message-typed fields (placement, count, appInfo, sizeInfo, action, secondaryAction,
     * creative) use null to mean unset. Their getters return the type's default instance instead,
     * and the has methods report the null check. Repeated fields start as the shared empty list.
     */
    public static final class Ad extends GeneratedMessageLite<Ad, Ad.Builder> implements AdOrBuilder {
        /**
         * These numbers are the wire tags for their fields. Changing one makes previously encoded
         * Ad data decode into a different field or be skipped.
         */
        public static final int AD_ID_FIELD_NUMBER = 1;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        public static final int BID_TYPE_FIELD_NUMBER = 3;
        public static final int DEEP_LINK_URLS_FIELD_NUMBER = 8;
        public static final int DEEP_LINKS_FIELD_NUMBER = 10;
        public static final int SIZE_INFO_FIELD_NUMBER = 13;
        public static final int SECONDARY_ACTION_FIELD_NUMBER = 16;
        public static final int COST_TIME_FIELD_NUMBER = 18;
        private static final Ad DEFAULT_INSTANCE = new Ad();
        private int impressionLimit;
        private int clickLimit;
        private Placement placement;
        private Count count;
        private long timestamp;
        private int bidType;
        private AppInfo appInfo;
        private SizeInfo sizeInfo;
        private Action action;
        private Action secondaryAction;
        private Creative creative;
        private long costTime;
        private int priority;
        private long duration;
        private String adId = "";
        private Internal.ProtobufList<String> categories = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> subCategories = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> brands = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> clickUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinkUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> closeUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinks = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> hosts = GeneratedMessageLite.emptyProtobufList();
        private String extraParams = "";
        private Internal.ProtobufList<AdMeta> adMetas = GeneratedMessageLite.emptyProtobufList();

        /**
         * The builder is built at call time, so later changes to that builder do not reach this
         * message. There is no null check of its own; a null builder fails on build.
         */
        private void setCreative(Creative.Builder builder) {
            creative = builder.build();
        }

        /**
         * When no creative is set, or the stored one is the shared default instance, value is
         * stored as is and not merged, so the field then holds the caller's object. Otherwise
         * value's fields are laid over the current ones through a builder. buildPartial skips the
         * initialization check that build would make.
         */
        private void mergeCreative(Creative value) {
            Creative current = creative;
            creative = current != null && current != Creative.getDefaultInstance() ? Creative.newBuilder(creative).mergeFrom(value).buildPartial() : value;
        }

        private void setSizeInfo(SizeInfo.Builder builder) {
            sizeInfo = builder.build();
        }

        /**
         * Same rule as mergeCreative: an unset or default size info is replaced by value, not
         * merged.
         */
        private void mergeSizeInfo(SizeInfo value) {
            SizeInfo current = sizeInfo;
            sizeInfo = current != null && current != SizeInfo.getDefaultInstance() ? SizeInfo.newBuilder(sizeInfo).mergeFrom(value).buildPartial() : value;
        }

        /**
         * Makes the list mutable first, so adding to a message whose adMetas is still the shared
         * empty list never changes that shared list.
         */
        private void addAdMetas(AdMeta.Builder builder) {
            ensureAdMetasIsMutable();
            adMetas.add(builder.build());
        }

        private void addAdMetas(AdMeta value) {
            Objects.requireNonNull(value);
            ensureAdMetasIsMutable();
            adMetas.add(value);
        }

        private void addAllBrands(Iterable<String> values) {
            ensureBrandsIsMutable();
            AbstractMessageLite.addAll(values, brands);
        }

        private void addBrands(String value) {
            Objects.requireNonNull(value);
            ensureBrandsIsMutable();
            brands.add(value);
        }

        /**
         * This reassigns the shared empty list rather than emptying in place. The next add copies
         * again through ensureDeepLinkUrlsIsMutable, and any list handed out earlier keeps its
         * contents.
         */
        private void clearDeepLinkUrls() {
            deepLinkUrls = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Decodes against DEFAULT_INSTANCE. Malformed or truncated input throws instead of
         * returning a partly filled Ad.
         */
        public static Ad parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Ad parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The index must already exist, because set replaces and does not grow the list. An index
         * outside 0 to getAdMetasCount() - 1 throws.
         */
        private void setAdMetas(int index, AdMeta.Builder builder) {
            ensureAdMetasIsMutable();
            adMetas.set(index, builder.build());
        }

        private void setAdMetas(int index, AdMeta value) {
            Objects.requireNonNull(value);
            ensureAdMetasIsMutable();
            adMetas.set(index, value);
        }

        /**
         * Same rule as setAdMetas: replaces an existing entry only; an out-of-range index throws.
         */
        private void setDeepLinkUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.set(index, value);
        }

        private void setDuration(long duration) {
            this.duration = duration;
        }

        /**
         * The UTF-8 check runs before the list is copied or changed, so invalid bytes throw and
         * leave deepLinkUrls as it was. The bytes are stored decoded as a String.
         */
        private void addDeepLinkUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.add(value.toStringUtf8());
        }

        /**
         * The message is stored by reference, not copied, so the caller must not change it
         * afterwards.
         */
        private void setAppInfo(AppInfo appInfo) {
            Objects.requireNonNull(appInfo);
            this.appInfo = appInfo;
        }

        private void setCount(Count value) {
            Objects.requireNonNull(value);
            count = value;
        }

        private void setSecondaryAction(Action.Builder builder) {
            secondaryAction = builder.build();
        }

        /**
         * Same rule as mergeCreative: an unset or default secondary action is replaced by value.
         */
        private void mergeSecondaryAction(Action value) {
            Action current = this.secondaryAction;
            this.secondaryAction = current != null && current != Action.getDefaultInstance() ? Action.newBuilder(this.secondaryAction).mergeFrom(value).buildPartial() : value;
        }

        private void setPlacement(Placement value) {
            Objects.requireNonNull(value);
            placement = value;
        }

        private void setCreative(Creative value) {
            Objects.requireNonNull(value);
            creative = value;
        }

        private void setSizeInfo(SizeInfo value) {
            Objects.requireNonNull(value);
            sizeInfo = value;
        }

        /**
         * The list is made mutable before anything is appended, so even an empty iterable forces
         * the copy of a shared list.
         */
        private void addAllDeepLinkUrls(Iterable<String> values) {
            ensureDeepLinkUrlsIsMutable();
            AbstractMessageLite.addAll(values, deepLinkUrls);
        }

        private void addDeepLinkUrls(String value) {
            Objects.requireNonNull(value);
            ensureDeepLinkUrlsIsMutable();
            deepLinkUrls.add(value);
        }

        private void clearClickUrls() {
            clickUrls = GeneratedMessageLite.emptyProtobufList();
        }

        private void setClickUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureClickUrlsIsMutable();
            clickUrls.set(index, value);
        }

        private void setCostTime(long value) {
            costTime = value;
        }

        private void addClickUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureClickUrlsIsMutable();
            clickUrls.add(value.toStringUtf8());
        }

        private void setAction(Action value) {
            Objects.requireNonNull(value);
            action = value;
        }

        private void addAllClickUrls(Iterable<String> values) {
            ensureClickUrlsIsMutable();
            AbstractMessageLite.addAll(values, clickUrls);
        }

        private void addClickUrls(String value) {
            Objects.requireNonNull(value);
            ensureClickUrlsIsMutable();
            clickUrls.add(value);
        }

        /**
         * Zero is also the value a fresh Ad has, so a cleared duration cannot be told apart from
         * one never set.
         */
        private void clearDuration() {
            duration = 0L;
        }

        private void setDeepLinks(int index, String value) {
            Objects.requireNonNull(value);
            ensureDeepLinksIsMutable();
            deepLinks.set(index, value);
        }

        private void addDeepLinksBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureDeepLinksIsMutable();
            deepLinks.add(value.toStringUtf8());
        }

        private void setSecondaryAction(Action secondaryAction) {
            Objects.requireNonNull(secondaryAction);
            this.secondaryAction = secondaryAction;
        }

        private void addAllAdMetas(Iterable<? extends AdMeta> values) {
            ensureAdMetasIsMutable();
            AbstractMessageLite.addAll(values, adMetas);
        }

        private void addDeepLinks(String value) {
            Objects.requireNonNull(value);
            ensureDeepLinksIsMutable();
            deepLinks.add(value);
        }

        /**
         * Same reassignment as clearDeepLinkUrls, so earlier references to the adMetas list are
         * not emptied.
         */
        private void clearAdMetas() {
            adMetas = GeneratedMessageLite.emptyProtobufList();
        }

        private void setHosts(int index, String value) {
            Objects.requireNonNull(value);
            ensureHostsIsMutable();
            hosts.set(index, value);
        }

        private void addHostsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureHostsIsMutable();
            hosts.add(value.toStringUtf8());
        }

        private void addAllDeepLinks(Iterable<String> values) {
            ensureDeepLinksIsMutable();
            AbstractMessageLite.addAll(values, deepLinks);
        }

        private void addHosts(String value) {
            Objects.requireNonNull(value);
            ensureHostsIsMutable();
            hosts.add(value);
        }

        private void clearImpressionLimit() {
            impressionLimit = 0;
        }

        private void setCloseUrls(int index, String value) {
            Objects.requireNonNull(value);
            ensureCloseUrlsIsMutable();
            closeUrls.set(index, value);
        }

        private void addCloseUrlsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureCloseUrlsIsMutable();
            closeUrls.add(value.toStringUtf8());
        }

        private void addAllHosts(Iterable<String> values) {
            ensureHostsIsMutable();
            AbstractMessageLite.addAll(values, hosts);
        }

        private void addCloseUrls(String value) {
            Objects.requireNonNull(value);
            ensureCloseUrlsIsMutable();
            closeUrls.add(value);
        }

        private void clearDeepLinks() {
            deepLinks = GeneratedMessageLite.emptyProtobufList();
        }

        private void setSubCategories(int index, String value) {
            Objects.requireNonNull(value);
            ensureSubCategoriesIsMutable();
            subCategories.set(index, value);
        }

        private void addSubCategoriesBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureSubCategoriesIsMutable();
            subCategories.add(value.toStringUtf8());
        }

        private void addAllCloseUrls(Iterable<String> values) {
            ensureCloseUrlsIsMutable();
            AbstractMessageLite.addAll(values, closeUrls);
        }

        private void addSubCategories(String value) {
            Objects.requireNonNull(value);
            ensureSubCategoriesIsMutable();
            subCategories.add(value);
        }

        private void clearHosts() {
            hosts = GeneratedMessageLite.emptyProtobufList();
        }

        private void setCategories(int index, String value) {
            Objects.requireNonNull(value);
            ensureCategoriesIsMutable();
            categories.set(index, value);
        }

        private void addCategoriesBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            ensureCategoriesIsMutable();
            categories.add(value.toStringUtf8());
        }

        private void addAllSubCategories(Iterable<String> values) {
            ensureSubCategoriesIsMutable();
            AbstractMessageLite.addAll(values, subCategories);
        }

        private void addCategories(String value) {
            Objects.requireNonNull(value);
            ensureCategoriesIsMutable();
            categories.add(value);
        }

        private void clearClickLimit() {
            clickLimit = 0;
        }

        /**
         * Malformed bytes throw InvalidProtocolBufferException. An empty ByteString decodes to an
         * Ad with every field unset.
         */
        public static Ad parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        private void addAllCategories(Iterable<String> values) {
            ensureCategoriesIsMutable();
            AbstractMessageLite.addAll(values, categories);
        }

        /**
         * A null value throws before extraParams changes, so the field is never null.
         */
        private void setExtraParams(String extraParams) {
            Objects.requireNonNull(extraParams);
            this.extraParams = extraParams;
        }

        /**
         * After this, hasPlacement is false and getPlacement returns the default instance, not
         * null.
         */
        private void clearPlacement() {
            placement = null;
        }

        /**
         * Invalid UTF-8 throws before extraParams is touched.
         */
        private void setExtraParamsBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            extraParams = value.toStringUtf8();
        }

        private void setAdId(String value) {
            Objects.requireNonNull(value);
            adId = value;
        }

        private void clearCreative() {
            creative = null;
        }

        private void setAdIdBytes(ByteString value) {
            Objects.requireNonNull(value);
            AbstractMessageLite.checkByteStringIsUtf8(value);
            adId = value.toStringUtf8();
        }

        private void clearPriority() {
            priority = 0;
        }

        /**
         * After this, hasSizeInfo is false and getSizeInfo-style reads fall back to the default
         * instance.
         */
        private void clearSizeInfo() {
            sizeInfo = null;
        }

        private void clearCostTime() {
            costTime = 0L;
        }

        /**
         * Resets to whatever the default instance holds, so a cleared adId and a never-set one
         * compare equal.
         */
        private void clearAdId() {
            adId = getDefaultInstance().getAdId();
        }

        private void clearCloseUrls() {
            closeUrls = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearSecondaryAction() {
            secondaryAction = null;
        }

        private void clearSubCategories() {
            subCategories = GeneratedMessageLite.emptyProtobufList();
        }

        private void clearCategories() {
            categories = GeneratedMessageLite.emptyProtobufList();
        }

        // Lists start out as the shared immutable instance and are copied on the first write.
        private void ensureBrandsIsMutable() {
            if (!brands.isModifiable()) {
                brands = GeneratedMessageLite.mutableCopy(brands);
            }
        }

        private void ensureDeepLinkUrlsIsMutable() {
            if (!deepLinkUrls.isModifiable()) {
                deepLinkUrls = GeneratedMessageLite.mutableCopy(deepLinkUrls);
            }
        }

        private void ensureClickUrlsIsMutable() {
            if (!clickUrls.isModifiable()) {
                clickUrls = GeneratedMessageLite.mutableCopy(clickUrls);
            }
        }

        /**
         * mutableCopy leaves the original list untouched. Messages or callers still holding it do
         * not see adds made after this point.
         */
        private void ensureAdMetasIsMutable() {
            if (!adMetas.isModifiable()) {
                adMetas = GeneratedMessageLite.mutableCopy(adMetas);
            }
        }

        private void ensureDeepLinksIsMutable() {
            if (!deepLinks.isModifiable()) {
                deepLinks = GeneratedMessageLite.mutableCopy(deepLinks);
            }
        }

        private void ensureHostsIsMutable() {
            if (!hosts.isModifiable()) {
                hosts = GeneratedMessageLite.mutableCopy(hosts);
            }
        }

        private void ensureCloseUrlsIsMutable() {
            if (!closeUrls.isModifiable()) {
                closeUrls = GeneratedMessageLite.mutableCopy(closeUrls);
            }
        }

        /**
         * Starts from an empty builder and merges the prototype in. Set message fields and scalars
         * are copied, and repeated fields are appended onto the builder's empty lists.
         */
        public static Builder newBuilder(Ad prototype) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        private void ensureSubCategoriesIsMutable() {
            if (!subCategories.isModifiable()) {
                subCategories = GeneratedMessageLite.mutableCopy(subCategories);
            }
        }

        @Override
        public int getImpressionLimit() {
            return impressionLimit;
        }

        /**
         * Returns the backing list itself, not a copy, so it reflects later adds and clears made
         * through this message.
         */
        @Override
        public List<String> getBrandsList() {
            return brands;
        }

        @Override
        public ByteString getSubCategoriesBytes(int index) {
            // Re-encodes the string on every call, so each call yields a new ByteString. The index
            // must lie in 0 to getSubCategoriesCount() - 1.
            return ByteString.copyFromUtf8(subCategories.get(index));
        }

        @Override
        public String getAdId() {
            return adId;
        }

        @Override
        public ByteString getBrandsBytes(int index) {
            return ByteString.copyFromUtf8(brands.get(index));
        }

        /**
         * The same list object as getAdMetasList, typed as read-only views.
         */
        public List<? extends AdMetaOrBuilder> getAdMetasOrBuilderList() {
            return adMetas;
        }

        @Override
        public boolean hasAppInfo() {
            return appInfo != null;
        }

        @Override
        public String getCategories(int index) {
            return categories.get(index);
        }

        @Override
        public String getBrands(int index) {
            return brands.get(index);
        }

        @Override
        public ByteString getDeepLinksBytes(int index) {
            return ByteString.copyFromUtf8(deepLinks.get(index));
        }

        @Override
        public List<String> getCloseUrlsList() {
            return closeUrls;
        }

        @Override
        public TapAdReq.BidType getBidType() {
            // forNumber returns null for numbers with no BidType constant, and that is mapped to
            // UNRECOGNIZED, so this never returns null. The raw number is still kept: if the
            // stored value is 99 and 99 has no constant, this returns UNRECOGNIZED while
            // getBidTypeValue returns 99.
            TapAdReq.BidType type = TapAdReq.BidType.forNumber(bidType);
            return type == null ? TapAdReq.BidType.UNRECOGNIZED : type;
        }

        @Override
        public int getAdMetasCount() {
            return adMetas.size();
        }

        public AdMetaOrBuilder getAdMetasOrBuilder(int index) {
            return adMetas.get(index);
        }

        @Override
        public Action getAction() {
            // Never returns null. An unset action and one set to the default instance read the
            // same here.
            Action result = action;
            return result == null ? Action.getDefaultInstance() : result;
        }

        @Override
        public List<AdMeta> getAdMetasList() {
            return adMetas;
        }

        @Override
        public List<String> getCategoriesList() {
            return categories;
        }

        @Override
        public int getCategoriesCount() {
            return categories.size();
        }

        @Override
        public List<String> getDeepLinksList() {
            return deepLinks;
        }

        @Override
        public boolean hasSizeInfo() {
            // True even when the stored SizeInfo equals the default instance, because only null
            // counts as unset.
            return sizeInfo != null;
        }

        @Override
        public boolean hasCount() {
            return count != null;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int getBidTypeValue() {
            return bidType;
        }

        @Override
        public boolean hasSecondaryAction() {
            return secondaryAction != null;
        }

        @Override
        public int getCloseUrlsCount() {
            return closeUrls.size();
        }

        @Override
        public List<String> getHostsList() {
            return hosts;
        }

        @Override
        public String getExtraParams() {
            return extraParams;
        }

        @Override
        public Creative getCreative() {
            // Never returns null; an unset creative reads as the default instance, so use
            // hasCreative-style checks on the field to tell them apart.
            Creative result = creative;
            return result == null ? Creative.getDefaultInstance() : result;
        }

        @Override
        public Count getCount() {
            // Never returns null; check hasCount to tell an unset count from a default one.
            Count result = count;
            return result == null ? Count.getDefaultInstance() : result;
        }

        @Override
        public boolean hasPlacement() {
            return placement != null;
        }

        @Override
        public List<String> getSubCategoriesList() {
            return subCategories;
        }

        @Override
        public ByteString getCategoriesBytes(int index) {
            return ByteString.copyFromUtf8(categories.get(index));
        }

        @Override
        public long getCostTime() {
            return costTime;
        }

        @Override
        public AdMeta getAdMetas(int index) {
            return adMetas.get(index);
        }

        @Override
        public Placement getPlacement() {
            // Never returns null; check hasPlacement to tell an unset placement from a default
            // one.
            Placement result = placement;
            return result == null ? Placement.getDefaultInstance() : result;
        }

        @Override
        public ByteString getCloseUrlsBytes(int index) {
            return ByteString.copyFromUtf8(closeUrls.get(index));
        }
    }
}
