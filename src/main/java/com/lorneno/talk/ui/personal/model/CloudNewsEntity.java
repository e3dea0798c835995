package com.lorneno.talk.ui.personal.model;

/**
 * Reply of the cloud news query.
 */
public class CloudNewsEntity {
}
