/*
 * Shows a paged list of articles under four tabs and drives their requests and replies: user talk,
 * factory answers, notary, and the user's own publications. onCreateView wires the tabs, the sort
 * popup and pull-up paging, then fires the first list request. onStart asks for the user's level
 * record, whose identity type and status later gate the factory and notary tabs and the publish
 * button. Every request goes through HttpClientTwoUtils with this fragment as callback, and
 * onSuccess and onFailure branch on the accessId. Tab, filter and sort changes rewrite the shared
 * paging and filter state and replace list, while paging appends to it.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.adapter.ProgramPopupWindowAdapter;
import com.dorlenia.app.advertiser.bean.ScreeData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.DeleteArticleParams;
import com.dorlenia.app.params.SubmitExamineParams;
import com.dorlenia.app.params.UserDiscussionParams;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.activity.ClientVoicesSearchActivity;
import com.dorlenia.app.dorlenia.activity.FactoryLoginActivity;
import com.dorlenia.app.dorlenia.activity.JustApplyActivity;
import com.dorlenia.app.dorlenia.activity.PublishActivity;
import com.dorlenia.app.dorlenia.adapter.ClientJustConditionAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientJustItemAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientPublishAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientPublishItemAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesFactoryAdapter;
import com.dorlenia.app.dorlenia.bean.ClientVoiceLevelData;
import com.dorlenia.app.dorlenia.bean.ClientVoicesData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;
import com.dorlenia.app.dorlenia.listener.PublishListener;
import com.dorlenia.app.dorlenia.dorleniaParams.ClientVoiceLevelParams;

import io.github.quatenex.countdown.CountDownTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 客户之声
 */
public class ClientVoicesFragment extends Fragment implements View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener,PublishListener, HttpClientTwoUtils.HttpTwoCallBack,ClientPublishItemAdapter.UpdateClickListener,ClientPublishItemAdapter.SubmitClickListener,ClientPublishItemAdapter.DeleteClickListener,ClientPublishItemAdapter.CancelClickListener{
    @Bind(R.id.lv_client_voices)
    ChildListView lv_client_voices;
    @Bind(R.id.ly_user_talk)
    LinearLayout ly_user_talk;
    @Bind(R.id.tv_user_talk)
    TextView tv_user_talk;
    @Bind(R.id.view_user_talk)
    View view_user_talk;
    @Bind(R.id.ly_factory_answer)
    LinearLayout ly_factory_answer;
    @Bind(R.id.tv_factory_answer)
    TextView tv_factory_answer;
    @Bind(R.id.view_factory_answer)
    View view_factory_answer;
    @Bind(R.id.ly_just)
    LinearLayout ly_just;
    @Bind(R.id.tv_just)
    TextView tv_just;
    @Bind(R.id.view_just)
    View view_just;
    @Bind(R.id.ly_publish)
    LinearLayout ly_publish;
    @Bind(R.id.tv_publish)
    TextView tv_publish;
    @Bind(R.id.view_publish)
    View view_publish;
    @Bind(R.id.rv_condition_list)
    RecyclerView rv_condition_list;
    @Bind(R.id.ly_horizontal_list)
    LinearLayout ly_horizontal_list;
    @Bind(R.id.img_client_voices_one)
    ImageView img_client_voices_one;
    @Bind(R.id.tv_sort)
    TextView tv_sort;
    @Bind(R.id.ll_sort)
    LinearLayout ll_sort;
    @Bind(R.id.iv_screen)
    ImageView iv_screen;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.text_left)
    TextView text_left;
    @Bind(R.id.img_client_voices_two)
    ImageView img_client_voices_two;
    @Bind(R.id.listview_scrollView)
    PullToRefreshScrollView listview_scrollView;
    /**
     * Chip-row adapter for the notary tab's status filters. It is rebuilt each time that tab
     * opens, and onClick(int) relies on it having been created.
     */
    ClientJustConditionAdapter clientJustConditionAdapter;
    ClientJustItemAdapter clientJustItemAdapter;
    /**
     * Row adapter for the initiator tab. It is created once in onCreateView with the edit, submit,
     * delete and cancel callbacks, and reused whenever article_category is "null".
     */
    ClientPublishItemAdapter clientPublishItemAdapter;
    ClientVoicesData justConditionData;
    ClientPublishAdapter clientPublishAdapter;
    ClientVoicesData publishListData;
    /**
     * Rows currently shown in lv_client_voices. Each successful list reply appends to it, so tab,
     * sort and filter changes swap in a new empty list before requesting, while pull-up paging
     * keeps it.
     */
    List<ClientVideosInfo> list = new ArrayList<>();
    List<ClientVoicesData> justConditionList = new ArrayList<>();
    List<ClientVoicesData> publishList = new ArrayList<>();
    /**
     * Category sent with every list request: "1", "2", "3", or the literal string "null" for the
     * initiator tab. onSuccess also picks the row adapter by this value.
     */
    private String article_category = "1";
    /**
     * The four sort choices shown in the popup; an entry's index plus one becomes sort_type.
     */
    private List<ScreeData> screen_type = new ArrayList<>();
    /**
     * Page index, not a row offset: getListData sends firstResult*10, so page 2 asks for rows from
     * offset 20.
     */
    private int firstResult = 0;
    private int maxResult =10;
    /**
     * Status filter sent with the list request. It is "3" for the default user-talk tab, a number
     * string from the notary or initiator chips, or the literal "null" for no filter.
     */
    private String article_status ="3";
    private ListPopupWindow listPopupWindow;
    private ProgramPopupWindowAdapter windowAdapter;
    /**
     * One params object shared by getListData and updateSortData. A field set by one call stays in
     * effect for later requests; sort_type, for example, is kept across tab switches.
     */
    private  UserDiscussionParams discussionParams;
    private  Handler handler = new Handler();
    /**
     * True only between a pull-up and the reply to its request. It tells onSuccess to end the
     * refresh and report an empty page, and tells onFailure to step the page back.
     */
    private boolean isReflash = false;
    private String token;
    /**
     * Level and identity record from onStart's request. It stays null until that reply arrives, or
     * when no UserId is stored; while null, the factory and notary tabs only show a toast and the
     * publish button does nothing for a logged-in user.
     */
    private ClientVoiceLevelData levelData;
    private int score;
    /**
     * Read by the prompt's button at tap time: true makes it open FactoryLoginActivity before
     * closing. It is set for rejected or expired applications (status 2 or 3).
     */
    private boolean applyFactory = false;
    /**
     * Most recently created prompt. The button handler built in createLoadingDialog dismisses
     * whatever this field holds, so each new prompt is stored here before it is shown.
     */
    private Dialog dialog;
    /**
     * Countdown bound to the notary row adapter. It is replaced by startCountDown and cancelled
     * when another tab's rows are shown or the view is destroyed.
     */
    private CountDownTask mCountDownTask;
    /**
     * Row index of the last submit, cancel or delete tap. That row is removed from list when the
     * request's reply succeeds.
     */
    private int position;
    /**
     * The list that position indexed when it was recorded.
     */
    private List<ClientVideosInfo> positionList;

    /**
     * Order matters here: views are bound first, then listeners and the sort popup are set up,
     * then the first list request goes out with the defaults category "1", status "3", page 0.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_dorlenia_client_voices, null);
        ButterKnife.bind(this, view);
        ViewUtils.inject(this,view);
        ly_user_talk.setOnClickListener(this);
        ly_factory_answer.setOnClickListener(this);
        ly_just.setOnClickListener(this);
        ly_publish.setOnClickListener(this);
        // Gives dialog a value from the start; each later prompt replaces it with one carrying its
        // own message.
        dialog = createLoadingDialog(getActivity(), "");
        img_client_voices_two.setOnClickListener(this);
        img_client_voices_one.setOnClickListener(this);
        // Sort labels in order: publish time ascending, publish time descending, views ascending,
        // views descending. Their order fixes sort_type 1 to 4.
        ScreeData screeData = new ScreeData("发布时间由低到高",false);
        screen_type.add(screeData);
        screeData = new ScreeData("发布时间由高到低",false);
        screen_type.add(screeData);
        screeData = new ScreeData("浏览量由低到高",false);
        screen_type.add(screeData);
        screeData = new ScreeData("浏览量由高到低",false);
        screen_type.add(screeData);

        // Cached here, but the publish button reads the token again before using it.
        token = PreferenceUtils.getString(getActivity(),"token");
        //screen的listpopupwindow
        listPopupWindow = new ListPopupWindow(getActivity());
        windowAdapter = new ProgramPopupWindowAdapter(getActivity());
        windowAdapter.setData(screen_type);
        listPopupWindow.setAdapter(windowAdapter);
        listPopupWindow.setAnchorView(ll_sort);
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // Dismissing the popup turns the arrow icon back down; showing it (below) turns it up.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_dowm));
            }
        });
        listPopupWindow.setModal(true);
        ll_sort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listPopupWindow.show();
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_up));
            }
        });

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // Marks only the tapped entry as selected and resets list and page. It then sends a
            // sorted request; picking the third entry (views ascending) sends sort_type "3".
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_sort.setText(screen_type.get(position).getName());
                for (int i =0;i<screen_type.size();i++){
                    if(i==position){
                        screen_type.get(i).setSelected(true);
                    }else {
                        screen_type.get(i).setSelected(false);
                    }
                }
                list = new ArrayList<ClientVideosInfo>();
                rv_condition_list.smoothScrollToPosition(0);
                windowAdapter.setData(screen_type);
                firstResult = 0;
                // Setting the adapter again makes the popup show the new selection marks the next
                // time it opens.
                listPopupWindow.setAdapter(windowAdapter);
                listPopupWindow.dismiss();
                updateSortData(position);
            }
        });
        discussionParams=new UserDiscussionParams();
        //监听
        listview_scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ToastUtil.showMessage(getActivity(), "下拉刷新");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_scrollView.onRefreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Set before the delayed request so onSuccess and onFailure treat the reply as a
                // page load.
                isReflash = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_scrollView.onRefreshComplete();
                        // The next page is requested after a two-second delay; from page 0 this
                        // sends offset 10 with 10 rows.
                        firstResult++;
                        getListData();
                    }
                }, 2000);
            }

        });
        getListData();
        //初始数据发起人
        clientPublishItemAdapter = new ClientPublishItemAdapter(getActivity());
        lv_client_voices.setAdapter(clientPublishItemAdapter);
        clientPublishItemAdapter.setCancelListener(this);
        clientPublishItemAdapter.setDeleteListener(this);
        clientPublishItemAdapter.setSubmitListener(this);
        clientPublishItemAdapter.setUpdateListener(this);
        return view;
    }
    /**
     * Sends through the shared discussionParams, so the category, status and maxResult from the
     * last getListData call stay in place. The caller resets firstResult to 0 just before, so the
     * value sent is 0.
     */
    private void updateSortData(int position) {
        discussionParams.sort_type = String.valueOf(position+1);
        discussionParams.firstResult=  firstResult;
        HttpClientTwoUtils.obtain(getActivity(),discussionParams,this).send();
    }

    //查询客户等级
    @Override
    public void onStart() {
        // Runs each time the fragment starts, so levelData is refreshed after returning from the
        // login or application screens. With no stored UserId no request is sent and levelData
        // keeps its previous value.
        super.onStart();
        String userId = PreferenceUtils.getString(getActivity(),"UserId");
        if(!TextUtils.isEmpty(userId)){
            ClientVoiceLevelParams params = new ClientVoiceLevelParams();
            params.user_id= userId;
            HttpClientTwoUtils.obtain(getActivity(),params,this).send();
        }

    }

    //提示弹窗，申请被驳回或失效时点击跳转重新申请
    public Dialog createLoadingDialog(Context context, String msg) {

        // Builds, but does not show, a full-size dialog with msg and a confirm button. The button
        // closes whatever dialog the field holds at tap time, which is this one as long as callers
        // store it there before showing it.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_see_serial_number, null);
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tv_serial_number = (TextView) v.findViewById(R.id.tv_serial_number);
        TextView tv_sure_btn = (TextView) v.findViewById(R.id.tv_sure_btn);
        tv_serial_number.setText(msg);
        tv_sure_btn.setText("我知道啦");
        tv_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (applyFactory) {
                    Intent intent = new Intent(getActivity(), FactoryLoginActivity.class);
                    startActivity(intent);
                }
                dialog.dismiss();
            }
        });
        Dialog loadingDialog = new Dialog(context, R.style.testDialog);
        // Only the ll_layout subtree of the inflated view becomes the dialog content, stretched to
        // fill the dialog.
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    /**
     * 查询列表数据
     */
    private void getListData() {
        // Copies paging and filter state into the shared params; page 3 becomes offset 30, with
        // maxResult 10 rows.
        discussionParams.article_category = article_category;
        discussionParams.firstResult=  firstResult*10;
        discussionParams.maxResult = maxResult;
        discussionParams.article_status=article_status;
        HttpClientTwoUtils.obtain(getActivity(), discussionParams, this).send();
    }

    /**
     * Shared start of every tab switch: clears the status filter to "null", returns to page 0 and
     * resets the sort label. Callers then set the category, and the status where needed, before
     * calling getListData.
     */
    private void resetListState() {
        article_status = "null";
        firstResult=0;
        tv_sort.setText("排序");
        // A fresh ArrayList keeps the next reply from being appended to the old tab's rows. It
        // also makes any pending submit or delete reply skip its removal, because positionList no
        // longer matches list.
        list = new ArrayList<ClientVideosInfo>();
        rv_condition_list.smoothScrollToPosition(0);
    }

    /**
     * 点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The four tab layouts, the search icon and the publish icon all route here through the
        // listeners set in onCreateView.
        switch (v.getId()){
            case R.id.img_client_voices_one:
                Intent intent1 = new Intent(getActivity(),ClientVoicesSearchActivity.class);
                intent1.putExtra("article_category",article_category);
                startActivity(intent1);
                break;
            case R.id.img_client_voices_two://发布
                // Re-read so that a login made since onCreateView counts.
                token = PreferenceUtils.getString(getActivity(),"token");
                // With a token but levelData still null, nothing happens. Identity status 2 blocks
                // publishing with a prompt; any other status opens PublishActivity for the current
                // category.
                if(!"".equals(token)&&token!=null){
                    if(levelData!=null){
                        if(levelData.getUser_identity_status()==2){
                            dialog = createLoadingDialog(getActivity(),"抱歉，您的身份无法进行此操作");
                            dialog.show();
                        }else {
                            Intent intent = new Intent(getActivity(),PublishActivity.class);
                            intent.putExtra("article_category",article_category);
                            startActivity(intent);
                        }
                    }

                }else {
                    // No token: the login screen is opened instead, with the source extra
                    // "VideoDetail".
                    Intent i4 = new Intent(getActivity(),LoginActivity.class);
                    i4.putExtra("laiyuan","VideoDetail");
                    startActivity(i4);
                }
                break;
            case R.id.ly_user_talk: //用户畅谈
                // User-talk tab: restores category "1" and status "3" after the reset. It then
                // colours the selected tab orange and the rest grey, and hides the filter row.
                resetListState();
                article_category="1";
                article_status="3";
                getListData();
                tv_user_talk.setTextColor(Color.rgb(249,100,19));
                view_user_talk.setBackgroundColor(Color.rgb(249,100,19));
                tv_factory_answer.setTextColor(Color.rgb(123,123,124));
                view_factory_answer.setBackgroundColor(Color.rgb(220,220,220));
                tv_just.setTextColor(Color.rgb(123,123,124));
                view_just.setBackgroundColor(Color.rgb(220,220,220));
                tv_publish.setTextColor(Color.rgb(123,123,124));
                view_publish.setBackgroundColor(Color.rgb(220,220,220));
                ly_horizontal_list.setVisibility(View.GONE);
                break;
            case R.id.ly_factory_answer: //工厂回答
                // Factory tab, gated on levelData. A type 1 user whose status is not 1 gets a
                // prompt: 0 pending, 2 rejected, 3 expired, where the last two set applyFactory;
                // other statuses leave msg empty. A type 0 user goes to FactoryLoginActivity. Any
                // other case, including an approved factory or a type 2 user, loads category "2".
                if(levelData!=null){
                    if(levelData.getUser_identity_type()==1&&levelData.getUser_identity_status()!=1){
                        String msg = "";
                        if (levelData.getUser_identity_type() == 1 && levelData.getUser_identity_status() == 0) {
                            msg = "申请审核中，请耐心等待";
                            applyFactory = false;
                        } else if (levelData.getUser_identity_type() == 1 && levelData.getUser_identity_status() == 2) {
                            msg = "申请被驳回，请重新申请";
                            applyFactory = true;
                        } else if (levelData.getUser_identity_type() == 1 && levelData.getUser_identity_status() == 3) {
                            msg = "申请已失效，请重新申请";
                            applyFactory = true;
                        }
                        dialog = createLoadingDialog(getActivity(), msg);
                        dialog.show();
                    }else {
                        if(levelData.getUser_identity_type()==0){
                            Intent intent = new Intent(getActivity(),FactoryLoginActivity.class);
                            startActivity(intent);
                        }else {
                            // The status is "null" from the reset just below.
                            resetListState();
                            article_category="2";
                            getListData();
                            tv_factory_answer.setTextColor(Color.rgb(249,100,19));
                            view_factory_answer.setBackgroundColor(Color.rgb(249,100,19));
                            tv_user_talk.setTextColor(Color.rgb(123,123,124));
                            view_user_talk.setBackgroundColor(Color.rgb(220,220,220));
                            tv_just.setTextColor(Color.rgb(123,123,124));
                            view_just.setBackgroundColor(Color.rgb(220,220,220));
                            tv_publish.setTextColor(Color.rgb(123,123,124));
                            view_publish.setBackgroundColor(Color.rgb(220,220,220));
                            ly_horizontal_list.setVisibility(View.GONE);
                        }
                    }
                }else {
                    ToastUtil.showMessage(getActivity(),"获取用户信息失败");
                }
                break;
            case R.id.ly_just: //公证官
                // Notary tab: type 1 is refused outright. Type 2 with a status other than 1 gets
                // the same pending, rejected or expired prompt. Type 0 opens JustApplyActivity.
                // Type 2 with status 1, or any other type, loads category "3".
                if(levelData!=null){
                    if(levelData.getUser_identity_type()==1){
                        dialog =createLoadingDialog(getActivity(), "抱歉，您的身份无法查看此模块");
                        dialog.show();
                    }else if(levelData.getUser_identity_type()==2&&levelData.getUser_identity_status()!=1) {
                        String msg = "";
                        if (levelData.getUser_identity_type() == 2 && levelData.getUser_identity_status() == 0) {
                            msg = "申请审核中，请耐心等待";
                            applyFactory = false;
                        } else if (levelData.getUser_identity_type() == 2 && levelData.getUser_identity_status() == 2) {
                            msg = "申请被驳回，请重新申请";
                            applyFactory = true;
                        } else if (levelData.getUser_identity_type() == 2 && levelData.getUser_identity_status() == 3) {
                            msg = "申请已失效，请重新申请";
                            applyFactory = true;
                        }
                        dialog = createLoadingDialog(getActivity(), msg);
                        dialog.show();
                    }else {
                        if(levelData.getUser_identity_type()==0){
                            Intent intent = new Intent(getActivity(),JustApplyActivity.class);
                            startActivity(intent);
                        }else {
                            resetListState();
                            article_category="3";
                            tv_just.setTextColor(Color.rgb(249,100,19));
                            view_just.setBackgroundColor(Color.rgb(249,100,19));
                            tv_factory_answer.setTextColor(Color.rgb(123,123,124));
                            view_factory_answer.setBackgroundColor(Color.rgb(220,220,220));
                            tv_user_talk.setTextColor(Color.rgb(123,123,124));
                            view_user_talk.setBackgroundColor(Color.rgb(220,220,220));
                            tv_publish.setTextColor(Color.rgb(123,123,124));
                            view_publish.setBackgroundColor(Color.rgb(220,220,220));
                            // Status "0" is set after resetListState so the first request matches
                            // the preselected first chip at index 0.
                            article_status="0";
                            getListData();
                            ly_horizontal_list.setVisibility(View.VISIBLE);
                            // Clearing publishList leaves only one chip row holding data. In the
                            // four notary chips the index is the status, so the last chip (index
                            // 3) sends "3".
                            publishList.clear();
                            justConditionList.clear();
                            justConditionData = new ClientVoicesData("待领取",true);
                            justConditionList.add(justConditionData);
                            justConditionData = new ClientVoicesData("我的审核中",false);
                            justConditionList.add(justConditionData);
                            justConditionData = new ClientVoicesData("已通过",false);
                            justConditionList.add(justConditionData);
                            justConditionData = new ClientVoicesData("已驳回",false);
                            justConditionList.add(justConditionData);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv_condition_list.setLayoutManager(linearLayoutManager);
                            clientJustConditionAdapter = new ClientJustConditionAdapter(getActivity());
                            clientJustConditionAdapter.setData(justConditionList);
                            clientJustConditionAdapter.setOfficialListener(this);
                            rv_condition_list.setAdapter(clientJustConditionAdapter);

                        }
                    }
                }else {
                    ToastUtil.showMessage(getActivity(),"获取用户信息失败");
                }
                break;
            case R.id.ly_publish: //发起人
                resetListState();
                // Initiator tab: the literal "null" is both the category sent to the server and
                // the marker onSuccess uses to pick clientPublishItemAdapter. The status stays
                // "null" from resetListState, matching the preselected first chip "全部".
                article_category = "null";
                getListData();
                tv_publish.setTextColor(Color.rgb(249,100,19));
                view_publish.setBackgroundColor(Color.rgb(249,100,19));
                tv_factory_answer.setTextColor(Color.rgb(123,123,124));
                view_factory_answer.setBackgroundColor(Color.rgb(220,220,220));
                tv_user_talk.setTextColor(Color.rgb(123,123,124));
                view_user_talk.setBackgroundColor(Color.rgb(220,220,220));
                tv_just.setTextColor(Color.rgb(123,123,124));
                view_just.setBackgroundColor(Color.rgb(220,220,220));
                ly_horizontal_list.setVisibility(View.VISIBLE);
                // Six chips, with only the first preselected; onClicks maps their indexes to
                // statuses.
                justConditionList.clear();
                publishList.clear();
                publishListData = new ClientVoicesData("全部",true);
                publishList.add(publishListData);
                publishListData = new ClientVoicesData("待确认",false);
                publishList.add(publishListData);
                publishListData = new ClientVoicesData("待审核",false);
                publishList.add(publishListData);
                publishListData = new ClientVoicesData("已发布",false);
                publishList.add(publishListData);
                publishListData = new ClientVoicesData("已驳回",false);
                publishList.add(publishListData);
                publishListData = new ClientVoicesData("已取消",false);
                publishList.add(publishListData);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_condition_list.setLayoutManager(linearLayoutManager1);
                clientPublishAdapter = new ClientPublishAdapter(getActivity());
                clientPublishAdapter.setData(publishList);
                clientPublishAdapter.setPublishListener(this);
                rv_condition_list.setAdapter(clientPublishAdapter);
                break;
        }
    }

    /**
     * The title back-image callback has no action in this fragment.
     */
    @Override
    public void onBackImageClick() {

    }

    /**
     * officialListener 公证官状态监听
     * @param position
     */
    @Override
    public void onClick(int position) {
        // Notary chip callback: the chip index is sent as the status directly, so index 2 ("已通过")
        // sends "2". List and page are reset first so the reply replaces the rows.
        list = new ArrayList<ClientVideosInfo>();
            article_status = String.valueOf(position);
        rv_condition_list.smoothScrollToPosition(0);
        firstResult = 0;
        for (int i =0;i<justConditionList.size();i++){
            if(i==position){
                justConditionList.get(i).setSelected(true);
            }else {
                justConditionList.get(i).setSelected(false);
            }
        }
        // Setting the adapter again redraws the chips with the new selection.
        clientJustConditionAdapter.setData(justConditionList);
        rv_condition_list.setAdapter(clientJustConditionAdapter);
        getListData();
    }

    /**
     * publishListener 发起人状态监听
     * @param position
     */
    @Override
    public void onClicks(int position) {
        // Initiator chip callback: index 0 ("全部") clears the filter with "null", and every other
        // chip is shifted down one. So "已发布" at index 3 sends "2", and "已取消" at index 5 sends "4".
        list = new ArrayList<ClientVideosInfo>();
        if(position==0){
            article_status = "null";
        }else {
            article_status = String.valueOf(position-1);
        }
        rv_condition_list.smoothScrollToPosition(0);
        firstResult = 0;
        for (int i =0;i<publishList.size();i++){
            if(i==position){
                publishList.get(i).setSelected(true);
            }else {
                publishList.get(i).setSelected(false);
            }
        }
        clientPublishAdapter.setData(publishList);
        rv_condition_list.setAdapter(clientPublishAdapter);
        getListData();
    }


    /**
     * Row adapters for the user-talk and factory tabs, created anew on every list reply of their
     * category.
     */
    ClientVoicesAdapter clientVoicesAdapter;
    ClientVoicesFactoryAdapter clientVoicesFactoryAdapter;
    /**
     * Dispatches replies by accessId. The 240 branch parses article rows, the 402 branch a level
     * record, and the 254 and 257 branches remove the row recorded by the last submit, cancel or
     * delete tap.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        switch (accessId) {
            case 240://列表数据
                // The page's rows stay in infoList as well as being appended to list, so the later
                // empty-page check looks only at the new page.
                final List<ClientVideosInfo> infoList = baseAnalysis.getBeanList(responseInfo.result, new TypeToken<List<ClientVideosInfo>>() {
                }.getType());
                list.addAll(infoList);
                // Emptiness is judged on the whole accumulated list. An empty later page keeps the
                // earlier rows visible, while an empty first page hides the scroll view and shows
                // tv_no_data.
                if(list.size()==0){
                    listview_scrollView.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                }else {
                    listview_scrollView.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    // The category chooses the row adapter. Only notary rows ("3") get a
                    // countdown; the other branches detach and cancel it.
                    if("1".equals(article_category)){
                        clientVoicesAdapter = new ClientVoicesAdapter(getActivity());
                        clientVoicesAdapter.setData(list);
                        lv_client_voices.setAdapter(clientVoicesAdapter);
                        clientVoicesAdapter.notifyDataSetChanged();
                        cancelCountDown();
                    }else if("2".equals(article_category)){
                        clientVoicesFactoryAdapter = new ClientVoicesFactoryAdapter(getActivity());
                        clientVoicesFactoryAdapter.setData(list);
                        lv_client_voices.setAdapter(clientVoicesFactoryAdapter);
                        clientVoicesFactoryAdapter.notifyDataSetChanged();
                        cancelCountDown();
                    }else if("3".equals(article_category)){
                        clientJustItemAdapter = new ClientJustItemAdapter(getActivity());
                        clientJustItemAdapter.setData(list);
                        lv_client_voices.setAdapter(clientJustItemAdapter);
                        clientJustItemAdapter.notifyDataSetChanged();
                        startCountDown();
                    }else if("null".equals(article_category)){
                        // The initiator adapter keeps the callbacks set in onCreateView, so only
                        // its data is replaced.
                        clientPublishItemAdapter.setData(list);
                        lv_client_voices.setAdapter(clientPublishItemAdapter);
                        clientPublishItemAdapter.notifyDataSetChanged();
                        cancelCountDown();
                    }
                }
                // Page loads only: one second after the reply the refresh ends, with a toast if
                // the page came back empty.
                if (isReflash) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (infoList.size() == 0) {
                                ToastUtil.showMessage(getActivity(), "没有更多数据了～");
                            }
                            listview_scrollView.onRefreshComplete();
                        }

                    }, 1000);
                }
                isReflash = false;
                break;
            case 402:
                // A null record, whether parsing gave none or the reply held none, shows the guest
                // label below.
                levelData = baseAnalysis.getBean(responseInfo.result, new TypeToken<ClientVoiceLevelData>() {
                }.getType());
                if(levelData!=null){
                    // The verified count is weighted by 100; the four like and share counts are
                    // added once each. For example, 3 verified, 50 be-liked, 20 be-shared, 10
                    // shared and 30 likes give 300+110 = 410.
                    score =  levelData.getVoc_verified_number()*100+
                            levelData.getVoc_be_like_number()+
                            levelData.getVoc_be_shared_number()+
                            levelData.getVoc_shared_number()+
                            levelData.getVoc_like_number();
                    String levelId="1";
                    // Bands of 500: up to 500 is level 1 (so 410 is level 1), 1200 falls in level
                    // 3, 3501 to 4000 is level 8, and anything above 4000 also stays at 8.
                    if(score<=500){
                        levelId = "1";
                    }else if(score>=501&&score<=1000){
                        levelId = "2";
                    }else if(score>=1001&&score<=1500){
                        levelId = "3";
                    }else if(score>=1501&&score<=2000){
                        levelId = "4";
                    }else if(score>=2001&&score<=2500){
                        levelId = "5";
                    }else if(score>=2501&&score<=3000){
                        levelId = "6";
                    }else if(score>=3001&&score<=3500){
                        levelId = "7";
                    }else if(score>=3501&&score<=4000){
                        levelId = "8";
                    }else {
                        levelId = "8";
                    }
                    // Identity type 0 is labelled ordinary user, 1 factory and 2 notary; any other
                    // type keeps the ordinary-user label.
                    String user_status = "普通用户";
                    if(levelData.getUser_identity_type() ==0){
                        user_status = "普通用户";
                    }else if (levelData.getUser_identity_type()==1){
                        user_status = "厂家";
                    }else if(levelData.getUser_identity_type()==2){
                        user_status = "公证人";
                    }
                    text_left.setText(user_status+"（lv"+levelId+"）");
                }else {
                    // No record: shown as guest at level 0.
                    text_left.setText("游客（lv0）");
                }
                break;
            case 254 :
                // Submit and cancel replies share this branch. The row is removed only if list is
                // still the object recorded at the tap, so a tab or filter switch in between
                // leaves the new rows untouched.
                if(positionList==list){
                    list.remove(position);
                }
                clientPublishItemAdapter.setData(list);
                clientPublishItemAdapter.notifyDataSetChanged();
                break;
            case 257: //删除
                // Delete reply: the same identity check as the submit branch guards the removal.
                if(positionList==list){
                    list.remove(position);
                }
                clientPublishItemAdapter.setData(list);
                clientPublishItemAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Failures only show a toast, except for the list request, which also restores the paging
     * state.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 240:
                // A failed page load steps the page index back one, so the next pull-up asks for
                // the same page again; page 2 failing returns firstResult to 1.
                if (isReflash && firstResult > 0) {
                    firstResult--;
                }
                isReflash = false;
                ToastUtil.showMessage(getActivity(), "获取列表数据失败");
                break;
            case 402:
                ToastUtil.showMessage(getActivity(), "获取用户等级失败");
                break;
            case 257:
                ToastUtil.showMessage(getActivity(), "删除失败");
                break;
            case 254:
                ToastUtil.showMessage(getActivity(), "提交审核失败");
                break;

        }
    }

    /**
     * No work is done when a request starts.
     */
    @Override
    public void onStart(int accessId) {

    }

    /**
     * 编辑
     * @param position
     */
    @Override
    public void updateClick(int position) {
        // Opens PublishActivity with the tapped row under "bean". The publish button, by contrast,
        // passes only the category.
        Intent intent = new Intent(getActivity(),PublishActivity.class);
        intent.putExtra("bean",list.get(position));
        startActivity(intent);
    }

    /**
     * 提交审核点击监听
     * @param position
     */
    @Override
    public void submitClick(int position) {
        // Records the row and the list it indexes, then asks to set that article's status to "1";
        // a successful reply removes the row.
        this.position = position;
        positionList = list;
        SubmitExamineParams examineParams = new SubmitExamineParams();
        examineParams.article_id=String.valueOf(list.get(position).getArticle_id());
        examineParams.article_status="1";
        HttpClientTwoUtils.obtain(getActivity(),examineParams,this).send();
    }

    /**
     * 删除点击监听
     * @param position
     */
    @Override
    public void deleteClick(int position) {
        // Sends the article and author ids and uses the same record-then-remove pattern as
        // submitClick.
        this.position = position;
        positionList = list;
        DeleteArticleParams deleteArticleParams = new DeleteArticleParams();
        deleteArticleParams.article_id = String.valueOf(list.get(position).getArticle_id());
        deleteArticleParams.user_id = String.valueOf(list.get(position).getUser_id());
        HttpClientTwoUtils.obtain(getActivity(),deleteArticleParams,this).send();
    }

    /**
     * 取消点击监听
     * @param position
     */
    @Override
    public void cancelClick(int position) {
        // Uses the same params type as submitClick but with status "4"; its reply lands in the
        // same onSuccess branch.
        this.position = position;
        positionList = list;
        SubmitExamineParams examineParams = new SubmitExamineParams();
        examineParams.article_id=String.valueOf(list.get(position).getArticle_id());
        examineParams.article_status="4";
        HttpClientTwoUtils.obtain(getActivity(),examineParams,this).send();
    }

    /**
     * Cancels the previous task before creating a new one, so the replaced countdown stops
     * ticking. The new task is bound to the notary adapter created just before this call.
     */
    private void startCountDown() {
        if(mCountDownTask!=null){
            mCountDownTask.cancel();
        }
        mCountDownTask = CountDownTask.create();
        clientJustItemAdapter.setCountDownTask(mCountDownTask);// 绑定
    }

    /**
     * clientJustItemAdapter is assigned only right before startCountDown runs, so mCountDownTask
     * is already set whenever this branch runs.
     */
    private void cancelCountDown() {
        if(clientJustItemAdapter!=null){
            clientJustItemAdapter.setCountDownTask(null);// 清除绑定
            mCountDownTask.cancel();// 取消倒计时
        }

    }

    /**
     * Cancelling before super stops the countdown once the fragment's views are being torn down.
     */
    @Override
    public void onDestroyView() {
        if(mCountDownTask!=null){
            mCountDownTask.cancel();
        }
        super.onDestroyView();
    }

}
