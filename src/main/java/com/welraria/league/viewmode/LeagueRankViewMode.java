/*
 * Reads a league upload result from Intent JSON and publishes it, then builds share data on
 * request. createUniShareUrl takes the result and uses createShareMsg to build the request body
 * and texts. It then sends the body to the record API. The returned String is turned into a URL by
 * buildShareUrl and stored on the same ShareMsg by attachShareUrl, then posted to
 * shareMsgLiveData. Failures of the request go to errorLiveData.
 */
package com.welraria.league.viewmode;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.livedata.ClearableViewModel;
import app.livedata.SingleLiveEvent;

import com.google.gson.Gson;
import com.welraria.base.mvvm.BaseViewModel;
import com.welraria.framework.LZ;
import com.welraria.kernel.http.exception.BaseException;
import com.welraria.league.R;
import com.welraria.league.resopnse.LeagueUploadResult;
import com.welraria.sport.netbean.GetShareUrlIdBody;

import app.core2.Services;
import app.network.ApiObserver;
import app.network.RetrofitManager;
import app.context.AppUtils;
import config.AppConfig;
import l2.ForceMainProvider;
import rx.RxTransformers;
import user.UserInfo2;
import recordapi.RecordQueryApi;

public class LeagueRankViewMode extends BaseViewModel<ClearableViewModel> {

    public SingleLiveEvent<ShareMsg> shareMsgLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<LeagueUploadResult> resultLiveData = new SingleLiveEvent<>();

    public SingleLiveEvent<BaseException> errorLiveData = new SingleLiveEvent<>();

    public LeagueRankViewMode(@NonNull Application application) {
        super(application);
    }

    public LeagueRankViewMode(@NonNull Application application, ClearableViewModel model) {
        super(application, model);
    }

    public void initData(Intent intent) {
        // A null Intent or a missing extra publishes an error with code -1 and posts no result.
        if (intent == null || !intent.hasExtra("key_league_report_result")) {
            errorLiveData.postValue(new BaseException("数据异常", -1));
            return;
        }

        String data = intent.getStringExtra("key_league_report_result");
        LeagueUploadResult result = new Gson().fromJson(data, LeagueUploadResult.class);
        resultLiveData.postValue(result);
    }

    public void createUniShareUrl(LeagueUploadResult result) {
        ShareMsg msg = createShareMsg(result);
        // The shared RxTransformers set the schedulers and reduce the response to the String that
        // buildShareUrl receives.
        RetrofitManager.getInstance()
                .createService(RecordQueryApi.class)
                .shareExerciseRecord(msg.shareBody)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .map(LeagueRankViewMode::buildShareUrl)
                .map(s -> LeagueRankViewMode.attachShareUrl(msg, s))
                .subscribe(new ApiObserver<ShareMsg>() {
                    @Override
                    public void onSuccess(ShareMsg data) {
                        shareMsgLiveData.postValue(data);
                    }

                    @Override
                    public void onFiled(BaseException exception) {
                        errorLiveData.postValue(exception);
                    }
                });
    }

    public ShareMsg createShareMsg(LeagueUploadResult result) {
        String userId = Services.getService(UserInfo2.class).getId();
        // The body combines the current user id, the league id and the exercise date, and it is
        // typed as a league activity share.
        GetShareUrlIdBody body = new GetShareUrlIdBody(userId, result.getLeagueRank().getLeagueId(),
                result.getExerciseDate());
        body.setType("LEAGUE_ACTIVITY");

        ShareMsg msg = new ShareMsg();
        msg.shareBody = body;
        // The format arguments are the sport name, the first high score and the rank. intValue
        // drops any fraction, so 87.6 becomes 87, and Integer.valueOf boxes it for the varargs.
        String content = AppUtils.getContext().getString(
                R.string.league_share_content,
                result.getLeagueRank().getSportName(),
                Integer.valueOf(result.getLeagueRank().getFirstHighScore().intValue()),
                result.getLeagueRank().getRank()
        );
        msg.content = content;
        msg.title = AppUtils.getContext().getString(R.string.league_share_title);
        return msg;
    }

    /**
     * Mutates the given ShareMsg and returns that same object so it can continue down the map
     * chain.
     */
    public static ShareMsg attachShareUrl(ShareMsg msg, String data) throws Throwable {
        msg.shareUrl = data;
        return msg;
    }

    /**
     * The incoming String is used as the share id. For example, share id s1 and activityId a9 give
     * the base URL followed by /cloudCompetition?shareId=s1&activityId=a9.
     */
    public static String buildShareUrl(String url) throws Throwable {
        String shareId = url;
        ForceMainProvider routerProxy = LZ.apiNonNull(ForceMainProvider.class);
        // The activity id comes from the router extra at call time, not from the league result.
        String activityId = (String) routerProxy.getExtra("activityId");
        return AppConfig.getBaseUrl() + "/cloudCompetition?shareId=" + shareId + "&activityId=" + activityId;
    }

    /**
     * Holds the request body and the two display texts from createShareMsg. shareUrl stays null
     * until attachShareUrl runs.
     */
    public static class ShareMsg {

        public GetShareUrlIdBody shareBody;

        public String content;

        public String title;

        public String statName = "云联赛分享统计";

        public String shareUrl;

    }
}
