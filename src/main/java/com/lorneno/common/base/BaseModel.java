package com.lorneno.common.base;

/**
 * Marker for the data side of a screen; contract models extend it.
 */
public interface BaseModel {
}
