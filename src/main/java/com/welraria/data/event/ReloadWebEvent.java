package com.welraria.data.event;

/**
 * Bus event posted after a league record is uploaded: the league web page reloads itself.
 */
public class ReloadWebEvent {
}
