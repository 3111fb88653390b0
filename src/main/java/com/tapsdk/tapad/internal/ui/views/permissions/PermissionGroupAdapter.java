/*
 * Flattens up to two permission groups into one RecyclerView list of section-title rows and
 * content rows. The constructor builds dataList once. For each valid group, sensitive first and
 * then general, it adds a localized heading followed by one row for each entry that has a
 * non-empty title and description. getItemViewType reads the type stored in each item.
 * onCreateViewHolder picks a layout by that type, and onBindViewHolder casts the item and holder
 * to the matching classes, so an item's type and its class must always agree.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.R;
import com.tapsdk.tapad.model.entities.PermissionContent;
import com.tapsdk.tapad.model.entities.PermissionDetails;
import com.tapsdk.tapad.model.entities.PermissionGroup;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Section titles use type 0. Both onCreateViewHolder and onBindViewHolder treat every other
     * value as content.
     */
    private static final int TYPE_SECTION_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    /**
     * Display order equals insertion order. For example, two valid sensitive entries and one valid
     * general entry give five rows: title, entry, entry, title, entry.
     */
    List<DataItem> dataList = new ArrayList<>();

    /**
     * Pairs a payload with the view type that decides its layout and holder class.
     */
    static class DataItem<U> {
        protected int viewType;
        protected U data;

        private DataItem(int viewType, U data) {
            this.viewType = viewType;
            this.data = data;
        }

        public U getData() {
            return data;
        }

        public int getViewType() {
            return viewType;
        }
    }

    static class SectionTitleItem extends DataItem<String> {

        private SectionTitleItem(int viewType, String data) {
            super(viewType, data);
        }

        public static SectionTitleItem createSectionTitleItem(String title) {
            // The factory fixes the type to TYPE_SECTION_TITLE, so title items always bind to
            // SectionTitleViewHolder.
            return new SectionTitleItem(TYPE_SECTION_TITLE, title);
        }
    }

    static class PermissionContentItem extends DataItem<Pair<String, String>> {

        private PermissionContentItem(int viewType, Pair<String, String> data) {
            super(viewType, data);
        }

        public static PermissionContentItem createContentItem(PermissionContent content) {
            // first holds the title and second holds the description, and onBindViewHolder reads
            // them in that order.
            return new PermissionContentItem(TYPE_CONTENT, Pair.create(content.title, content.description));
        }
    }

    public PermissionGroupAdapter(PermissionGroup sensitiveGroup, PermissionGroup generalGroup, Context context) {
        if (checkPermissionValid(sensitiveGroup)) {
            // The heading is added before the entries are filtered, so a group whose entries all
            // fail the check still shows its heading on its own.
            dataList.add(SectionTitleItem.createSectionTitleItem(context.getResources().getString(R.string.tapad_sensitive_permission_title)));
            List<PermissionContent> sensitiveContentList = sensitiveGroup.permissionDetails.permissionContentList;
            for (PermissionContent cur : sensitiveContentList) {
                // Entries that are null, or have an empty or null title or description, are
                // skipped.
                if (cur != null && cur.title != null && cur.title.length() > 0
                        && cur.description != null && cur.description.length() > 0) {
                    dataList.add(PermissionContentItem.createContentItem(cur));
                }
            }
        }
        if (checkPermissionValid(generalGroup)) {
            dataList.add(SectionTitleItem.createSectionTitleItem(context.getResources().getString(R.string.tapad_general_permission_title)));
            List<PermissionContent> generalContentList = generalGroup.permissionDetails.permissionContentList;
            for (PermissionContent cur : generalContentList) {
                if (cur != null && cur.title != null && cur.title.length() > 0
                        && cur.description != null && cur.description.length() > 0) {
                    dataList.add(PermissionContentItem.createContentItem(cur));
                }
            }
        }
    }

    /**
     * Returns true only for a non-null group whose details and content list are non-null and whose
     * list has at least one element.
     */
    private boolean checkPermissionValid(PermissionGroup sensitiveGroup) {
        return sensitiveGroup != null && sensitiveGroup.permissionDetails != null && sensitiveGroup.permissionDetails.permissionContentList != null
                && sensitiveGroup.permissionDetails.permissionContentList.size() > 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        DataItem dataItem = dataList.get(position);
        // The default branch covers TYPE_CONTENT. Its casts hold because onCreateViewHolder built
        // the holder for the same view type.
        switch (viewType) {
            case TYPE_SECTION_TITLE: {
                SectionTitleItem sectionTitleItem = (SectionTitleItem) dataItem;
                SectionTitleViewHolder sectionTitleViewHolder = (SectionTitleViewHolder) holder;
                sectionTitleViewHolder.titleTextView.setText(sectionTitleItem.data);
                break;
            }
            default: {
                PermissionContentItem permissionContentItem = (PermissionContentItem) dataItem;
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                contentViewHolder.titleTextView.setText(permissionContentItem.data.first);
                contentViewHolder.descriptionTextView.setText(permissionContentItem.data.second);
                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_SECTION_TITLE gets the content layout and holder.
        if (viewType == TYPE_SECTION_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tapad_itemview_permission_section_title, parent, false);
            return new SectionTitleViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tapad_itemview_permission_content, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * Empties the list, so getItemCount returns 0 afterwards.
     */
    public void reset() {
        dataList.clear();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final TextView descriptionTextView;


        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both TextViews are looked up in the inflated content layout once, when the holder is
            // created, and onBindViewHolder reuses them.
            descriptionTextView = itemView.findViewById(R.id.permissionContentDescriptionTextView);
            titleTextView = itemView.findViewById(R.id.permissionContentTitleTextView);
        }
    }

    private static class SectionTitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleTextView;


        public SectionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.permissionSectionTitleTextView);
        }
    }
}
