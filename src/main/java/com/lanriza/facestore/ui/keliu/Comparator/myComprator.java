/*
 * Sorts visitor records by visit day, later days first, reading only the yyyy-MM-dd prefix of each
 * visit-time string.
 */
package com.lanriza.facestore.ui.keliu.Comparator;

import com.lanriza.facestore.model.FangkeInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class myComprator implements Comparator<FangkeInfoBean> {

    @Override
    public int compare(FangkeInfoBean o1, FangkeInfoBean o2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        boolean b;
        try {
            // b is true when o1's day is earlier. Equal days return 0, and an earlier o1 returns 1
            // so it sorts after o2. A string that fails to parse returns -1.
            b = format.parse(o1.getFvisitTime()).before(format.parse(o2.getFvisitTime()));
            if (!b && !format.parse(o2.getFvisitTime()).before(format.parse(o1.getFvisitTime()))) {
                return 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        if (b) {
            return 1;
        } else
            return -1;
    }
}
