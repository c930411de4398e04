/*
 * Row items for media lists: a view type plus the audio URL from getUr().
 */
package zj.health.patient.adapter.utils;

public interface MediaTypeViewListenter extends MultiTypeViewTypeListener {

    String getUr();

}
