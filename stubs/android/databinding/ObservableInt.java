// Stand-in for the data-binding runtime (com.android.databinding:library 3.x), not served:
// ObservableInt, an int holder that notifies its callbacks when set to a new value.
package android.databinding;

public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
