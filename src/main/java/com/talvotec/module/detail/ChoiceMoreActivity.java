/*
 * Shows a list of ItemBean received under the "list" extra and lets the user filter it with the
 * search button. Tapping a row posts a ChoiceItemMessageEvent carrying the "tag" extra and the
 * chosen item, then closes the screen. Each search rebuilds res from the full itemList, and an
 * empty query restores the full list, so filters never stack. The adapter copies whatever list it
 * is given into its own list.
 */
package com.talvotec.module.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.module.detail.eventmessage.ChoiceItemMessageEvent;
import com.talvotec.module.detail.trouble.ItemBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChoiceMoreActivity extends Activity {
    public static String reqSCode = "list";
    public static String tagName = "tag";
    ListView listView;
    MyAdapter adapter;
    ArrayList<ItemBean> itemList;
    String tag;
    EditText editQuery;
    ImageView searchBtn;
    /**
     * Raw list reused across searches; it is cleared before each new search fills it.
     */
    ArrayList res;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trou_more);
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        tag = getIntent().getStringExtra(tagName);
        listView = (ListView) findViewById(R.id.listview);
        // Full list from the intent; it is never changed, so each search starts from every item.
        itemList = (ArrayList<ItemBean>) getIntent().getSerializableExtra(reqSCode);
        adapter = new MyAdapter();
        adapter.setData(itemList);
        listView.setAdapter(adapter);
        editQuery = (EditText) findViewById(R.id.edit_query);
        searchBtn = (ImageView) findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Trimmed, case-sensitive substring match: "pump" matches "water pump" but not
                // "Pump".
                String name = editQuery.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    if (res == null) {
                        res = new ArrayList();
                    } else {
                        res.clear();
                    }
                    for (ItemBean item : itemList) {
                        if (item.name.contains(name)) {
                            res.add(item);
                        }
                    }

                    // setData copies the items, so clearing res on the next search does not change
                    // the rows shown until setData runs again.
                    adapter.setData(res);
                } else {
                    adapter.setData(itemList);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard opened by the search field whenever the screen pauses.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editQuery.getWindowToken(), 0);
    }

    /**
     * Holds its own copy of the rows; getView inflates a new row on every call instead of reusing
     * convertView.
     */
    class MyAdapter extends BaseAdapter {
        ArrayList<ItemBean> list = new ArrayList<>();

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ItemBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = View.inflate(ChoiceMoreActivity.this, R.layout.item_trou_more, null);
            TextView name = (TextView) v.findViewById(R.id.tv_name);
            name.setText(getItem(position).name);
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // position is the row's index in the list currently shown, so a filtered list
                    // returns the filtered item.
                    EventBus.getDefault().post(new ChoiceItemMessageEvent(tag,getItem(position)));
                    finish();
                }
            });
            return v;
        }

        /**
         * Replaces all rows with the given list and redraws.
         */
        public void setData(ArrayList arrayList) {
            list.clear();
            list.addAll(arrayList);
            notifyDataSetChanged();
        }


    }

}
