/*
 * Turns a JSON request string into ad-request settings and runs the concrete request through a
 * Runnable handed to f.Code. buildAdParam and buildRequestOptions each create one builder and pass
 * it to applyParams, which parses the JSON and copies only the fields that are present into
 * whichever builder is non-null. Both paths also write brand, install-notify, activate-style,
 * auto-open and country values into the HiAd instance for the context, so these side effects
 * happen on every build. Subclasses supply handleRequest and may override processContent. Any
 * Throwable from handleRequest is reported to the callback with code -1.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.ads.data.Keyword;
import com.huawei.hms.ads.data.SearchInfo;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.ipc.RemoteCallResultCallback;
import com.huawei.openalliance.ad.utils.au;
import com.huawei.openalliance.ad.utils.f;
import com.huawei.openalliance.ad.utils.z;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsbAdRequest extends af {
    /**
     * Sentinel used as the optInt default, so a field equal to it counts as absent; a request that
     * really sends -111111 for a tag cannot set that tag.
     */
    private static final int UNSET_TAG = -111111;
    private static final String TAG = "JsbBaseAdRequest";

    public JsbAdRequest(String str) {
        super(str);
    }

    /**
     * Returns null for a null object, or when the query, keyword list and channel all come out
     * empty. Keywords and their types are parallel comma lists. For example, searchKwsKW "a,,b"
     * with searchKwsType "1" gives words ["a","","b"] and types ["1"]: "a" gets the type from
     * au.Code("1", 0), the empty word is skipped, and "b" gets a null type.
     */
    private SearchInfo parseSearchInfo(JSONObject json) {
        SearchInfo searchInfo = null;
        if (json != null) {
            String query = json.optString("searchQry");
            String keywordTypes = json.optString("searchKwsType");
            String keywords = json.optString("searchKwsKW");
            ArrayList<Keyword> keywordList = new ArrayList<>();
            if (!TextUtils.isEmpty(keywords)) {
                String[] words = keywords.split(",");
                String[] types;
                int length;
                if (!TextUtils.isEmpty(keywordTypes)) {
                    types = keywordTypes.split(",");
                    // This repeats the outer condition, so here length is always types.length.
                    if (!TextUtils.isEmpty(keywordTypes)) {
                        length = types.length;
                    } else {
                        length = 0;
                    }
                } else {
                    types = null;
                    length = 0;
                }
                int i = 0;
                while (i < words.length) {
                    if (!TextUtils.isEmpty(words[i])) {
                        Integer type;
                        // Guards the index into types, so a word with no matching type entry gets
                        // a null type instead of going out of bounds.
                        if (length >= i + 1) {
                            type = Integer.valueOf(au.Code(types[i], 0));
                        } else {
                            type = null;
                        }
                        keywordList.add(new Keyword(type, words[i]));
                    }
                    i = i + 1;
                }
            }
            String channel = json.optString("searchChnl");
            if (!TextUtils.isEmpty(query) || !keywordList.isEmpty() || !TextUtils.isEmpty(channel)) {
                searchInfo = new SearchInfo(query, keywordList, channel);
            }
        }
        return searchInfo;
    }

    /**
     * Exactly one builder is normally non-null. Numeric tags are copied only when they differ from
     * UNSET_TAG, and strings only when non-empty. The three booleans come from optBoolean with
     * defaults (true, true, false), so their null checks always pass and those values are always
     * applied. mediaContent and location reach only AdParam, and extras reach only RequestOptions.
     */
    private void applyParams(Context context, String jsonRequest, RequestOptions.Builder builder, AdParam.Builder paramBuilder)
            throws JSONException {
        // Throws JSONException when the text is not a JSON object; execute's catch reports it
        // through the callback.
        JSONObject json = new JSONObject(jsonRequest);
        Integer childProtectionTag = json.optInt("childProtectionTag", UNSET_TAG);
        Integer underAgeOfPromiseTag = json.optInt("underAgeOfPromiseTag", UNSET_TAG);
        Integer nonPersonalizedAd = json.optInt("nonPersonalizedAd", UNSET_TAG);
        Integer hwNonPersonalizedAd = json.optInt("hwNonPersonalizedAd", UNSET_TAG);
        Integer thirdNonPersonalizedAd = json.optInt("thirdNonPersonalizedAd", UNSET_TAG);
        String adContentClassification = json.optString("adContentClassification");
        Boolean requestLocation = json.optBoolean("requestLocation", true);
        Boolean appInstalledNotify = json.optBoolean("appInstalledNotify", true);
        Integer appActivateStyle = json.optInt("appActivateStyle", 0);
        Boolean appAutoOpenForbidden = json.optBoolean("appAutoOpenForbidden", false);
        String consent = json.optString("consent");
        String searchTerm = json.optString("searchTerm");
        String appLang = json.optString("appLang");
        String appCountry = json.optString("appCountry");
        Integer brand = json.optInt("brand", UNSET_TAG);
        String belongCountry = json.optString("belongCountry");
        String mediaContent = json.optString("mediaContent");
        Map<String, Bundle> extras = parseExtras(json.optString("extras"));
        App app = parseApp(json.optJSONObject("app"));
        // Passes the raw string rather than the parsed object because parseLocation is overridable
        // and parses its own input again.
        Location location = parseLocation(jsonRequest);
        SearchInfo searchInfo = parseSearchInfo(json.optJSONObject("searchInfo"));
        if (builder != null) {
            if (!(childProtectionTag == null || UNSET_TAG == childProtectionTag.intValue())) {
                builder.setTagForChildProtection(childProtectionTag);
            }
            if (!(underAgeOfPromiseTag == null || UNSET_TAG == underAgeOfPromiseTag.intValue())) {
                builder.setTagForUnderAgeOfPromise(underAgeOfPromiseTag);
            }
            if (!TextUtils.isEmpty(adContentClassification)) {
                builder.setAdContentClassification(adContentClassification);
            }
            if (!(nonPersonalizedAd == null || UNSET_TAG == nonPersonalizedAd.intValue())) {
                builder.setNonPersonalizedAd(nonPersonalizedAd);
            }
            if (!(hwNonPersonalizedAd == null || UNSET_TAG == hwNonPersonalizedAd.intValue())) {
                builder.setHwNonPersonalizedAd(hwNonPersonalizedAd);
            }
            if (!(thirdNonPersonalizedAd == null || UNSET_TAG == thirdNonPersonalizedAd.intValue())) {
                builder.setThirdNonPersonalizedAd(thirdNonPersonalizedAd);
            }
            if (!TextUtils.isEmpty(consent)) {
                builder.setConsent(consent);
            }
            if (!TextUtils.isEmpty(searchTerm)) {
                builder.setSearchTerm(searchTerm);
            }
            if (requestLocation != null) {
                builder.setRequestLocation(requestLocation);
            }
            if (app != null) {
                builder.setApp(app);
            }
            if (!TextUtils.isEmpty(appLang)) {
                builder.setAppLang(appLang);
            }
            if (!TextUtils.isEmpty(appCountry)) {
                builder.setAppCountry(appCountry);
            }
            if (extras != null) {
                builder.setExtras(extras);
            }
            if (searchInfo != null) {
                builder.setSearchInfo(searchInfo);
            }
        }
        if (paramBuilder != null) {
            if (!(childProtectionTag == null || UNSET_TAG == childProtectionTag.intValue())) {
                paramBuilder.setTagForChildProtection(childProtectionTag);
            }
            if (!(underAgeOfPromiseTag == null || UNSET_TAG == underAgeOfPromiseTag.intValue())) {
                paramBuilder.setTagForUnderAgeOfPromise(underAgeOfPromiseTag);
            }
            if (!TextUtils.isEmpty(adContentClassification)) {
                paramBuilder.setAdContentClassification(adContentClassification);
            }
            if (!(nonPersonalizedAd == null || UNSET_TAG == nonPersonalizedAd.intValue())) {
                paramBuilder.setNonPersonalizedAd(nonPersonalizedAd);
            }
            if (!(hwNonPersonalizedAd == null || UNSET_TAG == hwNonPersonalizedAd.intValue())) {
                paramBuilder.setHwNonPersonalizedAd(hwNonPersonalizedAd);
            }
            if (!(thirdNonPersonalizedAd == null || UNSET_TAG == thirdNonPersonalizedAd.intValue())) {
                paramBuilder.setThirdNonPersonalizedAd(thirdNonPersonalizedAd);
            }
            if (!TextUtils.isEmpty(consent)) {
                paramBuilder.setConsent(consent);
            }
            if (!TextUtils.isEmpty(searchTerm)) {
                paramBuilder.setSearchTerm(searchTerm);
            }
            // Always true here, so AdParam always receives a requestLocation value, true when the
            // key is missing.
            if (requestLocation != null) {
                paramBuilder.setRequestLocation(requestLocation);
            }
            if (app != null) {
                paramBuilder.setAppInfo(app);
            }
            if (!TextUtils.isEmpty(appLang)) {
                paramBuilder.setAppLang(appLang);
            }
            if (!TextUtils.isEmpty(appCountry)) {
                paramBuilder.setAppCountry(appCountry);
            }
            if (!TextUtils.isEmpty(mediaContent)) {
                paramBuilder.setContentBundle(processContent(mediaContent));
            }
            if (location != null) {
                paramBuilder.setLocation(location);
            }
            if (searchInfo != null) {
                paramBuilder.setSearchInfo(searchInfo);
            }
        }
        // These HiAd writes do not depend on which builder was passed, so calling both build
        // methods on the same request applies them twice with the same values.
        if (!(brand == null || UNSET_TAG == brand.intValue())) {
            HiAd.getInstance(context).setBrand(brand);
        }
        if (appInstalledNotify != null) {
            HiAd.getInstance(context).setAppInstalledNotify(appInstalledNotify);
        }
        // Zero is both the default and the "leave unchanged" value, so a request cannot set the
        // activate style to 0 through this path.
        if (appActivateStyle.intValue() != 0) {
            HiAd.getInstance(context).setAppActivateStyle(appActivateStyle);
        }
        if (appAutoOpenForbidden != null) {
            HiAd.getInstance(context).setAppAutoOpenForbidden(appAutoOpenForbidden);
        }
        if (!TextUtils.isEmpty(belongCountry)) {
            HiAd.getInstance(context).setCountryCode(belongCountry);
        }
    }

    /**
     * Expects a two-level object whose outer keys map to objects of string pairs, for example
     * {"k":{"a":"1"}} becomes "k" mapped to a Bundle with a="1". Returns null for an empty string
     * or an empty or unparsed map.
     */
    private Map<String, Bundle> parseExtras(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        Map map = (Map) z.V(str, Map.class, Map.class);
        // Logs the raw extras text before it is checked.
        gl.Code(TAG, "extras: %s", new Object[]{str});
        if (map == null || map.size() == 0) {
            return null;
        }
        Map<String, Bundle> result = new HashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry != null) {
                Bundle bundle = new Bundle();
                String key = (String) entry.getKey();
                // The casts assume every outer value is a map and every inner value a string.
                // Anything else throws ClassCastException, which reaches execute's catch.
                for (Map.Entry innerEntry : (Set<Map.Entry>) ((Map) entry.getValue()).entrySet()) {
                    if (innerEntry != null) {
                        bundle.putString((String) innerEntry.getKey(), (String) innerEntry.getValue());
                    }
                }
                result.put(key, bundle);
            }
        }
        return result;
    }

    /**
     * Builds an App when at least one of name, pkgname or version is non-empty. The constructor
     * takes package name first, then name, then version.
     */
    private App parseApp(JSONObject json) {
        if (json != null) {
            String name = json.optString("name");
            String version = json.optString("version");
            String packageName = json.optString("pkgname");
            if (!(TextUtils.isEmpty(name) && TextUtils.isEmpty(packageName) && TextUtils.isEmpty(version))) {
                return new App(packageName, name, version);
            }
        }
        return null;
    }

    protected abstract void handleRequest(Context context, String jsonRequest, RemoteCallResultCallback<String> callback) throws JSONException;

    /**
     * Needs both coordinates to be non-empty and to match a plain signed decimal with at least one
     * digit after any dot. "-12.5" and ".5" pass; "5.", "1e3" and "12,5" fail, and then the method
     * returns null. BigDecimal parses the accepted text before it is converted to double.
     */
    protected Location parseLocation(String str) throws JSONException {
        Location location = null;
        JSONObject locationJson = new JSONObject(str).optJSONObject("location");
        if (locationJson == null) {
            return null;
        }
        String latitude = locationJson.optString("latitude");
        // Reuses the parameter to hold the longitude text; the original JSON string is not needed
        // after the location object has been read.
        str = locationJson.optString("longitude");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(str) && Pattern.matches("^[-+]?[0-9]*\\.?[0-9]+$", latitude) && Pattern.matches("^[-+]?[0-9]*\\.?[0-9]+$", str)) {
            Location parsed = new Location("");
            parsed.setLatitude(new BigDecimal(latitude).doubleValue());
            parsed.setLongitude(new BigDecimal(str).doubleValue());
            location = parsed;
        }
        return location;
    }

    /**
     * Passing null for the RequestOptions builder means only the AdParam fields are filled, but
     * the HiAd side effects in applyParams still run.
     */
    protected AdParam buildAdParam(Context context, String jsonRequest) throws JSONException {
        AdParam.Builder builder = new AdParam.Builder();
        applyParams(context, jsonRequest, null, builder);
        return builder.build();
    }

    /**
     * Mirror of buildAdParam for RequestOptions; mediaContent and location are ignored on this
     * path.
     */
    protected RequestOptions buildRequestOptions(Context context, String jsonRequest) throws JSONException {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        applyParams(context, jsonRequest, builder, null);
        return builder.build();
    }

    /**
     * Hook applied to a non-empty mediaContent before it is set as the AdParam content bundle; the
     * base version returns its input unchanged.
     */
    public String processContent(String mediaContent) {
        return mediaContent;
    }

    /**
     * Returns right after submitting the Runnable; the result or error reaches the caller only
     * through the callback.
     */
    @Override
    public void execute(final Context context, final String jsonRequest, final RemoteCallResultCallback<String> callback) {
        f.Code(new Runnable() {
            @Override
            public void run() {
                try {
                    JsbAdRequest.this.handleRequest(context, jsonRequest, callback);
                } catch (Throwable th) {
                    gl.Code(5, TAG, "executeInNetworkThread exception", th);
                    // The error message is the exception's simple class name, a colon, then its
                    // message, for example "JSONException:" followed by the parser's text.
                    af.Code(callback, JsbAdRequest.this.Code, -1, th.getClass().getSimpleName() + ":" + th.getMessage(), true);
                }
            }
        });
    }
}
