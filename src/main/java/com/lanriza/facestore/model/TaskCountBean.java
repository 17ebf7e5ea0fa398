package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Task and point totals; no reader in the present code.
 */
public class TaskCountBean implements Serializable {

}
