/*
 * Lists medicines grouped by their first letter, with sticky section headers, a section index for
 * fast scrolling and a text filter. `getSectionIndices` scans the current items for the position
 * where each first character changes. `notifyDataSetChanged` reruns that scan, so sections always
 * follow the visible list. Filtering copies the full list into `mOriginalValues` on first use and
 * narrows `items` to the matches. Once that copy exists, the `add` methods write to it instead of
 * to the visible list. `mLock` guards every read and write of the full list.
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

import com.lanrelor.basichosptial.db.Medicine;
import com.lanrelor.zj.myg.patient.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import zj.health.patient.BK;

@SuppressLint("DefaultLocale")
public class MedicineLetterAdapter extends FactoryAdapter<Medicine> implements StickyListHeadersAdapter, SectionIndexer, Filterable {

    /**
     * Starts false and becomes true after the first `notifyDataSetChanged`. Until then, adds made
     * into the full list do not refresh the view.
     */
    private boolean mNotifyOnChange;

    /**
     * `performFiltering` runs on a worker thread while the `add` methods may run elsewhere, so
     * access to `mOriginalValues` is synchronized on this object.
     */
    private final Object mLock = new Object();

    /**
     * Null until the first filter pass. After that it holds the complete, unfiltered list that
     * every later filter searches.
     */
    private ArrayList<Medicine> mOriginalValues;

    private Character[] mSectionLetters;

    /**
     * This initializer runs after the superclass constructor, so it already sees any list passed
     * to that constructor.
     */
    private int[] mSectionIndices = getSectionIndices();

    private DiseaseLetterFilter mFilter;

    public MedicineLetterAdapter(Context context) {
        super(context);
    }

    public MedicineLetterAdapter(Context context, List<Medicine> datas) {
        super(context, datas);
    }

    /**
     * Each item's `letter` must be non-empty, because `charAt(0)` is read for every item. Items
     * are assumed to be sorted so that equal first characters sit together. For letters A, A, B,
     * C, C the result is [0, 2, 3] and `mSectionLetters` becomes [A, B, C]. An empty or null list
     * gives an empty array and leaves `mSectionLetters` unchanged.
     */
    private int[] getSectionIndices() {

        ArrayList<Integer> sectionIndices = new ArrayList<Integer>();

        ArrayList<Character> lettersIndices = new ArrayList<Character>();

        int[] sections ;

        if (items == null || items.isEmpty())
            sections = new int[0];
        else {
            char lastFirstChar = items.get(0).letter.charAt(0);
            sectionIndices.add(0);
            lettersIndices.add(lastFirstChar);

            int lenght = items.size();

            for (int i = 1; i < lenght; i++) {

                char c = items.get(i).letter.charAt(0);

                if (c != lastFirstChar) {

                    lastFirstChar = c;

                    lettersIndices.add(lastFirstChar);

                    sectionIndices.add(i);
                }

            }

            sections = new int[sectionIndices.size()];

            for (int i = 0, lenght2 = sectionIndices.size(); i < lenght2; i++)

                sections[i] = sectionIndices.get(i);

            mSectionLetters = new Character[sections.length];

            for (int i = 0, l = lettersIndices.size(); i < l; i++) {
                mSectionLetters[i] = (char) lettersIndices.get(i);
            }

        }

        return sections;
    }

    /**
     * Sections are recomputed after every data change, so `getSectionForPosition` and
     * `getPositionForSection` match the list currently shown.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        mNotifyOnChange = true;
        mSectionIndices = getSectionIndices();
    }

    /**
     * After filtering has started, a new item goes only into the full list. It appears once a
     * later filter pass includes it. Before that, it goes straight into the shown list through
     * `FactoryAdapter`.
     */
    @Override
    public void add(Medicine item) {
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

    /**
     * A null or empty array is ignored here when the full list exists.
     */
    @Override
    public void add(Medicine[] arrays) {

        synchronized (mLock) {
            if (mOriginalValues != null) {
                if (arrays != null && arrays.length > 0) {
                    for (int i = 0, lenght = arrays.length; i < lenght; i++)
                        mOriginalValues.add(arrays[i]);
                    if (mNotifyOnChange)
                        notifyDataSetChanged();
                }
            } else {
                super.add(arrays);
            }
        }

    }

    @Override
    public void addAll(Collection<? extends Medicine> items) {
        synchronized (mLock) {
            if (mOriginalValues != null) {
                mOriginalValues.addAll(items);
                if (mNotifyOnChange)
                    notifyDataSetChanged();
            } else {
                super.addAll(items);
            }
        }
    }

    @Override
    protected ViewHolderFactory<Medicine> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_singel_key;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        HeaderViewHolder holder;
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

    /**
     * The value is the first character's code, for example 'A' gives 65. All items sharing a first
     * character therefore share one header.
     */
    @Override
    public long getHeaderId(int position) {
        // return the first character of the item's letter as ID because this is what headers are based upon
        return (char) getItem(position).letter.charAt(0);
    }

    /**
     * Out-of-range sections are clamped: with indices [0, 2, 3], section 5 becomes 2 and returns
     * position 3, and section -1 becomes 0 and returns 0.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section >= mSectionIndices.length) {
            section = mSectionIndices.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return mSectionIndices[section];
    }

    /**
     * This returns the section before the first start index greater than the position. With [0, 2,
     * 3], position 2 stops at index 2 (since 2 < 3) and returns 1, and position 4 falls through to
     * return 2.
     */
    @Override
    public int getSectionForPosition(int position) {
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

    static class HeaderViewHolder {
        @InjectView(R.id.sticky_header)
        TextView text;

        public HeaderViewHolder(View view) {
            BK.inject(this, view);
        }

        public void init(Medicine item) {
            text.setText(item.fristLetter);
        }
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new DiseaseLetterFilter();
        }
        return mFilter;
    }

    @SuppressLint("DefaultLocale")
    private class DiseaseLetterFilter extends Filter {

        /**
         * The first call snapshots the current items as the full list. Every call copies that list
         * under the lock and then filters the copy, so items added concurrently do not disturb the
         * loop.
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();

            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<Medicine>(items);
                }
            }

            if (prefix == null || prefix.length() == 0) {

                ArrayList<Medicine> list;

                synchronized (mLock) {
                    list = new ArrayList<Medicine>(mOriginalValues);
                }

                results.values = list;
                results.count = list.size();

            } else {

                // Matching is case-insensitive and accepts the text anywhere in `medicineName`,
                // not only at its start. For example, "cil" matches "Amoxicillin". An empty or
                // null constraint returns a copy of the whole list.
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<Medicine> values;

                synchronized (mLock) {
                    values = new ArrayList<Medicine>(mOriginalValues);
                }

                final int count = values.size();

                final ArrayList<Medicine> newValues = new ArrayList<Medicine>();

                for (int i = 0; i < count; i++) {

                    final Medicine value = values.get(i);

                    final String valueText = value.medicineName.toLowerCase();

                    if (valueText.contains(prefixString)) {

                        newValues.add(value);
                    }

                }

                results.values = newValues;
                results.count = newValues.size();

            }
            return results;
        }

        /**
         * `items` is replaced by the result list. When there are matches, `notifyDataSetChanged`
         * also recomputes the sections.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            items = (List<Medicine>) results.values;

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    static class ViewHolder extends ViewHolderFactoryAdapter<Medicine> {

        @InjectView(R.id.list_item_single_key_text)
        TextView key;

        public ViewHolder(View view) {
            BK.inject(this, view);
        }

        @Override
        public void init(Medicine e) {
            key.setText(e.medicineName);
        }

    }

}
