/*
 * Builds the reference score track for a session from StartParams. For each master score point at
 * index i, it makes a ScoreChange holding that point's score, content and times plus the met of
 * project i.
 */
package com.welraria.sport.impl.record;

import com.welraria.base.utils.XUtil;
import com.welraria.sport.param.ExerciseProject;
import com.welraria.sport.param.StartParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportMaster implements Serializable {
    private List<ExerciseProject> projects;
    private List<ScoreChange> scoreChanges;
    private UserInfo userInfo;

    public SportMaster(StartParams params) {
        this.projects = params.getProjects();
        List<com.welraria.sport.param.ScoreChange> scorePoints = params.getMasterScores();
        // projects must be non-null here and must have at least as many entries as there are score
        // points, or get(i) throws IndexOutOfBoundsException. With no score points, the list stays
        // empty.
        scoreChanges = new ArrayList<>(projects.size());
        if (XUtil.isNotEmpty(scorePoints)) {
            for (int i = 0; i < scorePoints.size(); i++) {
                com.welraria.sport.param.ScoreChange scorePoint = scorePoints.get(i);
                ExerciseProject project = this.projects.get(i);
                ScoreChange scoreChange = new ScoreChange();
                scoreChange.setMet(project.getMet());
                scoreChange.setScore(scorePoint.getScore());
                scoreChange.setContent(scorePoint.getContent());
                scoreChange.setIntervalTimeInMils(scorePoint.getIntervalTimeInMils());
                scoreChange.setTotalTimeInMils(scorePoint.getTotalTimeInMils());
                scoreChanges.add(scoreChange);
            }
        }
    }

    public List<ExerciseProject> getProjects() {
        return projects;
    }

    public List<ScoreChange> getScorePoints() {
        return scoreChanges;
    }
}
