package com.fenretix.sdk.wepay.features.paycode;

/** What the pay code page and its fragments ask of its presenter. */
public interface OwnPaycodePresenterApi {

    /** Opens the pay code: the pay password is checked first. */
    void launchCheckPasswordBusiness();

    /** Fetches a fresh pay code; auto is true when the page asks by itself, false on the user's tap. */
    void postPaycodeGenerate(boolean auto);
}
