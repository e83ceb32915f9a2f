/*
 * Shows a two-level list that can be expanded. Each record is a header row with its first- and
 * second-level reason. An open record adds one row per entry in its relation log. setData stores
 * the records and seeds a parallel list of open flags, and both getItemCount and
 * getItemStatusByPosition walk those flags to turn flat positions into a record index and a log
 * index. Tapping a header closes it, or closes every record and opens only that one. On an open
 * record whose status is "0", the last log row shows an input and three buttons, and each button
 * posts the input through updateRelation.
 */
package com.talvotec.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvotec.R;
import com.talvotec.data.net.constant.HttpConstant;
import com.talvotec.data.net.result.DataTotalResult;
import com.talvotec.data.net.retrofit.RetrofitFactory;
import com.talvotec.module.detailhandle.ParallelActivity;
import com.talvotec.module.detailhandle.body.ItemStatus;
import com.talvotec.module.detailhandle.body.ParacellUpdateBody;
import com.talvotec.module.detailhandle.body.ParallelBean;
import com.talvotec.utils.DateUtils;
import com.talvotec.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArtficialFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
    private int last_position = -1;
    private Context context;
    private List<ParallelBean.RecordsBean> mDataListTrees;
    private LayoutInflater mInflater = null ;
    private RecyclerView recyclerView;
    /**
     * One flag per record, in the same order as mDataListTrees; true means that record's log rows
     * are shown. It stays null until setData runs, so getItemCount and every position lookup need
     * setData to have run first.
     */
    private List<Boolean> mGroupItemStatus;
    /**
     * Set by setData and sent with every submission that updateRelation builds.
     */
    private String storageLocation;

    public ArtficialFileAdapter(Context context) {
       this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // View type 0 is a record header and 1 is a log row, as chosen by getItemStatusByPosition
        // through getItemViewType.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_parallel_item, parent, false);
            holder = new MyViewHolder(view);
        } else if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_parallel_item2, parent, false);
            holder = new ChildViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Turns the flat position into its record and, for log rows, the index inside that
        // record's relation log.
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        final ParallelBean.RecordsBean bean = mDataListTrees.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            final MyViewHolder holder1 = (MyViewHolder) holder;
            holder1.text.setText("一级原因:"+bean.getDutyParentDesc());
            holder1.tvText.setText("二级原因:"+bean.getDutyChildrenDesc());
            final int groupIndex = itemStatus.getGroupItemIndex();
            // Reads the flag when the tap happens, not at bind time, so the header toggles
            // correctly even after other rows have changed.
            holder1.itemView.setOnClickListener(v -> {
                if(mGroupItemStatus.get(groupIndex)){
                    mGroupItemStatus.set(groupIndex, false);
                    // Uses the holder's current adapter position so the removed range starts right
                    // below this header and spans the record's log count. Example: a header at 4
                    // with 3 logs removes rows 5 to 7.
                    notifyItemRangeRemoved(holder1.getAdapterPosition() + 1, bean.getRelationLogList().size());
                }else {
                    // Resetting every flag first leaves at most one record open after an expand
                    // tap. A full refresh follows because the collapsed records may sit anywhere
                    // in the list.
                    initItemStatus();
                    mGroupItemStatus.set(groupIndex, true);
                    notifyDataSetChanged();
                }
            });
        } else if(itemStatus.getViewType() == 1) {
            final ChildViewHolder childViewHolder = (ChildViewHolder)holder;
            // Shows the submit date of the log entry at this row's log index, formatted by
            // DateUtils.
            childViewHolder.tvTime.setText(DateUtils.longDataToString(bean.getRelationLogList().get(itemStatus.getSubItemIndex()).getSubmitDate()));
            childViewHolder.child.setText(bean.getRelationLogList().get(itemStatus.getSubItemIndex()).getPersonName()
                    +"("+bean.getRelationLogList().get(itemStatus.getSubItemIndex()).getPersonPhone()+")"
                    +":"+bean.getRelationLogList().get(itemStatus.getSubItemIndex()).getContent());
            // Only records with status "0" accept a reply, and only on their last log row, so the
            // input and button bar appear once per open record.
            if("0".equals(mDataListTrees.get(itemStatus.getGroupItemIndex()).getStatus())) {
                if(itemStatus.getSubItemIndex() == bean.getRelationLogList().size() -1) {
                    childViewHolder.line.setVisibility(View.VISIBLE);
                    childViewHolder.edittext.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.line.setVisibility(View.GONE);
                    childViewHolder.edittext.setVisibility(View.GONE);
                }
            } else {
                childViewHolder.line.setVisibility(View.GONE);
                childViewHolder.edittext.setVisibility(View.GONE);
            }
            //点击有效：
            childViewHolder.effective.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(childViewHolder.edittext.getText().toString().trim())) {
                        updateRelation("", mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "0");
                    } else {
                        updateRelation(childViewHolder.edittext.getText().toString().trim(), mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "0");
                    }
                }
            });
            //点击无效：
            childViewHolder.invalid.setOnClickListener(new View.OnClickListener() {
                // Same request as the button above, with submit type 1.
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(childViewHolder.edittext.getText().toString().trim())) {
                        updateRelation("", mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "1");
                    } else {
                        updateRelation(childViewHolder.edittext.getText().toString().trim(), mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "1");
                    }
                }
            });

            //点击关闭：
            childViewHolder.close.setOnClickListener(new View.OnClickListener() {
                // Same request again, with submit type 2.
                @Override
                public void onClick(View view) {
                    if(TextUtils.isEmpty(childViewHolder.edittext.getText().toString().trim())) {
                        updateRelation("", mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "2");
                    } else {
                        updateRelation(childViewHolder.edittext.getText().toString().trim(), mDataListTrees.get(itemStatus.getGroupItemIndex()).getRowId(), "2");
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // No records means no rows. Otherwise the loop counts one header per record plus its log
        // rows when it is open. Example: logs of 2 and 3 with only the second record open give 1 +
        // 1 + 3 = 5.
        if (mGroupItemStatus.size() == 0) {
            return 0;
        }
        int itemCount = 0;
        int groupIndex = 0;
        while (groupIndex < mDataListTrees.size()) {
            itemCount++;
            if (mGroupItemStatus.get(groupIndex)) {
                itemCount += mDataListTrees.get(groupIndex).getRelationLogList().size();
            }
            groupIndex++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same walk as onBindViewHolder, so the holder class created always matches the
        // row being bound.
        return getItemStatusByPosition(position).getViewType();
    }

    public void setOnItemClickLitener(OnItemClickListener onItemClickLitener) {
        this.onItemClickListener = onItemClickLitener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView tvText;

        public MyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            tvText = itemView.findViewById(R.id.tv_text);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, child;
        Button effective, invalid, close;
        LinearLayout line;
        EditText edittext;
        public ChildViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            child = itemView.findViewById(R.id.tv_child);
            edittext = itemView.findViewById(R.id.edittext);
            effective = itemView.findViewById(R.id.effective);
            line = itemView.findViewById(R.id.line_btn);
            invalid = itemView.findViewById(R.id.invalid);
            close = itemView.findViewById(R.id.close);
        }
    }

    /**
     *
     * @param content 内容
     * @param parentRowId 行id
     * @param submitType 提交类型  0有效 1无效 2关闭
     */
    private void updateRelation(String content, String parentRowId, String submitType) {
        // Builds the request from storageLocation plus the employee number, name and phone held by
        // SpUtils. It is posted on an IO thread and the reply is handled on the main thread.
        ParacellUpdateBody body = new ParacellUpdateBody();
        body.setContent(content);
        body.setHsitbStorageLocation(storageLocation);
        body.setRowId(parentRowId);
        body.setStartCode(SpUtils.getEnployeeNumber());
        body.setStartPhone(SpUtils.getUserInfo().getHsicrm_mobilephone());
        body.setStartName(SpUtils.getEnployeeName());
        body.setSubmitType(submitType);
        RetrofitFactory.getInstance().getCustomHaierAPi(HttpConstant.URL_8060)
                .updateRelation(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(result -> Observable.just(result))
                .subscribe(new Subscriber<DataTotalResult<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(DataTotalResult<String> result) {
                        // The server reports success as the string "true". On success the screen
                        // is closed only when the context is a ParallelActivity; any other value,
                        // null included, toasts the server's error text.
                        if ("true".equals(result.getSuccess())) {
                            if(ParallelActivity.class.isInstance(context)) {
                                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                ((ParallelActivity) context).finish();
                            }
                        } else {
                            Toast.makeText(context, result.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Replaces the records and rebuilds the open flags from scratch, so earlier open or closed
     * choices are dropped before the full refresh.
     */
    public void setData(List<ParallelBean.RecordsBean> mDataListTrees, String storageLocation) {
        this.mDataListTrees = mDataListTrees;
        this.storageLocation = storageLocation;
        initGroupItemStatus();
        notifyDataSetChanged();
    }
    /**
     * Seeds each flag from the record's isExpand, so several records can start open at once.
     */
    private void initGroupItemStatus() {
        mGroupItemStatus = new ArrayList<>();
        for (int i = 0; i < mDataListTrees.size(); i++) {
            if (mDataListTrees.get(i).isExpand()) {
                mGroupItemStatus.add(true);
            } else {
                mGroupItemStatus.add(false);
            }
        }
    }
    /**
     * Closes every record; the header tap calls this before opening one.
     */
    private void initItemStatus() {
        mGroupItemStatus = new ArrayList<>();
        for (int i = 0; i < mDataListTrees.size(); i++) {
            mGroupItemStatus.add(false);
        }
    }

    /**
     * 通过子项Position推算groupItemIndex和subItemIndex
     */
    private ItemStatus getItemStatusByPosition(int position) {
        // Walks the records while childCountSum holds the flat position of the next header. If it
        // equals position, the row is that header. Once it passes position, the row is a log row
        // of the previous record, counted from that record's first log row. Example: record 0 is
        // open with 2 logs and record 1 is closed; position 2 reaches sum 3 at record 1, which
        // gives record 0 and log index 2 - (3 - 2) = 1.
        ItemStatus itemStatus = new ItemStatus();

        int groupIndex = 0;
        int childCountSum = 0;
        while (groupIndex < mGroupItemStatus.size()) {
            if (childCountSum == position) {
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(groupIndex);
                return itemStatus;
            }
            if (childCountSum > position) {
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(groupIndex - 1);
                itemStatus.setSubItemIndex(position - (childCountSum - mDataListTrees.get(groupIndex - 1).getRelationLogList().size()));
                return itemStatus;
            }
            childCountSum++;
            if (mGroupItemStatus.get(groupIndex)) {
                childCountSum += mDataListTrees.get(groupIndex).getRelationLogList().size();
            }
            groupIndex++;
        }
        // Log rows of the last record lie past the end of the loop, so they are resolved here the
        // same way. Example: a single open record with 2 logs and position 2 gives log index 1.
        if (groupIndex >= mGroupItemStatus.size()) {
            itemStatus.setViewType(1);
            itemStatus.setGroupItemIndex(groupIndex - 1);
            itemStatus.setSubItemIndex(position - (childCountSum - mDataListTrees.get(groupIndex - 1).getRelationLogList().size()));
        }
        return itemStatus;
    }

}
