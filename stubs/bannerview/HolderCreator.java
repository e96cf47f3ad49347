package bannerview;

/** Part of the ConvenientBanner stand-in. */
public interface HolderCreator<T> {
    T createHolder();
}
