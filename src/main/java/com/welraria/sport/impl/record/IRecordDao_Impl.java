/*
 * Stores and reads workout records in four SQLite tables through Room: session summaries,
 * per-project records, and video and image entries. Each insert method opens a transaction and
 * hands the object or list to an insertion adapter. The adapter binds each field, in column order,
 * to an INSERT OR REPLACE statement, and the transaction commits only if the insert finished
 * without throwing. List-valued and nested fields go in and out as text through converter objects
 * built once in the constructor and shared by the adapters and the summary read path. Reads take a
 * pooled query, bind its parameters, map each cursor row to a new object by column name, and close
 * the cursor and release the query in a finally block. Single-object reads map only the first
 * matching row and return null when nothing matches.
 */
package com.welraria.sport.impl.record;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every field is final and set once in the constructor. Each method keeps its per-call state, such
 * as statements, cursors and result lists, in locals and opens its own transaction or cursor.
 */
public final class IRecordDao_Impl implements IRecordDao {
  /**
   * The database every method runs against. The four adapters are built on it, and its begin,
   * success and end calls wrap each insert.
   */
  private final RoomDatabase __db;

  /**
   * Writes project_recorder_table rows; its bind fills 35 placeholders, and the last three come
   * from the embedded quality detail rather than from a plain getter.
   */
  private final EntityInsertionAdapter<ProjectRecorder> __insertionAdapterOfProjectRecorder;

  /**
   * Writes summary_recorder_table rows with 15 placeholders; the projects and sections lists are
   * stored as text through the two ExerciseRecorder converters.
   */
  private final EntityInsertionAdapter<ExerciseRecorder> __insertionAdapterOfExerciseRecorder;

  /**
   * Writes video_record_table rows with 9 placeholders; the layout matches the image table except
   * for the url and name columns.
   */
  private final EntityInsertionAdapter<VideoRecorder> __insertionAdapterOfVideoRecorder;

  /**
   * Writes image_recorder_table rows with the same 9-column layout as the video table, using
   * imageUrl and imageName in place of the video columns.
   */
  private final EntityInsertionAdapter<ImageRecorder> __insertionAdapterOfImageRecorder;

  /**
   * Turns the project's actions list into the text stored in column 27. Like the other
   * ProjectRecorder converters, it is used only on the insert path in this class.
   */
  private final ProjectRecorder.ActionRecord2ListConverter __actionRecord2ListConverter;

  private final ProjectRecorder.PauseDetail2ListConverter __pauseDetail2ListConverter;

  private final ProjectRecorder.Double2ListConverter __double2ListConverter;

  private final ProjectRecorder.String2ListConverter __string2ListConverter;

  /**
   * Stores the project's videoRecorder value as text inside the project row. This is separate from
   * the rows that insertVideoRecord writes to video_record_table.
   */
  private final ProjectRecorder.VideoRecorderConverter __videoRecorderConverter;

  private final ProjectRecorder.ImageRecord2ListConverter __imageRecord2ListConverter;

  /**
   * ExerciseRecorder's own list converter, a different class from
   * ProjectRecorder.String2ListConverter despite the shared simple name; it handles the summary's
   * projects column both ways.
   */
  private final ExerciseRecorder.String2ListConverter __exerciseString2ListConverter;

  /**
   * Turns a summary's sections, a list of whole ProjectRecorder objects, into one text column and
   * back again in getAllRecord.
   */
  private final ExerciseRecorder.ProjectRecorder2ListConverter __projectRecorder2ListConverter;

  /**
   * The converters are assigned before the adapters, but the adapters' bind methods read these
   * fields only when an insert runs, so all that matters is that every field is set before the
   * first insert.
   */
  public IRecordDao_Impl(RoomDatabase __db) {
    this.__actionRecord2ListConverter = new ProjectRecorder.ActionRecord2ListConverter();
    this.__pauseDetail2ListConverter = new ProjectRecorder.PauseDetail2ListConverter();
    this.__double2ListConverter = new ProjectRecorder.Double2ListConverter();
    this.__string2ListConverter = new ProjectRecorder.String2ListConverter();
    this.__videoRecorderConverter = new ProjectRecorder.VideoRecorderConverter();
    this.__imageRecord2ListConverter = new ProjectRecorder.ImageRecord2ListConverter();
    this.__exerciseString2ListConverter = new ExerciseRecorder.String2ListConverter();
    this.__projectRecorder2ListConverter = new ExerciseRecorder.ProjectRecorder2ListConverter();
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and a bind step; EntityInsertionAdapter prepares
    // the statement from createQuery and calls bind once per entity before executing it.
    this.__insertionAdapterOfProjectRecorder = new EntityInsertionAdapter<ProjectRecorder>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a primary or unique key
        // before inserting. Inserting a record whose key already exists therefore overwrites it
        // instead of failing. The column order here fixes the placeholder numbers used in bind.
        return "INSERT OR REPLACE INTO `project_recorder_table` (`projectSummaryId`,`recordSummaryId`,`startTime`,`qualityScore`,`finishRate`,`endTime`,`fullScore`,`calorie`,`time`,`count`,`actualNumber`,`actualTime`,`expectedNumber`,`expectedTime`,`actionKeepTime`,`pauseCount`,`pauseTime`,`restTime`,`met`,`type`,`countType`,`imageUrl`,`name`,`code`,`project`,`norberioId`,`actions`,`pauseDetail`,`scores`,`grades`,`videoRecorder`,`imageRecorders`,`perfect`,`good`,`done`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectRecorder value) {
        // Placeholder numbers start at 1 and follow the column list, so projectSummaryId is 1 and
        // done is 35. Adding or moving a column means renumbering every bind after it.
        stmt.bindLong(1, value.getProjectSummaryId());
        stmt.bindLong(2, value.getRecordSummaryId());
        stmt.bindLong(3, value.getStartTime());
        // Scores and rates are bound as doubles, and counts and times as longs; int getters widen
        // to long with no loss.
        stmt.bindDouble(4, value.getQualityScore());
        stmt.bindDouble(5, value.getFinishRate());
        stmt.bindLong(6, value.getEndTime());
        stmt.bindDouble(7, value.getFullScore());
        stmt.bindLong(8, value.getCalorie());
        stmt.bindLong(9, value.getTime());
        stmt.bindLong(10, value.getCount());
        stmt.bindLong(11, value.getActualNumber());
        stmt.bindLong(12, value.getActualTime());
        stmt.bindLong(13, value.getExpectedNumber());
        stmt.bindLong(14, value.getExpectedTime());
        stmt.bindDouble(15, value.getActionKeepTime());
        stmt.bindLong(16, value.getPauseCount());
        stmt.bindLong(17, value.getPauseTime());
        stmt.bindLong(18, value.getRestTime());
        stmt.bindLong(19, value.getMet());
        // A null string field binds SQL NULL explicitly instead of passing null to bindString. The
        // same pattern repeats for every nullable string column below.
        if (value.getType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getType());
        }
        if (value.getCountType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCountType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getImageUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getName());
        }
        if (value.getCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCode());
        }
        if (value.getProject() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getProject());
        }
        if (value.getNorberioId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getNorberioId());
        }
        // Each converter's text result is bound as is. If the converter returns null, for example
        // for a missing actions list, column 27 stores NULL.
        final String _tmp = __actionRecord2ListConverter.list2String(value.getActions());
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp);
        }
        final String _tmp_1 = __pauseDetail2ListConverter.list2String(value.getPauseDetail());
        if (_tmp_1 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_1);
        }
        // The scores list of doubles and the grades list of strings each become a single text
        // column, 29 and 30.
        final String _tmp_2 = __double2ListConverter.list2String(value.getScores());
        if (_tmp_2 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_2);
        }
        final String _tmp_3 = __string2ListConverter.list2String(value.getGrades());
        if (_tmp_3 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_3);
        }
        // The video and image lists are kept as text in the project row. Writing a project row
        // does not add rows to video_record_table or image_recorder_table, and writing those rows
        // does not change this text.
        final String _tmp_4 = __videoRecorderConverter.list2String(value.getVideoRecorder());
        if (_tmp_4 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_4);
        }
        final String _tmp_5 = __imageRecord2ListConverter.list2String(value.getImageRecorders());
        if (_tmp_5 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_5);
        }
        // The quality detail is flattened into three integer columns. When the detail object is
        // null all three are NULL, so a row with no detail stays distinct from a row whose counts
        // are 0, 0 and 0.
        final ProjectRecorder.ExerciseQualityDetail _tmpExerciseQualityDetail = value.getExerciseQualityDetail();
        if (_tmpExerciseQualityDetail != null) {
          stmt.bindLong(33, _tmpExerciseQualityDetail.perfect);
          stmt.bindLong(34, _tmpExerciseQualityDetail.good);
          stmt.bindLong(35, _tmpExerciseQualityDetail.done);
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    // Summary adapter: scalar session totals plus two list columns that go through the
    // ExerciseRecorder converters.
    this.__insertionAdapterOfExerciseRecorder = new EntityInsertionAdapter<ExerciseRecorder>(__db) {
      @Override
      public String createQuery() {
        // The same replace-on-conflict rule applies, so saving a summary whose key already exists
        // overwrites the stored one, including its projects and sections text.
        return "INSERT OR REPLACE INTO `summary_recorder_table` (`recordSummaryId`,`startTime`,`calorie`,`exerciseTime`,`endTime`,`finishRate`,`qualityScore`,`feedBack`,`mode`,`norberioId`,`hasFinish`,`fromWhere`,`projects`,`fullScore`,`sections`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExerciseRecorder value) {
        stmt.bindLong(1, value.getRecordSummaryId());
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getCalorie());
        stmt.bindLong(4, value.getExerciseTime());
        stmt.bindLong(5, value.getEndTime());
        stmt.bindDouble(6, value.getFinishRate());
        stmt.bindDouble(7, value.getQualityScore());
        // feedBack, mode, norberioId and fromWhere are the nullable strings here; each binds NULL
        // when unset.
        if (value.getFeedBack() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFeedBack());
        }
        if (value.getMode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMode());
        }
        if (value.getNorberioId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNorberioId());
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean column type. getAllRecord
        // reads any nonzero value back as true.
        final int _tmp = value.isHasFinish() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getFromWhere() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFromWhere());
        }
        // projects is a list of strings stored as one text column at position 13; a null converter
        // result stores NULL.
        final String _tmp_1 = __exerciseString2ListConverter.list2String(value.getProjects());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // fullScore binds at 14, between the two converted lists, because that is its place in the
        // column list above.
        stmt.bindDouble(14, value.getFullScore());
        // sections nests whole project records into the summary row. They are decoded from this
        // text on read and are not joined from project_recorder_table.
        final String _tmp_2 = __projectRecorder2ListConverter.list2String(value.getSections());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
      }
    };
    // Video adapter; every column it writes is either a long or a nullable string.
    this.__insertionAdapterOfVideoRecorder = new EntityInsertionAdapter<VideoRecorder>(__db) {
      @Override
      public String createQuery() {
        // videoUrl leads the column list, so it is placeholder 1, and norberioId is 9.
        return "INSERT OR REPLACE INTO `video_record_table` (`videoUrl`,`projectSummaryId`,`recordSummaryId`,`startTime`,`projectNumber`,`projectCode`,`projectName`,`videoName`,`norberioId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecorder value) {
        // The first column here is a nullable string, unlike the project and summary tables, whose
        // first column is a long.
        if (value.getVideoUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoUrl());
        }
        stmt.bindLong(2, value.getProjectSummaryId());
        stmt.bindLong(3, value.getRecordSummaryId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getProjectNumber());
        if (value.getProjectCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectCode());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectName());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoName());
        }
        if (value.getNorberioId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNorberioId());
        }
      }
    };
    // Image adapter; it mirrors the video adapter column for column, using imageUrl and imageName
    // in place of videoUrl and videoName.
    this.__insertionAdapterOfImageRecorder = new EntityInsertionAdapter<ImageRecorder>(__db) {
      @Override
      public String createQuery() {
        // It uses the same replace-on-conflict insert as the other tables.
        return "INSERT OR REPLACE INTO `image_recorder_table` (`imageUrl`,`projectSummaryId`,`recordSummaryId`,`startTime`,`projectNumber`,`projectCode`,`projectName`,`imageName`,`norberioId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImageRecorder value) {
        // imageUrl binds NULL when unset, just as videoUrl does in the video adapter.
        if (value.getImageUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getImageUrl());
        }
        stmt.bindLong(2, value.getProjectSummaryId());
        stmt.bindLong(3, value.getRecordSummaryId());
        stmt.bindLong(4, value.getStartTime());
        stmt.bindLong(5, value.getProjectNumber());
        if (value.getProjectCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectCode());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectName());
        }
        if (value.getImageName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageName());
        }
        if (value.getNorberioId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNorberioId());
        }
      }
    };
  }

  /**
   * Saves one project record in its own transaction; the same four-step pattern is used by every
   * insert method below.
   */
  @Override
  public void insertProjectRecord(final ProjectRecorder entity) {
    // Room's check that this blocking call is not made inside a suspending, coroutine-based
    // transaction; it runs before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity through the adapter's bind method and executes the INSERT OR REPLACE.
      __insertionAdapterOfProjectRecorder.insert(entity);
      // Marking success must come after the insert. If the insert throws, this line is skipped,
      // and endTransaction then rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means it always closes, either committing when marked
      // successful or rolling back when not.
      __db.endTransaction();
    }
  }

  /**
   * Saves one session summary; a summary with an existing key replaces the stored row.
   */
  @Override
  public void insertExerciseRecord(final ExerciseRecorder entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExerciseRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one video entry in its own transaction.
   */
  @Override
  public void insertVideoRecord(final VideoRecorder entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves one image entry in its own transaction.
   */
  @Override
  public void insertImageRecord(final ImageRecorder entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every project in one transaction, so a failure on any row rolls back all rows written
   * before it. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertProjectRecord(final List<ProjectRecorder> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one prepared statement and rebinds it for each element in iteration
      // order. Two elements with the same key leave only the later one stored.
      __insertionAdapterOfProjectRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch form for videos, with the same all-or-nothing behaviour as the project batch.
   */
  @Override
  public void insertVideoRecord(final List<VideoRecorder> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch form for images, with the same all-or-nothing behaviour.
   */
  @Override
  public void insertImageRecord(final List<ImageRecorder> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfImageRecorder.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every summary row as a new ExerciseRecorder. With no ORDER BY, the row order is
   * whatever SQLite yields, and an empty table gives an empty list, not null.
   */
  @Override
  public List<ExerciseRecorder> getAllRecord() {
    final String _sql = "SELECT * FROM summary_recorder_table";
    // acquire takes a statement from Room's shared pool sized for 0 arguments; the finally block
    // must release it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for the cursor as is and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without one of these 15 columns fails here instead of
      // returning partial data.
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfCalorie = CursorUtil.getColumnIndexOrThrow(_cursor, "calorie");
      final int _cursorIndexOfExerciseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfFinishRate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishRate");
      final int _cursorIndexOfQualityScore = CursorUtil.getColumnIndexOrThrow(_cursor, "qualityScore");
      final int _cursorIndexOfFeedBack = CursorUtil.getColumnIndexOrThrow(_cursor, "feedBack");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final int _cursorIndexOfHasFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFinish");
      final int _cursorIndexOfFromWhere = CursorUtil.getColumnIndexOrThrow(_cursor, "fromWhere");
      final int _cursorIndexOfProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "projects");
      final int _cursorIndexOfFullScore = CursorUtil.getColumnIndexOrThrow(_cursor, "fullScore");
      final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
      // The list is presized to the cursor's row count, so appending in the loop never grows it.
      final List<ExerciseRecorder> _result = new ArrayList<ExerciseRecorder>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // stops when rows run out.
      while(_cursor.moveToNext()) {
        final ExerciseRecorder _item;
        _item = new ExerciseRecorder();
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _item.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpCalorie;
        _tmpCalorie = _cursor.getInt(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final int _tmpExerciseTime;
        _tmpExerciseTime = _cursor.getInt(_cursorIndexOfExerciseTime);
        _item.setExerciseTime(_tmpExerciseTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final double _tmpFinishRate;
        _tmpFinishRate = _cursor.getDouble(_cursorIndexOfFinishRate);
        _item.setFinishRate(_tmpFinishRate);
        final double _tmpQualityScore;
        _tmpQualityScore = _cursor.getDouble(_cursorIndexOfQualityScore);
        _item.setQualityScore(_tmpQualityScore);
        final String _tmpFeedBack;
        // Nullable text columns are checked with isNull before getString, so an absent value
        // becomes a Java null.
        if (_cursor.isNull(_cursorIndexOfFeedBack)) {
          _tmpFeedBack = null;
        } else {
          _tmpFeedBack = _cursor.getString(_cursorIndexOfFeedBack);
        }
        _item.setFeedBack(_tmpFeedBack);
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        _item.setMode(_tmpMode);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _item.setNorberioId(_tmpNorberioId);
        final boolean _tmpHasFinish;
        // hasFinish goes back from integer to boolean: a stored 1 gives true, 0 gives false, and
        // any other nonzero value also gives true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasFinish);
        _tmpHasFinish = _tmp != 0;
        _item.setHasFinish(_tmpHasFinish);
        final String _tmpFromWhere;
        if (_cursor.isNull(_cursorIndexOfFromWhere)) {
          _tmpFromWhere = null;
        } else {
          _tmpFromWhere = _cursor.getString(_cursorIndexOfFromWhere);
        }
        _item.setFromWhere(_tmpFromWhere);
        final List<String> _tmpProjects;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfProjects)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfProjects);
        }
        // A NULL projects column reaches string2List as null; what list, if any, comes back
        // depends on that converter.
        _tmpProjects = __exerciseString2ListConverter.string2List(_tmp_1);
        _item.setProjects(_tmpProjects);
        final double _tmpFullScore;
        _tmpFullScore = _cursor.getDouble(_cursorIndexOfFullScore);
        _item.setFullScore(_tmpFullScore);
        final List<ProjectRecorder> _tmpSections;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfSections)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfSections);
        }
        // sections are rebuilt only from this row's text, so they show the nested projects as they
        // were when the summary was saved.
        _tmpSections = __projectRecorder2ListConverter.string2List(_tmp_2);
        _item.setSections(_tmpSections);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool, and both run even
      // if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every image row for one session id; it gives an empty list when the session has none.
   */
  @Override
  public List<ImageRecorder> getAllExerciseImage(final long recordSummaryId) {
    final String _sql = "SELECT * FROM image_recorder_table WHERE recordSummaryId = ?";
    // The pooled statement is sized for exactly one argument, which matches the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The session id is bound at placeholder 1, the only ? in the WHERE clause.
    _statement.bindLong(_argIndex, recordSummaryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      // Rows are mapped in cursor order, each into a fresh ImageRecorder filled through its
      // setters.
      final List<ImageRecorder> _result = new ArrayList<ImageRecorder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageRecorder _item;
        _item = new ImageRecorder();
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item.setImageUrl(_tmpImageUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _item.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _item.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _item.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final String _tmpImageName;
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _tmpImageName = null;
        } else {
          _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        }
        _item.setImageName(_tmpImageName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _item.setNorberioId(_tmpNorberioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every video row for one session id, with the same mapping and cleanup as the image
   * version.
   */
  @Override
  public List<VideoRecorder> getAllExerciseVideo(final long recordSummaryId) {
    final String _sql = "SELECT * FROM video_record_table WHERE recordSummaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The session id is the only argument, bound at index 1.
    _statement.bindLong(_argIndex, recordSummaryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final List<VideoRecorder> _result = new ArrayList<VideoRecorder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoRecorder _item;
        _item = new VideoRecorder();
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _item.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _item.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _item.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProjectName(_tmpProjectName);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _item.setVideoName(_tmpVideoName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _item.setNorberioId(_tmpNorberioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the image for one project within one project code and returns the first match or
   * null.
   */
  @Override
  public ImageRecorder getProjectImageRecord(final long projectSummaryId, final String projectCode) {
    final String _sql = "SELECT * FROM image_recorder_table WHERE projectSummaryId = ? AND projectCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectSummaryId);
    _argIndex = 2;
    // A null projectCode binds NULL, but in SQL "projectCode = NULL" is never true. A null code
    // therefore always gives no row and a null result, even where stored codes are NULL.
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final ImageRecorder _result;
      // moveToFirst maps only the first row. If several rows match, the rest are ignored, and with
      // no ORDER BY which one comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new ImageRecorder();
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.setImageUrl(_tmpImageUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _result.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _result.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _result.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _result.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _result.setProjectName(_tmpProjectName);
        final String _tmpImageName;
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _tmpImageName = null;
        } else {
          _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        }
        _result.setImageName(_tmpImageName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.setNorberioId(_tmpNorberioId);
      } else {
        // When nothing matches, the method returns null instead of an empty object, so callers
        // must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Video counterpart of the image lookup above, with the same null-code and first-row rules.
   */
  @Override
  public VideoRecorder getProjectVideoRecord(final long projectSummaryId, final String projectCode) {
    final String _sql = "SELECT * FROM video_record_table WHERE projectSummaryId = ? AND projectCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectSummaryId);
    _argIndex = 2;
    // As with images, a null code binds NULL and can never match a row.
    if (projectCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final VideoRecorder _result;
      // Only the first matching video row is mapped; any others are skipped.
      if(_cursor.moveToFirst()) {
        _result = new VideoRecorder();
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _result.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _result.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _result.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _result.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _result.setProjectName(_tmpProjectName);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _result.setVideoName(_tmpVideoName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.setNorberioId(_tmpNorberioId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches images for many projects in one query by building an IN list with one placeholder per
   * id.
   */
  @Override
  public List<ImageRecorder> getProjectImageRecord(final List<Long> projectSummaryIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM image_recorder_table WHERE projectSummaryId IN (");
    // The placeholder count follows the list size. For ids [4, 7, 9], the SQL becomes "IN (?,?,?)"
    // and the ids bind at indexes 1, 2 and 3. An empty list gives "IN ()", which SQLite accepts
    // and which matches nothing.
    final int _inputSize = projectSummaryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count is just the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind in list order. A null element binds NULL, which never matches. A repeated id
    // matches the same rows only once, because IN tests membership.
    for (Long _item : projectSummaryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "imageName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      // The result has one entry per matching row, not per requested id. An id with two images
      // yields two entries, and an id with none yields no entry.
      final List<ImageRecorder> _result = new ArrayList<ImageRecorder>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ImageRecorder _item_1;
        _item_1 = new ImageRecorder();
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _item_1.setImageUrl(_tmpImageUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _item_1.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _item_1.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item_1.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _item_1.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _item_1.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item_1.setProjectName(_tmpProjectName);
        final String _tmpImageName;
        if (_cursor.isNull(_cursorIndexOfImageName)) {
          _tmpImageName = null;
        } else {
          _tmpImageName = _cursor.getString(_cursorIndexOfImageName);
        }
        _item_1.setImageName(_tmpImageName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _item_1.setNorberioId(_tmpNorberioId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This lookup ignores the project code. If several videos share the projectSummaryId, only the
   * first row the cursor yields is returned.
   */
  @Override
  public VideoRecorder getProjectVideoRecord(final long projectSummaryId) {
    final String _sql = "SELECT * FROM video_record_table WHERE projectSummaryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // projectSummaryId is the only filter, bound at index 1.
    _statement.bindLong(_argIndex, projectSummaryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfProjectSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectSummaryId");
      final int _cursorIndexOfRecordSummaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordSummaryId");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfProjectNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "projectNumber");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "projectCode");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "videoName");
      final int _cursorIndexOfNorberioId = CursorUtil.getColumnIndexOrThrow(_cursor, "norberioId");
      final VideoRecorder _result;
      // One row at most is mapped, following the same first-row rule as the two-argument lookup.
      if(_cursor.moveToFirst()) {
        _result = new VideoRecorder();
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final long _tmpProjectSummaryId;
        _tmpProjectSummaryId = _cursor.getLong(_cursorIndexOfProjectSummaryId);
        _result.setProjectSummaryId(_tmpProjectSummaryId);
        final long _tmpRecordSummaryId;
        _tmpRecordSummaryId = _cursor.getLong(_cursorIndexOfRecordSummaryId);
        _result.setRecordSummaryId(_tmpRecordSummaryId);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final int _tmpProjectNumber;
        _tmpProjectNumber = _cursor.getInt(_cursorIndexOfProjectNumber);
        _result.setProjectNumber(_tmpProjectNumber);
        final String _tmpProjectCode;
        if (_cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProjectCode = null;
        } else {
          _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
        }
        _result.setProjectCode(_tmpProjectCode);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        _result.setProjectName(_tmpProjectName);
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        _result.setVideoName(_tmpVideoName);
        final String _tmpNorberioId;
        if (_cursor.isNull(_cursorIndexOfNorberioId)) {
          _tmpNorberioId = null;
        } else {
          _tmpNorberioId = _cursor.getString(_cursorIndexOfNorberioId);
        }
        _result.setNorberioId(_tmpNorberioId);
      } else {
        _result = null;
      }
      // The result is null when no video has this projectSummaryId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Room asks this for type converters that must be supplied from outside. None are listed,
   * because the eight converters this class uses are created in its constructor.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
