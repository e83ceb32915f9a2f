/*
 * Builds a code-entry form with one fixed first row and any number of child rows. The first row
 * has an edit text, scan and add icons and a clear label, and child rows go into the inner
 * container. Each child row's view, edit text, scan icon, delete icon and clear label sit at the
 * same index in five parallel lists. setListener rebinds every row's handlers by index whenever
 * rows are added or removed. A child scan tap stores its row in pos, so setEditTextInfo later
 * writes the scanned code into that row and locks it. Host callbacks go through ClickImgListener.
 */
package com.talvotec.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvotec.R;
import com.talvotec.module.desk.CustomCaptureActivity;
import com.talvotec.module.workorder.AddAirActivity;
import com.talvotec.utils.ShowToast;

import java.util.ArrayList;
import java.util.List;

public class ExpandLinearLayout extends LinearLayout {

    private LinearLayout llBase;
    private ImageView ivScan;
    private ImageView ivAdd;
    private EditText editText;
    /**
     * Child row edit texts; index i here matches index i in views, imgScans, imgDeletes and
     * textdels, so every add or remove must change all five lists together.
     */
    public List<EditText> textViews;
    private List<ImageView> imgScans;
    private List<ImageView> imgDeletes;
    private Context context;
    private List<View> views;
    /**
     * Replaced with a new list on each getCodes call; clear also empties it.
     */
    private List<String> strings;
    private List<TextView> textdels;
    public static final int REQUESTCODE_ELL = 10086;
    /**
     * Index of the child row whose scan icon was last tapped; -1 means no child scan has started,
     * and clear does not reset it.
     */
    private int pos = -1;
    private TextView textdel;
    private ClickImgListener clickImgListener;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates item_inner with this view as parent, so the first row's widgets can be found
        // right after.
        LayoutInflater.from(context).inflate(R.layout.item_inner, this);
        llBase = (LinearLayout) findViewById(R.id.ll_base);
        ivScan = (ImageView) findViewById(R.id.iv_inner_scan);
        ivAdd = (ImageView) findViewById(R.id.iv_inner_add);
        editText = (EditText) findViewById(R.id.et_inner_code);
        textdel = (TextView) findViewById(R.id.tv_no_dell);
        strings = new ArrayList<>();
        views = new ArrayList<>();
        textViews = new ArrayList<>();
        imgScans = new ArrayList<>();
        textdels = new ArrayList<>();
        imgDeletes = new ArrayList<>();
        // Tapping the clear label reopens the first row for entry and empties the host's
        // etInnerModel field; the context must be an AddAirActivity for this cast.
        textdel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEnableParent(true);
                ((AddAirActivity) context).etInnerModel.setText(null);
            }
        });
    }

    /**
     * 变化第一个
     */
    public void setEnableParent(boolean isEnable){
        // true enables and empties the first edit text, shows the scan icon and hides the clear
        // label; false keeps the text but disables editing and swaps the scan icon for the clear
        // label.
        if (isEnable){
            editText.setEnabled(true);
            editText.setText(null);
            ivScan.setVisibility(VISIBLE);

            textdel.setVisibility(GONE);
        }else {
            editText.setEnabled(false);
            ivScan.setVisibility(GONE );

            textdel.setVisibility(VISIBLE);
        }
    }

    /**
     * Same switch as setEnableParent for one child row; position must be a valid index into the
     * parallel lists, or get throws IndexOutOfBoundsException.
     */
    public void setEnableInner(boolean isEnable,int position){
        if (isEnable){
            textViews.get(position).setEnabled(true);
            textViews.get(position).setText(null);
            imgScans.get(position).setVisibility(VISIBLE);

            textdels.get(position).setVisibility(GONE);
        }else {
            textViews.get(position).setEnabled(false);
            imgScans.get(position).setVisibility(GONE);

            textdels.get(position).setVisibility(VISIBLE);
        }
    }

    public EditText getEditView(){
       return editText!=null?editText:null;
    }

    /**
     * Removes every child row from the container and empties all lists, then resets the first row
     * to enabled and empty with its scan icon shown.
     */
    public void clear(){
        for (View view : views) {
            llBase.removeView(view);
        }
        views.clear();
        strings.clear();
        textViews.clear();
        imgScans.clear();
        imgDeletes.clear();
        textdels.clear();
        ivScan.setVisibility(VISIBLE);
        editText.setEnabled(true);
        editText.setText("");

        textdel.setVisibility(GONE);
    }


    /**
     * Number of child rows, read from the scan icon list.
     */
    public int getImageInnerScan() {
        return imgScans.size();
    }

    /**
     * 添加子项
     */
    public void addInnerView() {

        // Inflated with a null parent, so the row is attached only by the addView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.item_inner_chldren, null);
        EditText textView = (EditText) view.findViewById(R.id.et_inner_children_code);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_inner_scan);
        ImageView ivDell = (ImageView) view.findViewById(R.id.iv_inner_chidren_delete);
        TextView tvDell = (TextView) view.findViewById(R.id.tv_no_dell);
        llBase.addView(view);
        views.add(view);
        textViews.add(textView);
        imgScans.add(imageView);
        imgDeletes.add(ivDell);
        textdels.add(tvDell);

        // Rebinds listeners on all rows, not just the new one.
        setListener();

    }

    /**
     * Each handler captures its row index when bound, so after a deletion shifts later rows down,
     * all handlers must be rebound to keep pointing at the right row.
     */
    private void setListener() {
        for (int i = 0; i < imgScans.size(); i++) {
            final int row = i;
            imgScans.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets AddAirActivity.flag to 9 and starts the scanner with request code 188;
                    // pos records this row so setEditTextInfo(String) writes the result into it.
                    AddAirActivity.flag = 9;
                    Intent intent = new Intent(context, CustomCaptureActivity.class);
                    ((Activity) context).startActivityForResult(intent, 188);
                    pos = row;
                }
            });
        }
        for (int i = 0; i < imgDeletes.size(); i++) {
            final int row = i;
            imgDeletes.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row from the container and from each list at the same index,
                    // then rebinds. Example: with rows 0, 1 and 2, deleting row 0 moves the old
                    // row 1 to index 0, and setListener binds its handlers to 0.
                    llBase.removeView(views.get(row));
                    views.remove(views.get(row));
                    textViews.remove(textViews.get(row));
                    imgDeletes.remove(imgDeletes.get(row));
                    imgScans.remove(imgScans.remove(row));

                    textdels.remove(textdels.remove(row));

                    setListener();
                }
            });
        }

        for (int i = 0; i < textViews.size(); i++) {
            final int row = i;

            textViews.get(i).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Done action is handled, but true is returned for every action, so
                    // the keyboard's default handling is always consumed.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        // A code equal to another child row's shows a toast and is not reported;
                        // otherwise the host gets clickEt with this row's index and text.
                        if (isNotSameCode(textViews.get(row).getText().toString(), row)) {
                            if (clickImgListener != null)
                                clickImgListener.clickEt(row, textViews.get(row).getText().toString());
                        }
                    }
                    return true;
                }
            });
        }

        for (int i = 0; i < textdels.size(); i++) {
            final int row = i;
            textdels.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEnableInner(true,row);
                }
            });
        }
    }

    /**
     * Compares text by content with every child row except row itself, and never with the first
     * row; two empty rows count as equal.
     */
    private boolean isNotSameCode(String text, int row) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i != row) {
                if (TextUtils.equals(textViews.get(i).getText(), text)) {
                    ShowToast.show("两次输入的内机码不能相同");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks all child rows with none excluded, so it fits a code not yet placed in any row; the
     * first row is not compared.
     */
    public boolean isNotSame(String text) {

        for (int i = 0; i < textViews.size(); i++) {

            if (textViews.get(i).getText().toString().equals(text)) {
                ShowToast.show("两次输入的内机码不能相同");
                return false;
            }
        }

        return true;
    }

    public int getPos() {
        return pos;
    }

    /**
     * Binds the first row's scan and add icons to the listener; setClickImgListener must be called
     * first with a non-null listener, since these handlers call it directly.
     */
    public void setMainListener() {
        ivScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImgListener.clickScan();
            }
        });

        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickImgListener.clickAdd();
            }
        });


    }

    /**
     * Writes a scan result into the row stored in pos: an empty code reopens that row and a
     * non-empty one locks it; while pos is -1 nothing happens.
     */
    public void setEditTextInfo(String code) {
        if (pos != -1){
            textViews.get(pos).setText(code);
            if (TextUtils.isEmpty(code))setEnableInner(true,pos);
            else setEnableInner(false,pos);
        }


    }
    /**
     * Same as the single-argument version, for an explicit row index.
     */
    public void setEditTextInfo(String code,int pos) {
        textViews.get(pos).setText(code);
        if (TextUtils.isEmpty(code))setEnableInner(true,pos);
        else setEnableInner(false,pos);

    }

    /**
     * Collects non-empty codes, first row first, then child rows in display order. Empty rows are
     * skipped, so list indexes need not match row positions. Example: an empty first row and
     * children "A", "", "B" give [A, B].
     */
    public List<String> getCodes() {
        strings = new ArrayList<>();
        if (!TextUtils.isEmpty(editText.getText())) {
            strings.add(editText.getText().toString());
        }

        for (EditText textView : textViews) {
            if (!TextUtils.isEmpty(textView.getText())) {

                strings.add(textView.getText().toString());
            }
        }

        return strings;
    }

    /**
     * Checks only the first row, ignoring surrounding whitespace.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setEditTextParent(String text) {
        editText.setText(text);
    }

    public void setClickImgListener(ClickImgListener clickImgListener) {
        this.clickImgListener = clickImgListener;
    }

    /**
     * clickScan and clickAdd fire from the first row's icons, and clickEt fires from a child row's
     * Done action with its index and text.
     */
    public interface ClickImgListener {
        void clickScan();

        void clickAdd();

        void clickEt(int pos, String code);
    }
}
