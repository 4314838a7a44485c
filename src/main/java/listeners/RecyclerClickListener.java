package listeners;

import android.view.View;

/**
 * Receives the taps and long presses that RecyclerTouchListener finds on a list row, with the
 * row's adapter position.
 */
public interface RecyclerClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
