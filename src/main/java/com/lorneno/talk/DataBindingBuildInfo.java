/*
 * Empty class that exists only to carry the data binding build-info annotation.
 */
package com.lorneno.talk;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
