/*
 * Fragments that implement this are told by BaseFragment when they are hidden or shown; true means
 * now shown.
 */
package visibility;

public interface OnVisibleChangeListener {
    void onVisibleChange(boolean isVisibleToUser);
}
