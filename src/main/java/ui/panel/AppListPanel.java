/*
 * Builds a scrolling app list inside the given parent during construction: launchableApps queries
 * and sorts the apps, the constructor adds one row per result with its icon, label and tap
 * handler, and the scroll view is then attached to parent. Rows are built only here, so apps
 * installed later appear only in a new panel.
 */
package ui.panel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.stylishlauncher.Launcher;

import java.util.Comparator;
import java.util.List;

import settings.IconHelper;

/**
 * The app list: every installed app that can be started, sorted by label, each an icon and its
 * label; a tap starts the app.
 */
public final class AppListPanel {
    public final ViewGroup parent;
    public final LinearLayout list;

    public AppListPanel(ViewGroup parent) {
        this.parent = parent;
        Context context = parent.getContext();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> apps = launchableApps(packageManager);
        // Rows are one seventh of the screen width, e.g. 1080 px gives 154; icons are square at
        // that size and labels are inset by a quarter of it, 38.
        int rowHeight = Launcher.instance.screenWidth / 7;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (ResolveInfo app : apps) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(app.loadIcon(packageManager));
            row.addView(icon, new LinearLayout.LayoutParams(rowHeight, rowHeight));
            TextView label = new TextView(context);
            label.setText(app.loadLabel(packageManager));
            label.setTextColor(Color.WHITE);
            label.setTypeface(Launcher.instance.getAppTypeface());
            label.setPadding(rowHeight / 4, 0, 0, 0);
            row.addView(label);
            // The package name goes into a local so the lambda captures only the string; the tap
            // goes through IconHelper.launchPackage, which leaves alone apps with no launch
            // intent.
            String packageName = app.activityInfo.packageName;
            row.setOnClickListener(v -> IconHelper.launchPackage(packageName));
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        parent.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The installed apps that can be started, sorted by label. */
    public static List<ResolveInfo> launchableApps(PackageManager packageManager) {
        Intent launchable = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = packageManager.queryIntentActivities(launchable, 0);
        // Sorting ignores case, so "camera" comes before "Clock"; each comparison loads both
        // labels again.
        apps.sort(Comparator.comparing(app -> app.loadLabel(packageManager).toString(), String.CASE_INSENSITIVE_ORDER));
        return apps;
    }
}
