// Stand-in for androidx.appcompat.widget.AppCompatTextView, which no reachable registry serves:
// a plain TextView with only the constructor this project calls. It is not the androidx class.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView stand-in for the androidx AppCompatTextView.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
