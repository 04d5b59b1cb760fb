/*
 * Empty marker type; every listener that ExportBus accepts must implement it.
 */
package com.welraria.sport.impl.engine;

public interface IEngineExport {
}
