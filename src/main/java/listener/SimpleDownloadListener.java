/*
 * A DownloadListener1 with empty bodies for all five callbacks. A caller of OkDownload can then
 * extend it and override only what it needs, such as progress or taskEnd. Because each default
 * does nothing, calling super from an override has no effect.
 */
package listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * An OkDownload {@link DownloadListener1} whose callbacks do nothing, so callers override only
 * the ones they need (and may call super).
 */
public class SimpleDownloadListener extends DownloadListener1 {

    /**
     * Runs when the task starts; model carries the task's progress state.
     */
    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset,
                          long totalLength) {
    }

    /**
     * Reports bytes downloaded so far against the total length of the task.
     */
    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
    }

    /**
     * Runs once at the end of the task. cause says whether it completed, failed or was canceled,
     * and realCause carries the exception when there is one.
     */
    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                        @Nullable Exception realCause,
                        @NonNull Listener1Assist.Listener1Model model) {
    }
}
