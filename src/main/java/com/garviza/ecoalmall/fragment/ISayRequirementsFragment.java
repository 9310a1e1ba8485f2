/*
 * Form for sending a coal purchase requirement to the server. The commit button runs a
 * required-field check and then a length check; only when both pass does it build a parameter map
 * and pass it to RequestManager, while asking the host, through mListener, to show a loading
 * indicator. Two onEventBackgroundThread callbacks move onto the UI thread before touching views:
 * one handles the submit result, and the other reacts to a login. On success the form is cleared,
 * and the name and phone are refilled from the stored login data when a user is logged in.
 */
package com.garviza.ecoalmall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.garviza.ecoalmall.Constant;
import com.garviza.ecoalmall.R;
import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.base.BaseFragment;
import com.garviza.ecoalmall.event.UserLoginEvent;
import com.garviza.ecoalmall.net.data.CommitMyRequirementGsonResult;
import com.garviza.ecoalmall.sample.RequestManager;

import java.util.HashMap;

public class ISayRequirementsFragment extends BaseFragment {
    private static final String MY_TAG = "ISayRequirementsFragment.java";
    private static final boolean MY_TAG_SHOW = true;

    /**
     * These fields are bound in onCreateViewLazy and are null until it runs; each callback below
     * assumes they are bound.
     */
    private EditText mUsageEditText;//用途
    private EditText mRezhiEditText;//热值
    private EditText mMeizhongEditText;//煤种
    private EditText mQitazhibiaoEditText;//其它指标
    private EditText mJiaofudidianEditText;//交付地点
    private EditText mJiaofufangshiEditText;//交付方式
    private EditText mJiaofushijianEditText;//交付时间
    private EditText mBeizhuEditText;//备注
    private EditText mNameEditText;//姓名
    private EditText mPhoneEditText;//手机号
    private Button mCommitButton;//提交按钮

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is runninf  onCreateViewLazy() " );
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_i_say_requirements);

        // Views are looked up after setContentView, so the ids must exist in that layout.
        mCommitButton = (Button)findViewById(R.id.fragment_i_say_requirements_commit_customtextbutton);

        mUsageEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_usage_edittext);//用途
        mRezhiEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_rezhi_edittext);//热值
        mMeizhongEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_meizhong_edittext);//煤种
        mQitazhibiaoEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_qitazhibiao_edittext);//其它指标

        mJiaofudidianEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_jiaofudidian_edittext);//交付地点
        mJiaofufangshiEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_jiaofufangshi_edittext);//交付方式
        mJiaofushijianEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_jiaofushijian_edittext);//交付时间

        mBeizhuEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_beizhu_edittext);//备注

        mNameEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_name_edittext);//姓名
        mPhoneEditText = (EditText)findViewById(R.id.fragment_i_say_requirements_phone_edittext);//手机号

        mCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation gates the request; nothing is sent unless both checks pass.
                judgeInput();//判断输入的合法性
            }
        });

        // Prefills name and phone only if a user is already logged in.
        initPhoneAndName();//初始化姓名和手机号码
    }

    /**
     * 检查输入的框子(必填项目)
     * @return
     */
    private boolean checkMustFillin() {
        // Required fields are usage, heat value, delivery place, delivery time, name and phone,
        // checked in that order; only the first empty one gets a toast. Trimming makes
        // whitespace-only input count as empty. Coal type, other indicators, delivery method and
        // remarks are optional.
        boolean isSuccess = false;
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " The \"   \" is " + "   ".toString().trim() );
        }

        if( TextUtils.isEmpty(mUsageEditText.getText().toString().trim()) ){//判断用途是否为空
            showToast("请输入用途");
        }else if( TextUtils.isEmpty(mRezhiEditText.getText().toString().trim()) ){
            showToast("请输入热值");
        }else if( TextUtils.isEmpty(mJiaofudidianEditText.getText().toString().trim()) ){//判断交付地点是否有输入信息
            showToast("请输入交付地点");
        }else if( TextUtils.isEmpty(mJiaofushijianEditText.getText().toString().trim()) ){//判断交付时间是否有输入信息
            showToast("请输入交付时间");
        }else if( TextUtils.isEmpty(mNameEditText.getText().toString().trim()) ){
            showToast("请输入姓名");
        }else if( TextUtils.isEmpty(mPhoneEditText.getText().toString().trim()) ){
            showToast("请输入电话");
        }else{
            isSuccess = true;
        }

        return isSuccess;
    }

    /**
     * 判断输入
     */
    private void judgeInput(){
        if( true == checkMustFillin() ){//检查输入
            // Runs only after every required field is non-empty.
            boolean temp = checkInputLength();

            if( true == temp ){
                requestCommitMyRequirement();
            }
        }
    }

    /**
     * 判断输入的长度信息是否合理
     */
    private boolean checkInputLength(){
        boolean isSuccess = false;

        String tempName = mNameEditText.getText().toString();//判断姓名
        Log.d( MY_TAG , " The tempString.length() is " + tempName.length() );
        // Length is counted on the untrimmed text, in characters of any kind: "张三" passes with 2,
        // and a nine-character name fails.
        if( tempName.length() < 2 || tempName.length() > 8 ){
            showToast("姓名格式为(2-8)个汉字");
        }else{
            String tempPhone = mPhoneEditText.getText().toString();
            // Only the length is checked, which must be exactly 11 characters; the digits
            // themselves are not checked here.
            if( tempPhone.length() != 11 ){
                showToast("手机号格式不正确");
            }else{
                isSuccess = true;
            }
        }

        return isSuccess;
    }



    /**
     * 请求提交我的需求的接口
     */
    private void requestCommitMyRequirement() {
        // Optional fields left blank are left out of the map by putParams, and every included
        // value is sent trimmed.
        HashMap<String,Object> params = new HashMap<>();

        putParams( "coal_use" , mUsageEditText.getText().toString() , params );
        putParams( "coal_cz" , mRezhiEditText.getText().toString() , params );
        putParams( "coal_pm" , mMeizhongEditText.getText().toString() , params );
        putParams( "coal_qt" , mQitazhibiaoEditText.getText().toString() , params );
        putParams( "coal_jhd" , mJiaofudidianEditText.getText().toString() , params );
        putParams( "coal_jffs" , mJiaofufangshiEditText.getText().toString() , params );
        putParams( "coal_jfsj" , mJiaofushijianEditText.getText().toString() , params );
        putParams( "name" , mNameEditText.getText().toString() , params );
        putParams( "tel" , mPhoneEditText.getText().toString() , params );

        // type and origin are sent as fixed values; remark is always sent, even empty and
        // untrimmed.
        params.put( "type" , "1" );
        params.put( "origin" , "3" );
        params.put( "remark" , mBeizhuEditText.getText().toString() );//备注的信息(这里就不使用上述的格式了)

        // Shows loading before the request; the result callback dismisses it on both success and
        // failure.
        mListener.onFragmentInteraction(MainTabActivity.ACTION_SHOW_LOADING);

        RequestManager.requestCommitMyRequirement( this , params );
    }

    /**
     * 作用:给id传入的默认的值
     * @param id
     * @param params
     */
    private void putParams( String id , String value , HashMap<String,Object> params ){
        // Skips blank values entirely and stores the trimmed text, e.g. "  5000 " is sent as
        // "5000".
        if( !TextUtils.isEmpty(value.trim()) ){//非空
            params.put(id, value.trim() );
        }
    }

    /**
     * 需求描述成功的回调信息
     * @param event
     */
    public void onEventBackgroundThread(final CommitMyRequirementGsonResult event){
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " CommitMyRequirementGsonResult onEventBackgroundThread() " );
        }

        // Views may only be changed on the UI thread, so all handling of the result is posted
        // there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A nonzero result is an error, whose message comes from Error.parseError; the
                // form is then left as typed so the user can retry.
                if( event.getResult() != 0 ){
                    showToast( com.garviza.ecoalmall.net.Error.parseError(event) );
                }else{
                    showToast("提交成功");
                    //设置对应的控件的信息(如果是正确提交的话，就重新设置相关的信息)
                    mUsageEditText.setText("");//用途
                    mRezhiEditText.setText("");//热值
                    mMeizhongEditText.setText("");//煤种
                    mQitazhibiaoEditText.setText("");//其它指标
                    mJiaofudidianEditText.setText("");//交付地点
                    mJiaofufangshiEditText.setText("");//交付方式
                    mJiaofushijianEditText.setText("");//交付时间
                    mBeizhuEditText.setText("");//备注
                    mNameEditText.setText("");//姓名
                    mPhoneEditText.setText("");//手机号
                    // Clearing also blanks name and phone, so they are refilled from login data
                    // when logged in.
                    initPhoneAndName();//初始化姓名和手机号码
                }
                // Runs in both branches, so the loading indicator never stays up after a result
                // arrives.
                mListener.onFragmentInteraction(MainTabActivity.ACTION_DISMISS_LOADING);
            }
        });
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    /**
     * 用户登录成功的信息
     * @param event
     */
    public void onEventBackgroundThread(UserLoginEvent event) {
        if( MY_TAG_SHOW ){
            Log.d( MY_TAG , " Now is running " + MY_TAG + " UserLoginEvent onEventBackgroundThread() " );
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread because it sets EditText text.
                initPhoneAndName();//初始化名称和电话，当登录成功的时候
            }
        });
    }

    /**
     * 初始化名称和手机号码信息
     */
    private void initPhoneAndName(){
        // When no user is logged in, the fields are left as they are; a missing stored value fills
        // in as "".
        if( true == isUserLogin() ){
            String nameGet = Constant.getData( getActivity() , "logger_show_name" , "");//获取登录用户对应的名称的信息
            String phoneGet = Constant.getData( getActivity() , "logger_phone_number" , "");//获取登入的用户对应的手机号码的值

            if( MY_TAG_SHOW ){
                Log.d( MY_TAG , " The nameGet is " + nameGet );
                Log.d( MY_TAG , " The phoneGet is " + phoneGet );
            }

            mNameEditText.setText( nameGet );
            mPhoneEditText.setText( phoneGet );
        }
    }
}
