/*
 * Exercise record contract: it collects ProjectRecorder entries, sport and runtime timing marks,
 * and feedback; reports scores per project and in total; and builds an ExerciseRecord that it
 * hands to the success or the error consumer.
 */
package com.welraria.sport.impl.engine;

import com.welraria.sport.impl.RecordFolder;
import com.welraria.sport.impl.monitor.IMonitor;
import com.welraria.sport.impl.record.DataUnit;
import com.welraria.sport.impl.record.OriginData;
import com.welraria.sport.impl.record.ProjectRecorder;
import com.welraria.sport.param.ExerciseRecord;

import io.reactivex.rxjava3.functions.Consumer;

public interface IRecordEngine {

  void createRecord(Consumer<ExerciseRecord> success,Consumer<Throwable> error);

  void appendRecord(ProjectRecorder record);

  void init(DataUnit dataUnit);

  /**
   * Totals and per-position scores are ints here, while IPkEngine reports its scores as doubles.
   */
  int getTotalFullScore();

  int getTotalQualityScore();

  RecordFolder getRecordFolder();

  int getProjectFullScore(int position);

  int getProjectScore(int position);

  <T extends IMonitor> T createMonitor(Class<T> tClass,IProjectInfo tag);

  void release();

  boolean hasSkip();

  void setFeelBack(String feelBack);

  OriginData getOriginData();

  void markSportStart();

  void markRuntimeStart();

  void markSportFinish();
}
