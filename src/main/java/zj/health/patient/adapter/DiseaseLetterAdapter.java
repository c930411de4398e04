/*
 * Shows disease items grouped by the first character of their key, with sticky headers, a
 * fast-scroll section index and text filtering. getSectionIndices records where each run of equal
 * first characters starts and which character it has, and it is re-run on construction and on
 * every notifyDataSetChanged. The filter copies the full list into mOriginalValues the first time
 * it runs and then replaces items with the matching subset. While that copy exists, the add
 * methods write to it instead of to the shown list. Each header id is the key's first character,
 * so the rows of one run share a header.
 */
package zj.health.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.BK;
import zj.health.patient.model.ListItemDiseaseModel;

@SuppressLint("DefaultLocale")
public class DiseaseLetterAdapter extends FactoryAdapter<ListItemDiseaseModel>
		implements StickyListHeadersAdapter, SectionIndexer, Filterable {

	/**
	 * Start position in items of each section, ascending; for keys "Apple", "Avocado", "Beet" it
	 * is {0, 2}.
	 */
	private int[] mSectionIndices;
	/**
	 * First character of each section, in the same order as mSectionIndices; for the example above
	 * it is {'A', 'B'}.
	 */
	private Character[] mSectionLetters;

	public DiseaseLetterAdapter(Context context) {
		super(context);
		mSectionIndices = getSectionIndices();
	}

	public DiseaseLetterAdapter(Context context, List<ListItemDiseaseModel> datas) {
		super(context, datas);
		mSectionIndices = getSectionIndices();
	}

	/**
	 * Walks items once and starts a new section whenever the key's first character differs from
	 * the previous item's, so items must already be grouped by that character; a character that
	 * returns after a different one opens a second section. Every key must be non-empty, or
	 * charAt(0) throws. A null or empty list yields an empty array.
	 */
	private int[] getSectionIndices() {
		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		ArrayList<Character> lettersIndices = new ArrayList<Character>();
		int[] sections;
		if (items != null && !items.isEmpty()) {
			char lastFirstChar = items.get(0).key.charAt(0);
			sectionIndices.add(0);
			lettersIndices.add(lastFirstChar);
			int i = 1;
			int lenght = items.size();
			for (; i < lenght; i++) {
				char c = items.get(i).key.charAt(0);
				if (c != lastFirstChar) {
					lastFirstChar = c;
					lettersIndices.add(lastFirstChar);
					sectionIndices.add(i);
				}
			}
			// Copies the collected start positions and letters into the arrays that the index
			// methods read.
			sections = new int[sectionIndices.size()];
			i = 0;
			lenght = sectionIndices.size();
			for (; i < lenght; i++) {
				sections[i] = sectionIndices.get(i);
			}
			mSectionLetters = new Character[sections.length];
			i = 0;
			lenght = lettersIndices.size();
			for (; i < lenght; i++) {
				mSectionLetters[i] = lettersIndices.get(i);
			}
		} else {
			sections = new int[0];
		}
		return sections;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// From here on the add methods notify by themselves when they append to mOriginalValues;
		// the section arrays are rebuilt from the current items.
		mNotifyOnChange = true;
		mSectionIndices = getSectionIndices();
	}

	@Override
	public void add(ListItemDiseaseModel item) {
		// Once the filter has made mOriginalValues, new items go only there and appear in the list
		// after the next filter pass; before that the base add is used.
		synchronized (mLock) {
			if (mOriginalValues != null) {
				mOriginalValues.add(item);
				if (mNotifyOnChange)
					notifyDataSetChanged();
			} else {
				super.add(item);
			}
		}
	}

	@Override
	public void add(ListItemDiseaseModel[] arrays) {
		synchronized (mLock) {
			if (mOriginalValues != null) {
				// A null or empty array is ignored and triggers no notification.
				if (arrays != null && arrays.length > 0) {
					int lenght = arrays.length;
					for (int i = 0; i < lenght; i++) {
						mOriginalValues.add(arrays[i]);
					}
					if (mNotifyOnChange)
						notifyDataSetChanged();
				}
			} else {
				super.add(arrays);
			}
		}
	}

	@Override
	public void addAll(Collection<? extends ListItemDiseaseModel> items) {
		synchronized (mLock) {
			if (mOriginalValues != null) {
				// Same routing as the single add: into the unfiltered copy once it exists,
				// otherwise the base addAll.
				mOriginalValues.addAll(items);
				if (mNotifyOnChange)
					notifyDataSetChanged();
			} else {
				super.addAll(items);
			}
		}
	}

	@Override
	protected ViewHolderFactory<ListItemDiseaseModel> createFactory(View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_singel_key;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		// Header views are recycled through their tag: a new view is inflated and given a
		// HeaderViewHolder as its tag, and a reused view gets its holder back from that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_sticky_header, parent, false);
			holder = new HeaderViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		holder.init(getItem(position));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the char value of the key's first character, so every row whose key
		// starts with 'A' gets id 65 and one shared header.
		return getItem(position).key.charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped; with indices {0, 2}, section 5 gives position 2 and
		// section -1 gives position 0.
		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		return mSectionIndices[section];
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the last section whose start is at or below position; with {0, 2}, position 1
		// stops at start 2 when i is 1 and returns 0, and position 3 passes every start and
		// returns 1.
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				return i - 1;
			}
		}
		return mSectionIndices.length - 1;
	}

	@Override
	public Character[] getSections() {
		return mSectionLetters;
	}

	private Filter mFilter;
	/**
	 * False until the first notifyDataSetChanged; it gates whether the add methods notify after
	 * writing to mOriginalValues.
	 */
	private boolean mNotifyOnChange;
	/**
	 * Full unfiltered list, null until the filter first runs; afterwards the filter reads from it
	 * and items holds only the current matches.
	 */
	private ArrayList<ListItemDiseaseModel> mOriginalValues;
	/**
	 * Guards mOriginalValues between the add methods and performFiltering, which Android's Filter
	 * runs on a worker thread.
	 */
	private final Object mLock = new Object();

	@Override
	public Filter getFilter() {
		if (mFilter == null)
			mFilter = new DiseaseLetterFilter();
		return mFilter;
	}

	@SuppressLint("DefaultLocale")
	private class DiseaseLetterFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// The first pass snapshots items as the full list, so every later filter result is
			// drawn from this copy rather than from a previous result.
			if (mOriginalValues == null) {
				synchronized (mLock) {
					mOriginalValues = new ArrayList<ListItemDiseaseModel>(items);
				}
			}
			// A null or empty text gives back a copy of the whole unfiltered list.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<ListItemDiseaseModel> list;
				synchronized (mLock) {
					list = new ArrayList<ListItemDiseaseModel>(mOriginalValues);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Matching ignores case, looks at the name field and accepts the text anywhere in
				// it, so "flu" matches "Influenza".
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<ListItemDiseaseModel> values;
				synchronized (mLock) {
					values = new ArrayList<ListItemDiseaseModel>(mOriginalValues);
				}
				final int count = values.size();
				final ArrayList<ListItemDiseaseModel> newValues = new ArrayList<ListItemDiseaseModel>();
				for (int i = 0; i < count; i++) {
					final ListItemDiseaseModel value = values.get(i);
					final String valueText = value.name.toLowerCase();
					if (valueText.contains(prefixString)) {
						newValues.add(value);
					}
				}
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// A non-empty result goes through notifyDataSetChanged, which also rebuilds the
			// sections for the new items; an empty result calls notifyDataSetInvalidated.
			items = (List<ListItemDiseaseModel>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	static class HeaderViewHolder {

		@InjectView(R.id.sticky_header)
		TextView text;

		public HeaderViewHolder(View view) {
			BK.inject(this, view);
		}

		public void init(ListItemDiseaseModel item) {
			// The header shows the whole key, while its header id uses only the first character.
			text.setText(item.key);
		}
	}

	static class ViewHolder extends ViewHolderFactoryAdapter<ListItemDiseaseModel> {

		@InjectView(R.id.list_item_single_key_text)
		TextView key;

		public ViewHolder(View view) {
			BK.inject(this, view);
		}

		@Override
		public void init(ListItemDiseaseModel e) {
			// Rows show the disease name, while grouping and headers are driven by key.
			key.setText(e.name);
		}
	}
}
