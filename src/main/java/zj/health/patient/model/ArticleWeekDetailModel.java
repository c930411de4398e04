/*
 * The parent constructor reads the shared article fields first, and then the related articles are
 * appended to the list.
 */
package zj.health.patient.model;

import org.json.JSONObject;

import java.util.ArrayList;

import zj.health.patient.uitls.ParseUtil;

/**
 * Body of a weekly article plus its related articles ("list"); datas is never null.
 */
public class ArticleWeekDetailModel extends ArticleDetailModel {
    /**
     * Created at declaration, so the list exists before the constructor fills it.
     */
    public ArrayList<ListItemActicleModel> datas = new ArrayList<ListItemActicleModel>();

    public ArticleWeekDetailModel(JSONObject obj) {
        super(obj);
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemActicleModel.class);
    }
}
