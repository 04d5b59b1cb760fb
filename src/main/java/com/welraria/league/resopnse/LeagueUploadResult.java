/*
 * Wraps a plain exercise result together with the league rank it earned, and presents itself as
 * that exercise result. Each overridden getter forwards to exerciseResult instead of reading the
 * inherited fields, so code that takes a GetSportRecordInfoAIResult sees the wrapped values.
 * setExerciseResult must therefore be called before any of those getters.
 */
package com.welraria.league.resopnse;

import com.welraria.train.response.GetSportRecordInfoAIResult;

import java.util.List;

public class LeagueUploadResult extends GetSportRecordInfoAIResult {

    /**
     * The source for every overridden getter; while it is null, each of those getters throws
     * NullPointerException.
     */
    private GetSportRecordInfoAIResult exerciseResult;

    /**
     * Set separately from exerciseResult, and null until setLeagueRank is called.
     */
    private LeagueRank leagueRank;

    @Override
    public String getAvatar() {
        return exerciseResult.getAvatar();
    }

    @Override
    public int getCalorie() {
        return exerciseResult.getCalorie();
    }

    @Override
    public long getExerciseDate() {
        return exerciseResult.getExerciseDate();
    }

    @Override
    public String getExerciseRecordId() {
        return exerciseResult.getExerciseRecordId();
    }

    /**
     * Returns the wrapped object itself. A parent getter that is not overridden here reads this
     * object's own inherited state, not this wrapped result.
     */
    public GetSportRecordInfoAIResult getExerciseResult() {
        return exerciseResult;
    }

    @Override
    public String getNorberioId() {
        return exerciseResult.getNorberioId();
    }

    @Override
    public String getNorberioName() {
        return exerciseResult.getNorberioName();
    }

    @Override
    public Double getFullScore() {
        return exerciseResult.getFullScore();
    }

    @Override
    public int getItemCount() {
        return exerciseResult.getItemCount();
    }

    @Override
    public int getKeepTime() {
        return exerciseResult.getKeepTime();
    }

    public LeagueRank getLeagueRank() {
        return leagueRank;
    }

    @Override
    public List<ProjectsDTO> getProjects() {
        return exerciseResult.getProjects();
    }

    @Override
    public double getQualityScore() {
        return exerciseResult.getQualityScore();
    }

    @Override
    public String getRating() {
        return exerciseResult.getRating();
    }

    /**
     * Replacing the wrapped result changes what every overridden getter returns from then on.
     */
    public void setExerciseResult(GetSportRecordInfoAIResult exerciseResult) {
        this.exerciseResult = exerciseResult;
    }

    public void setLeagueRank(LeagueRank leagueRank) {
        this.leagueRank = leagueRank;
    }
}
