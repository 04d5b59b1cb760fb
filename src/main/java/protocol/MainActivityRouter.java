/*
 * Builds a NaviBean for each navigator call and sends it down one route through openRollAuth.
 * gotoAddAuthenticate sets only the visitor flag and the target action. The other two calls fill
 * in the exerciser's id and name through forNorberio, and showSchoolRollDialog also attaches the
 * roll list.
 */
package protocol;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welraria.auth.bean.NaviBean;
import com.welraria.auth.bean.RollDetailBean;
import com.welraria.data.bean.Norberio;

import java.util.List;

import navigator.MainActivityNavigator;

/**
 * Routes to /auth/RollAuthHostActivity with a NaviBean under "bingingNvi"; the host starts at the
 * transfer screen when the bean carries roll details.
 */
public class MainActivityRouter implements MainActivityNavigator {

    @Override
    public void gotoAddAuthenticate(boolean allowVisitor, String targetAction) {
        NaviBean naviBean = new NaviBean();
        naviBean.setAllowVisitor(allowVisitor);
        naviBean.setTargetAction(targetAction);
        openRollAuth(naviBean);
    }

    @Override
    public void gotoAuthenticate(Norberio norberio) {
        openRollAuth(forNorberio(norberio));
    }

    @Override
    public void showSchoolRollDialog(Norberio norberio, List<RollDetailBean> rolls) {
        // setRollDetailBeans returns the bean, so the chained result is the bean that gets routed.
        openRollAuth(forNorberio(norberio).setRollDetailBeans(rolls));
    }

    /**
     * norberio must not be null, because its getters are called directly.
     */
    private static NaviBean forNorberio(Norberio norberio) {
        NaviBean naviBean = new NaviBean();
        naviBean.setNorberioId(norberio.getId());
        naviBean.setNorberioName(norberio.getName());
        return naviBean;
    }

    private static void openRollAuth(NaviBean naviBean) {
        // Every method ends here, so this path and the "bingingNvi" key are the only link to the
        // host screen.
        ARouter.getInstance().build("/auth/RollAuthHostActivity")
                .withSerializable("bingingNvi", naviBean)
                .navigation();
    }
}
