/*
 * Shows number tiles in a RecyclerView grid: each cell is inflated from number_tile and shows its
 * tile's number, and a tap passes the cell's adapter position to the TileClickListener given at
 * construction. The list is held, not copied, so the count and the bound text follow the caller's
 * list.
 */
package app.main.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvaria.denis.R;

import java.util.ArrayList;

import app.main.core.listener.TileClickListener;
import app.main.core.model.NumberTile;

/** One cell per tile, showing its number; a tap reports the cell's position. */
public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.TileHolder> {

    private final Context context;
    private final ArrayList<NumberTile> tiles;
    private final TileClickListener listener;

    public NumberGridAdapter(Context context, ArrayList<NumberTile> tiles, TileClickListener listener) {
        this.context = context;
        this.tiles = tiles;
        this.listener = listener;
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still applies the layout's parameters.
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.number_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        holder.number.setText(String.valueOf(tiles.get(position).number));
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    public class TileHolder extends RecyclerView.ViewHolder {
        final TextView number;

        TileHolder(View itemView) {
            super(itemView);
            // The cast requires number_tile's root to be a TextView, or this throws
            // ClassCastException.
            number = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows moves; it is NO_POSITION,
                    // -1, while the holder is being removed.
                    listener.onTileClick(getAdapterPosition());
                }
            });
        }
    }
}
