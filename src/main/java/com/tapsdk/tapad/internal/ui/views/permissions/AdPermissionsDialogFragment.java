/*
 * Shows an ad's permission groups in a full-screen dialog. showForLink asks the SDK-tagged
 * ApiService for an AdPermissionCollections at the given link on an IO thread, then on the main
 * thread builds the fragment through newInstance, which stores the collections as a parcelable
 * argument. Once the view exists, bindView looks up the child views and initView wires back and
 * close to dismissIfShowing, sets the title, reads the argument back and hands both groups to
 * PermissionGroupAdapter. onStart stretches the dialog window to match its parent, with a
 * transparent background and fullscreen flags.
 */
package com.tapsdk.tapad.internal.ui.views.permissions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tapsdk.tapad.HttpClientRegistry;
import com.tapsdk.tapad.R;
import com.tapsdk.tapad.constants.Constants;
import com.tapsdk.tapad.internal.http.ApiResponse;
import com.tapsdk.tapad.internal.http.ApiService;
import com.tapsdk.tapad.internal.http.type.TypeToken;
import com.tapsdk.tapad.internal.utils.ContextUtils;
import com.tapsdk.tapad.internal.utils.TapADLogger;
import com.tapsdk.tapad.internal.widget.dialog.BaseDialogFragment;
import com.tapsdk.tapad.internal.utils.WindowUtils;
import com.tapsdk.tapad.model.entities.AdPermissionCollections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdPermissionsDialogFragment extends BaseDialogFragment {
    public static final String TAG = "AdPermissions";

    /**
     * Key under which newInstance stores the collections and initView reads them back, so both
     * sides must use this same constant.
     */
    public static final String ARGUMENT_PERMISSION_COLLECTIONS = "argument_permission_collections";

    private ImageView closeImageView;
    private ImageView backImageView;
    private TextView titleTextView;

    protected RecyclerView permissionsRecyclerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No-frame style on a translucent-decor theme keeps the platform from drawing its own
        // dialog frame; the window itself is sized later in onStart.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_NoActionBar_TranslucentDecor);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tapad_ad_permission_fullscreen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindView must run before initView, because initView dereferences the fields that
        // bindView fills.
        bindView(view);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        Dialog dialog = getDialog();
        // Window setup is skipped entirely when the host activity is missing or already destroyed.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.getWindow() != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = width;
            params.height = height;

            // A transparent background means only the inflated layout is visible, with no default
            // window background behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(params);

            // FLAG_FULLSCREEN hides the status bar, and WindowUtils.applyFullScreen then adjusts
            // the same window further.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            WindowUtils.applyFullScreen(getDialog().getWindow());
        }
    }

    private void bindView(View view) {
        backImageView = view.findViewById(R.id.backImageView);
        closeImageView = view.findViewById(R.id.closeImageView);
        titleTextView = view.findViewById(R.id.titleTextView);
        permissionsRecyclerView = view.findViewById(R.id.permissionsRecyclerView);
    }

    protected void initView() {
        Activity activity = getActivity();

        // Returning here leaves the back and close buttons without listeners, and the list stays
        // empty.
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and close behave the same way; both only dismiss the dialog.
                dismissIfShowing();
            }
        });

        titleTextView.setText(R.string.tapad_permission_title);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissIfShowing();
            }
        });

        Bundle args = getArguments();
        // A fragment created without newInstance still gets its title and buttons, but its list
        // stays empty.
        if (args == null) {
            return;
        }

        AdPermissionCollections permissionCollections = args.getParcelable(ARGUMENT_PERMISSION_COLLECTIONS);
        // Nothing is listed when the collections are missing or both groups are null. If only one
        // group is null, it is still passed on, and the adapter's checkPermissionValid drops it.
        if (permissionCollections == null || (permissionCollections.sensitivePermissionGroup == null && permissionCollections.generalPermissionGroup == null)) {
            return;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        permissionsRecyclerView.setLayoutManager(layoutManager);

        PermissionGroupAdapter adapter = new PermissionGroupAdapter(permissionCollections.sensitivePermissionGroup, permissionCollections.generalPermissionGroup, activity);
        permissionsRecyclerView.setAdapter(adapter);
    }

    /**
     * Passing the collections through the arguments Bundle lets the framework restore them if it
     * recreates the fragment.
     */
    public static AdPermissionsDialogFragment newInstance(AdPermissionCollections permissionCollections) {
        AdPermissionsDialogFragment dialogFragment = new AdPermissionsDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_PERMISSION_COLLECTIONS, permissionCollections);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Opens the dialog for an app's permission link: the ad server answers the link with the
     * permission groups, and the dialog lists them over the activity.
     */
    public static void showForLink(final Activity activity, final String permissionsLink) {
        ApiService client = HttpClientRegistry.getInstance().getClient(Constants.Tags.SDK_TAG);
        // With no client registered under the SDK tag, or a null or empty link, the method only
        // logs an error and sends no request.
        if (client == null || permissionsLink == null || permissionsLink.length() == 0) {
            TapADLogger.e("permissions unavailable: " + permissionsLink);
            return;
        }
        // The anonymous TypeToken subclass hands the client the full generic response type,
        // ApiResponse<AdPermissionCollections>.
        client.requestAsync(new TypeToken<ApiResponse<AdPermissionCollections>>() {
        }, permissionsLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<AdPermissionCollections>>() {
                    @Override
                    public void accept(ApiResponse<AdPermissionCollections> response) {
                        // The activity may have finished while the request was in flight, so the
                        // dialog is shown only if ContextUtils still considers it usable.
                        if (!ContextUtils.isInvalid(activity)) {
                            // If response.data is null, the dialog still opens, but initView
                            // returns early and the list stays empty. This uses the platform
                            // FragmentManager of the activity.
                            newInstance(response.data).show(activity.getFragmentManager(), TAG);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request is only logged, and no dialog appears.
                        TapADLogger.e("permissions load fail " + throwable);
                    }
                });
    }
}
