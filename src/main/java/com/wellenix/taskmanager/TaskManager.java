/*
 * Runs recurring server jobs described by rows in g_global_tasks. Building the singleton first
 * registers each job, whose initializate writes or replaces its row with a first delay, an
 * interval and a timestamp; startAllTasks then reads every row back, pairs it with the registered
 * job by name and schedules it at a fixed rate through ThreadPoolManager. Each run calls the job
 * and then stores the new last_activation time, and _currentTasks keeps scheduled entries so
 * stopTask can cancel and drop them.
 */
package com.wellenix.taskmanager;

import com.wellenix.dao.db.DaoHelper;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.taskmanager.tasks.G_Recover_JunLing_TiLi;
import com.wellenix.taskmanager.tasks.G_Refresh_ArenaChallengeCount;
import com.wellenix.taskmanager.tasks.G_Refresh_Caravan;
import com.wellenix.taskmanager.tasks.G_Refresh_StageChallengeCount;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;

/**
 * <pre>
 * 统括定时器，按设定时间执行
 * 当前支持按固定周期执行
 * 当新增需求时需手动实现
 */
public final class TaskManager {
	/**
	 * Keyed by getName(); startAllTasks looks rows up by their task column, so a row with no
	 * registered job is never scheduled.
	 */
	private final ConcurrentHashMap<String, Task>	_tasks = new ConcurrentHashMap<String, Task>();
	protected final LinkedBlockingQueue<ExecutedTask>	_currentTasks = new LinkedBlockingQueue<ExecutedTask>();

	/**
	 * Used by index: 0 loads all rows, 1 stores last_activation by id, 2 finds an id by task name,
	 * 3 writes or replaces a row.
	 */
	protected static final String[]	SQL_STATEMENTS		=
														{
			"SELECT id,task,type,last_activation,param1,param2,param3 FROM g_global_tasks",
			"UPDATE g_global_tasks SET last_activation=? WHERE id=?",
			"SELECT id FROM g_global_tasks WHERE task=?",
			"REPLACE INTO g_global_tasks (task,type,last_activation,param1,param2,param3) VALUES(?,?,?,?,?,?)"};

	public static TaskManager getInstance() {
		return SingletonHolder._instance;
	}

	/**
	 * Registration must come first, since it writes the rows that startAllTasks reads.
	 */
	private TaskManager(long timeStamp) {
		initializate(timeStamp);
		startAllTasks();
	}

	private void initializate(long timeStamp) {
		try{
		registerTask(new G_Refresh_StageChallengeCount(), timeStamp);
		registerTask(new G_Recover_JunLing_TiLi(), timeStamp);	
		registerTask(new G_Refresh_Caravan(), timeStamp);		
		registerTask(new G_Refresh_ArenaChallengeCount(), timeStamp);
		
		}finally{
		com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
		}
	}

	/**
	 * A second task with a name already present is ignored and its initializate is not called, so
	 * its row is not rewritten.
	 */
	public void registerTask(Task task, long timeStamp) {
		String key = task.getName();
		if (!_tasks.containsKey(key)) {
			_tasks.put(key, task);
			task.initializate(timeStamp);
		}
	}

	private void startAllTasks() {
			try{
			List<Map<String, Object>> list = DaoHelper.readListMap(SQL_STATEMENTS[0]);
			if (list == null || list.isEmpty()) return;
			for (Map<String, Object> map : list) {
				Task task = _tasks.get(map.get("task"));
				if(task == null) continue;
				
				// The type column must be the exact name of a TaskTypes constant; other text makes
				// valueOf throw and ends startAllTasks.
				TaskTypes type = TaskTypes.valueOf(String.valueOf(map.get("type")));
				
				if (type != TaskTypes.TYPE_NONE) {
					ExecutedTask current = new ExecutedTask(task, type, map);
					if (launchTask(current)) {
						_currentTasks.add(current);
					}
				}
			}
			}finally{
			com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
			}
	}

	private boolean launchTask(ExecutedTask task) {
		final ThreadPoolManager scheduler = ThreadPoolManager.getInstance();
		final TaskTypes type = task.getType();

		switch (type) {
			case TYPE_FIXED_SHEDULED: {
				// param1 is the first delay and param2 the period; text that does not parse as a
				// long throws NumberFormatException. Any type other than TYPE_FIXED_SHEDULED
				// returns false and is not queued.
				long delay = Long.valueOf(task.getParams()[0]);
				long interval = Long.valueOf(task.getParams()[1]);
				task.scheduled = scheduler.scheduleGeneralAtFixedRate(task, delay, interval);
				return true;
			}
			default: {
				return false;
			}
		}
	}
	
	/**
	 * 写入或替换任务记录
	 * @param task 任务名
	 * @param param1 TYPE_FIXED_SHEDULED 时为延迟(毫秒)
	 * @param param2 TYPE_FIXED_SHEDULED 时为周期(毫秒)
	 */
	public static boolean addUniqueTask(String task, TaskTypes type,
		String param1,String param2,String param3, long lastActivation) {
		// Arguments follow the REPLACE column list, so lastActivation is bound third; returns true
		// only when exactly one row is reported changed.
		int rows = DaoHelper.update(SQL_STATEMENTS[3],task,type.toString(),lastActivation ,param1,param2,param3);
		if(rows == 1){
			return true;
		}else return false;
	}

	/**
	 * An inner class, so stopTask can reach the owning manager's _currentTasks.
	 */
	public class ExecutedTask implements Runnable {
		int			id;
		long		lastActivation;
		Task		task;
		TaskTypes	type;
		String[]	params;
		ScheduledFuture<?>	scheduled;

		public ExecutedTask(Task ptask, TaskTypes ptype, Map<String, Object> map) {
			task = ptask;
			type = ptype;
			// A null column becomes the text "null" here, so id and last_activation must be set
			// for the parse to succeed.
			id = Integer.parseInt(String.valueOf(map.get("id")));
			lastActivation = Long.parseLong(String.valueOf(map.get("last_activation")));
			params = new String[3];
			params[0] = String.valueOf(map.get("param1"));
			params[1] = String.valueOf(map.get("param2"));
			params[2] = String.valueOf(map.get("param3"));
		}

		@Override
		public void run() {
			try{
			task.onTimeElapsed(this);
			// Reached only when onTimeElapsed returns normally, so a run that throws leaves
			// last_activation unchanged.
			lastActivation = System.currentTimeMillis();
			DaoHelper.update(SQL_STATEMENTS[1], lastActivation, id);
			}finally{
			com.wellenix.dao.db.ConnectionPool.getInstance().closeConnection();
            }
			
		}

		@Override
		public boolean equals(Object object) {
			if (this == object) return true;
			if (!(object instanceof ExecutedTask)) return false;
			// Equality and the hash use only the row id, which is how _currentTasks.remove finds
			// this entry.
			if (id == ((ExecutedTask) object).id) return true;
			return false;
		}

		@Override
		public int hashCode() {
			return id;
		}

		/**
		 * <pre>
		 * Getters
		 */
		public Task getTask() {
			return task;
		}

		public TaskTypes getType() {
			return type;
		}

		public int getId() {
			return id;
		}

		public String[] getParams() {
			return params;
		}

		public long getLastActivation() {
			return lastActivation;
		}

		public void stopTask() {
			task.onDestroy();
			if (scheduled != null) {
				scheduled.cancel(true);
			}
			_currentTasks.remove(this);
		}
	}

	private static class SingletonHolder {
		protected static final TaskManager	_instance	= new TaskManager(System.currentTimeMillis());
	}
}
