package com.talvotec.module.detail.fragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvotec.R;
import com.talvotec.data.database.DBManager;
import com.talvotec.data.database.WorkOrderHandleDao;
import com.talvotec.data.entity.AttachmentEntity;
import com.talvotec.data.entity.WorkHandleEntity;
import com.talvotec.data.greendao.AttachmentEntityDao;
import com.talvotec.module.detail.PicViewActivity;
import com.talvotec.module.detail.SverTypeMoreActivity;
import com.talvotec.module.detail.body.ServCategoryBean;
import com.talvotec.module.detail.body.ServiceWayBean;
import com.talvotec.utils.JsonUtils;
import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class OrderHandleFragment extends Fragment {

    /**
     * File paths saved to the work order as a comma list; positions are expected to line up with
     * the adapter's list.
     */
    private ArrayList<String> attachmentList = new ArrayList<>();
    private List<ServCategoryBean> servCategoryList;
    private List<ServiceWayBean> serviceWayList;
    private List<ServCategoryBean> testList = new ArrayList<>();
    private String mCameraFilePath;

    WorkHandleEntity workHandleEntity;
    AttachmentEntityDao attachmentEntityDao;
    List<String> arrayPhotoDescribe = null;

    /**
     * Shows attachment thumbnails. Without arrayPhotoDescribe rows are numbered; with it each row
     * has a fixed label and an empty slot stays as "Attach", so positions never shift.
     */
    class AttachmentAdapter extends BaseAdapter {
        ArrayList<String> stringArrayList = new ArrayList<>();
        int index = 0;

        public AttachmentAdapter(ArrayList<String> arrayList) {
            stringArrayList.addAll(arrayList);

        }

        public void handleAttachmentText(ArrayList<String> attachmentList) {
            stringArrayList.clear();
            stringArrayList.addAll(attachmentList);
        }

        /**
         * Replaces the trailing entry with path; the list must not be empty.
         */
        public void addData(String path) {
            String removeAttachment = stringArrayList.remove(stringArrayList.size() - 1);
            stringArrayList.add(path);
            notifyDataSetChanged();
        }

        /**
         * Replaces the entry just before the trailing one and keeps the trailing one last. After
         * the first remove, maxSize - 2 is the new last index. Example: [a, temp, X] becomes [a,
         * path, X]. Needs at least two entries.
         */
        public void repData(String path) {
            if (arrayPhotoDescribe == null) {
                int maxSize = stringArrayList.size();
                String removeAttachment = stringArrayList.remove(maxSize - 1);
                String removeTEMP = stringArrayList.remove(maxSize - 2);
                stringArrayList.add(path);
                stringArrayList.add(removeAttachment);
            } else {
                if (index < 0) {
                    int maxSize = stringArrayList.size();
                    String removeAttachment = stringArrayList.remove(maxSize - 1);
                    String removeTEMP = stringArrayList.remove(maxSize - 2);
                    stringArrayList.add(path);
                    stringArrayList.add(removeAttachment);
                    attachmentList.add(mCameraFilePath);
                } else {
                    // index holds the slot tapped in the labelled layout, so the photo fills that
                    // slot. attachmentList is set at the same position, or appended to when it is
                    // shorter.
                    stringArrayList.set(index, path);
                    if (attachmentList.size() > index) {
                        attachmentList.set(index, mCameraFilePath);
                    } else {
                        attachmentList.add(mCameraFilePath);
                    }


                }
            }

            notifyDataSetChanged();
            // index goes back to 0 after every replacement, so the next call without a new tap
            // acts on slot 0.
            index = 0;
        }

        /**
         * With labels and a tapped slot, the placeholder goes into that slot; otherwise it
         * replaces the last entry.
         */
        public void addTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "temp");
            } else {
                String removeAttachment = stringArrayList.remove(stringArrayList.size() - 1);
                stringArrayList.add("temp");
            }
            notifyDataSetChanged();

        }

        public void delTemp() {
            if (arrayPhotoDescribe != null && index >= 0) {
                stringArrayList.set(index, "Attach");
            } else {
                // Without labels the placeholder sits just before the trailing entry, so the
                // second-to-last entry is removed.
                String removeAttachment = stringArrayList.remove(stringArrayList.size() - 2);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stringArrayList.size();
        }

        @Override
        public String getItem(int position) {
            return stringArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = new Holder();
            // A fresh row is inflated on every call and convertView is not reused, so listeners
            // are set anew on each bind.
            convertView = View.inflate(getActivity(), R.layout.item_gridview_photo, null);
            holder.lineRoot = convertView.findViewById(R.id.line_root);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.del = convertView.findViewById(R.id.del);
            holder.text = convertView.findViewById(R.id.text);
            holder.progressBar = convertView.findViewById(R.id.progress_bar);
            holder.textInfo = convertView.findViewById(R.id.text_info);
            holder.lineInfo = convertView.findViewById(R.id.line_info);

            final String item = getItem(position);
            if (position < stringArrayList.size()) {
                if (arrayPhotoDescribe == null) {
                    holder.text.setText("附件" + ((position + 1)));
                    setDefault(item, holder, position);
                } else if (position < arrayPhotoDescribe.size()) {

                    holder.text.setText(arrayPhotoDescribe.get(position));
                    holder.progressBar.setVisibility(View.GONE);

                    // An empty entry is a labelled slot with no photo yet, shown with neither
                    // delete nor tap.
                    if ("".equals(item)) {
                        // 说明还有没有填写的照片
                        holder.del.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                    } else if ("Attach".equals(item)) {
                        holder.del.setVisibility(View.GONE);
                        holder.imageView.setImageResource(R.drawable.add_att);
                        // Remembers the tapped slot so repData, addTemp and delTemp act on it
                        // rather than on the list end.
                        holder.imageView.setOnClickListener(view -> {
                            index = position;
                            showPopupWindow(-1);
                        });
                    } else {
                        fillImageTag(item, holder);
                        Glide.with(getActivity()).load(new File(item)).fitCenter().into(holder.imageView);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.imageView.setOnClickListener(view -> {
                            Intent intent = new Intent(getActivity(), PicViewActivity.class);
                            intent.putExtra("indexItem", item);
                            intent.putExtra("flag", 1);
                            intent.putStringArrayListExtra("piclist", stringArrayList);
                            startActivity(intent);
                        });

                        // In the labelled layout a deleted photo turns back into an "Attach" slot
                        // instead of being removed, so positions stay matched to the
                        // arrayPhotoDescribe labels. attachmentList must already have an entry at
                        // this position.
                        holder.del.setOnClickListener(view -> {
                            delAttach(stringArrayList.get(position));
                            stringArrayList.set(position, "Attach");
                            notifyDataSetChanged();
                            attachmentList.set(position, "Attach");

                            // Joins the paths with commas and drops the trailing comma: [a, b]
                            // gives "a,b", and an empty list gives "".
                            String fileStr = "";
                            for (String file : attachmentList) {
                                fileStr = fileStr + file + ",";
                            }
                            if (fileStr.length() > 0) {
                                fileStr = fileStr.substring(0, fileStr.length() - 1);
                            }
                            workHandleEntity.setFileList(fileStr);
                            WorkOrderHandleDao.updateData(workHandleEntity);
                        });

                    }
                } else {
                    holder.text.setText("附件" + ((position + 1)));
                    setDefault(item, holder, position);
                }
            } else {
                if (arrayPhotoDescribe == null) {
                    // 并且说明是最后一个
                    holder.del.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.imageView.setImageResource(R.drawable.add_att);
                    holder.imageView.setOnClickListener(view -> showPopupWindow(0));
                }
            }
            return convertView;
        }

        private void setDefault(String item, Holder holder, int position) {
            // Audio files get a fixed icon and no preview tap.
            if (item.contains(".amr")) {
                holder.imageView.setImageResource(R.drawable.audio);
                holder.progressBar.setVisibility(View.GONE);
            } else if ("temp".equals(item)) {
                holder.del.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
            } else {
                Glide.with(getActivity()).load(new File(item)).fitCenter().into(holder.imageView);
                holder.progressBar.setVisibility(View.GONE);
                holder.imageView.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), PicViewActivity.class);
                    intent.putExtra("indexItem", item);
                    intent.putStringArrayListExtra("piclist", stringArrayList);
                    startActivity(intent);
                });
            }
            // 填充图片的上传成功或者缓存成功信息
            fillImageTag(item, holder);
            holder.del.setOnClickListener(view -> {
                delAttach(stringArrayList.get(position));

                // Without labels the entry is removed and later ones shift left. attachmentList
                // loses the same position, so both lists must stay index-aligned.
                stringArrayList.remove(position);
                notifyDataSetChanged();
                attachmentList.remove(position);
                String fileStr = "";
                for (String file : attachmentList) {
                    fileStr = fileStr + file + ",";
                }
                if (fileStr.length() > 0) {
                    fileStr = fileStr.substring(0, fileStr.length() - 1);
                }
                workHandleEntity.setFileList(fileStr);
                WorkOrderHandleDao.updateData(workHandleEntity);
            });
        }

        private void fillImageTag(String item, Holder holder) {
            // An empty path leaves the status strip as the layout inflated it.
            if (!TextUtils.isEmpty(item)) {
                if (attachmentEntityDao == null) {
                    attachmentEntityDao = DBManager.getDaoSession().getAttachmentEntityDao();
                }
                // Runs a database query on every row bind. Only the first match's status is read:
                // "1" means uploaded, anything else means cached.
                List<AttachmentEntity> list = attachmentEntityDao.queryBuilder().where(AttachmentEntityDao.Properties.FileStr.eq(item)).list();
                if (list != null && list.size() > 0) {
                    holder.lineInfo.setVisibility(View.VISIBLE);
                    if ("1".equals(list.get(0).getStatus())) {
                        holder.textInfo.setText("上传成功");
                        holder.lineInfo.setBackgroundColor(getContext().getResources().getColor(R.color.green));
                    } else {
                        holder.textInfo.setText("缓存成功");
                        holder.lineInfo.setBackgroundColor(getContext().getResources().getColor(R.color.grey1));
                    }
                } else {
                    holder.lineInfo.setVisibility(View.GONE);
                }
            }
        }

        class Holder {
            LinearLayout lineRoot;
            ImageView imageView;
            ImageView del;
            TextView text;
            ProgressBar progressBar;
            TextView textInfo;
            LinearLayout lineInfo;
        }
    }

    class ServTypeGridAdapter extends BaseAdapter {
        List<ServCategoryBean> listServC = new ArrayList<>();

        /**
         * Builds the grid from the local entries in sver_type.json first, then one or two server
         * entries, then "更多" when more remain. The passed list is changed in place: entries with
         * shared codes, and possibly the matched entry, are removed from it.
         */
        public void setData(List<ServCategoryBean> list, String serViceName) {
            listServC.clear();
            // sver_type.json must parse to a list whose entries all have a name and a code, or the
            // loops below throw.
            String json = JsonUtils.getJson(getActivity(), "sver_type.json");
            Gson gson = new Gson();
            List<ServCategoryBean> listJson = gson.fromJson(json, new TypeToken<List<ServCategoryBean>>() {
            }.getType());
            List<ServCategoryBean> listShare = new ArrayList<>();
            boolean isName = false;
            for (ServCategoryBean bean : listJson) {
                if (bean.getHsicrm_servicecategoryname().equals(serViceName)) {
                    isName = true;
                }
                for (ServCategoryBean bean1 : list) {
                    if (bean.getHsicrm_servicecategorycode().equals(bean1.getHsicrm_servicecategorycode())) {
                        listShare.add(bean1);
                    }
                }
            }
            // 安装的 调试为一级的服务方式
            if ("安装".equals(serViceName)) {
                // For "安装", "调试" entries are held in testList and left out of this grid.
                testList.clear();
                for (ServCategoryBean bean : listJson) {
                    if ("调试".equals(bean.getHsicrm_servicecategoryname())) {
                        testList.add(bean);
                    }
                }
                listJson.removeAll(testList);
            }
            // Drops server entries whose code is already among the local ones, so none shows
            // twice.
            list.removeAll(listShare);
            listServC.addAll(listJson);
            // With more than two server entries left, only one or two are shown and "更多" is added.
            // For "安装" found among the local names with five left, the grid is the local entries,
            // two server entries and "更多".
            if (list.size() > 2) {
                if (isName) {
                    if ("安装".equals(serViceName)) {
                        for (int i = 0; i < 2; i++) {
                            listServC.add(list.get(i));
                        }
                    } else {
                        for (int i = 0; i < 1; i++) {
                            listServC.add(list.get(i));
                        }
                    }

                } else {
                    // The last server entry whose name matches serViceName wins. It is taken out
                    // of the list so it is not counted again.
                    ServCategoryBean bean1 = null;
                    for (ServCategoryBean bean : list) {
                        if (bean.getHsicrm_servicecategoryname().equals(serViceName)) {
                            bean1 = bean;
                        }
                    }
                    if (bean1 != null) {
                        list.remove(bean1);
                        listServC.add(bean1);
                    } else {
                        listServC.add(list.get(0));
                    }

                }
                ServCategoryBean bean = new ServCategoryBean();
                bean.setHsicrm_servicecategoryname("更多");
                listServC.add(bean);
            } else {
                listServC.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return listServC.size();
        }

        @Override
        public ServCategoryBean getItem(int position) {
            return listServC.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(getActivity(), R.layout.item_gridview_trouble, null);
            TextView textView = convertView.findViewById(R.id.content);
            final ServCategoryBean item = getItem(position);
            textView.setText(item.getHsicrm_servicecategoryname());
            // Any entry named "更多" opens the full list, which is the whole servCategoryList rather
            // than this trimmed grid.
            if ("更多".equals(item.getHsicrm_servicecategoryname())) {
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SverTypeMoreActivity.class);
                    intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) servCategoryList);
                    intent.putExtra(SverTypeMoreActivity.tagName, "1");
                    startActivity(intent);
                });
            } else {
                textView.setOnClickListener(v -> {
                    handleSerCategorySelected(item);
                });
            }
            return convertView;
        }
    }

    class ServWayGridAdapter extends BaseAdapter {
        List<ServiceWayBean> listServC = new ArrayList<>();

        public void setData(List<ServiceWayBean> list) {
            listServC.clear();
            // Caps the grid at nine cells: ten ways give eight plus "更多", while nine give all
            // nine.
            if (list.size() > 9) {
                for (int i = 0; i < 8; i++) {
                    listServC.add(list.get(i));
                }
                ServiceWayBean bean = new ServiceWayBean();
                bean.setHsicrm_requireservicemodename("更多");
                listServC.add(bean);
            } else {
                listServC.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return listServC.size();
        }

        @Override
        public ServiceWayBean getItem(int position) {
            return listServC.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = View.inflate(getActivity(), R.layout.item_gridview_trouble, null);
            TextView textView = convertView.findViewById(R.id.content);
            final ServiceWayBean item = getItem(position);
            textView.setText(item.getHsicrm_requireservicemodename());
            if ("更多".equals(item.getHsicrm_requireservicemodename())) {
                textView.setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), SverTypeMoreActivity.class);
                    intent.putExtra(SverTypeMoreActivity.reqSCode, (Serializable) serviceWayList);
                    intent.putExtra(SverTypeMoreActivity.tagName, "2");
                    startActivity(intent);
                });
            } else {
                textView.setOnClickListener(v -> {
                    handleSerWaySelected(item);
                });
            }
            return convertView;
        }
    }


}
