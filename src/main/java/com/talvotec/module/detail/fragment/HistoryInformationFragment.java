/*
 * Shows a history list in a dialog fragment. onCreateView inflates a shared list layout, binds its
 * RecyclerView and fills it through HistoryInfomationAdapter with a fixed list of three strings
 * built in place, with no request made and no arguments read. onDestroyView releases the binding
 * made in onCreateView.
 */
package com.talvotec.module.detail.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvotec.R;
import com.talvotec.module.detail.adapter.HistoryInfomationAdapter;
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryInformationFragment extends RxAppCompatDialogFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Holds the binding from onCreateView, and onDestroyView unbinds through it.
     */
    Unbinder unbinder;

    private HistoryInfomationAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_listview, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The list is rebuilt on each onCreateView, so a recreated view shows the same three rows.
        List<String> list = new ArrayList<>();
        list.add("2020-12-13 12:12");
        list.add("2020-12-14 12:12");
        list.add("2020-12-15 12:12");
        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryInfomationAdapter(getContext(), list);
        recycleview.setAdapter(adapter);
        return view;
    }

    /**
     * Attaches an empty bundle, so getArguments is non-null even though nothing reads it.
     */
    public static HistoryInformationFragment newInstance() {

        Bundle args = new Bundle();
        HistoryInformationFragment fragment = new HistoryInformationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
