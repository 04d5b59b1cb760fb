package app.livedata2;

import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData;

/**
 * Declares no members; everything, including the flag, is inherited from ProtectedUnPeekLiveData.
 */
public class BaseLiveData<T> extends ProtectedUnPeekLiveData<T> {
}
