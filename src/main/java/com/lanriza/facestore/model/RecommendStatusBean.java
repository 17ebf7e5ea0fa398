package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Recommend status; no reader in the present code.
 */
public class RecommendStatusBean implements Serializable {

}
