package items;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A page listing apps by package name; a row's position is its index in items.
 */
public final class ItemListHost extends RelativeLayout {
    public final List<String> items = new ArrayList<>();

    public ItemListHost(Context context) {
        super(context);
    }
}
