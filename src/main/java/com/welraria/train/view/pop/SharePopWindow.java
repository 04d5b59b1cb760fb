/*
 * A bottom popup that shares an exercise record as a web link to QQ, Qzone, WeChat or WeChat
 * Moments through the Umeng share SDK. On create it asks the server for a share id, builds a link
 * from that id and stores the resulting UMWeb in webMedia. Unless the record is a sport report,
 * the link also carries the user's name and avatar. Click listeners are bound right after the
 * request starts, and a platform tap shares webMedia, or shows an error toast while it is still
 * null. A successful share or the close icon dismisses the popup.
 */
package com.welraria.train.view.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.core2.Services;

import com.welraria.base.utils.XUtil;
import com.welraria.client.share.R;
import com.welraria.data.bean.Norberio;
import com.welraria.data.db.INorberioDao;
import com.welraria.kernel.http.bean.BaseResponse;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.sport.netbean.GetShareUrlIdBody;
import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import user.UserInfo2;

import dao.DaoLocator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import recordapi.RecordQueryApi;

import config.AppConfig;

@SuppressLint("ViewConstructor")
public class SharePopWindow extends BottomPopupView implements View.OnClickListener {

    public final Context context;
    public final GetShareUrlIdBody shareUrlBody;
    public final String description;
    public final int thumbResId;
    public final String title;
    public final boolean isSportReport;
    /**
     * Stays null until the share URL request succeeds with a non-empty URL.
     */
    public UMWeb webMedia;

    /**
     * The context must be an Activity, because shareTo casts it to one.
     */
    public SharePopWindow(@NonNull Context context, String title, String description, int thumbResId, GetShareUrlIdBody shareUrlBody, boolean isSportReport) {
        super(context);
        this.context = context;
        this.title = title;
        this.description = description;
        this.thumbResId = thumbResId;
        this.shareUrlBody = shareUrlBody;
        this.isSportReport = isSportReport;
    }

    /**
     * On success the listener shows a toast and dismisses the popup; on error or cancel it only
     * shows a toast, so the popup stays open for another attempt.
     */
    public final UMShareListener shareListener = new UMShareListener() {

        /**
         * 分享开始的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 分享成功的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            XUtil.showToast("分享成功");
            dismiss();
        }

        /**
         * 分享失败的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            XUtil.showToast("分享失败");
        }

        /**
         * 分享取消的回调
         *
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            XUtil.showToast("分享取消");
        }

    };

    @Override
    public int getImplLayoutId() {
        return com.welraria.train.R.layout.pop_share_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        requestShareUrl();
        bindClickListeners();
    }

    @Override
    public void onClick(View v) {
        // Each platform view maps to one SHARE_MEDIA value, and any other id is ignored.
        int id = v.getId();
        if (id == R.id.ll_share_to_qq) {
            shareTo(SHARE_MEDIA.QQ);
        } else if (id == R.id.ll_share_to_qq_zone) {
            shareTo(SHARE_MEDIA.QZONE);
        } else if (id == R.id.ll_share_to_we_chat_circle) {
            shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (id == R.id.ll_share_to_we_chat) {
            shareTo(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.iv_dismiss) {
            dismiss();
        }
    }

    public final void setShareContent(StringBuilder url) {
        // The thumbnail comes from a drawable resource id, and the title and description are the
        // constructor values.
        webMedia = new UMWeb(url.toString());
        webMedia.setThumb(new UMImage(context, thumbResId));
        webMedia.setTitle(title);
        webMedia.setDescription(description);
    }

    /**
     * A sport report gives "<sportReportHost>/sportReport?shareId=<id>". Otherwise the result is
     * "<shareHost>/?id=<id>&name=<realName>&avatar=<avatar>", with the name and avatar values
     * URL-encoded. The norberio is read only in the second form.
     */
    private void buildShareUrl(String id, Norberio norberio, ObservableEmitter<StringBuilder> observableEmitter) throws Throwable {
        StringBuilder webpageUrl = new StringBuilder();
        if (isSportReport) {
            webpageUrl.append(AppConfig.getSportReportHost()).append("/sportReport").append("?shareId=").append(id);
        } else {
            webpageUrl.append(AppConfig.getShareHost()).append("/?id=").append(id).append("&name=").append(Uri.encode(norberio.getRealName())).append("&avatar=").append(Uri.encode(norberio.getAvatar()));
        }
        observableEmitter.onNext(webpageUrl);
        observableEmitter.onComplete();
    }

    /**
     * The response data is cast to String as the share id. The current user's norberio is then
     * loaded from the DAO; this runs upstream of observeOn, off the main thread.
     */
    private ObservableSource createShareUrlObservable(BaseResponse baseResponse) throws Throwable {
        String id = (String) baseResponse.getData();
        //分享
        INorberioDao dao = DaoLocator.getDao(INorberioDao.class);
        UserInfo2 userInfo = Services.getService(UserInfo2.class);
        Norberio norberio = dao.getNorberioById(userInfo.getId());
        // Observable.create defers buildShareUrl until the inner observable is subscribed inside
        // flatMap.
        return Observable.<StringBuilder>create(observableEmitter -> buildShareUrl(id, norberio, observableEmitter));
    }

    public final void requestShareUrl() {
        // The request and the flatMap step run on the io scheduler, and only the final callbacks
        // arrive on the main thread, where views and toasts are touched.
        RetrofitManager.getInstance()
                .createService(RecordQueryApi.class)
                .shareExerciseRecord(shareUrlBody)
                .flatMap(this::createShareUrlObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<StringBuilder>() {
                    @Override
                    public void onSuccess(StringBuilder shareUrl) {
                        // An empty URL shows a toast and dismisses the popup. A request failure in
                        // onFiled only shows the message, so the popup stays open with webMedia
                        // still null.
                        if (!TextUtils.isEmpty(shareUrl)) {
                            setShareContent(shareUrl);
                        } else {
                            XUtil.showToast(context.getString(com.welraria.train.R.string.string_get_share_url_err));
                            dismiss();
                        }
                    }

                    @Override
                    public void onFiled(BaseException se) {
                        XUtil.showToast(se.getMessage());
                    }
                });
    }

    public final void bindClickListeners() {
        // These listeners are bound after the request starts, so a tap before the response arrives
        // reaches the null check in shareTo.
        findViewById(com.welraria.train.R.id.iv_dismiss).setOnClickListener(this);
        findViewById(com.welraria.train.R.id.ll_share_to_we_chat_circle).setOnClickListener(this);
        findViewById(com.welraria.train.R.id.ll_share_to_we_chat).setOnClickListener(this);
        findViewById(com.welraria.train.R.id.ll_share_to_qq_zone).setOnClickListener(this);
        findViewById(com.welraria.train.R.id.ll_share_to_qq).setOnClickListener(this);
    }

    public final void shareTo(SHARE_MEDIA channel) {
        if (webMedia == null) {
            XUtil.showToast(context.getString(com.welraria.train.R.string.string_get_share_url_err));
            return;
        }
        // The share result is reported to shareListener, which decides whether the popup closes.
        new ShareAction((Activity) context)
                .setPlatform(channel)
                .withMedia(webMedia)
                .setCallback(shareListener)
                .share();
    }
}
