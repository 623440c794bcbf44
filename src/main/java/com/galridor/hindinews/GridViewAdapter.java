/*
 * Adapter that feeds the channel grid from a list of DataHolder entries, each giving a title and a
 * drawable resource id. The count comes from the list size. getView inflates grid_item only when
 * no view is passed for recycling. On every call it writes the image and title for the position,
 * so a reused cell never keeps the previous row's contents.
 */
package com.galridor.hindinews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<DataHolder> dataHolders;

    private static LayoutInflater inflator = null;



    public GridViewAdapter(Context c, ArrayList<DataHolder> data) {
        mContext = c;
        dataHolders = data;
    }

    public int getCount() {
        return dataHolders.size();
    }

    public Object getItem(int position) {
        // Returns the position itself. The fragment's click handler reads its own list by position
        // and does not call this.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // inflate the grid item if needed and fill in its image and title
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when there is no view to reuse. A recycled view skips this and is refilled
        // below.
        if (convertView == null) {
            inflator = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflator.inflate(R.layout.grid_item, null);
        }


        ImageView imageView = convertView.findViewById(R.id.grid_image);

        // The image field holds a drawable resource id, which is resolved through the adapter's
        // context.
        imageView.setImageDrawable(mContext.getResources().getDrawable(dataHolders.get(position).image));

        TextView title = convertView.findViewById(R.id.title);

        title.setText(dataHolders.get(position).title);

        return convertView;
    }

}
