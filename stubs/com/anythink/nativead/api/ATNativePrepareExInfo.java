// Stand-in for the AnyThink (TopOn) mediation SDK, an ad service that can't be had here: the views of a native ad, with the compliance click views.
package com.anythink.nativead.api;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList = new ArrayList<>();
    private List<View> privacyClickViewList = new ArrayList<>();
    private List<View> permissionClickViewList = new ArrayList<>();
    private List<View> appInfoClickViewList = new ArrayList<>();

    public List<View> getCreativeClickViewList() {
        return creativeClickViewList;
    }

    public List<View> getPrivacyClickViewList() {
        return privacyClickViewList;
    }

    public List<View> getPermissionClickViewList() {
        return permissionClickViewList;
    }

    public List<View> getAppInfoClickViewList() {
        return appInfoClickViewList;
    }
}
