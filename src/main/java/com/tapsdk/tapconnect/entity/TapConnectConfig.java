/*
 * Models the remote connect configuration and moves it between three forms: the server's JSON, a
 * cached JSON string in private shared preferences, and public fields that callers read.
 * getFromJson parses both server and cached JSON, and saveCache writes the same key layout back,
 * so a cached copy goes through the same parser as a fresh one. The nested UIStyle and FunConfig
 * types each read and write their own piece of JSON. checkFunEnabled answers per-feature switches
 * from the parsed function list and treats anything not listed as enabled.
 */
package com.tapsdk.tapconnect.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置信息
 * */
public class TapConnectConfig {
    private final static String CACHE_NAME = "tap_connect_config";
    private final static String CACHE_KEY = "tap_connect_config_key";

    public static final String STYLE_CUSTOM = "custom";
    public static final String STYLE_DEFAULT = "default";
    public static final String STYLE_TAP = "playerIcon";

    public static final String RATING_TAG = "reviews";
    public static final String MOMENT_TAG = "moment";
    public static final String SHARE_TAG = "share";

    /**
     * Defaults to true, so a config with no inner "config" object counts as active.
     */
    public boolean isActive = true;
    public String appName;
    public String appId = "";
    public String appIcon;
    public UIStyle entryStyle;
    public UIStyle panelStyle;
    public List<FunConfig> funConfigList;
    public String sharedUrl = "";

    /**
     * Returns null only for a null input. Any other parse failure is logged, and the partly filled
     * config is still returned with the fields set before the failure.
     */
    public static TapConnectConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;

        TapConnectConfig config = new TapConnectConfig();
        try {
            config.appName = jsonObject.optString("app_name");
            config.appIcon = jsonObject.optString("app_icon");
            config.appId = jsonObject.optString("app_id");
            config.sharedUrl = jsonObject.optString("shared_url");

            // Style, activity and function settings live under the nested "config" object; when it
            // is absent, both styles and the function list stay null.
            JSONObject info = jsonObject.optJSONObject("config");
            if (info != null) {
                config.isActive = info.optBoolean("isActive", true);
                // A missing theme object still yields a UIStyle, with type "default" and no custom
                // URL.
                config.entryStyle = new UIStyle(info.optJSONObject("entryTheme"));
                config.panelStyle = new UIStyle(info.optJSONObject("infoBackgroundTheme"));

                JSONArray funList = info.optJSONArray("functionList");
                if (funList != null) {
                    config.funConfigList = new ArrayList<>();
                    int size = funList.length();

                    for (int i = 0; i < size; i++)  {
                        // A non-object array entry gives a null JSONObject, which FunConfig turns
                        // into an unnamed, active entry.
                        config.funConfigList.add(new FunConfig(funList.optJSONObject(i)));
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return config;
    }

    /**
     * Never returns null for a non-null context. An empty cache or an unparsable string falls back
     * to a default config that is active and has an empty app id and shared URL.
     */
    public static TapConnectConfig getFromCache(final Context context) {
        if (context == null) return null;

        SharedPreferences preferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        if (preferences != null)  {
            String strConfig = preferences.getString(CACHE_KEY, "");
            if (!TextUtils.isEmpty(strConfig)) {
                try {
                    JSONObject jsonObject = new JSONObject(strConfig);
                    return getFromJson(jsonObject);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return new TapConnectConfig();
    }

    /**
     * Writes the same keys getFromJson reads, so a saved config reloads through getFromCache. If
     * building the JSON fails partway, the keys already added are still stored.
     */
    public void saveCache(final Context context) {
        if (context == null) return ;

        JSONObject root = new JSONObject();

        try {
            root.put("app_name", appName);
            root.put("app_id", appId);
            root.put("app_icon", appIcon);
            root.put("shared_url", sharedUrl);

            JSONObject config = new JSONObject();
            config.put("isActive", isActive);
            if (entryStyle != null) {
                config.put("entryTheme", entryStyle.toJson());
            }
            if (panelStyle != null) {
                config.put("infoBackgroundTheme", panelStyle.toJson());
            }

            // An empty list is not written, so after a save and reload it comes back as null;
            // checkFunEnabled treats both as all features enabled.
            if (funConfigList != null && funConfigList.size() > 0) {
                JSONArray array = new JSONArray();
                for (FunConfig config1 : funConfigList) {
                    array.put(config1.toJson());
                }
                config.put("functionList", array);
            }
            root.put("config", config);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        SharedPreferences preferences = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
        if (preferences != null)  {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CACHE_KEY, root.toString());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
    }

    /**
     * Empty names and names missing from the list count as enabled. The first entry whose name
     * matches decides, so with entries [share:false, share:true] a check for "share" returns
     * false.
     */
    public boolean checkFunEnabled(String funName) {
        if (TextUtils.isEmpty(funName)) return true;

        if (funConfigList != null && funConfigList.size() > 0) {
            for (FunConfig config1 : funConfigList) {
                if (config1 != null && funName.equals(config1.name)){
                    return config1.isActive;
                }
            }
        }
        return true;
    }

    /**
     * ui样式设置
     * */
    public static class UIStyle {
        /**
         * Stays STYLE_DEFAULT when built from a null object or from one without a "type" key.
         */
        public String type = STYLE_DEFAULT;
        public String customUrl;

        public UIStyle(String type, String url) {
            this.type = type;
            this.customUrl = url;
        }

        /**
         * A null object leaves the defaults: type "default" and a null custom URL.
         */
        UIStyle(JSONObject object) {
            if (object != null) {
                type = object.optString("type", STYLE_DEFAULT);
                customUrl = object.optString("customUrl");
            }
        }

        JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("type", type);
                object.put("customUrl", customUrl);
            } catch(Throwable t) {
                t.printStackTrace();
            }
            return object;
        }
    }

    /**
     * 功能配置
     * */
    public static class FunConfig {
        /**
         * A missing entry and a missing "isActive" key both leave a function enabled.
         */
        public boolean isActive = true;
        public String name;

        public FunConfig(String name, boolean active) {
            this.name = name;
            this.isActive = active;
        }

        FunConfig(JSONObject object) {
            if (object != null) {
                isActive = object.optBoolean("isActive", true);
                name = object.optString("name");
            }
        }

        JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("isActive", isActive);
                object.put("name", name);
            } catch(Throwable t) {
                t.printStackTrace();
            }
            return object;
        }
    }
}
