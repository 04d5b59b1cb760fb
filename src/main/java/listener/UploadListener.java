package listener;

import com.welraria.record.activity.SportResultVideoActivity;

import app.result.adapter.VideoUploadAdapter;

/**
 * The video result page's listener on its upload list. VideoUploadAdapter.UploadListener declares
 * no callback, so this only ties the adapter to the page that shows it.
 */
public class UploadListener implements VideoUploadAdapter.UploadListener {

    public final SportResultVideoActivity activity;

    public UploadListener(SportResultVideoActivity activity) {
        this.activity = activity;
    }
}
