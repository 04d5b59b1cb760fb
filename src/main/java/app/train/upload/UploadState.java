/*
 * Holds the one-shot events an uploader posts: the JSON result, error messages, numeric error
 * codes and parsed parameters.
 */
package app.train.upload;

import app.livedata.SingleLiveEvent;

import com.welraria.train.bean.UploadingParam;

public class UploadState {
    public SingleLiveEvent<String> resultData = new SingleLiveEvent<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> errorCode = new SingleLiveEvent<>();
    public SingleLiveEvent<? extends UploadingParam> paramData = new SingleLiveEvent<>();
}
