/*
 * Holds a result record made of a long log_id, a nested WordsResultBean of string lists and an int
 * words_result_num. Callers set and read each part through plain accessors. Nothing here links the
 * count to the lists or checks any value. Both classes are Serializable, and the nested one is
 * static, so it can be built without a BusinessBean.
 */
package com.lanriza.facestore.model;

import java.io.Serializable;
import java.util.List;

public class BusinessBean implements Serializable {
    /**
     * A long, so ids beyond the int range fit; it reads 0 until set.
     */
    private long log_id;
    private WordsResultBean words_result;
    /**
     * Stored on its own. Setting words_result does not update it, and it is not derived from the
     * sizes of the lists.
     */
    private int words_result_num;

    public long getLog_id() {
        return log_id;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public void setWords_result_num(int words_result_num) {
        this.words_result_num = words_result_num;
    }

    /**
     * Ten List<String> fields, each null until its setter runs. A getter returns the very list it
     * was given, so changes made through it show up in this bean.
     */
    public static class WordsResultBean implements Serializable {

        /**
         * Field and accessor names keep their upper-case spelling, so renaming one changes the
         * property name that reflection-based tools derive from getPC and setPC.
         */
        private List<String> PC;
        private List<String> TEL;
        private List<String> TITLE;
        private List<String> FAX;
        private List<String> EMAIL;
        private List<String> URL;
        private List<String> NAME;
        private List<String> MOBILE;
        private List<String> COMPANY;
        private List<String> ADDR;

        public List<String> getPC() {
            return PC;
        }

        public void setPC(List<String> PC) {
            this.PC = PC;
        }

        public List<String> getTEL() {
            return TEL;
        }

        public void setTEL(List<String> TEL) {
            this.TEL = TEL;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public List<String> getFAX() {
            return FAX;
        }

        public void setFAX(List<String> FAX) {
            this.FAX = FAX;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public List<String> getURL() {
            return URL;
        }

        public void setURL(List<String> URL) {
            this.URL = URL;
        }

        public List<String> getNAME() {
            return NAME;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public List<String> getCOMPANY() {
            return COMPANY;
        }

        public void setCOMPANY(List<String> COMPANY) {
            this.COMPANY = COMPANY;
        }

        public List<String> getADDR() {
            return ADDR;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }
    }
}
