/*
 * Binds the mixer's sound list to grid cells, one image per sound. Each cell is inflated once, and
 * its ImageView is kept in a ViewHolder stored as the view's tag; the mixer's click listener reads
 * that tag too, to dim or restore the cell. Every bind recolours the cell by its position band and
 * sets its alpha from the sound's playing state. Invalidating the grid therefore brings the
 * dimming back in line with RawList.
 */
package com.valsalor.aviciisoundboardmixer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private int listCount;
    /**
     * The same list object the mixer toggles, so getCount and the alpha in getView see its changes
     * at the next bind.
     */
    private ArrayList<RawList> rawListArrayList;

    public ImageAdapter(Context c, ArrayList<RawList> rawListArrayList) {
        mContext = c;
        this.rawListArrayList = rawListArrayList;
    }

    public int getCount() {
        return rawListArrayList.size();
    }

    public Object getItem(int position) {
        return rawListArrayList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.items_sounds, null);
            holder = new ViewHolder();
            holder.imageView = convertView
                    .findViewById(R.id.image);
            // Padding is set once at inflation, and recycled cells keep it.
            holder.imageView.setPadding(8, 8, 8, 8);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        setGridColor(holder.imageView, position);
        // Same alpha as the click handler gives: dimmed while the sound plays.
        holder.imageView.setAlpha(rawListArrayList.get(position).isPlaying() ? 80 : 255);

        return convertView;
    }

    /**
     * Each position is its own view type, so a recycled cell is only ever offered back to the
     * position that created it.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Must cover every type returned above, hence one type per item.
     */
    @Override
    public int getViewTypeCount() {
        return rawListArrayList.size();
    }

    public class ViewHolder {
        ImageView imageView;

    }

    /**
     * Colours cells in bands of three that repeat every fifteen: counter is reduced to counter mod
     * 15, then divided by 3. Position 20 gives 5, then 1, so aqua; position 14 falls in band 4, so
     * purple.
     */
    private void setGridColor(ImageView imageView, int counter) {
        //calculate remainder
        counter = counter - (counter / 15) * 15;
        int index = 0;

        switch (counter / 3) {
            case 0:
                index = R.drawable.green;
                break;

            case 1:
                index = R.drawable.aqua;
                break;

            case 2:
                index = R.drawable.yellow;
                break;

            case 3:
                index = R.drawable.red;
                break;

            case 4:
                index = R.drawable.purple;
                break;

            default:
                index = R.drawable.green;
                break;
        }

        imageView.setImageResource(index);

    }

    /**
     * Same banding as the ImageView overload, applied as a button background instead of an image.
     */
    private void setGridColor(Button button, int counter) {
        int index = 0;
        //remainder
        counter = counter - (counter / 15) * 15;

        switch (counter / 3) {
            case 0:
                index = R.drawable.green;
                break;

            case 1:
                index = R.drawable.aqua;
                break;

            case 2:
                index = R.drawable.yellow;
                break;

            case 3:
                index = R.drawable.red;
                break;

            case 4:
                index = R.drawable.purple;
                break;

            default:
                index = R.drawable.green;
                break;

        }

        button.setBackgroundResource(index);

    }

}
