package protocol;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.welraria.league.bean.LeagueBean;

import api.CloudCompetitionApi;

/**
 * Turns the H5 data into a LeagueBean and opens the league start page with it under
 * "key_league_data"; that page reports a missing or illegal bean itself.
 */
public class CloudCompetitionStarter implements CloudCompetitionApi {

    @Override
    public void start(String json) {
        LeagueBean leagueBean = new Gson().fromJson(json, LeagueBean.class);
        ARouter.getInstance().build("/league/LeagueStartActivity")
                .withSerializable("key_league_data", leagueBean)
                .navigation();
    }
}
