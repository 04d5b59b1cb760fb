package app.livedata2;

import app.livedata.CoreLiveData;

/**
 * Declares no members; everything, including the flag, is inherited from CoreLiveData.
 */
public class BaseLiveData<T> extends CoreLiveData<T> {
}
