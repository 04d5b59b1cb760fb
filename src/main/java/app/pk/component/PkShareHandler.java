/*
 * Contract for handling a share message and supplying the current share id.
 */
package app.pk.component;

import android.os.Message;

public interface PkShareHandler {
    public void handleShareMessage(Message msg);
    public String getPkShareId();
}
