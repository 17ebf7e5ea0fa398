/*
 * Holds one completed task: its name, the points it earned as an int (0 when absent) and the
 * completion time as text.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * One point record; completeTime "yyyy-MM-dd HH:mm:ss".
 */
public class TaskValueDetailsBean implements Serializable {

    private String taskName;
    private int taskValue;
    private String completeTime;

    public String getTaskName() {
        return taskName;
    }

    public int getTaskValue() {
        return taskValue;
    }

    public String getCompleteTime() {
        return completeTime;
    }
}
