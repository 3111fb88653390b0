/*
 * Describes an app offered for download, with its URL, task id, display details and compliance
 * links, built through Builder and writable to a Parcel. It also derives the APK file name from
 * the URL and decides from three fields whether the compliance details must be shown first.
 */
package com.tencent.klevin.download.apkdownloader;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** The app an ad offers for download, with what the compliance page shows about it. */
public class ApkDownloadInfo implements Parcelable {
    /**
     * Source of getApkName; when null the derived name is empty.
     */
    private String downloadUrl;
    /**
     * Filled by Builder.setUniqueId.
     */
    private String taskId;
    private String appName;
    private String packageName;
    private String iconUrl;
    private String developer;
    private String version;
    private String updateTime;
    private String permissionUrl;
    private String privacyPolicyUrl;
    private long fileSize;

    /**
     * Private, so instances come only from Builder or CREATOR.
     */
    private ApkDownloadInfo() {
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    /** The file name at the end of the download URL, without its query. */
    public String getApkName() {
        // A null URL becomes an empty string, so the result is then empty instead of an exception.
        String name = downloadUrl == null ? "" : downloadUrl;
        int query = name.indexOf('?');
        // The query is cut first so a slash inside it cannot be taken as the end of the path; a
        // path ending in /dl/game.apk?from=/ads gives game.apk.
        name = query >= 0 ? name.substring(0, query) : name;
        // lastIndexOf gives -1 when there is no slash, so +1 keeps the whole string; a URL ending
        // in a slash yields an empty name.
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** The compliance page comes first when the ad names the app's developer, privacy policy or permissions. */
    public boolean needCompliance() {
        return !TextUtils.isEmpty(developer) || !TextUtils.isEmpty(privacyPolicyUrl) || !TextUtils.isEmpty(permissionUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format; createFromParcel reads in this same order, so a new
        // field must be added at the same position in both.
        dest.writeString(downloadUrl);
        dest.writeString(taskId);
        dest.writeString(appName);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeString(developer);
        dest.writeString(version);
        dest.writeString(updateTime);
        dest.writeString(permissionUrl);
        dest.writeString(privacyPolicyUrl);
        dest.writeLong(fileSize);
    }

    /**
     * Rebuilds an instance field by field in the order writeToParcel used, bypassing Builder.
     */
    public static final Creator<ApkDownloadInfo> CREATOR = new Creator<ApkDownloadInfo>() {
        @Override
        public ApkDownloadInfo createFromParcel(Parcel in) {
            ApkDownloadInfo info = new ApkDownloadInfo();
            info.downloadUrl = in.readString();
            info.taskId = in.readString();
            info.appName = in.readString();
            info.packageName = in.readString();
            info.iconUrl = in.readString();
            info.developer = in.readString();
            info.version = in.readString();
            info.updateTime = in.readString();
            info.permissionUrl = in.readString();
            info.privacyPolicyUrl = in.readString();
            // fileSize comes last in both methods and is read as a long, matching writeLong.
            info.fileSize = in.readLong();
            return info;
        }

        @Override
        public ApkDownloadInfo[] newArray(int size) {
            return new ApkDownloadInfo[size];
        }
    };

    /**
     * Fills one instance in place; build returns that same instance, so setters called after build
     * still change it and a second build gives the same object.
     */
    public static class Builder {
        private final ApkDownloadInfo info = new ApkDownloadInfo();

        /**
         * The download URL is the only required value; any setter left uncalled keeps null.
         */
        public Builder(String downloadUrl) {
            info.downloadUrl = downloadUrl;
        }

        /**
         * The unique id becomes the task id.
         */
        public Builder setUniqueId(String uniqueId) {
            info.taskId = uniqueId;
            return this;
        }

        public Builder setAppName(String appName) {
            info.appName = appName;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            info.iconUrl = iconUrl;
            return this;
        }

        public Builder setDeveloper(String developer) {
            info.developer = developer;
            return this;
        }

        public Builder setVersion(String version) {
            info.version = version;
            return this;
        }

        public Builder setUpdateTime(String updateTime) {
            info.updateTime = updateTime;
            return this;
        }

        public Builder setPermissionUrl(String permissionUrl) {
            info.permissionUrl = permissionUrl;
            return this;
        }

        public Builder setPrivacyPolicyUrl(String privacyPolicyUrl) {
            info.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public ApkDownloadInfo build() {
            return info;
        }
    }
}
