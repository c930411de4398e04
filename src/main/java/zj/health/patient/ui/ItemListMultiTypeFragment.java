package zj.health.patient.ui;

import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.model.TypeModel;

/**
 * Multi-type variant of ItemListFragment: items of several row types, shown through a
 * MultiTypeFactoryAdapter.
 */
public abstract class ItemListMultiTypeFragment<E extends List<V>, V extends TypeModel> extends
		AbsItemListFragment<E, V, MultiTypeFactoryAdapter<V>> {
}
