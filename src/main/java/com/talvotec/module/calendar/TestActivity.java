/*
 * Demo screen for the DbWorkEntity table, reached through EntityManager's DAO. Each button handled
 * in onViewClicked runs one operation using the name, address and id fields. ButterKnife.bind
 * wires the views and that handler through TestActivity_ViewBinding, and results appear as toasts
 * or in tvResult.
 */
package com.talvotec.module.calendar;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotec.R;
import com.talvotec.data.database.EntityManager;
import com.talvotec.data.entity.DbWorkEntity;
import com.talvotec.data.greendao.DbWorkEntityDao;
import com.talvotec.utils.ShowToast;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends TitleBarActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.btn_find_all)
    Button btnFindAll;
    @BindView(R.id.btn_delete_all)
    Button btnDeleteAll;
    @BindView(R.id.btn_insert_one)
    Button btnInsertOne;
    @BindView(R.id.btn_insert_10)
    Button btnInsert10;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_id)
    EditText etId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // bind has to come after setContentView, because the binding searches the window's decor
        // view and throws if any required view is missing.
        ButterKnife.bind(this);
        setTitleBarText("数据库操作案例");
        setTitleBarTextColor(R.color.white);
    }

    private void requestPermissions() {
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            ShowToast.show("ok,get permission");
                        } else {
                            ActivityCompat.finishAfterTransition(((Activity) mContext));
                        }
                    }
                });
    }


    @OnClick({R.id.btn_find_all, R.id.btn_delete_all, R.id.btn_insert_one, R.id.btn_insert_10, R.id.btn_save, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_find_all:
                // Shows the rows whose name matches LIKE "%ss%", with duplicate rows dropped by
                // distinct().
                tvResult.setText(findDistince());
                break;
            case R.id.btn_delete_all:
                // Removes every row in the table at once, with no confirmation step.
                EntityManager.getInstance().getDbWorkEntityDao().deleteAll();
                break;
            case R.id.btn_insert_one:
                // A null id lets the database assign one; insert returns the new row id, and the
                // toast shows it.
                ShowToast.show("插入数据id：" + EntityManager.getInstance().getDbWorkEntityDao().insert(new DbWorkEntity(null, etName.getText().toString(), etAddress.getText().toString())));
                break;
            case R.id.btn_insert_10:
                List<DbWorkEntity> list = new ArrayList<>();
                // Builds ten rows, each prefixed with the loop index, so name "ab" becomes "0ab"
                // through "9ab"; insertInTx then writes all ten in one transaction.
                for (int i = 0; i < 10; i++) {
                    DbWorkEntity entity = new DbWorkEntity();
                    entity.setName(i + etName.getText().toString());
                    entity.setAddress(i + etAddress.getText().toString());
                    list.add(entity);
                }
                EntityManager.getInstance().getDbWorkEntityDao().insertInTx(list);
                break;
            case R.id.btn_save:
                // Without an id, save inserts a new row; with a parsed id, save treats the entity
                // as existing and writes it to the row with that key.
                if (TextUtils.isEmpty(etId.getText())) {
                    EntityManager.getInstance().getDbWorkEntityDao().save(new DbWorkEntity(null, etName.getText().toString(), etAddress.getText().toString()));
                } else {
                    try {
                        EntityManager.getInstance().getDbWorkEntityDao().save(new DbWorkEntity(Long.parseLong(etId.getText().toString()), etName.getText().toString(), etAddress.getText().toString()));
                    } catch (NumberFormatException e) {
                        // No usable id was typed, so nothing is saved.
                    }
                }

                break;
            case R.id.btn_update:
                // Needs an existing numeric id; an empty or non-numeric id updates nothing.
                try {
                    EntityManager.getInstance().getDbWorkEntityDao().update(new DbWorkEntity(Long.parseLong(etId.getText().toString()), etName.getText().toString(), etAddress.getText().toString()));
                } catch (NumberFormatException e) {
                    // No usable id was typed, so nothing is updated.
                }
                break;

        }
    }


    /**
     * Each row goes on its own line through toString, starting with a newline, so an empty result
     * gives an empty string.
     */
    private String listToString(List<DbWorkEntity> list) {
        StringBuffer buffer = new StringBuffer();
        for (DbWorkEntity entity : list) {
            buffer.append("\n" + entity.toString());
        }
        return buffer.toString();
    }


    private String findToday() {
        return listToString(EntityManager.getInstance().getDbWorkEntityDao()
                .queryBuilder()
                .where(DbWorkEntityDao.Properties.Name.like("%ss%"))
                .list());
    }

    /**
     * distinct() makes the query select only unique rows, and the LIKE pattern keeps only names
     * containing "ss".
     */
    private String findDistince() {
        return listToString(EntityManager.getInstance().getDbWorkEntityDao()
                .queryBuilder()
                .distinct()
                .where(DbWorkEntityDao.Properties.Name.like("%ss%"))
                .list());
    }
}
