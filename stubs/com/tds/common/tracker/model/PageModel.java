// Stand-in for the TDS tracker's page fields of an event.
package com.tds.common.tracker.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class PageModel {
    public final Map<String, String> fields = new LinkedHashMap<>();

    public PageModel withPageId(String pageId) {
        fields.put("page_id", pageId);
        return this;
    }

    public PageModel withPageName(String pageName) {
        fields.put("page_name", pageName);
        return this;
    }

    public PageModel withPageAction(String action) {
        fields.put("page_action", action);
        return this;
    }
}
