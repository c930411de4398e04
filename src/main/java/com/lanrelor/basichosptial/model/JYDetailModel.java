/*
 * Groups a report's type and result with its JYItemModel and JYItemModel2 item lists.
 */
package com.lanrelor.basichosptial.model;

import java.util.ArrayList;

public class JYDetailModel {
    public int type;
    public String result;
    public ArrayList<JYItemModel> assay_report_detail;
    public ArrayList<JYItemModel2> assay_report_detail2;

}
