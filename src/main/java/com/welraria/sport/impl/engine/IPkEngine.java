/*
 * PK scoring contract: init with a DataUnit, start by project position, then pause, resume or
 * reset; both scores are read per position as doubles.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.record.DataUnit;

public interface IPkEngine {

    void init(DataUnit dataUnit);

    void start(int position);

    void pause();

    void resume();

    void reset();

    double getOriginScore(int position);

    double getSumQualityScore(int position);

}
