package com.lorneno.common.base;

/**
 * Presenter of the Kotlin screens, which keep their logic in the activity.
 */
public class BasePresenterKT extends BasePresenter<Object, BaseModel> {
}
