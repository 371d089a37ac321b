/*
 * Tracks which adapter positions are selected and keeps those positions aligned with the adapter
 * as it reports inserts, removals and moves. Callers change selection either by position or by
 * view holder. The holder forms read the holder's adapter position, and the holder setter also
 * refreshes the row through update. A row shows selection only through View.setActivated.
 */
package ee.galrazo.app.android.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class SelectionManager {

    /**
     * Selected adapter positions; DataObserver rewrites this set whenever the adapter reports a
     * structural change.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    public SelectionManager(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Registering here means the position set is shifted on every range insert, removal or
        // move the adapter announces.
        adapter.registerAdapterDataObserver(new DataObserver());
    }

    public @NonNull Set<Integer> get() {
        // Returns the live set, so editing it changes the selection directly.
        return selectedPositions;
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public void setSelected(int position, boolean selected) {
        if (selected) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }
    }

    public void toggleSelected(int position) {
        setSelected(position, !isSelected(position));
    }

    public boolean isSelected(@NonNull RecyclerView.ViewHolder vh) {
        return isSelected(vh.getAdapterPosition());
    }

    public void setSelected(@NonNull RecyclerView.ViewHolder vh, boolean selected) {
        setSelected(vh.getAdapterPosition(), selected);
        // Refresh the row at once, since changing the set alone does not redraw it.
        update(vh);
    }

    public void toggleSelected(@NonNull RecyclerView.ViewHolder vh) {
        setSelected(vh, !isSelected(vh));
    }

    public void update(@NonNull RecyclerView.ViewHolder vh) {
        update(vh.getAdapterPosition(), vh.itemView);
    }

    public void update(int position, @NonNull View itemView) {
        itemView.setActivated(isSelected(position));
    }

    private class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Set<Integer> positions = new HashSet<>();
            // Builds a new set rather than editing in place, because changing a HashSet while
            // iterating it fails, and shifted values could collide with ones not yet visited.
            // Example: selected {1,4} with 3 items inserted at 2 becomes {1,7}.
            for (int position : selectedPositions) {
                if (position >= positionStart) {
                    position += itemCount;
                }
                positions.add(position);
            }
            selectedPositions.clear();
            selectedPositions.addAll(positions);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Set<Integer> positions = new HashSet<>();
            for (int position : selectedPositions) {
                // Drops positions inside [positionStart, positionStart+itemCount) and shifts later
                // ones down. Example: selected {1,2,5} with 2 items removed at 2: 2 is dropped and
                // 5 becomes 3, giving {1,3}.
                if (position < positionStart || position >= positionStart + itemCount) {
                    if (position > positionStart) {
                        position -= itemCount;
                    }
                    positions.add(position);
                }
            }
            selectedPositions.clear();
            selectedPositions.addAll(positions);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (fromPosition == toPosition) {
                return;
            }
            int delta = toPosition - fromPosition;
            Set<Integer> positions = new HashSet<>();
            for (int position : selectedPositions) {
                // Moved items shift by delta, and items between the old and new spots slide the
                // other way by itemCount. Example: moving 1 item from 1 to 4 turns selected
                // {1,3,5} into {4,2,5}.
                if (position >= fromPosition && position < fromPosition + itemCount) {
                    position += delta;
                } else if (delta > 0 && position > fromPosition && position < toPosition + itemCount) {
                    position -= itemCount;
                } else if (delta < 0 && position >= toPosition && position < fromPosition) {
                    position += itemCount;
                }
                positions.add(position);
            }
            selectedPositions.clear();
            selectedPositions.addAll(positions);
        }
    }
}
