/*
 * Lets a FlagLiveData be created with its inherited isAllowNullValue flag set, either from a
 * builder or through a static helper.
 */
package app.livedata2;

public class FlagLiveData<T> extends BaseLiveData<T> {

    // 设置父类的标志位并返回该值
    public static boolean assignFlag(FlagLiveData flagLiveData, boolean b) {
        // Writes the inherited field directly and returns the same value, so the call can sit
        // inside an expression.
        flagLiveData.isAllowNullValue = b;
        return b;
    }

    public FlagLiveData() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    public static class Builder<T> {
        /**
         * Starts false, so calling build() without setEnabled gives a FlagLiveData with the flag
         * off.
         */
        public boolean enabled;

        public FlagLiveData<T> build() {
            FlagLiveData<T> result = new FlagLiveData<>();
            assignFlag(result, enabled);
            return result;
        }

        public Builder<T> setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
