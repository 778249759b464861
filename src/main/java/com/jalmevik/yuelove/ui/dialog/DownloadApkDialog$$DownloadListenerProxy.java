/*
 * Receives Aria download task events and forwards each one to the matching DownloadApkDialog
 * method. onPre goes to onPre, and onTaskStart, onTaskRunning, onTaskResume, onTaskStop,
 * onTaskCancel, onTaskComplete and onTaskFail go to the dialog methods without the "on" prefix.
 * Every handler follows the same rule: it looks up a key set under the event's name in keyMapping.
 * If there is no set, the event is forwarded for any task; otherwise only tasks whose key is in
 * the set are forwarded.
 */
package com.jalmevik.yuelove.ui.dialog;

import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DownloadApkDialog$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  /**
   * Set by setListener, which must run before any event arrives, because every handler calls
   * through this field.
   */
  private DownloadApkDialog obj;

  /**
   * Maps an event name such as "taskFail" to the task keys that event may be forwarded for; a
   * missing entry means no filtering.
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void setListener(Object obj) {
    // The cast throws ClassCastException for anything other than a DownloadApkDialog.
    this.obj = (DownloadApkDialog) obj;
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    Set<String> keys = keyMapping.get("taskFail");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskFail(task);
      }
    } else {
      this.obj.taskFail(task);
    }
  }

  @Override
  public void onPre(DownloadTask task) {
    Set<String> keys = keyMapping.get("onPre");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.onPre(task);
      }
    } else {
      this.obj.onPre(task);
    }
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskCancel");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskCancel(task);
      }
    } else {
      this.obj.taskCancel(task);
    }
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskComplete(task);
      }
    } else {
      this.obj.taskComplete(task);
    }
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskRunning");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskRunning(task);
      }
    } else {
      this.obj.taskRunning(task);
    }
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStop");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskStop(task);
      }
    } else {
      this.obj.taskStop(task);
    }
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskResume");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskResume(task);
      }
    } else {
      this.obj.taskResume(task);
    }
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskStart");
    if (keys != null) {
      if (keys.contains(task.getKey())) {
        this.obj.taskStart(task);
      }
    } else {
      this.obj.taskStart(task);
    }
  }
}
