/*
 * Lets a user write or edit an article (a title, rich text mixing paragraphs and images, a pair of
 * labels and at most one vote) and posts it as JSON. Each picked photo is uploaded separately.
 * Every returned URL is downloaded, saved to storage and inserted into the RichTextEditor, and the
 * URL is kept in urlList at that image's index so getEditData can rebuild img tags. When the
 * intent carries an article bean, its detail is fetched first and rebuilt into the editor, vote
 * and labels, and the later post goes to the update endpoint with the article id. Results from
 * other activities and the network arrive through onActivityResult and onSuccess/onFailure, which
 * branch on request codes and access ids.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.bean.PublishUploadImageData;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.bean.GraphicDetailInfo;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.nets.DORLENIAManager;
import com.dorlenia.app.okhttp.callback.StringCallback;
import com.dorlenia.app.params.GraphicDetailParams;
import com.dorlenia.app.richText.RichTextEditor;
import com.dorlenia.app.richText.util.ImageUtils;
import com.dorlenia.app.richText.util.SDCardUtil;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.VoteAdapter;
import com.dorlenia.app.dorlenia.bean.ClientVoiceVoteData;
import com.dorlenia.app.dorlenia.bean.VoteBean;
import com.dorlenia.app.dorlenia.bean.VoteSendBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is the listener for its own title bar, for vote-row deletes, for network callbacks
 * and for image deletions in the editor, so all of those events come back to this one instance.
 */
public class PublishActivity extends BaseActivity implements UITitleBackView.OnRightImageViewClickListener, UITitleBackView.OnRightTextViewClickListener, UITitleBackView.onBackImageClickListener,VoteAdapter.VoteItemDeleteClickListener,HttpClientTwoUtils.HttpTwoCallBack,RichTextEditor.ImageDeleteListener{
    @ViewInject(R.id.title_view)
    UITitleBackView title_view;

    /**
     * Request code for AddLabelActivity, which is checked as requestCode in onActivityResult.
     */
    public static final int LABEL=1001;
    /**
     * For the vote screen, onActivityResult compares this value against resultCode rather than
     * requestCode, so EditVoteActivity must return 1000 as its result.
     */
    public static final int VOTE=1000;
    private ImageView img_insert_vote;
    private ImageView img_add;
    private TextView tv_label_text1;
    private TextView tv_label_text2;
    private LinearLayout ll_label_layout;
    private ImageView iv_select_images;
    //投票
    private ChildListView clv_vote_listview;
    private VoteAdapter voteAdapter;
    /**
     * Remote URLs of the editor's images, kept in the same order as the images themselves.
     * getEditData looks a URL up by an image's position, and imageDelete removes the entry at the
     * deleted position, which keeps the two lists aligned.
     */
    private List<String> urlList = new ArrayList<>();

    /**
     * Holds at most one vote. A new vote replaces index 0, and only index 0 is sent or edited;
     * voteAdd tracks whether the list is non-empty.
     */
    private List<VoteBean> voteBeen=new ArrayList<>();

    private ClientVideosInfo info;
    private GraphicDetailInfo detailInfo;

    private ImageView iv_insert_picture;
    private ProgressDialog insertDialog;
    private ProgressDialog loadingDialog;
    private String article_category;
    /**
     * Counters for one batch of picked photos. The insert dialog is dismissed once successCount
     * plus failCount equals imageCount. For example, with 3 photos, 2 successes and 1 failure add
     * up to 3.
     */
    private int imageCount=0;
    private int successCount = 0 ;
    private int failCount = 0 ;

    private EditText et_new_title;
    private RichTextEditor et_new_content;

    /**
     * Label values sent as article_sort and article_brand; the two label TextViews only show
     * display names.
     */
    private String left_value;
    private String right_value;
    private static final int cutTitleLength = 20;

    private boolean voteAdd=false;
    /**
     * Set when the intent carries a "bean". It selects the update endpoint and adds article_id in
     * saveNoteData.
     */
    private boolean isUpdate=false;
    private Subscription subsInsert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new);
        // Fills @ViewInject fields such as title_view. It has to run after setContentView and
        // before initView uses title_view.
        ViewUtils.inject(this);
        article_category=(String) getIntent().getSerializableExtra("article_category");
        initView();

    }

    private void initView() {
        iv_insert_picture = (ImageView) findViewById(R.id.iv_insert_picture);
        img_insert_vote = (ImageView) findViewById(R.id.img_insert_vote);
        img_add=(ImageView)findViewById(R.id.img_add);
        tv_label_text1=(TextView)findViewById(R.id.tv_label_text1);
        tv_label_text2=(TextView)findViewById(R.id.tv_label_text2);
        ll_label_layout=(LinearLayout)findViewById(R.id.ll_label_layout);
        clv_vote_listview=(ChildListView)findViewById(R.id.clv_vote_listview);
        iv_select_images=(ImageView)findViewById(R.id.iv_select_images);
        // The adapter starts empty. Registering the listener routes row delete clicks to
        // onItemDeleteClick.
        voteAdapter=new VoteAdapter(this);
        clv_vote_listview.setAdapter(voteAdapter);
        voteAdapter.setListener(this);

            insertDialog = new ProgressDialog(this);
            insertDialog.setMessage("正在插入图片...");
            insertDialog.setCanceledOnTouchOutside(false);

        //解析图片所用的dialog
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("图片解析中...");
        loadingDialog.setCanceledOnTouchOutside(false);

        et_new_title=(EditText)findViewById(R.id.et_new_title);
        et_new_content=(RichTextEditor)findViewById(R.id.et_new_content);
        // Image removals in the editor call imageDelete, which drops the matching URL so positions
        // stay aligned.
        et_new_content.setListener(this);
        title_view.setOnBackImageClickListener(this);
        title_view.setRightContentVisbile(true);
        title_view.setBackImageVisiale(true);
        title_view.setTitleText("发布");
        title_view.setOnRightTextViewClickListener(this);
        title_view.setRigthTextView("完成");
        title_view.setRightBackGroundColor(getResources().getColor(R.color.pitch_black));
        title_view.setRightTextViewColor(getResources().getColor(R.color.accent_blue));

        img_insert_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PublishActivity.this,EditVoteActivity.class);
                // If a vote already exists, it is handed over with position 0 so the vote screen
                // works on it instead of a fresh one.
                if(voteAdd){
                    intent.putExtra("data", voteBeen.get(0));
                    intent.putExtra("position",0);
                }
                startActivityForResult(intent,VOTE);
            }
        });
        iv_insert_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGallery();
            }
        });
        //点击添加
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PublishActivity.this,AddLabelActivity.class);
                startActivityForResult(intent,LABEL);
            }
        });

        // Tapping the chosen labels opens the label picker again to replace them.
        ll_label_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PublishActivity.this,AddLabelActivity.class);
                startActivityForResult(intent,LABEL);
            }
        });

        // A "bean" extra means edit mode: the article's detail is loaded and the form is filled in
        // once the reply arrives.
        if(getIntent().getSerializableExtra("bean")!=null){
            isUpdate=true;
            info=(ClientVideosInfo)getIntent().getSerializableExtra("bean");
            getData(info.getArticle_id()+"");
        }else{
            isUpdate=false;
        }
    }
    /**
     * Sends the detail request for the article being edited. The reply comes back through this
     * activity's HttpTwoCallBack methods, where case 241 parses it as GraphicDetailInfo.
     */
    private void getData(String article_id) {
           GraphicDetailParams detailParams=new GraphicDetailParams();
            detailParams.article_id=article_id;
            detailParams.user_id= BaseUserInfo.userId;
            HttpClientTwoUtils.obtain(this,detailParams,this).send();
    }
    //把编辑内容拼成要发布的HTML文本
    private String getEditData() {
        // Text blocks are copied as they are, and each image block becomes an img tag holding the
        // URL at its position. For example, blocks [text "Hi", image at position 0] with urlList
        // ["u0"] give "Hi<br/><img src= u0       /><br/>".
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < editList.size(); i++) {
            if (editList.get(i).inputStr != null) {
                content.append(editList.get(i).inputStr);
            } else if (editList.get(i).imagePath != null&&urlList.size()>0) {
                content.append("<br/><img src= ")
                        .append(urlList.get(editList.get(i).position))
                        .append(" ")
                        .append("      /><br/>");

            }
        }
        return content.toString();
    }
    /**
     * Checks title, content and first label in that order and stops at the first empty one with a
     * toast. Otherwise it builds the request map and posts it.
     */
    private void saveNoteData (){
        String noteContent = getEditData();
        if ( TextUtils.isEmpty( et_new_title.getText().toString() ) ) {
            ToastUtil.showMessage(this, "请输入标题");
            return ;
        }
        if ( TextUtils.isEmpty( noteContent )) {
            ToastUtil.showMessage(this, "请输入内容");
            return ;
        }
        if ( TextUtils.isEmpty( tv_label_text1.getText().toString() )) {
            ToastUtil.showMessage(this, "请选择标签");
            return ;
        }
        Map<String,Object> map=new HashMap<>();
        // The user id is read from preferences under "UserId", while getData uses
        // BaseUserInfo.userId.
        map.put("user_id", PreferenceUtils.getString(this,"UserId"));
        map.put("article_title",et_new_title.getText().toString());
        map.put("article_text",noteContent);
        map.put("article_category",article_category);
        map.put("article_sort",left_value);
        map.put("article_brand",right_value);
        // This second put replaces the article_category read from the intent, so the request
        // carries "1".
        map.put("article_category","1");
        // article_type "1" is a plain article and "2" one with a vote. For a vote, only the first
        // VoteBean is sent, and each option is reduced to its content text.
        if(voteBeen.size()==0){
            map.put("article_type","1");
        }else{
            map.put("article_type","2");
            map.put("article_multiSelect",String.valueOf(voteBeen.get(0).getType()));
            map.put("vote_title",voteBeen.get(0).getTitle());
            map.put("stop_time",voteBeen.get(0).getTime());
            List<VoteSendBean> vote=new ArrayList<>();
            for(ClientVoiceVoteData voiceVoteData:voteBeen.get(0).getVoteDatas()){
                VoteSendBean sendBean=new VoteSendBean();
                sendBean.setVote_content(voiceVoteData.getVote_content());
                vote.add(sendBean);
            }
            map.put("vote",vote);
        }
        map.put("article_status","1");
        // An article opened for editing is updated under its id; any other is created.
        if(isUpdate){
            map.put("article_id",String.valueOf(info.getArticle_id()));
        }
        // accessId 252 ties this request to the cases in onSuccess, which finishes the activity, and
        // onFailure, which shows a toast.
        HttpClientTwoUtils.obtainMap(this,HttpRequest.HttpMethod.POST,gson.toJson(map), 252,isUpdate?"http://mcn.app.example/api/cpVoc/updateVocArticle":"http://mcn.app.example/api/cpVoc/createVocArticle",this).sendMap();
    }
    //调用图片选择器，最多选5张
    private void callGallery(){
        // Request code 233 is the one onActivityResult checks for the picker's result, which comes
        // back under "SELECTED_PHOTOS".
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(PublishActivity.this,233);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //resultCode ：-1：RESULT_OK  0：RESULT_CANCELED
        if (resultCode == RESULT_OK){

            if (data != null && requestCode == 233){
                insertDialog.show();
                ArrayList<String> photos = null;
                int screenWidth = ScreenUtils.getScreenWidth(this);
                int screenHeight = ScreenUtils.getScreenHeight(this);
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // imageCount is set to the batch size before any upload starts, because every
                // completion check compares against it.
                imageCount=photos.size();
                for (String path : photos){
                    initDateImagePath(path);
                }

            }
        }else if(resultCode==VOTE){
            //插入投票
            VoteBean bean=(VoteBean)data.getSerializableExtra("data");
            // Replacing index 0 when a vote already exists keeps the list at one vote. The list is
            // then pushed to the adapter and voteAdd is set.
            if(voteBeen.size()>0){
                voteBeen.set(0,bean);
            }else{
                voteBeen.add(bean);
            }
            if(voteAdapter==null){
                voteAdapter=new VoteAdapter(this,voteBeen);
                clv_vote_listview.setAdapter(voteAdapter);
            }else{
                voteAdapter.setData(voteBeen);
            }
            voteAdapter.notifyDataSetChanged();
            iv_select_images.setVisibility(View.VISIBLE);
            voteAdd=true;
        }else if(requestCode==LABEL&&data!=null&&data.getSerializableExtra("left")!=null&&data.getSerializableExtra("right")!=null){
            tv_label_text1.setText((String)data.getSerializableExtra("left"));
            tv_label_text2.setText((String)data.getSerializableExtra("right"));
            left_value=(String)data.getSerializableExtra("left_value");
            right_value=(String)data.getSerializableExtra("right_value");
            img_add.setVisibility(View.GONE);
            ll_label_layout.setVisibility(View.VISIBLE);
        }
        // Runs after every result, whichever branch was taken, so returning to this screen leaves
        // the keyboard hidden.
        initInputKey();
    }
    /**
     * 隐藏软键盘
     */
    private void initInputKey() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    /**
     * Zeroes both counters on each call and then starts one upload. Empty paths are skipped, and
     * that upload never reports back.
     */
    private void initDateImagePath(String photoPath){
        successCount = 0 ;
        failCount = 0 ;
        if(!TextUtils.isEmpty(photoPath)){
            // The reply arrives at a new SmsCodeCallBack, which counts the result and, on success,
            // starts the image insert.
            DORLENIAManager.getInstance(this).sendImageUrl(photoPath,new SmsCodeCallBack(),1);

        }

    }
    /**
     * Handles one upload reply. Failures add to failCount and close the dialog when the batch is
     * complete; successes start insertImagesSync.
     */
    private class SmsCodeCallBack extends StringCallback {
        @Override
        public void onCodeError(String s, String s1) {
            super.onCodeError(s, s1);
        }
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.e("response请求更换地址图片失败的回调>>" + e);
            // A transport error counts as a failure just like a non-2000 reply code.
            failCount++;
            // The batch is done when this was the last upload to come back.
            if(successCount+failCount==imageCount){
                insertDialog.dismiss();
            }
        }
        @Override
        public void onResponse(String response, int id) {
            try {
                LogUtils.e("response请求更换地址图片成功的回调>>" + response);
                Gson gson=new Gson();
                PublishUploadImageData mPic=gson.fromJson(response,PublishUploadImageData.class);
                // Only code "2000" counts as an upload success. The URL joins urlList when its
                // image is inserted into the editor.
                if("2000".equals(mPic.getCode())){
                    //更新数据
                    insertImagesSync(mPic.getData());
                    // Counted after the asynchronous insert is started, so onCompleted later
                    // compares the updated totals.
                    successCount++;
                }else{
                    failCount++;
                    // The failure toast appears only when every photo in the batch failed. For
                    // example, with imageCount 2, it shows on the second failure.
                    if(failCount==imageCount){
                        ToastUtil.showMessage(PublishActivity.this,"图片上传失败");
                    }
                    if(successCount+failCount==imageCount){
                        insertDialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRightImageViewClick() {
        callGallery();
    }

    @Override
    public void onRightTextViewClick() {
            saveNoteData();

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onItemDeleteClick(int position) {
        // Removes the vote row, recomputes voteAdd from what remains and refreshes the list.
        voteBeen.remove(position);
        voteAdd=voteBeen.size()>0;
        voteAdapter.setData(voteBeen);
        voteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId){
            case 241:{
                // Edit mode: the fetched detail is parsed, and the editor is cleared before it is
                // rebuilt block by block.
                detailInfo= analysis.getBean(responseInfo.result,new TypeToken<GraphicDetailInfo>() {}.getType());
                // The HTML is split on "<br/>". Each piece holding "<img" becomes an image block
                // whose src is also appended to urlList; every other piece becomes a text block.
                // For example, "Hi<br/><img src=u0 />" gives a text block "Hi" and an image block
                // u0.
                String[] line=detailInfo.getArticle_text().split("<br/>");
                et_new_content.clearAllLayout();
                for(String s:line){
                    if(s.contains("<img")){
                        et_new_content.addHtmlAtIndex(et_new_content.getLastIndex(), StringUtils.getImgSrc(s).get(0));
                        urlList.add(StringUtils.getImgSrc(s).get(0));
                    }else{
                        et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), s);
                    }
                }
                // A trailing empty text block lets the user keep typing after the last image.
                et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");

                if(detailInfo.getArticle_type()==1){

                }
                // An article with vote options gets one VoteBean rebuilt from the detail, with the
                // stop time formatted as "yyyy-MM-dd HH:mm", so the vote can be edited and sent
                // again.
                if(detailInfo.getVote()!=null&&detailInfo.getVote().size()>0){
                    //有投票
                       VoteBean votebean=new VoteBean();
                       votebean.setTitle(detailInfo.getVote_title());
                       votebean.setType(detailInfo.getArticle_multiSelect());
                       votebean.setTime(Utils.getDate(detailInfo.getStop_time(),"yyyy-MM-dd HH:mm"));
                       votebean.setVoteDatas(detailInfo.getVote());
                       voteBeen.add(votebean);
                       voteAdapter.setData(voteBeen);
                       voteAdd=true;
                }
                // Labels are shown and their values restored, so saving without picking new labels
                // sends the stored article_sort and article_brand.
                iv_select_images.setVisibility(View.VISIBLE);
                et_new_title.setText(detailInfo.getArticle_title());
                tv_label_text1.setText(detailInfo.getDictionary_type_name());
                tv_label_text2.setText(detailInfo.getChild_name());
                // The visible label texts are the dictionary names; the values sent again are
                // article_sort and article_brand, as AddLabelActivity hands them back.
                left_value=detailInfo.getArticle_sort();
                right_value=String.valueOf(detailInfo.getArticle_brand());
                img_add.setVisibility(View.GONE);
                ll_label_layout.setVisibility(View.VISIBLE);
                break;
            }
            // A successful publish or update closes the screen.
            case 252:
                finish();
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 241:{
                ToastUtil.showMessage(this,"获取发布信息失败");
                break;
            }
            case 252:{
                ToastUtil.showMessage(this,"发布失败");
                break;
            }

        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void imageDelete(int position) {
        // Keeps urlList aligned with the editor's images when one is removed, so getEditData still
        // maps positions to the right URLs.
        urlList.remove(position);
    }
    /**
     * 异步方式插入图片
     */
    private void insertImagesSync(final String imagePath) {
        // Downloads the uploaded image and saves it to storage on an io thread, then inserts it
        // into the editor on the main thread. subsInsert keeps only the latest subscription.
        subsInsert=Observable.create(new Observable.OnSubscribe<String>(){
            @Override
            public void call(Subscriber<? super String> subscriber) {


                try {
                    et_new_content.measure(0, 0);
                    int width = ScreenUtils.getScreenWidth(PublishActivity.this);
                    int height = ScreenUtils.getScreenHeight(PublishActivity.this);

                    // Fetches the image from the URL the server returned. Any exception here goes
                    // to onError instead of onNext.
                    Bitmap bitmap = ImageUtils.returnBitMap(imagePath);
                    String savePath = SDCardUtil.saveToSdCard(bitmap);
                    subscriber.onNext(savePath);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( new Observer<String>(){
                @Override
                public void onCompleted() {

                    // After an insert, the batch counts as done once the counters reach
                    // imageCount. The dialog is then closed and the number of successes is
                    // reported.
                    if(successCount+failCount==imageCount){
                        insertDialog.dismiss();
                        showToast("成功上传"+successCount+"张");
                    }
                    // 在图片后面插入一个空的EditText，以方便用户继续输入
                    et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), " ");

                }

                @Override
                public void onError(Throwable e) {
                    // The error toast shows only when failCount already equals imageCount. The
                    // dialog is closed on any insert error.
                    if(failCount==imageCount){
                        showToast("图片插入失败:" + e.getMessage());
                    }
                    insertDialog.dismiss();
                    LogUtils.e("图片插入失败:" + e.getMessage()+"   "+failCount);
                    failCount++;
                }

                @Override
                public void onNext(String savePath) {
                    // The URL takes its image's place among the editor's images, whatever order
                    // the uploads and downloads finish in.
                    urlList.add(et_new_content.insertImage(savePath, et_new_content.getMeasuredWidth()), imagePath);
                }
            });

    }
}
