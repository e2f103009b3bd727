package optional.rating;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG = false;
    /**
     * App package name when build.
     */
    public static final String IMPL_PACKAGE = "com.bytedance.ttgame.module.rating.impl";
    /**
     * BuildType
     */
    public static final String BUILD_TYPE = "release";
    /**
     * Api Channel
     */
    public static final String CHANNEL = "i18n";
    /**
     * Version code of build.
     */
    public static final int VERSION_CODE = 1;
    /**
     * Version name of build.
     */
    public static final String VERSION_NAME = "2.10.0-dev17";
    /**
     * SDK version, same as the version name.
     */
    public static final String SDK_VERSION = VERSION_NAME;

}
