/*
 * Shows the full songs as a text list. Each row's label is the raw resource's entry name formatted
 * by Utils, drawn in an asset font and coloured by position. Even rows are aligned left and odd
 * rows right. Rows are text views that the list reuses, so every property is set again on each
 * bind.
 */
package com.valsalor.aviciisoundboardmixer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsalor.util.Utils;

public class ListAdapter extends BaseAdapter {

    private Activity activity;
    private int[] data;
    private int layoutId;
    private int textviewId;
    /**
     * Static, so each new adapter replaces the inflater used by all instances.
     */
    private static LayoutInflater inflater = null;

    public ListAdapter(Activity a, int[] rawList, int layout, int textviewid) {
        activity = a;
        data = rawList;
        layoutId = layout;
        textviewId = textviewid;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.length;
    }

    /**
     * Returns the position itself, not the resource id held in data.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;

        if (vi == null) {
            vi = inflater.inflate(layoutId, null);
        }

        TextView text = vi.findViewById(textviewId);

        // The typeface is loaded from assets on every bind rather than cached.
        text.setTypeface(Typeface.createFromAsset(vi.getContext().getAssets(), "scary_glyphs_and_nice_characters.ttf"));

        // data[position] must be a resource id; its entry name, not a string resource, becomes the
        // label.
        String name = Utils.formatFileName(activity.getResources().getResourceEntryName(data[position]), Utils.StringFormat.Capitalized);

        text.setText(name);
        setTextColor(text, position);

        if (position % 2 == 0) {
            text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        return vi;
    }

    /**
     * Positions 0 to 6 each get their own colour, and any later position keeps the initial value,
     * so position 9 is drawn the same as position 0.
     */
    private void setTextColor(TextView text, int colorposition) {

        String color = "#CE1011";

        switch (colorposition) {
            case 0:
                color = "#CE1011"; //red
                break;

            case 1:
                color = "#FFCA00"; //orange
                break;

            case 2:
                color = "#00CA28";
                break;

            case 3:
                color = "#00FFD1";
                break;

            case 4:
                color = "#82BCFF"; //blue
                break;

            case 5:
                color = "#0000FD";
                break;

            case 6:
                color = "#A600FF"; //purple
                break;

        }

        text.setTextColor(Color.parseColor(color));
    }
}
