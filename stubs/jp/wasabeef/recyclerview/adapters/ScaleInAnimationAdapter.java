// Stand-in for recyclerview-animators' ScaleInAnimationAdapter (not served by the registry): hands the rows, their types and the change notices on to the wrapped adapter (ItemCPAdapter, ItemProgramAdapter, which override nothing else) and scales each newly bound row in.
package jp.wasabeef.recyclerview.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Passes on only the calls shown; the wrapped adapter's getItemId, onViewRecycled and attach calls
 * are not forwarded, unlike the library's adapter. A row that is not animated gets only its scale
 * reset to 1, where the library also resets alpha, translation, rotation and pivot.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final float FROM_SCALE = 0.5f;

    private final RecyclerView.Adapter adapter;
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean firstOnly = true;
    private int lastAnimatedPosition = -1;

    public ScaleInAnimationAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** When set, a row is scaled in only the first time its position is shown. */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
        scaleIn(holder.itemView, position);
    }

    private void scaleIn(View view, int position) {
        if (!firstOnly || position > lastAnimatedPosition) {
            view.setScaleX(FROM_SCALE);
            view.setScaleY(FROM_SCALE);
            view.animate().scaleX(1f).scaleY(1f).setDuration(duration).setInterpolator(interpolator).start();
            lastAnimatedPosition = position;
        } else {
            view.animate().cancel();
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        adapter.unregisterAdapterDataObserver(observer);
    }
}
