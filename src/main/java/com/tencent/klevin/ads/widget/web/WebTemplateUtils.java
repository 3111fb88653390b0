package com.tencent.klevin.ads.widget.web;

import com.tencent.klevin.ads.bean.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class WebTemplateUtils {

    /** Replaces each placeholder (a key such as "{IMAGE_URL}") with its value; a null template stays null. */
    public static String replacePlaceholders(String template, Map<String, String> values) {
        if (template == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : values.entrySet()) {
            template = template.replace(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return template;
    }

    /** The ad's template facts, sent with web ad failure reports. */
    public static JSONObject buildExtraInfo(AdInfo adInfo) {
        JSONObject json = new JSONObject();
        try {
            json.put("template", adInfo.getTemplate());
            json.put("template_url", adInfo.getWebTemplateUrl());
            json.put("creative_url", adInfo.getCreativeUrl());
        } catch (JSONException e) {
            // the values are plain
        }
        return json;
    }
}
