package zj.health.patient.ui;

/**
 * Paged loader driven by the list screens: load the first page, load the next one, and tell
 * whether paging has finished.
 */
public interface ListPagerRequestListener {

	/**
	 * Requests the first page.
	 */
	public void requestIndex();

	/**
	 * Requests the page after the last one loaded.
	 */
	public void requestNext();

	/**
	 * Implementations return their request's isEnd(), so true means no further page.
	 */
	public boolean hasMore();
}
