package com.tencent.klevin.core.adtype;

/**
 * Ad templates: 100 image splash, 101 video splash, 102 portrait and 103 landscape reward video,
 * 104 image and 105 web interstitial.
 */
public class AdTypeMapper {

    public static AdType fromTemplate(long template) {
        if (template == 100 || template == 101) {
            return AdType.SPLASH;
        }
        if (template == 102 || template == 103) {
            return AdType.REWARD;
        }
        if (template == 104 || template == 105) {
            return AdType.INTERSTITIAL;
        }
        return AdType.UNKNOWN;
    }

    /** The action type of event reports: the AdType's ordinal (0 unknown, 1 splash, 2 reward, 3 interstitial). */
    public static int toReportType(AdType type) {
        return type.ordinal();
    }
}
