// Replacement for material-dialogs 0.9 (its served AAR needs the pre-AndroidX support library): the
// dialog's buttons.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
