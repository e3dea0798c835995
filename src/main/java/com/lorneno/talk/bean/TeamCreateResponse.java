package com.lorneno.talk.bean;

/**
 * Reply of a group creation.
 */
public class TeamCreateResponse {
}
