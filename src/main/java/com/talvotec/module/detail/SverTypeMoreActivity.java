/*
 * Shows a searchable full list of either service categories or service ways passed in through the
 * launching Intent, and hands the tapped entry back over EventBus before closing. The "tag" extra
 * picks the mode once in onCreate: "1" fills MyAdapter with ServCategoryBean items, and anything
 * else fills MyWayAdapter with ServiceWayBean items. The search handler re-checks the same tag, so
 * it always talks to the adapter that onCreate built. The full list from the Intent is never
 * modified. Each search copies its matches into the shared res buffer and pushes that into the
 * active adapter, which keeps its own copy.
 */
package com.talvotec.module.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.module.detail.eventmessage.ServTypeMessageEvent;
import com.talvotec.module.detail.eventmessage.ServWayMessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SverTypeMoreActivity extends Activity {

    ListView listView;
    EditText editQuery;
    ImageView searchBtn;

    /**
     * Full category list from the Intent, used in category mode; an empty search restores it.
     */
    ArrayList<ServCategoryBean> resoursList;

    /**
     * Full service-way list from the Intent, used in way mode; an empty search restores it.
     */
    ArrayList<ServiceWayBean> serviceWayBeanArrayList;
    MyAdapter adapter;

    MyWayAdapter myWayAdapter;

    /**
     * Reused buffer for search matches. It uses a raw type because it holds either bean type
     * depending on tag. The adapters copy from it in setData, so clearing it on the next search
     * does not change the rows already shown.
     */
    ArrayList res;

    /**
     * Mode selector read from the Intent; it is also passed into each posted event along with the
     * chosen bean.
     */
    String tag;

    /**
     * Intent extra keys that callers must use: tagName for the mode and reqSCode for the
     * serialized list.
     */
    public static String tagName="tag";

    public static String reqSCode="list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trou_more);

        // The back button only closes the screen; no event is posted, so listeners receive nothing
        // when the user leaves without picking.
        findViewById(R.id.pageback).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });


        Intent intent=getIntent();

        tag=intent.getStringExtra(tagName);


        listView=findViewById(R.id.listview);
      // "1" 表示服务类别列表，否则为服务方式列表
      if("1".equals(tag)){
          // When tag is "1" the extra must be an ArrayList of ServCategoryBean. The unchecked cast
          // does not verify element types, so a mismatch fails later, when an item is read.
          resoursList= (ArrayList<ServCategoryBean>) intent.getSerializableExtra(reqSCode);
          adapter=new MyAdapter();
          adapter.setData(resoursList);
          listView.setAdapter(adapter);
      }else {
          // In every other mode the extra must be an ArrayList of ServiceWayBean, and it is
          // handled the same way.
          serviceWayBeanArrayList= (ArrayList<ServiceWayBean>) intent.getSerializableExtra(reqSCode);
          myWayAdapter=new MyWayAdapter();
          myWayAdapter.setData(serviceWayBeanArrayList);
          listView.setAdapter(myWayAdapter);
      }




        editQuery=findViewById(R.id.edit_query);
        searchBtn=findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Matching is a case-sensitive substring test on the trimmed text, so the query
                // "wash" keeps "dishwash" but not "Wash". An empty or whitespace-only query
                // restores the full list.
                String query=editQuery.getText().toString().trim();
                if(!TextUtils.isEmpty(query)){
                    // The buffer is created on the first non-empty search and cleared on later
                    // ones, so results never accumulate across searches.
                    if(res==null){
                        res=new ArrayList();
                    }else {
                        res.clear();
                    }
                    // This is the same tag test as in onCreate, so the list filtered here matches
                    // the adapter that was installed there.
                    if("1".equals(tag)){
                        for(ServCategoryBean bean:resoursList){
                            if(bean.getHsicrm_servicecategoryname().contains(query)){
                                res.add(bean);
                            }
                        }
                        adapter.setData(res);
                    }else {
                        for(ServiceWayBean bean:serviceWayBeanArrayList){
                            if(bean.getHsicrm_requireservicemodename().contains(query)){
                                res.add(bean);
                            }
                        }
                        myWayAdapter.setData(res);
                    }

                }else {
                   if("1".equals(tag)){
                       adapter.setData(resoursList);
                   }else {
                       myWayAdapter.setData(serviceWayBeanArrayList);
                   }
                }

            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened by the search box whenever the screen pauses, for example
        // after a pick calls finish().
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editQuery.getWindowToken(), 0);
    }

    /**
     * Adapter for category mode. It holds its own list, so setData can be given either the full
     * list or the res buffer.
     */
    class  MyAdapter extends BaseAdapter{
        ArrayList<ServCategoryBean> list=new ArrayList();
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ServCategoryBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view=View.inflate(SverTypeMoreActivity.this,R.layout.item_trou_more,null);
            TextView name=view.findViewById(R.id.tv_name);
            name.setText(getItem(position).getHsicrm_servicecategoryname());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Posts the bean at this row's position in the adapter's current list together
                    // with the screen's tag, then closes the screen.
                    EventBus.getDefault().post(new ServTypeMessageEvent(list.get(position),tag));
                    finish();
                }
            });
            return view;
        }

        /**
         * Copies the elements instead of keeping the caller's list, then redraws. A null argument
         * makes addAll throw.
         */
        public void  setData(ArrayList res){
            this.list.clear();
            this.list.addAll(res);
            notifyDataSetChanged();

        }
    }

    /**
     * Same structure as MyAdapter, but for ServiceWayBean items; it shows the require-service-mode
     * name and posts a ServWayMessageEvent.
     */
    class  MyWayAdapter extends BaseAdapter{
        ArrayList<ServiceWayBean> list=new ArrayList();
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ServiceWayBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view=View.inflate(SverTypeMoreActivity.this,R.layout.item_trou_more,null);
            TextView name=view.findViewById(R.id.tv_name);
            name.setText(getItem(position).getHsicrm_requireservicemodename());
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    EventBus.getDefault().post(new ServWayMessageEvent(list.get(position),tag));
                    finish();
                }
            });
            return view;
        }

        public void  setData(ArrayList res){
            this.list.clear();
            this.list.addAll(res);
            notifyDataSetChanged();

        }
    }
}
