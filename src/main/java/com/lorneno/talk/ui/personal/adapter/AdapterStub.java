/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.lorneno.talk.ui.personal.adapter;

public final class AdapterStub {
}
