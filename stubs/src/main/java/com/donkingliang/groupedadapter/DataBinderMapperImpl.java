// Stand-in for GroupedRecyclerViewAdapter's generated data-binding mapper (library not served): the
// library's own binding layouts are not here, so it maps none (an empty merged mapper).
package com.donkingliang.groupedadapter;

import androidx.databinding.MergedDataBinderMapper;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
