/*
 * Shows one article with its comment list, an optional vote, a like toggle and sharing. onCreate
 * reads the article id and a type from the intent, then sends the detail request and the
 * comment-list request. Those answers, and the answers for posting a comment, liking and voting,
 * all return to onSuccess or onFailure, which switch on the request's access id. The detail answer
 * is stored in detailInfo, and the like, share and vote actions do nothing until it is set. Every
 * tap first requires a stored token, and a separate background thread writes a share image to the
 * cache.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mob.tools.utils.UIHandler;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.bean.GraphicDetailInfo;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.ClientVoiceCommentParams;
import com.dorlenia.app.params.GraphicDetailParams;
import com.dorlenia.app.thirdshare.ShareDetailPopupWindow;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.PopEditText;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesCommentAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesVoteContentAdapter;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;
import com.dorlenia.app.dorlenia.bean.CommentData;
import com.dorlenia.app.dorlenia.dorleniaParams.ClientVoiceLikeParams;
import com.dorlenia.app.dorlenia.dorleniaParams.CommentParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientVoicesImgDetailActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack, PlatformActionListener, Handler.Callback {
    @Bind(R.id.rv_comment_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.rv_vote_list)
    RecyclerView rv_vote_list;
    /**
     * This field is filled by ViewUtils.inject, not by ButterKnife, so onCreate needs both inject
     * calls.
     */
    @ViewInject(R.id.client_voices_img_title_activity)
    UITitleBackView set_uib;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.tv_flag_text)
    TextView tv_flag_text;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_read_number)
    TextView tv_read_number;
    @Bind(R.id.tv_like_number)
    TextView tv_like_number;
    @Bind(R.id.tv_share_number)
    TextView tv_share_number;
    @Bind(R.id.tv_content_text)
    TextView tv_content_text;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_vote_layout)
    LinearLayout ll_vote_layout;
    @Bind(R.id.input_layout)
    RelativeLayout input_layout;
    @Bind(R.id.input_et1)
    PopEditText input_et1;
    @Bind(R.id.input_send)
    TextView input_send;
    @Bind(R.id.iv_comment_image)
    ImageView iv_comment_image;
    @Bind(R.id.iv_like_img)
    ImageView iv_like_img;
    @Bind(R.id.viewMask)
    View viewMask;
    @Bind(R.id.view_container)
    ViewGroup view_container;
    @Bind(R.id.tv_mobile_text)
    TextView tv_mobile_text;
    @Bind(R.id.ll_mobile_layout)
    LinearLayout ll_mobile_layout;

    @Bind(R.id.btn_vote_submit)
    Button  btn_vote_submit;

    @Bind(R.id.tv_vote_title)
    TextView tv_vote_title;

    @Bind(R.id.tv_time_text)
    TextView tv_time_text;

    @Bind(R.id.vote_layout)
    LinearLayout vote_layout;

    /**
     * A new adapter is created for each non-empty comment answer; it is not refilled in place.
     */
    ClientVoicesCommentAdapter clientVoicesCommentAdapter;
    private String article_id;//文章id
    /**
     * Written by the HTML-parsing thread in initView and read on the UI thread by runnableUi after
     * handler posts it.
     */
    private Spanned sp;
    /**
     * Read from the intent. A value of 1 hides ll_vote_layout; any other value shows it.
     */
    private int type = 0;
    /**
     * Replaced by each comment-list answer.
     */
    List<CommentData> list = new ArrayList<>();
    private GraphicDetailInfo detailInfo;
    /**
     * Allows only one comment request at a time. It is cleared when a comment is sent and set
     * again when that request succeeds or fails.
     */
    boolean flagSend =true;
    private ShareDetailPopupWindow share;
    /**
     * Stays empty until the comment icon is tapped, and is then sent with the comment.
     */
    private String user_id = "";
    /**
     * Mirrors the like icon. It is first set from the detail answer's like status, then flipped on
     * each successful like request.
     */
    private boolean isLike = false;

    private ClientVoicesVoteContentAdapter clientVoicesVoteContentAdapter;
    /** 是否投票 **/
    private boolean isVote = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_voices_img_detai);
        // Both injectors search the content view, so they must run after setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);

        article_id=(String)getIntent().getSerializableExtra("article_id");
        // The intent must carry a "type" extra. If it is missing, unboxing the null Integer throws
        // before the screen is built.
        type=(Integer)getIntent().getSerializableExtra("type");
        if(type==1){
            ll_vote_layout.setVisibility(View.GONE);
        }else {
            ll_vote_layout.setVisibility(View.VISIBLE);
        }
        getData();
        set_uib.setOnBackImageClickListener(this);
        set_uib.setRightContentVisbile(true);
        set_uib.setBackImageVisiale(true);
        set_uib.setTitleText("详情");
        set_uib.setOnRightTextViewClickListener(this);
        set_uib.setRigthTextView("分享");
        set_uib.setRightBackGroundColor(getResources().getColor(R.color.pitch_black));
        set_uib.setRightTextViewColor(getResources().getColor(R.color.accent_blue));

        // Read here and again on each tap, so a login made in another screen counts on the next
        // click.
        token= PreferenceUtils.getString(this, "token");
        LinearLayoutManager  layoutManager = new LinearLayoutManager (this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        input_et1.setContainer(view_container);
        getCommentData();
        iv_comment_image.setOnClickListener(this);
        viewMask.setOnClickListener(this);
        iv_like_img.setOnClickListener(this);
        input_send.setOnClickListener(this);
        btn_vote_submit.setOnClickListener(this);
        // The share image is prepared off the main thread. Until that finishes, or if it fails,
        // testImage is null.
        new Thread(){
            @Override
            public void run() {
                initImagePath();
            }
        }.start();
    }

    /**
     * Sends only the article id. Its answer is handled as access id 245, and it is sent again
     * after each successful comment so the new one appears.
     */
    private void getCommentData(){
        ClientVoiceCommentParams commentParams =new ClientVoiceCommentParams();
        commentParams.article_id=article_id;
        HttpClientTwoUtils.obtain(this,commentParams,this).send();
    }
    /**
     * Sends the stored UserId with the article id. The answer is handled as access id 241, which
     * stores detailInfo and calls initView.
     */
    private  void getData(){
        GraphicDetailParams detailParams=new GraphicDetailParams();
        detailParams.article_id=article_id;
        detailParams.user_id=PreferenceUtils.getString(this, "UserId");
        HttpClientTwoUtils.obtain(this,detailParams,this).send();
    }
    private String token;
    /**
     * A null or empty token sends every tap, including a tap on the mask, to LoginActivity with
     * the "laiyuan" extra instead of handling it.
     */
    @Override
    public void onClick(View v) {
        token= PreferenceUtils.getString(this, "token");
        if(!"".equals(token)&&token!=null){
            switch (v.getId()){
                case R.id.viewMask:
                    input_layout.setVisibility(View.GONE);
                    viewMask.setVisibility(View.GONE);
                    // Closes the soft keyboard as well as the input box, so both close together.
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    break;
                case R.id.iv_comment_image:
                    // The comment request later sends the user_id captured here, when the input
                    // box opens: the signed-in user's, as the like and the vote send it.
                    user_id=PreferenceUtils.getString(this, "UserId");
                    input_layout.setVisibility(View.VISIBLE);
                    viewMask.setVisibility(View.VISIBLE);
                    break;
                case R.id.btn_vote_submit:
                    // The adapter exists only after a detail answer with article type 2, so taps
                    // before then, or after a vote was recorded, do nothing.
                    if(!isVote&&clientVoicesVoteContentAdapter!=null){
                        sendVote();
                    }
                    break;
                case R.id.iv_like_img:
                    // The like request needs the author's id from the detail answer, so taps
                    // before it arrives are ignored.
                    if(detailInfo==null){
                        break;
                    }
                    ClientVoiceLikeParams likeParams=new ClientVoiceLikeParams();
                    likeParams.article_id=article_id;
                    // The author id is sent as text. The stored user's id is read fresh for each
                    // tap.
                    likeParams.author_id=String.valueOf(detailInfo.getUser_id());
                    likeParams.user_id=PreferenceUtils.getString(this, "UserId");
                    HttpClientTwoUtils.obtain(this,likeParams,this).send();
                    break;
                case R.id.input_send:
                    if(flagSend){
                        CommentParams params =new CommentParams();
                        params.article_id=article_id;
                        // The text is trimmed before sending; for example, "  hi  " is sent as
                        // "hi".
                        params.discuss_content=input_et1.getText().toString().trim();
                        params.user_id=user_id;
                        HttpClientTwoUtils.obtain(this,params,this).send();
                        input_layout.setVisibility(View.GONE);
                        viewMask.setVisibility(View.GONE);
                        InputMethodManager service = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        service.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                        // Once cleared, further taps on send do nothing until the comment's answer
                        // comes back.
                        flagSend=false;
                    }
                    break;
            }
        }else {
            Intent intent=new Intent(this,LoginActivity.class);
            intent.putExtra("laiyuan","VideoDetail");
            startActivity(intent);
        }
    }

    /**
     * 投票
     */
    private void sendVote(){
        // Builds a JSON body of article_id, user_id and vote_id_list, where the list holds the ids
        // of every option whose status in the adapter's list is 1. For example, options with ids
        // 5, 7 and 9 and statuses 1, 0 and 1 give ["5","9"]. The request is sent even when no
        // option is selected, and its answer comes back under access id 401.
        Map<String,Object> map = new HashMap<>();
        map.put("article_id",article_id);
        map.put("user_id",PreferenceUtils.getString(this, "UserId"));
        List<String> list = new ArrayList<>();
        for(ClientVoiceVoteData data:clientVoicesVoteContentAdapter.getList()){
            if(data.getUser_vote_status()==1){
                list.add(String.valueOf(data.getVote_id()));
            }
        }
        map.put("vote_id_list",list);
        HttpClientTwoUtils.obtainMap(this, HttpRequest.HttpMethod.POST,gson.toJson(map),401, "http://app.example/api/cpVoc/putVocVote",this).sendMap();
    }


    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {
        showShare();
    }
    /**
     * The share title comes from the article, so sharing needs the detail answer first. The title
     * URL, URL and site URL all point to the same page for this article id.
     */
    private  void showShare() {
        if(detailInfo==null){
            return;
        }
        share = new ShareDetailPopupWindow(ClientVoicesImgDetailActivity.this);
        share.setPlatformActionListener(this);
        ShareModel oks=new ShareModel();
        oks.setTitle(detailInfo.getArticle_title());
        oks.setTitleUrl("http://app.example/UserDiscussDetail.html?article_id="+article_id);
        oks.setText("");
        oks.setUrl("http://app.example/UserDiscussDetail.html?article_id="+article_id);
        // May be null if the image thread has not finished or has failed.
        oks.setImagePath(testImage);
        oks.setComment("分享自@ExampleApp");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://app.example/UserDiscussDetail.html?article_id="+article_id);
        share.initShareParams(oks);
        share.showShareWindow();
        // The cancel button also hides the mask before dismissing, so the page is not left
        // covered.
        share.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMask.setVisibility(View.GONE);
                share.dismiss();
            }
        });
        // Shows the popup anchored to the bottom center of the view with id main1.
        share.showAtLocation(findViewById(R.id.main1),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    private static final String FILE_NAME = "/pic_share.jpg";
    private String testImage;
    /**
     * Writes the app drawable once, as a quality-100 JPEG, to pic_share.jpg in the share library's
     * cache directory; an existing file is reused unchanged. Any failure, including compress
     * returning false, deletes the partial file and sets testImage to null, so a later share
     * carries no image path.
     */
    private void initImagePath() {
        try {
            String cachePath = com.mob.tools.utils.R.getCachePath(this, null);
            testImage = cachePath + FILE_NAME;
            File file = new File(testImage);
            // Deleting the file on failure means the next run rebuilds it instead of reusing a
            // broken file.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(), R.drawable.dorlenia);
                FileOutputStream fos = new FileOutputStream(file);
                boolean written = pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                if (!written) {
                    throw new java.io.IOException("JPEG not written");
                }
            }
        } catch(Throwable t) {
            t.printStackTrace();
            if (testImage != null) {
                new File(testImage).delete();
            }
            testImage = null;
        }
    }
    @Override
    public void onBackPressed(){
        if(viewMask.getVisibility()==View.VISIBLE) {
            input_layout.setVisibility(View.GONE);
            viewMask.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId){
            case 241:
                detailInfo= analysis.getBean(responseInfo.result , new TypeToken<GraphicDetailInfo>() {}.getType());
                initView();
                break;
            case 245:
                list=analysis.getBeanList(responseInfo.result, new TypeToken<List<CommentData>>(){}.getType());
                // An empty list hides the comment list, and any earlier adapter stays attached
                // while hidden.
                if(list.size()>0){
                    clientVoicesCommentAdapter=new ClientVoicesCommentAdapter(this);
                    clientVoicesCommentAdapter.setData(list);
                    mRecyclerView.setAdapter(clientVoicesCommentAdapter);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 246:
                // Re-enables sending and reloads the comments so the new one appears.
                flagSend=true;
                ToastUtil.showMessage(this, "评论成功");
                getCommentData();
                break;


            case  401:
                ToastUtil.showMessage(this,"投票成功");
                // A successful vote closes the screen, and the vote request carries id 401.
                finish();
                break;

            case 247:
                // The icon flips based on the local isLike value; the response body is not read.
                // For example, if the detail reported a like, a successful tap sets the icon to
                // unliked and isLike to false.
                if(!isLike){
                    iv_like_img.setImageDrawable(getResources().getDrawable(R.drawable.da_zan_selected));
                    isLike=true;
                }else{
                    iv_like_img.setImageDrawable(getResources().getDrawable(R.drawable.da_zan));
                    isLike=false;
                }
                break;
        }
    }
    /**
     * Created on the main thread during construction, so runnables posted to it run on the UI
     * thread.
     */
    private Handler handler =new Handler();

    Runnable runnableUi=new  Runnable() {
        @Override
        public void run() {
            tv_content_text.setText(sp);
        }
    };

    /**
     * Called only after the detail answer is stored. It fills the header, starts HTML parsing,
     * sets up the vote and mobile sections and sets the like icon.
     */
    private void initView(){
        if(detailInfo != null){
            // A null nickname leaves the author line empty instead of showing the author label.
            textView4.setText(detailInfo.getNickname()==null?"":"作者："+detailInfo.getNickname());
            tv_time.setText("发布时间："+ Utils.getDate(detailInfo.getCreate_time(),"yyyy-MM-dd "));
            tv_read_number.setText(String.valueOf(detailInfo.getArticle_read_number()));
            tv_like_number.setText(String.valueOf(detailInfo.getArticle_like_number()));
            tv_share_number.setText(String.valueOf(detailInfo.getArticle_share_number()));
            // Html.fromHtml calls the image getter for each image tag, and the getter downloads
            // the image on this thread. That is why parsing runs off the main thread, and only the
            // result is posted back.
            new Thread(){
                public void run() {
                    sp = Html.fromHtml(detailInfo.getArticle_text(),new Html.ImageGetter(){
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable;
                            try {
                                InputStream is = (InputStream) new URL(source).getContent();  //获取网路图片
                                try {
                                    drawable = Drawable.createFromStream(is, "src");
                                    // Sets the bounds to the image's own size; without bounds the
                                    // drawable would not show in the text.
                                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                            drawable.getIntrinsicHeight());
                                } finally {
                                    is.close();
                                }
                            } catch (Exception e) {
                                return null;
                            }
                            return drawable;
                        }
                    }, null);
                    handler.post(runnableUi);
                };
            }.start();
            tv_title.setText(detailInfo.getArticle_title());
            tv_flag_text.setText("标签："+detailInfo.getDictionary_type_name()+"    " +detailInfo.getChild_name());

            // Article type 1 hides the vote list and type 2 builds it. Any other value leaves the
            // list's visibility unchanged.
            if(detailInfo.getArticle_type() ==1){

                rv_vote_list.setVisibility(View.GONE);

            }else if(detailInfo.getArticle_type() ==2){
                tv_vote_title.setText(detailInfo.getVote_title());
                rv_vote_list.setVisibility(View.VISIBLE);
                // One option with status 1 is enough to mark the vote as cast. For example,
                // statuses 0, 1 and 0 set isVote, hide the submit area and tell the adapter the
                // vote is done.
                for(ClientVoiceVoteData voteData:detailInfo.getVote()){
                    if(voteData.getUser_vote_status()==1){
                        isVote = true;
                        break;
                    }
                }

                if(isVote){
                    vote_layout.setVisibility(View.GONE);
                }else{
                    vote_layout.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager  layoutManager1 = new LinearLayoutManager (this);
                rv_vote_list.setLayoutManager(layoutManager1);
                rv_vote_list.setNestedScrollingEnabled(false);
                clientVoicesVoteContentAdapter = new ClientVoicesVoteContentAdapter(this);
                clientVoicesVoteContentAdapter.setData(detailInfo.getVote());
                clientVoicesVoteContentAdapter.setHasVoted(isVote);
                // Only a value of 1 turns on multiple choice; any other value keeps the adapter's
                // default.
                if(detailInfo.getArticle_multiSelect()==1){
                    clientVoicesVoteContentAdapter.setMultiSelect(true);
                }
                rv_vote_list.setAdapter(clientVoicesVoteContentAdapter);
                tv_time_text.setText(Utils.getDate(detailInfo.getStop_time(),"yyyy年MM月dd日 HH:mm"));
            }

            // Category 2 shows the mobile row with the article's number; other categories hide the
            // row.
            if(detailInfo.getArticle_category()==2){
                ll_mobile_layout.setVisibility(View.VISIBLE);
                tv_mobile_text.setText(detailInfo.getMobile());;
            }else{
                ll_mobile_layout.setVisibility(View.GONE);
            }
            // A status of 0 means not liked, and any other value means liked.
            if(detailInfo.getHistory_like_status()==0){
                iv_like_img.setImageDrawable(getResources().getDrawable(R.drawable.da_zan));
                isLike=false;
            }else{
                iv_like_img.setImageDrawable(getResources().getDrawable(R.drawable.da_zan_selected));
                isLike=true;
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case 241:
                ToastUtil.showMessage(this,"获取详细页面数据失败");
                break;
            case 245:
                ToastUtil.showMessage(this,"获取评论列表失败");
                break;
            case 246:
                flagSend=true;
                ToastUtil.showMessage(this, "评论失败");
                break;
            case  401:
                ToastUtil.showMessage(this,"投票失败");
                break;
            case 247:
                ToastUtil.showMessage(this, "点赞失败");
                break;
        }
    }

    @Override
    public void onStart(int accessId) {

    }


    /**分享结果回调*/
    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);// 取消分享
    }
    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);// 完成分享
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);// 分享失败
    }

    @Override
    public boolean handleMessage(Message message) {
        if(message.what == 1){
            Toast.makeText(ClientVoicesImgDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        if(share != null){
            share.dismiss();
        }
        return false;
    }


}
