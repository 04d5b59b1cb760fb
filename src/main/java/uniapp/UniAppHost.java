package uniapp;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * UniAppComponent registers this interface under its canonical name, with UniAppWebHost as the
 * implementation.
 */
public interface UniAppHost {


    String getAppId();

    /**
     * 获取应用地址路径
     *
     * @param context 上下文
     * @return 路径
     */
    String getBasePath(Context context);

    void release();

    /**
     * 清空已有内容并确认www存在
     */
    void ensureWwwDir(@NonNull String appId, String retainCode);

    /**
     * 打开应用页面
     *
     * @param context 上下文
     * @param pagePath 页面路径
     */
    void openPage(Context context, String pagePath);

    /**
     * 在指定应用下打开页面
     *
     * @param appId 应用 id
     * @param pagePath 页面路径
     */
    void openPage(String appId, String pagePath);

    /**
     * 通知已打开的页面刷新数据
     */
    void refresh();

    /**
     * UniAppWebHost answers by firing reloadPage and returning the dispatch result.
     */
    boolean needReload();
}
