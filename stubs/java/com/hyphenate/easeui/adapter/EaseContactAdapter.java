/*
 * Stand-in for the EaseUI chat kit's contact list adapter (see domain/EaseUser): one row per user
 * from the given row layout, showing the nick (view "name") and, on the first row of each index
 * letter, that letter (view "header", when the layout has one). It indexes the rows by letter for
 * EaseSidebar.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

public class EaseContactAdapter extends ArrayAdapter<EaseUser> implements SectionIndexer {
    private final int res;
    private final LayoutInflater inflater;
    private List<String> sections;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.res = resource;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? inflater.inflate(res, parent, false) : convertView;
        EaseUser user = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.name);
        if (name != null) {
            name.setText(user.getNick());
        }
        TextView header = (TextView) view.findViewById(R.id.header);
        if (header != null) {
            String letter = user.getInitialLetter();
            if (position == 0 || !letter.equals(getItem(position - 1).getInitialLetter())) {
                header.setVisibility(View.VISIBLE);
                header.setText(letter);
            } else {
                header.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /** The index letters, in the order of the rows. */
    @Override
    public Object[] getSections() {
        sections = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = getItem(i).getInitialLetter();
            if (!sections.contains(letter)) {
                sections.add(letter);
            }
        }
        return sections.toArray(new String[sections.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        if (sections == null) {
            getSections();
        }
        if (section < 0 || section >= sections.size()) {
            return -1;
        }
        String letter = sections.get(section);
        for (int i = 0; i < getCount(); i++) {
            if (letter.equals(getItem(i).getInitialLetter())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        if (sections == null) {
            getSections();
        }
        return Math.max(0, sections.indexOf(getItem(position).getInitialLetter()));
    }
}
