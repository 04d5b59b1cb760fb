/*
 * Shows a bottom popup that shares a link to one of four platforms, where the link is built from a
 * share id that the server returns. On creation, fetchShareUrl posts requestBody and combines the
 * returned id with the current user's stored norberio to form a URL. Back on the main thread,
 * configureShareWeb stores that URL in shareWeb. Clicks on the popup's views pass through
 * SingleClickAspect into the static handleShareClick, which either calls shareTo with a
 * SHARE_MEDIA or dismisses the popup. shareWeb is the state that the fetch and the clicks share,
 * and a share clicked before the fetch succeeds only shows an error message.
 */
package com.welraria.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.welraria.base.utils.XUtil;
import com.welraria.client.share.R;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.share.response.GetShareUrlIdBody;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.util.SingleClickAspect;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;

import app.share.api.ShareApi;
import app.share.api.SharePopWindowTask;

import app.network.ApiObserver;
import app.network.RetrofitManager;

import user.UserInfo2;

import dao.DaoLocator;

import config.AppConfig;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.core2.Services;

@SuppressLint("ViewConstructor")
public class SharePopWindow extends BottomPopupView implements View.OnClickListener {

    /**
     * Static join point part for onClick, set once by the static initializer before any instance
     * exists, and passed to Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public final String title;
    public final String description;
    public final int thumbResId;
    public final boolean sportReport;
    /**
     * Must be an Activity by the time a share starts, because shareTo casts it to one.
     */
    public final Context context;
    /**
     * Set only by configureShareWeb and stays null if the fetch fails.
     */
    public UMWeb shareWeb;

    /**
     * Posted unchanged to shareRecord, and the data in the response is used as the share id.
     */
    public final GetShareUrlIdBody requestBody;


    public SharePopWindow(@NonNull Context context, String title, String description, int thumbResId, GetShareUrlIdBody requestBody, boolean sportReport) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.thumbResId = thumbResId;
        this.requestBody = requestBody;
        this.sportReport = sportReport;
    }

    /**
     * Emits exactly one URL, then completes. With shareId "42", a sport report gives "<sport
     * report base>/sportReport?shareId=42"; otherwise it gives "<share base>/?id=42&name=<real
     * name>&avatar=<avatar>". The norberio must be non-null in the second branch.
     */
    private void buildShareUrl(String shareId, Norberio norberio, ObservableEmitter<StringBuilder> emitter) throws Throwable {
        StringBuilder url = new StringBuilder();
        if (sportReport) {
            url.append(AppConfig.getSportReportHost())
                    .append("/sportReport")
                    .append("?shareId=")
                    .append(shareId);
        } else {
            url.append(AppConfig.getShareHost())
                    .append("/?id=")
                    .append(shareId)
                    .append("&name=")
                    .append(Uri.encode(norberio.getRealName()))
                    .append("&avatar=")
                    .append(Uri.encode(norberio.getAvatar()));
        }
        emitter.onNext(url);
        emitter.onComplete();
    }

    /**
     * Runs inside flatMap, so this DAO lookup happens upstream of observeOn rather than on the
     * main thread.
     */
    private ObservableSource<StringBuilder> createUrlSource(BaseResponse<String> response) throws Throwable {
        String shareId = response.getData();
        // Looks up the norberio stored for the current user's id; only the non-report URL reads
        // it.
        Norberio norberio = DaoLocator.getDao(INorberioDao.class).getNorberioById(Services.getService(UserInfo2.class).getId());
        // Observable.create defers buildShareUrl until subscription, and anything it throws, such
        // as a null norberio in the non-report branch, goes down the stream as an error instead of
        // escaping.
        return Observable.create(emitter -> this.buildShareUrl(shareId, norberio, emitter));
    }

    /**
     * Until this runs, shareWeb is null, and shareTo shows a message instead of sharing.
     */
    public final void configureShareWeb(StringBuilder url) {
        shareWeb = new UMWeb(url.toString());
        // The thumbnail is built from the drawable resource thumbResId with the popup's context.
        shareWeb.setThumb(new UMImage(context, thumbResId));
        shareWeb.setTitle(title);
        shareWeb.setDescription(description);
    }

    public final void fetchShareUrl() {
        // The request runs on the io scheduler and the result returns on the main thread, where
        // the toasts, dismiss and the UMImage creation touch the context.
        RetrofitManager.getInstance().createService(ShareApi.class)
            .shareRecord(requestBody)
            .flatMap(this::createUrlSource)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<StringBuilder>() {
                @Override
                public void onSuccess(StringBuilder url) {
                    // An empty URL counts as a failure, so the popup shows the fetch error message
                    // and closes.
                    if (!TextUtils.isEmpty(url)) {
                        configureShareWeb(url);
                    } else {
                        XUtil.showToast(context.getString(R.string.string_get_share_url_err));
                        dismiss();
                    }
                }

                @Override
                public void onFiled(BaseException e) {
                    // After a request failure the popup stays open with shareWeb still null, so
                    // every later share click shows the error message.
                    XUtil.showToast(e.getMessage());
                }
            });
    }

    /**
     * Needs the inflated pop_share_layout, which is why it is called from onCreate; all five views
     * send their clicks to this popup's onClick.
     */
    public final void bindClickListeners() {

        findViewById(R.id.iv_dismiss).setOnClickListener(this);
        findViewById(R.id.ll_share_to_we_chat_circle).setOnClickListener(this);
        findViewById(R.id.ll_share_to_we_chat).setOnClickListener(this);
        findViewById(R.id.ll_share_to_qq_zone).setOnClickListener(this);
        findViewById(R.id.ll_share_to_qq).setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The fetch finishes asynchronously after the listeners are bound, so the buttons can be
        // clicked while shareWeb is still null.
        fetchShareUrl();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // The click is passed through the click aspect, which runs handleShareClick
        try {
            SingleClickAspect.aspectOf().aroundClick(new SharePopWindowTask(new Object[]{this, v,
                Factory.makeJP(clickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; its RuntimeException return type only lets this throw
            // statement compile while the original Throwable propagates unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, leaves onClick
     * unchanged even though onClick declares no checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void shareTo(SHARE_MEDIA shareMedia) {
        if (shareWeb == null) {
            XUtil.showToast(context.getString(R.string.string_get_share_url_err));
            return;
        }
        // ShareAction needs an Activity, so a context of any other kind fails here with a
        // ClassCastException.
        ShareAction shareAction = new ShareAction((Activity) context);
        shareAction.setPlatform(shareMedia)
                .withMedia(shareWeb)
                .setCallback(shareListener).share();
    }

    /**
     * Static so that the aspect's task can call it with the popup instance. It maps each share
     * view id to its SHARE_MEDIA and the close icon to dismiss, and any other id does nothing.
     */
    public static final void handleShareClick(SharePopWindow popup, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (R.id.ll_share_to_qq == id) {
            popup.shareTo(SHARE_MEDIA.QQ);
        } else if (R.id.ll_share_to_qq_zone == id) {
            popup.shareTo(SHARE_MEDIA.QZONE);
        } else if (R.id.ll_share_to_we_chat_circle == id) {
            popup.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (R.id.ll_share_to_we_chat == id) {
            popup.shareTo(SHARE_MEDIA.WEIXIN);
        } else if (R.id.iv_dismiss == id) {
            popup.dismiss();
        }
    }

    /**
     * Only onResult dismisses the popup, so after an error or a cancel the user can still pick
     * another target.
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

    static {
        // Runs once when the class loads, so clickJoinPoint is set before any onClick can use it.
        initJoinPoints();
    }

    /**
     * Creates the static join point part used for onClick.
     */
    public static void initJoinPoints() {
        // Builds the static part that describes the onClick method signature.
        Factory factory = new Factory("SharePopWindow.java", SharePopWindow.class);
        clickJoinPoint   = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.welraria.share.SharePopWindow", "android.view.View", "v", "", "void"), 148);
    }
}
