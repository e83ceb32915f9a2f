/*
 * A labelled row whose tap on the phenomenon label shows or hides an inline GridView of ItemBean
 * entries for its tag_name. OnSelectClick supplies the entries through onUnfold, receives the
 * picked entry through onItemClick and hears resets through onItemReset. The full list is cached
 * in currlist and copied into gridlist, which backs GridAdapter. When currlist has more than nine
 * entries, gridlist holds the first eight plus a "更多" tile that opens TrouMoreActivity with the
 * whole currlist. Only the three-argument constructor inflates and binds the layout, so the
 * AttributeSet constructors leave every bound view null.
 */
package com.talvotec.module.detail.trouble;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.module.detail.TrouMoreActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TroubleView extends LinearLayout {
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.tv_phenomenon)
    TextView phenomenon;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;
    @BindView(R.id.trouble_grid)
    public GridView troubleGrid;

    /**
     * Must be non-null before getCurrlist, reset or either click branch runs, since those call it
     * without checking. setSelected is the only method that checks it for null.
     */
    private OnSelectClick onSelectClick;
    /**
     * Full entry list for this tag, cached after the first onUnfold call. The tv_no_del branch
     * sorts it in place, so the list object returned by the callback is itself reordered.
     */
    List<ItemBean> currlist;
    Context context;
    GridAdapter adapter;
    String tag_name;
    /**
     * Cells the grid shows; each click branch clears it and rebuilds it from currlist before
     * notifying the adapter.
     */
    List<ItemBean> gridlist = new ArrayList<>();

    public TroubleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TroubleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TroubleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TroubleView(Context context, String tag_name, OnSelectClick onSelectClick) {
        super(context);
        this.context = context;
        this.tag_name = tag_name;

        // Inflated with no parent, then attached by addView below, so the layout becomes this
        // LinearLayout's only child.
        View rootView = View.inflate(context, R.layout.item_orderdetail_trouble_x, null);
        // Fills text_name, phenomenon, tv_no_del and troubleGrid and wires both labels to
        // onViewClick; this must happen before text_name and troubleGrid are used on the next
        // lines.
        ButterKnife.bind(this, rootView);

        text_name.setText(tag_name);

        adapter = new GridAdapter();
        troubleGrid.setAdapter(adapter);

        this.setOnSelectClick(onSelectClick);

        this.addView(rootView);
    }

    /**
     * Fetches only when currlist is null; an empty cached list is returned as is, whereas
     * onViewClick also refetches on an empty list.
     */
    public List<ItemBean> getCurrlist() {
        if (currlist == null) {
            currlist = onSelectClick.onUnfold(tag_name);
        }
        return currlist;
    }

    public void setOnSelectClick(OnSelectClick onSelectClick) {
        this.onSelectClick = onSelectClick;
    }

    @OnClick({R.id.tv_phenomenon, R.id.tv_no_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Refreshes the grid only while it is already visible. While it is hidden the click
            // does nothing and gridlist is left untouched.
            case R.id.tv_no_del:
                if (troubleGrid.getVisibility() == View.VISIBLE) {
                    gridlist.clear();
                    if (currlist == null || currlist.size() == 0) {
                        currlist = onSelectClick.onUnfold(tag_name);//展开
                    }
                    if (currlist == null) {
                        Toast.makeText(context, "查询无结果", Toast.LENGTH_SHORT).show();
                    } else {
                        // Orders by code with String.compareTo, which is lexicographic: codes
                        // "10", "2", "9" sort as "10", "2", "9". A null code on o1 throws here.
                        Collections.sort(currlist, new Comparator<ItemBean>() {
                            @Override
                            public int compare(ItemBean o1, ItemBean o2) {
                                return o1.code.compareTo(o2.code);
                            }
                        });
                        // The grid holds at most nine cells. With 10 entries the first 8 are
                        // copied and the tile is added, giving 9 cells; with exactly 9 entries all
                        // 9 are shown and there is no tile.
                        if (currlist.size() > 9) {//仅显示
                            for (int i = 0; i < 8; i++) {
                                gridlist.add(currlist.get(i));
                            }
                            ItemBean itemBean = new ItemBean();
                            itemBean.code = "更多";
                            itemBean.name = "更多";
                            gridlist.add(itemBean);
                        } else {
                            for (int i = 0; i < currlist.size(); i++) {
                                gridlist.add(currlist.get(i));
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // Toggles the grid. When it is hidden, it rebuilds from currlist without sorting and
            // shows it; when it is visible, it only hides it.
            case R.id.tv_phenomenon:
                try {
                    if (troubleGrid.getVisibility() == View.GONE) {
                        gridlist.clear();
                        if (currlist == null || currlist.size() == 0) {
                            currlist = onSelectClick.onUnfold(tag_name);//展开
                        }
                        if (currlist == null) {
                            Toast.makeText(context, "查询无结果", Toast.LENGTH_SHORT).show();
                        } else {
                            if (currlist.size() > 9) {//仅显示
                                for (int i = 0; i < 8; i++) {
                                    gridlist.add(currlist.get(i));
                                }
                                ItemBean itemBean = new ItemBean();
                                itemBean.code = "更多";
                                itemBean.name = "更多";
                                gridlist.add(itemBean);
                            } else {
                                for (int i = 0; i < currlist.size(); i++) {
                                    gridlist.add(currlist.get(i));
                                }
                            }
                            // The grid becomes visible only when a list was obtained. A null
                            // result leaves it hidden and only the toast appears.
                            troubleGrid.setVisibility(VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        troubleGrid.setVisibility(GONE);
                    }
                } catch (Exception e) {
                    // Any exception in this branch is printed, shown as a toast and not rethrown.
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(context, "查询无结果", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Puts the given text on the label and collapses the grid, without calling the listener.
     */
    public void setName(String str) {
        phenomenon.setText(str);
        troubleGrid.setVisibility(View.GONE);
    }

    /**
     * Clears the label and collapses the grid, then tells the listener which tag was reset;
     * currlist stays cached.
     */
    public void reset() {
        phenomenon.setText(null);
        troubleGrid.setVisibility(View.GONE);

        onSelectClick.onItemReset(tag_name);
    }

    /**
     * The label gets a ">" prefix, e.g. name "A" shows ">A". The grid collapses only when a
     * listener is set.
     */
    public void setSelected(ItemBean itemBean) {
        phenomenon.setText(">" + itemBean.name);
        if (onSelectClick != null) {
            onSelectClick.onItemClick(tag_name, itemBean);
            troubleGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks are keyed by tag_name, so one listener can serve several rows.
     */
    public interface OnSelectClick {
        List<ItemBean> onUnfold(String tag_name);

        void onItemClick(String tag_name, ItemBean itemBean);

        void onItemReset(String tag_name);
    }

    /**
     * Reads the outer gridlist for cells and the outer currlist when the "更多" tile is tapped.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gridlist.size();
        }

        @Override
        public ItemBean getItem(int position) {
            return gridlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new cell view is inflated on every call; the recycled view argument is
            // overwritten.
            view = View.inflate(context, R.layout.item_gridview_trouble, null);
            TextView textView = (TextView) view.findViewById(R.id.content);
            final ItemBean itemBean = getItem(position);
            textView.setText(itemBean.name);
            // The tile is recognised by its name, so a real entry named "更多" would also open
            // TrouMoreActivity instead of being selected.
            if ("更多".equals(itemBean.name)) {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TrouMoreActivity.class);
                        // Sends the whole currlist, not the truncated gridlist, so the opened
                        // screen can list every entry.
                        intent.putExtra(TrouMoreActivity.reqSCode, (Serializable) currlist);
                        intent.putExtra(TrouMoreActivity.tagName, tag_name);
                        context.startActivity(intent);
                    }
                });
            } else {
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ordinary cells route through setSelected, which updates the label,
                        // notifies the listener and collapses the grid.
                        setSelected(itemBean);
                    }
                });
            }
            return view;
        }

    }


}
