/*
 * A labelled row that lists ItemBean entries for its tag_name in a bottom PopupWindow instead of
 * an inline grid. onViewClick fetches currlist from OnSelectClick.onUnfold, copies it into
 * gridlist and passes the copy to showPopupWindowSpecial together with the current label text. The
 * popup shows up to eleven entries plus a "更多" tile when there are more than twelve. Picking the
 * tile opens TrouMoreActivity with the full currlist, and picking any other entry sets the label
 * and calls onItemClick. While the popup is open the host window is dimmed to 0.4 alpha, and the
 * dismiss listener restores it, so the context must be an Activity.
 */
package com.talvotec.module.detail.trouble;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talvotec.R;
import com.talvotec.module.detail.TrouMoreActivity;
import com.talvotec.module.detail.adapter.ChoiceItemAdapter;
import com.talvotec.module.listener.ChoiceItemListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TroubleViewPop extends LinearLayout {
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.tv_phenomenon)
    TextView phenomenon;
    @BindView(R.id.tv_no_del)
    TextView tv_no_del;

    private OnSelectClick onSelectClick;
    /**
     * Cached full list for this tag, refetched by onViewClick whenever it is null or empty.
     */
    List<ItemBean> currlist;
    Context context;
    String tag_name;
    List<ItemBean> gridlist = new ArrayList<>();

    public TroubleViewPop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TroubleViewPop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TroubleViewPop(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only this constructor inflates and binds the layout; the AttributeSet constructors leave the
     * bound views null.
     */
    public TroubleViewPop(Context context, String tag_name, OnSelectClick onSelectClick) {
        super(context);
        this.context = context;
        this.tag_name = tag_name;

        View rootView = View.inflate(context, R.layout.item_orderdetail_trouble_pop, null);
        ButterKnife.bind(this, rootView);

        text_name.setText(tag_name);

        this.setOnSelectClick(onSelectClick);

        this.addView(rootView);
    }

    /**
     * Fetches only when currlist is null; an empty list is returned as cached.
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
        try {
            switch (view.getId()) {
                // Both labels open the same popup. Any exception is printed and shown as a toast.
                case R.id.tv_no_del:
                case R.id.tv_phenomenon:
                    gridlist.clear();
                    // Refetches on an empty list too, so a tag whose first lookup returned nothing
                    // is queried again on the next tap.
                    if (currlist == null || currlist.size() == 0) {
                        currlist = onSelectClick.onUnfold(tag_name);//展开
                    }
                    if (currlist == null) {
                        Toast.makeText(context, "查询无结果", Toast.LENGTH_SHORT).show();
                    } else {
                        // Copies every entry unsorted and uncapped. The twelve-cell limit is
                        // applied in showPopupWindowSpecial, which builds its own list.
                        for (int i = 0; i < currlist.size(); i++) {
                            gridlist.add(currlist.get(i));
                        }
                        // The current label text is handed to the adapter as nowName.
                        showPopupWindowSpecial(gridlist, phenomenon.getText().toString());
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "查询无结果", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets only the label text, without calling the listener.
     */
    public void setName(String str) {
        phenomenon.setText(str);
    }

    /**
     * Clears the label and notifies the listener; onSelectClick must be non-null here.
     */
    public void reset() {
        phenomenon.setText(null);

        onSelectClick.onItemReset(tag_name);
    }

    /**
     * Shows the entry's name with no prefix, then notifies the listener when one is set.
     */
    public void setSelected(ItemBean itemBean) {
        phenomenon.setText(itemBean.name);
        if (onSelectClick != null) {
            onSelectClick.onItemClick(tag_name, itemBean);
        }
    }

    public interface OnSelectClick {
        List<ItemBean> onUnfold(String tag_name);

        void onItemClick(String tag_name, ItemBean itemBean);

        void onItemReset(String tag_name);
    }

    private void showPicker(final List<ItemBean> list) {
        List<String> list_name = new ArrayList<>();
        for (ItemBean obj : list) {
            list_name.add(obj.name);
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(getContext(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        ItemBean tx = list.get(options1);
                        phenomenon.setText(tx.name);
                        if (onSelectClick != null) {
                            onSelectClick.onItemClick(tag_name, tx);
                        }
                    }
                })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        pvCustomOptions.setPicker(list_name);
        pvCustomOptions.show();
    }

    /**
     * With 13 or more entries, a new list of the first 11 plus a tile with code "00" is shown,
     * giving 12 cells. With exactly 12 entries all 12 are shown. Reassigning the parameter leaves
     * the caller's gridlist untouched.
     */
    private void showPopupWindowSpecial(List<ItemBean> list, String nowName) {
        if (list.size() > 12) {//仅显示
            List<ItemBean> itemBeanList = new ArrayList<>();
            for (int i = 0; i < 11; i++) {
                itemBeanList.add(list.get(i));
            }
            ItemBean itemBean = new ItemBean("00", "更多");
            itemBeanList.add(itemBean);
            list = itemBeanList;
        }

        View view = View.inflate(getContext(), R.layout.bottom_dialog_choiceitem, null);
        // Full width, height wrapping its content, and focusable through the last argument.
        final PopupWindow dialog = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        dialog.setContentView(view);

        GridView gridView = (GridView) view.findViewById(R.id.item_grid);
        gridView.setAdapter(new ChoiceItemAdapter(context, list, nowName, new ChoiceItemListener() {
            @Override
            public void onItemChecked(ItemBean itemBean) {
                // Both paths fall through to dismiss below, so any pick closes the popup.
                if (itemBean != null && "更多".equals(itemBean.name)) {
                    Intent intent = new Intent(context, TrouMoreActivity.class);
                    intent.putExtra(TrouMoreActivity.reqSCode, (Serializable) currlist);
                    intent.putExtra(TrouMoreActivity.tagName, tag_name);
                    context.startActivity(intent);
                } else {
                    // If the adapter passes a null item, the name check above is false, so this
                    // line dereferences null.
                    phenomenon.setText(itemBean.name);
                    if (onSelectClick != null) {
                        onSelectClick.onItemClick(tag_name, itemBean);
                    }
                }
                // Dismissal fires the OnDismissListener set later in this method, which restores
                // the window alpha.
                dialog.dismiss();
            }
        }));

        // Confirm and cancel both only close the popup; a selection takes effect only through
        // onItemChecked.
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //设置dialog的进入和推出动画
        dialog.setAnimationStyle(R.style.BottomDialog);
        //居于底部
        View content = ((Activity) context).findViewById(android.R.id.content);
        // Anchored at the bottom of the Activity's content view, with no offset.
        dialog.showAtLocation(content, Gravity.BOTTOM, 0, 0);
        // Registered after showAtLocation but before any dismissal can occur on this thread, so
        // every close restores full opacity.
        dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        // Dims the host window only after the popup is shown.
        setBackgroundAlpha(0.4f);
    }

    /**
     * An alpha of exactly 1 clears FLAG_DIM_BEHIND and any other value sets it. For example, 0.4f
     * dims the window, and 1.0f on dismiss undims it. setAttributes applies the changed alpha.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = alpha;

        if (alpha == 1) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

}
