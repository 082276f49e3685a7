// Stand-in for the data-binding runtime (com.android.databinding:library 3.x), not served: the
// interface the data-binding compiler generates to hand instance binding adapters to the bindings.
// The app's binding adapters (common.DataBindingAdapters) are all static, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
