/*
 * Company detail with getters only: nothing here changes it once it is built.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one company of the search results, with the complaints and feedback about it.
 */
public class JzCompanysBean implements Serializable {

    private String fcompany;
    private String faddr;
    private String fpersonName;
    private String fphone;
    /**
     * Each entry is one plain-text complaint or feedback. The getters return these lists as held,
     * not copied, so changes made through them reach the bean.
     */
    private List<String> fcomplaints;
    private List<String> ffeedbacks;

    public String getFcompany() {
        return fcompany;
    }

    public String getFaddr() {
        return faddr;
    }

    public String getFpersonName() {
        return fpersonName;
    }

    public String getFphone() {
        return fphone;
    }

    public List<String> getFcomplaints() {
        return fcomplaints;
    }

    public List<String> getFfeedbacks() {
        return ffeedbacks;
    }
}
