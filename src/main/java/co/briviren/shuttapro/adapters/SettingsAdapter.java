/*
 * Lists settings in a RecyclerView from a list of SettingsItem supplied by the caller: type 0 is a
 * titled row that can be tapped, and type 3 is a blank spacer. Each titled row's holder owns a
 * SettingsClickListener that chooses an action by comparing the title with string resources. The
 * holder also holds the actions: opening a screen in HomeActivity, the app's store page, a web
 * page, or sending feedback. The contact dialog and its input field are stored on the holder when
 * the dialog opens and read back when its submit button is pressed.
 */
package co.briviren.shuttapro.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.briviren.shuttalibrary.WebViewActivity;
import co.briviren.shuttalibrary.views.widget.BrivirenDialog;
import co.briviren.shuttapro.R;
import co.briviren.shuttapro.activities.HomeActivity;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SettingsItem> items;

    public SettingsAdapter(List<SettingsItem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used directly as the view type, so only 0 and 3 get a holder.
        return items.get(position).getType();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsItem item = items.get(position);

        SettingsItemHolder settingsItemHolder;
        SpacerHolder spacerHolder;

        // Only types 0 and 3 are bound. Any other type falls through the switch without binding.
        switch (item.getType()) {
            case 0:
                settingsItemHolder = (SettingsItemHolder) holder;

                settingsItemHolder.bind(item);
                settingsItemHolder.titleView.setText(item.getTitle());

                // Dividers are hidden by list position, not by item. Rows at positions 1, 7 and 9
                // lose theirs, and every other titled row shows one, so reordering the list
                // changes which rows lack a divider.
                if (position == 1 || position == 7 || position == 9) {
                    settingsItemHolder.getDivider().setVisibility(View.GONE);
                } else {
                    settingsItemHolder.getDivider().setVisibility(View.VISIBLE);
                }

                break;

            case 3:
                spacerHolder = (SpacerHolder) holder;

                spacerHolder.bind(item);

                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View types other than 0 and 3 return a null holder.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_child_settings, parent, false);

                viewHolder = new SettingsItemHolder(view);

                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spacer, parent, false);

                viewHolder = new SpacerHolder(view);

                break;
        }

        return viewHolder;
    }

    /**
     * Has no setters. The no-argument constructor leaves type 0 and a null title.
     */
    public static class SettingsItem {
        int type;
        String title;

        public SettingsItem() {}

        public SettingsItem(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Keeps the bound item but has no views and no click listener.
     */
    private static class SpacerHolder extends RecyclerView.ViewHolder {
        private SettingsItem item;

        public void bind(SettingsItem item) {
            this.item = item;
        }

        private SpacerHolder(final View itemView) {
            super(itemView);
        }
    }

    /**
     * Static, so it holds no adapter reference. feedbackDialog and feedbackInput stay null until
     * the contact-us row is tapped.
     */
    static class SettingsItemHolder extends RecyclerView.ViewHolder {
        EditText feedbackInput;
        BrivirenDialog feedbackDialog;

        SettingsItem item;

        private TextView titleView;
        private View divider;

        /**
         * Returns early when no dialog has been opened, and posts nothing for an empty message. A
         * failed version lookup still posts, with an empty version string. For example, mobileInfo
         * reads "MANUFACTURER: X - MODEL: Y", and an SDK_INT of 34 is sent as osVersion "34".
         */
        final void sendFeedback(Context context) {
            if (feedbackInput == null) {
                return;
            }

            String message = feedbackInput.getText().toString();

            if (message.length() > 0) {
                String appVersion = "";

                try {
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    appVersion = pInfo.versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                postFeedback(message, appVersion, "MANUFACTURER: " + android.os.Build.MANUFACTURER +
                        " - MODEL: " + android.os.Build.MODEL, String.valueOf((Build.VERSION.SDK_INT)));
            }
        }

        private SettingsItemHolder(final View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_child_settings);
            divider = itemView.findViewById(R.id.divider_child_recycler_settings);

            // One listener per holder, created once. It reads item at click time.
            itemView.setOnClickListener(new SettingsClickListener(this));
        }

        TextView getTitleView() {
            return titleView;
        }

        void openStore(Context context) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=co.briviren.shuttapro")));
            }
        }

        /**
         * Fire-and-forget: the task runs in the background and nothing reports back to this
         * holder.
         */
        void postFeedback(String message, String appVersion, String mobileInfo, String osVersion) {
            new FeedbackPostTask(this, appVersion, message,  mobileInfo, osVersion).execute();
        }


        void bind(SettingsItem item) {
            this.item = item;
        }

        View getDivider() {
            return divider;
        }

        /**
         * Passes the URL as webAdd and showFullScreen as the string "true", not a boolean, for
         * WebViewActivity to read.
         */
        void openWebPage(Context context, String URL) {
            Intent i = new Intent(context, WebViewActivity.class);
            i.putExtra("webAdd", URL);
            i.putExtra("showFullScreen", "true");
            context.startActivity(i);
        }

        /**
         * The context must be a HomeActivity, as with the like row's profile opener.
         */
        void openEditProfile(Context context) {
            ((HomeActivity) context).getNavigator().showCenterFragment("EDIT_PROFILE", null);
        }
    }
}
