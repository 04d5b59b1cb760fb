package navigator;

import com.welraria.auth.bean.RollDetailBean;
import com.welraria.data.bean.Norberio;

import java.util.List;

/**
 * Opens the school-roll screens. LocalProtocolComponent registers protocol.MainActivityRouter
 * under this name.
 */
public interface MainActivityNavigator {

    /**
     * Opens the roll authentication host to create a profile, or to enter as a visitor when
     * allowVisitor is set. targetAction, when set, is started once the profile is bound.
     */
    void gotoAddAuthenticate(boolean allowVisitor, String targetAction);

    /**
     * Opens the roll authentication host for an existing exerciser.
     */
    void gotoAuthenticate(Norberio norberio);

    /**
     * Opens the roll transfer screen for the exerciser with the unbound rolls found for it.
     */
    void showSchoolRollDialog(Norberio norberio, List<RollDetailBean> rolls);
}
