/*
 * Runs the timer, group and history SQL through a RoomDatabase. Each write uses a statement built
 * once and reused, inside its own transaction. Reads map cursor columns by name into models. Group
 * reads load the group rows first, then all their timers in one IN query, joined by groupId
 * through a map. LiveData reads re-run their query when the tables they watch change. groupId 0
 * marks a timer in no group: removal from a group sets it, and the ungrouped list filters on it.
 */
package com.b01t.multigrouptimer.datalayers.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.b01t.multigrouptimer.datalayers.model.GroupTimerModel;
import com.b01t.multigrouptimer.datalayers.model.GroupWithMultipleTimer;
import com.b01t.multigrouptimer.datalayers.model.TimerHistoryModel;
import com.b01t.multigrouptimer.datalayers.model.TimerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Written in the shape of Room's generated DAO for the schema of TimerDatabase_Impl. Every list is
 * an ArrayList, and a group's timers are in id order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimerDao_Impl implements TimerDao {
  // Every query runs through this database. Its transactions and invalidation tracker tie the
  // LiveData reads to the writes made here.
  private final RoomDatabase __db;

  // Each adapter fixes its insert or update SQL once and binds one model into it per call.
  private final EntityInsertionAdapter<GroupTimerModel> __insertionAdapterOfGroupTimerModel;

  private final EntityInsertionAdapter<TimerModel> __insertionAdapterOfTimerModel;

  private final EntityInsertionAdapter<TimerHistoryModel> __insertionAdapterOfTimerHistoryModel;

  private final EntityDeletionOrUpdateAdapter<TimerModel> __updateAdapterOfTimerModel;

  // Each shared statement is handed out by acquire and must be released afterwards. Every method
  // here releases it in a finally block, so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  private final SharedSQLiteStatement __preparedStmtOfSetTimerGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimerGroupIdForRemoveFromGroup;

  private final SharedSQLiteStatement __preparedStmtOfDeleteGroupByGroupId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimerTypeAndTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTimerHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSpecificTimerHistory;

  // Builds every write's adapter or statement up front; reads acquire their queries on each call
  // instead.
  public TimerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupTimerModel = new EntityInsertionAdapter<GroupTimerModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL for a groupId of 0, so the database assigns a key instead of
        // storing 0. OR ABORT makes a key clash throw.
        return "INSERT OR ABORT INTO `GroupTimerModel` (`groupId`,`groupName`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupTimerModel value) {
        stmt.bindLong(1, value.getGroupId());
        // A null name is stored as SQL NULL, and readGroupTimerModels reads it back as null.
        if (value.getGroupName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGroupName());
        }
      }
    };
    this.__insertionAdapterOfTimerModel = new EntityInsertionAdapter<TimerModel>(__db) {
      @Override
      public String createQuery() {
        // The id follows the same 0-to-NULL rule. groupId is stored as given, 0 for a timer in no
        // group.
        return "INSERT OR ABORT INTO `TimerModel` (`id`,`timerTime`,`timerSelectedType`,`groupId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimerTime());
        stmt.bindLong(3, value.getTimerSelectedType());
        stmt.bindLong(4, value.getGroupId());
      }
    };
    this.__insertionAdapterOfTimerHistoryModel = new EntityInsertionAdapter<TimerHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The history key follows the same 0-to-NULL rule. startTimer and stopTimer are stored as
        // longs.
        return "INSERT OR ABORT INTO `TimerHistoryModel` (`timerHistoryId`,`timerId`,`timerSelectedType`,`startTimer`,`stopTimer`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerHistoryModel value) {
        stmt.bindLong(1, value.getTimerHistoryId());
        stmt.bindLong(2, value.getTimerId());
        stmt.bindLong(3, value.getTimerSelectedType());
        stmt.bindLong(4, value.getStartTimer());
        stmt.bindLong(5, value.getStopTimer());
      }
    };
    this.__updateAdapterOfTimerModel = new EntityDeletionOrUpdateAdapter<TimerModel>(__db) {
      @Override
      public String createQuery() {
        // id is bound both as the new value and in WHERE, so the key never changes. A model whose
        // id matches no row updates nothing.
        return "UPDATE OR ABORT `TimerModel` SET `id` = ?,`timerTime` = ?,`timerSelectedType` = ?,`groupId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimerModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimerTime());
        stmt.bindLong(3, value.getTimerSelectedType());
        stmt.bindLong(4, value.getGroupId());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE GroupTimerModel SET groupName = ? WHERE groupId = ?";
      }
    };
    this.__preparedStmtOfSetTimerGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE TimerModel SET groupId = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfUpdateTimerGroupIdForRemoveFromGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE TimerModel SET groupId = 0 WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteGroupByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM GroupTimerModel WHERE groupId = ?";
      }
    };
    this.__preparedStmtOfUpdateTimerTypeAndTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE TimerModel SET timerSelectedType = ?, timerTime = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TimerModel WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAllTimerHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TimerHistoryModel";
      }
    };
    this.__preparedStmtOfDeleteSpecificTimerHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TimerHistoryModel WHERE timerId = ?";
      }
    };
  }

  @Override
  public long insertTimerSelectedForGroup(final GroupTimerModel group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the newly inserted group row.
      long _result = __insertionAdapterOfGroupTimerModel.insertAndReturnId(group);
      // Without this mark, endTransaction rolls back, so a throwing insert leaves nothing written.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTimer(final TimerModel timer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A key clash throws under OR ABORT, and the transaction then rolls back.
      __insertionAdapterOfTimerModel.insert(timer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTimerHistory(final TimerHistoryModel history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each history row is written in a transaction of its own.
      __insertionAdapterOfTimerHistoryModel.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTimer(final TimerModel timer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTimerModel.handle(timer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGroupName(final int groupId, final String name) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction opens and released in finally, so the next call can reuse the
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    _stmt.bindLong(2, groupId);
    __db.beginTransaction();
    try {
      // Every row whose groupId matches gets the new name; an unknown groupId changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateGroupName.release(_stmt);
    }
  }

  @Override
  public void createGroupWithTimerId(final int timerId, final int groupId) {
    // Runs the same SQL as updateGroupIdForAddTimerInGroup; both only set the timer's groupId.
    setTimerGroupId(timerId, groupId);
  }

  @Override
  public void updateGroupIdForAddTimerInGroup(final int timerId, final int groupId) {
    setTimerGroupId(timerId, groupId);
  }

  // Binds in the order of the SQL: groupId first, then timerId for the WHERE clause.
  private int setTimerGroupId(final int timerId, final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetTimerGroupId.acquire();
    _stmt.bindLong(1, groupId);
    _stmt.bindLong(2, timerId);
    return executeUpdateDelete(__preparedStmtOfSetTimerGroupId, _stmt);
  }

  @Override
  public void updateTimerGroupIdForRemoveFromGroup(final int timerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimerGroupIdForRemoveFromGroup.acquire();
    // Setting groupId to 0 moves the timer into the ungrouped list of getAllTimerDataWithLive.
    _stmt.bindLong(1, timerId);
    executeUpdateDelete(__preparedStmtOfUpdateTimerGroupIdForRemoveFromGroup, _stmt);
  }

  @Override
  public void deleteGroupByGroupId(final int groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGroupByGroupId.acquire();
    _stmt.bindLong(1, groupId);
    executeUpdateDelete(__preparedStmtOfDeleteGroupByGroupId, _stmt);
  }

  /**
   * Its one caller edits a timer: the second argument is the timer's type and the third its time.
   */
  @Override
  public int updateTimerTypeAndTime(final int timerId, final int timerSelectedType, final long timerTime) {
    __db.assertNotSuspendingTransaction();
    // Binds in the order of the SQL: type, then time, then id.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTimerTypeAndTime.acquire();
    _stmt.bindLong(1, timerSelectedType);
    _stmt.bindLong(2, timerTime);
    _stmt.bindLong(3, timerId);
    return executeUpdateDelete(__preparedStmtOfUpdateTimerTypeAndTime, _stmt);
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    executeUpdateDelete(__preparedStmtOfDeleteById, _stmt);
  }

  @Override
  public void deleteAllTimerHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTimerHistory.acquire();
    // There is no argument, so every history row is deleted.
    executeUpdateDelete(__preparedStmtOfDeleteAllTimerHistory, _stmt);
  }

  /**
   * Its caller passes a timer id: every history row of that timer is deleted.
   */
  @Override
  public void deleteSpecificTimerHistory(final int timerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSpecificTimerHistory.acquire();
    _stmt.bindLong(1, timerId);
    executeUpdateDelete(__preparedStmtOfDeleteSpecificTimerHistory, _stmt);
  }

  // Runs a bound statement in a transaction and returns the number of rows it changed. The release
  // in finally returns the statement even when execution throws.
  private int executeUpdateDelete(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      statement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<GroupWithMultipleTimer>> getData() {
    // No argument, so groupsLiveData acquires a query with zero bindings.
    return groupsLiveData("SELECT * FROM GroupTimerModel ORDER BY groupId", null);
  }

  @Override
  public List<GroupWithMultipleTimer> getAllData(final int id) {
    // Same group query as getGroupDataWithTimers, but returned as the whole list rather than its
    // first element.
    return queryGroups("SELECT * FROM GroupTimerModel WHERE groupId = ?", id);
  }

  @Override
  public List<GroupTimerModel> getAllGroupData() {
    // Returns plain group rows, without their timers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GroupTimerModel ORDER BY groupId", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readGroupTimerModels(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GroupTimerModel>> getAllGroupDataWithLive() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM GroupTimerModel ORDER BY groupId", 0);
    // Watches only GroupTimerModel and runs outside a transaction, since a single query needs no
    // consistent pair of reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"GroupTimerModel"}, false, new Callable<List<GroupTimerModel>>() {
      @Override
      public List<GroupTimerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readGroupTimerModels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every re-run reuses the pooled query. It is released only when the callable itself is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TimerModel>> getAllTimerWithLiveData() {
    // All timers, grouped or not, in id order; only changes to TimerModel re-run it.
    return timersLiveData("SELECT * FROM TimerModel ORDER BY id");
  }

  @Override
  public LiveData<List<GroupWithMultipleTimer>> getSpecificGroupWiseTimer(final int groupId) {
    // getSpecificGroupWiseTimersss runs the same SQL. Each call builds its own LiveData and query.
    return groupsLiveData("SELECT * FROM GroupTimerModel WHERE groupId = ?", groupId);
  }

  @Override
  public LiveData<List<GroupWithMultipleTimer>> getSpecificGroupWiseTimersss(final int groupId) {
    return groupsLiveData("SELECT * FROM GroupTimerModel WHERE groupId = ?", groupId);
  }

  @Override
  public GroupWithMultipleTimer getGroupDataWithTimers(final int groupId) {
    // Null when no group has this id.
    return firstOrNull(queryGroups("SELECT * FROM GroupTimerModel WHERE groupId = ?", groupId));
  }

  @Override
  public GroupWithMultipleTimer getGroupDataWithTimerId(final int timerId) {
    // The subquery finds the timer's groupId. When no timer has this id it yields NULL, which
    // matches no group, so the result is null.
    return firstOrNull(queryGroups("SELECT * FROM GroupTimerModel WHERE groupId = (SELECT groupId FROM TimerModel WHERE id = ?)", timerId));
  }

  @Override
  public List<TimerModel> getSpecificGroupTimerData(final int groupId) {
    // getGroupTimersData runs this same query.
    return queryTimers("SELECT * FROM TimerModel WHERE groupId = ? ORDER BY id", groupId);
  }

  @Override
  public TimerModel checkNextTimerAvailableOrNot(final int timerId, final int groupId) {
    // Arguments are bound groupId first, matching the placeholder order. With group timers 3, 7
    // and 9, timerId 7 gives timer 9 and timerId 9 gives null.
    return firstOrNull(queryTimers("SELECT * FROM TimerModel WHERE groupId = ? AND id > ? ORDER BY id LIMIT 1", groupId, timerId));
  }

  /**
   * The group with all its timers, or null when no timer of the group comes after timerId.
   */
  @Override
  public GroupWithMultipleTimer checkNextTimerAvailableOrNotForGroup(final int timerId, final int groupId) {
    // groupId is bound twice, once per placeholder. With timers 3, 7 and 9, timerId 7 returns the
    // group with all three timers, and timerId 9 returns null.
    return firstOrNull(queryGroups("SELECT * FROM GroupTimerModel WHERE groupId = ? AND EXISTS (SELECT 1 FROM TimerModel WHERE groupId = ? AND id > ?)", groupId, groupId, timerId));
  }

  /**
   * The timers that are in no group.
   */
  @Override
  public LiveData<List<TimerModel>> getAllTimerDataWithLive() {
    // groupId 0 is the value that updateTimerGroupIdForRemoveFromGroup writes.
    return timersLiveData("SELECT * FROM TimerModel WHERE groupId = 0 ORDER BY id");
  }

  @Override
  public List<TimerModel> getGroupTimersData(final int groupId) {
    return queryTimers("SELECT * FROM TimerModel WHERE groupId = ? ORDER BY id", groupId);
  }

  @Override
  public TimerModel getDataOfTimerSelectedForWidget(final int widgetTimerId) {
    // Both widget lookups are plain id lookups through getTimerDataFromTimerId.
    return getTimerDataFromTimerId(widgetTimerId);
  }

  @Override
  public TimerModel getModelFromIdForWidget(final int id) {
    return getTimerDataFromTimerId(id);
  }

  @Override
  public TimerModel getTimerDataFromTimerId(final int id) {
    // Null when no timer has this id.
    return firstOrNull(queryTimers("SELECT * FROM TimerModel WHERE id = ?", id));
  }

  @Override
  public List<TimerModel> getAllTimer() {
    return queryTimers("SELECT * FROM TimerModel ORDER BY id");
  }

  @Override
  public List<TimerHistoryModel> getAllTimerHistory() {
    // Rows come back in order of their history key.
    return queryHistory("SELECT * FROM TimerHistoryModel ORDER BY timerHistoryId");
  }

  @Override
  public List<TimerHistoryModel> getTimerHistorySpecificId(final int timerId) {
    // Same order, limited to the rows of one timer.
    return queryHistory("SELECT * FROM TimerHistoryModel WHERE timerId = ? ORDER BY timerHistoryId", timerId);
  }

  private static RoomSQLiteQuery acquire(final String _sql, final int... args) {
    // Takes a query sized to the number of arguments and binds each int as a long at its 1-based
    // position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    for (int _i = 0; _i < args.length; _i++) {
      _statement.bindLong(_i + 1, args[_i]);
    }
    return _statement;
  }

  private static <T> T firstOrNull(final List<T> list) {
    // Returns null for an empty list. Callers use it where only the first row matters.
    return list.isEmpty() ? null : list.get(0);
  }

  // Shared by every synchronous timer query: bind, run, map, then close the cursor and release the
  // statement.
  private ArrayList<TimerModel> queryTimers(final String _sql, final int... args) {
    final RoomSQLiteQuery _statement = acquire(_sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readTimerModels(_cursor);
    } finally {
      // The cursor is closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // The history mapping is written inline because only this helper reads TimerHistoryModel rows.
  private ArrayList<TimerHistoryModel> queryHistory(final String _sql, final int... args) {
    final RoomSQLiteQuery _statement = acquire(_sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name. A missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfTimerHistoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerHistoryId");
      final int _cursorIndexOfTimerId = CursorUtil.getColumnIndexOrThrow(_cursor, "timerId");
      final int _cursorIndexOfTimerSelectedType = CursorUtil.getColumnIndexOrThrow(_cursor, "timerSelectedType");
      final int _cursorIndexOfStartTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimer");
      final int _cursorIndexOfStopTimer = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTimer");
      final ArrayList<TimerHistoryModel> _result = new ArrayList<TimerHistoryModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TimerHistoryModel(_cursor.getInt(_cursorIndexOfTimerHistoryId), _cursor.getInt(_cursorIndexOfTimerId),
            _cursor.getInt(_cursorIndexOfTimerSelectedType), _cursor.getLong(_cursorIndexOfStartTimer), _cursor.getLong(_cursorIndexOfStopTimer)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Groups with their timers, read in one transaction so the two queries see the same data.
   */
  private ArrayList<GroupWithMultipleTimer> queryGroups(final String _sql, final int... args) {
    // Acquired before the transaction and released only after it ends.
    final RoomSQLiteQuery _statement = acquire(_sql, args);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final ArrayList<GroupWithMultipleTimer> _result = readGroups(_statement);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      _statement.release();
    }
  }

  private LiveData<List<GroupWithMultipleTimer>> groupsLiveData(final String _sql, final Integer arg) {
    // A null arg means SQL with no placeholder; otherwise the one group id is bound.
    final RoomSQLiteQuery _statement = arg == null ? acquire(_sql) : acquire(_sql, arg);
    // Watches both tables inside a transaction, so any change to group or timer rows re-runs both
    // queries together.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TimerModel", "GroupTimerModel"}, true, new Callable<List<GroupWithMultipleTimer>>() {
      @Override
      public List<GroupWithMultipleTimer> call() throws Exception {
        // Each re-run opens its own transaction, because the query runs apart from any caller's
        // transaction.
        __db.beginTransaction();
        try {
          final ArrayList<GroupWithMultipleTimer> _result = readGroups(_statement);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private LiveData<List<TimerModel>> timersLiveData(final String _sql) {
    // Binds no arguments, so only fixed SQL can use this helper.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"TimerModel"}, false, new Callable<List<TimerModel>>() {
      @Override
      public List<TimerModel> call() throws Exception {
        // Runs on every invalidation of TimerModel and reuses the one query acquired above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readTimerModels(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private ArrayList<GroupWithMultipleTimer> readGroups(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // The groups are read in full first. The relation query then fills the lists already
      // attached to each result item.
      final ArrayList<GroupTimerModel> _groups = readGroupTimerModels(_cursor);
      final HashMap<Integer, ArrayList<TimerModel>> _collectionLstTimer = new HashMap<Integer, ArrayList<TimerModel>>();
      final ArrayList<GroupWithMultipleTimer> _result = new ArrayList<GroupWithMultipleTimer>(_groups.size());
      for (GroupTimerModel _group : _groups) {
        final ArrayList<TimerModel> _lstTimer = new ArrayList<TimerModel>();
        // Each list is stored under its groupId and also set on its result item, so filling the
        // map fills the items.
        _collectionLstTimer.put(_group.getGroupId(), _lstTimer);
        final GroupWithMultipleTimer _item = new GroupWithMultipleTimer();
        _item.setGroupTimerModel(_group);
        _item.setLstTimer(_lstTimer);
        _result.add(_item);
      }
      // When there are no groups, the timer query is skipped and the result stays empty.
      __fetchRelationshipTimerModel(_collectionLstTimer);
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with every timer whose groupId is a key, using one query.
  private void __fetchRelationshipTimerModel(final HashMap<Integer, ArrayList<TimerModel>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM `TimerModel` WHERE `groupId` IN (");
    // One placeholder per group id, so three groups give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _map.size());
    _stringBuilder.append(") ORDER BY id");
    final int[] _args = new int[_map.size()];
    int _argIndex = 0;
    // HashMap order decides the order of the arguments. ORDER BY id still keeps each group's list
    // in id order.
    for (Integer _key : _map.keySet()) {
      _args[_argIndex++] = _key;
    }
    final RoomSQLiteQuery _stmt = acquire(_stringBuilder.toString(), _args);
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      for (TimerModel _timer : readTimerModels(_cursor)) {
        // The IN filter returns only timers of mapped groups, so get always finds a list. The int
        // groupId is boxed to match the Integer key.
        _map.get(_timer.getGroupId()).add(_timer);
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  // Reads every row left in the cursor. A freshly queried cursor starts before the first row, so
  // no row is skipped.
  private static ArrayList<TimerModel> readTimerModels(final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTimerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timerTime");
    final int _cursorIndexOfTimerSelectedType = CursorUtil.getColumnIndexOrThrow(_cursor, "timerSelectedType");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
    // Sized to the row count so the list never has to grow.
    final ArrayList<TimerModel> _result = new ArrayList<TimerModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // The constructor takes id, timerTime, timerSelectedType and groupId, in that order.
      _result.add(new TimerModel(_cursor.getInt(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTimerTime),
          _cursor.getInt(_cursorIndexOfTimerSelectedType), _cursor.getInt(_cursorIndexOfGroupId)));
    }
    return _result;
  }

  private static ArrayList<GroupTimerModel> readGroupTimerModels(final Cursor _cursor) {
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
    final ArrayList<GroupTimerModel> _result = new ArrayList<GroupTimerModel>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // isNull keeps a NULL name as null rather than reading it as a string.
      _result.add(new GroupTimerModel(_cursor.getInt(_cursorIndexOfGroupId),
          _cursor.isNull(_cursorIndexOfGroupName) ? null : _cursor.getString(_cursorIndexOfGroupName)));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because no type converters are needed: every column maps to a primitive or a String.
    return Collections.emptyList();
  }
}
