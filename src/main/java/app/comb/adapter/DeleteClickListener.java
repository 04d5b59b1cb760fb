/*
 * Click listener for the delete icon of one row in SelectedProjectsAdapter; it holds the adapter
 * and the position that row was bound at. onClick does not delete directly. It builds a join point
 * and a DeleteClickClosure and passes them to SingleClickAspect.aroundClick, which decides whether
 * handleDelete runs. The static join point it uses is created once, when the class initializes.
 */
package app.comb.adapter;

import android.view.View;

import com.welraria.sport.param.ExerciseProject;

import app.util.SingleClickAspect;

public class DeleteClickListener implements View.OnClickListener {
    public final SelectedProjectsAdapter adapter;
    public final int position;

    public DeleteClickListener(SelectedProjectsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, DeleteClickListener.this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.getAspect();
            Object linkClosure[] = new Object[]{this, v, joinPoint};
            singleClickAspect.aroundClick(new DeleteClickClosure(linkClosure).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleDelete(DeleteClickListener arg, View v, org.aspectj.lang.JoinPoint joinPoint) {
        // The project is removed from the adapter's list before sortListener hears which project
        // was deleted, so the listener sees the shortened list.
        ExerciseProject project = arg.adapter.projects.remove(arg.position);
        arg.adapter.sortListener.onDeleteProject(project);
        // After the removal, the rows from the deleted position to the end are rebound so their
        // stored positions match again. For example, with 5 items and position 1, 4 remain, and 4
        // - 1 = 3 rows (1 to 3) are rebound.
        arg.adapter.notifyItemRemoved(arg.position);
        // 需要通知索引以后的进行刷新
        arg.adapter.notifyItemRangeChanged(arg.position, (arg.adapter.projects.size() - arg.position));
    }

    // Creates the static join point for onClick
    public static void ajc$preClinit__0() {
        // Builds the static join point describing onClick, shared by every click of this class.
        org.aspectj.runtime.reflect.Factory jp = new org.aspectj.runtime.reflect.Factory("SelectPopAdapter.java", DeleteClickListener.class);
        org.aspectj.lang.JoinPoint.StaticPart mSign = jp.makeSJP("method-execution", jp.makeMethodSig("1", "onClick", "com.welraria.comb.adapter.SelectPopAdapter$1", "android.view.View", "v", "", "void"), 81);
        joinPointStaticPart = mSign;
    }

    public static org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart;

    // Static Call
    static {ajc$preClinit__0();}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
