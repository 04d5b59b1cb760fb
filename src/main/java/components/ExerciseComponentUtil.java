/*
 * Copies each training project's planned values into a new AddComponent for the
 * favourite-combination request.
 */
package components;

import com.welraria.comb.request.AddCollectionRequest;
import com.welraria.sport.param.ExerciseProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the projects of a training into the components of a favourite-combination request.
 */
public class ExerciseComponentUtil {

    /**
     * One component per project, in the same order, with the project's planned values.
     */
    public static List<AddCollectionRequest.AddComponent> convertToComponents(List<ExerciseProject> projects) {
        List<AddCollectionRequest.AddComponent> components = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (projects == null) {
            return components;
        }
        for (ExerciseProject project : projects) {
            AddCollectionRequest.AddComponent component = new AddCollectionRequest.AddComponent();
            // Eleven fields are copied as they stand, with no checks or conversion; any other
            // AddComponent field keeps its default value.
            component.setActionExplain(project.getActionExplain());
            component.setCode(project.getCode());
            component.setCount(project.getCount());
            component.setCountType(project.getCountType());
            component.setKeepTime(project.getKeepTime());
            component.setMaxCount(project.getMaxCount());
            component.setMaxKeepTime(project.getMaxKeepTime());
            component.setMinCount(project.getMinCount());
            component.setMinKeepTime(project.getMinKeepTime());
            component.setName(project.getName());
            component.setRestTime(project.getRestTime());
            components.add(component);
        }
        return components;
    }
}
