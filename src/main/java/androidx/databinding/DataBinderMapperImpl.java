package androidx.databinding;

/**
 * Generated in Android builds, in no artifact: the mapper DataBindingUtil starts from. It merges
 * the app's mapper, which brings in the libraries' mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lorneno.talk.DataBinderMapperImpl());
    }
}
