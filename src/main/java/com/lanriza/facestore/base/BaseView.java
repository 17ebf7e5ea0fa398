package com.lanriza.facestore.base;

/**
 * Marker of every view a presenter can be attached to; each MainContractFor*.View extends it.
 */
public interface BaseView {
}
