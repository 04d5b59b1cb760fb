/*
 * Adds nothing to SportAiModeActivity; all behavior is inherited.
 */
package com.welraria.sport.impl;

public class SportAiLandActivity extends SportAiModeActivity {
}
