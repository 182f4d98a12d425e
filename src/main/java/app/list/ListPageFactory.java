package app.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.stylishlauncher.Launcher;
import com.lwsipl.stylishlauncher.R;

import java.util.List;

import items.ItemListHost;
import ui.click.ActionClickListener;
import ui.panel.AppListPanel;

/**
 * Builds a list page of the settings panel; kind 3, the only one the panel asks for, is the dock
 * apps page: every installed app that can be started, each with Add and Remove for the dock.
 */
public final class ListPageFactory {
    public final int kind;

    public ListPageFactory(int kind) {
        this.kind = kind;
    }

    public ItemListHost createPage() {
        Context context = Launcher.instance;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps = AppListPanel.launchableApps(packageManager);
        ItemListHost host = new ItemListHost(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int rowHeight = Launcher.instance.screenWidth / 7;
        for (ResolveInfo app : apps) {
            // The row's position is the app's index in items, which the buttons' tasks read.
            int position = host.items.size();
            host.items.add(app.activityInfo.packageName);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(rowHeight / 3, 0, rowHeight / 3, 0);
            TextView label = new TextView(context);
            label.setText(app.loadLabel(packageManager));
            label.setTextColor(Color.WHITE);
            label.setTypeface(Launcher.instance.getAppTypeface());
            row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            Button add = new Button(context);
            add.setText(R.string.item_add);
            add.setOnClickListener(new ActionClickListener(position, 1, host));
            row.addView(add);
            Button remove = new Button(context);
            remove.setText(R.string.item_remove);
            remove.setOnClickListener(new ActionClickListener(position, 3, host));
            row.addView(remove);
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        host.addView(scroll, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return host;
    }
}
