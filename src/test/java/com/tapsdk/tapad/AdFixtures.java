/*
 * Builds ad objects with the fields the ad screens read, so screen tests can load them without a
 * server. Each call creates new objects, so a test may change one ad without touching others.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.AppInfo;
import com.tapsdk.tapad.model.entities.CloseButtonInfo;
import com.tapsdk.tapad.model.entities.ImageInfo;
import com.tapsdk.tapad.model.entities.InteractionInfo;
import com.tapsdk.tapad.model.entities.LogoInfo;
import com.tapsdk.tapad.model.entities.MaterialInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.model.entities.VideoInfo;

/**
 * Ads as the ad server describes them, for the screen tests.
 */
public class AdFixtures {

    /**
     * Local file URL used as the video's address.
     */
    public static final String VIDEO = "file:///data/local/tmp/tapad_ad.mp4";

    /** A video ad of 15 s with its reward at 10 s, as the ad server describes it. */
    public static AdInfo videoAd(int skipStyle) {
        AdInfo ad = new AdInfo();
        ad.trackId = "t1";
        // Reward after 10 of the video's 15 seconds; interstitialAdKeepTime is 5.
        ad.incentiveTime = 10;
        ad.interstitialAdKeepTime = 5;
        ad.materialInfo = new MaterialInfo();
        ad.materialInfo.title = "Game";
        ad.materialInfo.description = "A game";
        // Material type 2; InterstitialDialogTest sets 1 for graphic interstitials.
        ad.materialInfo.materialType = 2;
        VideoInfo video = new VideoInfo();
        video.videoUrl = VIDEO;
        video.duration = 15;
        video.coverImage = image();
        // One video and one image entry, each with its own image() object, as is the video cover.
        ad.materialInfo.videoInfoList.add(video);
        ad.materialInfo.imageInfoList.add(image());
        ad.appInfo = new AppInfo();
        ad.appInfo.packageName = "com.example.game";
        ad.appInfo.appName = "Game";
        ad.appInfo.appIconImage = image();
        ad.appInfo.appVersion = "1.0";
        ad.renderStyles = new RenderStyles();
        // skipStyle is the only field callers choose.
        ad.renderStyles.skipStyle = skipStyle;
        ad.logoInfo = new LogoInfo();
        ad.logoInfo.logoStatus = 1;
        // Close button and interaction infos are left empty but non-null.
        ad.closeButtonInfo = new CloseButtonInfo();
        ad.btnInteractionInfo = new InteractionInfo();
        ad.viewInteractionInfo = new InteractionInfo();
        return ad;
    }

    /**
     * A 16 by 9 image at a local file URL; a new object on each call.
     */
    public static ImageInfo image() {
        ImageInfo image = new ImageInfo();
        image.imageUrl = "file:///data/local/tmp/tapad_image.png";
        image.width = 16;
        image.height = 9;
        return image;
    }

}
