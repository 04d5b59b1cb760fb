package config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * 应用环境配置
 * <p>
 * Every value comes from the one setting file shipped with the app, assets/app_config.properties,
 * read by {@link #init(Context)}. Hosts (base URL, web, share, sport report, dir server) are read
 * only from there.
 */
public final class AppConfig {
    public static final String CONFIG_FILE = "app_config.properties";

    private static final Properties properties = new Properties();
    private static String versionName;

    private AppConfig() {
    }

    /**
     * Loads the setting file; a missing file leaves every value unset.
     */
    public static synchronized void init(Context context) {
        Properties loaded = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            loaded.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        properties.clear();
        properties.putAll(loaded);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            versionName = null;
        }
    }

    private static String get(String key) {
        String value = properties.getProperty(key);
        return value == null ? null : value.trim();
    }

    private static boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }

    /** 接口地址, ends with '/'. */
    public static String getBaseUrl() {
        return get("base_url");
    }

    /** H5 页面地址, no trailing '/'. */
    public static String getWebHost() {
        return get("web_host");
    }

    /** 分享页地址, no trailing '/'. */
    public static String getShareHost() {
        return get("share_host");
    }

    /** 运动报告分享页地址, no trailing '/'. */
    public static String getSportReportHost() {
        return get("sport_report_host");
    }

    public static String getDirServer() {
        return get("dir_server");
    }

    public static String getFlavor() {
        return get("flavor");
    }

    public static String getChannel() {
        return get("channel");
    }

    public static String getTargetServer() {
        return get("target_server");
    }

    public static int getEdition() {
        String edition = get("edition");
        return TextUtils.isEmpty(edition) ? 0 : Integer.parseInt(edition);
    }

    public static String getVersionName() {
        return versionName;
    }

    /** 严格模式: low-score projects are not uploaded. */
    public static boolean isStrictMode() {
        return getBoolean("strict_mode");
    }

    /** App-wide forced landscape for sport screens. */
    public static boolean isForceLandscape() {
        return getBoolean("force_landscape");
    }

    /** Extra log tags to keep; empty when none are set. */
    public static Set<String> getExtraLogTags() {
        Set<String> tags = new HashSet<>();
        String value = get("extra_log_tags");
        if (!TextUtils.isEmpty(value)) {
            for (String tag : value.split(",")) {
                if (!TextUtils.isEmpty(tag.trim())) {
                    tags.add(tag.trim());
                }
            }
        }
        return tags;
    }

    public static String getSignKey() {
        return get("sign_key");
    }

    public static String getBuglyAppId() {
        return get("bugly_app_id");
    }

    public static String getWechatAppId() {
        return get("wechat_app_id");
    }

    public static String getQqAppKey() {
        return get("qq_app_key");
    }

    public static String getUmengAppKey() {
        return get("umeng_app_key");
    }
}
