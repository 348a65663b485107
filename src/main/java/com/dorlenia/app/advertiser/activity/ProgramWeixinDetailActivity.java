/*
 * Shows one WeChat program's details and lets the user order it. initializeView sets the layout,
 * binds the views, reads the program id from the launching intent, builds a two-tab strip and
 * fires three requests. Their results come back through onSuccess or onFailure, told apart by
 * accessId. The survey result fills the text views and stores weixinData and contact, which the
 * order button needs before it does anything. The tab strip and the scrolling body follow each
 * other: tapping a tab scrolls to its section, and a user scroll reselects the tab of the section
 * in view. tagFlag, lastTagIndex and the lock field stop the two directions from fighting.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ProgramWeixinSellHistoryParams;
import com.dorlenia.app.advertiser.adParams.ProgramWeixinServiceParams;
import com.dorlenia.app.advertiser.adParams.ProgramWeixinSurveyParams;
import com.dorlenia.app.advertiser.adapter.ProgramDetailTitleAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramWeixinSellHistoryAdapter;
import com.dorlenia.app.advertiser.bean.ProgramDetailTitleData;
import com.dorlenia.app.advertiser.bean.ProgramWeixinSellHistoryData;
import com.dorlenia.app.advertiser.bean.WeixinSurveyData;
import com.dorlenia.app.advertiser.listener.ProgramDetailTitleListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.advertiser.view.ScrollChangedScrollView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class ProgramWeixinDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,ProgramDetailTitleListener,
        HttpClientTwoUtils.HttpTwoCallBack{

    @ViewInject(R.id.program_detail_uib)
    UITitleBackView program_detail_uib;

    @Bind(R.id.ll_survey)
    LinearLayout ll_survey;

    private RecyclerView cv_program_detail;
    private ProgramDetailTitleAdapter titleAdapter;
    private List<ProgramDetailTitleData>  titleDatas;

    private ScrollChangedScrollView sv_bodyContainer;

    private RelativeLayout rl_sale_history,rl_program_detail;

    private ChildListView clv_wechat_sell_history;
    private ProgramWeixinSellHistoryAdapter sellHistoryAdapter;
    /**
     * Replaced by the parsed list on each sales-history response, then handed to the adapter.
     */
    private List<ProgramWeixinSellHistoryData> weixinSellHistoryDatas=new ArrayList<>();

    /**
     * Set to true when the user touches the scroll body and to false on a tab tap. Scroll-driven
     * tab changes happen only while it is true, so the smooth scroll started by a tab tap does not
     * reselect tabs as it passes sections.
     */
    private boolean tagFlag=false;

    /**
     * Section index seen on the previous scroll event: 0 for the overview, 1 for sales history. It
     * starts at 0 to match the tab that is selected at start.
     */
    private int lastTagIndex=0;

    /**
     * Set once a section's tab has been handled and cleared when the section changes. This makes
     * refreshAdapter run at most once per section entry rather than on every scroll event.
     */
    private boolean content2NavigateFlagInnerLock=false ;

    /**
     * Program id taken from the launching intent. It is the key for both the survey request and
     * the sales-history request.
     */
    private int videoId;

    private HttpClientTwoUtils twoUtils;

    @Bind(R.id.tv_price) TextView tv_price;
    @Bind(R.id.tv_price_range) TextView tv_price_range;
    @Bind(R.id.tv_update_text) TextView tv_update_text;

    @Bind(R.id.tv_program_name) TextView tv_program_name;
    @Bind(R.id.tv_introduce) TextView tv_introduce;
    @Bind(R.id.tv_program_type) TextView tv_program_type;
    @Bind(R.id.tv_volume_number) TextView tv_volume_number;//最近30天的成交量

    @Bind(R.id.tv_program_detail_type) TextView tv_program_detail_type; //品类
    @Bind(R.id.tv_program_detail_made) TextView tv_program_detail_made; //节目制作方
    @Bind(R.id.tv_program_phone_type) TextView tv_program_phone_type; //终端设备

    @Bind(R.id.tv_program_sex) TextView tv_program_sex; //人群性别
    @Bind(R.id.tv_program_age) TextView tv_program_age; //人群年龄
    @Bind(R.id.tv_program_buy) TextView tv_program_buy;//购买力
    @Bind(R.id.tv_program_income) TextView tv_program_income;//收入等级
    @Bind(R.id.tv_program_city) TextView tv_program_city;//城市级别

    @Bind(R.id.tv_program_label) TextView tv_program_label;//人群标签
    @Bind(R.id.tv_program_interest) TextView tv_program_interest;//兴趣标签

    @Bind(R.id.tv_text1) TextView tv_text1;
    @Bind(R.id.tv_text2) TextView tv_text2;
    @Bind(R.id.tv_text3) TextView tv_text3;
    @Bind(R.id.tv_text4) TextView tv_text4;

    private ConstantTable table=new ConstantTable();

    private TextView tv_sure_order,tv_video_play;

    /**
     * Taken from the survey response and forwarded to whichever order screen opens.
     */
    private String contact;

    /**
     * Null until the survey request succeeds.
     */
    private WeixinSurveyData weixinData;

    private RoundRectImageView rriv_image;

    private int type=35;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeView();
        installListener();
    }

    /**
     * setContentView must come first because both injectors and every findViewById search the
     * content view. initTitle must follow ViewUtils.inject because it uses program_detail_uib.
     */
    public void initializeView() {
        setContentView(R.layout.activity_program_weixin_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        // Requires an Integer extra named videoId. If it is absent the cast yields null, and
        // unboxing it throws NullPointerException.
        videoId=(Integer)getIntent().getSerializableExtra("videoId");
        sv_bodyContainer=(ScrollChangedScrollView)findViewById(R.id.anchor_bodyContainer);
        rl_sale_history=(RelativeLayout)findViewById(R.id.rl_sale_history);
        rl_program_detail=(RelativeLayout)findViewById(R.id.rl_program_detail);
        cv_program_detail=(RecyclerView)findViewById(R.id.cv_program_detail);

        rriv_image=(RoundRectImageView)findViewById(R.id.rriv_image);

        initTitle();
        // recyclerView
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cv_program_detail.setLayoutManager(layoutManager);

        titleDatas=new ArrayList<>();
        // Tab order matters. Position 0 is the overview section and position 1 is sales history,
        // the same indexes that titleListener and the scroll tracking use.
        ProgramDetailTitleData t1=new ProgramDetailTitleData("节目概况",true);
        titleDatas.add(t1);
        ProgramDetailTitleData t2=new ProgramDetailTitleData("历史销售记录",false);
        titleDatas.add(t2);
        titleAdapter=new ProgramDetailTitleAdapter(this,titleDatas);
        titleAdapter.setTitleListener(this);
        cv_program_detail.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();

        // 历史销售记录
        clv_wechat_sell_history=(ChildListView) findViewById(R.id.clv_wechat_sell_history);
        // Created empty here, so initSellHistory later takes its setData branch.
        sellHistoryAdapter=new ProgramWeixinSellHistoryAdapter(this);
        clv_wechat_sell_history.setAdapter(sellHistoryAdapter);

        tv_sure_order=(TextView)findViewById(R.id.tv_sure_order);
        tv_sure_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 节目概况尚未加载
                if (weixinData==null){
                    return;
                }
                // Only wechat type 72 opens the subscribe order screen. Every other type opens the
                // service order screen.
                if (weixinData.getWechatType()==72){

                    Intent intent=new Intent(ProgramWeixinDetailActivity.this,SubscribePlaceOrderActivity.class);
                    // The price extra is the text shown in tv_price as a CharSequence, not a
                    // parsed number.
                    intent.putExtra("price",tv_price.getText());
                    intent.putExtra("weixinData",weixinData);
                    intent.putExtra("contact",contact);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(ProgramWeixinDetailActivity.this,ServicePlaceOrderActivity.class);
                    intent.putExtra("price",tv_price.getText());
                    intent.putExtra("weixinData",weixinData);
                    intent.putExtra("contact",contact);
                    startActivity(intent);
                }

            }
        });

        initData();

        initPriceDetail();
    }

    /**
     * All three requests report back to this activity as the callback. onSuccess and onFailure
     * route each response by its accessId.
     */
    private void initData(){
        //获得节目概况
        ProgramWeixinSurveyParams params=new ProgramWeixinSurveyParams();
        params.id=videoId;
        twoUtils= HttpClientTwoUtils.obtain(this,params,this).send();

        // 历史销售记录
        ProgramWeixinSellHistoryParams params1=new ProgramWeixinSellHistoryParams();
        params1.wechatprogid=videoId;
        // Asks for the first page only: rows from offset 0, at most 10.
        params1.firstResult=0;
        params1.maxResult=10;
        twoUtils= HttpClientTwoUtils.obtain(this,params1,this).send();

        //获取可售时间
        ProgramWeixinServiceParams params2=new ProgramWeixinServiceParams();
        twoUtils= HttpClientTwoUtils.obtain(this,params2,this).send();
    }

    /**
     * Because initializeView always creates the adapter, the else branch is the usual path. The
     * null branch builds the adapter directly around the list.
     */
    private void initSellHistory(){
        if (sellHistoryAdapter==null){
            sellHistoryAdapter=new ProgramWeixinSellHistoryAdapter(this,weixinSellHistoryDatas);
            clv_wechat_sell_history.setAdapter(sellHistoryAdapter);
        }else {
            sellHistoryAdapter.setData(weixinSellHistoryDatas);
        }
        sellHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Writes entries 0 to 3 into tv_text1 to tv_text4 in order, and ignores entries beyond the
     * fourth. With fewer entries the remaining slots keep their layout text; for example, three
     * times fill tv_text1 to tv_text3 and leave tv_text4 unchanged. A null or empty list changes
     * nothing.
     */
    private void initSellTime(List<String> sellTimeList){
        if (sellTimeList!=null&&sellTimeList.size()>0){
            for(int i=0;i<sellTimeList.size();i++){
                if (i==0){
                    tv_text1.setText(sellTimeList.get(0));
                }else if(i==1){
                    tv_text2.setText(sellTimeList.get(1));
                }else if(i==2){
                    tv_text3.setText(sellTimeList.get(2));
                }else if(i==3){
                    tv_text4.setText(sellTimeList.get(3));
                }
            }
        }
    }


    private void initPriceDetail(){
    }

    private void initTitle() {
        program_detail_uib.setOnBackImageClickListener(this);
        program_detail_uib.setRightContentVisbile(false);
        program_detail_uib.setBackImageVisiale(true);
        program_detail_uib.setTitleText("节目详情");
    }

    public void installListener() {
        // 标识touch滑动的不是标题栏
        sv_bodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the scroll view still handle the gesture. This listener
                // only records that a user drag began.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    tagFlag=true;
                }
                return false;
            }
        });

        sv_bodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean stoped) {
            }
        });
    }


    /**
     * Picks the section from the scroll offset. Sales history is tested first, so an offset past
     * both tops counts as sales history. Example with tops 0 and 800: scrollY 900 gives index 1
     * and scrollY 300 gives 0. scrollY 0 makes no call, because both tests are strict.
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView!=null){
            int scrollHeight=scrollView.getScrollY();

            if(scrollHeight>rl_sale_history.getTop()){
                refreshContent2NavigationFlag(1);
            }else {
                if(scrollHeight>rl_program_detail.getTop()){
                    refreshContent2NavigationFlag(0);
                }
            }
        }
    }

    /**
     * Example with tagFlag true: moving from index 0 to 1 clears the lock, refreshes the tabs once
     * and relocks, and later events at index 1 skip the refresh. If tagFlag is false when the
     * section changes, the lock is still set. That section's tab then stays unrefreshed until the
     * index changes again.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        if(lastTagIndex!=currentTagIndex){
            content2NavigateFlagInnerLock=false;
        }
        if(!content2NavigateFlagInnerLock){
            content2NavigateFlagInnerLock=true;
            if(tagFlag){
                refreshAdapter(currentTagIndex);
            }
        }
        lastTagIndex=currentTagIndex;
    }

    @Override
    public void onBackImageClick() {
        this.finish();
    }

    /**
     * Selects the tab first, then clears tagFlag so the smooth scroll below does not trigger
     * scroll-driven selection; the next touch on the body sets it again. Adding 5 puts scrollY
     * strictly past the section top, which the strict tests in scrollRefreshNavigationTag need
     * before they report that section. For example, a top of 800 scrolls to 805. An index other
     * than 0 or 1 scrolls to offset 5.
     */
    @Override
    public void titleListener(int index) {
        refreshAdapter(index);
        tagFlag=false;
        int tabTo=0;
        switch (index){
            case 0:
                tabTo= rl_program_detail.getTop();
                break;
            case 1:
                tabTo= rl_sale_history.getTop();
                break;
        }
        sv_bodyContainer.smoothScrollTo(0,tabTo+5);
    }

    /**
     * Marks only the entry at index as selected and all others as unselected. An index outside the
     * list leaves none selected.
     */
    public void refreshAdapter(int index){
        for(int i=0;i<titleDatas.size();i++){
            if(i==index){
                titleDatas.get(i).setSelect(true);
            }else{
                titleDatas.get(i).setSelect(false);
            }
        }
        if (titleAdapter==null){
            titleAdapter=new ProgramDetailTitleAdapter(this,titleDatas);
            cv_program_detail.setAdapter(titleAdapter);
        }else {
            titleAdapter.setData(titleDatas);
        }

        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // A fresh parser is made per response. Each case replaces the field value held from any
        // earlier response for the same accessId, and accessIds not listed are ignored.
        BaseAnalysis analysis =new BaseAnalysis();
        switch (accessId){
            case 209:
                weixinData=analysis.getBean(responseInfo.result,new TypeToken<WeixinSurveyData>(){}.getType());
                refreshWeixinView();
                break;
            case 215:
                weixinSellHistoryDatas=new ArrayList<>();
                weixinSellHistoryDatas=analysis.getBeanList(responseInfo.result,new TypeToken<List<ProgramWeixinSellHistoryData>>(){}.getType());
                initSellHistory();
                break;

            case 217:
                // 可售时间
                List<String> sellTimeList=analysis.getBeanList(responseInfo.result,new TypeToken<List<String>>(){}.getType());
                initSellTime(sellTimeList);
                break;
        }
    }

    /**
     * Must run only after weixinData is set. Each coded field passes through table.getConstant and
     * is then prefixed with its label. The same wechat pay value fills both tv_price and
     * tv_price_range. contact comes from the nested cp object so the order button can forward it
     * with weixinData.
     */
    private void refreshWeixinView(){
        PicassoUtils.loadImageViewHolder(this,weixinData.getImageUrl(),R.drawable.bg_none,rriv_image);

        tv_program_name.setText(weixinData.getProgName());
        tv_introduce.setText(weixinData.getProgIntro());
        tv_program_type.setText("节目类型："+table.getConstant(weixinData.getCpType()));
        tv_volume_number.setText("近30天成交量："+weixinData.getVolume()+"个");//最近30天的成交量

        tv_program_detail_type.setText("品类："+table.getConstant(weixinData.getProgLeiXing())); //品类
        tv_program_detail_made.setText("节目制作方："+table.getConstant(weixinData.getCpType())); //节目制作方
        tv_program_phone_type.setText("适宜投放终端设备："+table.getConstant(weixinData.getTerminal())); //终端设备

        tv_program_sex.setText("适宜投放人群性别："+table.getConstant(weixinData.getSex())); //人群性别
        tv_program_age.setText("适宜投放人群年龄："+table.getConstant(weixinData.getAgeLevel())); //人群年龄
        tv_program_buy.setText("消费者购买力："+table.getConstant(weixinData.getBuyPower()));//购买力
        tv_program_income.setText("适宜投放人群收入："+table.getConstant(weixinData.getIncomeLevel()));//收入等级
        tv_program_city.setText("适宜投放城市级别："+table.getConstant(weixinData.getCityLevel()));//城市级别

        tv_program_label.setText("消费人群标签："+table.getConstant(weixinData.getPeople()));//人群标签
        tv_program_interest.setText("消费者兴趣标签："+table.getConstant(weixinData.getInterest()));//兴趣标签

        tv_price.setText(String.valueOf(weixinData.getWechatPay()));
        tv_price_range.setText(String.valueOf(weixinData.getWechatPay()));
        contact = weixinData.getCp().getContact();

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case 209:
                ToastUtil.showMessage(this,"获取节目概况失败");
                break;
            case 215:
                ToastUtil.showMessage(this,"获取历史销售记录失败");
                break;
            case 217:
                ToastUtil.showMessage(this,"获取可售时间失败");
                break;
        }
    }
}
