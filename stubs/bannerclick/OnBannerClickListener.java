package bannerclick;

/** Part of the ConvenientBanner stand-in. */
public interface OnBannerClickListener {
    void onItemClick(int position);
}
