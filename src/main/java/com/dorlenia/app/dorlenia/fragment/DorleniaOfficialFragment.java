/*
 * Lists the official media and opens OfficialDetailActivity for the one that is tapped.
 * onCreateView builds the list around the officialDatas field and sends an OfficialParams request
 * with this fragment as the callback. onSuccess unwraps the DorleniaData envelope and refills that
 * same list in place, so the adapter, which holds the same reference, sees the new rows. Taps come
 * back through OfficialListener.onClick with the row position.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.dorlenia.activity.OfficialDetailActivity;
import com.dorlenia.app.dorlenia.adapter.DorleniaXTypeAdapter;
import com.dorlenia.app.dorlenia.bean.DorleniaData;
import com.dorlenia.app.dorlenia.bean.OfficialData;
import com.dorlenia.app.dorlenia.dorleniaParams.OfficialParams;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方：官方媒体列表，点击一个媒体进入它的视频列表
 */
public class DorleniaOfficialFragment extends Fragment implements OfficialListener, HttpClientUtils.HttpCallBack {

    private RecyclerView mRecyclerView;
    private DorleniaXTypeAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<OfficialData> officialDatas = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dorlenia_official, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.official_rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this exact list object, which is why onSuccess clears and refills it
        // instead of assigning a new one.
        adapter = new DorleniaXTypeAdapter(officialDatas);
        adapter.setOfficialListener(this);
        mRecyclerView.setAdapter(adapter);
        // The request starts as soon as the view is built; the HttpCallBack methods below receive
        // the result.
        HttpClientUtils.obtain(getActivity(), new OfficialParams(), this).send();
        return view;
    }

    @Override
    public void onClick(int position) {
        Intent intent = new Intent(getActivity(), OfficialDetailActivity.class);
        // The position indexes officialDatas, which is the list the adapter is showing.
        intent.putExtra("id", officialDatas.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int id) {
        Gson gson = new Gson();
        DorleniaData data = gson.fromJson(responseInfo.result, DorleniaData.class);
        if ("200".equals(data.getError())) {
            // message is parsed without a type, so it goes back to JSON and is read again with a
            // TypeToken to get OfficialData objects.
            List<OfficialData> list = gson.fromJson(gson.toJson(data.getMessage()), new TypeToken<List<OfficialData>>() {
            }.getType());
            // Clearing first means a repeated load replaces the rows instead of adding duplicates.
            officialDatas.clear();
            officialDatas.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A non-"200" code shows the same toast as a network failure.
            ToastUtil.showMessage(getActivity(), "获取官方列表失败");
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int id) {
        ToastUtil.showMessage(getActivity(), "获取官方列表失败");
    }

    @Override
    public void onStart(int id) {
    }
}
