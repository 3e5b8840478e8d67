package gts.finaldefence.full.en.all.google;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
