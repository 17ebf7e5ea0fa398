package com.lanriza.facestore.model;

import java.io.Serializable;

/**
 * Detail of one company of the search results; no reader in the present code.
 */
public class JzCompanysBean implements Serializable {

}
