package android.databinding;

/**
 * The app-level mapper that DataBindingUtil uses: the app module's com.pelnotra.DataBinderMapperImpl
 * and, through its collectDependencies(), the adapters library's mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.pelnotra.DataBinderMapperImpl());
    }
}
