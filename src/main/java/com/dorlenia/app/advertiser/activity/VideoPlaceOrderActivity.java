/*
 * Lets an advertiser turn a list of offered date ranges for one video into a shopping-cart order.
 * onCreate parses the ranges from the intent into the row list and requests the video's price
 * tiers. Tapping a row (itemClick) asks the server for that range's per-stage order status, and
 * onSuccess turns the reply into one entry per stage and opens a selection dialog. The dialog's
 * adapter reports pre-roll and post-roll choices through the two change callbacks, which merge
 * them into dataList. Confirming runs updateDate, which files the choices under the row in
 * timeDataList and writes a summary back to the row; sendData then converts timeDataList into the
 * cart request.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.VideoPlaceTimeParams;
import com.dorlenia.app.advertiser.adParams.VideoPriceParams;
import com.dorlenia.app.advertiser.adapter.VideoPlaceOrderAdapter;
import com.dorlenia.app.advertiser.adapter.VideoPlaceTimeAdapter;
import com.dorlenia.app.advertiser.bean.VideoPlaceOrderBean;
import com.dorlenia.app.advertiser.bean.VideoPlaceOrderData;
import com.dorlenia.app.advertiser.bean.VideoPlaceTimeData;
import com.dorlenia.app.advertiser.bean.VideoPriceData;
import com.dorlenia.app.advertiser.bean.VideoSurveyData;
import com.dorlenia.app.advertiser.bean.VideoTimeData;
import com.dorlenia.app.advertiser.bean.VideoWeekListBean;
import com.dorlenia.app.advertiser.bean.VideopaycartBean;
import com.dorlenia.app.advertiser.listener.VideoPlaceOrderListener;
import com.dorlenia.app.advertiser.listener.VideoTitlesListener;
import com.dorlenia.app.advertiser.listener.VideoTrailerListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.SyLinearLayoutManager;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频下订单页面
 */

public class VideoPlaceOrderActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack, VideoPlaceOrderListener, VideoTitlesListener, VideoTrailerListener {

    /**
     * Injected by ViewUtils.inject in onCreate, so it is null until that call runs.
     */
    @ViewInject(R.id.video_place_order_uib)
    UITitleBackView video_place_order_uib;
    private RecyclerView rv_date_select;
    private VideoPlaceOrderAdapter orderAdapter;
    private EditText et_input;

    /**
     * Date-range rows parsed from dateResult; row positions reported by the adapter index into
     * this list.
     */
    private List<VideoPlaceOrderData> orderDatas;
    private VideoSurveyData videoData;
    private TextView tv_edit_num;
    private Button btn_submit;
    /**
     * JSON array of VideoPlaceOrderData passed in by the caller and parsed in initData.
     */
    private String dateResult;
    private Dialog dialog;
    private VideoPlaceTimeAdapter timeAdapter;
    /**
     * Per-stage order status for the row being edited, holding one entry per stage after each
     * status reply; the dialog's adapter displays it.
     */
    private List<VideoPlaceTimeData> timeDatas = new ArrayList<>();
    /**
     * Choices made in the currently open dialog, one VideoPlaceTimeData per stage with its
     * pre-roll and post-roll beans. createLoadingDialog replaces it with a new list, so a list
     * already filed in timeDataList is not cleared by the next dialog.
     */
    private List<VideoPlaceTimeData> dataList = new ArrayList<>();
    /**
     * Row whose dialog is open; set by itemClick and read by updateDate.
     */
    private int mPosition = 0;
    /**
     * Stage labels picked by stage number minus one, so stage numbers must lie between 1 and 8.
     */
    private String[] videoList = {"视频一", "视频二", "视频三", "视频四", "视频五", "视频六", "视频七", "视频八"};
    /**
     * Count of confirmed rows, recomputed on each sendData.
     */
    private int number = 0;
    /**
     * Confirmed selections with at most one entry per row position; updateDate replaces an entry
     * and itemDelListener removes it.
     */
    private List<VideoTimeData> timeDataList = new ArrayList<>();
    /**
     * Price tiers from the server; index 0 prices pre-roll ads and index 1 prices post-roll ads.
     */
    private List<VideoPriceData> priceDatas = new ArrayList<>();
    private List<VideoWeekListBean> weekListBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注入到activity栈
        addActivity(this);
        setContentView(R.layout.activity_video_place_order);

        // Both extras must be present, since initData parses dateResult and reads videoData, and
        // the stage loops read videoData, all without null checks.
        dateResult = (String) getIntent().getSerializableExtra("dateResult");
        videoData = (VideoSurveyData) getIntent().getSerializableExtra("videoData");
        rv_date_select = (RecyclerView) findViewById(R.id.rv_date_select);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_edit_num = (TextView) findViewById(R.id.tv_edit_num);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        orderAdapter = new VideoPlaceOrderAdapter(this);
        orderAdapter.setListener(this);
        rv_date_select.setLayoutManager(new SyLinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        rv_date_select.setNestedScrollingEnabled(false);
        rv_date_select.setAdapter(orderAdapter);
        // Must run before initTitle, which uses the injected title view.
        ViewUtils.inject(this);
        // Built while timeDatas is still empty, so this first dialog shows only the no-order text;
        // building it also resets dataList.
        dialog = createLoadingDialog(this);

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the typed length against 200, so 12 characters give "12/200".
                tv_edit_num.setText(editable.length() + "/200");
            }
        });


        initTitle();
        // initData needs videoData and the adapter set up above.
        initData();
        weekListBeen = new ArrayList<>();
        for (int i = 0; i < videoData.getStage(); i++) {
            //根据步骤来控制投放订单
            VideoWeekListBean weekListBean = new VideoWeekListBean();
            weekListBeen.add(weekListBean);
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加购物车接口
                sendData();
            }
        });
    }

    private void sendData() {
        List<VideoWeekListBean> listBeens = new ArrayList<>();
        // Reset so repeated taps do not add to the previous count.
        number = 0;
        // Each confirmed row becomes one week entry carrying its start and end dates and one cart
        // line for every ad bean of every stage.
        for (VideoTimeData timeData : timeDataList) {
            VideoWeekListBean listBean = new VideoWeekListBean();
            listBean.setEnddate(timeData.getEnddate());
            listBean.setStardate(timeData.getStardate());
            List<VideopaycartBean> cartBeans = new ArrayList<>();

            for (int i = 0; i < timeData.getTimeDatas().size(); i++) {
                for (int j = 0; j < timeData.getTimeDatas().get(i).getData().size(); j++) {
                    VideopaycartBean cartBean = new VideopaycartBean();
                    cartBean.setIsstorend(timeData.getTimeDatas().get(i).getData().get(j).getIsStOrEnd());
                    // Seconds and stage numbers are stored as strings and parsed here, so a
                    // non-numeric value throws NumberFormatException.
                    cartBean.setSecondstage(Integer.parseInt(timeData.getTimeDatas().get(i).getData().get(j).getSecondstage()));
                    cartBean.setStagenum(Integer.parseInt(timeData.getTimeDatas().get(i).getStagenum()));
                    cartBean.setPay(timeData.getTimeDatas().get(i).getData().get(j).getPay());
                    cartBeans.add(cartBean);
                }
            }
            listBean.setVideopaycart(cartBeans);
            number++;
            listBeens.add(listBean);
        }

        VideoPlaceOrderBean cartBean = new VideoPlaceOrderBean();
        cartBean.setProgid(videoData.getVideoId());
        cartBean.setCpid(videoData.getCpId());
        // The signed-in user's id must be numeric for this parse.
        cartBean.setSalecpid(Integer.parseInt(BaseUserInfo.userId));
        if (videoData.getCp() != null) {
            cartBean.setContact(videoData.getCp().getContact());
        }
        cartBean.setImageurl(videoData.getImageUrl());
        cartBean.setProgname(videoData.getProgName());
        cartBean.setProgleixing(String.valueOf(videoData.getProgLeiXing()));
        cartBean.setProgintro(videoData.getProgIntro());
        cartBean.setUnitprice(videoData.getBuyPower());
        cartBean.setNum(number);
        // Total is the unit price times the number of confirmed rows, so 3 rows at 100 give 300;
        // the per-stage pays travel only inside the week entries.
        cartBean.setSummoney(number * videoData.getBuyPower());
        cartBean.setPromorequire(et_input.getText().toString());
        cartBean.setBookstatus(1);


        // Checks run after the bean is built, and nothing is sent when no row is confirmed or the
        // promotion text is empty.
        if (listBeens.size() == 0) {
            ToastUtil.showMessage(this, "至少下单一个日期订单");
        } else if (StringUtils.isEmpty(et_input.getText().toString())) {
            ToastUtil.showMessage(this, "请输入推广要求");
        } else {
            // The body is one JSON object with the cart bean under "cart" and the week entries
            // under "weeklist". It is posted with access id 239 so that onSuccess knows to close
            // the screen.
            Map<String, Object> map = new HashMap<>();
            map.put("cart", cartBean);
            map.put("weeklist", listBeens);
            HttpClientTwoUtils
                    .obtainMap(this, HttpRequest.HttpMethod.POST, gson.toJson(map), 239,
                                "http://api.example/api/cpshoppingcart/create", this)
                    .sendMap();
        }

    }

    private void initData() {
        //获取视频的价格阶梯
        VideoPriceParams params = new VideoPriceParams();
        // Price tiers must arrive before any row can be edited, because itemClick refuses while
        // priceDatas is empty.
        params.id = String.valueOf(videoData.getVideoId());
        HttpClientTwoUtils.obtain(this, params, this).send();

        // Parses the JSON ranges from the intent and refreshes the whole row list.
        orderDatas = analysis.getBeanList(dateResult, new TypeToken<List<VideoPlaceOrderData>>() {
        }.getType());
        if (orderAdapter == null) {
            orderAdapter = new VideoPlaceOrderAdapter(this, orderDatas);
            rv_date_select.setAdapter(orderAdapter);
        } else {
            orderAdapter.setData(orderDatas);
        }
        orderAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        video_place_order_uib.setOnBackImageClickListener(this);
        video_place_order_uib.setRightContentVisbile(false);
        video_place_order_uib.setBackImageVisiale(true);
        video_place_order_uib.setTitleText("下单页面");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 221://获取某个视频，指定时间段的下单状态

                // Rebuilt on each reply so stages from a previously edited row do not linger.
                timeDatas = new ArrayList<>();
                // Local list that shadows the field; the field dataList is left for
                // createLoadingDialog to reset.
                List<VideoPlaceTimeData> dataList = analysis.getBeanList(responseInfo.result, new TypeToken<List<VideoPlaceTimeData>>() {
                }.getType());
                // Builds one entry per stage in order, taking the first server entry whose
                // stagenum minus one equals the index and an empty entry when none matches. With 3
                // stages and a reply holding only stagenum "2", timeDatas becomes empty, reply
                // entry, empty.
                for (int i = 0; i < videoData.getStage(); i++) {
                    boolean isHave = false;
                    int position = 0;
                    for (int j = 0; j < dataList.size(); j++) {
                        if (Integer.parseInt(dataList.get(j).getStagenum()) - 1 == i) {
                            position = j;
                            isHave = true;
                            break;
                        }
                    }
                    if (isHave) {
                        timeDatas.add(dataList.get(position));
                    } else {
                        //need create bean
                        VideoPlaceTimeData timeData = new VideoPlaceTimeData();
                        timeDatas.add(timeData);
                    }

                }
                // A new dialog is built from the fresh timeDatas each time, which also empties
                // dataList for the new selection.
                dialog = createLoadingDialog(this);
                dialog.show();
                break;
            case 239://添加到购物车

                ToastUtil.showMessage(this, "添加购物车成功");
                finishActivity();
                break;
            case 249://获取视频的价格阶梯

                // The pricing callbacks read entry 0 for pre-roll and entry 1 for post-roll.
                priceDatas = analysis.getBeanList(responseInfo.result, new TypeToken<List<VideoPriceData>>() {
                }.getType());
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 207://获取某个视频可以下单的日期

                ToastUtil.showMessage(this, "获取下单日期失败");
                break;
            case 221://获取某个视频，指定时间段的下单状态

                ToastUtil.showMessage(this, "获取订单状态失败");
                break;
            case 239://添加到购物车

                ToastUtil.showMessage(this, "添加购物车失败");
                break;
            case 249://获取视频的价格阶梯
                ToastUtil.showMessage(this, "获取视频价格失败");
                break;

        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void itemClick(int position) {

        // The pricing callbacks index priceDatas, so no status request goes out until the tiers
        // have loaded.
        if (priceDatas.size() > 0) {
            // Remembered so that updateDate, run from the dialog, files the choices under this
            // row.
            mPosition = position;
            VideoPlaceTimeParams timeParams = new VideoPlaceTimeParams();
            timeParams.videoid = videoData.getVideoId();
            timeParams.startdate = orderDatas.get(position).getStartDate();
            timeParams.enddate = orderDatas.get(position).getEndDate();
            twoUtils = HttpClientTwoUtils.obtain(this, timeParams, this).send();
        } else {
            ToastUtil.showMessage(this, "获取视频价格失败");
        }
    }

    @Override
    public void itemDelListener(int position) {
        //同步删除选中的订单
        VideoPlaceOrderData orderData = orderDatas.get(position);
        // Clearing the summary list blanks the row without removing it from orderDatas, so row
        // positions stay valid.
        List<String> stringList = new ArrayList<>();
        orderData.setBeanList(stringList);
        orderAdapter.setData(orderDatas);
        orderAdapter.notifyItemChanged(position);

        // Drops every confirmed selection for this row; i-- steps back after a removal so that the
        // element shifted into slot i is also checked.
        for (int i = 0; i < timeDataList.size(); i++) {
            if (timeDataList.get(i).getPosition() == position) {
                timeDataList.remove(i);
                i--;
            }

        }
    }

    public Dialog createLoadingDialog(Context context) {
        // Fresh list per dialog, so the callbacks start from no choices.
        dataList = new ArrayList<>();
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_video_place, null);// 得到加载view
        RecyclerView rv_video_place_list = (RecyclerView) v.findViewById(R.id.rv_video_place_list);// 加载布局
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tv_sure_btn = (TextView) v.findViewById(R.id.tv_sure_btn);
        TextView tv_no_order = (TextView) v.findViewById(R.id.tv_no_order);// 加载布局
        Dialog loadingDialog = new Dialog(context, R.style.testDialog);// 创建自定义样式dialog
        // The content view fills the parent's width and wraps its height.
        android.view.WindowManager.LayoutParams layoutParams = this.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.FILL_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.setContentView(ll_layout, layoutParams);// 设置布局
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay(); // 为获取屏幕宽、高


        // With stage data the list is filled and the dialog is widened to the screen width;
        // otherwise only the no-order text appears and the width is left unchanged.
        android.view.WindowManager.LayoutParams lp = loadingDialog.getWindow()
                .getAttributes();
        // lp即为dialog的布局设置
        if (timeDatas.size() > 0) {
            tv_no_order.setVisibility(View.GONE);
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
            timeAdapter = new VideoPlaceTimeAdapter(this, timeDatas);
            timeAdapter.setTitlesListener(this);
            timeAdapter.setTrailerListener(this);
            rv_video_place_list.setLayoutManager(layoutManager1);
            rv_video_place_list.setAdapter(timeAdapter);
            lp.width = display.getWidth(); // 设置宽度
        } else {
            tv_no_order.setVisibility(View.VISIBLE);
        }

        tv_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the field dialog, which onSuccess sets to this dialog just before
                // showing it.
                dialog.dismiss();
                //更新时间选择
                updateDate();
            }
        });

        // Applies the width change made above.
        loadingDialog.getWindow().setAttributes(lp);

        return loadingDialog;
    }

    /**
     * 当dialog关闭以后获取选择的数据，并且显示到主界面
     */
    private void updateDate() {
        // Records the open row's range and the dialog's choices. The list is kept by reference, so
        // the sorting below also orders what sendData later sends.
        VideoTimeData timeData = new VideoTimeData();
        timeData.setStardate(orderDatas.get(mPosition).getStartDate());
        timeData.setEnddate(orderDatas.get(mPosition).getEndDate());
        timeData.setPosition(mPosition);
        timeData.setTimeDatas(dataList);
        // Walks backwards so that removing an entry for this row does not skip the next one; the
        // new entry then becomes the row's only one.
        for (int i = timeDataList.size() - 1; i >= 0; i--) {
            if (timeDataList.get(i).getPosition() == mPosition) {
                timeDataList.remove(i);
            }
        }
        timeDataList.add(timeData);


        // The nested loop below is a bubble sort by numeric stage number, ascending, so the
        // summary lists stages in order.
        VideoPlaceOrderData orderData = orderDatas.get(mPosition);
        List<String> stringList = new ArrayList<>();
        //排序
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.size() - 1; j++) {
                if (Integer.parseInt(dataList.get(j).getStagenum()) > Integer.parseInt(dataList.get(j + 1).getStagenum())) {
                    VideoPlaceTimeData placeTimeData = dataList.get(j);
                    dataList.set(j, dataList.get(j + 1));
                    dataList.set(j + 1, placeTimeData);

                }
            }
        }
        for (VideoPlaceTimeData data : dataList) {
            String dataStr = "";
            // Stage 1 maps to the first label, so a stage number above 8 or below 1 throws.
            dataStr += videoList[Integer.parseInt(data.getStagenum()) - 1] + "  ";
            //内容排序

            for (int i = 0; i < data.getData().size() - 1; i++) {
                // A single pass moves larger isStOrEnd values back. Each stage holds at most one
                // pre-roll (1) and one post-roll (2) bean, so one pass is enough to put the
                // pre-roll first.
                if (data.getData().get(i).getIsStOrEnd() > data.getData().get(i + 1).getIsStOrEnd()) {

                    VideoPlaceTimeData.DataBean dataBean = data.getData().get(i);
                    data.getData().set(i, data.getData().get(i + 1));
                    data.getData().set(i + 1, dataBean);
                    //放回新的位置
                }
            }
            // Sums the pay of the selected beans. A 10-second pre-roll at 30 and a 5-second
            // post-roll at 20 give a line ending in "50.0元", because money is a double.
            double money = 0.00;
            for (VideoPlaceTimeData.DataBean dataBean : data.getData()) {
                //是否有选中
                if (dataBean.getIsSelected()) {
                    if (dataBean.getIsStOrEnd() == 1) {
                        dataStr += "片头广告： " + dataBean.getSecondstage() + "秒；";
                    } else if (dataBean.getIsStOrEnd() == 2) {
                        dataStr += "片尾广告： " + dataBean.getSecondstage() + "秒";
                    }
                    money += dataBean.getPay();

                }
            }
            dataStr += "   " + money + "元";
            stringList.add(dataStr);
        }
        // The row shows one line per stage with its label, the chosen seconds and the price.
        orderData.setBeanList(stringList);
        orderAdapter.setData(orderDatas);
        orderAdapter.notifyItemChanged(mPosition);
    }

    //选择片头视频
    @Override
    public void onTitlesChangeListener(int position, int id) {

        //按照计价方式算钱
        VideoPlaceTimeData data = new VideoPlaceTimeData();
        // position is the stage number and id a length step: seconds are id times 5, so ids 1 to 4
        // give 5, 10, 15 and 20 seconds priced from tier 0, and any other id keeps its seconds but
        // is priced at 0.
        data.setStagenum(String.valueOf(position));
        List<VideoPlaceTimeData.DataBean> dataBeanList = new ArrayList<>();
        VideoPlaceTimeData.DataBean dataBean = new VideoPlaceTimeData.DataBean();
        dataBean.setSecondstage(id * 5 + "");
        dataBean.setIsSelected(true);
        dataBean.setIsStOrEnd(1);
        double price = 0.00;
        if (id == 1) {

            price = priceDatas.get(0).getFivePay();
        } else if (id == 2) {
            price = priceDatas.get(0).getTenPay();
        } else if (id == 3) {
            price = priceDatas.get(0).getFifteenPay();
        } else if (id == 4) {
            price = priceDatas.get(0).getTwentyPay();
        }
        dataBean.setPay(price);

        // Merges into the stage's entry: an existing pre-roll bean is replaced, otherwise the bean
        // is appended. An entry with no beans is swapped for the new one, and a stage not yet in
        // dataList is added, so each stage keeps at most one pre-roll bean.
        boolean isHave = false;
        for (int i = 0; i < dataList.size(); i++) {
            if ((String.valueOf(position)).equals(dataList.get(i).getStagenum())) {
                if (dataList.get(i).getData() != null && dataList.get(i).getData().size() > 0) {
                    boolean isAdd = true;
                    for (int j = 0; j < dataList.get(i).getData().size(); j++) {
                        if (dataList.get(i).getData().get(j).getIsStOrEnd() == 1) {
                            dataList.get(i).getData().set(j, dataBean);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        dataList.get(i).getData().add(dataBean);
                    }
                } else {
                    dataBeanList.add(dataBean);
                    data.setData(dataBeanList);
                    dataList.set(i, data);
                }
                isHave = true;

            }
        }
        if (!isHave) {
            dataBeanList.add(dataBean);
            data.setData(dataBeanList);
            dataList.add(data);
        }

    }

    @Override
    public void onTrailerChangeListener(int position, int id) {
        VideoPlaceTimeData data = new VideoPlaceTimeData();
        data.setStagenum(String.valueOf(position));
        List<VideoPlaceTimeData.DataBean> dataBeanList = new ArrayList<>();
        VideoPlaceTimeData.DataBean dataBean = new VideoPlaceTimeData.DataBean();
        dataBean.setSecondstage(id * 5 + "");
        dataBean.setIsSelected(true);
        dataBean.setIsStOrEnd(2);
        double price = 0.00;
        if (id == 1) {
            price = priceDatas.get(1).getFivePay();
        } else if (id == 2) {
            price = priceDatas.get(1).getTenPay();
        } else if (id == 3) {
            price = priceDatas.get(1).getFifteenPay();
        } else if (id == 4) {
            price = priceDatas.get(1).getTwentyPay();
        }
        dataBean.setPay(price);

        boolean isHave = false;

        for (int i = 0; i < dataList.size(); i++) {
            if ((String.valueOf(position)).equals(dataList.get(i).getStagenum())) {
                if (dataList.get(i).getData() != null && dataList.get(i).getData().size() > 0) {
                    boolean isAdd = true;
                    for (int j = 0; j < dataList.get(i).getData().size(); j++) {
                        if (dataList.get(i).getData().get(j).getIsStOrEnd() == 2) {
                            dataList.get(i).getData().set(j, dataBean);
                            isAdd = false;
                            break;
                        }
                    }
                    if (isAdd) {
                        dataList.get(i).getData().add(dataBean);
                    }
                } else {
                    dataBeanList.add(dataBean);
                    data.setData(dataBeanList);
                    dataList.set(i, data);
                }
                isHave = true;

            }
        }
        if (!isHave) {
            dataBeanList.add(dataBean);
            data.setData(dataBeanList);
            dataList.add(data);
        }

    }
}
