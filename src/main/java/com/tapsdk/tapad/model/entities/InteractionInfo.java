package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.tapsdk.tapad.constants.Constants;

/**
 * What a tap on an ad does: interactionType 1 downloads the app, 2 opens deeplinkUrl, 3 opens landingUrl. triggerStyle is the server's trigger: 0 tap only, 1 shake, 2 hot zone, 3 hot zone and shake. shakeAngle is the shake threshold in degrees, 0 for the default. floatingLayerDownload starts a feed ad's download as soon as its floating layer shows.
 */
public class InteractionInfo implements Parcelable {

    public int interactionType;
    public String landingUrl;
    public String deeplinkUrl;
    public int triggerStyle;
    public float shakeAngle;
    public boolean floatingLayerDownload;

    public InteractionInfo() {
    }

    protected InteractionInfo(Parcel in) {
        interactionType = in.readInt();
        landingUrl = in.readString();
        deeplinkUrl = in.readString();
        triggerStyle = in.readInt();
        shakeAngle = in.readFloat();
        floatingLayerDownload = in.readInt() != 0;
    }

    /**
     * The shake threshold in degrees; 30 when the ad names none.
     */
    public float extractShakeAngle() {
        return shakeAngle > 0 ? shakeAngle : 30f;
    }

    /**
     * True when a download ad may start its download as soon as its floating layer shows.
     */
    public boolean canStartDownloadInFloatingLayer() {
        return interactionType == Constants.InteractionType.DOWNLOAD && floatingLayerDownload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interactionType);
        dest.writeString(landingUrl);
        dest.writeString(deeplinkUrl);
        dest.writeInt(triggerStyle);
        dest.writeFloat(shakeAngle);
        dest.writeInt(floatingLayerDownload ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InteractionInfo> CREATOR = new Creator<InteractionInfo>() {
        @Override
        public InteractionInfo createFromParcel(Parcel in) {
            return new InteractionInfo(in);
        }

        @Override
        public InteractionInfo[] newArray(int size) {
            return new InteractionInfo[size];
        }
    };
}
