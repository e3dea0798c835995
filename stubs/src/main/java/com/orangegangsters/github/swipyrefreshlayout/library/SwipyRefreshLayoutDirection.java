// Replacement for SwipyRefreshLayout (its served AAR needs the pre-AndroidX support library): the edge a
// refresh was pulled from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP
}
