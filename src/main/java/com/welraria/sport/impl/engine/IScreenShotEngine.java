/*
 * Single-method contract: takeImage receives the LzFileOutputOptions for the image it produces.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.data.LzFileOutputOptions;

public interface IScreenShotEngine {

  void takeImage(LzFileOutputOptions path);

}
