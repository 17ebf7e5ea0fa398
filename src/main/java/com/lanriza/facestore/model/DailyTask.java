/*
 * Serializable holder for one task: an int id and value plus string content and status, all passed
 * through plain accessors with no checks.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

public class DailyTask implements Serializable {

    private int myTaskId;
    private String taskContent;
    /**
     * Spelled taskVlue. Like myTaskId, it reads 0 until set, so an unset value looks the same as
     * zero.
     */
    private int taskVlue;
    private String taskStatus;

    public int getMyTaskId() {
        return myTaskId;
    }

    public void setMyTaskId(int myTaskId) {
        this.myTaskId = myTaskId;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public int getTaskVlue() {
        return taskVlue;
    }

    public void setTaskVlue(int taskVlue) {
        this.taskVlue = taskVlue;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
