/*
 * Shows a bottom popup that shares a fixed web URL, given at construction, to one of four
 * platforms. onCreate binds the five click views and builds shareWeb at once, so a share never
 * waits on the network. Clicks pass through SingleClickAspect into the static handleShareClick,
 * which starts the share and then posts a statistics entry for the chosen platform through
 * reportShareStat. The close icon only dismisses the popup.
 */
package com.welraria.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.welraria.base.utils.XUtil;
import com.welraria.client.share.R;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.share.bean.ShareLogBody;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.LogUtils;
import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.share.api.ShareApi;
import app.share.api.ShareWebPopWindowTask;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import user.UserInfo2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;

@SuppressLint("ViewConstructor")
public class ShareWebPopWindow extends BottomPopupView implements View.OnClickListener {

    /**
     * Static join point part for onClick, set once by the static initializer.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final String title;
    public final String description;
    public final int thumbResId;
    public final String url;
    /**
     * Must be an Activity, since shareTo casts it to one.
     */
    public final Context context;
    public UMWeb shareWeb;


    public ShareWebPopWindow(@NonNull Context context, String url, String title, String description, int thumbResId) {
        super(context);
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbResId = thumbResId;
    }

    public final void bindClickListeners() {
        findViewById(R.id.iv_dismiss).setOnClickListener(this);
        findViewById(R.id.ll_share_to_we_chat_circle).setOnClickListener(this);
        findViewById(R.id.ll_share_to_we_chat).setOnClickListener(this);
        findViewById(R.id.ll_share_to_qq_zone).setOnClickListener(this);
        findViewById(R.id.ll_share_to_qq).setOnClickListener(this);

    }

    /**
     * Runs in onCreate before any click can reach shareTo, which is why shareTo does not check
     * shareWeb for null.
     */
    public final void configureShareWeb() {
        shareWeb = new UMWeb(url);
        shareWeb.setThumb(new UMImage(context, thumbResId));
        shareWeb.setTitle(title);
        shareWeb.setDescription(description);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bindClickListeners();
        configureShareWeb();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_layout;
    }

    @Override
    public void onClick(View v) {
        // The click is passed through the click aspect, which runs handleShareClick
        try {
            SingleClickAspect.aspectOf().aroundClick(new ShareWebPopWindowTask(new Object[]{this, v,
                Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns, so the original Throwable propagates unwrapped and the throw
            // only satisfies the compiler.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any Throwable, even a checked one, escape from onClick unchanged.
        throw (T) thrown;
    }

    public final void shareTo(SHARE_MEDIA shareMedia) {
        // A context that is not an Activity fails here with a ClassCastException.
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.setPlatform(shareMedia)
                .withMedia(shareWeb)
                .setCallback(shareListener).share();
    }

    /**
     * Success shows a message and dismisses the popup, while an error or a cancel only shows a
     * message and leaves the popup open.
     */
    public final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            XUtil.showToast("分享成功");
            dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            XUtil.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            XUtil.showToast("分享取消");
        }

    };

    /**
     * The statistic is posted right after each share starts, once per click, whatever the share's
     * outcome turns out to be.
     */
    public static final void handleShareClick(ShareWebPopWindow popup, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (R.id.ll_share_to_qq == id) {
            popup.shareTo(SHARE_MEDIA.QQ);
            popup.reportShareStat(SHARE_MEDIA.QQ);
        } else if (R.id.ll_share_to_qq_zone == id) {
            popup.shareTo(SHARE_MEDIA.QZONE);
            popup.reportShareStat(SHARE_MEDIA.QZONE);
        } else if (R.id.ll_share_to_we_chat_circle == id) {
            popup.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            popup.reportShareStat(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (R.id.ll_share_to_we_chat == id) {
            popup.shareTo(SHARE_MEDIA.WEIXIN);
            popup.reportShareStat(SHARE_MEDIA.WEIXIN);
        } else if (R.id.iv_dismiss == id) {
            popup.dismiss();
        }
    }

    /**
     * Maps WEIXIN to 1, QZONE to 2 and QQ to 3, and every other media, including WEIXIN_CIRCLE, to
     * 0.
     */
    public final void reportShareStat(SHARE_MEDIA shareMedia) {
        int type;
        switch (shareMedia) {
            case WEIXIN:
                type = 1;
                break;
            case QZONE:
                type = 2;
                break;
            case QQ:
                type = 3;
                break;
            default:
                type = 0;
        }
        ShareLogBody body = new ShareLogBody();
        body.setMessage("分享统计");

        ShareLogBody.ParamsDTO params = new ShareLogBody.ParamsDTO();
        params.setShareType(type);
        params.setStatisticType("云联赛分享统计");
        // Time in milliseconds since the epoch, taken when the click is handled.
        params.setTimeStamp(System.currentTimeMillis());
        // Identifies the logged-in user through the UserInfo2 service.
        params.setUserId(Services.getService(UserInfo2.class).getId());

        body.setParams(params);
        // The log is sent without waiting, and both of its outcomes are only written at debug
        // level with no effect on the popup.
        RetrofitManager.getInstance().createService(ShareApi.class)
            .writeLog(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<BaseResponse<Object>>() {
                @Override
                public void onSuccess(BaseResponse<Object> data) {
                    LogUtils.debug("TAG_FOCUS_LOG", "上传埋点成功");
                }

                @Override
                public void onFiled(BaseException e) {
                    LogUtils.debug("TAG_FOCUS_LOG", "上传埋点失败");
                }
            });
    }
   
    static {
        // Runs once when the class loads, so clickJoinPoint is set before any click.
        initJoinPoints();
    }

    /**
     * Creates the static join point part used for onClick.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("ShareWebPopWindow.java", ShareWebPopWindow.class);
        // Builds the static part that describes the onClick method signature.
        clickJoinPoint   = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welraria.share.ShareWebPopWindow", "android.view.View", "v", "", "void"), 92);
    }

}
