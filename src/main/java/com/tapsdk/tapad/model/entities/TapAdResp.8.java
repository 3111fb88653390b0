package com.tapsdk.tapad.model.entities;

import com.tapadn.protobuf.ByteString;
import com.tapadn.protobuf.CodedOutputStream;
import com.tapadn.protobuf.GeneratedMessageLite;
import com.tapadn.protobuf.Internal;
import com.tapadn.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.util.List;

/**
 * Holder for the response message classes and their read-only accessor interfaces.
 */
public final class TapAdResp {
    public static final class Ad extends
            GeneratedMessageLite<Ad, Ad.Builder> implements
            AdOrBuilder {
        /**
         * Must stay equal to the tag that writeTo uses for costTime.
         */
        public static final int COST_TIME_FIELD_NUMBER = 18;

        /**
         * Fields go out in ascending tag order, 1 to 25, and a new field should keep that order.
         * Scalars at their zero or empty value are left out, so a reader sees them as absent. For
         * example, adId "ab" costs 4 bytes: tag 0x0A, length 2, then the two bytes. A timestamp of
         * 300 costs 3 bytes: tag 0x10, then 0xAC 0x02.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.adId.isEmpty()) {
                output.writeString(1, getAdId());
            }
            if (this.timestamp != 0L) {
                output.writeInt64(2, this.timestamp);
            }
            // A bidType equal to BidType_cpm's number is never written, so that value travels only
            // as the absence of tag 3.
            if (this.bidType != TapAdReq.BidType.BidType_cpm.getNumber()) {
                output.writeEnum(3, this.bidType);
            }
            // Repeated strings get one tag per element, in list order. Duplicates are written each
            // time, and an empty list writes nothing.
            for (int i = 0; i < this.categories.size(); i++) {
                output.writeString(4, this.categories.get(i));
            }
            for (int i = 0; i < this.categories2.size(); i++) {
                output.writeString(5, this.categories2.get(i));
            }
            for (int i = 0; i < this.brands.size(); i++) {
                output.writeString(6, this.brands.get(i));
            }
            for (int i = 0; i < this.clickUrls.size(); i++) {
                output.writeString(7, this.clickUrls.get(i));
            }
            for (int i = 0; i < this.deepLinkUrls.size(); i++) {
                output.writeString(8, this.deepLinkUrls.get(i));
            }
            for (int i = 0; i < this.closeUrls.size(); i++) {
                output.writeString(9, this.closeUrls.get(i));
            }
            for (int i = 0; i < this.deepLinks.size(); i++) {
                output.writeString(10, this.deepLinks.get(i));
            }
            for (int i = 0; i < this.hosts.size(); i++) {
                output.writeString(11, this.hosts.get(i));
            }
            // Each message field is written only when its backing field is non-null. The getters
            // substitute a default instance for null, so without these checks an empty message
            // would be emitted.
            if (this.deviceInfo != null) {
                output.writeMessage(12, getExtra());
            }
            if (this.content != null) {
                output.writeMessage(13, getTracking());
            }
            if (!this.extraParams.isEmpty()) {
                output.writeString(14, getExtraParams());
            }
            if (this.appInfo != null) {
                output.writeMessage(15, getAppInfo());
            }
            if (this.config != null) {
                output.writeMessage(16, getCreativeExtra());
            }
            if (this.adSize != null) {
                output.writeMessage(17, getLocation());
            }
            // A negative int64 is still written, as a 10-byte varint.
            if (this.costTime != 0L) {
                output.writeInt64(18, this.costTime);
            }
            // writeInt32 sign-extends negatives, so a priority of -1 takes 10 bytes after the tag.
            if (this.priority != 0) {
                output.writeInt32(19, this.priority);
            }
            if (this.duration != 0L) {
                output.writeInt64(20, this.duration);
            }
            if (this.impressionLimit != 0) {
                output.writeInt32(21, this.impressionLimit);
            }
            if (this.clickLimit != 0) {
                output.writeInt32(22, this.clickLimit);
            }
            if (this.detail != null) {
                output.writeMessage(23, getDevice());
            }
            if (this.info != null) {
                output.writeMessage(24, getAction());
            }
            // Creatives are length-prefixed messages, one tag-25 entry per list element.
            for (int i = 0; i < this.creatives.size(); i++) {
                output.writeMessage(25, this.creatives.get(i));
            }
        }

        private int impressionLimit;
        private int clickLimit;
        private AdConfig detail;
        private Status info;
        private long timestamp;
        private int bidType;
        private AppInfo2 deviceInfo;
        private PaddingInfo content;
        private Brand appInfo;
        private Brand config;
        private Location2 adSize;
        private long costTime;
        private int priority;
        private long duration;
        private String adId = "";
        private Internal.ProtobufList<String> categories = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> categories2 = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> brands = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> clickUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinkUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> closeUrls = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> deepLinks = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<String> hosts = GeneratedMessageLite.emptyProtobufList();
        private String extraParams = "";
        private Internal.ProtobufList<AdMeta> creatives = GeneratedMessageLite.emptyProtobufList();

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getDeepLinkUrlCount-1; the
         * other indexed getters behave the same way.
         */
        @Override
        public String getDeepLinkUrl(int index) {
            return deepLinkUrls.get(index);
        }

        @Override
        public boolean hasAppInfo() {
            return appInfo != null;
        }

        /**
         * Never returns null; a missing content yields PaddingInfo's default instance.
         */
        @Override
        public PaddingInfo getTracking() {
            return content == null ? PaddingInfo.getDefaultInstance() : content;
        }

        @Override
        public String getShareUrl(int index) {
            // Reads from hosts, the list written under tag 11.
            return hosts.get(index);
        }

        /**
         * Returns clickLimit, the value written under tag 22.
         */
        @Override
        public int getHeight() {
            return clickLimit;
        }

        /**
         * Builds a new UTF-8 ByteString on every call, so repeated calls re-encode the string.
         */
        @Override
        public ByteString getDeepLinkUrlBytes(int index) {
            return ByteString.copyFromUtf8(deepLinkUrls.get(index));
        }

        /**
         * Counts the brands list, the entries written under tag 6.
         */
        @Override
        public int getImpressionUrlCount2() {
            return brands.size();
        }
    }

    public interface AdListOrBuilder extends
            MessageLiteOrBuilder {

        ByteString getNameBytes();

        ByteString getIdBytes();

        String getUrl();

        String getRequestId();

        int getAdsSize();

        List<Ad> getAdsList();

        Ad getAds(int index);

        int getAdsCount();

        ByteString getUrlBytes();

        String getMessage();
    }

    public interface AdMetaOrBuilder extends
            MessageLiteOrBuilder {
        int getCode();

        String getToken();

        long getFileSize();

        ByteString getTokenBytes();
    }

    public interface PlacementOrBuilder extends
            MessageLiteOrBuilder {
        String getPlacementId();

        ByteString getPlacementIdBytes();

        boolean hasVideo();

        Material getImage();

        int getCount2();
    }

    public interface CreativeOrBuilder extends
            MessageLiteOrBuilder {
        MaterialType getMaterialType();

        int getMaterialTypeValue();

        String getTitle();

        ByteString getTitleBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getExtraText();

        ByteString getExtraTextBytes();

        Material getImage(int index);

        int getImageCount();

        List<Material> getImageList();

        ElementInfo getVideo(int index);

        int getVideoCount();

        List<ElementInfo> getVideoList();
    }

    public interface VideoOrBuilder extends
            MessageLiteOrBuilder {
        long getVideoSize();

        String getVideoUrl();

        ByteString getVideoUrlBytes();

        VideoType getVideoType();

        int getVideoTypeValue();

        int getDuration();

        boolean hasCover();

        Material getCover();
    }

    public interface ImageOrBuilder extends
            MessageLiteOrBuilder {
        String getImageUrl();

        ByteString getImageUrlBytes();

        int getWidth();

        int getHeight();
    }

    public interface ActionOrBuilder extends
            MessageLiteOrBuilder {
        InteractionType getInteractionType();

        int getInteractionTypeValue();

        String getDeepLinkUrl();

        ByteString getDeepLinkUrlBytes();

        String getLandingUrl();

        ByteString getLandingUrlBytes();

        String getDownloadUrl();

        ByteString getDownloadUrlBytes();

        String getUniversalLink();

        ByteString getUniversalLinkBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        LandingType getLandingType();

        int getLandingTypeValue();

        TriggerStyle getTriggerStyle();

        int getTriggerStyleValue();

        String getButtonText();

        ByteString getButtonTextBytes();

        int getCloseCount();
    }

    public interface SizeInfoOrBuilder extends
            MessageLiteOrBuilder {
        int getHeight();

        int getWidth();

        int getX();

        int getY();
    }

    public interface AppInfoOrBuilder extends
            MessageLiteOrBuilder {
        String getAppName();

        ByteString getAppNameBytes();

        String getAppVersion();

        ByteString getAppVersionBytes();

        String getAppId();

        ByteString getAppIdBytes();

        String getPackageName();

        ByteString getPackageNameBytes();

        String getDescription();

        ByteString getDescriptionBytes();

        String getDeveloperName();

        ByteString getDeveloperNameBytes();

        String getApkMd5();

        ByteString getApkMd5Bytes();

        String getDownloadUrl();

        ByteString getDownloadUrlBytes();

        String getPrivacyUrl();

        ByteString getPrivacyUrlBytes();

        String getPermissionUrl();

        ByteString getPermissionUrlBytes();

        String getCategory();

        ByteString getCategoryBytes();

        long getApkSize();

        long getDownloadCount();

        long getUpdateTime();

        float getRating();

        boolean hasIcon();

        Material getIcon();

        List<Extra> getExtraList();

        Extra getExtra(int index);

        int getExtraCount();
    }

    public interface CountOrBuilder extends
            MessageLiteOrBuilder {
        int getCount();
    }
}
