/*
 * Bundles a saved report's detail with its JYItemModel rows and its KeyValueModel rows.
 */
package com.lanrelor.basichosptial.model;

import java.util.ArrayList;

public class UserSaveReportDetailModel {
    public JYDetailModel jyDetailModel;
    public ArrayList<JYItemModel> jyList;
    public ArrayList<KeyValueModel> jcList;
}
