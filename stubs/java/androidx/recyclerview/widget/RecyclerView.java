// Stand-in for AndroidX RecyclerView (an AAR, not served as a jar): a vertical list that creates and
// binds one view holder per item of its adapter when the adapter is set (no recycling, no scrolling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
  public static final int NO_POSITION = -1;

  private Adapter<?> adapter;

  public RecyclerView(Context context) {
    this(context, null);
  }

  public RecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public Adapter<?> getAdapter() {
    return adapter;
  }

  public void setAdapter(Adapter<?> adapter) {
    this.adapter = adapter;
    removeAllViews();
    if (adapter == null) {
      return;
    }
    for (int position = 0; position < adapter.getItemCount(); position++) {
      addView(adapter.createAndBind(this, position).itemView);
    }
  }

  public abstract static class ViewHolder {
    public final View itemView;
    int position = NO_POSITION;

    public ViewHolder(View itemView) {
      this.itemView = itemView;
    }

    public final int getBindingAdapterPosition() {
      return position;
    }
  }

  public abstract static class Adapter<VH extends ViewHolder> {
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public abstract int getItemCount();

    public int getItemViewType(int position) {
      return 0;
    }

    VH createAndBind(ViewGroup parent, int position) {
      VH holder = onCreateViewHolder(parent, getItemViewType(position));
      holder.position = position;
      onBindViewHolder(holder, position);
      return holder;
    }
  }
}
