/*
 * Declares an Activity subclass with no members, so it behaves exactly as Activity.
 */
package com.lorneno.talk;

import android.app.Activity;

public class WBShareActivity extends Activity {
}
