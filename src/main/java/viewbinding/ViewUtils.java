package viewbinding;

import android.view.View;

import butterknife.internal.Utils;

public class ViewUtils {

    public static <T> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
