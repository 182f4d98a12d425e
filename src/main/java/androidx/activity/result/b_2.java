package androidx.activity.result;

/**
 * Only the type of DockLayoutBuilder.activityResultLauncher; nothing creates or calls it.
 */
public final class b_2 {
}
