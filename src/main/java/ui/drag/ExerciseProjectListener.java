package ui.drag;

import com.welraria.sport.param.ExerciseProject;

import java.util.List;

/**
 * Changes to the list of projects a user picks for a self-selected training: one added, one
 * removed, or the whole list put in a new order.
 */
public interface ExerciseProjectListener {

    void onAddProject(ExerciseProject project);

    void onDeleteProject(ExerciseProject project);

    void onSortChanged(List<ExerciseProject> projects);
}
