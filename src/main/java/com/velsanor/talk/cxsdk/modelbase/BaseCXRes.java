package com.velsanor.talk.cxsdk.modelbase;

/**
 * Base of the cxsdk responses; each response checks its own fields.
 */
public abstract class BaseCXRes {
    public abstract boolean checkArgs();
}
