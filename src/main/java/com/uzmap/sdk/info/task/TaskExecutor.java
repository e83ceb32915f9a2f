package com.uzmap.sdk.info.task;

import com.uzmap.app.lifecycle.PrioritizedTask;
import com.uzmap.app.lifecycle.TaskQueueThread;

/**
 * Runs tasks one after another on a single background worker.
 */
public class TaskExecutor {

	private static TaskExecutor instance;

	private final TaskQueueThread worker;

	private TaskExecutor() {
		worker = new TaskQueueThread();
		// The worker waits for tasks for ever; it must not keep the process alive.
		worker.setDaemon(true);
	}

	public static synchronized TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(PrioritizedTask task) {
		worker.enqueue(task);
	}

}
