package items;

import android.os.AsyncTask;

import com.lwsipl.stylishlauncher.Launcher;

import java.util.List;

/**
 * Adds (mode 0) or removes (mode 1) an app among the dock shortcuts, then saves them so the home
 * page shows them. The dock holds at most five apps, each once.
 */
public final class ItemActionTask extends AsyncTask<Void, Void, Void> {
    public static final int MAX_SHORTCUTS = 5;
    public final ItemListHost host;
    public final String packageName;
    public final int mode;

    public ItemActionTask(ItemListHost host, String packageName, int mode) {
        this.host = host;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    /**
     * The list is changed here, on the main thread that also reads it, so tasks started one after
     * another each see the previous one's change.
     */
    @Override
    protected void onPostExecute(Void result) {
        List<String> shortcuts = Launcher.instance.dockShortcuts;
        if (mode == 0) {
            if (shortcuts.size() < MAX_SHORTCUTS && !shortcuts.contains(packageName)) shortcuts.add(packageName);
        } else {
            shortcuts.remove(packageName);
        }
        Launcher.instance.saveDockShortcuts();
    }
}
