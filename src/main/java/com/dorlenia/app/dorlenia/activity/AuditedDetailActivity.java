/*
 * Shows the details of an already reviewed article and lets the user share it. onCreate reads the
 * article id from the launching intent and sends one detail request, whose result comes back
 * through the HttpTwoCallBack methods. A successful reply for access id 241 is parsed into
 * justGraphicData, and initView copies it into the views together with the review status, reviewer
 * and reason. The share text in the title bar opens a popup built from that same data, so sharing
 * does nothing until the reply has arrived.
 */
package com.dorlenia.app.dorlenia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.GraphicDetailParams;
import com.dorlenia.app.thirdshare.ShareDetailPopupWindow;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesVoteContentAdapter;
import com.dorlenia.app.dorlenia.bean.JustGraphicData;

import java.util.HashMap;

/**
 * 已处理审核详情页面
 */
public class AuditedDetailActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack, PlatformActionListener, Handler.Callback {
    @Bind(R.id.ll_vote_layout)
    LinearLayout ll_vote_layout;
    //作者
    @Bind(R.id.textView_author)
    TextView textView_author;
    //标题
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    //标签
    @Bind(R.id.tv_biao_qian)
    TextView tv_biao_qian;
    //时间
    @Bind(R.id.tv_put_time)
    TextView tv_put_time;
    //浏览量
    @Bind(R.id.look_num)
    TextView look_num;
    //点赞量
    @Bind(R.id.zan_num)
    TextView zan_num;
    //分享量
    @Bind(R.id.tv_fen_xiang)
    TextView tv_fen_xiang;
    //文章主题内容
    @Bind(R.id.tv_name_content)
    TextView tv_name_content;
    //头像图片
    @Bind(R.id.img_url)
    ImageView img_url;
    //弹窗蒙板
    @Bind(R.id.viewMask)
    View viewMask;
    //标题栏
    @ViewInject(R.id.client_voices_img_title_activity)
    UITitleBackView set_uib;
    //适配器
    ClientVoicesVoteContentAdapter clientVoicesVoteContentAdapter;
    //该界面的传参
    private String article_id;
    private int type;
    //分享类
    private ShareDetailPopupWindow share;
    //取消预约
    Button btn_refused_order;
    //获得整个详情返回的对象
    JustGraphicData justGraphicData;
    //分享图片路径
    private String testImage;
    //审核状态
    @Bind(R.id.approval_status)
    TextView approval_status;
    //审核人
    @Bind(R.id.tv_audite_name)
    TextView tv_audite_name;
    //审核意见
    @Bind(R.id.tv_audit_opinion)
    TextView tv_audit_opinion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first: ViewUtils.inject fills set_uib and ButterKnife.bind
        // fills the @Bind fields by searching this content view, so calling either one earlier
        // would fail to find the views.
        setContentView(R.layout.activity_audited_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // The id arrives as a serializable extra cast to String; when the extra is missing,
        // article_id stays null and the request is still sent with it unset.
        article_id = (String) getIntent().getSerializableExtra("article_id");
        getData();
        set_uib.setOnBackImageClickListener(this);
        set_uib.setRightContentVisbile(true);
        set_uib.setBackImageVisiale(true);
        set_uib.setTitleText("详情");
        set_uib.setOnRightTextViewClickListener(this);
        set_uib.setRigthTextView("分享");
        set_uib.setRightBackGroundColor(getResources().getColor(R.color.pitch_black));
        set_uib.setRightTextViewColor(getResources().getColor(R.color.accent_blue));

    }


    /**
     * 获取文章详情数据
     */
    private void getData() {
        GraphicDetailParams detailParams = new GraphicDetailParams();
        detailParams.article_id = article_id;
        // user_id is read from the stored preference "UserId", with this activity as the context.
        detailParams.user_id = PreferenceUtils.getString(this, "UserId");
        // obtain takes this activity both as the context and as the HttpTwoCallBack, so the reply
        // reaches onSuccess or onFailure with an access id that selects the branch.
        HttpClientTwoUtils.obtain(this, detailParams, this).send();
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports every message as unhandled.
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Only access id 241 is acted on; replies for any other id fall to default and are
        // dropped.
        switch (accessId) {

            case 241://获取文章详情
                // The anonymous TypeToken subclass captures JustGraphicData as the target type for
                // parsing the raw result string; the new bean replaces any earlier one before
                // initView reads it.
                justGraphicData = analysis.getBean(responseInfo.result, new TypeToken<JustGraphicData>() {
                }.getType());
                initView();
                break;
            default:
                break;

        }


    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {

            case 241://获取文章详情
                // On failure only a toast appears, so the views keep their layout defaults and
                // justGraphicData stays as it was, which keeps the share button inert.
                ToastUtil.showMessage(this, "获取详细页面数据失败");
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart(int accessId) {

    }


    /**
     * 分享页面
     */
    private void showShare() {
        // 详情尚未加载时无可分享内容
        if (justGraphicData == null) {
            return;
        }
        // A new popup is built on every tap, with this activity as its platform listener;
        // onComplete, onError and onCancel are empty, so share outcomes are not reported.
        share = new ShareDetailPopupWindow(this);
        share.setPlatformActionListener(this);
        ShareModel oks = new ShareModel();
        //分享标题
        oks.setTitle(justGraphicData.getArticle_title());
        //标题链接
        oks.setTitleUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);
        //分享内容
        oks.setText("");
        //分享网页地址
        oks.setUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);
        //分享图片地址
        oks.setImagePath(testImage);
        //分享评论
        oks.setComment("分享自@ExampleShare");
        //网站名称
        oks.setSite(getString(R.string.app_name));
        //网站地址
        oks.setSiteUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);
        // The title URL, page URL and site URL in this model all use the same share page address
        // with article_id appended as a query parameter; for article_id 57, each one ends in
        // article_id=57.
        share.initShareParams(oks);
        share.showShareWindow();
        // Cancel hides viewMask as well as dismissing the popup.
        share.btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                viewMask.setVisibility(View.GONE);
                share.dismiss();
            }
        });
        // The popup is anchored to the view with id main1 and placed at the bottom, centred
        // horizontally, with no offset.
        share.showAtLocation(findViewById(R.id.main1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                0);
    }


    @Override
    public void onBackImageClick() {
        // The back image in the title bar closes this screen.
        finish();

    }

    @Override
    public void onRightTextViewClick() {
        //分享跳转
        showShare();
    }


    //页面数据填充
    private void initView() {
        // Runs after the reply has been parsed; a null bean leaves every view untouched.
        if (justGraphicData != null) {
            // For the nickname "abc" the text becomes "作者：abc"; a null nickname gives empty text
            // rather than the prefix alone.
            textView_author.setText(justGraphicData.getNickname() == null ? "" : "作者：" + justGraphicData.getNickname());
            tv_put_time.setText("发布时间：" + Utils.getDate(justGraphicData.getCreate_time(), "yyyy-MM-dd "));
            // The read, like and share counts are shown as plain decimal strings via
            // String.valueOf.
            look_num.setText(String.valueOf(justGraphicData.getArticle_read_number()));
            zan_num.setText(String.valueOf(justGraphicData.getArticle_like_number()));
            tv_fen_xiang.setText(String.valueOf(justGraphicData.getArticle_share_number()));
            // The article text is treated as HTML, so its markup is rendered as formatted text
            // instead of being shown literally.
            tv_name_content.setText(Html.fromHtml(justGraphicData.getArticle_text()));

            tv_title_name.setText(justGraphicData.getArticle_title());
            // The tag line puts the dictionary type name and the child name after the label,
            // separated by four spaces.
            tv_biao_qian.setText("标签：" + justGraphicData.getDictionary_type_name() + "    " + justGraphicData.getChild_name());
            // The avatar loads from profile_image_url, with bg_none as the placeholder.
            PicassoUtils.loadImageViewHolder(context, justGraphicData.getProfile_image_url(), R.drawable.bg_none, img_url);
            //图文审核状态
            int article_status = justGraphicData.getArticle_status();
            // Status 2 shows approved and status 3 shows rejected; any other value leaves
            // approval_status with whatever text it already had.
            if (article_status == 2) {
                approval_status.setText("已通过");
            } else if (article_status == 3) {
                approval_status.setText("已驳回");
            }
            //审核人
            tv_audite_name.setText(justGraphicData.getAuditor_nickname());
            //审核意见
            tv_audit_opinion.setText(justGraphicData.getReject_reason());

        }
    }
}
