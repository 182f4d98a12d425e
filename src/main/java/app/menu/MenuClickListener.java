/*
 * Handles a click on a menu item according to an integer action code fixed when the listener is
 * built. Most codes open a link through an ACTION_VIEW intent, using StringDecryptor.decrypt to
 * turn a stored encrypted string into the URI text. Other codes hand off to the shared Launcher
 * instance or add a row to the panel. The panel's context, settings and container are read at
 * click time, so the panel must be set up before any click arrives.
 */
package app.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lwsipl.stylishlauncher.Launcher;
import crypto.StringDecryptor;

/**
 * One listener is made per menu item, and the action code never changes after construction, so
 * each view always takes the same branch.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainPanel panel;

    public MenuClickListener(MainPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    /**
     * If starting an activity fails, for example when no app handles the link or decryption
     * throws, the exception is caught and printed, so the click does not propagate an exception.
     */
    @Override public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt("jAbV6QzChngj/K/Kb+zlRF3p6SlJI4sTA4JXcBGbLBTUvOmbLVHZKMi9FHzX8rM80DV3U+EA2IBZXACA1fOARCaRr3zP4+ZxgdW/GWJURJJtW29hvzyjclo/+zpdhqxlCxx4wACjOzHLMEs/xdVzPT+Xas/B9MYfhPsgX+q//8c="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 1 -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt("NnIUJEF7eePRIO9CQ3Uz3o4EuMEW79XNHf2jCp7bx6xl3xROeixgMrzcwCZpbaSyDA2VN8AQnAhgbZon6ypdH/EaV3l0Ly6y0dPNx6cELA1ihTwEwKKXb60lOs0DPFSVYBp0AjVkAQdUmbF9EDdUxx9eV84znhxZ9PAy+IDLZ5M="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Codes 2 and 8 do nothing on click.
            case 2 -> {
            }
            // This branch has no try block, so a null Launcher.instance or a failure in
            // performMenuAction propagates out of onClick.
            case 3 -> Launcher.instance.performMenuAction();
            case 4 -> {
                try {
                    // Codes 4 and 5 read their encrypted link from the launcher singleton instead
                    // of a constant and decrypt it again on every click; a null singleton here is
                    // caught by the surrounding try.
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt(Launcher.instance.primaryEncryptedUrl))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 5 -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt(Launcher.instance.secondaryEncryptedUrl))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 6 -> {
                // Adds a new row to the panel only when the setting allows it
                if (panel.settings.isEnabled()) panel.container.addView(panel.createRow());
            }
            case 7 -> {
                // Same as action 6.
                if (panel.settings.isEnabled()) panel.container.addView(panel.createRow());
            }
            case 8 -> {
            }
            // Codes 9 and 10 decrypt the same constant, so both open the same link.
            case 9 -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 10 -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt("jc5ClPMBXLvK8WGcf0cqcM1DkgCed4Buinz71xJvs/5W7EpY4CXmiJ3ZO9KF++uqjzNoc0rOjce+1sKtgoZr/ktt0xXC+TNBDOOJqaWESlgIVaGvT7r9b9DiKMY0lMCc8g8YRU8fOEIFTdWLCeFOisQtGk9VmX6nV+BOuhVFhF4="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Any code outside 0 to 10, including negative ones, lands here and opens this fixed
            // link.
            default -> {
                try {
                    panel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringDecryptor.decrypt("brR2tf03Kfo5TZFKg77qXChdmVYXwgQNY2qeyo235ADDY2wRbp2UJQgVN7mQj2x9sM31RMcDfg+vZwZPGzH9CYlrj5f7aeVATs8o40XG9Q1ktO3Tgp04aA5v3KVDF+j0GMZaNZCoG4FSp0Oww6mm5SdTt4VbTEM3vfNW8vyyTvM="))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
