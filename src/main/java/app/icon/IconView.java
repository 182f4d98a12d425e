package app.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lwsipl.stylishlauncher.Launcher;

import app.config.IconConfig;
import settings.IconHelper;

/**
 * A dock shortcut: the app's icon, placed and sized by its IconConfig. A tap starts the app and a
 * long press runs gesture 5.
 */
public final class IconView extends ImageView {
    public final String packageName;

    public IconView(Context context, String packageName, IconConfig config) {
        super(context);
        this.packageName = packageName;
        setLayoutParams(new RelativeLayout.LayoutParams(config.width * config.widthPercent / 100, config.height * config.heightPercent / 100));
        setX(config.left);
        setY(config.top);
        // The icon fills innerPercent of the box; the rest is shared out as padding.
        int padding = config.width * (100 - config.innerPercent) / 200;
        setPadding(padding, padding, padding, padding);
        try {
            setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // IconHelper.hasItem lets only installed apps through
        }
        if (config.clickable) setOnClickListener(v -> IconHelper.launchPackage(packageName));
        if (config.longClickable) setOnLongClickListener(v -> {
            Launcher.instance.runGestureAction(5);
            return true;
        });
    }
}
