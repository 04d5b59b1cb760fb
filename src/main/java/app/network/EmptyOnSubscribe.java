/*
 * Observable source that emits nothing and never completes or errors, because subscribe never
 * touches the emitter.
 */
package app.network;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class EmptyOnSubscribe implements ObservableOnSubscribe<Object> {
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        // 不发射任何数据
    }
}
