/*
 * Binds a list of song entries to the rows of a RecyclerView, each row showing the entry's title
 * and the app name, and opens the lyrics screen for an entry when its row is tapped. The tap
 * passes the entry's link and title under the extra keys that Activity_Page reads.
 */
package com.garrovo.pitbull;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;

    private final Context ppContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show here once the adapter is
     * notified.
     */
    private final List<Object> ppRecyclerViewItems;

    public Adapter(Context context, List<Object> recyclerViewItems) {
        this.ppContext = context;
        this.ppRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemCount() {
        return ppRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type gets the same row layout.
        View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baru, parent, false);
        return new MenuItemViewHolder(menuItemLayoutView);
    }

    /**
     * Replaces the content in the views that make up the menu item and the
     * recycler view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is not overridden, so it returns 0 for every position and the default
        // branch handles each row.
        switch (getItemViewType(position)) {

            default:
                MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;
                // Every list element must be a Page_Activity; any other type fails this cast.
                Page_Activity menuItem = (Page_Activity) ppRecyclerViewItems.get(position);

                // Bind the data to the TextViews in the view.
                menuItemHolder.pppageTitle.setText(menuItem.getTitle());
                menuItemHolder.pppageName.setText(R.string.app_name);
                // Tapping the row opens the song's lyrics.
                menuItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentPage = new Intent(ppContext, Activity_Page.class);
                        intentPage.putExtra("linklirikkord", menuItem.getLink());
                        intentPage.putExtra("text", menuItem.getTitle());
                        ppContext.startActivity(intentPage);
                    }
                });

                break;
        }
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        TextView pppageTitle;
        TextView pppageName;

        MenuItemViewHolder(View view) {
            super(view);

            pppageTitle = itemView.findViewById(R.id.page_title);
            pppageName = itemView.findViewById(R.id.page_name);
        }
    }

    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

        NativeExpressAdViewHolder(View view) {
            super(view);
        }
    }

}
