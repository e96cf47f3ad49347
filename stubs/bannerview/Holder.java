package bannerview;

import android.content.Context;
import android.view.View;

/** Part of the ConvenientBanner stand-in. */
public interface Holder<T> {
    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
