package cn.allerix.ttl.RR;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
