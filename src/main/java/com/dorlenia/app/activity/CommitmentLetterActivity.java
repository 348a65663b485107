/*
 * Shows a commitment letter screen. onCreate inflates the layout, injects the title bar and binds
 * the text view, titles the bar from the intent's "title" extra, then picks one of two fixed
 * letter texts by the "type" extra. The title bar's back arrow ends the activity through
 * onBackImageClick.
 */
package com.dorlenia.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 承诺函
 */
public class CommitmentLetterActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener{
    @Bind(R.id.tv_letter_text)
    TextView tv_letter_text;//信中内容
    @ViewInject(R.id.apply_advertisers_activity)
    UITitleBackView set_uib;
    public String type ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment_letter);
        // Both injections search the content view, so they must follow setContentView; set_uib is
        // filled by the xUtils call, not the ButterKnife binder, and is used right after.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        // The extra is cast to String, so a non-String serializable under "title" throws
        // ClassCastException; a missing extra gives a null title.
        String title = (String) getIntent().getSerializableExtra("title");
        set_uib.setTitleText(title);
        type = getIntent().getStringExtra("type");
        // Comparing from the literal avoids a NullPointerException when "type" is missing, and
        // null falls to the else branch; "1" selects the company-only wording, any other value the
        // individual-or-company wording.
        if("1".equals(type)) {
            tv_letter_text.setText("我公司承诺严格遵守《中华人民共和国广告法》及相关法律法规规定，遵守ZEALER推广相关约定及要求，保证所发布的广告及内容不含有虚假内容，不存在欺骗和误导消费者的情况。\n" +
                    "\n" +
                    "我公司保证并确认，凡是所发布的广告内容（包括广告素材本身及广告落地页面等），含有他人肖像等个人形象的，均已经依法获得相关权利人的授权。我公司发布前述广告的行为不会侵害任何他方的合法权益，也无须另行获得第三方的许可。\n" +
                    "\n" +
                    "因我公司违反本《承诺函》内容，导致的任何纠纷、损失，一概由我公司自行承担。若给ZEALER造成损失的，我公司应赔偿ZEALER全部损失。ZEALER有权随时删除相关违规广告、终止我公司使用ZEALER推广服务的部分或全部权利等。\n" +
                    "\n" +
                    "特此承诺");
        }else {
            tv_letter_text.setText("本人/我公司承诺严格遵守《中华人民共和国广告法》及相关法律法规规定，遵守ZEALER推广相关约定及要求，保证所发布的内容不含有虚假内容，不存在欺骗和误导消费者的情况，不得发布涉嫌黄赌毒等违法内容。\n" +
                    "\n" +
                    "本人/我公司保证并确认，凡是所发布的视频和图文等内容（包括广告素材本身及广告落地页面等），含有他人肖像等个人形象的，均已经依法获得相关权利人的授权。本人/我公司发布前述内容的行为不会侵害任何他方的合法权益，也无须另行获得第三方的许可。\n" +
                    "\n" +
                    "因本人/我公司违反本《承诺函》内容，导致的任何纠纷、损失，一概由本人/我公司自行承担。若给ZEALER造成损失的，本人/我公司应赔偿ZEALER全部损失。ZEALER有权随时删除相关违规内容、终止我公司使用ZEALER推广服务的部分或全部权利等。\n" +
                    "\n" +
                    "特此承诺");
        }
    }
    @Override
    public void onBackImageClick() {
        finish();
    }
}
