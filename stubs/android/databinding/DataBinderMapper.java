// Stand-in for the data-binding runtime (com.android.databinding:library 3.x), not served:
// DataBinderMapper, what a module's generated mapper (com.pelnotra.DataBinderMapperImpl) extends:
// it turns an inflated layout's root into its binding class, and names the mappers of the
// modules it depends on.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /**
     * The binding for a layout inflated into one root view, or null for a layout this mapper
     * does not know.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /**
     * As above, for a layout (merge) inflated into several root views.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /**
     * The layout id for a root tag "layout/<name>_0", or 0.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a binding variable (BR) id, or null.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
