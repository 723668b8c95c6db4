/*
 * Drop-down adapter for the search field that reads from an external list instead of
 * ArrayAdapter's own storage. getCount, getItem and getView all read that list, and setData swaps
 * the reference and notifies observers.
 */
package com.soltania.synonymizer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.onyx.synonimizer.R;

import java.util.ArrayList;

public class SuggestionAdapter extends ArrayAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList suggestions;

    public SuggestionAdapter(Context context, ArrayList suggestions) {
        // Resource id 0 and no items are passed on, because getView inflates its own row layout
        // and the counts come from the held list.
        super(context, 0);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.suggestions = suggestions;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestionHolder holder;
        // Rows are recycled: a new view gets a holder stored in its tag, and a reused view returns
        // that holder, so the text view is looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.auto_item, null, false);
            holder = new SuggestionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionHolder) convertView.getTag();
        }

        // Every entry must be a String; anything else fails this cast.
        final String text = (String) suggestions.get(position);
        holder.text.setText(text);

        return convertView;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    public String getSuggestion(int position) {
        return (String) suggestions.get(position);
    }

    /**
     * MainActivity passes the same list it changes, so this call mainly triggers
     * notifyDataSetChanged.
     */
    public void setData(ArrayList suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }
}
