/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.lorneno.talk.ui.team.activity;

public final class TeamActivityUtils {
}
