/*
 * Opens the challenge detail route, using the share id taken from msg.obj as a String.
 * getPkShareId reads the current id from PkShareService and logs it.
 */
package app.pk.component;

import android.os.Message;

import app.util.LogUtils;

import service.PkShareService;

import app.core2.Services;

import router.Router;

public class ChallengeDetailHandler implements PkShareHandler {

    @Override
    public void handleShareMessage(Message msg) {
        String pkShareId = (String) msg.obj;
        Router.getInstance().build("/pk/challengedDetail").withString("KEY_PK_SHARE_ID", pkShareId).navigation();
    }

    @Override
    public String getPkShareId() {
        String pkShareId = Services.getService(PkShareService.class).getPkShareId();
        LogUtils.debug("TAG_FOCUS_LOG", "getPkShareId: "+pkShareId);
        return pkShareId;
    }
}
