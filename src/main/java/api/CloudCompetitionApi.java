package api;

/**
 * Starts a cloud competition (league) requested by the league H5 page. LocalProtocolComponent
 * registers protocol.CloudCompetitionStarter under this name.
 */
public interface CloudCompetitionApi {

    /**
     * @param json the H5 message data, in the form of com.welraria.league.bean.LeagueBean
     */
    void start(String json);
}
