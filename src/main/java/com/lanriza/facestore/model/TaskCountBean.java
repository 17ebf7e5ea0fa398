package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Number of tasks and total of points of the user.
 */
public class TaskCountBean implements Serializable {

    private int taskCount;
    private int taskTotalVlue;

    public int getTaskCount() {
        return taskCount;
    }

    public int getTaskTotalVlue() {
        return taskTotalVlue;
    }
}
